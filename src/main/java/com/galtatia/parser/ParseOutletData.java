/*
 * Turns a raw outlet menu into a linked form that can be browsed by category or looked up by id,
 * then layers banner, pass and offer data onto it. getOutletFromOutletV2 builds a new outlet from
 * a raw one. It keeps only the sizes and customizations named by menu items, copies their menu
 * prices, sorts lists by sequence and fills image URLs according to layout settings. parseData
 * links an outlet bottom-up: customizations into customization types, types into sizes, sizes into
 * products and products into categories, and it stores both that tree and flat id maps on an
 * SOutlet. handleBannersResponse and setOfferDetails change such an SOutlet in place, and
 * setOfferDetails reads the product and size maps that parseData fills.
 */
package com.galtatia.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.Banners;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.outlet.Announcements;
import com.galtatia.models.outlet.Category;
import com.galtatia.models.outlet.CustomizationTypeGroup;
import com.galtatia.models.outlet.Membership;
import com.galtatia.models.outlet.MenuItem;
import com.galtatia.models.outlet.Outlet;
import com.galtatia.models.outlet.Prices;
import com.galtatia.models.outlet.Product;
import com.galtatia.models.outlet.ProductCustomization;
import com.galtatia.models.outlet.ProductCustomizationType;
import com.galtatia.models.outlet.ProductSize;
import com.galtatia.models.outlet.SubscriptionPrices;
import com.galtatia.models.outlet.SuperSaverAction;
import com.galtatia.models.outletStructured.SBanner;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SCustomizationTypeGroup;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.pass.BenefitDetails;
import com.galtatia.models.pass.Benefits;
import com.galtatia.models.pass.OfferBenefits;
import com.galtatia.models.pass.Pass;
import com.galtatia.models.pass.PassInfoResponse;
import com.galtatia.util.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseOutletData {

    /**
     * Maps the benefit type strings of an offer to the two discount kinds that setOfferDetails
     * knows how to price.
     */
    public enum BenefitType {
        PERCENTAGE("percentage_discount"),
        AMOUNT("amount_discount");

        private final String value;

        BenefitType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Matches by a linear scan on the exact, case-sensitive wire string. A null or
         * unrecognised value throws IllegalArgumentException, and setOfferDetails does not catch
         * it, so it leaves that method partway through.
         */
        public static BenefitType fromValue(String value) {
            for (BenefitType type : BenefitType.values()) {
                if (type.getValue().equals(value)) {
                    return type;
                }
            }
            throw new IllegalArgumentException("Unknown benefit type: " + value);
        }
    }

    /**
     * Builds the structured outlet in dependency order: each stage looks up children grouped by
     * the stage before it, so moving a stage earlier would leave its items with null child lists.
     * Example chain: a customization with pct_id 4 is grouped under 4, the customization type with
     * id 4 takes that list, and a type with ps_ids {10, 11} is attached to sizes 10 and 11; size
     * 10 with p_id 7 then lands in product 7's sizes.
     */
    public static SOutlet parseData(Outlet outlet) {

        // The id maps stay null when their input list is null or empty and are handed to the
        // SOutlet that way, so readers of those SOutlet maps get null rather than an empty map
        // when an outlet has no such items.
        HashMap<Integer, SProductCustomization> customizationIdMap = null;
        HashMap<Integer, SProductCustomizationType> customizationTypeIdMap = null;
        HashMap<Integer, SProductSize> sizeIdMap = null;
        HashMap<Integer, SProduct> productIdMap = null;
        HashMap<Integer, SProduct> samplingProducts = null;
        HashMap<Integer, SProduct> upSellProducts = null;
        LinkedHashMap<Integer, SProduct> upSellProductMap = null;
        HashMap<Integer, SCategory> categoryIdMap = null;

        // The grouping maps are created up front so each later stage can call get on them even
        // when the earlier stage had no input; a missing key then yields a null child list instead
        // of an exception.
        HashMap<Integer, ArrayList<SProductCustomization>> customizationPCTidMap = new HashMap<>();
        HashMap<Integer, ArrayList<SProductCustomizationType>> customizationTypePSidMap = new HashMap<>();
        HashMap<Integer, ArrayList<SProductSize>> sizeProductIdMap = new HashMap<>();
        HashMap<Integer, ArrayList<SProduct>> productCategoryIdMap = new HashMap<>();
        HashMap<Integer, ArrayList<SCategory>> outletCategoryMap = new HashMap<>();

        // Groups customizations by pct_id, which the next stage matches against the customization
        // type id rather than against any size or product id.
        if (outlet.getProduct_customizations() != null && outlet.getProduct_customizations().size() > 0) {
            customizationPCTidMap = new HashMap<>();
            customizationIdMap = new HashMap<>();
            for (ProductCustomization item : outlet.getProduct_customizations()) {
                SProductCustomization sItem = populateSProductCustomization(item);
                customizationIdMap.put(sItem.getId(), sItem);
                int key = item.getPct_id();
                // Creates the group list the first time a key is seen; either way the item is then
                // appended below, so each customization lands in exactly one group, in input
                // order.
                if (customizationPCTidMap.containsKey(key)) {

                } else {
                    ArrayList<SProductCustomization> pcts = new ArrayList<>();
                    customizationPCTidMap.put(key, pcts);
                }
                customizationPCTidMap.get(key).add(sItem);

            }
        }

        // A customization type can serve several sizes: it is appended once to the group of each
        // ps_id it names, so those sizes share the same object and a change to it shows under all
        // of them.
        if (outlet.getProduct_customization_types() != null && outlet.getProduct_customization_types().size() > 0) {
            customizationTypePSidMap = new HashMap<>();
            customizationTypeIdMap = new HashMap<>();
            for (ProductCustomizationType item : outlet.getProduct_customization_types()) {
                SProductCustomizationType sItem = populateSProductCustomizationType(item);
                // A type whose id has no grouped customizations gets a null list here, not an
                // empty one.
                sItem.setProductCustomizations(customizationPCTidMap.get(sItem.getId()));
                customizationTypeIdMap.put(sItem.getId(), sItem);
                int[] keys = item.getPs_ids();
                // An empty ps_ids array attaches the type to no size, though it still goes into
                // the id map.
                for (int psId : keys) {
                    if (customizationTypePSidMap.containsKey(psId)) {

                    } else {
                        ArrayList<SProductCustomizationType> pctps = new ArrayList<>();
                        customizationTypePSidMap.put(psId, pctps);
                    }
                    customizationTypePSidMap.get(psId).add(sItem);
                }
            }
        }

        // Sizes receive the types grouped under their own id and are grouped by p_id for the
        // product stage.
        if (outlet.getProduct_sizes() != null && outlet.getProduct_sizes().size() > 0) {
            sizeProductIdMap = new HashMap<>();
            sizeIdMap = new HashMap<>();

            for (ProductSize item : outlet.getProduct_sizes()) {
                SProductSize sItem = populateSProductSize(item);
                sItem.setProductCustomizationTypes(customizationTypePSidMap.get(sItem.getId()));
                sizeIdMap.put(sItem.getId(), sItem);

                int key = item.getP_id();
                if (sizeProductIdMap.containsKey(key)) {
                } else {
                    ArrayList<SProductSize> pcts = new ArrayList<>();
                    sizeProductIdMap.put(key, pcts);
                }
                sizeProductIdMap.get(key).add(sItem);
            }
        }


        // Each product gets its sizes, a computed sold-out flag, a possible place in the sampling
        // and upsell maps, and is grouped by c_id for the category stage.
        if (outlet.getProducts() != null && outlet.getProducts().size() > 0) {
            productCategoryIdMap = new HashMap<>();
            productIdMap = new HashMap<>();
            // LinkedHashMap keeps sampling products in the order the products arrive, which
            // follows the seq sort done in getOutletFromOutletV2 when the input came from there.
            HashMap<Integer, SProduct> samplingProductMap = new LinkedHashMap<>();
            upSellProductMap = new LinkedHashMap<>();
            for (Product item : outlet.getProducts()) {
                int seq = item.getSeq();
                SProduct sItem = populateSProduct(item, outlet);
                sItem.setProductSizes(sizeProductIdMap.get(sItem.getId()));

                // The sizes are copied into a fresh list, so a product with no grouped sizes ends
                // up with an empty list rather than null and the sold-out loop below can iterate
                // it.
                List<SProductSize> sProductSizes = new ArrayList<>();
                if (sizeProductIdMap.get(sItem.getId()) != null)
                    sProductSizes.addAll(sizeProductIdMap.get(sItem.getId()));
                sItem.setProductSizes(sProductSizes);

                // A product counts as sold out unless at least one of its sizes is available
                boolean soldOut = true;
                // Example: sizes with sold_out true, false, true give soldOut false. A product
                // with no sizes skips the loop and stays sold out.
                for (SProductSize size : sItem.getProductSizes()) {
                    if (!size.isSold_out()) {
                        soldOut = size.isSold_out();
                    }
                }
                sItem.setSold_out(soldOut);
                // Sampling is decided from the first size alone: if its menu_item_type is "si" in
                // any letter case, the whole product is a sampling product, whatever its other
                // sizes are.
                if (sizeProductIdMap.get(sItem.getId()) != null && sizeProductIdMap.get(sItem.getId()).size() > 0 && sizeProductIdMap.get(sItem.getId()).get(0).getMenu_item_type() != null && sizeProductIdMap.get(sItem.getId()).get(0).getMenu_item_type().equalsIgnoreCase("si")) {
                    samplingProductMap.put(sItem.getId(), sItem);
                }
                // Upsell entries need at least one size, the upsell flag and an available size.
                // They are keyed by seq, not id, so a later upsell product with the same seq
                // replaces the earlier one while keeping the earlier insertion position.
                if (sizeProductIdMap.get(sItem.getId()) != null && sizeProductIdMap.get(sItem.getId()).size() > 0 && sItem.isUpsell() && !soldOut) {
                    upSellProductMap.put(seq, sItem);
                }
                productIdMap.put(sItem.getId(), sItem);


                // Products are grouped by their c_id so the category stage can look them up by
                // category id.
                int key = item.getC_id();
                if (productCategoryIdMap.containsKey(key)) {

                } else {
                    ArrayList<SProduct> pcts = new ArrayList<>();
                    productCategoryIdMap.put(key, pcts);
                }
                productCategoryIdMap.get(key).add(sItem);
                // Reassigned on every pass to the same two maps; both stay null when the outlet
                // has no products.
                samplingProducts = samplingProductMap;
                upSellProducts = upSellProductMap;
            }
        }

        if (outlet.getProduct_categories() != null && outlet.getProduct_categories().size() > 0) {
            outletCategoryMap = new HashMap<>();
            categoryIdMap = new HashMap<>();

            for (Category item : outlet.getProduct_categories()) {
                // Category actions are looked up by the category id as a string; for example id 12
                // uses key "12". A missing entry sets the action to null, and it is set on the
                // input Category so populateSCategory carries it over.
                if (outlet.getCategory_actions() != null) {
                    item.setSuperSaverAction(outlet.getCategory_actions().get(Integer.toString(item.getId())));
                }
                SCategory sItem = populateSCategory(item);
                // A category with no grouped products gets a null product list.
                sItem.setProducts(productCategoryIdMap.get(sItem.getId()));

                // Every category is filed under the outlet's own id, so this map holds at most one
                // list, in input order, and that list becomes the outlet's categories.
                int key = outlet.getId();
                if (outletCategoryMap.containsKey(key)) {

                } else {
                    ArrayList<SCategory> pcts = new ArrayList<>();
                    outletCategoryMap.put(key, pcts);
                }
                outletCategoryMap.get(key).add(sItem);
            }
        }

        // The group list is never null: it is empty when the outlet has no customization type
        // groups.
        ArrayList<SCustomizationTypeGroup> customizationTypeGroups = new ArrayList<>();
        if (outlet.getCt_groups() != null && outlet.getCt_groups().size() > 0) {
            for (CustomizationTypeGroup ctGroup : outlet.getCt_groups()) {
                SCustomizationTypeGroup sCtGroup = new SCustomizationTypeGroup();
                sCtGroup.setId(ctGroup.getId());
                sCtGroup.setLabel(ctGroup.getLabel());
                sCtGroup.setSequence(ctGroup.getSequence());
                // The image URL comes from Constants, built from the outlet's brand id and the
                // group id.
                String imageUrl = Constants.ENDPOINT_IMAGE_CUSTOMIZATION_GROUPS(outlet.getBrand_id(), ctGroup.getId());
                sCtGroup.setImageUrl(imageUrl);
                customizationTypeGroups.add(sCtGroup);
            }
        }


        // The outlet gets a new default Meta on every parse.
        Meta meta = new Meta();
        SOutlet sOutlet = populateSOutlet(outlet);
        sOutlet.setMeta(meta);
        // Null when the outlet has no categories, since outletCategoryMap then has no entry for
        // this id.
        sOutlet.setCategories(outletCategoryMap.get(outlet.getId()));
        sOutlet.setMemberships(outlet.getMemberships());
        sOutlet.setCategoryMap(categoryIdMap);
        sOutlet.setProductMap(productIdMap);
        sOutlet.setProductSizeMap(sizeIdMap);
        sOutlet.setProductCustomizationTypeMap(customizationTypeIdMap);
        sOutlet.setProductCustomizationMap(customizationIdMap);
        sOutlet.setBrand_id(outlet.getBrand_id());
        sOutlet.setBrand_name(outlet.getBrand_name());
        sOutlet.setMembership_layout(outlet.getMembership_layout());
        sOutlet.setSamplingProductMap(samplingProducts);
        sOutlet.setUpsellProductMap(upSellProducts);
        sOutlet.setCustomizationTypeGroups(customizationTypeGroups);

        return sOutlet;
    }

    /**
     * Copies a raw customization field by field. pct_id is kept so the structured item can still
     * be traced to the customization type it was grouped under.
     */
    private static SProductCustomization populateSProductCustomization(ProductCustomization item) {
        SProductCustomization sItem = new SProductCustomization();
        sItem.setCode(item.getCode());
        sItem.setDesc(item.getDesc());
        sItem.setId(item.getId());
        sItem.setMax_number(item.getMax_number());
        sItem.setName(item.getName());
        sItem.setLabel(item.getLabel());
        sItem.setPrice(item.getPrice());
        sItem.setMarked_price(item.getMarked_price());
        sItem.setDflt(item.isDflt());
        sItem.setPct_id(item.getPct_id());
        sItem.setVeg(item.isVeg());
        sItem.setSold_out(item.isSold_out());
        sItem.setPrices(item.getPrices());
        sItem.setImage(item.getImage());

        return sItem;
    }

    /**
     * Copies a customization type without children; parseData attaches its customizations
     * afterwards.
     */
    private static SProductCustomizationType populateSProductCustomizationType(ProductCustomizationType item) {
        SProductCustomizationType sItem = new SProductCustomizationType();
        sItem.setId(item.getId());
        sItem.setName(item.getName());
        sItem.setCode(item.getCode());
        sItem.setActive(item.isActive());
        sItem.setLabel(item.getLabel());
        sItem.setMax(item.getMax());
        sItem.setMin(item.getMin());
        sItem.setDesc(item.getDesc());
        sItem.setIntrinsic(item.isIntrinsic());
        sItem.setPack_flag(item.isPack_flag());
        sItem.setShow_images(item.isShow_images());
        sItem.setCustomizationTypeGroupId(item.getCtGroupId());
        sItem.setFilterOptions(item.getFilterOptions());

        return sItem;
    }

    /**
     * Copies a size field by field, turning a null label into an empty string. Its customization
     * types are attached afterwards by parseData.
     */
    private static SProductSize populateSProductSize(ProductSize item) {
        SProductSize sItem = new SProductSize();
        sItem.setActive(item.isActive());
        sItem.setCode(item.getCode());
        sItem.setDesc(item.getDesc());
        sItem.setId(item.getId());
        sItem.setName(item.getName());
        sItem.setDflt(item.isDflt());
        sItem.setLabel((item.getLabel() == null) ? "" : item.getLabel());
        sItem.setPrice(item.getPrice());
        sItem.setMarked_price(item.getMarked_price());
        sItem.setServes(item.getServes());
        sItem.setP_id(item.getP_id());
        sItem.setSold_out(item.isSold_out());
        sItem.setS_item(item.isS_item());
        sItem.setPrices(item.getPrices());
        sItem.setImage(item.getImage());
        sItem.setExpiry(item.getExpiry());
        sItem.setOrder_count(item.getOrder_count());
        sItem.setMenu_item_type(item.getMenu_item_type());

        return sItem;
    }

    /**
     * Copies product fields and also stamps outlet-level values (menu id, outlet id, default,
     * open, active, preorder and brand id) onto each product, so a product carries its outlet
     * context without a link back to the outlet.
     */
    private static SProduct populateSProduct(Product item, Outlet outlet) {
        SProduct sItem = new SProduct();
        sItem.setC_id(item.getC_id());
        sItem.setCode(item.getCode());
        sItem.setLabel(item.getLabel());
        sItem.setMax_qty(item.getMax_qty());
        sItem.setDesc(item.getDesc());
        sItem.setId(item.getId());
        sItem.setImage(item.getImage());
        sItem.setName(item.getName());
        sItem.setTags(item.getTags());
        sItem.setVeg(item.isVeg());
        sItem.setSubcategory(item.getSubcategory());
        sItem.setMenu_id(outlet.getMenu_id());
        sItem.setOutlet_id(outlet.getId());
        sItem.setDflt(outlet.isDflt());
        sItem.setOpen(outlet.isOpen());
        sItem.setActive(outlet.isActive());
        sItem.setPreorder_available(outlet.isPreorder_available());
        sItem.setSold_out(item.isSold_out());
        sItem.setUpsell(item.isUpsell());
        sItem.setIs_mojo_pizza(item.is_mojo_pizza());
        sItem.setS_item(item.isS_item());
        sItem.setBrand_id(outlet.getBrand_id());
        sItem.setG_ct(item.isG_ct());
        sItem.setT(item.getT());
        sItem.setOft(item.getOft());
        // Brand name by priority: the outlet's single membership label; otherwise, when a
        // membership list exists, the label of the membership with id 19 (the last one if
        // repeated, and "" if none has that id); otherwise the outlet brand name when non-empty;
        // otherwise a fixed fallback string.
        String brandName = "";
        if (outlet.getMembership() != null) {
            brandName = outlet.getMembership().getLabel();
        } else if (outlet.getMemberships() != null && outlet.getMemberships().size() > 0) {
            for (Membership membership : outlet.getMemberships()) {
                if (membership.getId() == 19) {
                    brandName = membership.getLabel();
                }
            }
        } else {
            if (outlet.getBrand_name() != null && !outlet.getBrand_name().isEmpty()) {
                brandName = outlet.getBrand_name();
            } else {
                // The fallback is built from a one-letter lowercase prefix turned to uppercase
                // plus a fixed lowercase suffix.
                String companyFirstLetter = "f";
                String brandNameInCaps = companyFirstLetter.toUpperCase();
                brandNameInCaps += "oodcorner";
                brandName = brandNameInCaps;
            }
        }
        sItem.setBrand_name(brandName);
        return sItem;
    }

    /**
     * Copies a category. Its super saver action was set on the input by parseData just before this
     * call, and its products are attached afterwards.
     */
    private static SCategory populateSCategory(Category item) {
        SCategory sItem = new SCategory();
        sItem.setActive(item.isActive());
        sItem.setCode(item.getCode());
        sItem.setSaleable(item.isSaleable());
        sItem.setDesc(item.getDesc());
        sItem.setId(item.getId());
        sItem.setImage(item.getImage());
        sItem.setName(item.getName());
        sItem.setLabel(item.getLabel());
        sItem.setPath(item.getPath());
        sItem.setBrand_id(item.getBrand_id());
        sItem.setIs_subscribable(item.isIs_subscribable());
        sItem.setSuperSaverAction(item.getSuperSaverAction());
        return sItem;
    }

    /**
     * Copies outlet-level fields only. parseData sets categories, memberships, the id maps, brand
     * data and banners-unrelated collections on the result afterwards.
     */
    private static SOutlet populateSOutlet(Outlet item) {

        SOutlet sItem = new SOutlet();
        sItem.setActive(item.isActive());
        sItem.setCode(item.getCode());
        sItem.setDflt(item.isDflt());
        sItem.setId(item.getId());
        sItem.setLayouts(item.getLayout());
        sItem.setName(item.getName());
        sItem.setMenu_id(item.getMenu_id());
        sItem.setOpen(item.isOpen());
        sItem.setOutlet_timings(item.getOutlet_timings());
        sItem.setPreorder_available(item.isPreorder_available());
        sItem.setInterval(item.getInterval());
        sItem.setMembership(item.getMembership());
        sItem.setSampling_details(item.getSampling_details());
        sItem.setProduct_t_config(item.getProduct_t_config());
        sItem.setAgent_id(item.getAgent_id());
        sItem.setService_type(item.getService_type());
        sItem.setOa(item.isOa());
        sItem.setDistinct_menus(item.getDistinct_menus());

        return sItem;
    }

    /**
     * Accepts banners in two shapes and stores exactly one of them on the outlet, setting the
     * other field to null. When the JSON has no "banners" key, the outlet is left unchanged.
     */
    public static void handleBannersResponse(JSONObject jsonObject, SOutlet sOutlet, HashMap<String, SuperSaverAction> superSaverActions, String pk, boolean enable_category_v2) throws JSONException {
        if (jsonObject.has("banners")) {
            Object banners = jsonObject.get("banners");
            Gson gson = new Gson();
            // A JSON array is parsed by Gson from its string form into Outlet.Banner objects and
            // then filtered; any other value is parsed as a single Banners object.
            if (banners instanceof JSONArray) {
                List<Outlet.Banner> listOfBanners = gson.fromJson(
                        banners.toString(),
                        new TypeToken<List<Outlet.Banner>>() {
                        }.getType()
                );
                List<SBanner> sBanners = processBanners(
                        listOfBanners, superSaverActions, pk, enable_category_v2
                );
                sOutlet.setBanners(sBanners);
                sOutlet.setCctBanners(null);
            } else {
                Banners cctBanners = gson.fromJson(
                        banners.toString(),
                        new TypeToken<Banners>() {
                        }.getType()
                );
                sOutlet.setBanners(null);
                sOutlet.setCctBanners(cctBanners);
            }
        }
    }

    /**
     * Builds display banners, dropping those not meant for Android and attaching each banner's
     * super saver action.
     */
    private static List<SBanner> processBanners(List<Outlet.Banner> banners, HashMap<String, SuperSaverAction> superSaverActions, String pk, boolean enable_category_v2) {
        List<SBanner> sBanners = new ArrayList<>();

        for (Outlet.Banner banner : banners) {
            // Actions are keyed by the banner id as a string. With a null or empty map, the banner
            // keeps whatever action it already had.
            if (superSaverActions != null && superSaverActions.size() > 0) {
                banner.setSuperSaverAction(superSaverActions.get(Integer.toString(banner.getId())));
            }
            // A null platform list shows the banner everywhere. A non-null list needs an "android"
            // entry in any case, so an empty list drops the banner; for example ["ios", "Android"]
            // is kept and ["ios"] is dropped.
            if (banner.getPlatforms() != null) {
                boolean showBanner = false;
                for (String platform : banner.getPlatforms()) {
                    if (platform != null && platform.equalsIgnoreCase("android")) {
                        showBanner = true;
                        break;
                    }
                }
                if (!showBanner) {
                    continue; // Skip this banner
                }
            }

            // Process and add banner
            SBanner sBanner = new SBanner();
            sBanner.setId(banner.getId());
            sBanner.setName(banner.getName());
            // Banner images always use layout 5, the horizontal-rectangle folder, whatever the
            // banner type.
            sBanner.setImage(getImageUrl(5, pk, "banner", banner.getId(), enable_category_v2));
            sBanner.setType(banner.getType());
            sBanner.setAction_url(banner.getAction_url());
            sBanner.setAction_type(banner.getAction_type());
            sBanner.setAction_title(banner.getAction_title());
            sBanner.setSuperSaverAction(banner.getSuperSaverAction());
            sBanners.add(sBanner);
        }

        return sBanners;
    }


    /**
     * Builds a new Outlet but changes many objects of outletOld in place. Sizes, customizations,
     * products, memberships and categories get images and prices set, and its lists are sorted.
     * Its layout is also replaced, and the returned outlet shares those same objects.
     */
    public static Outlet getOutletFromOutletV2(Outlet outletOld, String pkImages, boolean enable_category_v2) {
        Outlet outlet = new Outlet();
        outlet.setId(outletOld.getId());
        outlet.setBrand_id(outletOld.getBrand_id());
        // The brand name is carried over only when non-empty; otherwise the new outlet keeps its
        // own default.
        if (outletOld.getBrand_name() != null && !outletOld.getBrand_name().isEmpty()) {
            outlet.setBrand_name(outletOld.getBrand_name());
        }
        outlet.setName(outletOld.getName());
        outlet.setCode(outletOld.getCode());
        outlet.setAddress_id(outletOld.getAddress_id());
        outlet.setActive(outletOld.isActive());
        outlet.setPreorder_available(outletOld.isPreorder_available());
        outlet.setDflt(outletOld.isDflt());
        outlet.setOpen(outletOld.isOpen());
        outlet.setOutlet_timings(outletOld.getOutlet_timings());
        outlet.setOpens_at(outletOld.getOpens_at());
        outlet.setMenu_id(outletOld.getMenu_id());
        outlet.setInterval(outletOld.getInterval());
        outlet.setAgent_id(outletOld.getAgent_id());
        outlet.setType_label(outletOld.getType_label());
        outlet.setAgent_id(outletOld.getAgent_id());
        outlet.setService_type(outletOld.getService_type());
        outlet.setOa(outletOld.isOa());
        outlet.setDistinct_menus(outletOld.getDistinct_menus());
        outlet.setDelivery_charges(outletOld.getDelivery_charges());

        // The announcement image uses layout 0. The temporary Announcements object only holds the
        // URL, which is written onto outletOld's announcement, the object then placed on the new
        // outlet.
        if (outletOld.getAnnouncement() != null) {
            Announcements announcements = new Announcements();
            announcements.setImage_url(getImageUrl(0, pkImages, "announcement", outletOld.getAnnouncement().getId(), enable_category_v2));
            outletOld.getAnnouncement().setImage_url(announcements.getImage_url());
        }

        outlet.setAnnouncement(outletOld.getAnnouncement());


        List<ProductSize> productSizes = new ArrayList<>();
        List<ProductCustomization> productCustomizations = new ArrayList<>();
        // Menu items select items by ptype and pid: "ps" matches product sizes and "pc" matches
        // customizations, in any letter case, and other types are ignored. Only matched items
        // reach the new outlet, and an item named by two menu items is added twice.
        if (outletOld.getMenu_items() != null && outletOld.getMenu_items().size() > 0) {
            for (MenuItem menuItem : outletOld.getMenu_items()) {
                if (menuItem.getPtype() == null) {
                    continue;
                }
                if (menuItem.getPtype().equalsIgnoreCase("ps")) {
                    for (ProductSize productSize : outletOld.getProduct_sizes()) {
                        if (productSize.getId() == menuItem.getPid()) {
                            // Prices come from the menu item, and the subscription list starts
                            // empty for setOfferDetails to fill. The final price is also copied
                            // into price so the flat and nested values agree.
                            Prices prices = new Prices();
                            prices.setFinal_price(menuItem.getPrices().getFinal_price());
                            prices.setMarked_price(menuItem.getPrices().getMarked_price());
                            List<SubscriptionPrices> subscriptionPrices = new ArrayList<>();
                            prices.setSubscription_prices(subscriptionPrices);
                            productSize.setPrices(prices);
                            productSize.setPrice(prices.getFinal_price());
                            productSize.setMarked_price(prices.getMarked_price());
                            productSize.setSold_out(menuItem.isSold_out());
                            // The image type segment is the lowercased simple class name,
                            // "productsize".
                            productSize.setImage(getImageUrl(0, pkImages, ProductSize.class.getSimpleName().toLowerCase(), menuItem.getPid(), enable_category_v2));
                            // A null item type becomes "" so parseData's sampling check compares a
                            // string.
                            productSize.setMenu_item_type((menuItem.getItem_type() == null) ? "" : menuItem.getItem_type());
                            productSizes.add(productSize);
                        }
                    }
                }

                if (menuItem.getPtype().equalsIgnoreCase("pc")) {
                    for (ProductCustomization productCustomization : outletOld.getProduct_customizations()) {
                        if (productCustomization.getId() == menuItem.getPid()) {
                            Prices prices = new Prices();
                            prices.setFinal_price(menuItem.getPrices().getFinal_price());
                            prices.setMarked_price(menuItem.getPrices().getMarked_price());
                           List<SubscriptionPrices> subscriptionPrices = new ArrayList<>();
                            prices.setSubscription_prices(subscriptionPrices);
                            productCustomization.setPrices(prices);
                            productCustomization.setPrice(prices.getFinal_price());
                            productCustomization.setMarked_price(prices.getMarked_price());
                            productCustomization.setSold_out(menuItem.isSold_out());
                            // The image type segment here is "productcustomization".
                            productCustomization.setImage(getImageUrl(0, pkImages, ProductCustomization.class.getSimpleName().toLowerCase(), menuItem.getPid(), enable_category_v2));
                            productCustomizations.add(productCustomization);
                        }
                    }
                }
            }
        }

        // These sorts order by seq ascending using subtraction, which assumes seq values are small
        // enough not to overflow. The lists of outletOld are sorted in place when the outlet sends
        // them; parseData handles each one missing.
        Collections.sort(productCustomizations, (c1,c2) -> c1.getSeq() - c2.getSeq());
        if (outletOld.getProduct_customization_types() != null) Collections.sort(outletOld.getProduct_customization_types(), (c1,c2) -> c1.getSeq() - c2.getSeq());
        Collections.sort(productSizes, (c1,c2) -> c1.getSeq() - c2.getSeq());
        if (outletOld.getProducts() != null) Collections.sort(outletOld.getProducts(), (c1,c2) -> c1.getSeq() - c2.getSeq());
        if (outletOld.getCt_groups() != null) Collections.sort(outletOld.getCt_groups(), (c1,c2) -> c1.getSequence() - c2.getSequence());

        // Every product is kept; only its image URL depends on the layout settings.
        List<Product> products = new ArrayList<>();
        if (outletOld.getProducts() != null && outletOld.getProducts().size() > 0) {
            for (Product product : outletOld.getProducts()) {
                // Checks run in order. The outlet membership's square layout gives layout 4, but
                // only when v2 is off. Its rectangle-19x10 layout gives 8. Membership 19's product
                // card layout is then tried the same way, and anything else gives 0. Layouts 0 and
                // 8 both map to rectangle-19x10. For example, with v2 on and a square outlet
                // membership, the first check fails and the membership 19 checks decide.
                if (!enable_category_v2 && outletOld.getMembership() != null && outletOld.getMembership().getProduct_card_layout() != null && outletOld.getMembership().getProduct_card_layout().equalsIgnoreCase("square-image-layout")) {
                    product.setImage(getImageUrl(4, pkImages, Product.class.getSimpleName().toLowerCase(), product.getId(), false));
                }else if(outletOld.getMembership() != null && outletOld.getMembership().getProduct_card_layout() != null && outletOld.getMembership().getProduct_card_layout().equalsIgnoreCase("rectangle-19x10-image-layout")){
                    product.setImage(getImageUrl(8, pkImages, Product.class.getSimpleName().toLowerCase(), product.getId(), enable_category_v2));
                } else if (brandProductCartLayout(outletOld.getMemberships()).equalsIgnoreCase("square-image-layout")) {
                    product.setImage(getImageUrl(4, pkImages, Product.class.getSimpleName().toLowerCase(), product.getId(), false));
                }else if(brandProductCartLayout(outletOld.getMemberships()).equalsIgnoreCase("rectangle-19x10-image-layout")){
                    product.setImage(getImageUrl(8, pkImages, Product.class.getSimpleName().toLowerCase(), product.getId(), enable_category_v2));
                }
                else {
                    product.setImage(getImageUrl(0, pkImages, Product.class.getSimpleName().toLowerCase(), product.getId(), enable_category_v2));
                }
                products.add(product);
            }
        }

        // Each membership gets its super saver action by its id as a string, a main image and an
        // icon image.
        List<Membership> memberships = new ArrayList<>();
        if (outletOld.getMemberships() != null && outletOld.getMemberships().size() > 0) {
            for (Membership membership : outletOld.getMemberships()) {
                if(outletOld.getMembership_actions() != null && outletOld.getMembership_actions().size() > 0)
                    membership.setSuperSaverAction(outletOld.getMembership_actions().get(Integer.toString(membership.getId())));
                // A "2-rect-tile-layout" outlet uses layout 3, the vertical-rectangle-v2 folder;
                // any other value uses layout 0. The icon always uses layout 6.
                if (outletOld.getMembership_layout()!= null && outletOld.getMembership_layout().equalsIgnoreCase("2-rect-tile-layout")){
                    membership.setImage(getImageUrl(3, pkImages, "brand", membership.getId(), enable_category_v2));

                }else {
                    membership.setImage(getImageUrl(0, pkImages, "brand", membership.getId(), enable_category_v2));

                }
                membership.setIconImage(getImageUrl(6, pkImages, "brand", membership.getId(), enable_category_v2));
                memberships.add(membership);
            }
        }else if (outletOld.getMembership() != null) {
            // With no membership list, the single membership gets the layout 0 image and the icon,
            // but no super saver action.
            outletOld.getMembership().setImage(getImageUrl(0, pkImages, "brand", outletOld.getMembership().getId(), enable_category_v2));
            outletOld.getMembership().setIconImage(getImageUrl(6, pkImages, "brand", outletOld.getMembership().getId(), enable_category_v2));
        }


        List<Integer> layoutList = new ArrayList<>();
        int count = 0;
        // Builds one layout value per pair of square categories and one per rectangle category,
        // counting only non-subscribable ones. The square check uses the running count, so a
        // square adds 5 only when count is even. For example, shapes square, square, rectangle
        // give count 0 → add 5, count 1 → nothing, count 2 → add 6, so the layout is [5, 6]. Other
        // or null shapes add nothing but still advance count. An outlet without product categories
        // gives an empty layout.
        for (Category category : outletOld.getProduct_categories() != null ? outletOld.getProduct_categories() : new ArrayList<Category>()) {
            if (!category.isIs_subscribable()) {
                if (category.getShape() != null && category.getShape().equalsIgnoreCase("square")) {
                    if (count % 2 == 0) {
                        layoutList.add(5);
                    }
                } else if (category.getShape() != null && category.getShape().equalsIgnoreCase("rectangle")) {
                    layoutList.add(6);
                }
                count++;
            }
        }

        // Copies the list into an int array and stores it on outletOld, because the category loop
        // below reads it back through getLayout.
        int[] layout = new int[layoutList.size()];
        for (int i = 0; i < layoutList.size(); i++) {
            layout[i] = layoutList.get(i);
        }
        outletOld.setLayout(layout);




        // Only non-subscribable categories are kept in the new outlet.
        List<Category> categories = new ArrayList<>();
        if (outletOld.getProduct_categories() != null && outletOld.getProduct_categories().size() > 0) {
            // index points into the layout array and moves one step per three categories; catCount
            // numbers the categories that take the shape branch, starting at 1.
            int index = 0;
            int catCount = 1;
            // The default is "3-tile-layout". It is replaced by the category layout of membership
            // 19 when that membership has one.
            String categoryLayout = "3-tile-layout";
            if (outletOld.getMemberships() != null) {
                for (Membership membership : outletOld.getMemberships()) {
                    if (membership.getId() == 19) {
                        if (membership.getCategory_layout() != null) categoryLayout = membership.getCategory_layout();
                        break;
                    }
                }
            }
            for (Category category : outletOld.getProduct_categories()) {

                if (!category.isIs_subscribable()) {
                    // With v2 enabled, more than one membership and a non-default layout, every
                    // category uses square-v3.
                    if (enable_category_v2 && outletOld.getMemberships()!= null && outletOld.getMemberships().size() > 1 && !categoryLayout.equalsIgnoreCase("3-tile-layout")) {
                        category.setImage(getImageUrl(1, pkImages, "category", category.getId(), true));
                    } else if (outletOld.getMembership() != null && outletOld.getMembership().getCategory_layout() != null && outletOld.getMembership().getCategory_layout().equalsIgnoreCase("grid-layout")) {
                        category.setImage(getImageUrl(1, pkImages, "category", category.getId(), false));
                    } else {
                        // Only this branch advances index and catCount, so categories handled by
                        // the two branches above do not shift the grouping.
                        int customLayout = 0;
                        // When the layout array is too short, customLayout stays 0,
                        // getCategoryLayout then returns 0, and the image uses rectangle-19x10.
                        if (outletOld.getLayout().length > index) {
                            customLayout = outletOld.getLayout()[index];
                        }
                        // A non-empty shape wins over the layout array: "square" gives 1,
                        // "rectangle" gives 2, and any other text gives 0.
                        if (category.getShape() != null && !category.getShape().isEmpty()) {
                            category.setImage(getImageUrl(getCategoryLayout(category.getShape()), pkImages, "category", category.getId(), false));
                        } else {
                            // Passes the position within the current group of three. With index 0,
                            // catCount 1, 2 and 3 give 1, 2 and 3; catCount 3 then moves index to
                            // 1, so catCount 4 gives 4 - 3 = 1.
                            category.setImage(getImageUrl(getCategoryLayout(customLayout, catCount - (index * 3)), pkImages, "category", category.getId(), false));
                        }
                        if (catCount % 3 == 0) {
                            index++;
                        }
                        catCount++;
                    }

                    categories.add(category);
                }
            }
        }

        // Sizes, products, categories and customizations come from the filtered lists built above;
        // the remaining fields are handed over from outletOld as the same objects.
        outlet.setProduct_sizes(productSizes);
        outlet.setProducts(products);
        outlet.setProduct_categories(categories);
        outlet.setProduct_customizations(productCustomizations);
        outlet.setProduct_customization_types(outletOld.getProduct_customization_types());
        outlet.setMemberships(memberships);
        outlet.setMembership(outletOld.getMembership());
        outlet.setCt_groups(outletOld.getCt_groups());
        outlet.setLayout(outletOld.getLayout());
        outlet.setOutlet_service_types(outletOld.getOutlet_service_types());
        outlet.setMax_item_quantity(outletOld.getMax_item_quantity());
        outlet.setMax_total_quantity(outletOld.getMax_total_quantity());
        outlet.setMemberships(outletOld.getMemberships());
        outlet.setMembership_layout(outletOld.getMembership_layout());
        outlet.setSampling_details(outletOld.getSampling_details());
        outlet.setProduct_t_config(outletOld.getProduct_t_config());
        outlet.setBanner_actions(outletOld.getBanner_actions());
        outlet.setCategory_actions(outletOld.getCategory_actions());
        outlet.setMembership_actions(outletOld.getMembership_actions());
        return outlet;
    }

    /**
     * Joins the asset base URL, a folder chosen by layout code, pkImages, the image type and the
     * id with "/". For example, layout 1 with v2 on, pk "p", type "category" and id 7 gives the
     * base URL followed by "square-v3/p/category/7". Codes outside 0 to 8 keep the rectangle-19x10
     * default.
     */
    private static String getImageUrl(int layout, String pkImages, String imageType, int imageId, boolean enable_category_v2) {
        String layoutType = "rectangle-19x10";
        switch (layout) {
            case 0:
                layoutType = "rectangle-19x10";
                break;
            case 1:
                // The only code for which enable_category_v2 changes the result.
                layoutType = enable_category_v2? "square-v3" : "square-v2";
                break;
            case 2:
                layoutType = "horizontal-rectangle-v2";
                break;
            case 3:
                layoutType = "vertical-rectangle-v2";
                break;
            case 4:
                layoutType = "square";
                break;
            case 5:
                layoutType = "horizontal-rectangle";
                break;
            case 6:
                layoutType = "icon";
                break;
            case 7:
                layoutType = "vertical-rectangle";
                break;
            case 8:
                layoutType = "rectangle-19x10";
                break;
        }
        return Constants.ENDPOINT_ASSET_BASE_URL + layoutType + "/" + pkImages + "/" + imageType + "/" + imageId;
    }

    /**
     * Picks a category image layout code from the group's custom layout and the position 1 to 3
     * within that group. For example, custom layout 3 gives 3 (vertical-rectangle-v2) at position
     * 2 and 1 (square) elsewhere. A custom layout outside 1 to 4 gives 0.
     */
    private static int getCategoryLayout(int customLayout, int count) {
        int layoutType = 0;

        switch (customLayout) {
            case 1:
                if (count == 1) {
                    layoutType = 2;
                } else {
                    layoutType = 1;
                }
                break;
            case 2:
                if (count == 1) {
                    layoutType = 3;
                } else {
                    layoutType = 1;
                }
                break;
            case 3:
                if (count == 2) {
                    layoutType = 3;
                } else {
                    layoutType = 1;
                }
                break;
            case 4:
                if (count == 3) {
                    layoutType = 2;
                } else {
                    layoutType = 1;
                }
                break;
        }

        return layoutType;
    }

    /**
     * The String switch is case-sensitive, so "Square" gives 0. A null shape would throw, which
     * the caller prevents by checking for null and empty first.
     */
    private static int getCategoryLayout(String shape) {
        int layoutType = 0;

        switch (shape) {
            case "square":
                layoutType = 1;
                break;
            case "rectangle":
                layoutType = 2;
                break;
        }

        return layoutType;
    }

    /**
     * Returns membership 19's product card layout, or "" when there is no such membership or it
     * has no layout set.
     */
    private static String brandProductCartLayout(List<Membership> memberships){
        if (memberships != null && memberships.size() > 0) {
            for (Membership membership : memberships) {
        if (membership.getId() == 19){
                return membership.getProduct_card_layout() != null ? membership.getProduct_card_layout() : "";
            }
        }
        }
        return "";
    }

    /**
     * Runs in two phases: subscription offer prices, order counts and expiry on sizes reachable
     * through categories, then pass data and a default flag on products found through the product
     * map.
     */
    public static void setOfferDetails(SOutlet sOutlet,
                                       PassInfoResponse passInfoResponse) {
        // Returns without changes when either argument is null.
        if (sOutlet == null || passInfoResponse == null) return;

        // Process offer benefits if they exist and are for subscription
        if (passInfoResponse.getOfferBenefits() != null &&
                passInfoResponse.getOfferBenefits().getBrandBenefits() != null &&
                passInfoResponse.getOfferBenefits().getCodeType().equalsIgnoreCase("SUBSCRIPTION")) {

            // Brand benefits are looked up by the outlet's brand id as a string; a missing entry
            // skips the whole first phase.
            BenefitDetails benefitDetails = passInfoResponse.getOfferBenefits()
                    .getBrandBenefits()
                    .get(String.valueOf(sOutlet.getBrand_id()));

            if (benefitDetails != null && benefitDetails.getBenefits() != null) {
                Benefits benefits = benefitDetails.getBenefits();
                // Collects every size visited so the flat size map can be refreshed with them
                // after the loop.
                Map<Integer, SProductSize> productSizeHashMap = new HashMap<>();
                if (sOutlet.getCategories() != null) {
                    for (SCategory sCategory : sOutlet.getCategories()) {
                        if (sCategory.getProducts() != null) {
                            for (SProduct sProduct : sCategory.getProducts()) {
                                if (sProduct.getProductSizes() != null) {
                                    for (SProductSize sProductSize : sProduct.getProductSizes()) {
                                        // Apply offer to eligible product sizes
                                        if (isOfferApplicable(passInfoResponse.getOfferBenefits(), sProductSize)) {
                                            Integer offerPrice;

                                            // A null or blank benefit type gives no offer price,
                                            // which later leaves the size's subscription list
                                            // empty.
                                            if (benefits.getType() != null &&
                                                    !benefits.getType().isBlank()) {
                                                BenefitType bt = BenefitType.fromValue(benefits.getType());
                                                switch (bt) {
                                                    case PERCENTAGE:
                                                        // Percentage discount rounded to the nearest whole
                                                        // number. For example, price 250 with value 10 gives
                                                        // 250 × 0.9 = 225, and 199 with value 15 gives
                                                        // 169.15, which rounds to 169.
                                                        offerPrice = (int) Math.round(sProductSize.getPrice() *
                                                                (1.0 - benefits.getValue().floatValue() / 100.0)
                                                        );
                                                        break;
                                                    case AMOUNT:
                                                        // Amount discount with any fraction dropped by the
                                                        // cast. For example, price 250 with value 30 gives
                                                        // 220.
                                                        offerPrice = (int) (sProductSize.getPrice() - benefits.getValue());
                                                        break;
                                                    default:
                                                        offerPrice = null;
                                                        break;
                                                }
                                            } else {
                                                offerPrice = null;
                                            }


                                            // The subscription list is rebuilt and replaces the
                                            // old one on the size's Prices object, even when
                                            // offerPrice is null and the list stays empty.
                                            List<SubscriptionPrices> subscriptionPricesList = new ArrayList<>();
                                            Prices price = sProductSize.getPrices();

                                            // Apply offer to all eligible passes
                                            for (Integer passId : passInfoResponse.getOfferBenefits().getPassIds()) {
                                                if (offerPrice != null) {
                                                    // Find the pass matching this pass id
                                                    for (Pass pass : passInfoResponse.getAllPasses()) {
                                                        if (pass != null && pass.getId() == passId) {
                                                            SubscriptionPrices subscriptionPrice = new SubscriptionPrices();
                                                            subscriptionPrice.setId(passId);
                                                            subscriptionPrice.setPrice(offerPrice);
                                                            subscriptionPrice.setDesc(pass.getDescription());
                                                            subscriptionPrice.setProduct_id(pass.getProduct_id());
                                                            subscriptionPricesList.add(subscriptionPrice);
                                                        }
                                                    }
                                                }
                                            }

                                            price.setSubscription_prices(subscriptionPricesList);
                                            sProductSize.setPrices(price);
                                        }

                                        // Update order count if this product size has purchased passes
                                        for (Pass pass : passInfoResponse.getPurchasedPasses()) {
                                            if (pass.getProduct_size_id() == sProductSize.getId()) {
                                                sProductSize.setOrder_count(pass.getOrders_left());
                                            }
                                        }
                                        // Process expiry validity from all passes
                                        for (Pass pass: passInfoResponse.getAllPasses()) {
                                            if (pass.getProduct_size_id() == sProductSize.getId()) {
                                                sProductSize.setExpiry(pass.getValidity());
                                            }
                                        }

                                        productSizeHashMap.put(sProductSize.getId(), sProductSize);
                                    }
                                }
                            }
                        }
                    }
                    // Entries under the same ids are replaced with these same objects; sizes not
                    // reachable through any category keep their old map entries.
                    sOutlet.getProductSizeMap().putAll(productSizeHashMap);
                }
            }
        }

        // The product phase runs whenever both arguments are non-null, even when the offer phase
        // was skipped.
        LinkedHashMap<Integer, SProduct> productHashMap = new LinkedHashMap<>();
        boolean isDfltProductFound = false;
        // Process all passes for product level updates
        for (Pass pass : passInfoResponse.getAllPasses()) {

            SProduct sProduct = sOutlet.getProductMap().get(pass.getProduct_id());
            // A pass with no service type codes applies to every service type; otherwise its codes
            // must include the outlet's service type.
            if(sProduct != null && (pass.getService_type_codes().isEmpty() || pass.getService_type_codes().contains(sOutlet.getService_type()))) {
                // Until a pass with dflt above 0 is seen, each matched product gets dfltProduct
                // false; the first such pass marks its product true, and later passes leave the
                // flag alone. Example: passes for products 1 (dflt 0), 2 (dflt 1) and 3 (dflt 1)
                // give false, true, and an untouched flag.
                if(!isDfltProductFound) {
                    sProduct.setDfltProduct(pass.getDflt() > 0);
                    isDfltProductFound = pass.getDflt() > 0;
                }
                sProduct.setTrial(pass.isTrial());
                for (SProductSize sProductSize : sProduct.getProductSizes()) {
                    if (sProductSize.getId() == pass.getProduct_size_id()) {
                        sProductSize.setExpiry(pass.getValidity());
                    }
                }
                // Process purchased passes for this product
                for (Pass purchasedPass : passInfoResponse.getPurchasedPasses()) {
                    if (purchasedPass.getProduct_id() == sProduct.getId()) {
                        for (SProductSize sProductSize : sProduct.getProductSizes()) {
                            sProductSize.setOrder_count(purchasedPass.getOrders_left());
                        }
                    }
                }

                // Keyed by product id; a product matched by several passes keeps its first
                // insertion position.
                productHashMap.put(sProduct.getId(), sProduct);
            }
        }
        // With no pass marked default, the product of the first matching pass, first in insertion
        // order, becomes the default.
        if (!isDfltProductFound && !productHashMap.isEmpty()) {
            Map.Entry<Integer, SProduct> firstEntry = productHashMap.entrySet().iterator().next();
            firstEntry.getValue().setDfltProduct(true);
        }

        // Set the final pass product map
        sOutlet.setPassProductMap(productHashMap);
    }

    /**
     * The exclusion list takes priority: when it is non-empty, a size is eligible unless listed
     * there, and the inclusion list is ignored. With only an inclusion list, a size must be
     * listed. With both lists empty, every size qualifies. Example: exc {5} and inc {6} make size
     * 6 eligible and size 5 not.
     */
    private static boolean isOfferApplicable(OfferBenefits offerBenefits, SProductSize sProductSize) {
        if (offerBenefits.getExcIds().isEmpty() && offerBenefits.getIncIds().isEmpty()) return true;
        if (!offerBenefits.getExcIds().isEmpty()) {
            return !offerBenefits.getExcIds().contains(sProductSize.getId());
        } else if (!offerBenefits.getIncIds().isEmpty()) {
            return offerBenefits.getIncIds().contains(sProductSize.getId());
        } else return false;
    }
}
