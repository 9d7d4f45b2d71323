/*
 * Holds every field of one address with getters and setters, and writes itself into a Parcel
 * together with the chosen Corporate nested inside it. The Parcel constructor and writeToParcel
 * form a pair whose field order must stay identical. Gson's @SerializedName fills tag from a JSON
 * key with a different name.
 */
package com.galtatia.models.customer;

import android.os.Parcel;
import android.os.Parcelable;
import com.galtatia.models.corporate.Corporate;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.Map;

/**
 * A customer address (the "customer_address" object), also the locality-only address that the app
 * keeps for the current location. address.data.db.Address is its Room copy (see AddressExtensions).
 * in_delivery_area and onlyLocality are public as well, as Kotlin callers set them by field name.
 */
public class Address implements Parcelable {

    private int id;
    /**
     * lat and lon are kept as text, so anything that needs numbers must parse them and handle null
     * or malformed values.
     */
    private String lat;
    private String lon;
    private String address_type;
    private String address_line;
    /**
     * Each entry is a string-to-string map. The getter returns the stored list itself, so edits
     * made through it change this address.
     */
    private ArrayList<Map<String,String>> address_line_hash;
    /**
     * The JSON key address_custom_name fills tag; the field can be renamed freely, but the key
     * must stay exactly as written.
     */
    @SerializedName("address_custom_name")
    private String tag;
    private String formatted_locality;
    private String formatted_landmark;
    /**
     * distance is display text while distance_from_current is a number. The two are stored
     * independently, and nothing here keeps them in step.
     */
    private String distance;
    private double distance_from_current;
    private String outletServiceCode;
    /**
     * token has a getter but no setter; within this class only the Parcel constructor assigns it.
     */
    private String token;
    private boolean selected;
    private Corporate selectedCorporate;
    /**
     * These two flags are public fields and also have getter and setter pairs; both ways of access
     * touch the same field.
     */
    public boolean in_delivery_area;
    public boolean onlyLocality;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getAddress_type() {
        return address_type;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public String getAddress_line() {
        return address_line;
    }

    public void setAddress_line(String address_line) {
        this.address_line = address_line;
    }

    public ArrayList<Map<String,String>> getAddress_line_hash() {
        return address_line_hash;
    }

    public void setAddress_line_hash(ArrayList<Map<String,String>> address_line_hash) {
        this.address_line_hash = address_line_hash;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFormatted_locality() {
        return formatted_locality;
    }

    public void setFormatted_locality(String formatted_locality) {
        this.formatted_locality = formatted_locality;
    }

    public String getFormatted_landmark() {
        return formatted_landmark;
    }

    public void setFormatted_landmark(String formatted_landmark) {
        this.formatted_landmark = formatted_landmark;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public double getDistance_from_current() {
        return distance_from_current;
    }

    public void setDistance_from_current(double distance_from_current) {
        this.distance_from_current = distance_from_current;
    }

    public String getOutletServiceCode() {
        return outletServiceCode;
    }

    public void setOutletServiceCode(String outletServiceCode) {
        this.outletServiceCode = outletServiceCode;
    }

    public String getToken() {
        return token;
    }

    public Corporate getSelectedCorporate() {
        return selectedCorporate;
    }

    public void setSelectedCorporate(Corporate selectedCorporate) {
        this.selectedCorporate = selectedCorporate;
    }

    public Address() {
    }

    public boolean isIn_delivery_area() {
        return in_delivery_area;
    }

    public void setIn_delivery_area(boolean in_delivery_area) {
        this.in_delivery_area = in_delivery_area;
    }

    public boolean isOnlyLocality() {
        return onlyLocality;
    }

    public void setOnlyLocality(boolean onlyLocality) {
        this.onlyLocality = onlyLocality;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Writes the same selected field as setSelected, so the two method names are interchangeable.
     */
    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Rebuilds an address in exactly the order writeToParcel wrote it: an int, four strings, the
     * list, four strings, a double, two strings, a byte, the Corporate, then two bytes. A new
     * field needs its read and its write inserted at the same position in both methods, or every
     * later field is misread.
     */
    @SuppressWarnings("unchecked")
    protected Address(Parcel in) {
        id = in.readInt();
        lat = in.readString();
        lon = in.readString();
        address_type = in.readString();
        address_line = in.readString();
        // The parcel keeps no generic types, so the raw list is cast through ArrayList<?> to the
        // declared type, and the suppressed unchecked warning comes from this cast. A null list
        // written by writeList reads back as null.
        address_line_hash = (ArrayList<Map<String, String>>) (ArrayList<?>) in.readArrayList(Address.class.getClassLoader());
        tag = in.readString();
        formatted_locality = in.readString();
        formatted_landmark = in.readString();
        distance = in.readString();
        distance_from_current = in.readDouble();
        outletServiceCode = in.readString();
        token = in.readString();
        // Each boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true. So selected=true writes 1 and is restored as true.
        selected = in.readByte() != 0;
        // Corporate's class loader is needed to find its CREATOR. A null corporate written by
        // writeParcelable reads back as null.
        selectedCorporate = in.readParcelable(Corporate.class.getClassLoader());
        in_delivery_area = in.readByte() != 0;
        onlyLocality = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(lat);
        dest.writeString(lon);
        dest.writeString(address_type);
        dest.writeString(address_line);
        dest.writeList(address_line_hash);
        dest.writeString(tag);
        dest.writeString(formatted_locality);
        dest.writeString(formatted_landmark);
        dest.writeString(distance);
        dest.writeDouble(distance_from_current);
        dest.writeString(outletServiceCode);
        dest.writeString(token);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeParcelable(selectedCorporate, flags);
        dest.writeByte((byte) (in_delivery_area ? 1 : 0));
        dest.writeByte((byte) (onlyLocality ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
