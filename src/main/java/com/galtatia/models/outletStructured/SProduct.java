/*
 * Holds one product entry with its flags, prices, sizes and selected group customizations, and
 * moves it between Android components through Parcelable. Values arrive either through the public
 * constructor plus setters, or through the private Parcel constructor that CREATOR calls. They
 * leave through writeToParcel, which must write fields in exactly the order the Parcel constructor
 * reads them. Nested sizes and customizations are flattened by their own CREATORs. Equality and
 * hashing look only at id, and clone gives a shallow copy.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.getCart.UnAvailableItems;

import java.util.ArrayList;
import java.util.List;

public class SProduct implements Parcelable, Cloneable{

    /**
     * Starts at 99 for objects made with new; the Parcel constructor overwrites it with whatever
     * value was written.
     */
    private int max_qty = 99;
    /**
     * Not written by writeToParcel, so a copy rebuilt from a Parcel has it null.
     */
    private String item_type;
    private String t;
    private String oft;
    private int id;
    private int c_id;
    private String name;
    private String code;
    private boolean veg;
    private String desc;
    private String image;
    private String[] tags;
    private int price;
    private int quantity;
    private String label;
    private List<SProductSize> productSizes;
    private boolean dflt;
    private boolean open;
    private boolean active;
    private boolean preorder_available;
    private boolean sold_out;
    private boolean is_mojo_pizza;
    private boolean upsell;
    private String subcategory;
    /**
     * Like item_type, value and is_favourite, left out of writeToParcel; after a Parcel round trip
     * it is null.
     */
    private UnAvailableItems unavailable_items;
    /**
     * Not parcelled; a copy rebuilt from a Parcel has it 0.
     */
    private float value;
    /**
     * Not parcelled; a copy rebuilt from a Parcel has it false.
     */
    private boolean is_favourite;
    private boolean s_item;
    private boolean currentPassApplicable;
    private String comparableIds;
    private String remark;
    private int menu_id;
    private int outlet_id;
    private String productType;
    private int brand_id;
    private String brand_name;
    private boolean trial;
    private boolean dfltProduct;
    private boolean g_ct;
    private List<ProductGroupCustomization> groupSelectedCustomizations;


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

    public int getMax_qty() {
        return max_qty;
    }

    public void setMax_qty(int max_qty) {
        this.max_qty = max_qty;
    }

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    /**
     * Replaces a null with an empty string and stores it, so callers never get null. Once this has
     * run, a later writeToParcel writes "" instead of null.
     */
    public String getComparableIds() {
        if(comparableIds==null)
            comparableIds = "";
        return comparableIds;
    }

    public void setComparableIds(String comparableIds) {
        this.comparableIds = comparableIds;
    }

    public boolean isDflt() {
        return dflt;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark(){ return remark; }

    public void setDflt(boolean dflt) {
        this.dflt = dflt;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPreorder_available() {
        return preorder_available;
    }

    public void setPreorder_available(boolean preorder_available) {
        this.preorder_available = preorder_available;
    }

    public boolean isSold_out() {
        return sold_out;
    }

    public void setSold_out(boolean sold_out) {
        this.sold_out = sold_out;
    }

    public boolean is_mojo_pizza() {
        return is_mojo_pizza;
    }

    public void setIs_mojo_pizza(boolean is_mojo_pizza) {
        this.is_mojo_pizza = is_mojo_pizza;
    }

    public boolean isUpsell() {
        return upsell;
    }

    public void setUpsell(boolean upsell) {
        this.upsell = upsell;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public int getOutlet_id() {
        return outlet_id;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public void setOutlet_id(int outlet_id) {
        this.outlet_id = outlet_id;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The cast requires the stored list to be an ArrayList or null. A different List type passed
     * to setProductSizes makes this throw ClassCastException. Lists built by the Parcel
     * constructor are ArrayLists, so they pass the cast.
     */
    public ArrayList<SProductSize> getProductSizes() {
        return (ArrayList<SProductSize>)productSizes;
    }

    public void setProductSizes(List<SProductSize> productSizes) {
        this.productSizes = productSizes;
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
        return veg;
    }

    public void setVeg(boolean veg) {
        this.veg = veg;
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

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public UnAvailableItems getUnavailable_items() {
        return unavailable_items;
    }

    public void setUnavailable_items(UnAvailableItems unavailable_items) {
        this.unavailable_items = unavailable_items;
    }

    public boolean is_favourite() {
        return is_favourite;
    }

    public void setIs_favourite(boolean is_favourite) {
        this.is_favourite = is_favourite;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public boolean isS_item() {
        return s_item;
    }

    public void setS_item(boolean s_item) {
        this.s_item = s_item;
    }

    public boolean isCurrentPassApplicable() {
        return currentPassApplicable;
    }

    public void setCurrentPassApplicable(boolean currentPassApplicable) {
        this.currentPassApplicable = currentPassApplicable;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public boolean isTrial() {
        return trial;
    }

    public void setTrial(boolean trial) {
        this.trial = trial;
    }

    public boolean isDfltProduct() {
        return dfltProduct;
    }

    public void setDfltProduct(boolean dfltProduct) {
        this.dfltProduct = dfltProduct;
    }

    public boolean isG_ct() {
        return g_ct;
    }

    public void setG_ct(boolean g_ct) {
        this.g_ct = g_ct;
    }

    public List<ProductGroupCustomization> getGroupSelectedCustomizations() {
        return groupSelectedCustomizations;
    }

    public void setGroupSelectedCustomizations(List<ProductGroupCustomization> groupSelectedCustomizations) {
        this.groupSelectedCustomizations = groupSelectedCustomizations;
    }

    /**
     * image starts as an empty string rather than null; the other assignments repeat Java's zero
     * and false defaults, and max_qty keeps its initial 99.
     */
    public SProduct() {
        quantity = 0;
        preorder_available = false;
        sold_out = false;
        upsell = false;
        is_mojo_pizza = false;
        image = "";
        is_favourite = false;
        value = 0;
        s_item = false;
        currentPassApplicable = false;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. A Parcel carries no field names,
     * so adding or moving a field on one side without the other shifts every later read. The
     * public constructor does not run here, so image is whatever was written, possibly null.
     */
    private SProduct(Parcel in) {
        id = in.readInt();
        c_id = in.readInt();
        max_qty = in.readInt();
        name = in.readString();
        code = in.readString();
        subcategory = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        veg = in.readByte() != 0;
        dflt = in.readByte() != 0;
        open = in.readByte() != 0;
        active = in.readByte() != 0;
        preorder_available = in.readByte() != 0;
        sold_out = in.readByte() != 0;
        is_mojo_pizza = in.readByte() != 0;
        upsell = in.readByte() != 0;
        s_item = in.readByte() != 0;
        currentPassApplicable = in.readByte() != 0;
        desc = in.readString();
        image = in.readString();
        label = in.readString();
        comparableIds = in.readString();
        productType = in.readString();
        remark = in.readString();
        // createStringArray returns null when writeStringArray was given a null array, so null
        // tags survive the trip as null.
        tags = in.createStringArray();
        price = in.readInt();
        quantity = in.readInt();
        menu_id = in.readInt();
        outlet_id = in.readInt();
        brand_id = in.readInt();
        brand_name = in.readString();
        trial = in.readByte() != 0;
        dfltProduct = in.readByte() != 0;
        g_ct = in.readByte() != 0;
        // Fresh ArrayLists are filled by readTypedList using each element type's CREATOR. Both
        // lists are therefore non-null ArrayLists after unparcelling, which keeps the cast in
        // getProductSizes valid.
        productSizes = new ArrayList<>();
        in.readTypedList(productSizes, SProductSize.CREATOR);
        groupSelectedCustomizations = new ArrayList<>();
        in.readTypedList(groupSelectedCustomizations,ProductGroupCustomization.CREATOR);
        t = in.readString();
        oft = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(c_id);
        dest.writeInt(max_qty);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(subcategory);
        dest.writeByte((byte)(veg ? 1 : 0));
        dest.writeByte((byte)(dflt ? 1 : 0));
        dest.writeByte((byte)(open ? 1 : 0));
        dest.writeByte((byte)(active ? 1 : 0));
        dest.writeByte((byte)(preorder_available ? 1 : 0));
        dest.writeByte((byte)(sold_out ? 1 : 0));
        dest.writeByte((byte)(is_mojo_pizza ? 1 : 0));
        dest.writeByte((byte)(upsell ? 1 : 0));
        dest.writeByte((byte)(s_item ? 1 : 0));
        dest.writeByte((byte)(currentPassApplicable ? 1 : 0));
        dest.writeString(desc);
        dest.writeString(image);
        dest.writeString(label);
        dest.writeString(comparableIds);
        dest.writeString(productType);
        dest.writeString(remark);
        dest.writeStringArray(tags);
        dest.writeInt(price);
        dest.writeInt(quantity);
        dest.writeInt(menu_id);
        dest.writeInt(outlet_id);
        dest.writeInt(brand_id);
        dest.writeString(brand_name);
        dest.writeByte((byte)(trial ? 1 : 0));
        dest.writeByte((byte)(dfltProduct ? 1 : 0));
        dest.writeByte((byte)(g_ct ? 1 : 0));
        // Each SProductSize and ProductGroupCustomization writes itself; the matching reads are
        // the readTypedList calls with their CREATORs.
        dest.writeTypedList(productSizes);
        dest.writeTypedList(groupSelectedCustomizations);
        dest.writeString(t);
        dest.writeString(oft);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SProduct product = (SProduct) o;

        if (this.id != product.id)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Returns id itself, which keeps it consistent with equals: id 42 hashes to 42.
        return id;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Required by Parcelable: createFromParcel routes to the private Parcel constructor, and
     * newArray returns a typed array of nulls.
     */
    public static final Parcelable.Creator<SProduct> CREATOR = new Parcelable.Creator<SProduct>() {
        @Override
        public SProduct createFromParcel(Parcel in) {
            return new SProduct(in);
        }

        @Override
        public SProduct[] newArray(int size) {
            return new SProduct[size];
        }
    };
}
