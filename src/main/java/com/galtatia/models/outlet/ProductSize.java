/*
 * Holds one product size that can cross Android Parcels. writeToParcel writes nineteen fields in a
 * fixed order, with prices as a nested Parcelable, and the Parcel constructor, reached through
 * CREATOR, reads them back in that order, so both lists must change together. Setters exist for
 * image, price, marked_price, sold_out, prices and menu_item_type, the values copied in from a
 * menu item; the rest are read-only. dflt and s_item are kept as raw bytes and become booleans
 * only through isDflt and isS_item.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A size of a product on the outlet menu ("product_sizes"). Price, stock, image and menu item type
 * are filled from the matching menu item by the outlet parser. dflt and s_item come as 0/1, as
 * in Product and ProductCustomization.
 */
public class ProductSize implements Parcelable {

    private int id;
    private int p_id;
    private int seq;
    private String name;
    private String code;
    private String label;
    private String desc;
    private String serves;
    private String image;
    private int price;
    private int marked_price;
    private boolean active;
    /**
     * Raw byte, not a boolean; only isDflt interprets it.
     */
    private byte dflt;
    private boolean sold_out;
    private byte s_item;
    private Prices prices;
    private int expiry;
    private int order_count;
    private String menu_item_type;

    public int getId() {
        return id;
    }

    public int getP_id() {
        return p_id;
    }

    public int getSeq() {
        return seq;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public String getDesc() {
        return desc;
    }

    public String getServes() {
        return serves;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMarked_price() {
        return marked_price;
    }

    public void setMarked_price(int marked_price) {
        this.marked_price = marked_price;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public Prices getPrices() {
        return prices;
    }

    public void setPrices(Prices prices) {
        this.prices = prices;
    }

    public int getExpiry() {
        return expiry;
    }

    public int getOrder_count() {
        return order_count;
    }

    public String getMenu_item_type() {
        return menu_item_type;
    }

    public void setMenu_item_type(String menu_item_type) {
        this.menu_item_type = menu_item_type;
    }

    public ProductSize() {
    }

    /**
     * Reads in writeToParcel's exact order; a Parcel keeps no names, so adding a field to only one
     * list would shift every value after it.
     */
    protected ProductSize(Parcel in) {
        id = in.readInt();
        p_id = in.readInt();
        seq = in.readInt();
        name = in.readString();
        code = in.readString();
        label = in.readString();
        desc = in.readString();
        serves = in.readString();
        image = in.readString();
        price = in.readInt();
        marked_price = in.readInt();
        active = in.readByte() != 0;
        // dflt and s_item are copied byte for byte, so a value such as 2 survives the round trip
        // even though isDflt treats it as false.
        dflt = in.readByte();
        sold_out = in.readByte() != 0;
        s_item = in.readByte();
        // Prices' class loader lets the Parcel find its CREATOR; a null prices reads back as null.
        prices = in.readParcelable(Prices.class.getClassLoader());
        expiry = in.readInt();
        order_count = in.readInt();
        menu_item_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(p_id);
        dest.writeInt(seq);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(desc);
        dest.writeString(serves);
        dest.writeString(image);
        dest.writeInt(price);
        dest.writeInt(marked_price);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte(dflt);
        dest.writeByte((byte) (sold_out ? 1 : 0));
        dest.writeByte(s_item);
        dest.writeParcelable(prices, flags);
        dest.writeInt(expiry);
        dest.writeInt(order_count);
        dest.writeString(menu_item_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductSize> CREATOR = new Creator<ProductSize>() {
        @Override
        public ProductSize createFromParcel(Parcel in) {
            return new ProductSize(in);
        }

        @Override
        public ProductSize[] newArray(int size) {
            return new ProductSize[size];
        }
    };

    /**
     * True only for exactly 1: a byte of 0 or 2 both give false, unlike the booleans read with !=
     * 0 in the Parcel constructor.
     */
    public boolean isDflt() {
        return dflt == 1;
    }

    /**
     * Same rule as isDflt: an s_item of 1 gives true, and any other value gives false.
     */
    public boolean isS_item() {
        return s_item == 1;
    }
}
