/*
 * Carries the result of a PayPal linking check as a Parcelable. It holds whether auto pay is
 * eligible, whether a profile is linked, the linked email and the response meta. Fields are set
 * through setters or restored from a Parcel, and writeToParcel writes them in the same order the
 * Parcel constructor reads them.
 */
package com.galtatia.ponchopayments.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.meta.Meta;

public class PaypalPreviousCheckLinking implements Parcelable {


    /**
     * Used by Android to recreate the object through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<PaypalPreviousCheckLinking> CREATOR = new Parcelable.Creator<PaypalPreviousCheckLinking>() {
        public PaypalPreviousCheckLinking createFromParcel(Parcel source) {
            return new PaypalPreviousCheckLinking(source);
        }

        public PaypalPreviousCheckLinking[] newArray(int size) {
            return new PaypalPreviousCheckLinking[size];
        }
    };

    private Meta meta;

    private boolean auto_pay_eligible;
    private boolean profile_linked;
    private String paypal_email;

    public PaypalPreviousCheckLinking() {
    }

    protected PaypalPreviousCheckLinking(Parcel in) {
        // Each boolean travels as a single byte, and any non-zero value reads back as true. The
        // read order must stay: two flags, then the email, then the meta.
        this.auto_pay_eligible = in.readByte() != 0;
        this.profile_linked = in.readByte() != 0;
        this.paypal_email = in.readString();
        // Meta's class loader is passed so the nested Parcelable can be found. A null meta written
        // by writeParcelable reads back as null.
        this.meta = in.readParcelable(Meta.class.getClassLoader());
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are written before the email and the meta to match the read order in the
        // Parcel constructor.
        dest.writeByte(this.auto_pay_eligible ? (byte) 1 : (byte) 0);
        dest.writeByte(this.profile_linked ? (byte) 1 : (byte) 0);
        dest.writeString(this.paypal_email);
        dest.writeParcelable(this.meta, flags);
    }

    public boolean isAuto_pay_eligible() {
        return auto_pay_eligible;
    }

    public void setAuto_pay_eligible(boolean auto_pay_eligible) {
        this.auto_pay_eligible = auto_pay_eligible;
    }

    public boolean isProfile_linked() {
        return profile_linked;
    }

    public void setProfile_linked(boolean profile_linked) {
        this.profile_linked = profile_linked;
    }

    public String getPaypal_email() {
        return paypal_email;
    }

    public void setPaypal_email(String paypal_email) {
        this.paypal_email = paypal_email;
    }
}
