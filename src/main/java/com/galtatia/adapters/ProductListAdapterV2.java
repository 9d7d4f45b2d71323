/*
 * Binds a flat product list into a RecyclerView. Null entries in that list become category banner
 * rows, which read their text from the category list at the same index. Position 0 can instead
 * become a Compose-hosted wish-to-repeat section. Product rows use one of two card layouts, chosen
 * from the constructor's layout string. Add and remove taps check the shared CartViewModel, then
 * go to the listener or to the base class's checkForMultiBrandAndIncrement. The last tapped holder
 * is kept in tempViewHolder so that onProductIncrementDecrement can later update its count and
 * buttons. The final product row gets a 95dp bottom margin, which is undone when that holder is
 * rebound elsewhere.
 */
package com.galtatia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewCompositionStrategy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galtatia.R;
import com.galtatia.analytics.Events;
import com.galtatia.cart.CartViewModel;
import com.galtatia.catalog.filters.FilterData;
import com.galtatia.categoryAndMenu.wishToRepeat.ParentScreen;
import com.galtatia.categoryAndMenu.wishToRepeat.WishToRepeatViewModel;
import com.galtatia.models.CategoryItem;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;
import com.galtatia.util.compose.ComposeHelper;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.IntStream;

public class ProductListAdapterV2 extends BaseProductListAdapter {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * onBindViewHolder dispatches on the holder's class instead.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_WISH_TO_REPEAT = 2;
    private static final String TAG = LogUtils.makeLogTag(ProductListAdapterV2.class);

