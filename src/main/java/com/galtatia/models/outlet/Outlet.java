/*
 * Holds one outlet's settings and menu data as plain fields with getters and setters, and lets an
 * Outlet be handed between Android components by flattening it into a Parcel and rebuilding it.
 * writeToParcel and the Parcel constructor work as a pair. Both walk the same fields in the same
 * order, because a Parcel is read back by position, not by name. CREATOR is the hook Android uses
 * to rebuild single instances and arrays. The nested Banner class follows the same pattern for one
 * banner entry.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;

/**
 * Setters store the given reference as is and getters return it unchanged, so lists, arrays and
 * maps are shared with callers, and changing a returned list changes this outlet.
 */
public class Outlet implements Parcelable {

    private int id;

    private String name;

    private String code;

    private boolean active;

    /**
     * May be null: nothing here assigns a default, and a null list written to the Parcel comes
     * back as null, not as an empty list.
     */
    private List<Membership> memberships ;

    /**
     * Starts null. writeParcelable records a null marker for it and readParcelable returns null
     * from that marker, so a null value survives a round trip.
     */
    private Membership membership = null;

    private List<Category> product_categories;

    private List<ProductCustomizationType> product_customization_types ;

    private List<ProductCustomization> product_customizations;

    private List<Product> products;

    private List<ProductSize> product_sizes;

    private List<CustomizationTypeGroup> ct_groups;

    private boolean dflt;

    private int menu_id;

    private String opens_at ;

    /**
     * Starts at 99 under either constructor, but the Parcel constructor then overwrites it with
     * the written value, so 99 holds only for an Outlet built with the no-arg constructor and
     * never set.
     */
    private int max_item_quantity = 99;

    private int max_total_quantity = 99;

    private String industry_type_id ;

    private String address_id ;

    private List<OutletServiceType> outlet_service_types ;

    private List<OutletTimings> outlet_timings ;

    /**
     * Not written by writeToParcel, so an Outlet rebuilt from a Parcel has this as null whatever
     * the sender held.
     */
    private Announcements announcement ;

    /**
     * writeIntArray accepts null, and createIntArray returns null for it, so this can stay null
     * through a round trip.
     */
    private int layout[] ;

    private boolean open;

    /**
     * Defaults to false. Like every boolean here, it is carried as a single byte in the Parcel.
     */
    private boolean preorder_available = false;

    private int interval ;

    private List<MenuItem> menu_items ;

    private String excluded_payment_methods[] ;

    private String excluded_payment_options[] ;

    private int brand_id ;

    private String brand_name ;

    private boolean multi_brand_order_allowed ;


    private String membership_layout ;

    /**
     * Not carried through the Parcel, so a rebuilt Outlet has this as null.
     */
    private SamplingDetails sampling_details ;

    /**
     * Not carried through the Parcel, so a rebuilt Outlet has this as null.
     */
    private DeliveryCharge delivery_charges;

    /**
     * This map and the three maps below are not written to the Parcel, so a rebuilt Outlet has all
     * four as null.
     */
    private HashMap<String , SuperSaverAction> banner_actions ;

    private HashMap<String , SuperSaverAction> category_actions ;

    private HashMap<String , SuperSaverAction> membership_actions ;

    private HashMap<String , List<ItemDiscountInfo>> product_t_config ;

    private String agent_id;

    private String type_label ;

    private String type_desc ;

    private String service_type ;

    private boolean oa;

    /**
     * Boxed so it can hold three states: true, false and unset (null). The Parcel encoding keeps
     * all three apart.
     */
    private Boolean distinct_menus ;

    /**
     * Not carried through the Parcel, so a rebuilt Outlet has this as null.
     */
    private FreebieDetails freebie_details;

    public Outlet() {}

