/*
 * Shows the user's favourite products in a RecyclerView, reusing BaseProductListAdapter for the
 * shared row binding and adding favourite-specific styling. Quantity taps do not change counts
 * directly. clickView, increment and decrement remember the tapped row in tempViewHolder and pass
 * the product to the base class or the ProductListListener. onProductIncrementDecrement later
 * applies the +1 or -1 to that remembered row's counter and to the product's quantity. The
 * isSecondaryMenu flag is fixed at construction and picks the row layout, the favourite icon
 * drawables and whether the extra veg, rating and subcategory styling runs.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatia.R;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.util.LogUtils;

import java.util.Collections;
import java.util.List;

/**
 * Class to display favourite products
 */
public class FavouriteRecycleAdapter extends BaseProductListAdapter {
    private static final String TAG = LogUtils.makeLogTag(FavouriteRecycleAdapter.class.getSimpleName());
    private boolean isSecondaryMenu;
    /**
     * Row of the most recent quantity tap, and the only row onProductIncrementDecrement edits; it
     * is null until the first tap.
     */
    private ProductListObjectHolder tempViewHolder;

    public FavouriteRecycleAdapter(Context context, List<SProduct> products, ProductListListener productListener, CartViewModel cartViewModel, boolean isSecondaryMenu) {
        super(context, products, cartViewModel, null, productListener);
        this.isSecondaryMenu = isSecondaryMenu;
    }

    @Override
    public void clickView(final ProductListObjectHolder viewHolder, final int pos) {
        tempViewHolder = viewHolder;
        // Unlike increment, this passes the list's own product object, not the matching cart
        // entry.
        checkForMultiBrandAndIncrement(getProducts().get(pos), pos);
    }

    @Override
    public void noCaterText(final ProductListObjectHolder viewHolder, final int pos) {
        getListener().onHandleNonCaterText(getProducts().get(pos), pos);
    }

