/*
 * Wraps a gateway reply around its detailed UnipayDataResponse block and moves the whole tree
 * between Android components as a Parcelable. writeToParcel flattens the nested objects by having
 * writeParcelable call their own writeToParcel, and the Parcel constructor reads everything back
 * in the same order. Three boxed Booleans keep their null state through the parcel by way of one
 * byte each.
 */
package com.galtatia.ponchopayments.UnipayModels;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.meta.Meta;

import java.util.List;

public class UnipayResponseModel implements Parcelable {

    private Meta meta;
    /**
     * Boxed, like linked and eligible, so null can mean the key was absent; unboxing a null result
     * in a condition throws NullPointerException.
     */
    private Boolean success;
    private Boolean linked;
    private Boolean eligible;
    private String status;
    private String message;
    private String merchant_order_id;
    private UnipayDataResponse data;
    private LinkedAccount linked_account;
    private List<String> saved_vpas;

    public static final Creator<UnipayResponseModel> CREATOR = new Creator<UnipayResponseModel>() {
        @Override
        public UnipayResponseModel createFromParcel(Parcel in) {
            return new UnipayResponseModel(in);
        }

        @Override
        public UnipayResponseModel[] newArray(int size) {
            return new UnipayResponseModel[size];
        }
    };

    public UnipayResponseModel() {
    }

    /**
     * Must mirror writeToParcel field by field: meta, the three tri-state bytes, the three
     * strings, data, the linked account and finally the list.
     */
    protected UnipayResponseModel(Parcel in) {
        meta = in.readParcelable(Meta.class.getClassLoader());
        // 0 decodes to null, 1 to true and anything else to false; for example a success of false
        // is written as 2 and read back as false.
        byte tmpSuccess = in.readByte();
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
        byte tmpLinked = in.readByte();
        linked = tmpLinked == 0 ? null : tmpLinked == 1;
        byte tmpEligible = in.readByte();
        eligible = tmpEligible == 0 ? null : tmpEligible == 1;
        status = in.readString();
        message = in.readString();
        merchant_order_id = in.readString();
        // Uses UnipayDataResponse's class loader so the Parcel can find that class and its
        // CREATOR; a null data block round-trips as null.
        data = in.readParcelable(UnipayDataResponse.class.getClassLoader());
        linked_account = in.readParcelable(LinkedAccount.class.getClassLoader());
        // A list written as null is read back as null, not as an empty list.
        saved_vpas = in.createStringArrayList();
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

    /**
     * Returns the stored list itself, so a caller's changes reach this object.
     */
    public List<String> getSaved_vpas() {
        return saved_vpas;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(meta, flags);
        // Tri-state byte with null as 0, true as 1 and false as 2, so an absent flag is not turned
        // into false.
        dest.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
        dest.writeByte((byte) (linked == null ? 0 : linked ? 1 : 2));
        dest.writeByte((byte) (eligible == null ? 0 : eligible ? 1 : 2));
        dest.writeString(status);
        dest.writeString(message);
        dest.writeString(merchant_order_id);
        // Nests the whole data block, including its own presence bytes, inside this parcel, so any
        // change to that class's format changes this one as well.
        dest.writeParcelable(data, flags);
        dest.writeParcelable(linked_account, flags);
        dest.writeStringList(saved_vpas);
    }
}