    /**
     * Rebuilds an Outlet from a Parcel filled by writeToParcel, reading each value in exactly the
     * order it was written. Adding, removing or reordering a read without the matching write
     * shifts every later value, giving wrong data or a runtime exception. Fields not read here
     * keep their initial values.
     */
    protected Outlet(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes for
        // each boolean.
        active = in.readByte() != 0;
        // createTypedArrayList builds each element through Membership.CREATOR and returns null
        // when a null list was written.
        memberships = in.createTypedArrayList(Membership.CREATOR);
        // readParcelable needs a class loader to find the CREATOR of the class name that
        // writeParcelable stored ahead of the object's data.
        membership = in.readParcelable(Membership.class.getClassLoader());
        product_categories = in.createTypedArrayList(Category.CREATOR);
        product_customization_types = in.createTypedArrayList(ProductCustomizationType.CREATOR);
        product_customizations = in.createTypedArrayList(ProductCustomization.CREATOR);
        products = in.createTypedArrayList(Product.CREATOR);
        product_sizes = in.createTypedArrayList(ProductSize.CREATOR);
        ct_groups = in.createTypedArrayList(CustomizationTypeGroup.CREATOR);
        dflt = in.readByte() != 0;
        menu_id = in.readInt();
        opens_at = in.readString();
        max_item_quantity = in.readInt();
        max_total_quantity = in.readInt();
        industry_type_id = in.readString();
        address_id = in.readString();
        outlet_service_types = in.createTypedArrayList(OutletServiceType.CREATOR);
        outlet_timings = in.createTypedArrayList(OutletTimings.CREATOR);
        // Returns null when a null array was written, so layout may be null after rebuilding.
        layout = in.createIntArray();
        open = in.readByte() != 0;
        preorder_available = in.readByte() != 0;
        interval = in.readInt();
        menu_items = in.createTypedArrayList(MenuItem.CREATOR);
        // Both payment arrays come back as null if they were written as null, rather than as empty
        // arrays.
        excluded_payment_methods = in.createStringArray();
        excluded_payment_options = in.createStringArray();
        brand_id = in.readInt();
        brand_name = in.readString();
        multi_brand_order_allowed = in.readByte() != 0;
        membership_layout = in.readString();
        agent_id = in.readString();
        type_label = in.readString();
        type_desc = in.readString();
        service_type = in.readString();
        oa = in.readByte() != 0;
        // Byte 0 gives null, 1 gives true, and any other byte gives false. For example, a written
        // 2 makes tmpDistinctMenus == 1 false, so distinct_menus becomes Boolean.FALSE.
        byte tmpDistinctMenus = in.readByte();
        distinct_menus = tmpDistinctMenus == 0 ? null : tmpDistinctMenus == 1;
    }

