package com.galtatia.ponchopayments.models.unipay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of credit/debit card used by user.
 *
 */

public class CardSourceDetails implements Parcelable {

    public String maskedPan;

    public String ownerName;

    public String cardIssuer;

    /**
     * Gets the issuer of card used by user.
     *
     * @return Issuer of card.
     */
    public String getCardIssuer() {
        return cardIssuer;
    }

    /**
     * Gets masked pan of card.
     *
     * @return masked pan.
     */
    public String getMaskedPan() {
        return maskedPan;
    }

    /**
     * Gets name of user.
     *
     * @return name of user.
     */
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
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor exactly, since a
        // Parcel stores values by position, not by name.
        dest.writeString(this.maskedPan);
        dest.writeString(this.ownerName);
        dest.writeString(this.cardIssuer);
    }

    /**
     * Used only by CREATOR and subclasses; the three fields are read back in the order
     * writeToParcel wrote them, and any field may come back null.
     */
    protected CardSourceDetails(Parcel in) {
        this.maskedPan = in.readString();
        this.ownerName = in.readString();
        this.cardIssuer = in.readString();
    }

    public static final Creator<CardSourceDetails> CREATOR = new Creator<CardSourceDetails>() {
        @Override
        public CardSourceDetails createFromParcel(Parcel source) {
            return new CardSourceDetails(source);
        }

        @Override
        public CardSourceDetails[] newArray(int size) {
            return new CardSourceDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
