/*
 * Parcelable record of an int min_cart_amount, a boolean applicable_for_outlet and a nested
 * FreeBieText. writeToParcel and the protected Parcel constructor mirror each other, and the
 * nested object is written as a Parcelable inside this one. There is no public constructor, so
 * code outside this package and its subclasses gets instances from CREATOR.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeBieDetail implements Parcelable {
    private int min_cart_amount;
    private boolean applicable_for_outlet;
    private FreeBieText texts;

    protected FreeBieDetail(Parcel in) {
        min_cart_amount = in.readInt();
        applicable_for_outlet = in.readByte() != 0;
        // Passes FreeBieText's class loader so the nested object can be found when it is
        // unparcelled; a null written by writeParcelable comes back as null.
        texts = in.readParcelable(FreeBieText.class.getClassLoader());
    }

    public static final Creator<FreeBieDetail> CREATOR = new Creator<FreeBieDetail>() {
        @Override
        public FreeBieDetail createFromParcel(Parcel in) {
            return new FreeBieDetail(in);
        }

        @Override
        public FreeBieDetail[] newArray(int size) {
            return new FreeBieDetail[size];
        }
    };

    public int getMin_cart_amount() {
        return min_cart_amount;
    }

    public FreeBieText getTexts() {
        return texts;
    }

    public boolean isApplicable_for_outlet() {
        return applicable_for_outlet;
    }

    public void setApplicable_for_outlet(boolean applicable_for_outlet) {
        this.applicable_for_outlet = applicable_for_outlet;
    }

    public void setMin_cart_amount(int min_cart_amount) {
        this.min_cart_amount = min_cart_amount;
    }

    public void setTexts(FreeBieText texts) {
        this.texts = texts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(min_cart_amount);
        // Writes the boolean as one byte, and the constructor reads it back as true for any
        // nonzero value; the three writes must stay in the constructor's read order of int, byte,
        // then Parcelable.
        dest.writeByte((byte) (applicable_for_outlet ? 1 : 0));
        dest.writeParcelable(texts, flags);
    }
}
