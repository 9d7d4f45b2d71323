/*
 * Holds one address: its type as an int, a map of address lines, a locality, custom and form
 * names, an outlet id and an accuracy flag. It only stores values, and nothing here reads or
 * checks the map's keys.
 */
package com.galtatia.models.location;

import java.util.HashMap;

public class AddressData {
    /**
     * An int here, while Geocode keeps its address_type as a String, so one cannot be assigned to
     * the other without conversion.
     */
    private int address_type;
    /**
     * Starts null. The setter stores the given HashMap itself, so later changes to that map show
     * through the getter.
     */
    private HashMap<String, String> address_line_hash;
    private String locality;
    private String address_custom_name;
    private boolean accurate;
    private String outlet_id;
    private String address_form_name;

    public int getAddress_type() {
        return address_type;
    }

    public void setAddress_type(int address_type) {
        this.address_type = address_type;
    }

    public String getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(String outlet_id) {
        this.outlet_id = outlet_id;
    }

    public String getAddress_custom_name() {
        return address_custom_name;
    }

    public void setAddress_custom_name(String address_custom_name) {
        this.address_custom_name = address_custom_name;
    }

    public String getAddress_form_name() {
        return address_form_name;
    }

    public void setAddress_form_name(String address_form_name) {
        this.address_form_name = address_form_name;
    }

    public HashMap<String, String> getAddress_line_hash() {
        return address_line_hash;
    }

    public void setAddress_line_hash(HashMap<String, String> address_line_hash) {
        this.address_line_hash = address_line_hash;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public boolean isAccurate() {
        return accurate;
    }

    public void setAccurate(boolean accurate) {
        this.accurate = accurate;
    }

}
