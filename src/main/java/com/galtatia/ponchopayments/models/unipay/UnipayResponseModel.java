/*
 * Holds one reply from the UniPAY service as a plain bean with getters and setters, and implements
 * Parcelable so the reply can travel inside an Android Bundle or Intent. writeToParcel flattens
 * the fields in a fixed order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR is the hook the platform calls to rebuild an instance through that constructor.
 * The three nullable Boolean flags are each packed into a single byte so that null survives the
 * round trip.
 */
package com.galtatia.ponchopayments.models.unipay;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.meta.Meta;

import java.util.List;

/**
 * Act as a template for converting UniPAY response to Java Object
 */
public class UnipayResponseModel implements Parcelable {
    private Meta meta;
    private Boolean success;
    private Boolean linked;
    private Boolean eligible;
    private String status;
    private String message;
    private String merchant_order_id;
    private String tracking_id;
    private UnipayDataResponse data;
    private LinkedAccount linked_account;
    private List<String> saved_vpas;

    /**
     * Leaves every field null; values are then filled in through the setters.
     */
    public UnipayResponseModel() {
    }

    public UnipayDataResponse getData() {
        return data;
    }

    public Boolean getEligible() {
        return eligible;
    }

    public Boolean getLinked() {
        return linked;
    }

    public LinkedAccount getLinked_account() {
        return linked_account;
    }

    public String getMerchant_order_id() {
        return merchant_order_id;
    }

    public String getMessage() {
        return message;
    }

    public Meta getMeta() {
        return meta;
    }

    public List<String> getSaved_vpas() {
        return saved_vpas;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    public void setData(UnipayDataResponse data) {
        this.data = data;
    }

    public void setEligible(Boolean eligible) {
        this.eligible = eligible;
    }

    public void setLinked(Boolean linked) {
        this.linked = linked;
    }

    public void setLinked_account(LinkedAccount linked_account) {
        this.linked_account = linked_account;
    }

    public void setMerchant_order_id(String merchant_order_id) {
        this.merchant_order_id = merchant_order_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setSaved_vpas(List<String> saved_vpas) {
        this.saved_vpas = saved_vpas;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form carries no special contents such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format, and the Parcel constructor reads in the same
        // sequence. Adding, removing or reordering a field therefore has to be done in both
        // places, or every later field is read from the wrong bytes.
        dest.writeParcelable(this.meta, flags);
        // Uses a three-state byte so that null stays distinct from false: null writes 0, true
        // writes 1 and false writes 2. For example, success = false writes 2, which reads back as
        // false because 2 is not 1.
        dest.writeByte(this.success == null ? (byte) 0 : this.success ? (byte) 1 : (byte) 2);
        dest.writeByte(this.linked == null ? (byte) 0 : this.linked ? (byte) 1 : (byte) 2);
        dest.writeByte(this.eligible == null ? (byte) 0 : this.eligible ? (byte) 1 : (byte) 2);
        dest.writeString(this.status);
        dest.writeString(this.message);
        dest.writeString(this.merchant_order_id);
        dest.writeString(this.tracking_id);
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.linked_account, flags);
        // A null list is written as null, and createStringArrayList then returns null for it
        // rather than an empty list.
        dest.writeStringList(this.saved_vpas);
    }

    protected UnipayResponseModel(Parcel in) {
        // Each nested Parcelable is read with its own class loader so that the platform can
        // instantiate that type.
        this.meta = in.readParcelable(Meta.class.getClassLoader());
        byte tmpSuccess = in.readByte();
        // Byte 0 restores null; any other byte is compared with 1, so 1 gives true and 2 gives
        // false.
        this.success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        byte tmpLinked = in.readByte();
        this.linked = tmpLinked == 0 ? null : tmpLinked == 1;
        byte tmpEligible = in.readByte();
        this.eligible = tmpEligible == 0 ? null : tmpEligible == 1;
        this.status = in.readString();
        this.message = in.readString();
        this.merchant_order_id = in.readString();
        this.tracking_id = in.readString();
        this.data = in.readParcelable(UnipayDataResponse.class.getClassLoader());
        this.linked_account = in.readParcelable(LinkedAccount.class.getClassLoader());
        this.saved_vpas = in.createStringArrayList();
    }

    /**
     * The platform finds this field by its exact public static name CREATOR. newArray only sizes a
     * typed array for Parcel array reads.
     */
    public static final Parcelable.Creator<UnipayResponseModel> CREATOR = new Parcelable.Creator<UnipayResponseModel>() {
        @Override
        public UnipayResponseModel createFromParcel(Parcel source) {
            return new UnipayResponseModel(source);
        }

        @Override
        public UnipayResponseModel[] newArray(int size) {
            return new UnipayResponseModel[size];
        }
    };
}
