/*
 * Holds one payment option as a Parcelable record with getters and setters for all ten fields.
 * writeToParcel and the Parcel constructor share the layout of an int, eight strings, then one
 * byte for checked. Every field is carried, so the checked selection survives a trip through a
 * Bundle. balance stays text throughout, so any arithmetic on it needs a parse first and must
 * allow for the sentinel.
 */
package com.galtatia.models.payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One payment option of a payment method (a wallet, bank, UPI app, saved Sodexo card ...). code
 * identifies it to the gateway; balance is the linked wallet's balance as text ("-999" when it
 * is unknown); sourceId is a saved card's id; checked marks the selected option. Passed between
 * screens as a Parcelable.
 */
public class PaymentOption implements Parcelable {

    private int id;
    private String name;
    private String code;
    private String label;
    private String description;
    private String image;
    private String gateway;
    /**
     * This is text, not a number, so "-999" is an ordinary string here. Parsing it yields -999
     * unless the caller tests for the sentinel first.
     */
    private String balance;
    /**
     * Kept as a string; nothing here converts or checks it.
     */
    private String sourceId;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public PaymentOption() {
    }

    protected PaymentOption(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        label = in.readString();
        description = in.readString();
        image = in.readString();
        gateway = in.readString();
        balance = in.readString();
        sourceId = in.readString();
        // Any nonzero byte reads as true, and writeToParcel writes only 1 or 0.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. Adding a field here without the
        // same change there misreads every field after it.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(gateway);
        dest.writeString(balance);
        dest.writeString(sourceId);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by name whenever a Parcel holds a PaymentOption, including inside PaymentMethod's
     * typed list.
     */
    public static final Creator<PaymentOption> CREATOR = new Creator<PaymentOption>() {
        @Override
        public PaymentOption createFromParcel(Parcel in) {
            return new PaymentOption(in);
        }

        @Override
        public PaymentOption[] newArray(int size) {
            return new PaymentOption[size];
        }
    };

    /**
     * Writes the same checked field as setChecked, so the two are interchangeable.
     */
    public void setIsChecked(boolean checked) {
        this.checked = checked;
    }
}
