/*
 * Carries five string values (order id, mid, transaction amount, status and checksum) that Gson
 * maps from upper-case JSON keys, and parcels them for passing between Android components. The
 * Parcel constructor reads the strings in exactly the order writeToParcel writes them.
 */
package com.galtatia.ponchopayments.models.unipay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PaytmParams implements Parcelable {

    /**
     * The annotation string is the JSON key, so renaming the Java field keeps the mapping, but
     * editing "ORDERID" changes which key fills this field.
     */
    @SerializedName("ORDERID")
    private String orderId;

    @SerializedName("MID")
    private String mid;

    @SerializedName("TXNAMOUNT")
    private String transactionAmount;

    @SerializedName("STATUS")
    private String status;

    /**
     * The checksum is only stored and passed on as given; nothing in this class computes or
     * compares it.
     */
    @SerializedName("CHECKSUMHASH")
    private String checksum;

    public PaytmParams(){}

    /**
     * The read order must match writeToParcel. Since every value is a String, a mismatch does not
     * fail; it just swaps values, for example putting the status into the amount.
     */
    protected PaytmParams(Parcel in) {
        orderId = in.readString();
        mid = in.readString();
        transactionAmount = in.readString();
        status = in.readString();
        checksum = in.readString();
    }

    public static final Creator<PaytmParams> CREATOR = new Creator<PaytmParams>() {
        @Override
        public PaytmParams createFromParcel(Parcel in) {
            return new PaytmParams(in);
        }

        @Override
        public PaytmParams[] newArray(int size) {
            return new PaytmParams[size];
        }
    };

    public String getChecksum() {
        return checksum;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence identical to the reads in the Parcel constructor whenever a field is
        // added.
        dest.writeString(orderId);
        dest.writeString(mid);
        dest.writeString(transactionAmount);
        dest.writeString(status);
        dest.writeString(checksum);
    }
}
