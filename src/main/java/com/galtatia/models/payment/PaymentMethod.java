/*
 * Holds one payment method and its PaymentOption list, and is parcelled together with the whole
 * list. Each option is written through its own writeToParcel and read back with
 * PaymentOption.CREATOR. Only payment_options has a setter, so id, name, code and label stay fixed
 * once the object is built or unparcelled.
 */
package com.galtatia.models.payment;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A payment method (cash, card, wallet, net banking, UPI, pay later ...) with its options; passed
 * to the payment tabs as a Parcelable.
 */
public class PaymentMethod implements Parcelable {

    private int id;
    private String name;
    private String code;
    private String label;
    private List<PaymentOption> payment_options;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public List<PaymentOption> getPayment_options() {
        return payment_options;
    }

    /**
     * Replaces the list reference outright without copying the given list.
     */
    public void setPayment_options(List<PaymentOption> payment_options) {
        this.payment_options = payment_options;
    }

    public PaymentMethod() {
    }

    protected PaymentMethod(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        label = in.readString();
        // Matches writeToParcel: an int, three strings, then the typed list. The list comes back
        // null if a null list was written.
        payment_options = in.createTypedArrayList(PaymentOption.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeTypedList(payment_options);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };
}
