/*
 * Mutable model of one outlet: scalar settings, lists of categories, memberships, timings, banners
 * and customization type groups, and Integer-keyed maps to categories, products, product sizes and
 * customizations. Accessors store and return the given references without copying, so a list or
 * map obtained from a getter is the outlet's own and edits to it change this object. Parcelable
 * support pairs writeToParcel with the protected Parcel constructor, reached through CREATOR: the
 * constructor reads values back in exactly the order they were written, so any change to one must
 * be mirrored in the other at the same position.
 */
package com.galtatia.models.outletStructured;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.Banners;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.DeliveryCharge;
import com.galtatia.models.outlet.FreebieDetails;
import com.galtatia.models.outlet.ItemDiscountInfo;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.OutletTimings;
import com.galtatia.models.outlet.SamplingDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SOutlet implements Parcelable {
    /**
     * Keyed by String rather than by Integer like the other maps, each key mapping to a list of
     * ItemDiscountInfo; it is only set and read through its accessors.
     */
    private HashMap<String, List<ItemDiscountInfo>> product_t_config;
    private int id;
    private int menu_id;
    private String name;
    private String code;
    private String agent_id;
    private String service_type;
    private String membership_layout;
    private String desc;
    private boolean oa;
    private boolean active;
    private List<SCategory> categories;
    private List<Membership> memberships;
    private Membership membership;
    private List<OutletTimings> outlet_timings;
    private List<SBanner> banners;
    private List<SCustomizationTypeGroup> customizationTypeGroups;
    private Banners cctBanners;
    private boolean dflt;
    /**
     * May be null; writeIntArray and createIntArray carry a null array across a parcel as null
     * rather than as an empty array.
     */
    private int[] layouts;
    private boolean open;
    private boolean preorder_available;
    private int brand_id;
    private String brand_name;
    /**
     * Boxed so it can hold three states, null, true and false, which the parcel code encodes in
     * one byte so all three survive a round trip.
     */
    private Boolean distinct_menus;
    private DeliveryCharge delivery_charges;
    private SamplingDetails sampling_details;
    private FreebieDetails freebie_details;
    private int interval;
    private Meta meta;

    public SOutlet() {
    }

    /**
     * Returns the stored map itself, which is null on an object built with the no-argument
     * constructor until setCategoryMap is called.
     */
    public HashMap<Integer, SCategory> getCategoryMap() {
        return categoryMap;
    }

    public void setCategoryMap(HashMap<Integer, SCategory> categoryMap) {
        this.categoryMap = categoryMap;
    }

    /**
     * Integer-keyed lookup of SCategory values, kept apart from the categories list; nothing in
     * this class keeps the two in step.
     */
    private HashMap<Integer, SCategory> categoryMap;

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public HashMap<Integer, SProduct> getProductMap() {
        return productMap;
    }

    public void setProductMap(HashMap<Integer, SProduct> productMap) {
        this.productMap = productMap;
    }

    /**
     * productMap, passProductMap, samplingProductMap, freeBieProductMap and upsellProductMap share
     * one type but are separate maps, each with its own slot in the parcel, so the same key may
     * appear in more than one of them.
     */
    private HashMap<Integer, SProduct> productMap;
    private HashMap<Integer, SProduct> passProductMap;

    public HashMap<Integer, SProduct> getPassProductMap() {
        return passProductMap;
    }
    public void setPassProductMap(HashMap<Integer, SProduct> passProductMap) {
        this.passProductMap = passProductMap;
    }

    private HashMap<Integer, SProduct> samplingProductMap;

    public HashMap<Integer, SProduct> getSamplingProductMap() {
        return samplingProductMap;
    }

    public void setSamplingProductMap(HashMap<Integer, SProduct> samplingProductMap) {
        this.samplingProductMap = samplingProductMap;
    }

    private HashMap<Integer, SProduct> freeBieProductMap;

    public HashMap<Integer, SProduct> getFreeBieProductMap() {
        return freeBieProductMap;
    }

    public void setFreeBieProductMap(HashMap<Integer, SProduct> freeBieProductMap) {
        this.freeBieProductMap = freeBieProductMap;
    }

    private HashMap<Integer, SProduct> upsellProductMap;

    /**
     * Keyed by Integer like the product maps but holding SProductSize values, and written and read
     * in its own slot after upsellProductMap.
     */
    private HashMap<Integer, SProductSize> productSizeMap;

    public HashMap<Integer, SProductSize> getProductSizeMap() {
        return productSizeMap;
    }

    public void setProductSizeMap(HashMap<Integer, SProductSize> productSizeMap) {
        this.productSizeMap = productSizeMap;
    }

    private HashMap<Integer, SProductCustomizationType> productCustomizationTypeMap;

    public HashMap<Integer, SProductCustomizationType> getProductCustomizationTypeMap() {
        return productCustomizationTypeMap;
    }

    public void setProductCustomizationTypeMap(HashMap<Integer, SProductCustomizationType> productCustomizationTypeMap) {
        this.productCustomizationTypeMap = productCustomizationTypeMap;
    }

    private HashMap<Integer, SProductCustomization> productCustomizationMap;

    public HashMap<Integer, SProductCustomization> getProductCustomizationMap() {
        return productCustomizationMap;
    }

    public void setProductCustomizationMap(HashMap<Integer, SProductCustomization> productCustomizationMap) {
        this.productCustomizationMap = productCustomizationMap;
    }

    public List<SBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<SBanner> banners) {
        this.banners = banners;
    }

    public Banners getCctBanners() {
        return cctBanners;
    }

    public void setCctBanners(Banners cctBanners) {
        this.cctBanners = cctBanners;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public int[] getLayouts() {
        return layouts;
    }

    public void setLayouts(int[] layouts) {
        this.layouts = layouts;
    }

    public boolean isDflt() {
        return dflt;
    }

    public void setDflt(boolean dflt) {
        this.dflt = dflt;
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

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public boolean isOa() {
        return oa;
    }

    public void setOa(boolean oa) {
        this.oa = oa;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<SCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<SCategory> categories) {
        this.categories = categories;
    }

    public List<Membership> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<Membership> memberships) {
        this.memberships = memberships;
    }

    public List<OutletTimings> getOutlet_timings() {
        return outlet_timings;
    }

    public void setOutlet_timings(List<OutletTimings> outlet_timings) {
        this.outlet_timings = outlet_timings;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isPreorder_available() {
        return preorder_available;
    }

    public void setPreorder_available(boolean preorder_available) {
        this.preorder_available = preorder_available;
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

    public String getMembership_layout() {
        return membership_layout;
    }

    public void setMembership_layout(String membership_layout) {
        this.membership_layout = membership_layout;
    }

    public SamplingDetails getSampling_details() {
        return sampling_details;
    }

    public void setSampling_details(SamplingDetails sampling_details) {
        this.sampling_details = sampling_details;
    }

    public Membership getMembership() {
        return membership;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    public List<SCustomizationTypeGroup> getCustomizationTypeGroups() {
        return customizationTypeGroups;
    }

    public void setCustomizationTypeGroups(List<SCustomizationTypeGroup> customizationTypeGroups) {
        this.customizationTypeGroups = customizationTypeGroups;
    }

    public HashMap<Integer, SProduct> getUpsellProductMap() {
        return upsellProductMap;
    }

    public void setUpsellProductMap(HashMap<Integer, SProduct> upsellProductMap) {
        this.upsellProductMap = upsellProductMap;
    }

    /**
     * May return null, so unboxing the result directly, for example in an if condition, throws
     * NullPointerException when no value was set.
     */
    public Boolean getDistinct_menus() {
        return distinct_menus;
    }

    public void setDistinct_menus(Boolean distinct_menus) {
        this.distinct_menus = distinct_menus;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public HashMap<String, List<ItemDiscountInfo>> getProduct_t_config() {
        return product_t_config;
    }

    public void setProduct_t_config(HashMap<String, List<ItemDiscountInfo>> product_t_config) {
        this.product_t_config = product_t_config;
    }


    public DeliveryCharge getDelivery_charges() {
        return delivery_charges;
    }

    public void setDelivery_charges(DeliveryCharge delivery_charges) {
        this.delivery_charges = delivery_charges;
    }

    public FreebieDetails getFreebie_details() {
        return freebie_details;
    }

    public void setFreebie_details(FreebieDetails freebie_details) {
        this.freebie_details = freebie_details;
    }

    @Override
    public int describeContents() {
        // Zero means the written contents carry no file descriptors needing special handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel format: the Parcel constructor reads id first, then menu_id
        // and so on, so reordering or inserting a line here without the same change there shifts
        // every later read onto the wrong value.
        dest.writeInt(this.id);
        dest.writeInt(this.menu_id);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.agent_id);
        dest.writeString(this.service_type);
        // Booleans go out as one byte each, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.oa ? (byte) 1 : (byte) 0);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        // writeTypedList writes the list size, or -1 for a null list, then each element through
        // its own writeToParcel; the reader must use the matching CREATOR for each list.
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.memberships);
        dest.writeTypedList(this.outlet_timings);
        dest.writeTypedList(this.banners);
        dest.writeByte(this.dflt ? (byte) 1 : (byte) 0);
        dest.writeIntArray(this.layouts);
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
        dest.writeByte(this.preorder_available ? (byte) 1 : (byte) 0);
        dest.writeInt(this.brand_id);
        dest.writeString(this.brand_name);
        dest.writeString(this.membership_layout);
        // writeMap writes the entry count and then each key and value in turn; the nine maps are
        // written in a fixed sequence that the constructor repeats.
        dest.writeMap(this.categoryMap);
        dest.writeMap(this.productMap);
        dest.writeMap(this.passProductMap);
        dest.writeMap(this.freeBieProductMap);
        dest.writeMap(this.samplingProductMap);
        dest.writeMap(this.upsellProductMap);
        dest.writeMap(this.productSizeMap);
        dest.writeMap(this.productCustomizationTypeMap);
        dest.writeMap(this.productCustomizationMap);
        dest.writeTypedList(this.customizationTypeGroups);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (this.distinct_menus == null ? 0 : this.distinct_menus ? 1 : 2));
        // desc is the last value written, so a field added after it must also be read after desc
        // in the constructor.
        dest.writeString(this.desc);
    }

    protected SOutlet(Parcel in) {
        // Reads mirror writeToParcel value for value; a mismatch in type or position can fill
        // later fields with the wrong data.
        this.id = in.readInt();
        this.menu_id = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.agent_id = in.readString();
        this.service_type = in.readString();
        this.oa = in.readByte() != 0;
        this.active = in.readByte() != 0;
        // Each list is assigned a fresh ArrayList before it is filled, so after unparcelling the
        // list fields are non-null, and a list that was null when written comes back empty.
        in.readTypedList(this.categories = new ArrayList<>(), SCategory.CREATOR);
        in.readTypedList(this.memberships = new ArrayList<>(), Membership.CREATOR);
        in.readTypedList(this.outlet_timings = new ArrayList<>(), OutletTimings.CREATOR);
        in.readTypedList(this.banners = new ArrayList<>(), SBanner.CREATOR);
        this.dflt = in.readByte() != 0;
        this.layouts = in.createIntArray();
        this.open = in.readByte() != 0;
        this.preorder_available = in.readByte() != 0;
        this.brand_id = in.readInt();
        this.brand_name = in.readString();
        this.membership_layout = in.readString();
        // The class loader lets readMap instantiate map values of that type; each map is also
        // assigned a fresh HashMap first, so map fields are non-null after this constructor even
        // if null was written.
        in.readMap(this.categoryMap = new HashMap<>(), SCategory.class.getClassLoader());
        in.readMap(this.productMap = new HashMap<>(), SProduct.class.getClassLoader());
        in.readMap(this.passProductMap = new HashMap<>(), SProduct.class.getClassLoader());
        in.readMap(this.freeBieProductMap = new HashMap<>(), SProduct.class.getClassLoader());
        in.readMap(this.samplingProductMap = new HashMap<>(), SProduct.class.getClassLoader());
        in.readMap(this.upsellProductMap = new HashMap<>(), SProduct.class.getClassLoader());
        in.readMap(this.productSizeMap = new HashMap<>(), SProductSize.class.getClassLoader());
        in.readMap(this.productCustomizationTypeMap = new HashMap<>(), SProductCustomizationType.class.getClassLoader());
        in.readMap(this.productCustomizationMap = new HashMap<>(), SProductCustomization.class.getClassLoader());
        in.readTypedList(this.customizationTypeGroups = new ArrayList<>(), SCustomizationTypeGroup.CREATOR);
        byte tmpDistinct_menus = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
        // false; for example a written false arrives as 2, fails the == 1 test and yields
        // Boolean.FALSE.
        this.distinct_menus = tmpDistinct_menus == 0 ? null : tmpDistinct_menus == 1;
        this.desc = in.readString();
    }

    /**
     * The framework calls createFromParcel to rebuild a single outlet and newArray to size arrays
     * of outlets; the field must stay public, static and named CREATOR to be found.
     */
    public static final Creator<SOutlet> CREATOR = new Creator<SOutlet>() {
        @Override
        public SOutlet createFromParcel(Parcel source) {
            return new SOutlet(source);
        }

        @Override
        public SOutlet[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new SOutlet[size];
        }
    };

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
