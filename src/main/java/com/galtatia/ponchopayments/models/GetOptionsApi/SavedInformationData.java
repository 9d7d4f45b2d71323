/*
 * Holds a balance string and a terms-and-conditions URL and label. It round-trips them through a
 * Parcel as three strings, in the order balance, tnc_url, tnc_label.
 */
package com.galtatia.ponchopayments.models.GetOptionsApi;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedInformationData implements Parcelable {

    /**
     * These defaults hold only for the no-argument constructor. The Parcel constructor replaces
     * all three with the written values, so tnc_url and tnc_label can be null after unparceling if
     * null was written.
     */
    private String balance = "-999";
    private String tnc_url = "";
    private String tnc_label = "";

    protected SavedInformationData(Parcel in) {
        balance = in.readString();
        tnc_url = in.readString();
        tnc_label = in.readString();
    }

    public static final Creator<SavedInformationData> CREATOR = new Creator<SavedInformationData>() {
        @Override
        public SavedInformationData createFromParcel(Parcel in) {
            return new SavedInformationData(in);
        }

        @Override
        public SavedInformationData[] newArray(int size) {
            return new SavedInformationData[size];
        }
    };

    public String getBalance() {
        return balance;
    }

    public String getTnc_label() {
        return tnc_label;
    }

    public String getTnc_url() {
        return tnc_url;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setTnc_label(String tnc_label) {
        this.tnc_label = tnc_label;
    }

    public void setTnc_url(String tnc_url) {
        this.tnc_url = tnc_url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(balance);
        parcel.writeString(tnc_url);
        parcel.writeString(tnc_label);
    }

    /**
     * Creates an instance outside unparceling, keeping the field defaults until the setters change
     * them.
     */
    public SavedInformationData() {

    }

}
