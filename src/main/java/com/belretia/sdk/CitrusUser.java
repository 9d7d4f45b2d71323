/*
 * Holds a payer's contact details and converts them to and from a JSON string with fixed keys,
 * with the address nested under "address". toJSON and fromJSONObject use the same keys, so a user
 * written by one reads back with the same fields, null ones included. Only uuid changes after
 * construction, through setUuid; mobileVerified is set only when reading JSON.
 */
package com.belretia.sdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payer: email, mobile, name, address and the account's UUID once signed in. Two users are equal
 * when their email and mobile are.
 */
public class CitrusUser {

    /**
     * Empty email and mobile make it equal to any other user with both empty. It is one shared
     * object, so setUuid on it changes it for every holder.
     */
    public static final CitrusUser DEFAULT_USER = new CitrusUser("", "", null, null, null);

    private final String emailId;
    private final String mobileNo;
    private final String firstName;
    private final String lastName;
    private final Address address;
    private String uuid;
    private boolean mobileVerified;

    public CitrusUser(String emailId, String mobileNo, String firstName, String lastName, Address address) {
        this.emailId = emailId;
        this.mobileNo = mobileNo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
    }

    /**
     * Null for null, empty or malformed JSON.
     */
    public static CitrusUser fromJSON(String json) {
        // TextUtils.isEmpty covers both null and "".
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return fromJSONObject(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public static CitrusUser fromJSONObject(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONObject addressJson = json.optJSONObject("address");
        // An absent address object gives a null address, and each absent address key gives null
        // rather than "".
        Address address = addressJson == null ? null : new Address(addressJson.optString("street1", null), addressJson.optString("street2", null),
                addressJson.optString("city", null), addressJson.optString("state", null), addressJson.optString("country", null), addressJson.optString("zip", null));
        CitrusUser user = new CitrusUser(json.optString("email", null), json.optString("mobile", null),
                json.optString("firstName", null), json.optString("lastName", null), address);
        // uuid and mobileVerified are set after construction because the constructor takes
        // neither.
        user.uuid = json.optString("uuid", null);
        // optBoolean gives false when the key is absent or not a boolean.
        user.mobileVerified = json.optBoolean("mobileVerified");
        return user;
    }

    /**
     * Null for a null user.
     */
    public static String toJSON(CitrusUser user) {
        if (user == null) {
            return null;
        }
        try {
            // org.json's put removes the key when the value is null, so null fields are left out
            // and fromJSONObject reads them back as null.
            JSONObject json = new JSONObject().put("email", user.emailId).put("mobile", user.mobileNo)
                    .put("firstName", user.firstName).put("lastName", user.lastName).put("uuid", user.uuid)
                    .put("mobileVerified", user.mobileVerified);
            if (user.address != null) {
                json.put("address", new JSONObject().put("street1", user.address.street1).put("street2", user.address.street2)
                        .put("city", user.address.city).put("state", user.address.state)
                        .put("country", user.address.country).put("zip", user.address.zip));
            }
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Address getAddress() {
        return address;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isMobileVerified() {
        return mobileVerified;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CitrusUser)) {
            return false;
        }
        CitrusUser other = (CitrusUser) o;
        // Only email and mobile decide equality; TextUtils.equals treats two nulls as equal, and
        // names, address and uuid are ignored.
        return TextUtils.equals(emailId, other.emailId) && TextUtils.equals(mobileNo, other.mobileNo);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal users share a hash; a null field
        // turns into the text "null" here.
        return (emailId + "|" + mobileNo).hashCode();
    }

    /**
     * A postal address.
     */
    public static class Address {
        private final String street1;
        private final String street2;
        private final String city;
        private final String state;
        private final String country;
        private final String zip;

        public Address(String street1, String street2, String city, String state, String country, String zip) {
            this.street1 = street1;
            this.street2 = street2;
            this.city = city;
            this.state = state;
            this.country = country;
            this.zip = zip;
        }

        public String getStreet1() {
            return street1;
        }

        public String getStreet2() {
            return street2;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }

        public String getZip() {
            return zip;
        }
    }
}
