/*
 * Mutable holder of a veg flag, a customization string and an id that Android can move between
 * components as a Parcelable, with writeToParcel and the Parcel constructor writing and reading
 * the same fields in the same order and CREATOR rebuilding instances for the framework.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductGroupCustomization implements Parcelable {

    private boolean isVeg;
    private String groupCustomizations;
    private String g_id;

    public boolean isVeg() {
        return isVeg;
    }

    public void setVeg(boolean veg) {
        isVeg = veg;
    }

    public String getGroupCustomizations() {
        return groupCustomizations;
    }

    public void setGroupCustomizations(String groupCustomizations) {
        this.groupCustomizations = groupCustomizations;
    }

    public String getG_id() {
        return g_id;
    }

    public void setG_id(String g_id) {
        this.g_id = g_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as one byte, 1 for true and 0 for false, and must stay the first
        // value written because the Parcel constructor reads it first.
        dest.writeByte(this.isVeg ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupCustomizations);
    }

    public ProductGroupCustomization() {
    }

    protected ProductGroupCustomization(Parcel in) {
        this.isVeg = in.readByte() != 0;
        this.groupCustomizations = in.readString();
    }

    public static final Creator<ProductGroupCustomization> CREATOR = new Creator<ProductGroupCustomization>() {
        @Override
        public ProductGroupCustomization createFromParcel(Parcel source) {
            return new ProductGroupCustomization(source);
        }

        @Override
        public ProductGroupCustomization[] newArray(int size) {
            return new ProductGroupCustomization[size];
        }
    };
}
