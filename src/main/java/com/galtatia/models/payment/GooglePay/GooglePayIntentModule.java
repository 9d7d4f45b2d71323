/*
 * Bundles a Google Pay request so it can pass through an Android Parcel: two version numbers, a
 * list of AllowedPaymentMethods and a TransactionInfo. writeToParcel writes the two ints and then
 * the two nested models as Gson JSON strings. CREATOR calls the protected constructor, which reads
 * them back in the same order.
 */
package com.galtatia.models.payment.GooglePay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GooglePayIntentModule implements Parcelable {
    private int apiVersion;
    private int apiVersionMinor;
    private List<AllowedPaymentMethods> allowedPaymentMethods;
    private TransactionInfo transactionInfo;

    /**
     * Reads must follow writeToParcel field for field; swapping two reads would put values into
     * the wrong fields or misparse the JSON.
     */
    protected GooglePayIntentModule(Parcel in) {
        apiVersion = in.readInt();
        // The two version ints come first, followed by the payment methods list and
        // transactionInfo.
        apiVersionMinor = in.readInt();
        // Neither nested model is Parcelable, so both cross the parcel as JSON strings.
        allowedPaymentMethods = new Gson().fromJson(in.readString(), new TypeToken<List<AllowedPaymentMethods>>() {}.getType());
        // Gson writes a null transactionInfo as the text null, which parses back to null here.
        transactionInfo = new Gson().fromJson(in.readString(), TransactionInfo.class);
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray only allocates an
     * empty array of the given size.
     */
    public static final Creator<GooglePayIntentModule> CREATOR = new Creator<GooglePayIntentModule>() {
        @Override
        public GooglePayIntentModule createFromParcel(Parcel in) {
            return new GooglePayIntentModule(in);
        }

        @Override
        public GooglePayIntentModule[] newArray(int size) {
            return new GooglePayIntentModule[size];
        }
    };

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

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(apiVersion);
        dest.writeInt(apiVersionMinor);
        // The JSON does not record the list's element type; the reading constructor restores it
        // with a TypeToken so the elements come back as AllowedPaymentMethods.
        dest.writeString(new Gson().toJson(allowedPaymentMethods));
        dest.writeString(new Gson().toJson(transactionInfo));
    }
}
