/*
 * Turns a list of products and the matching cart items into a cart list grouped by brand. Products
 * are bucketed by brand name into ordered maps, and free or sampling products get one extra bucket
 * of their own. Per-brand outlet timings then move closed or inactive brands out of the active map
 * into preorder or unavailable maps. Each brand block is laid out as a header row followed by its
 * products, with separator rows between them; getItemCount, getItemViewType and
 * getProductByPosition all derive rows from that two-rows-per-product arithmetic. Binding fills
 * prices, customizations, sold-out state and countdowns, and every cart change a row asks for is
 * handed to ProductCartRecycleAdapterListener.
 */
package com.galtatia.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.SharedPrefs;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.analytics.Events;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.outlet.BogoItemTags;
import com.galtatia.models.outlet.SubscriptionPrices;
import com.galtatia.models.outletStructured.ProductGroupCustomization;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductCustomization;
import com.galtatia.models.outletStructured.SProductCustomizationType;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.pass.Pass;
import com.galtatia.outletTimings.BrandSpecificOutletTimings;
import com.galtatia.outletTimings.OutletTimingsRepository;
import com.galtatia.util.Constants;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

public class ProductCartRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(ProductCartRecycleAdapter.class.getSimpleName());

    /**
     * Every cart change requested from a row (increment, decrement, remove, customize, sampling
     * add or remove, brand expiry) is forwarded to this listener; the adapter only rearranges its
     * own maps.
     */
    private final ProductCartRecycleAdapterListener listener;
    /**
     * Taken from the RecyclerView parent in onCreateViewHolder and used while binding and inside
     * holder constructors, so it stays null until the first holder is created. mContext, from the
     * constructor, serves the code that runs before any holder exists, such as the preference read
     * in setHashMapWithProducts.
     */
    private Context context;
    /**
     * Maps the row index of each brand header to that brand, in row order, so floorEntry(row)
     * yields the block a row belongs to. It is rebuilt only inside getItemCount, so it is null
     * until getItemCount has run once.
     */
    private TreeMap<Integer, BrandWiseProducts> brandItemPositions;
    /**
     * Active brands keyed by brand name, in display order. The free or sampling group uses its
     * brand name plus "*" as key, so it can sit beside a paid group of the same brand.
     */
    private LinkedHashMap<String, BrandWiseProducts> brandWiseProductsMap;
    /**
     * Brands moved out of brandWiseProductsMap by separateOutPreorderAndUnavailableBrands; each
     * map is shown after its own remove-all row, preorder first.
     */
    private LinkedHashMap<String, BrandWiseProducts> preorderBrandWiseProductsMap, unavailableBrandWiseProductsMap;
    /**
     * Brand of the product last passed to increment or decrement, looked up in the active map
     * only, so it is null for preorder or unavailable brands; updateTempBrandWiseProduct applies
     * the later price and quantity change to it.
     */
    private BrandWiseProducts tempBrandWiseProduct;
    private Context mContext;
    /**
     * Dirty flag for the row index: while true, the next getItemCount rebuilds brandItemPositions
     * and itemCount, then clears it.
     */
    private boolean shouldUpdateCount = false;
    /**
     * Set only through initiateSeparation; preorderAllowed gates moving brands into the preorder
     * map, and both flags together gate the closing countdown on headers.
     */
    private boolean preorderAllowed = false;
    private boolean unavailableAllowed = false;
    /**
     * Row view types returned by getItemViewType; LAST_PRODUCT_VIEW is a product row drawn with a
     * rounded bottom, and the two remove view types share one layout.
     */
    private final static int PRODUCT_VIEW = 1;
    private final static int BRAND_VIEW = 2;
    private final static int SEPARATOR_VIEW = 3;
    private final static int LAST_PRODUCT_VIEW = 4;
    private final static int PREORDER_REMOVE_VIEW = 5;
    private final static int UNAVAILABLE_REMOVE_VIEW = 6;
    private boolean hasFreebie = false;
    private Activity activity;
    /**
     * Brand id to outlet timings. It starts empty, so separation called from the constructor
     * returns at once until initiateSeparation supplies real timings.
     */
    private Map<Integer, BrandSpecificOutletTimings> outletTimingsMap = new HashMap<>();
    /**
     * Row count cached by getItemCount between rebuilds.
     */
    private int itemCount = 0;
    private List<Item> cartItems;
    /**
     * Product id of the pass held in preferences when products were grouped; 0 means none, and
     * getProductDetails uses subscription prices only when it is above 0.
     */
    private int passId = 0;
    private final FirebaseAnalytics firebaseAnalytics;

    /**
     * cartItems is assigned before setHashMapWithProducts because brand price and quantity totals
     * are computed from it during grouping.
     */
    public ProductCartRecycleAdapter(List<SProduct> sProducts, List<Item> cartItems, ProductCartRecycleAdapterListener listener, Context mContext, Activity activity) {
        this.listener = listener;
        this.mContext = mContext;
        this.activity = activity;
        this.cartItems = cartItems;
        firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        setHashMapWithProducts(sProducts);
    }

    /**
     * Rebuilds all three brand maps from scratch: products are split into paid and free or
     * sampling lists, paid ones are grouped by brand name in first-seen order, totals are copied
     * from the cart items, and brands are then separated by outlet timings.
     */
    public void setHashMapWithProducts(List<SProduct> products) {
        brandWiseProductsMap = new LinkedHashMap<>();
        preorderBrandWiseProductsMap = new LinkedHashMap<>();
        unavailableBrandWiseProductsMap = new LinkedHashMap<>();
        final LinkedHashMap<String, List<SProduct>> tempMap = new LinkedHashMap<>();
        Map<Integer, String> brandIdNameMap = new HashMap<>();
        ArrayList<SProduct> products_free = new ArrayList<>();
        // Read here so that each regrouping picks up the pass currently stored in preferences.
        passId = SharedPrefs.getPassId(mContext, "PREF_PASS_IN_CART_ID", 0);
        for (SProduct product : products) {
            if (checkIfSamplingOrFreebie(product)) {
                products_free.add(product);
            } else {
                // A product joins an existing group only when its brand id was seen before and
                // that id's name still keys a group; otherwise a new one-product list is stored
                // under the product's brand name.
                if (brandIdNameMap.containsKey(product.getBrand_id()) && tempMap.containsKey(brandIdNameMap.get(product.getBrand_id())))
                    Objects.requireNonNull(tempMap.get(brandIdNameMap.get(product.getBrand_id()))).add(product);
                else {
                    List<SProduct> tmpList = new ArrayList<>();
                    tmpList.add(product);
                    tempMap.put(product.getBrand_name(), tmpList);
                }
                // Keeps the brand name last seen for each id, which the lookup above and the id-19
                // move below rely on.
                brandIdNameMap.put(product.getBrand_id(), product.getBrand_name());
            }
        }

        // the brand with id 19 is moved to the end of the list
        if (brandIdNameMap.containsKey(19) && tempMap.containsKey(brandIdNameMap.get(19))) {
            // Removing and putting back is what moves the group: a LinkedHashMap keeps the
            // original insertion order when put replaces an existing key.
            String brandName = brandIdNameMap.get(19);
            List<SProduct> sProducts = tempMap.get(brandName);
            tempMap.remove(brandName);
            tempMap.put(brandName, sProducts);
        }

        for (Map.Entry<String, List<SProduct>> entry : tempMap.entrySet()) {
            String brandName = entry.getKey();
            // Every list was created holding one product, so get(0) always exists and supplies the
            // brand id for the whole group.
            int brandId = entry.getValue().get(0).getBrand_id();
            BrandWiseProducts brandWiseProducts = new BrandWiseProducts(brandName, entry.getValue(), brandId, false);
            brandWiseProductsMap.put(brandName, brandWiseProducts);
        }
        // All free or sampling products form a single group named after the first one's brand. It
        // is inserted last, so it appears after every paid brand, including the one moved to the
        // end above.
        if (!products_free.isEmpty()) {
            hasFreebie = true;
            String brandName = products_free.get(0).getBrand_name();
            int brandId = products_free.get(0).getBrand_id();
            BrandWiseProducts brandWiseProducts = new BrandWiseProducts(brandName, products_free, brandId, true);
            brandWiseProductsMap.put(brandName + "*", brandWiseProducts);
        }

        // Totals are set before separation so that brands moved into the preorder or unavailable
        // maps keep their price and quantity.
        setPriceQtyMapFromCartItems();
        separateOutPreorderAndUnavailableBrands();
    }

    /**
     * Moves brands out of the active map by their outlet timings. An open brand stays; a closed
     * brand with preorder goes to the preorder map only when preorder is allowed and
     * Constants.preorder_time is null; a closed brand without preorder, or an inactive brand, goes
     * to the unavailable map when that is allowed; in every other case it stays active. Only the
     * active map is scanned, so brands already moved are not reconsidered, and the free group and
     * brands without timings are skipped.
     */
    public void separateOutPreorderAndUnavailableBrands() {
        // Set before the early return, so even a call with no timings makes the next getItemCount
        // rebuild the rows.
        shouldUpdateCount = true;
        if (outletTimingsMap == null || outletTimingsMap.isEmpty())
            return;

        // Looping over a copy lets entries be removed from brandWiseProductsMap without a
        // ConcurrentModificationException.
        LinkedHashMap<String, BrandWiseProducts> brandWiseProductsTempMap = new LinkedHashMap<>(brandWiseProductsMap);
        for (Map.Entry<String, BrandWiseProducts> entry : brandWiseProductsTempMap.entrySet()) {
            BrandWiseProducts brandWiseProducts = entry.getValue();
            if (brandWiseProducts == null || brandWiseProducts.isFreebieOrSampling || outletTimingsMap.get(brandWiseProducts.brand_id) == null)
                continue;
            BrandSpecificOutletTimings brandSpecificOutletTimings = outletTimingsMap.get(brandWiseProducts.brand_id);
            // The timings are stored on the brand even if it stays active, because header binding
            // and the countdown read them from there.
            brandWiseProducts.brandSpecificOutletTimings = brandSpecificOutletTimings;
            if (brandSpecificOutletTimings == null) {
                continue;
            }
            if (brandSpecificOutletTimings.getActive()) {
                if (!brandSpecificOutletTimings.getOpen()) {
                    if (brandSpecificOutletTimings.getPreOrderAvailable()) {
                        // When preorder is available but not allowed, or a preorder time is
                        // already set, the brand stays in the active map rather than falling into
                        // the unavailable one.
                        if (preorderAllowed && Constants.preorder_time == null) {
                            preorderBrandWiseProductsMap.put(entry.getKey(), entry.getValue());
                            brandWiseProductsMap.remove(entry.getKey());
                        }
                    } else if (unavailableAllowed) {
                        unavailableBrandWiseProductsMap.put(entry.getKey(), entry.getValue());
                        brandWiseProductsMap.remove(entry.getKey());
                    }
                }
            } else if (unavailableAllowed) {
                unavailableBrandWiseProductsMap.put(entry.getKey(), entry.getValue());
                brandWiseProductsMap.remove(entry.getKey());
            }
        }
        brandWiseProductsTempMap.clear();
    }

    /**
     * Entry point once outlet timings are known: stores the timings and both flags, reruns
     * separation on the current maps, then logs which of the four kinds of group are present.
     */
    public void initiateSeparation(Map<Integer, BrandSpecificOutletTimings> brandIdOutletTimingsMap, boolean preorderAllowed, boolean unavailableAllowed) {
        outletTimingsMap = brandIdOutletTimingsMap;
        this.preorderAllowed = preorderAllowed;
        this.unavailableAllowed = unavailableAllowed;
        separateOutPreorderAndUnavailableBrands();
        // Each value is the string "true" or "false", telling whether that group is non-empty
        // after separation.
        HashMap<String, Object> ATTrackCart = new HashMap<>();
        ATTrackCart.put("Active", String.valueOf(!brandWiseProductsMap.isEmpty()));
        ATTrackCart.put("Preorder", String.valueOf(!preorderBrandWiseProductsMap.isEmpty()));
        ATTrackCart.put("Unavailable", String.valueOf(!unavailableBrandWiseProductsMap.isEmpty()));
        ATTrackCart.put("FreebieOrSampling", String.valueOf(hasFreebie));
        Events.genericEvent("cart_brands_division", ATTrackCart);
    }

    /**
     * Puts all brands back into the single active map in the order preorder, unavailable, then
     * formerly active, and empties the other two maps. It does not set shouldUpdateCount, so the
     * rows are rebuilt only after something else sets it.
     */
    public void mergeSeparations() {
        LinkedHashMap<String, BrandWiseProducts> mergedMap = new LinkedHashMap<>();
        if (preorderBrandWiseProductsMap != null && !preorderBrandWiseProductsMap.isEmpty()) {
            mergedMap.putAll(preorderBrandWiseProductsMap);
            preorderBrandWiseProductsMap.clear();
        }
        if (unavailableBrandWiseProductsMap != null && !unavailableBrandWiseProductsMap.isEmpty()) {
            mergedMap.putAll(unavailableBrandWiseProductsMap);
            unavailableBrandWiseProductsMap.clear();
        }
        mergedMap.putAll(brandWiseProductsMap);
        brandWiseProductsMap.clear();
        brandWiseProductsMap.putAll(mergedMap);
        mergedMap.clear();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Assigned before any holder is built because the holder constructors set fonts with this
        // context.
        context = parent.getContext();
        switch (viewType) {
            case PRODUCT_VIEW:
                View productView = inflater.inflate(R.layout.list_item_product_cart, parent, false);
                return new CartProductViewHolder(productView);
            case BRAND_VIEW:
                View brandView = inflater.inflate(R.layout.list_item_brand_cart, parent, false);
                return new BrandTitleViewHolder(brandView);
            case SEPARATOR_VIEW:
                View separatorView = inflater.inflate(R.layout.layout_sampling_items_header_in_cart, parent, false);
                return new SeparatorViewHolder(separatorView);
            case LAST_PRODUCT_VIEW:
                View lastProductView = inflater.inflate(R.layout.list_item_product_cart, parent, false);
                // Same layout as a normal product row; only the rounded-bottom background marks it
                // as the last product of a brand block.
                lastProductView.setBackground(context.getDrawable(R.drawable.rectangle_bottom_rounded_corner));
                return new CartProductViewHolder(lastProductView);
            case PREORDER_REMOVE_VIEW:
                View preorderRemoveView = inflater.inflate(R.layout.list_item_preorder_unavailable_products_remove_cart, parent, false);
                // Both remove rows share a layout and differ only in this label, which
                // onBindViewHolder compares against to decide which map to remove.
                return new RemoveFromCartViewHolder(preorderRemoveView, context.getString(R.string.preorder_only));
            case UNAVAILABLE_REMOVE_VIEW:
                View unavailRemoveView = inflater.inflate(R.layout.list_item_preorder_unavailable_products_remove_cart, parent, false);
                return new RemoveFromCartViewHolder(unavailRemoveView, context.getString(R.string.currently_unavailable));
            default:
                View noView = inflater.inflate(R.layout.layout_sampling_items_header_in_cart, parent, false);
                return new SeparatorViewHolder(noView);
        }
    }

    /**
     * The boolean array is read by index as {veg, non-veg, free}; each true entry shows that icon
     * and each false entry hides it.
     */
    private void toggleVisibilityofIcons(View vegImageView, View nonVegImageView, View freeImageView, boolean[] shouldPlaceIcon) {
        if (shouldPlaceIcon[0]) {
            vegImageView.setVisibility(View.VISIBLE);
        } else {
            vegImageView.setVisibility(View.GONE);
        }
        if (shouldPlaceIcon[1]) {
            nonVegImageView.setVisibility(View.VISIBLE);
        } else {
            nonVegImageView.setVisibility(View.GONE);
        }
        if (shouldPlaceIcon[2]) {
            freeImageView.setVisibility(View.VISIBLE);
        } else {
            freeImageView.setVisibility(View.GONE);
        }
    }

    /**
     * A free item shows only the free icon; a freebie item shows the veg or non-veg icon from
     * product.isVeg(); a sampling item shows the free icon. When item_type is null or matches
     * neither string, the icons are left as they were.
     */
    private void setupFreeSamplingIcons(SProduct product, ImageView imageFreebieVeg, ImageView imageFreebieNonVeg, ImageView imageFreebieFree) {
        if (isFreeItem(product)) {
            toggleVisibilityofIcons(imageFreebieVeg, imageFreebieNonVeg, imageFreebieFree, new boolean[]{false, false, true});
        } else if (product.getItem_type() != null) {
            if (product.getItem_type().equals(context.getString(R.string.freebie))) {
                if (product.isVeg())
                    toggleVisibilityofIcons(imageFreebieVeg, imageFreebieNonVeg, imageFreebieFree, new boolean[]{true, false, false});
                else
                    toggleVisibilityofIcons(imageFreebieVeg, imageFreebieNonVeg, imageFreebieFree, new boolean[]{false, true, false});
            } else if (product.getItem_type().equals(context.getString(R.string.sampling))) {
                toggleVisibilityofIcons(imageFreebieVeg, imageFreebieNonVeg, imageFreebieFree, new boolean[]{false, false, true});
            }
        }
    }

    /**
     * True when any size carries the FREE menu item type, compared case-insensitively.
     */
    private boolean isFreeItem(SProduct product) {
        for (SProductSize pOption : product.getProductSizes()) {
            if (pOption.getMenu_item_type() != null && pOption.getMenu_item_type().equalsIgnoreCase(ItemType.FREE.getItemType()))
                return true;
        }
        return false;
    }

    /**
     * Returns the first cart item whose id equals productId ignoring case, or null when cartItems
     * is null or nothing matches; callers pass the product's comparable ids.
     */
    private Item getItembyProductId(final String productId) {
        if (cartItems != null) {
            for (Item item : cartItems) {
                if (item.getId() != null && item.getId().equalsIgnoreCase(productId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Costs are rounded to whole units before display. For example, a cost of 249.6 and a
     * discounted cost of 199.4 become 250 and 199, so the row shows the rupee string with 250
     * struck through and 199 as the price; with equal or higher discounted cost the struck price
     * is hidden.
     */
    private void setProductPriceAndQuantity(String productId, CartProductViewHolder holder, Boolean isFreebie) {
        Item item = getItembyProductId(productId);
        int priceCents = 0;
        int discountedCost = 0;
        // Without a matching cart item nothing is written here, so the row keeps whatever
        // onBindViewHolder reset it to.
        if (item != null) {
            priceCents = Math.round(item.getCost());
            discountedCost = Math.round(item.getDiscounted_cost());

            if (!isFreebie) {
                // hide marked price if there is no discount
                if (discountedCost >= priceCents) {
                    holder.text_marked_price.setVisibility(View.GONE);
                } else {
                    holder.text_marked_price.setVisibility(View.VISIBLE);
                    holder.text_marked_price.setText(context.getString(R.string.rupee) + " " + priceCents);
                    holder.text_marked_price.setTag(String.valueOf(priceCents));
                    holder.text_marked_price.setPaintFlags(holder.text_marked_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                holder.text_price.setText(context.getString(R.string.rupee) + " " + discountedCost);
                holder.text_nos.setText(String.valueOf(item.getQuantity()));
            } else {
                // Freebie rows hide the struck price when the cost rounds to 0 and show the free
                // label instead of a price when the discounted cost rounds to 0.
                if (priceCents == 0) {
                    holder.freebie_marked_price.setVisibility(View.GONE);
                } else {
                    holder.freebie_marked_price.setVisibility(View.VISIBLE);
                    holder.freebie_marked_price.setText(context.getString(R.string.rupee) + " " + priceCents);
                    holder.freebie_marked_price.setPaintFlags(holder.freebie_marked_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                if (discountedCost == 0) {
                    holder.free_text.setVisibility(View.VISIBLE);
                    holder.freebie_price.setVisibility(View.GONE);
                } else {
                    holder.free_text.setVisibility(View.GONE);
                    holder.freebie_price.setVisibility(View.VISIBLE);
                    holder.freebie_price.setText(context.getString(R.string.rupee) + " " + discountedCost);
                }
            }

        }
    }

    /**
     * Free items get no button; other sampling rows read ADD at quantity 0 and REMOVE otherwise,
     * upper-cased, which is the text the holder's click handler later tests.
     */
    private void setupAddRemoveButtonsForSamplingItems(SProduct sProduct, CustomTextView addRemoveFreebieButton) {
        if (isFreeItem(sProduct)) {
            addRemoveFreebieButton.setVisibility(View.GONE);
        } else {
            addRemoveFreebieButton.setVisibility(View.VISIBLE);
            if (sProduct.getQuantity() == 0) {
                addRemoveFreebieButton.setText(context.getString(R.string.button_text_add).toUpperCase());
            } else {
                addRemoveFreebieButton.setText(context.getString(R.string.remove).toUpperCase());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Each branch depends on brandItemPositions already built by getItemCount, which
        // RecyclerView calls before binding.
        if (holder instanceof BrandTitleViewHolder) {
            BrandTitleViewHolder brandHolder = (BrandTitleViewHolder) holder;
            // An exact key lookup is right here because header rows are exactly the keys of
            // brandItemPositions.
            BrandWiseProducts item = brandItemPositions.get(position);
            if (item != null) {
                // Brands in the unavailable map are flagged isUnavailable in getItemCount, and
                // both their header and product rows are drawn at half opacity.
                if (item.isUnavailable) {
                    holder.itemView.setAlpha(0.5f);
                } else {
                    holder.itemView.setAlpha(1f);
                }
                if (item.isFreebieOrSampling) {
                    brandHolder.setBrandNameWithIcon(item.brandName, context.getDrawable(R.drawable.free_goodies_gift));
                    brandHolder.layoutTimeLeft.setVisibility(View.GONE);
                } else {
                    brandHolder.brandName.setText(item.brandName);
                    // closing timer is shown only when both preorder and unavailable brands are allowed
                    if (preorderAllowed && unavailableAllowed && item.brandSpecificOutletTimings != null && brandWiseProductsMap.containsKey(item.brandName))
                        brandHolder.setTimer(item.brandSpecificOutletTimings.getOutletTimings().getEndOfBusiness(), item.brandName, item.isFreebieOrSampling);
                    else if (preorderAllowed && item.brandSpecificOutletTimings != null && preorderBrandWiseProductsMap.containsKey(item.brandName)) {
                        // Only brands sitting in the preorder map get the opening time; brands
                        // that match neither branch have the time row hidden so a recycled header
                        // does not keep an old timer.
                        brandHolder.setOpeningTime(item.brandSpecificOutletTimings.getOutletTimings().getStartOfBusiness());
                    } else {
                        brandHolder.layoutTimeLeft.setVisibility(View.GONE);
                    }
                }
            }
        } else if (holder instanceof CartProductViewHolder) {
            CartProductViewHolder holderItem = ((CartProductViewHolder) holder);
            Boolean unavailableBrand = false;
            // floorEntry finds the header at or before this row, i.e. the brand block that owns
            // it.
            if (brandItemPositions.floorEntry(position) != null) {
                Map.Entry<Integer, BrandWiseProducts> stringBrandWiseProductsEntry = brandItemPositions.floorEntry(position);
                Objects.requireNonNull(stringBrandWiseProductsEntry);
                BrandWiseProducts item = stringBrandWiseProductsEntry.getValue();
                if (item.isUnavailable) {
                    unavailableBrand = true;
                }
            }
            if (unavailableBrand) {
                holder.itemView.setAlpha(0.5f);
            } else {
                holder.itemView.setAlpha(1f);
            }
            // Kept on the holder so handleSoldOutProducts can skip sold-out handling for rows that
            // are already dimmed as unavailable.
            holderItem.unavailableProductBrand = unavailableBrand;
            // Effectively final copies so the click lambdas below can capture the values.
            boolean finalUnavailableBrand = unavailableBrand;
            int pos = position;
            SProduct sProduct = getProductByPosition(pos);
            if (sProduct != null) {
                // Only the first size with a sampling or free type is used; break keeps later
                // matching sizes from re-binding the same row.
                if (checkIfSamplingOrFreebie(sProduct)) {
                    for (SProductSize pOption : sProduct.getProductSizes()) {
                        if (pOption.getMenu_item_type() != null && (pOption.getMenu_item_type().equalsIgnoreCase(ItemType.SAMPLING.getItemType()) || pOption.getMenu_item_type().equalsIgnoreCase(ItemType.FREE.getItemType()))) {
                            holderItem.layout_freebie.setVisibility(View.VISIBLE);
                            holderItem.item_product_cart.setVisibility(View.GONE);
                            holderItem.freebie_name.setText(sProduct.getLabel());
                            holderItem.freebie_description.setText(sProduct.getDesc());
                            setupFreeSamplingIcons(sProduct, holderItem.freebie_image_veg, holderItem.freebie_image_nonveg, holderItem.freebie_hamper_icon);
                            setupAddRemoveButtonsForSamplingItems(sProduct, holderItem.add_remove_freebie_button);
                            setProductPriceAndQuantity(sProduct.getComparableIds(), holderItem, true);
                            break;
                        }
                    }
                } else {
                    // Recycled holders still carry the previous row's text, tags, listener and
                    // visibility, so each is reset before this product is bound; the tags hold the
                    // current row position.
                    holderItem.rl_customize.setTag(position);
                    holderItem.button_decrement.setTag(position);
                    holderItem.button_increment.setTag(position);
                    holderItem.image_nonveg.setVisibility(View.GONE);
                    holderItem.image_veg.setVisibility(View.GONE);
                    holderItem.text_type.setText("");
                    holderItem.text_nos.setText("1");
                    holderItem.text_description.setText("");
                    holderItem.text_name.setText("");
                    holderItem.text_price.setText("");
                    holderItem.text_marked_price.setText("");
                    holderItem.text_error_message.setText("");
                    holderItem.rl_customize.setOnClickListener(null);
                    // Needed because getProductDetails appends one inflated row per group
                    // customization, which would otherwise pile up across rebinds.
                    holderItem.customizations.removeAllViews();
                    holderItem.text_customize.setVisibility(View.GONE);
                    holderItem.layout_freebie.setVisibility(View.GONE);
                    holderItem.item_product_cart.setVisibility(View.VISIBLE);
                    // A product counts as customizable when it has more than one size, or one size
                    // that has customization types and passes Util.hasProductIntrinsic; increment
                    // applies the same test.
                    if (sProduct.getProductSizes() != null &&
                            (sProduct.getProductSizes().size() > 1 ||
                                    (sProduct.getProductSizes().size() == 1 &&
                                            Objects.requireNonNull(sProduct.getProductSizes().get(0)).getProductCustomizationTypes() != null &&
                                            Objects.requireNonNull(sProduct.getProductSizes().get(0)).getProductCustomizationTypes().size() > 0 &&
                                            Util.hasProductIntrinsic(sProduct.getProductSizes().get(0))))) {
                        holderItem.text_customize.setVisibility(View.VISIBLE);
                        holderItem.text_customize.setText(context.getString(R.string.msg_tap_to_customize));
                        holderItem.rl_customize.setOnClickListener(view -> {
                            if (finalUnavailableBrand) {
                                showDialogForUnavailableBrand();
                            } else {
                                clickView(sProduct);
                            }
                        });
                    } else {
                        holderItem.text_customize.setVisibility(View.GONE);
                    }
                    // Pass items show no veg icons, cannot be incremented, and reset the stored
                    // pass id on decrement.
                    boolean isPassItem = sProduct.isS_item();
                    // Show item description
                    boolean showVegSymbol = getProductDetails(sProduct, holderItem);
                    // Price and quantity come from the cart item, not from the sizes summed in
                    // getProductDetails.
                    setProductPriceAndQuantity(sProduct.getComparableIds(), holderItem, false);
                    // The veg icon needs both a veg product and no selected non-veg customization;
                    // otherwise the non-veg icon is shown.
                    if (isPassItem) {
                        holderItem.image_veg.setVisibility(View.GONE);
                        holderItem.image_nonveg.setVisibility(View.GONE);
                    } else {
                        if (sProduct.isVeg() && showVegSymbol)
                            holderItem.image_veg.setVisibility(View.VISIBLE);
                        else {
                            holderItem.image_nonveg.setVisibility(View.VISIBLE);
                        }
                    }
                    // show item subcategory
                    if (sProduct.getSubcategory() != null) {
                        holderItem.text_type.setText(sProduct.getSubcategory());
                    }
                    // The type label is hidden when no subcategory text was set.
                    if (holderItem.text_type.getText().toString().equalsIgnoreCase("")) {
                        holderItem.text_type.setVisibility(View.GONE);
                    }
                    // The click is counted as a cart add event before any check, so clicks that
                    // are refused are logged too.
                    holderItem.button_increment.setOnClickListener(view -> {
                        Events.productAddButtonClick("cart");
                        if(isPassItem) {
                            LogUtils.verbose(TAG, "Pass already added");
                            Toast.makeText(context, "You cannot add more than one for this item", Toast.LENGTH_LONG).show();
                        } else if (finalUnavailableBrand) {
                            showDialogForUnavailableBrand();
                        } else {
                            increment(sProduct, pos);
                        }
                    });
                    // For a pass item, the stored pass-in-cart id falls back to the first
                    // purchased pass's product id, or to 0 when none is stored, before the usual
                    // decrement runs.
                    holderItem.button_decrement.setOnClickListener(view -> {
                        if(isPassItem) {
                            List<Pass> passHashMap = SharedPrefs.getPurchasedPassList(view.getContext(), "PREF_PURCHASED_PASS", null);
                            if (passHashMap != null && passHashMap.size() > 0) {
                                Pass pass = passHashMap.get(0);
                                SharedPrefs.setPassId(mContext, "PREF_PASS_IN_CART_ID", pass.getProduct_id());
                            } else {
                                SharedPrefs.setPassId(mContext, "PREF_PASS_IN_CART_ID", 0);
                            }
                        }
                        if (finalUnavailableBrand) {
                            showDialogForUnavailableBrand();
                        } else {
                            decrement(holderItem, pos, sProduct);
                        }
                    });
                    // Both buttons get a touch delegate with 20 on each side, set against the root
                    // view.
                    Util.setTouchDeligate(holderItem.button_decrement, holderItem.button_decrement.getRootView(), 20, 20, 20, 20);
                    Util.setTouchDeligate(holderItem.button_increment, holderItem.button_increment.getRootView(), 20, 20, 20, 20);
                }
                // check if item is sold out
                handleSoldOutProducts(holderItem, sProduct);
            }
        } else if (holder instanceof RemoveFromCartViewHolder) {
            // The listener is attached at bind time and uses the label set in the holder's
            // constructor to pick the preorder or unavailable map.
            RemoveFromCartViewHolder finalHolder = (RemoveFromCartViewHolder) holder;
            finalHolder.removeFromCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (finalHolder.preorderOrUnavailable.getText().toString().equalsIgnoreCase(context.getString(R.string.preorder_only))) {
                        removeProductsFromCart(preorderBrandWiseProductsMap, context.getString(R.string.preorder_only));
                    } else {
                        removeProductsFromCart(unavailableBrandWiseProductsMap, context.getString(R.string.currently_unavailable));
                    }
                }
            });
        }
    }

    /**
     * True when any size carries the SAMPLING or FREE menu item type, compared case-insensitively;
     * such products are grouped apart and bound in the freebie layout.
     */
    private boolean checkIfSamplingOrFreebie(SProduct product) {
        for (SProductSize pOption : product.getProductSizes()) {
            if (pOption.getMenu_item_type() != null && (pOption.getMenu_item_type().equalsIgnoreCase(ItemType.SAMPLING.getItemType()) || pOption.getMenu_item_type().equalsIgnoreCase(ItemType.FREE.getItemType())))
                return true;
        }
        return false;
    }

    /**
     * Collects the comparable ids of every product in every brand of the given map and sends them
     * to the listener in one call, with remarks saying why they are removed.
     */
    private void removeProductsFromCart(LinkedHashMap<String, BrandWiseProducts> dynamicMap, String remarks) {
        List<String> productComparableIds = new ArrayList<>();
        for (BrandWiseProducts value : dynamicMap.values()) {
            for (SProduct product : value.productList) {
                productComparableIds.add(product.getComparableIds());
            }
        }
        listener.removeProductsFromCart(productComparableIds, remarks);
    }

    /**
     * Merges the preorder brands into the unavailable map and asks for all of them to be removed
     * under the items-unavailable remark.
     */
    public void removeAllUnavailableBrands() {
        unavailableBrandWiseProductsMap.putAll(preorderBrandWiseProductsMap);
        preorderBrandWiseProductsMap.clear();
        removeProductsFromCart(unavailableBrandWiseProductsMap, mContext.getString(R.string.items_unavailable));
    }

    /**
     * Maps a row to its product through the owning block. Worked example: with a block starting at
     * row 4, row 5 gives (5-4-1)/2 = 0, the first product, and row 7 gives (7-4-1)/2 = 1, the
     * second; separator rows fall to the product above them by integer division. Returns null when
     * no block precedes the row or the index runs past the list.
     */
    public SProduct getProductByPosition(int position) {
        if (brandItemPositions.floorEntry(position) != null) {
            Map.Entry<Integer, BrandWiseProducts> startingItem = brandItemPositions.floorEntry(position);
            Objects.requireNonNull(startingItem);
            Integer startingIndex = startingItem.getKey();
            Map.Entry<Integer, BrandWiseProducts> entry = brandItemPositions.floorEntry(position);
            Objects.requireNonNull(entry);
            List<SProduct> sProductList = entry.getValue().productList;
            int productIndex = (position - startingIndex - 1) / 2;
            if (productIndex < sProductList.size()) {
                return sProductList.get(productIndex);
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int tempSum = 0;
        int sum;
        for (BrandWiseProducts value : brandWiseProductsMap.values()) {
            sum = tempSum + value.productList.size() * 2;
            if (position < sum) {
                return findViewType(position - tempSum, sum - tempSum);
            }
            tempSum = sum;
        }

        // The remove row takes exactly one position before the first preorder block, so later
        // offsets shift by one.
        if (!preorderBrandWiseProductsMap.isEmpty()) {
            if (position == tempSum) {
                return PREORDER_REMOVE_VIEW;
            }
            tempSum++;

            for (BrandWiseProducts value : preorderBrandWiseProductsMap.values()) {
                sum = tempSum + value.productList.size() * 2;
                if (position < sum) {
                    return findViewType(position - tempSum, sum - tempSum);
                }
                tempSum = sum;
            }
        }

        if (!unavailableBrandWiseProductsMap.isEmpty()) {
            if (position == tempSum) {
                return UNAVAILABLE_REMOVE_VIEW;
            }
            tempSum++;

            for (BrandWiseProducts value : unavailableBrandWiseProductsMap.values()) {
                sum = tempSum + value.productList.size() * 2;
                if (position < sum) {
                    return findViewType(position - tempSum, sum - tempSum);
                }
                tempSum = sum;
            }
        }
        // Returned for any position past all blocks.
        return SEPARATOR_VIEW;
    }

    /**
     * Takes a row offset within one brand block and the block length, which is twice the product
     * count. Offset 0 is the header, the last offset is the last product, other even offsets are
     * separators and odd offsets are products; the header test comes first, so a one-product block
     * of length 2 gives header then last product.
     */
    private int findViewType(int position, int sum) {
        if (position == 0)
            return BRAND_VIEW;

        if (position == sum - 1)
            return LAST_PRODUCT_VIEW;

        if (position % 2 == 0) {
            return SEPARATOR_VIEW;
        }
        return PRODUCT_VIEW;
    }

    @Override
    public int getItemCount() {
        // The rebuild walks the maps in the same order and with the same arithmetic as
        // getItemViewType, so header keys and view types agree.
        if (shouldUpdateCount) {
            brandItemPositions = new TreeMap<>();
            int currPosition = 0;
            for (BrandWiseProducts value : brandWiseProductsMap.values()) {
                brandItemPositions.put(currPosition, value);

                // brand view, products and the separators between them
                currPosition = currPosition + value.productList.size() * 2;
            }

            if (!preorderBrandWiseProductsMap.isEmpty()) {
                // 1 pre order view
                currPosition = currPosition + 1;
                for (BrandWiseProducts value : preorderBrandWiseProductsMap.values()) {
                    brandItemPositions.put(currPosition, value);

                    // brand view, products and the separators between them
                    currPosition = currPosition + value.productList.size() * 2;
                }
            }

            if (!unavailableBrandWiseProductsMap.isEmpty()) {
                // 1 unavailable view
                currPosition = currPosition + 1;
                for (BrandWiseProducts value : unavailableBrandWiseProductsMap.values()) {
                    // Only brands in the unavailable map are marked here, which is the flag that
                    // dims their rows when bound.
                    value.isUnavailable = true;
                    brandItemPositions.put(currPosition, value);

                    // brand view, products and the separators between them
                    currPosition = currPosition + value.productList.size() * 2;
                }
            }
            shouldUpdateCount = false;
            // For the example in getItemViewType the total is 4 + 1 + 2 = 7 rows.
            itemCount = currPosition;
        }
        return itemCount;
    }

    /**
     * Opens the product's customization screen through the listener; used from the customize row
     * and from the Review link.
     */
    public void clickView(SProduct sProduct) {
        listener.onRedirectToProductCustomize(sProduct);
    }

    /**
     * Adding to a product already in the cart that is customizable, by the same test as in
     * onBindViewHolder, opens the customization sheet so the new unit can be configured; otherwise
     * the listener adds one directly.
     */
    public void increment(SProduct sProduct, int position) {
        tempBrandWiseProduct = brandWiseProductsMap.get(sProduct.getBrand_name());
        if (sProduct.getProductSizes() != null &&
                sProduct.getQuantity() >= 1 &&
                (sProduct.getProductSizes().size() > 1 ||
                        (sProduct.getProductSizes().size() == 1 &&
                                Objects.requireNonNull(sProduct.getProductSizes().get(0)).getProductCustomizationTypes() != null &&
                                Objects.requireNonNull(sProduct.getProductSizes().get(0)).getProductCustomizationTypes().size() > 0 &&
                                Util.hasProductIntrinsic(sProduct.getProductSizes().get(0))))) {
            listener.openCustomizationBottomSheet(sProduct, position);
        } else {
            listener.onProductIncrement(sProduct, position);
        }
    }

    private void addSamplingItem(SProduct sProduct) {
        listener.onSamplingIncrement(sProduct);
    }

    private void removeSamplingItem(SProduct sProduct) {
        listener.onSamplingDecrement(sProduct);
    }

    /**
     * Reads the quantity from the row's displayed count; above 1 the listener decrements, and at
     * 1, or with no holder (count 0), a confirmation dialog asks to remove the product instead.
     */
    public void decrement(CartProductViewHolder holderItem, int position, SProduct sProduct) {
        LogUtils.debug("CartListAdapter", "Position-" + position);
        int count = 0;
        if (holderItem != null) {
            // Integer.parseInt relies on text_nos holding only digits, which bind sets to "1" and
            // then to the cart quantity.
            count = Integer.parseInt(holderItem.text_nos.getText().toString());
            tempBrandWiseProduct = brandWiseProductsMap.get(sProduct.getBrand_name());
        }
        if (count > 1) {
            listener.onProductDecrement(sProduct, position);
        } else {
            showDialogForRemove(sProduct, position);
        }

    }

    /**
     * Builds a styled removal prompt. 22 is the length of "Do you want to remove ", so the bold
     * span covers exactly the product label that follows it.
     */
    private void showDialogForRemove(SProduct sProduct, int position) {
        SpannableStringBuilder message = new SpannableStringBuilder("Do you want to remove " + sProduct.getLabel() + " from your cart?");
        Typeface boldTf = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Bold"));
        Typeface lightTf = Typeface.createFromAsset(context.getAssets(), FontUtils.getFontPath("Light"));
        StyleSpan boldSpan = new StyleSpan(boldTf.getStyle());
        StyleSpan lightSpan = new StyleSpan(lightTf.getStyle());
        message.setSpan(lightSpan, 0, 22, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        message.setSpan(boldSpan, 22, 22 + sProduct.getLabel().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        message.setSpan(lightSpan, sProduct.getLabel().length(), message.toString().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Only the positive action does anything, asking the listener to remove the product at
        // this row.
        final AlertDialogBox.Builder alertDialogBuilder = new AlertDialogBox.Builder().setTitle(message)
                .setTextNegativeAction(context.getString(R.string.button_text_cancel))
                .setTextPositiveAction(context.getString(R.string.msg_remove))
                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
                        listener.onProductRemoveReq(sProduct, position);
                    }

                    @Override
                    public void onNegativeActionAlert() {

                    }
                })
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold");

        alertDialogBuilder.buildDialog(context);
    }

    /**
     * With no paid active brand and no preorder brand, offers to clear the whole cart. Otherwise,
     * when unavailable brands exist, names them joined by commas, e.g. "Oops! Items from A,B are
     * currently not available.", using "is" for a single brand. If neither holds, no dialog is
     * shown.
     */
    private void showDialogForUnavailableBrand() {
        List<String> unavailableBrandList = new ArrayList<>();
        for (BrandWiseProducts brandWiseProducts : unavailableBrandWiseProductsMap.values()) {
            unavailableBrandList.add(brandWiseProducts.brandName);
        }
        if (!anyActiveBrands() && preorderBrandWiseProductsMap.isEmpty()) {
            showUnavailableBrandAlert(mContext.getString(R.string.items_unavailable), mContext.getString(R.string.cart_all_items_unavailable), mContext.getString(R.string.clear_cart));
        } else if (!unavailableBrandList.isEmpty()) {
            String unavailableBrandNames = "Oops! Items from " + String.join(",", unavailableBrandList);
            if (unavailableBrandList.size() == 1) {
                unavailableBrandNames += " is currently not available.";
            } else {
                unavailableBrandNames += " are currently not available.";
            }
            showUnavailableBrandAlert(mContext.getString(R.string.items_unavailable), unavailableBrandNames, mContext.getString(R.string.update_cart));
        }
    }

    /**
     * Whatever the call-to-action text says, confirming removes the products of every unavailable
     * brand under the currently-unavailable remark.
     */
    private void showUnavailableBrandAlert(String title, String message, String cta) {
        final AlertDialogBox.Builder alertDialogBuilder = new AlertDialogBox.Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(Boolean.TRUE)
                .setTextPositiveAction(cta)
                .setAlertDialogSingleActionListener(() -> removeProductsFromCart(unavailableBrandWiseProductsMap, context.getString(R.string.currently_unavailable)))
                .setTextNegativeAction(mContext.getString(R.string.cancel))
                .setTitleTextFont("Bold")
                .setMessageTextFont("Regular")
                .setPositiveActionButtonFont("SemiBold");
        alertDialogBuilder.buildDialog(context);
    }

    /**
     * Fills the name and description from the selected sizes and customizations and returns false
     * when any selected customization is non-veg. The size label joins the description only when
     * the product has more than one size, and selected customization labels follow, comma
     * separated, e.g. "Large, Extra cheese, Olives".
     */
    private boolean getProductDetails(SProduct sProduct, CartProductViewHolder holder) {
        StringBuilder description = new StringBuilder();
        Integer actPrice = 0;
        boolean isVeg = true;
        for (SProductSize pOption : sProduct.getProductSizes()) {
            if (pOption.isSelected()) {
                // A non-empty size description is preferred over the label, and a null label
                // becomes an empty string.
                String name = (pOption.getDesc() != null && pOption.getDesc().length() > 0) ?
                        pOption.getDesc() :
                        (pOption.getLabel() == null ? "" : pOption.getLabel());
                holder.text_name.setText(name.trim());
                if (sProduct.getProductSizes().size() > 1) {
                    description.append((pOption.getLabel() == null ? "" : pOption.getLabel()));
                }
                // A non-pass size is priced at the subscription price whose product id equals the
                // stored passId when one exists, and otherwise at its base price. With passId 0,
                // or for a pass item, the base price is always used.
                if (!pOption.isS_item() && passId > 0) {
                    if (pOption.getPrices() != null && pOption.getPrices().getSubscription_prices() != null && pOption.getPrices().getSubscription_prices().size() > 0) {
                        boolean isSubscriptionActive = false;
                        for (SubscriptionPrices subscriptionPrices : pOption.getPrices().getSubscription_prices()) {
                            if (subscriptionPrices.getProduct_id() == passId) {
                                actPrice += (int) subscriptionPrices.getPrice();
                                isSubscriptionActive = true;
                                break;
                            }
                        }
                        if (!isSubscriptionActive) {
                            actPrice += pOption.getPrice();
                        }
                    } else {
                        actPrice += pOption.getPrice();
                    }
                } else {
                    actPrice += pOption.getPrice();
                }
                if (pOption.getProductCustomizationTypes() != null && pOption.getProductCustomizationTypes().size() > 0) {
                    for (SProductCustomizationType cType : pOption.getProductCustomizationTypes()) {
                        for (SProductCustomization p : cType.getProductCustomizations()) {
                            if (p.isSelected()) {
                                // Only ever moves the flag from true to false, so one non-veg
                                // selection makes the whole row non-veg.
                                if (!p.isVeg()) {
                                    isVeg = p.isVeg();
                                }
                                actPrice += p.getPrice();
                                if (!description.toString().isEmpty()) {
                                    description.append(", ").append(p.getLabel());
                                } else {
                                    description.append(p.getLabel());
                                }
                            }
                        }
                    }
                }
            }
        }
        holder.text_description.setText(description.toString());

        // Products with group customizations replace the plain description with one inflated row
        // per group, each carrying its own veg icon, description and BOGO tag; otherwise the plain
        // description is shown and the group container hidden.
        if (sProduct.isG_ct() && sProduct.getGroupSelectedCustomizations() != null) {
            holder.text_description.setVisibility(View.GONE);
            holder.customizations.setVisibility(View.VISIBLE);

            for (int i = 0; i < sProduct.getGroupSelectedCustomizations().size(); i++) {
                ProductGroupCustomization productGroupCustomization = sProduct.getGroupSelectedCustomizations().get(i);
                View view = LayoutInflater.from(context).inflate(R.layout.list_item_customization_description, holder.customizations, false);
                int vegDrawable = productGroupCustomization.isVeg() ? R.drawable.ic_veg1 : R.drawable.ic_nonveg1;
                String customizationDesc = productGroupCustomization.getGroupCustomizations();
                View vegNonvegIcon = view.findViewById(R.id.veg_nonveg_icon);
                vegNonvegIcon.setBackgroundResource(vegDrawable);
                TextView customization_desc = view.findViewById(R.id.customization_desc);
                FontUtils.setCustomFont(context, customization_desc, "Light");
                setUpBogoTags(view, sProduct.getComparableIds(), productGroupCustomization);
                customization_desc.setText(customizationDesc);
                holder.customizations.addView(view);
            }
        } else {
            holder.text_description.setVisibility(View.VISIBLE);
            holder.customizations.setVisibility(View.GONE);
        }
        return isVeg;
    }

    /**
     * Skipped for rows of unavailable brands. A product with unavailable_items shows the sold-out
     * block with its error message: free or sampling items stay enabled with no link,
     * customization problems get a Review link and stay enabled, and any other problem gets a
     * Remove link, half opacity and disabled buttons.
     */
    private void handleSoldOutProducts(CartProductViewHolder holderItem, SProduct sProduct) {
        if (!holderItem.unavailableProductBrand) {
            boolean enable;
            if (sProduct.getUnavailable_items() != null) {
                enable = false;
                boolean isFreeOrSamplingItem = checkIfSamplingOrFreebie(sProduct);
                if (sProduct.getUnavailable_items().getError_msg() != null)
                    holderItem.text_error_message.setText(sProduct.getUnavailable_items().getError_msg());
                if (isFreeOrSamplingItem) {
                    holderItem.remove_review_cta.setVisibility(View.GONE);
                    holderItem.item_product_cart.setAlpha(1f);
                    enable = true;
                } else {
                    holderItem.remove_review_cta.setVisibility(View.VISIBLE);
                    holderItem.remove_review_cta.setPaintFlags(holderItem.remove_review_cta.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // Matching is by substring of the lower-cased type, so any type containing
                    // "customization" counts.
                    if (sProduct.getUnavailable_items().getType().toLowerCase().contains("customization")) {
                        holderItem.remove_review_cta.setText(context.getString(R.string.review));
                        holderItem.item_product_cart.setAlpha(1f);
                        enable = true;
                    } else {
                        holderItem.remove_review_cta.setText(R.string.remove);
                        holderItem.item_product_cart.setAlpha(0.5f);
                    }
                }
                // The tag keeps the link text so the click handler can tell Review from Remove
                // without re-reading the product.
                holderItem.remove_review_cta.setTag(holderItem.remove_review_cta.getText().toString());
                holderItem.remove_review_cta.setOnClickListener(view -> {
                    if (view.getTag().equals(context.getString(R.string.review))) {
                        clickView(sProduct);
                    } else {
                        // For Remove, the link text itself becomes the removal remark.
                        listener.removeProductsFromCart(Collections.singletonList(sProduct.getComparableIds()), view.getTag().toString());
                    }
                });
                holderItem.layout_sold_out.setVisibility(View.VISIBLE);
                LogUtils.verbose(TAG, String.valueOf(sProduct.getUnavailable_items().getCustomizations()));
            } else {
                enable = true;
                holderItem.item_product_cart.setAlpha(1f);
                holderItem.layout_sold_out.setVisibility(View.GONE);
            }
            // Applied to the customize row and both quantity buttons together, so a disabled
            // product can't be changed in place.
            holderItem.rl_customize.setEnabled(enable);
            holderItem.button_increment.setEnabled(enable);
            holderItem.button_decrement.setEnabled(enable);
        }
    }

    /**
     * Looks up the cart item's combo BOGO remarks by the group's id and shows the upper-cased
     * remark on the tag when one exists, hiding the tag otherwise. With no matching cart item the
     * tag's visibility is left as inflated.
     */
    private void setUpBogoTags(View view, String productIdString, ProductGroupCustomization productGroupCustomization) {
        ConstraintLayout bogoTag = view.findViewById(R.id.bogo_tag);
        CustomTextView text_free = view.findViewById(R.id.text_free);
        Item item = getItembyProductId(productIdString);
        if (item != null) {
            HashMap<String, BogoItemTags> bogoItemTagsHashMap = item.getCombo_bogo_remarks();
            if (bogoItemTagsHashMap != null && bogoItemTagsHashMap.containsKey(productGroupCustomization.getG_id()) && bogoItemTagsHashMap.get(productGroupCustomization.getG_id()) != null && Objects.requireNonNull(bogoItemTagsHashMap.get(productGroupCustomization.getG_id())).getRemarks() != null) {
                bogoTag.setVisibility(View.VISIBLE);
                text_free.setText(Objects.requireNonNull(bogoItemTagsHashMap.get(productGroupCustomization.getG_id())).getRemarks().toUpperCase());
            } else {
                bogoTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The free or sampling group does not count, so a cart holding only freebies has no active
     * brands.
     */
    public boolean anyActiveBrands() {
        for (BrandWiseProducts brandWiseProducts : brandWiseProductsMap.values()) {
            if (!brandWiseProducts.isFreebieOrSampling)
                return true;
        }
        return false;
    }

    /**
     * Preorder brand names come first, then unavailable ones, in map order.
     */
    public List<String> getListOfUnavailableBrands() {
        List<String> unavailableBrandList = new ArrayList<>();
        for (BrandWiseProducts brandWiseProducts : preorderBrandWiseProductsMap.values()) {
            unavailableBrandList.add(brandWiseProducts.brandName);
        }
        for (BrandWiseProducts brandWiseProducts : unavailableBrandWiseProductsMap.values()) {
            unavailableBrandList.add(brandWiseProducts.brandName);
        }
        return unavailableBrandList;
    }

    /**
     * Also marks the rows for recount. The change is applied only when increment or decrement
     * found the brand in the active map.
     */
    public void updateTempBrandWiseProduct(boolean isIncrement, int productPriceCents) {
        shouldUpdateCount = true;
        if (tempBrandWiseProduct != null)
            tempBrandWiseProduct.updateProductPriceAndQuantity(isIncrement, productPriceCents);
    }

    /**
     * Implemented by the cart screen, which performs the actual cart operations and refreshes the
     * adapter afterwards.
     */
    public interface ProductCartRecycleAdapterListener {
        void openCustomizationBottomSheet(SProduct sProduct, int position);

        void onProductIncrement(SProduct sProduct, int position);

        void onProductDecrement(SProduct sProduct, int position);

        void onSamplingIncrement(SProduct sProduct);

        void onSamplingDecrement(SProduct sProduct);

        void onProductRemoveReq(SProduct sProduct, int position);

        void removeProductsFromCart(List<String> productIds, String remarks);

        void makeBrandUnavailable();

        void onRedirectToProductCustomize(SProduct sProduct);
    }

    private static class SeparatorViewHolder extends RecyclerView.ViewHolder {
        public SeparatorViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The line text is fixed when the holder is created, and the remove link is drawn underlined.
     */
    private static class RemoveFromCartViewHolder extends RecyclerView.ViewHolder {
        CustomTextView preorderOrUnavailable;
        CustomTextView removeFromCart;

        public RemoveFromCartViewHolder(View view, String line) {
            super(view);
            preorderOrUnavailable = view.findViewById(R.id.preorder_or_unavailable);
            removeFromCart = view.findViewById(R.id.remove_from_cart);
            preorderOrUnavailable.setText(line);
            removeFromCart.setPaintFlags(removeFromCart.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * One brand's group of products with its cart totals; noOfProducts and totalPrice are filled
     * from cart items by setPriceQtyMapFromCartItems and then adjusted through
     * updateProductPriceAndQuantity.
     */
    private static class BrandWiseProducts {
        boolean isUnavailable = false;
        boolean isFreebieOrSampling;
        String brandName;
        List<SProduct> productList;
        int noOfProducts;
        Float totalPrice;
        int brand_id;
        BrandSpecificOutletTimings brandSpecificOutletTimings;

        public BrandWiseProducts(String brandName, List<SProduct> productList, int brand_id, boolean isFreebieOrSampling) {
            this.brandName = brandName;
            this.productList = productList;
            this.brand_id = brand_id;
            this.isFreebieOrSampling = isFreebieOrSampling;
        }

        /**
         * productPriceCents is added to the total in both directions, so a decrement is expected
         * to pass a negative amount; only the quantity change depends on isIncrement.
         */
        public void updateProductPriceAndQuantity(boolean isIncrement, int productPriceCents) {
            totalPrice += productPriceCents;
            if (isIncrement) {
                noOfProducts++;
            } else {
                noOfProducts--;
            }
        }
    }

    /**
     * Each header holds at most one live countdown, cancelled before a new one starts so a
     * recycled header never runs two.
     */
    public class BrandTitleViewHolder extends RecyclerView.ViewHolder {
        TextView brandName;
        TextView textTimeLeft;
        ImageView imageTimeLeft;
        LinearLayout layoutTimeLeft;
        CountDownTimer countDownTimer = null;

        public BrandTitleViewHolder(View view) {
            super(view);
            brandName = view.findViewById(R.id.brand_name);
            textTimeLeft = view.findViewById(R.id.text_time_left);
            imageTimeLeft = view.findViewById(R.id.image_time_left);
            layoutTimeLeft = view.findViewById(R.id.layout_time_left);
        }

        /**
         * Appends two spaces and puts the image over the second. For "Cafe" (length 4) the text is
         * "Cafe  " and the span covers index 5 to 6, leaving the first space as a gap; the icon is
         * drawn 42 by 42 pixels.
         */
        public void setBrandNameWithIcon(String brandName, Drawable icon) {
            final String ICON_SUFFIX = "  ";
            SpannableString spannableString = new SpannableString(brandName + ICON_SUFFIX);
            icon.setBounds(0, 0, 42, 42);
            ImageSpan imageSpan = new ImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, brandName.length() + 1, brandName.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            this.brandName.setText(spannableString);
        }

        /**
         * Starts a countdown to the brand's end of business, ticking each second, only when the
         * brand closes before the app-wide outlet closes and less than 10 minutes remain;
         * otherwise the time row is hidden. A parse failure leaves the row as it was.
         */
        public void setTimer(final String endTime, String brand, final boolean isSampling) {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            if (countDownTimer != null)
                countDownTimer.cancel();
            try {
                Date brandClosingDate = sdf.parse(endTime);
                Date now = new Date();
                long diffMillis = brandClosingDate.getTime() - now.getTime();

                if (allowTimerDisplay(brandClosingDate) && diffMillis < TimeUnit.MINUTES.toMillis(10)) {
                    final String brandKey = brand;
                    countDownTimer = new CountDownTimer(diffMillis, 1000) {
                        public void onTick(long millisUntilFinished) {
                            BrandWiseProducts brands = null;
                            if (brandWiseProductsMap != null && brandKey != null) {
                                brands = brandWiseProductsMap.get(brandKey);
                            }
                            // Every tick re-checks that countdowns are still allowed and that the
                            // brand is still active with the same end time; if anything changed,
                            // the row is hidden and the timer stops.
                            if (isSampling || !(preorderAllowed && unavailableAllowed) || brands == null || brands.brandSpecificOutletTimings == null || !brands.brandSpecificOutletTimings.getOutletTimings().getEndOfBusiness().equals(endTime)) {
                                activity.runOnUiThread(() -> layoutTimeLeft.setVisibility(View.GONE));
                                cancel();
                            } else {
                                // Minutes and leftover seconds, zero-padded: 125000 ms gives 2
                                // minutes and 125 - 120 = 5 seconds, so "Closing in 02:05".
                                String text = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                                final String newtext = "Closing in " + text;
                                activity.runOnUiThread(() -> {
                                    imageTimeLeft.setImageResource(R.drawable.fill_clock_red);
                                    textTimeLeft.setTextColor(context.getResources().getColor(R.color.color_closing_timer_red));
                                    textTimeLeft.setText(newtext);
                                });
                            }
                        }

                        // When the countdown runs out the row is hidden and the listener is told
                        // so it can treat the brand as unavailable.
                        public void onFinish() {
                            activity.runOnUiThread(() -> {
                                layoutTimeLeft.setVisibility(View.GONE);
                                listener.makeBrandUnavailable();
                            });
                        }
                    };
                    layoutTimeLeft.setVisibility(View.VISIBLE);
                    countDownTimer.start();
                } else {
                    layoutTimeLeft.setVisibility(View.GONE);
                    if (countDownTimer != null)
                        countDownTimer.cancel();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        /**
         * True only when app-wide outlet timings exist and this brand closes strictly before them;
         * without those timings the countdown is never shown.
         */
        private boolean allowTimerDisplay(Date brandClosingDate) throws ParseException {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            BrandSpecificOutletTimings brandSpecificOutletTimings = OutletTimingsRepository.INSTANCE.getAppBrandOutletTimings();
            if (brandSpecificOutletTimings != null) {
                Date ordClosingDate = sdf.parse(brandSpecificOutletTimings.getOutletTimings().getEndOfBusiness());
                return brandClosingDate.before(ordClosingDate);
            }
            return false;
        }

        /**
         * Shows "Opens at" with the start time formatted as hours, minutes and am/pm, only while
         * the current time is before the brand's opening time; otherwise, or when parsing fails,
         * the row is hidden.
         */
        public void setOpeningTime(String openingTime) {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            DateFormat sdf_letters = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            String openingTimeText = "Opens at 11 am";
            Date date = null;
            boolean showLayoutOpeningTime = false;
            try {
                date = sdf.parse(openingTime);
                Date currentDate = new Date();
                showLayoutOpeningTime = currentDate.before(date);
                if (date != null) {
                    String startTime = sdf_letters.format(date);
                    openingTimeText = "Opens at " + startTime;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (showLayoutOpeningTime) {
                layoutTimeLeft.setVisibility(View.VISIBLE);
                textTimeLeft.setText(openingTimeText);
                textTimeLeft.setTextColor(context.getResources().getColor(R.color.color_coupon_apply_teal_green));
                imageTimeLeft.setImageResource(R.drawable.fill_clock_teal_green);
            } else {
                layoutTimeLeft.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds both layouts a product row can show, the regular cart item and the freebie item, and
     * onBindViewHolder toggles between them.
     */
    public class CartProductViewHolder extends RecyclerView.ViewHolder {
        ImageView image_veg;
        ImageView image_nonveg;
        LinearLayout linear_selector;
        TextView text_name;
        TextView text_type;
        TextView text_description;
        LinearLayout customizations;
        TextView text_price;
        TextView text_marked_price;
        FrameLayout button_increment;
        FrameLayout button_decrement;
        TextView text_nos;
        TextView text_customize;
        ConstraintLayout item_product_cart;
        RelativeLayout rl_customize;
        ConstraintLayout layout_sold_out;
        TextView text_error_message;
        LinearLayout layout_error_message;
        public RelativeLayout viewForeground;
        ConstraintLayout add_remove_button;
        ConstraintLayout layout_freebie;
        ImageView freebie_image_veg;
        ImageView freebie_image_nonveg;
        ImageView freebie_hamper_icon;
        CustomTextView add_remove_freebie_button;
        CustomTextView freebie_name;
        CustomTextView freebie_description;
        CustomTextView freebie_marked_price;
        CustomTextView freebie_price;
        CustomTextView free_text;
        CustomTextView remove_review_cta;
        /**
         * Set on every bind from the owning brand's isUnavailable flag.
         */
        public Boolean unavailableProductBrand = false;

        public CartProductViewHolder(View view) {
            super(view);
            image_veg = (ImageView) Util.genericView(view, R.id.image_veg);
            image_nonveg = (ImageView) Util.genericView(view, R.id.image_nonveg);
            linear_selector = (LinearLayout) Util.genericView(view, R.id.linear_selector);
            text_name = (TextView) Util.genericView(view, R.id.text_name);
            text_type = (TextView) Util.genericView(view, R.id.text_type);
            text_description = (TextView) Util.genericView(view, R.id.text_description);
            customizations = (LinearLayout) Util.genericView(view, R.id.customizations);
            text_price = (TextView) Util.genericView(view, R.id.text_price);
            text_marked_price = (TextView) Util.genericView(view, R.id.text_marked_price);
            button_increment = (FrameLayout) Util.genericView(view, R.id.button_increment);
            button_decrement = (FrameLayout) Util.genericView(view, R.id.button_decrement);
            text_nos = (TextView) Util.genericView(view, R.id.text_nos);
            text_customize = (TextView) Util.genericView(view, R.id.text_cutomize);
            item_product_cart = (ConstraintLayout) Util.genericView(view, R.id.item_product_cart);
            rl_customize = (RelativeLayout) Util.genericView(view, R.id.rl_customize);
            layout_sold_out = (ConstraintLayout) Util.genericView(view, R.id.layout_sold_out);
            text_error_message = (TextView) Util.genericView(view, R.id.text_error_message);
            layout_error_message = (LinearLayout) Util.genericView(view, R.id.layout_error_message);
            remove_review_cta = (CustomTextView) Util.genericView(view, R.id.remove_review_cta);
            viewForeground = (RelativeLayout) Util.genericView(view, R.id.view_foreground);
            add_remove_button = (ConstraintLayout) Util.genericView(view, R.id.relative_buttons);
            // These tags are replaced by the row position on every bind of a regular product.
            button_decrement.setTag(R.id.TAG_ID);
            button_increment.setTag(R.id.TAG_ID);
            layout_freebie = (ConstraintLayout) Util.genericView(view, R.id.layout_freebie_item);
            freebie_image_veg = (ImageView) Util.genericView(view, R.id.freebie_image_veg);
            freebie_image_nonveg = (ImageView) Util.genericView(view, R.id.freebie_image_nonveg);
            freebie_hamper_icon = (ImageView) Util.genericView(view, R.id.image_gift_hamper);
            add_remove_freebie_button = (CustomTextView) Util.genericView(view, R.id.add_remove_freebie_button);
            freebie_name = (CustomTextView) Util.genericView(view, R.id.text_free_item_name);
            freebie_description = (CustomTextView) Util.genericView(view, R.id.text_free_item_description);
            freebie_marked_price = (CustomTextView) Util.genericView(view, R.id.text_free_item_marked_price);
            freebie_price = (CustomTextView) Util.genericView(view, R.id.text_free_item_price);
            free_text = (CustomTextView) Util.genericView(view, R.id.text_free);

            // Uses the adapter's context, which onCreateViewHolder sets before constructing the
            // holder.
            FontUtils.setCustomFont(context, text_type, "Bold");
            FontUtils.setCustomFont(context, text_name, "Regular");
            FontUtils.setCustomFont(context, text_description, "Light");
            FontUtils.setCustomFont(context, text_price, "Regular");
            FontUtils.setCustomFont(context, text_marked_price, "Light");
            FontUtils.setCustomFont(context, text_customize, "Italic");
            FontUtils.setCustomFont(context, text_error_message, "Regular");

            // Toggles on the button's own text, switching it before asking the listener, and finds
            // the product from the holder's current layout position.
            add_remove_freebie_button.setOnClickListener(view1 -> {
                if (add_remove_freebie_button.getText().equals("ADD")) {
                    add_remove_freebie_button.setText(view1.getContext().getString(R.string.remove).toUpperCase());
                    addSamplingItem(getProductByPosition(getLayoutPosition()));
                } else {
                    add_remove_freebie_button.setText(view1.getContext().getString(R.string.button_text_add).toUpperCase());
                    removeSamplingItem(getProductByPosition(getLayoutPosition()));
                }
            });
        }
    }

    /**
     * Codes compared, ignoring case, against each size's menu item type to classify sampling and
     * free products.
     */
    private enum ItemType {
        SAMPLING("si"),
        FREEBIE("freebie_item"),
        FREE("fi");

        private final String item_type;

        ItemType(String type) {
            item_type = type;
        }

        public String getItemType() {
            return item_type;
        }
    }

    /**
     * Only swaps the list used for lookups while binding; brand totals are recomputed only when
     * setHashMapWithProducts runs again.
     */
    public void setCartItems(List<Item> cartItems) {
        this.cartItems = cartItems;
    }

    /**
     * Sums rounded discounted cost and quantity per brand id, e.g. two items of one brand costing
     * 99.6 and 150.2 with quantities 1 and 2 give 100 + 150 = 250 and 3. Brands with no cart items
     * keep their totals unset.
     */
    private void setPriceQtyMapFromCartItems() {
        HashMap<Integer, Pair<Float, Integer>> priceQtyMap = new HashMap<>();
        if (cartItems != null) {
            for (Item item : cartItems) {
                if (priceQtyMap.containsKey(item.getBrand_id())) {
                    Pair<Float, Integer> oldPriceQtyPair = priceQtyMap.get(item.getBrand_id());
                    if (oldPriceQtyPair != null) {
                        priceQtyMap.put(item.getBrand_id(), new Pair<>(oldPriceQtyPair.first + Math.round(item.getDiscounted_cost()), item.getQuantity() + oldPriceQtyPair.second));
                    }
                } else {
                    priceQtyMap.put(item.getBrand_id(), new Pair<>((float) Math.round(item.getDiscounted_cost()), item.getQuantity()));
                }
            }
        }

        for (Map.Entry<String, BrandWiseProducts> productsEntry : brandWiseProductsMap.entrySet()) {
            Pair<Float, Integer> pricePair = priceQtyMap.get(productsEntry.getValue().brand_id);
            if (pricePair != null) {
                BrandWiseProducts brandWiseProducts = productsEntry.getValue();
                brandWiseProducts.noOfProducts = pricePair.second;
                brandWiseProducts.totalPrice = pricePair.first;
                // Putting back under the same key keeps the brand's position in the LinkedHashMap.
                brandWiseProductsMap.put(productsEntry.getKey(), brandWiseProducts);
            }
        }
    }

    /**
     * Once a preorder time is set, preorder brands are moved back into the active map and the rows
     * recounted; otherwise separation is run again. Either way the whole list is redrawn.
     */
    public void shiftBrandsToActiveOrPreorder() {
        if (Constants.preorder_time != null) {
            shouldUpdateCount = true;
            brandWiseProductsMap.putAll(preorderBrandWiseProductsMap);
            preorderBrandWiseProductsMap.clear();
        } else {
            separateOutPreorderAndUnavailableBrands();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the header row of the first brand with this exact name, or -1; it reads
     * brandItemPositions, so it reflects the layout as of the last getItemCount rebuild.
     */
    public int getBrandItemPosition(String searchBrandName) {
        for (Map.Entry<Integer, BrandWiseProducts> brandWisePositionEntry : brandItemPositions.entrySet()) {
            BrandWiseProducts brandWiseProducts = brandWisePositionEntry.getValue();
            if (brandWiseProducts.brandName.equals(searchBrandName)) {
                return brandWisePositionEntry.getKey();
            }
        }
        return -1;
    }
}