    @Override
    public void decrement(final ProductListObjectHolder viewHolder, final int pos) {
        // Stays 0 when the counter text is not an integer, which sends the tap down the remove
        // branch below.
        int nos = 0;
        try {
            nos = Integer.parseInt(viewHolder.getTextNos().getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tempViewHolder = viewHolder;
        LogUtils.debug(TAG, "Decrement : " + nos);

        final List<SProduct> multipleCartItemList = getCartViewModel().getCartItemsLiveData().getValue();
        // Collections.frequency counts cart entries equal to this product. With more than one, the
        // row cannot tell which entry to reduce, so the user is sent to the cart instead.
        if (multipleCartItemList != null && Collections.frequency(multipleCartItemList, getProducts().get(pos)) > 1) {
            Toast.makeText(getContext(), "Go to cart to remove this product", Toast.LENGTH_SHORT).show();
        } else {
            // Example: a counter of 3 asks the listener for a decrement; a counter of 1, or an
            // unparsable one, sets quantity 0 and asks for removal.
            if (nos > 1) {
                getListener().onProductDecrement(getProducts().get(pos), pos);
            } else {
                getProducts().get(pos).setQuantity(0);
                tempViewHolder = viewHolder;
                getListener().onProductRemoveRequest(getProducts().get(pos), pos);
            }
        }
    }

    @Override
    public int getItemCount() {
        return getProducts().size();
    }

    @Override
    public void increment(final ProductListObjectHolder viewHolder, final int pos) {
        tempViewHolder = viewHolder;
        SProduct product = getProducts().get(pos);

        //use the product object from the cart, with its quantity, if found
        final List<SProduct> sCartItems = getCartViewModel().getCartItemsLiveData().getValue();
        if (sCartItems != null) {
            // indexOf relies on SProduct.equals, so an equal cart entry replaces the list product
            // and carries the cart's quantity into the increment.
            int productIndex = sCartItems.indexOf(product);
            if (productIndex != -1) {
                product = sCartItems.get(productIndex);
            }
        }
        checkForMultiBrandAndIncrement(product, pos);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        ProductListObjectHolder holder = (ProductListObjectHolder) viewHolder;
        // The product is read at the same position the base bind receives.
        SProduct product = getProducts().get(position);
        // Every row here is a favourite, so the icon is highlighted and the flag is set before the
        // base bind, which then sees is_favourite true.
        setFavIcon(true, holder);
        product.setIs_favourite(true);
        super.onBindViewHolder(holder, position);
        // Primary-menu rows get extra styling after the base bind and override what it set: veg
        // marker, rating and uppercased subcategory.
        if (!isSecondaryMenu) {
            holder.getImageNonVeg().setVisibility(View.GONE);
            holder.getImageVeg().setVisibility(View.GONE);
            holder.getImageDummy().setVisibility(View.GONE);
            holder.getTextSubcategory().setText("");
            holder.getLinearSelector().setClipToOutline(true);

            // A rating of 0 or less hides the star block instead of showing 0.
            if (product.getValue() > 0) {
                holder.getTextStar().setText(String.valueOf(product.getValue()));
            } else {
                holder.getLinearStar().setVisibility(View.GONE);
            }
            if (product.getSubcategory() != null) {
                holder.getTextSubcategory().setText(product.getSubcategory().toUpperCase());
            } else {
                holder.getTextSubcategory().setText("");
            }
            if (product.isVeg()) {
                holder.getImageVeg().setVisibility(View.VISIBLE);
                holder.getImageNonVeg().setVisibility(View.GONE);
            } else {
                holder.getImageNonVeg().setVisibility(View.VISIBLE);
                holder.getImageVeg().setVisibility(View.GONE);
            }
            // Visibility follows the text just set, so a null subcategory leaves the label gone.
            if (holder.getTextSubcategory().getText().toString().equalsIgnoreCase("")) {
                holder.getTextSubcategory().setVisibility(View.GONE);
            } else {
                holder.getTextSubcategory().setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Creates a new view for a recycler view item
        View view = LayoutInflater.from(parent.getContext()).inflate(isSecondaryMenu ? R.layout.layout_secondary_menu_item : R.layout.list_item_product, parent, false);
        return new ProductListObjectHolder(view);
    }

    /**
     * Parses the remembered row's counter, treating unparsable text as 0, and adds or subtracts
     * one. A result above 0 swaps the Add layout for the +/- buttons, and the result is stored as
     * the product's quantity. Example: a counter of 1 with isIncrement false gives 0, which shows
     * Add and hides the buttons. Nothing happens before any row has been tapped.
     */
    public void onProductIncrementDecrement(boolean isIncrement, final int pos) {
        LogUtils.verbose(TAG, " is increment " + isIncrement);

        if (tempViewHolder != null) {
            int nos = 0;
            try {
                nos = Integer.parseInt(tempViewHolder.getTextNos().getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isIncrement) {
                nos++;
            } else {
                nos--;
            }
            LogUtils.verbose(TAG, " Nos " + nos);

            if (nos > 0) {
                tempViewHolder.getLayoutLinearAdd().setVisibility(View.GONE);
                tempViewHolder.getLinearButtons().setVisibility(View.VISIBLE);
            } else {
                tempViewHolder.getLayoutLinearAdd().setVisibility(View.VISIBLE);
                tempViewHolder.getLinearButtons().setVisibility(View.GONE);
            }
            getProducts().get(pos).setQuantity(nos);
            tempViewHolder.getTextNos().setText(String.valueOf(nos));
            LogUtils.verbose(TAG, " position " + pos);
        }
    }

    @Override
    public void setFavIcon(boolean isHighlight, ProductListObjectHolder holder) {
        // The primary menu keeps the base icons; the secondary menu uses its own filled and
        // outline favourite drawables.
        if (!isSecondaryMenu) {
            super.setFavIcon(isHighlight, holder);
        } else {
            if (isHighlight) {
                holder.getImageFavourite().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_favourite_non_empty));
            } else {
                holder.getImageFavourite().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_favourite));
            }
        }
    }
}
