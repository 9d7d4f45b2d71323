/*
 * Holds one menu category and its product list as a mutable record, made Parcelable so a category
 * and its products travel between screens in a single Parcel. writeToParcel and the Parcel
 * constructor share one layout: id, six strings, brand_id, three flag bytes, then the products as
 * a typed list. Each product is written by its own writeToParcel and read back through
 * SProduct.CREATOR, so SProduct's layout sits nested inside this one. Any copy rebuilt from a
 * Parcel has superSaverAction null.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;
import com.galtatia.models.outlet.SuperSaverAction;
import java.util.List;

/**
 * A menu category of the structured outlet with its products. path is the category's sitemap
 * path; a category that is not saleable or is subscribable opens differently. Like
 * Outlet.Banner, superSaverAction is not written to the Parcel.
 */
public class SCategory implements Parcelable {

    private int id;
    private String code;
    private String name;
    private String label;
    private String desc;
    private String image;
    private String path;
    private int brand_id;
    private boolean active;
    private boolean saleable;
    private boolean is_subscribable;
    /**
     * Held by reference, since getProducts and setProducts hand over the same list object. Edits
     * made through either are seen by every holder.
     */
    private List<SProduct> products;
    private SuperSaverAction superSaverAction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public void setPath(String path) {
        this.path = path;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isSaleable() {
        return saleable;
    }

    public void setSaleable(boolean saleable) {
        this.saleable = saleable;
    }

    public boolean isIs_subscribable() {
        return is_subscribable;
    }

    public void setIs_subscribable(boolean is_subscribable) {
        this.is_subscribable = is_subscribable;
    }

    public List<SProduct> getProducts() {
        return products;
    }

    public void setProducts(List<SProduct> products) {
        this.products = products;
    }

    public SuperSaverAction getSuperSaverAction() {
        return superSaverAction;
    }

    public void setSuperSaverAction(SuperSaverAction superSaverAction) {
        this.superSaverAction = superSaverAction;
    }

    public SCategory() {
    }

    protected SCategory(Parcel in) {
        id = in.readInt();
        code = in.readString();
        name = in.readString();
        label = in.readString();
        desc = in.readString();
        image = in.readString();
        path = in.readString();
        brand_id = in.readInt();
        // Each boolean travels as one byte. writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        active = in.readByte() != 0;
        saleable = in.readByte() != 0;
        is_subscribable = in.readByte() != 0;
        // Returns null when writeTypedList was given a null list, so products may come back null
        // rather than empty.
        products = in.createTypedArrayList(SProduct.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This layout must match the Parcel constructor field for field; a mismatch shifts every
        // later value instead of failing.
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(desc);
        dest.writeString(image);
        dest.writeString(path);
        dest.writeInt(brand_id);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (saleable ? 1 : 0));
        dest.writeByte((byte) (is_subscribable ? 1 : 0));
        dest.writeTypedList(products);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are inside.
        return 0;
    }

    /**
     * Found by name whenever a Parcel holds an SCategory, including when one sits inside another
     * typed list.
     */
    public static final Creator<SCategory> CREATOR = new Creator<SCategory>() {
        @Override
        public SCategory createFromParcel(Parcel in) {
            return new SCategory(in);
        }

        @Override
        public SCategory[] newArray(int size) {
            return new SCategory[size];
        }
    };
}
