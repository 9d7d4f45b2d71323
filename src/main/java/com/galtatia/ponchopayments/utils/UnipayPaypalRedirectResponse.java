/*
 * Holds a PayPal redirect response as a Parcelable: meta, redirect URL, token, return and cancel
 * URLs, a success flag, a message, a merchant order id and a linked account. Values arrive through
 * setters or the Parcel constructor. Callers read back the token, the meta and the success flag.
 * The Parcel constructor and writeToParcel must keep the same field order, or values shift into
 * the wrong fields.
 */
package com.galtatia.ponchopayments.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.meta.Meta;

public class UnipayPaypalRedirectResponse implements Parcelable {


    /**
     * Android rebuilds instances through the protected Parcel constructor and sizes arrays through
     * newArray.
     */
    public static final Parcelable.Creator<UnipayPaypalRedirectResponse> CREATOR = new Parcelable.Creator<UnipayPaypalRedirectResponse>() {
        public UnipayPaypalRedirectResponse createFromParcel(Parcel source) {
            return new UnipayPaypalRedirectResponse(source);
        }

        public UnipayPaypalRedirectResponse[] newArray(int size) {
            return new UnipayPaypalRedirectResponse[size];
        }
    };

    private Meta meta;
    private String redirectUrl;
    private String token;
    private String returnUrl;
    private String cancelUrl;
    private boolean successful;
    private String message;
    private String merchantOrderId;
    private String linkedAccount;

    public UnipayPaypalRedirectResponse() {
    }

    /**
     * The read order mirrors writeToParcel: meta first, then four strings, the flag byte and three
     * more strings.
     */
    protected UnipayPaypalRedirectResponse(Parcel in){
        // Meta's class loader lets the nested Parcelable be located. A null meta comes back as
        // null.
        this.meta = in.readParcelable(Meta.class.getClassLoader());
        this.redirectUrl = in.readString();
        this.token = in.readString();
        this.returnUrl = in.readString();
        this.cancelUrl = in.readString();
        // The flag is stored as one byte, and any non-zero value means successful.
        this.successful = in.readByte() != 0;
        this.message = in.readString();
        this.merchantOrderId = in.readString();
        this.linkedAccount = in.readString();
    }

    /**
     * Returns the token set by setToken or restored from a Parcel, which is null if neither
     * happened.
     */
    public String getToken() {
        return token;

    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }


    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setLinkedAccount(String linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setToken(String token) {
        this.token = token;
    }


    /**
     * False unless setSuccessful(true) was called or a non-zero byte was read from a Parcel.
     */
    public boolean isSuccessful() {
        return successful;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads: meta, four URL and token strings,
     * the success flag as one byte, then the redirect's message, merchant order id and linked
     * account.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.meta, flags);
        dest.writeString(this.redirectUrl);
        dest.writeString(this.token);
        dest.writeString(this.returnUrl);
        dest.writeString(this.cancelUrl);
        dest.writeByte(this.successful ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        dest.writeString(this.merchantOrderId);
        dest.writeString(this.linkedAccount);
    }
}
