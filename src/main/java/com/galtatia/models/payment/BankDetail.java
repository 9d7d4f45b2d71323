/*
 * Parcelable pair of strings, bankName and bankCID, with a public no-argument constructor for
 * building through the setters and a protected Parcel constructor reached through CREATOR.
 */
package com.galtatia.models.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class BankDetail implements Parcelable {
    private String bankName, bankCID;

    public BankDetail() {
    }

    public String getBankCID() {
        return bankCID;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankCID(String bankCID) {
        this.bankCID = bankCID;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes bankName before bankCID; the Parcel constructor must read them in that order, or the
     * two values trade places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankName);
        dest.writeString(this.bankCID);
    }

    protected BankDetail(Parcel in) {
        this.bankName = in.readString();
        this.bankCID = in.readString();
    }

    /**
     * CREATOR must stay public, static and final under this name for Android to unparcel the
     * class.
     */
    public static final Parcelable.Creator<BankDetail> CREATOR = new Parcelable.Creator<BankDetail>() {
        @Override
        public BankDetail createFromParcel(Parcel source) {
            return new BankDetail(source);
        }

        @Override
        public BankDetail[] newArray(int size) {
            return new BankDetail[size];
        }
    };
}
