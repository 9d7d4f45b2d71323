/*
 * Holds one customization option for a product, with its price, marked price, stock and default
 * flags and a nested Prices object. It carries the option across Android components as a Parcel.
 * The private Parcel constructor and writeToParcel must read and write the fields in the same
 * sequence and types, and CREATOR routes unparceling into that constructor. veg and dflt stay raw
 * bytes whose getters test for exactly 1, while sold_out is a boolean packed to 1 or 0 only in the
 * parcel.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductCustomization implements Parcelable {
    private int id;
    private int seq;
    private String name;
    private String code;
    private int price;

    private int marked_price;
    private byte veg;
    private boolean sold_out = false;
    private int max_number;
    private int pct_id;
    private String desc;
    private String image = "";
    private String label;
    private byte dflt;
    private Prices prices;

    /**
     * Order mirrors writeToParcel. label is read before image even though image is declared first,
     * so both sides must keep that swap together.
     */
    private ProductCustomization(Parcel parcel) {
        id = parcel.readInt();
        seq = parcel.readInt();
        name = parcel.readString();
        code = parcel.readString();
        price = parcel.readInt();
        marked_price = parcel.readInt();
        veg = parcel.readByte();
        sold_out = parcel.readByte() != 0;
        max_number = parcel.readInt();
        pct_id = parcel.readInt();
        desc = parcel.readString();
        label = parcel.readString();
        image = parcel.readString();
        dflt = parcel.readByte();
        // Rebuilds the nested Prices with that class's own loader, pairing with writeParcelable in
        // writeToParcel. As the final read, it must stay last on both sides.
        prices = parcel.readParcelable(Prices.class.getClassLoader());
    }

    /**
     * Used when fields are filled through setters. image starts as "" and sold_out as false only
     * on this path, because the Parcel constructor overwrites both.
     */
    public ProductCustomization() {

    }

    public static final Creator<ProductCustomization> CREATOR = new Creator<ProductCustomization>() {
        @Override
        public ProductCustomization createFromParcel(Parcel in) {
            return new ProductCustomization(in);
        }

        @Override
        public ProductCustomization[] newArray(int size) {
            return new ProductCustomization[size];
        }
    };

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMarked_price() {
        return marked_price;
    }

    public void setMarked_price(int marked_price) {
        this.marked_price = marked_price;
    }

    public boolean isVeg() {
        return veg == 1;
    }

    public void setVeg(byte veg) {
        this.veg = veg;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public int getMax_number() {
        return max_number;
    }

    public void setMax_number(int max_number) {
        this.max_number = max_number;
    }

    public int getPct_id() {
        return pct_id;
    }

    public void setPct_id(int pct_id) {
        this.pct_id = pct_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * True only when dflt is exactly 1, so any other byte, including the unset 0, reads false.
     */
    public boolean isDflt() {
        return dflt == 1;
    }

    public void setDflt(byte dflt) {
        this.dflt = dflt;
    }

    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(seq);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeInt(price);
        dest.writeInt(marked_price);
        // Raw byte, not normalized: a stored 2 is written as 2 and still makes isVeg false after
        // unparceling.
        dest.writeByte(veg);
        dest.writeByte((byte) (sold_out ? 1 : 0));
        dest.writeInt(max_number);
        dest.writeInt(pct_id);
        dest.writeString(desc);
        dest.writeString(label);
        dest.writeString(image);
        dest.writeByte(dflt);
        dest.writeParcelable(prices, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