    /**
     * Indexed by the same positions as the product list: a header row at position p reads its
     * banner from categoryItemList.get(p), so the two lists must line up wherever products are
     * null.
     */
    private List<CategoryItem> categoryItemList;
    /**
     * Both margins start at -1 as a not-yet-read marker. The first holder inflated of each type
     * records its layout's bottom margin, which is later used to undo the 95dp margin given to the
     * last product row.
     */
    private int bottomMarginHeader;
    private int bottomMarginProduct;
    /**
     * Stays the rectangle card when the constructor gets null or empty. getLayoutResource and
     * getHeightWidthRatio switch on this exact string.
     */
    private String productCardLayout = "rectangle-image-layout";
    /**
     * True only for a case-insensitive match of square-image-layout. When true, product rows skip
     * outline clipping and the tag, placeholder and image-height setup done for other cards.
     */
    private boolean isForSecondaryMenu;
    private String sourceForAnalytics;
    /**
     * Last holder passed to clickView, increment or decrement; onProductIncrementDecrement edits
     * the count and buttons of this holder.
     */
    ProductListObjectHolder tempViewHolder;
    /**
     * Set to whichever product holder was most recently bound at one of the last two positions.
     */
    ProductListObjectHolder lastViewHolder;
    private WishToRepeatViewModel wishToRepeatViewModel;
    public ProductListAdapterV2(Context con, List<SProduct> products, List<CategoryItem> categoryItemList, ProductListListener listener, CartViewModel cartViewModel, WishToRepeatViewModel wishToRepeatViewModel, FilterData filterData, String productCardLayout, String sourceForAnalytics) {
        super(con, products, cartViewModel, filterData, listener);
        this.categoryItemList = categoryItemList;
        this.wishToRepeatViewModel = wishToRepeatViewModel;
        this.sourceForAnalytics = sourceForAnalytics;
        bottomMarginHeader = -1;
        bottomMarginProduct = -1;
        if (productCardLayout == null || productCardLayout.isEmpty()) {
            isForSecondaryMenu = false;
        } else {
            isForSecondaryMenu = productCardLayout.equalsIgnoreCase("square-image-layout");
            this.productCardLayout = productCardLayout;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(), parent, false);
            if (!isForSecondaryMenu)
                v.findViewById(R.id.linear_selector).setClipToOutline(true);
            holder = new ProductListObjectHolder(v);
            // Read only once; every later product holder reuses this first recorded value.
            if (bottomMarginProduct == -1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ((ProductListObjectHolder) holder).getContentView().getLayoutParams();
                bottomMarginProduct = layoutParams.bottomMargin;
            }
        } else if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_banner, parent, false);
            holder = new HeaderViewHolder(v);
            if (bottomMarginHeader == -1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
                bottomMarginHeader = layoutParams.bottomMargin;
            }
        } else if (viewType ==TYPE_WISH_TO_REPEAT) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wish_to_repeat_section_item, parent, false);
            // Unknown view types fall through and return null; getItemViewType only produces these
            // three codes.
            holder = new WishToRepeatViewHolder(v,getCartViewModel(), wishToRepeatViewModel);
        }
        return holder;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder rawHolder, int position) {
        if (rawHolder instanceof ProductListObjectHolder) {
            getProducts().get(position).isS_item();
            LogUtils.debug("TAG123", "onBindViewHolder: position = " + position + "\tproducts = " + getProducts().size() + "\tcategories = " + categoryItemList.size());
            // The base class does the shared product binding first; the card-specific adjustments
            // below run after it.
            super.onBindViewHolder(rawHolder, position);
            // Example: with 10 items, a product holder bound at position 8 or 9 is kept here.
            if (position == getItemCount() - 1 || position == getItemCount() - 2) {
                lastViewHolder = (ProductListObjectHolder) rawHolder;
            }
            if (!isForSecondaryMenu) {
                ProductListObjectHolder holder = (ProductListObjectHolder) rawHolder;
                // Rectangle-style cards tag the selector with the bound position, hide the
                // placeholder image and size the product image from getHeightWidthRatio and 230.
                holder.getLinearSelector().setTag(position);
                holder.getImageDummy().setVisibility(View.GONE);
                holder.getImageProduct().getLayoutParams().height = Util.getImageLayoutHeight(getHeightWidthRatio(), 230);
            }
        } else if (rawHolder instanceof HeaderViewHolder) {
            // A null category returns at once, so the recycled views keep their old text and the
            // margin step below is skipped as well.
            CategoryItem categoryItem = categoryItemList.get(position);
            if (categoryItem == null) return;
            // Description and title are each hidden when null or empty, so a recycled header never
            // keeps the previous category's text.
            if (categoryItem.getDescription()!= null && !categoryItem.getDescription().isEmpty()) {
                ((HeaderViewHolder) rawHolder).text_category_banner.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) rawHolder).text_category_banner.setText(categoryItem.getDescription());
            } else {
                ((HeaderViewHolder) rawHolder).text_category_banner.setVisibility(View.GONE);
            }
            if (categoryItem.getTitle()!= null && !categoryItem.getTitle().isEmpty()) {
                ((HeaderViewHolder) rawHolder).text_category_title.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) rawHolder).text_category_title.setText(categoryItem.getTitle());
            } else {
                ((HeaderViewHolder) rawHolder).text_category_title.setVisibility(View.GONE);
            }
        } else if (rawHolder instanceof WishToRepeatViewHolder) {
            WishToRepeatViewHolder holder = (WishToRepeatViewHolder) rawHolder;
            holder.setUI();
        }
        // Margins are applied through new WRAP_CONTENT params that copy the left, top and right
        // margins and change only the bottom one.
        RecyclerView.LayoutParams marginLayoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 95dp is the bottom margin given to the final product row. A bottom margin equal to it
        // marks a holder that was last bound as the final row.
        int pixels = Util.dp2px(getContext(), 95);

        if (rawHolder instanceof ProductListObjectHolder) {
            ProductListObjectHolder holder = (ProductListObjectHolder) rawHolder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getContentView().getLayoutParams();
            // Example: with 12 items, position 11 gets a 95dp bottom margin. If that holder is
            // later rebound at position 4, its margin equals pixels and is reset to
            // bottomMarginProduct.
            if (position == getProducts().size() - 1) {
                marginLayoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, pixels);
                holder.getContentView().setLayoutParams(marginLayoutParams);
            } else if (layoutParams.bottomMargin == pixels) {
                marginLayoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomMarginProduct);
                holder.getContentView().setLayoutParams(marginLayoutParams);
            }
        } else if (rawHolder instanceof HeaderViewHolder) {
            HeaderViewHolder holder = (HeaderViewHolder) rawHolder;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getContentView().getLayoutParams();

            // Header rows restore the recorded header margin only when their bottom margin equals
            // 95dp; otherwise their params stay as inflated.
            if (layoutParams.bottomMargin == pixels) {
                marginLayoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomMarginHeader);
                holder.getContentView().setLayoutParams(marginLayoutParams);
            }
        }
    }
    /**
     * The wish-to-repeat section is shown only at position 0 on the "menu" source when the first
     * category has that exact title. A null first category or title does not show the section.
     */
    @Override
    public int getItemViewType(int position) {
        // When the section is not shown, position 0 falls through to the null-product check like
        // any other row. A null product entry at any position marks a header.
        if (Objects.equals(sourceForAnalytics, "menu") && position == 0 && categoryItemList.get(0) != null && "Wish To Repeat?".equals(categoryItemList.get(0).getTitle())){
            return TYPE_WISH_TO_REPEAT;
        } else if (getProducts().get(position) == null)
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Headers are null entries inside the product list, so the product list size alone is the
        // row count.
        return getProducts().size();
    }

    @Override
    public void clickView(ProductListObjectHolder holder, int position) {
        // Remembering the holder lets a later onProductIncrementDecrement call update this row's
        // count and buttons.
        tempViewHolder = holder;
        LogUtils.debug("TAG123", "clickView: position = " + position + "\n product = " + getProducts().get(position));
        Events.productAddButtonClick(sourceForAnalytics);
        checkForMultiBrandAndIncrement(getProducts().get(position), position);
    }

    /**
     * Any value other than the exact square string, including the rectangle default, selects the
     * rectangle card layout.
     */
    private int getLayoutResource() {
        switch (productCardLayout) {
            case "square-image-layout":
                return R.layout.layout_secondary_menu_item;
            default:
                return R.layout.list_item_product_rectangle_343_180;
        }
    }

    /**
     * Ratio passed to Util.getImageLayoutHeight in onBindViewHolder: 1.0 for the square string,
     * 1.90 for everything else.
     */
    private float getHeightWidthRatio() {
        switch (productCardLayout) {
            case "square-image-layout":
                return 1.0f;
            default:
                return 1.90f;
        }
    }

    /**
     * Returns the first index whose non-null category has the id, skipping null entries. Returns 0
     * when nothing matches, so a miss looks the same as a match at index 0.
     */
    public int getCategoryPositionFromId(int categoryId) {
        return IntStream.range(0, categoryItemList.size())
                .filter(i -> {
                    CategoryItem item = categoryItemList.get(i);
                    return item != null && item.getId() == categoryId;
                })
                .findFirst().orElse(0);
    }

    /**
     * Same search over the product list: header slots are null and skipped, and a missing id gives
     * 0.
     */
    public int getProductPositionFromId(int id) {
        return IntStream.range(0, getProducts().size())
                .filter(i -> {
                    SProduct product = getProducts().get(i);
                    return product != null && product.getId() == id;
                })
                .findFirst()
                .orElse(0);
    }

    /**
     * Works only on the holder stored by clickView, increment or decrement, and does nothing if
     * none is stored. The starting value is the count shown in that holder's text, not the
     * product's stored quantity.
     */
    public void onProductIncrementDecrement(boolean isIncrement, int pos) {
        LogUtils.verbose(TAG, " is increment " + isIncrement);
        if (tempViewHolder != null) {
            int nos = 0;
            try {
                // Unparsable text is reported to Crashlytics and counted as 0. An increment then
                // gives 1; a decrement gives -1, which shows the add button.
                nos = Integer.parseInt(tempViewHolder.getTextNos().getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            if (isIncrement) {
                nos = nos + 1;
            } else {
                nos = nos - 1;
            }
            LogUtils.verbose(TAG, " Nos " + nos);
            // Example: shown count 1 and a decrement gives 0, which hides the quantity buttons,
            // shows the add button and switches to the grey background. Shown count 0 and an
            // increment gives 1, which does the reverse.
            if (nos > 0) {
                tempViewHolder.getLayoutLinearAdd().setVisibility(View.GONE);
                tempViewHolder.getLinearButtons().setVisibility(View.VISIBLE);
                tempViewHolder.getRelativeButtons().setBackgroundResource(R.drawable.button_add_new);
            } else {
                tempViewHolder.getLayoutLinearAdd().setVisibility(View.VISIBLE);
                tempViewHolder.getLinearButtons().setVisibility(View.GONE);
                tempViewHolder.getRelativeButtons().setBackgroundResource(R.drawable.button_add_new_grey);
            }
            LogUtils.verbose(TAG, "pass position: + isIncrement" + pos + isIncrement);
            // pos picks the product independently of tempViewHolder. A null product at pos skips
            // only the quantity write; the text is still updated.
            SProduct product = getProducts().get(pos);
            if (product != null) product.setQuantity(nos);
            tempViewHolder.getTextNos().setText(String.valueOf(nos));
            LogUtils.verbose(TAG, " position " + pos);
        }
    }

    @Override
    public void increment(ProductListObjectHolder holder, int position) {
        tempViewHolder = holder;
        Events.productAddButtonClick(sourceForAnalytics);
        SProduct product = getProducts().get(position);
        if (product == null) return;
        // The cart's copy, found by equals, replaces the list's product so the check below sees
        // the quantity held in the cart.
        List<SProduct> cartItems = getCartViewModel().getCartItemsLiveData().getValue();
        if (cartItems != null) {
            int cartIndex = cartItems.indexOf(product);
            if (cartIndex != -1) product = cartItems.get(cartIndex);
        }
        // Products with isS_item true are blocked only at a quantity of exactly 1. The toast is
        // shown and no increment happens.
        if (product.isS_item() && product.getQuantity() == 1) {
            LogUtils.verbose(TAG, "Pass already added");
            Toast.makeText(getContext(), "You cannot add more than one for this item", Toast.LENGTH_LONG).show();
            return;
        }
        checkForMultiBrandAndIncrement(product, position);
    }

    @Override
    public void noCaterText(ProductListObjectHolder holder, int position) {
        Events.productAddButtonClick(sourceForAnalytics);
        SProduct product = getProducts().get(position);
        // The product is null when position is a header slot; it is passed to the listener as is.
        getListener().onHandleNonCaterText(product, position);
    }

    @Override
    public void decrement(ProductListObjectHolder holder, int position) {
        int nos = 0;
        try {
            // The count comes from the row's text. A parse failure gives 0, which leads to the
            // remove path below.
            nos = Integer.parseInt(holder.getTextNos().getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        tempViewHolder = holder;
        LogUtils.debug(TAG, "Decrement : " + nos);
        List<SProduct> cartItems = getCartViewModel().getCartItemsLiveData().getValue();
        // If the cart holds the product more than once by equals, only a toast is shown and
        // nothing changes.
        if (cartItems != null && Collections.frequency(cartItems, getProducts().get(position)) > 1) {
            Toast.makeText(getContext(), "Go to cart to remove this product", Toast.LENGTH_SHORT).show();
            // Go to cart to remove this product
            return;
        }
        SProduct product = getProducts().get(position);
        if (cartItems != null) {
            int cartIndex = cartItems.indexOf(product);
            if (cartIndex != -1) product = cartItems.get(cartIndex);
        }
        // A null product stops here, before either listener call.
        if (product == null) return;
        // Example: a shown count of 3 asks the listener to decrement. A shown count of 1 or 0 sets
        // the quantity to 0 locally and asks the listener to remove the product.
        if (nos > 1) {
            getListener().onProductDecrement(product, position);
        } else {
            product.setQuantity(0);
            tempViewHolder = holder;
            getListener().onProductRemoveRequest(product, position);
        }
    }
    /**
     * Holds a category banner row; its content view is the whole item view, whose layout params
     * onBindViewHolder reads and replaces.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private View contentView;
        private TextView text_category_banner;
        private TextView text_category_title;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView;
            text_category_banner = itemView.findViewById(R.id.text_category_banner);
            text_category_title = itemView.findViewById(R.id.text_category_title);
        }

        public View getContentView() {
            return contentView;
        }
    }
    /**
     * Hosts the wish-to-repeat Compose section, built from the cart and wish-to-repeat view models
     * given at creation.
     */
    public static class WishToRepeatViewHolder extends RecyclerView.ViewHolder{

        private ComposeView composeView;
        private final CartViewModel cartViewModel;
        private final WishToRepeatViewModel wishToRepeatViewModel;
        public WishToRepeatViewHolder(@NonNull View itemView, CartViewModel cartViewModel, WishToRepeatViewModel wishToRepeatViewModel) {
            super(itemView);
            composeView = itemView.findViewById(R.id.cv_wish_to_repeat);
            this.cartViewModel = cartViewModel;
            this.wishToRepeatViewModel = wishToRepeatViewModel;
        }

        public void setUI(){
            // Without a wish-to-repeat view model, the ComposeView is left empty. The composition
            // is disposed when the view tree's lifecycle is destroyed rather than on detach, so it
            // outlives the row scrolling off screen.
            if (wishToRepeatViewModel != null) {
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed.INSTANCE);
                ComposeHelper.INSTANCE.setWishToRepeatSectionViewContent(composeView, wishToRepeatViewModel, cartViewModel, ParentScreen.MENU);
            }
        }
    }
}
