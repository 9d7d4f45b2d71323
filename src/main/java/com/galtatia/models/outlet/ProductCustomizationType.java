/*
 * Describes a customization group with an id list, min and max bounds and several display flags,
 * and lets it travel between Android components as a Parcel. Gson's SerializedName maps the JSON
 * keys ct_group_id and filter_opts onto ctGroupId and filterOptions, and the other fields carry no
 * annotation. writeToParcel and the private Parcel constructor must agree field for field in order
 * and type. intrinsic, show_images and pack_flag are raw bytes whose getters test for exactly 1,
 * while active is a boolean packed to 1 or 0 in the parcel.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductCustomizationType implements Parcelable {

    private int id;
    private int seq;
    /**
     * getPs_ids and setPs_ids pass this array reference through without copying, so outside
     * changes to its elements show up here.
     */
    private int[] ps_ids;
    private String name;
    private String code;
    private boolean active;
    private byte intrinsic;
    private byte show_images;
    private byte pack_flag;
    /**
     * min and max are stored exactly as given; nothing in this class compares them or checks their
     * sign.
     */
    private int min;
    private int max;
    private String desc;
    private String label;
    /**
     * Gson reads the JSON key ct_group_id into this camelCase field. Renaming the Java field
     * leaves the key unchanged because the annotation decides it.
     */
    @SerializedName("ct_group_id")
    private int ctGroupId;
    @SerializedName("filter_opts")
    private String[] filterOptions;

    public int[] getPs_ids() {
        return ps_ids;
    }

    public void setPs_ids(int[] ps_ids) {
        this.ps_ids = ps_ids;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isIntrinsic() {
        return intrinsic == 1;
    }

    public void setIntrinsic(byte intrinsic) {
        this.intrinsic = intrinsic;
    }

    public boolean isShow_images() {
        return show_images == 1;
    }

    public void setShow_images(byte show_images) {
        this.show_images = show_images;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isPack_flag() {
        return pack_flag == 1;
    }

    public void setPack_flag(byte pack_flag) {
        this.pack_flag = pack_flag;
    }

    public int getCtGroupId() {
        return ctGroupId;
    }

    public void setCtGroupId(int ctGroupId) {
        this.ctGroupId = ctGroupId;
    }

    public String[] getFilterOptions() {
        return filterOptions;
    }

    public void setFilterOptions(String[] filterOptions) {
        this.filterOptions = filterOptions;
    }

    /**
     * Writes in the order the Parcel constructor reads. The two arrays are written with their
     * length, so createIntArray and createStringArray can size them on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(seq);
        dest.writeIntArray(ps_ids);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte(intrinsic);
        dest.writeByte(show_images);
        dest.writeByte(pack_flag);
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeString(desc);
        dest.writeString(label);
        dest.writeInt(ctGroupId);
        dest.writeStringArray(filterOptions);
    }

    public ProductCustomizationType() {

    }

    /**
     * Must mirror writeToParcel step for step. active becomes true for any nonzero byte, while the
     * three flag bytes are kept exactly as read.
     */
    private ProductCustomizationType(Parcel parcel) {
        id = parcel.readInt();
        seq = parcel.readInt();
        ps_ids = parcel.createIntArray();
        name = parcel.readString();
        code = parcel.readString();
        active = parcel.readByte() != 0;
        intrinsic = parcel.readByte();
        show_images = parcel.readByte();
        pack_flag = parcel.readByte();
        min = parcel.readInt();
        max = parcel.readInt();
        desc = parcel.readString();
        label = parcel.readString();
        ctGroupId = parcel.readInt();
        filterOptions = parcel.createStringArray();
    }

    public static final Creator<ProductCustomizationType> CREATOR = new Creator<ProductCustomizationType>() {
        @Override
        public ProductCustomizationType createFromParcel(Parcel in) {
            return new ProductCustomizationType(in);
        }

        @Override
        public ProductCustomizationType[] newArray(int size) {
            return new ProductCustomizationType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
