/*
 * Holds five strings for one order: the order id, MID, transaction amount, status and checksum
 * hash. It passes them between Android components as a Parcelable. The fields are filled through
 * setters or read back from a Parcel, and they are written out in one fixed order.
 */
package com.galtatia.ponchopayments.models;

import android.os.Parcel;
import android.os.Parcelable;

public class PaytmParamsAppInvoke implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor, and
     * to allocate typed arrays.
     */
    public static final Parcelable.Creator<PaytmParamsAppInvoke> CREATOR = new Parcelable.Creator<PaytmParamsAppInvoke>() {
        public PaytmParamsAppInvoke createFromParcel(Parcel source) {
            return new PaytmParamsAppInvoke(source);
        }

        public PaytmParamsAppInvoke[] newArray(int size) {
            return new PaytmParamsAppInvoke[size];
        }
    };
    private String ORDERID;
    private String MID;
    private String TXNAMOUNT;
    private String STATUS;
    private String CHECKSUMHASH;

    public PaytmParamsAppInvoke() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering one side without
     * the other would put values into the wrong fields, such as the amount into MID.
     */
    protected PaytmParamsAppInvoke(Parcel in) {
        this.ORDERID = in.readString();
        this.MID = in.readString();
        this.TXNAMOUNT = in.readString();
        this.STATUS = in.readString();
        this.CHECKSUMHASH = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are written as null and read back as null, so unset fields survive the
        // round trip.
        dest.writeString(this.ORDERID);
        dest.writeString(this.MID);
        dest.writeString(this.TXNAMOUNT);
        dest.writeString(this.STATUS);
        dest.writeString(this.CHECKSUMHASH);
    }

    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }

    public String getMID() {
        return MID;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getTXNAMOUNT() {
        return TXNAMOUNT;
    }

    public void setCHECKSUMHASH(String CHECKSUMHASH) {
        this.CHECKSUMHASH = CHECKSUMHASH;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setTXNAMOUNT(String TXNAMOUNT) {
        this.TXNAMOUNT = TXNAMOUNT;
    }
}
