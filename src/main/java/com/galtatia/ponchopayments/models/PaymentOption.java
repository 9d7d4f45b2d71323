/*
 * Describes one payment choice as a Parcelable value object so it can be passed between Android
 * components. Plain getters and setters read and write the fields. writeToParcel and the Parcel
 * constructor copy every field in one fixed sequence, which both must share. The nested saved
 * information travels as its own Parcelable, and the CREATOR hands each incoming Parcel to the
 * constructor.
 */
package com.galtatia.ponchopayments.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.ponchopayments.models.GetOptionsApi.SavedInformation;

public class PaymentOption implements Parcelable {

    /**
     * Strings start empty rather than null, so a fresh option answers its getters with empty text;
     * setters and the Parcel constructor can still put null here.
     */
    private String name = "",label = "",code = "",description = "";
    /**
     * Unlike the other fields these two are public, so code can change them directly as well as
     * through the setters.
     */
    public String sourceId = "", gateway = "";
    private String imageUrl = "";
    private String remark = "";
    private String methodName = "", methodCode = "", methodLabel = "";
    /**
     * The only nested object; it is written with writeParcelable and read back with
     * SavedInformation's class loader, so it must stay Parcelable.
     */
    private SavedInformation saved_information;
    private boolean active;
    private boolean checked;
    private int state;
    private String tnc_url;
    private int id;
    private boolean is_saved=false;
    private boolean linked=false;
    /**
     * A new option starts with 1 here, while every other int field starts at 0.
     */
    private int is_saved_card=1;
    private int offer;

    public PaymentOption() {}

    /**
     * Reads the fields in exactly the sequence writeToParcel writes them, beginning with id. A
     * field added, removed or moved in one method and not the other shifts every later read onto
     * the wrong data. Each boolean comes back true for any nonzero byte.
     */
    protected PaymentOption(Parcel in) {
        id = in.readInt();
        name = in.readString();
        label = in.readString();
        code = in.readString();
        description = in.readString();
        sourceId = in.readString();
        gateway = in.readString();
        active = in.readByte() != 0;
        imageUrl = in.readString();
        remark = in.readString();
        methodName = in.readString();
        methodCode = in.readString();
        methodLabel = in.readString();
        checked = in.readByte() != 0;
        state = in.readInt();
        tnc_url = in.readString();
        is_saved = in.readByte() != 0;
        // The class loader lets the Parcel create the nested SavedInformation; a null written by
        // writeToParcel reads back as null.
        saved_information = in.readParcelable(SavedInformation.class.getClassLoader());
        linked = in.readByte() != 0;
        is_saved_card = in.readInt();
        offer = in.readInt();
    }

    /**
     * Android finds this static CREATOR by name when rebuilding the object; newArray only
     * allocates an array of nulls of the given size.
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

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getGateway() {
        return gateway;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIs_saved_card() {
        return is_saved_card;
    }

    public String getLabel() {
        return label;
    }

    public String getMethodCode() {
        return methodCode;
    }

    public String getMethodLabel() {
        return methodLabel;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getName() {
        return name;
    }

    public int getOffer() {
        return offer;
    }

    public String getRemark() {
        return remark;
    }

    public SavedInformation getSaved_information() {
        return saved_information;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getState() {
        return state;
    }

    public String getTnc_url() {
        return tnc_url;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isIs_saved() {
        return is_saved;
    }

    public boolean isLinked() {
        return linked;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIs_saved(boolean is_saved) {
        this.is_saved = is_saved;
    }

    public void setIs_saved_card(int is_saved_card) {
        this.is_saved_card = is_saved_card;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }

    public void setMethodLabel(String methodLabel) {
        this.methodLabel = methodLabel;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOffer(int offer) {
        this.offer = offer;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaved_information(SavedInformation saved_information) {
        this.saved_information = saved_information;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTnc_url(String tnc_url) {
        this.tnc_url = tnc_url;
    }

    /**
     * Writes the same sequence the Parcel constructor reads, so both must change together.
     * Booleans become one byte each, 1 for true and 0 for false: an option with active set and
     * checked cleared writes 1, then five strings later writes 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(code);
        dest.writeString(description);
        dest.writeString(sourceId);
        dest.writeString(gateway);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(imageUrl);
        dest.writeString(remark);
        dest.writeString(methodName);
        dest.writeString(methodCode);
        dest.writeString(methodLabel);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(state);
        dest.writeString(tnc_url);
        dest.writeByte((byte) (is_saved ? 1 : 0));
        // writeParcelable accepts a null saved_information, which readParcelable then returns as
        // null.
        dest.writeParcelable(saved_information, flags);
        dest.writeByte((byte) (linked ? 1 : 0));
        dest.writeInt(is_saved_card);
        dest.writeInt(offer);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
