/*
 * Pairs a list of Geocode results with an address input form, given as a list of AddressField, and
 * that form's name. It only stores values.
 */
package com.galtatia.models.location;

import java.util.ArrayList;

public class GeocodeResponse {
    /**
     * Both lists start null, so callers must check for null before iterating them.
     */
    private ArrayList<Geocode> geocode_info;
    private ArrayList<AddressField> address_input_form;
    private String address_form_name;

    public ArrayList<Geocode> getGeocode_info() {
        return geocode_info;
    }

    public void setGeocode_info(ArrayList<Geocode> geocode_info) {
        this.geocode_info = geocode_info;
    }

    public ArrayList<AddressField> getAddress_input_form() {
        return address_input_form;
    }

    public void setAddress_input_form(ArrayList<AddressField> address_input_form) {
        this.address_input_form = address_input_form;
    }

    public String getAddress_form_name() {
        return address_form_name;
    }

    public void setAddress_form_name(String address_form_name) {
        this.address_form_name = address_form_name;
    }
}
