/*
 * Holds a menu category that can cross Android Parcels. writeToParcel writes twelve fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 * superSaverAction has a getter and setter but is left out of both, so a Category rebuilt from a
 * Parcel has it null, and the receiver must set it again.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product category of the outlet menu as the server sends it. shape ("square" or "rectangle")
 * picks its image layout; image is set by the outlet parser. Like Outlet.Banner,
 * superSaverAction is not written to the Parcel.
 */
public class Category implements Parcelable {

    private int id;
    private String code;
    private String name;
    private String label;
    private String desc;
    private String image;
    private String path;
    private String shape;
    private int brand_id;
    private boolean active;
    private boolean saleable;
    private boolean is_subscribable;
    /**
     * Not parceled; after a Parcel round trip this reads null until setSuperSaverAction is called.
     */
    private SuperSaverAction superSaverAction;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPath() {
        return path;
    }

    public String getShape() {
        return shape;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSaleable() {
        return saleable;
    }

    public boolean isIs_subscribable() {
        return is_subscribable;
    }

    public SuperSaverAction getSuperSaverAction() {
        return superSaverAction;
    }

    public void setSuperSaverAction(SuperSaverAction superSaverAction) {
        this.superSaverAction = superSaverAction;
    }

    public Category() {
    }

    /**
     * Reads in writeToParcel's order; the ints, strings and three bytes must line up exactly,
     * since a Parcel keeps no field names.
     */
    protected Category(Parcel in) {
        id = in.readInt();
        code = in.readString();
        name = in.readString();
        label = in.readString();
        desc = in.readString();
        // The image set through setImage is parceled, so a receiver sees the built value rather
        // than rebuilding it.
        image = in.readString();
        path = in.readString();
        shape = in.readString();
        brand_id = in.readInt();
        // Each boolean comes back from one byte, with any nonzero byte taken as true.
        active = in.readByte() != 0;
        saleable = in.readByte() != 0;
        is_subscribable = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(desc);
        dest.writeString(image);
        dest.writeString(path);
        dest.writeString(shape);
        dest.writeInt(brand_id);
        // Written as 1 or 0 to match the byte reads in the Parcel constructor.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (saleable ? 1 : 0));
        dest.writeByte((byte) (is_subscribable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
