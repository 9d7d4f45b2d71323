/*
 * Holds nine string values behind plain getters and setters and passes them through an Android
 * Parcel. writeToParcel and the Parcel constructor must stay in lockstep: both walk the same nine
 * fields in the same order, with no count or tags, so adding, removing or reordering a field in
 * one but not the other shifts every later value into the wrong field.
 */
package com.galtatia.ponchopayments.models.unipay;

import android.os.Parcel;
import android.os.Parcelable;

public class OfferDetail implements Parcelable {

    /**
     * Every field starts as an empty string, so a default-constructed instance returns "" rather
     * than null from its getters; setters store whatever is passed, null included.
     */
    private String promocodeApplied = "", promotext = "", instantDiscount = "", cashbackAmount = "", payMethod = "", promoVisibility = "", responseCode = "", transactionAmount = "", paytmCashbackAmount = "";

    public String getCashbackAmount() {
        return cashbackAmount;
    }

    public String getInstantDiscount() {
        return instantDiscount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPaytmCashbackAmount() {
        return paytmCashbackAmount;
    }

    public String getPromoVisibility() {
        return promoVisibility;
    }

    public String getPromocodeApplied() {
        return promocodeApplied;
    }

    public String getPromotext() {
        return promotext;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setCashbackAmount(String cashbackAmount) {
        this.cashbackAmount = cashbackAmount;
    }

    public void setInstantDiscount(String instantDiscount) {
        this.instantDiscount = instantDiscount;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPaytmCashbackAmount(String paytmCashbackAmount) {
        this.paytmCashbackAmount = paytmCashbackAmount;
    }

    public void setPromoVisibility(String promoVisibility) {
        this.promoVisibility = promoVisibility;
    }

    public void setPromocodeApplied(String promocodeApplied) {
        this.promocodeApplied = promocodeApplied;
    }

    public void setPromotext(String promotext) {
        this.promotext = promotext;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    /**
     * 0 means the parceled data holds no file descriptors; only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed field order; the Parcel constructor reads back in exactly this sequence.
        dest.writeString(this.promocodeApplied);
        dest.writeString(this.promotext);
        dest.writeString(this.instantDiscount);
        dest.writeString(this.cashbackAmount);
        dest.writeString(this.payMethod);
        dest.writeString(this.promoVisibility);
        dest.writeString(this.responseCode);
        dest.writeString(this.transactionAmount);
        dest.writeString(this.paytmCashbackAmount);
    }

    public OfferDetail() {
    }

    /**
     * Each readString replaces the empty-string default, so a field that was null when written
     * comes back null here, not "".
     */
    protected OfferDetail(Parcel in) {
        this.promocodeApplied = in.readString();
        this.promotext = in.readString();
        this.instantDiscount = in.readString();
        this.cashbackAmount = in.readString();
        this.payMethod = in.readString();
        this.promoVisibility = in.readString();
        this.responseCode = in.readString();
        this.transactionAmount = in.readString();
        this.paytmCashbackAmount = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Parcelable.Creator<OfferDetail> CREATOR = new Parcelable.Creator<OfferDetail>() {
        @Override
        public OfferDetail createFromParcel(Parcel source) {
            return new OfferDetail(source);
        }

        @Override
        public OfferDetail[] newArray(int size) {
            return new OfferDetail[size];
        }
    };
}
