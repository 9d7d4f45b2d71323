/*
 * Carries three card strings, maskedPan, ownerName and cardIssuer, and lets Android pass them
 * between components as a Parcel. writeToParcel writes the fields in a fixed order, and the
 * protected constructor, reached through CREATOR, reads them back in that same order.
 */
package com.galtatia.models.payment.sodexo;

import android.os.Parcel;
import android.os.Parcelable;

public class CardSourceDetails implements Parcelable {

    /**
     * The fields are public, so code can set them directly as well as through the setters.
     */
    public String maskedPan;
    public String ownerName;
    public String cardIssuer;


    /**
     * Reads the strings in the order writeToParcel writes them; reordering either side would put
     * each value into the wrong field.
     */
    protected CardSourceDetails(Parcel in) {
        maskedPan = in.readString();
        ownerName = in.readString();
        cardIssuer = in.readString();
    }

    /**
     * Android uses this static field to rebuild instances, and arrays of them, from a Parcel;
     * newArray returns an array of nulls of the given size.
     */
    public static final Creator<CardSourceDetails> CREATOR = new Creator<CardSourceDetails>() {
        @Override
        public CardSourceDetails createFromParcel(Parcel in) {
            return new CardSourceDetails(in);
        }

        @Override
        public CardSourceDetails[] newArray(int size) {
            return new CardSourceDetails[size];
        }
    };

    public String getCardIssuer() {
        return cardIssuer;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(maskedPan);
        dest.writeString(ownerName);
        dest.writeString(cardIssuer);
    }


}
