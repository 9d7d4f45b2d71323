/*
 * Carries saved details for a payment option and passes them between Android components as a
 * Parcel. The details are a VPA string, linked and eligible flags, a message, an optional CardInfo
 * and a SavedInformationData. writeToParcel and the protected Parcel constructor must walk the
 * fields in the same order. The two nested objects are flattened through their own Parcelable code
 * inside this one.
 */
package com.galtatia.ponchopayments.models.GetOptionsApi;

import android.os.Parcel;
import android.os.Parcelable;

public class SavedInformation implements Parcelable {

    private String saved_vpa;
    private boolean linked;
    private boolean eligible;
    private String message;
    private CardInfo card_info;
    private SavedInformationData data;
    private boolean detect_and_show;
    private String package_name;

    public SavedInformation() {

    }

    /**
     * Mirrors writeToParcel field by field. The nested reads pass each class's own class loader so
     * the platform can find that class's CREATOR.
     */
    protected SavedInformation(Parcel in) {
        saved_vpa = in.readString();
        linked = in.readByte() != 0;
        eligible = in.readByte() != 0;
        message = in.readString();
        // Returns null when writeParcelable was given a null card_info, so this field may be null
        // after unparceling.
        card_info = in.readParcelable(CardInfo.class.getClassLoader());
        data = in.readParcelable(SavedInformationData.class.getClassLoader());
        detect_and_show = in.readByte() != 0;
        package_name = in.readString();
    }

    public static final Creator<SavedInformation> CREATOR = new Creator<SavedInformation>() {
        @Override
        public SavedInformation createFromParcel(Parcel in) {
            return new SavedInformation(in);
        }

        @Override
        public SavedInformation[] newArray(int size) {
            return new SavedInformation[size];
        }
    };

    public SavedInformationData getData() {
        return data;
    }

    /**
     * Returns the card_info field despite the plural name; setCards_info writes the same field.
     */
    public CardInfo getCards_info() {
        return card_info;
    }

    public String getMessage() {
        return message;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSaved_vpa() {
        return saved_vpa;
    }

    public boolean isDetect_and_show() {
        return detect_and_show;
    }

    public boolean isEligible() {
        return eligible;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setCards_info(CardInfo cards_info) {
        this.card_info = cards_info;
    }

    public void setData(SavedInformationData data) {
        this.data = data;
    }

    public void setDetect_and_show(boolean detect_and_show) {
        this.detect_and_show = detect_and_show;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setSaved_vpa(String saved_vpa) {
        this.saved_vpa = saved_vpa;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(saved_vpa);
        parcel.writeByte((byte) (linked ? 1 : 0));
        parcel.writeByte((byte) (eligible ? 1 : 0));
        parcel.writeString(message);
        // Passes the flags on to the nested objects' own writeToParcel. A null card_info or data
        // is recorded as null rather than throwing.
        parcel.writeParcelable(card_info, i);
        parcel.writeParcelable(data, i);
        parcel.writeByte((byte) (detect_and_show ? 1 : 0));
        parcel.writeString(package_name);
    }

}
