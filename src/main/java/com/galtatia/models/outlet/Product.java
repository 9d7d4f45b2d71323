/*
 * Holds one product record as mutable fields and moves it between Android components by flattening
 * it into a Parcel and rebuilding it through CREATOR. writeToParcel and the private Parcel
 * constructor form a pair: a Parcel carries no field names, so both must handle the fields in
 * exactly the same order and with the same types. Several flags are kept as raw bytes and turned
 * into booleans by their getters. sold_out and is_mojo_pizza are real booleans that are packed to
 * a byte only inside the parcel.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

public class Product implements Parcelable {

    private int id;
    private int c_id;
    private int seq;
    private String name;
    private String code;
    /**
     * Raw byte flag: isVeg is true only for exactly 1, so 0, 2 or -1 all read as false. upsell,
     * s_item and g_ct follow the same rule through their getters.
     */
    private byte veg;
    private boolean sold_out = false;
    private byte upsell;
    private boolean is_mojo_pizza = false;
    private byte s_item;
    private String desc;
    private String image = "";
    private String label;
    private String[] tag_list;
    private int price;
    private int max_qty = 99;
    private String subcategory_name;
    private String t;
    private String oft;
    private byte g_ct;

    /**
     * The defaults of false for sold_out, "" for image and 99 for max_qty hold only for objects
     * built here. The Parcel constructor overwrites every field with whatever was written.
     */
    public Product() {

    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getOft() {
        return oft;
    }

    public void setOft(String oft) {
        this.oft = oft;
    }

    /**
     * Reads in the order writeToParcel wrote, with max_qty third, right after c_id, not in
     * declaration order. A new field needs its read and its write at the same position, or every
     * later value is shifted.
     */
    private Product(Parcel parcel) {
        id = parcel.readInt();
        c_id = parcel.readInt();
        max_qty = parcel.readInt();
        seq = parcel.readInt();
        name = parcel.readString();
        code = parcel.readString();
        veg = parcel.readByte();
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        sold_out = parcel.readByte() != 0;
        upsell = parcel.readByte();
        is_mojo_pizza = parcel.readByte() != 0;
        s_item = parcel.readByte();
        desc = parcel.readString();
        image = parcel.readString();
        label = parcel.readString();
        tag_list = parcel.createStringArray();
        price = parcel.readInt();
        subcategory_name = parcel.readString();
        t = parcel.readString();
        oft = parcel.readString();
        g_ct = parcel.readByte();
    }

    /**
     * Parcelable lookup needs this static CREATOR. createFromParcel delegates to the private
     * constructor, and newArray only allocates an array of the requested size with every slot
     * null.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };


    public int getMax_qty() {
        return max_qty;
    }

    public void setMax_qty(int max_qty) {
        this.max_qty = max_qty;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setSubcategory(String subcategory_name) {
        this.subcategory_name = subcategory_name;
    }

    public String getSubcategory() {
        return subcategory_name;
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

    public boolean isVeg() {
        return veg == 1;
    }

    public void setVeg(byte veg) {
        this.veg = veg;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public boolean isUpsell() {
        return upsell == 1;
    }

    public void setUpsell(byte upsell) {
        this.upsell = upsell;
    }

    public boolean is_mojo_pizza() {
        return is_mojo_pizza;
    }

    public void setIs_mojo_pizza(boolean is_mojo_pizza) {
        this.is_mojo_pizza = is_mojo_pizza;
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

    /**
     * Returns the stored array itself, so a caller that changes its elements also changes this
     * product.
     */
    public String[] getTags() {
        return tag_list;
    }

    public void setTags(String[] tag_list) {
        this.tag_list = tag_list;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isS_item() {
        return s_item == 1;
    }

    public void setS_item(byte s_item) {
        this.s_item = s_item;
    }

    public boolean isG_ct() {
        return g_ct == 1;
    }

    public void setG_ct(byte g_ct) {
        this.g_ct = g_ct;
    }


    /**
     * Writes max_qty before seq and packs the two booleans to 1 or 0. The four raw flag bytes are
     * written unchanged, so a value of 2 survives the round trip and still reads as false in its
     * getter.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(c_id);
        dest.writeInt(max_qty);
        dest.writeInt(seq);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeByte(veg);
        dest.writeByte((byte) (sold_out ? 1 : 0));
        dest.writeByte(upsell);
        dest.writeByte((byte) (is_mojo_pizza ? 1 : 0));
        dest.writeByte(s_item);
        dest.writeString(desc);
        dest.writeString(image);
        dest.writeString(label);
        dest.writeStringArray(tag_list);
        dest.writeInt(price);
        dest.writeString(subcategory_name);
        dest.writeString(t);
        dest.writeString(oft);
        dest.writeByte(g_ct);
    }

    /**
     * 0 means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
