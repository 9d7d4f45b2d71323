/*
 * Holds one menu item's id, type codes, stock flag and nested Prices, and can cross Android
 * Parcels. writeToParcel writes the five fields in a fixed order, with prices as a nested
 * Parcelable, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 * All fields are read-only outside parceling.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outlet's price and stock of one product size (ptype "ps") or product customization
 * (ptype "pc") of the menu; pid is that size's or customization's id. item_type "si" marks a
 * sampling item.
 */
public class MenuItem implements Parcelable {

    private int pid;
    private String ptype;
    private String item_type;
    private boolean sold_out;
    private Prices prices;

    public int getPid() {
        return pid;
    }

    public String getPtype() {
        return ptype;
    }

    public String getItem_type() {
        return item_type;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public Prices getPrices() {
        return prices;
    }

    public MenuItem() {
    }

    protected MenuItem(Parcel in) {
        pid = in.readInt();
        ptype = in.readString();
        item_type = in.readString();
        sold_out = in.readByte() != 0;
        // Prices' class loader lets the Parcel find its CREATOR; a null prices written below comes
        // back as null.
        prices = in.readParcelable(Prices.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pid);
        dest.writeString(ptype);
        dest.writeString(item_type);
        // Stored as 1 or 0 to match the byte read in the Parcel constructor.
        dest.writeByte((byte) (sold_out ? 1 : 0));
        dest.writeParcelable(prices, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MenuItem> CREATOR = new Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };
}
