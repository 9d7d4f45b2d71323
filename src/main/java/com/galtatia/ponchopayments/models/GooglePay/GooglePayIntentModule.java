/*
 * Packs a Google Pay request description into an Android Parcel and rebuilds it from one.
 * writeToParcel writes the two version ints first and then two JSON strings made by Gson. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order. The nested
 * model objects do not implement Parcelable themselves, so they travel as JSON text.
 */
package com.galtatia.ponchopayments.models.GooglePay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * apiVersion and apiVersionMinor cross a Parcel as ints; the payment method list and transaction
 * info, which are not Parcelable, cross it as JSON strings.
 */
public class GooglePayIntentModule implements Parcelable {

    private List<AllowedPaymentMethods> allowedPaymentMethods;
    private int apiVersion;
    private int apiVersionMinor;
    private TransactionInfo transactionInfo;

    // Parcelling part
    protected GooglePayIntentModule(Parcel in) {
        // Reads must follow writeToParcel's order exactly (int, int, string, string); swapping two
        // lines shifts every later value.
        this.apiVersion = in.readInt();
        this.apiVersionMinor = in.readInt();
        // The anonymous TypeToken keeps the List element type at runtime, so Gson builds
        // AllowedPaymentMethods objects instead of generic maps.
        this.allowedPaymentMethods = new Gson().fromJson(in.readString(), new TypeToken<List<AllowedPaymentMethods>>() {}.getType());
        this.transactionInfo = new Gson().fromJson(in.readString(), TransactionInfo.class);
    }

    public List<AllowedPaymentMethods> getAllowedPaymentMethods() {
        return allowedPaymentMethods;
    }

    public int getApiVersion() {
        return apiVersion;
    }

    public int getApiVersionMinor() {
        return apiVersionMinor;
    }

    public TransactionInfo getTransactionInfo() {
        return transactionInfo;
    }

    public void setAllowedPaymentMethods(List<AllowedPaymentMethods> allowedPaymentMethods) {
        this.allowedPaymentMethods = allowedPaymentMethods;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setApiVersionMinor(int apiVersionMinor) {
        this.apiVersionMinor = apiVersionMinor;
    }

    public void setTransactionInfo(TransactionInfo transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<GooglePayIntentModule> CREATOR = new Parcelable.Creator<GooglePayIntentModule>() {

        @Override
        public GooglePayIntentModule createFromParcel(Parcel source) {
            return new GooglePayIntentModule(source);
        }

        @Override
        public GooglePayIntentModule[] newArray(int size) {
            return new GooglePayIntentModule[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.apiVersion);
        dest.writeInt(this.apiVersionMinor);
        // Gson writes a null list or transaction info as the text null, and that text reads back
        // as null in the constructor.
        dest.writeString(new Gson().toJson(this.allowedPaymentMethods));
        dest.writeString(new Gson().toJson(this.transactionInfo));
    }
}
