/*
 * Holds one size of a product, with its prices, stock flags, selection state and customization
 * types, and carries it between Android components as a Parcelable. writeToParcel writes the
 * fields in a fixed sequence. The private Parcel constructor, reached only through CREATOR, reads
 * them back in that same sequence, so the two must always change together. Booleans travel as
 * single bytes, the customization types as a typed list, and prices as a nested Parcelable.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.outlet.Prices;

import java.util.ArrayList;
import java.util.List;

public class SProductSize implements Parcelable {
    private int id;
    private int p_id;
    private String name;
    private String code;
    /**
     * Starts as an empty string rather than null, so an instance built with the no-arg constructor
     * has an image value until setImage or unparcelling replaces it.
     */
    private String image= "";
    private boolean active;
    private boolean sold_out;
    private int price;
    /**
     * The capitalised name differs from the setter's parameter, which is why setMarked_price can
     * assign it without this.
     */
    private int Marked_price;
    private String serves;

    private String desc;
    /**
     * The selection flag is parcelled along with the data, so a selection survives a parcel round
     * trip.
     */
    private boolean isSelected = false;
    private boolean s_item = false; // default case : non-s-item
    private List<SProductCustomizationType> productCustomizationTypes;


    /**
     * The value is kept as the string "true" rather than a boolean and is parcelled as a string.
     */
    private String extras = "true";

    private String customizationIds;
    private String label;
    private boolean dflt;
    private Prices prices;
    private int expiry;
    private int order_count;
    private String menu_item_type;

    public SProductSize(){

    }
    /**
     * Reads fields in exactly the order writeToParcel writes them. The five flag bytes come as
     * active, sold_out, dflt, isSelected, s_item, and any nonzero byte reads as true.
     */
    private SProductSize(Parcel in) {
        id = in.readInt();
        p_id = in.readInt();
        name = in.readString();
        code = in.readString();
        image = in.readString();
        active = in.readByte() != 0;
        sold_out = in.readByte() != 0;
        dflt = in.readByte() != 0;
        isSelected = in.readByte() != 0;
        s_item = in.readByte() != 0;
        price = in.readInt();
        Marked_price = in.readInt();
        serves = in.readString();
        desc = in.readString();
        label = in.readString();
        // The list is created first because readTypedList fills an existing list rather than
        // returning a new one. Each entry is rebuilt by SProductCustomizationType.CREATOR.
        productCustomizationTypes= new ArrayList<>();
        in.readTypedList(productCustomizationTypes, SProductCustomizationType.CREATOR);
        extras = in.readString();
        // The Prices class loader is passed so the nested Parcelable's class can be resolved while
        // reading.
        prices = in.readParcelable(Prices.class.getClassLoader());
        expiry = in.readInt();
        order_count = in.readInt();
        menu_item_type = in.readString();
    }

    public String getServes() {
        return serves;
    }

    public void setServes(String serves) {
        this.serves = serves;
    }

    public boolean isDflt() {
        return dflt;
    }

    public void setDflt(boolean dflt) {
        this.dflt = dflt;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the private constructor, and newArray only allocates an empty array of the requested
     * length.
     */
    public static final Creator<SProductSize> CREATOR = new Creator<SProductSize>() {
        @Override
        public SProductSize createFromParcel(Parcel in) {
            return new SProductSize(in);
        }

        @Override
        public SProductSize[] newArray(int size) {
            return new SProductSize[size];
        }
    };

    /**
     * Returns the stored list instance itself, cast to ArrayList, so changes made through it
     * change this size's list.
     */
    public ArrayList<SProductCustomizationType> getProductCustomizationTypes() {
        return (ArrayList<SProductCustomizationType>) productCustomizationTypes;
    }

    public void setProductCustomizationTypes(List<SProductCustomizationType> productCustomizationTypes) {
        this.productCustomizationTypes = productCustomizationTypes;
    }


    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getP_id() {
        return p_id;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getMarked_price() {
        return Marked_price;
    }

    public void setMarked_price(int marked_price) {
        Marked_price = marked_price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * setSelected below forwards here, so both setters write the same flag that isSelected reads.
     */
    public void setIsSelected(boolean t){
        this.isSelected = t;
    }
    public boolean isSelected(){
        return  isSelected;
    }
    public void setSelected(boolean t){
        setIsSelected(t);
    }
    public boolean isS_item() {
        return s_item;
    }

    public void setS_item(boolean s_item) {
        this.s_item = s_item;
    }

    public void setCustomizationIds(String customizationIds){
        this.customizationIds = customizationIds;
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

    public void setExpiry(int expiry) {
        this.expiry = expiry;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public String getCustomizationIds() {
        return customizationIds;
    }

    public String getMenu_item_type() {
        return menu_item_type;
    }

    public void setMenu_item_type(String menu_item_type) {
        this.menu_item_type = menu_item_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(p_id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(image);
        // Each boolean takes one byte, 1 for true and 0 for false. For example, active true and
        // sold_out false give the bytes 1 then 0.
        dest.writeByte((byte) (active?1:0));
        dest.writeByte((byte) (sold_out?1:0));
        dest.writeByte((byte) (dflt?1:0));
        dest.writeByte((byte) (isSelected?1:0));
        dest.writeByte((byte) (s_item?1:0));
        dest.writeInt(price);
        dest.writeInt(Marked_price);
        dest.writeString(serves);
        dest.writeString(desc);
        dest.writeString(label);
        // writeTypedList writes the element count and then each element. A null list is written
        // with a count of -1, and the Parcel constructor turns that into an empty ArrayList, not
        // null.
        dest.writeTypedList(productCustomizationTypes);
        dest.writeString(extras);
        // writeParcelable records the class name ahead of the contents so readParcelable can find
        // the type. A null prices is written as null and read back as null.
        dest.writeParcelable(prices, 0);
        dest.writeInt(expiry);
        dest.writeInt(order_count);
        dest.writeString(menu_item_type);
    }
}
