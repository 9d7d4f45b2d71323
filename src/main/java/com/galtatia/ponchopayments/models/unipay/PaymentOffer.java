/*
 * Holds a payment offer's total amounts as strings together with a list of per-offer OfferDetail
 * entries, and lets it travel between Android components as a Parcelable. Plain getters and
 * setters expose each value. writeToParcel and the Parcel constructor must handle the four strings
 * and then the list in the same order, because the parcel carries no field names.
 */
package com.galtatia.ponchopayments.models.unipay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymentOffer implements Parcelable {

    /**
     * The empty-string defaults apply only to objects made with the no-argument constructor; the
     * Parcel constructor overwrites them with whatever was written, which can be null.
     */
    private String totalInstantDiscount = "";

    private String totalCashbackAmount = "";

    private String totalTransactionAmount = "";

    private String totalPaytmCashbackAmount = "";

    /**
     * Stays null until setOfferBreakup is called. A null list still survives a parcel round trip,
     * because writeTypedList writes a null marker that createTypedArrayList turns back into null.
     */
    private ArrayList<OfferDetail> offerBreakup;

    /**
     * The reads must mirror the writes in writeToParcel. All four amounts are strings, so swapping
     * two reads would fail silently, for example by putting the cashback total into the instant
     * discount field.
     */
    protected PaymentOffer(Parcel in) {
        totalInstantDiscount = in.readString();
        totalCashbackAmount = in.readString();
        totalTransactionAmount = in.readString();
        totalPaytmCashbackAmount = in.readString();
        offerBreakup = in.createTypedArrayList(OfferDetail.CREATOR);
    }

    public static final Creator<PaymentOffer> CREATOR = new Creator<PaymentOffer>() {
        @Override
        public PaymentOffer createFromParcel(Parcel in) {
            return new PaymentOffer(in);
        }

        @Override
        public PaymentOffer[] newArray(int size) {
            return new PaymentOffer[size];
        }
    };

    public PaymentOffer(){}

    public ArrayList<OfferDetail> getOfferBreakup() {
        return offerBreakup;
    }

    public String getTotalCashbackAmount() {
        return totalCashbackAmount;
    }

    public String getTotalInstantDiscount() {
        return totalInstantDiscount;
    }

    public String getTotalPaytmCashbackAmount() {
        return totalPaytmCashbackAmount;
    }

    public String getTotalTransactionAmount() {
        return totalTransactionAmount;
    }

    public void setOfferBreakup(ArrayList<OfferDetail> offerBreakup) {
        this.offerBreakup = offerBreakup;
    }

    public void setTotalCashbackAmount(String totalCashbackAmount) {
        this.totalCashbackAmount = totalCashbackAmount;
    }

    public void setTotalInstantDiscount(String totalInstantDiscount) {
        this.totalInstantDiscount = totalInstantDiscount;
    }

    public void setTotalPaytmCashbackAmount(String totalPaytmCashbackAmount) {
        this.totalPaytmCashbackAmount = totalPaytmCashbackAmount;
    }

    public void setTotalTransactionAmount(String totalTransactionAmount) {
        this.totalTransactionAmount = totalTransactionAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalInstantDiscount);
        dest.writeString(totalCashbackAmount);
        dest.writeString(totalTransactionAmount);
        dest.writeString(totalPaytmCashbackAmount);
        // The list is written last, so it must also be read last; writeTypedList writes the
        // element count and then each OfferDetail through its own writeToParcel.
        dest.writeTypedList(offerBreakup);
    }
}
