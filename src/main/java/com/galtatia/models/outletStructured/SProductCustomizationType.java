/*
 * Holds one customization type: its min and max bounds, flags, filter options and the list of
 * SProductCustomization choices it offers, and carries it through Parcelable. writeToParcel and
 * the private Parcel constructor share one field order. The nested choices are written and read by
 * SProductCustomization's own parcelling, so anything that class leaves out, such as extras, is
 * lost here too. Unlike the other two classes, it is not Cloneable.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SProductCustomizationType implements Parcelable {

    private int id;
    private boolean active;
    private String name;
    private String code;
    private List<SProductCustomization> productCustomizations;
    private String label;
    /**
     * intrinsic, pack_flag and show_images start false for objects made with new; the Parcel
     * constructor overwrites all three.
     */
    private boolean intrinsic = false;
    private int min;
    private int max;
    private String desc;
    private boolean pack_flag = false;
    private boolean show_images = false;
    private int customizationTypeGroupId;
    private String[] filterOptions;


    public SProductCustomizationType() {

    }

    /**
     * A raw cast to ArrayList. It works when the list was set as an ArrayList or came from the
     * Parcel constructor, and returns null when none was set. A different List type set through
     * setProductCustomizations makes it throw ClassCastException.
     */
    public ArrayList<SProductCustomization> getProductCustomizations() {
        return (ArrayList) productCustomizations;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProductCustomizations(List<SProductCustomization> productCustomizations) {
        this.productCustomizations = productCustomizations;
    }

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

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isIntrinsic() {
        return intrinsic;
    }

    public void setIntrinsic(boolean intrinsic) {
        this.intrinsic = intrinsic;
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

    public boolean isPack_flag() {
        return pack_flag;
    }

    public void setPack_flag(boolean pack_flag) {
        this.pack_flag = pack_flag;
    }

    public boolean isShow_images() {
        return show_images;
    }

    public void setShow_images(boolean show_images) {
        this.show_images = show_images;
    }

    public int getCustomizationTypeGroupId() {
        return customizationTypeGroupId;
    }

    public void setCustomizationTypeGroupId(int customizationTypeGroupId) {
        this.customizationTypeGroupId = customizationTypeGroupId;
    }

    public String[] getFilterOptions() {
        return filterOptions;
    }

    public void setFilterOptions(String[] filterOptions) {
        this.filterOptions = filterOptions;
    }

    /**
     * The field order here differs from the declarations but must match writeToParcel exactly. min
     * and max are read back unchecked, so any pair that was written, even one with min greater
     * than max, is restored as is.
     */
    private SProductCustomizationType(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        active = in.readByte() != 0;
        intrinsic = in.readByte() != 0;
        pack_flag = in.readByte() != 0;
        show_images = in.readByte() != 0;
        min = in.readInt();
        max = in.readInt();
        desc = in.readString();
        label = in.readString();
        // readTypedList fills a new ArrayList through SProductCustomization.CREATOR, so this list
        // is never null after unparcelling.
        productCustomizations = new ArrayList<>();
        in.readTypedList(productCustomizations, SProductCustomization.CREATOR);
        customizationTypeGroupId = in.readInt();
        // A null filterOptions written by writeStringArray comes back as null, not as an empty
        // array.
        filterOptions = in.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeByte((byte)(active ? 1 : 0));
        dest.writeByte((byte)(intrinsic ? 1 : 0));
        dest.writeByte((byte)(pack_flag ? 1 : 0));
        dest.writeByte((byte)(show_images ? 1 : 0));
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeString(desc);
        dest.writeString(label);
        // Each choice writes itself with SProductCustomization.writeToParcel, in list order.
        dest.writeTypedList(productCustomizations);
        dest.writeInt(customizationTypeGroupId);
        dest.writeStringArray(filterOptions);
    }

    /**
     * createFromParcel routes to the private Parcel constructor, and newArray returns a typed
     * array of nulls.
     */
    public static final Creator<SProductCustomizationType> CREATOR = new Creator<SProductCustomizationType>() {
        @Override
        public SProductCustomizationType createFromParcel(Parcel in) {
            return new SProductCustomizationType(in);
        }

        @Override
        public SProductCustomizationType[] newArray(int size) {
            return new SProductCustomizationType[size];
        }
    };
}