    /**
     * Writes the fields in the same sequence the Parcel constructor reads them. Any new field must
     * be added at the same position in both places, or every value after it is read into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        // Booleans are written as a byte, 1 for true and 0 for false, because that is how the
        // constructor turns them back into booleans.
        dest.writeByte((byte) (active ? 1 : 0));
        // writeTypedList writes the element count, or -1 for a null list, and then each element's
        // own data without its class name. This is why the reader must name the element type's
        // CREATOR.
        dest.writeTypedList(memberships);
        // Unlike the lists, this writes the class name before the object, so readParcelable can
        // rebuild it without being told the type. The flags are passed through unchanged.
        dest.writeParcelable(membership, flags);
        dest.writeTypedList(product_categories);
        dest.writeTypedList(product_customization_types);
        dest.writeTypedList(product_customizations);
        dest.writeTypedList(products);
        dest.writeTypedList(product_sizes);
        dest.writeTypedList(ct_groups);
        dest.writeByte((byte) (dflt ? 1 : 0));
        dest.writeInt(menu_id);
        dest.writeString(opens_at);
        dest.writeInt(max_item_quantity);
        dest.writeInt(max_total_quantity);
        dest.writeString(industry_type_id);
        dest.writeString(address_id);
        dest.writeTypedList(outlet_service_types);
        dest.writeTypedList(outlet_timings);
        // A null array is written as length -1, which createIntArray turns back into null.
        dest.writeIntArray(layout);
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeByte((byte) (preorder_available ? 1 : 0));
        dest.writeInt(interval);
        dest.writeTypedList(menu_items);
        // Each array is written as a length followed by its strings. A null array is written as
        // length -1 and comes back as null.
        dest.writeStringArray(excluded_payment_methods);
        dest.writeStringArray(excluded_payment_options);
        dest.writeInt(brand_id);
        dest.writeString(brand_name);
        dest.writeByte((byte) (multi_brand_order_allowed ? 1 : 0));
        dest.writeString(membership_layout);
        dest.writeString(agent_id);
        dest.writeString(type_label);
        dest.writeString(type_desc);
        dest.writeString(service_type);
        dest.writeByte((byte) (oa ? 1 : 0));
        // Maps null to 0, true to 1 and false to 2, so the reader can tell unset from false. A
        // plain 1/0 boolean byte would turn null into false.
        dest.writeByte((byte) (distinct_menus == null ? 0 : distinct_menus ? 1 : 2));
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the flattened data.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public List<Membership> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<Membership> memberships) {
        this.memberships = memberships;
    }

    public Membership getMembership() {
        return membership;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;
    }

    public List<Category> getProduct_categories() {
        return product_categories;
    }

    public void setProduct_categories(List<Category> product_categories) {
        this.product_categories = product_categories;
    }

    public List<ProductCustomizationType> getProduct_customization_types() {
        return product_customization_types;
    }

    public void setProduct_customization_types(List<ProductCustomizationType> product_customization_types) {
        this.product_customization_types = product_customization_types;
    }

    public List<ProductCustomization> getProduct_customizations() {
        return product_customizations;
    }

    public void setProduct_customizations(List<ProductCustomization> product_customizations) {
        this.product_customizations = product_customizations;
    }

    public List<Product> getProducts() {
        return products;
    }

    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<ProductSize> getProduct_sizes() {
        return product_sizes;
    }

    public void setProduct_sizes(List<ProductSize> product_sizes) {
        this.product_sizes = product_sizes;
    }

    public List<CustomizationTypeGroup> getCt_groups() {
        return ct_groups;
    }

    public void setCt_groups(List<CustomizationTypeGroup> ct_groups) {
        this.ct_groups = ct_groups;
    }

    public boolean isDflt() {
        return dflt;
    }

    public void setDflt(boolean dflt) {
        this.dflt = dflt;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public String getOpens_at() {
        return opens_at;
    }

    public void setOpens_at(String opens_at) {
        this.opens_at = opens_at;
    }

    public int getMax_item_quantity() {
        return max_item_quantity;
    }

    public void setMax_item_quantity(int max_item_quantity) {
        this.max_item_quantity = max_item_quantity;
    }

    public int getMax_total_quantity() {
        return max_total_quantity;
    }

    public void setMax_total_quantity(int max_total_quantity) {
        this.max_total_quantity = max_total_quantity;
    }

    public String getIndustry_type_id() {
        return industry_type_id;
    }

    public void setIndustry_type_id(String industry_type_id) {
        this.industry_type_id = industry_type_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public List<OutletServiceType> getOutlet_service_types() {
        return outlet_service_types;
    }

    public void setOutlet_service_types(List<OutletServiceType> outlet_service_types) {
        this.outlet_service_types = outlet_service_types;
    }

    public List<OutletTimings> getOutlet_timings() {
        return outlet_timings;
    }

    public void setOutlet_timings(List<OutletTimings> outlet_timings) {
        this.outlet_timings = outlet_timings;
    }

    public Announcements getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(Announcements announcement) {
        this.announcement = announcement;
    }

    /**
     * Returns the stored array itself, so writing into it changes this outlet's layout, and it may
     * be null.
     */
    public int[] getLayout() {
        return layout;
    }

