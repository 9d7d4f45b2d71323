/*
 * Holds one geocoding result: a formatted address, heading text, an address type and a location
 * held as a Coordinate. Every field starts null and is stored as set.
 */
package com.galtatia.models.location;

public class Geocode {
    private String formatted_address;
    private String heading_text;
    /**
     * A String here, unlike the int address_type in AddressData.
     */
    private String address_type;
    private Coordinate location;

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public String getHeading_text() {
        return heading_text;
    }

    public void setHeading_text(String heading_text) {
        this.heading_text = heading_text;
    }

    public String getAddress_type() {
        return address_type;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public Coordinate getLocation() {
        return location;
    }

    public void setLocation(Coordinate location) {
        this.location = location;
    }
}
