/*
 * A mutable address filled through setters and written by Gson under the annotated keys. There are
 * no getters, so the values are only read back through serialization.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

/**
 * The payer's postal address.
 */
public class LpUserAddress {

    /**
     * Fields that are never set stay null, and Gson leaves null fields out of its output by
     * default, so only the parts that were set are sent.
     */
    @SerializedName("street1")
    private String street1;

    @SerializedName("street2")
    private String street2;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("country")
    private String country;

    @SerializedName("zip")
    private String zip;

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