    public void setLayout(int[] layout) {
        this.layout = layout;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isPreorder_available() {
        return preorder_available;
    }

    public void setPreorder_available(boolean preorder_available) {
        this.preorder_available = preorder_available;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public List<MenuItem> getMenu_items() {
        return menu_items;
    }

    public void setMenu_items(List<MenuItem> menu_items) {
        this.menu_items = menu_items;
    }

    /**
     * Returns the stored array, which may be null when the value came through a Parcel as null.
     */
    public String[] getExcluded_payment_methods() {
        return excluded_payment_methods;
    }

    public void setExcluded_payment_methods(String[] excluded_payment_methods) {
        this.excluded_payment_methods = excluded_payment_methods;
    }

    public String[] getExcluded_payment_options() {
        return excluded_payment_options;
    }

    public void setExcluded_payment_options(String[] excluded_payment_options) {
        this.excluded_payment_options = excluded_payment_options;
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

    public boolean isMulti_brand_order_allowed() {
        return multi_brand_order_allowed;
    }

    public void setMulti_brand_order_allowed(boolean multi_brand_order_allowed) {
        this.multi_brand_order_allowed = multi_brand_order_allowed;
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

    public HashMap<String, SuperSaverAction> getBanner_actions() {
        return banner_actions;
    }

    public void setBanner_actions(HashMap<String, SuperSaverAction> banner_actions) {
        this.banner_actions = banner_actions;
    }

    public HashMap<String, SuperSaverAction> getCategory_actions() {
        return category_actions;
    }

    public void setCategory_actions(HashMap<String, SuperSaverAction> category_actions) {
        this.category_actions = category_actions;
    }

    public HashMap<String, SuperSaverAction> getMembership_actions() {
        return membership_actions;
    }

    public void setMembership_actions(HashMap<String, SuperSaverAction> membership_actions) {
        this.membership_actions = membership_actions;
    }

    public HashMap<String, List<ItemDiscountInfo>> getProduct_t_config() {
        return product_t_config;
    }

    public void setProduct_t_config(HashMap<String, List<ItemDiscountInfo>> product_t_config) {
        this.product_t_config = product_t_config;
    }

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public String getType_label() {
        return type_label;
    }

    public void setType_label(String type_label) {
        this.type_label = type_label;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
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

    /**
     * May return null, so a caller that unboxes it into a boolean must check for null first or it
     * throws NullPointerException.
     */
    public Boolean getDistinct_menus() {
        return distinct_menus;
    }

    public void setDistinct_menus(Boolean distinct_menus) {
        this.distinct_menus = distinct_menus;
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

    /**
     * Android reads this public static field to rebuild Outlets from a Parcel. createFromParcel
     * hands the Parcel to the constructor, which must read it in writeToParcel's order.
     */
    public static final Creator<Outlet> CREATOR = new Creator<Outlet>() {
        @Override
        public Outlet createFromParcel(Parcel in) {
            return new Outlet(in);
        }

        @Override
        public Outlet[] newArray(int size) {
            // Only allocates an array of the requested size, filled with nulls, for Parcel code
            // that rebuilds Outlet arrays.
            return new Outlet[size];
        }
    };

    /**
     * A banner entry that parcels its id, its text fields and its platform list in a fixed order.
     * superSaverAction is not written, so a rebuilt Banner has it as null.
     */
    public static class Banner implements Parcelable {

        private SuperSaverAction superSaverAction;

        public Banner() {}

        /**
         * Reads the values in the same order writeToParcel writes them. Changing one side without
         * the other shifts every later value.
         */
        protected Banner(Parcel in) {
            id = in.readInt();
            name = in.readString();
            image = in.readString();
            banner_type = in.readString();
            action_url = in.readString();
            action_type = in.readString();
            action_title = in.readString();
            // createStringArrayList returns null when a null list was written, so platforms may be
            // null after rebuilding.
            platforms = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(image);
            dest.writeString(banner_type);
            dest.writeString(action_url);
            dest.writeString(action_type);
            dest.writeString(action_title);
            // Writes the count, or -1 for null, and then each string, which createStringArrayList
            // reads back in order.
            dest.writeStringList(platforms);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are declared after the methods here. Their position in the source does not
         * matter, but their order in the Parcel calls does.
         */
        private int id;

        private String name;

        private String image ;

        private String banner_type;

        private String action_url;

        private String action_type;

        private String action_title;

        private List<String> platforms ;

        public SuperSaverAction getSuperSaverAction() {
            return superSaverAction;
        }

        public void setSuperSaverAction(SuperSaverAction superSaverAction) {
            this.superSaverAction = superSaverAction;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * Reads banner_type, so getType and setType are the accessors for that field.
         */
        public String getType() {
            return banner_type;
        }

        public void setType(String banner_type) {
            this.banner_type = banner_type;
        }

        public String getAction_url() {
            return action_url;
        }

        public void setAction_url(String action_url) {
            this.action_url = action_url;
        }

        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public String getAction_title() {
            return action_title;
        }

        public void setAction_title(String action_title) {
            this.action_title = action_title;
        }

        public List<String> getPlatforms() {
            return platforms;
        }

        public void setPlatforms(List<String> platforms) {
            this.platforms = platforms;
        }

        /**
         * Android reads this field to rebuild Banner instances. newArray only allocates an array
         * of nulls of the given size.
         */
        public static final Creator<Banner> CREATOR = new Creator<Banner>() {
            @Override
            public Banner createFromParcel(Parcel in) {
                return new Banner(in);
            }

            @Override
            public Banner[] newArray(int size) {
                return new Banner[size];
            }
        };
    }
}
