/*
 * Holds a pass price that can cross Android Parcels: writeToParcel writes id, product_id, price
 * and desc in that order, and the Parcel constructor, reached through CREATOR, reads them back the
 * same way. Every field has a setter, so the record can be built in code as well as read.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The price of a product size for holders of a pass: id and product_id are the pass and its
 * product, desc the pass description.
 */
public class SubscriptionPrices implements Parcelable {

    private int id;
    private int product_id;
    /**
     * A double, unlike ProductSize's whole-number price, so fractional pass prices survive both
     * parsing and parceling.
     */
    private double price;
    private String desc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public SubscriptionPrices() {
    }

    /**
     * Reads int, int, double, string in writeToParcel's order; reading price as an int would
     * misalign desc.
     */
    protected SubscriptionPrices(Parcel in) {
        id = in.readInt();
        product_id = in.readInt();
        price = in.readDouble();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(product_id);
        dest.writeDouble(price);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SubscriptionPrices> CREATOR = new Creator<SubscriptionPrices>() {
        @Override
        public SubscriptionPrices createFromParcel(Parcel in) {
            return new SubscriptionPrices(in);
        }

        @Override
        public SubscriptionPrices[] newArray(int size) {
            return new SubscriptionPrices[size];
        }
    };
}
