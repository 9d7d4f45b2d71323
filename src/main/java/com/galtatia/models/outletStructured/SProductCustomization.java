/*
 * Holds one customization option with its price, marked price, flags and a Prices object, and
 * carries it through Parcelable. The public constructor and the Parcel constructor start from the
 * same defaults, then the Parcel constructor reads fields in the order writeToParcel wrote them.
 * extras is never parcelled, so it is "true" on every instance created from a Parcel. clone is
 * shallow, and with no equals override, instances compare by reference.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.outlet.Prices;

public class SProductCustomization implements Parcelable, Cloneable {
    // private variables
    private int id;
    private String name;
    private String code;
    private String image;
    private int price;
    private int marked_price;
    private boolean isSelected;
    private boolean veg;
    private boolean sold_out;
    private int max_number;
    private int pct_id;
    private String desc;
    private String label;
    private boolean dflt;
    private String extras;
    private Prices prices;

    /**
     * image starts empty rather than null, and extras holds the string "true", not a boolean.
     */
    public SProductCustomization() {
        image = "";
        sold_out = false;
        extras = "true";
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * A second name for the same setter; both write isSelected.
     */
    public void setSelected(boolean isSelected) {
        setIsSelected(isSelected);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
        return veg;
    }

    public void setVeg(boolean veg) {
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

    public boolean isDflt() {
        return dflt;
    }

    public void setDflt(boolean dflt) {
        this.dflt = dflt;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getExtras() {
        return extras;
    }

    // Parcelling part
    private SProductCustomization(Parcel in) {
        // These presets mirror the public constructor. image and sold_out are then replaced by
        // parcel data, while extras keeps "true" because writeToParcel never writes it.
        this.image = "";
        this.sold_out = false;
        this.extras = "true";
        this.id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.image = in.readString();
        this.price = in.readInt();
        this.marked_price = in.readInt();
        this.veg = in.readByte() != 0;
        this.sold_out = in.readByte() != 0;
        // isSelected is carried, so a selection made before passing the object survives the trip.
        this.isSelected = in.readByte() != 0;
        this.max_number = in.readInt();
        this.pct_id = in.readInt();
        this.desc = in.readString();
        this.label = in.readString();
        this.dflt = in.readByte() != 0;
        // readParcelable needs the Prices class loader to find the class, and a null written by
        // writeParcelable comes back as null.
        this.prices = in.readParcelable(Prices.class.getClassLoader());
    }

    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor field for field; extras is left out.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.image);
        dest.writeInt(this.price);
        dest.writeInt(this.marked_price);
        dest.writeByte(this.veg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sold_out ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeInt(this.max_number);
        dest.writeInt(this.pct_id);
        dest.writeString(this.desc);
        dest.writeString(this.label);
        dest.writeByte(this.dflt ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.prices, 0);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * createFromParcel routes to the private Parcel constructor, and newArray returns a typed
     * array of nulls.
     */
    public static final Parcelable.Creator<SProductCustomization> CREATOR = new Parcelable.Creator<SProductCustomization>() {
        public SProductCustomization createFromParcel(Parcel source) {
            return new SProductCustomization(source);
        }

        public SProductCustomization[] newArray(int size) {
            return new SProductCustomization[size];
        }
    };
}
