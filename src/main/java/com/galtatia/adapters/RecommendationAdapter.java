/*
 * Binds a horizontal list of recommended products, each row showing an image, a veg marker, a
 * name, a price and a quantity stepper. Taps on add, plus or minus go to increment or decrement,
 * which record the tapped holder in tempviewholder and report to the RecommendationListener.
 * Neither of them changes a quantity, except a removal, which sets it to 0 first. When the host
 * confirms a change, it calls onProductIncrementDecrement, which updates the product and either
 * that holder or the rebound row. The cart list from CartViewModel is read to swap in the cart's
 * own copy of a product and to block decrements of products that appear more than once in the
 * cart.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtatia.R;
import com.galtatia.cart.CartViewModel;
import com.galtatia.models.outlet.SubscriptionPrices;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter for the horizontal strip of recommended products. Quantity changes go to the listener,
 * and the matching row is updated later in onProductIncrementDecrement, through the last holder that
 * was touched while it still shows that row.
 */
public class RecommendationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = LogUtils.makeLogTag(RecommendationAdapter.class.getSimpleName());
    private Context context;
    private List<SProduct> products;
    /**
     * Computed once in the constructor and read by onCreateViewHolder to pick one of two row
     * layouts for every row.
     */
    private boolean isLayoutSquare;
    private RecommendationListener listener;
    /**
     * This holds the holder of the most recently tapped row. onProductIncrementDecrement writes
     * into it only while it still shows the row of the callback.
     */
    private ItemViewHolder tempviewholder;
    /**
     * Only read, in increment and decrement, to get the current cart list.
     */
    private CartViewModel cartViewModel;

    public interface RecommendationListener {
        public void onProductIncrement(SProduct product, int pos);

        public void onProductDecrement(SProduct product, int pos);

        public void onProductRemoveRequest(SProduct product, int pos);
    }


    /**
     * The list is kept by reference, so the caller's later changes to it show here after a notify
     * call, but the layout choice is fixed from its contents at this point.
     */
    public RecommendationAdapter(Context context, List<SProduct> products, CartViewModel cartViewModel, RecommendationListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        this.cartViewModel = cartViewModel;
        isLayoutSquare = isLayoutSquare(products);
    }

    /**
     * Looks only at the first product, because the loop breaks on its first pass either way. The
     * result is true only when that product's brand id equals 19, and false for an empty list.
     */
    private boolean isLayoutSquare(List<SProduct> products) {
        boolean isLayoutSquare = false;
        // logic to check bid
        for (Iterator<SProduct> pro = products.iterator(); pro.hasNext(); ) {
            SProduct product = pro.next();
            if (product.getBrand_id() == 19
            ) {
                isLayoutSquare = true;
                break;
            } else {
                isLayoutSquare = false;
                break;
            }
        }

        return isLayoutSquare;
    }

    /**
     * Reads the shown count from text_nos rather than from the product, so text that does not
     * parse leaves val at 0 and leads to the removal branch. A count above 1 is reported as a
     * decrement. Otherwise the quantity is set to 0 here, minus stays disabled until the row is
     * bound again, and a removal is requested.
     */
    public void decrement(ItemViewHolder holder, int position) {
        int val = 0;
        try {
            val = Integer.parseInt(holder.text_nos.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before the cart check, so even a blocked tap makes this the holder that
        // onProductIncrementDecrement writes into.
        tempviewholder = holder;
        /*
         * in case of recommendation item, disable the quantity handling and redirect user to cart
         * */
        LogUtils.debug(TAG, "Decrement : " + val);

        List<SProduct> cartItems = cartViewModel.getCartItemsLiveData().getValue();
        if (cartItems != null) {
            // Collections.frequency matches by equals. More than one equal entry in the cart stops
            // the decrement with a toast and no listener call.
            int freq = Collections.frequency(cartItems, products.get(position));
            if (freq > 1) {
                Toast.makeText(context, "Go to cart to remove this product", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (val > 1)
            listener.onProductDecrement(products.get(position), position);
        else {
            products.get(position).setQuantity(0);

            tempviewholder = holder;
            holder.button_decrement.setEnabled(false);
            listener.onProductRemoveRequest(products.get(position), position);

        }
    }

    @Override
    public int getItemCount() {
        if (products != null)
            return products.size();
        return 0;
    }

    /**
     * Sends the cart's own object when the cart holds one equal to this product (indexOf uses
     * equals), so the listener sees that entry's state; otherwise the recommendation object itself
     * is sent. position stays the index in products.
     */
    public void increment(ItemViewHolder holder, int position) {

        tempviewholder = holder;
        SProduct sProduct = products.get(position);

        List<SProduct> cartItems = cartViewModel.getCartItemsLiveData().getValue();

        if (cartItems != null) {

            int pos = cartItems.indexOf(sProduct);

            if (pos != -1) {

                sProduct = cartItems.get(pos);
            }
        }

        listener.onProductIncrement(sProduct, position);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // Every holder from onCreateViewHolder is an ItemViewHolder, so this check always passes.
        // The click listeners set at the end are attached on each bind and read getLayoutPosition
        // at tap time, so a row that has moved reports its current index.
        if (holder instanceof ItemViewHolder) {
            SProduct product = products.get(position);
            String imageurl = product.getImage();

            if (imageurl == null)
                imageurl = "";

            // Only a value containing "http" is loaded through Fresco, and the old controller is
            // passed on so the recycled view can reuse it. Any other value, including a null
            // image, shows the placeholder instead.
            if (imageurl.contains("http")) {
                ((ItemViewHolder) holder).image_product.setVisibility(View.VISIBLE);

                ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageurl));
                imageRequestBuilder.setProgressiveRenderingEnabled(true);
                imageRequestBuilder.setProgressiveRenderingEnabled(true);
                ImageRequest imageRequest = imageRequestBuilder.build();
                com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(imageRequest);
                controllerBuilder.setOldController(((ItemViewHolder) holder).image_product.getController());
                com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) controllerBuilder).build();
                ((ItemViewHolder) holder).image_product.setController(controller);
                ((ItemViewHolder) holder).image_dummy.setVisibility(View.GONE);
            } else {

                ((ItemViewHolder) holder).image_dummy.setVisibility(View.VISIBLE);
            }


            if (product.isVeg()) {
                ((ItemViewHolder) holder).image_veg.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).image_nonveg.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).image_nonveg.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).image_veg.setVisibility(View.GONE);
            }


            ((ItemViewHolder) holder).text_name.setText("");
            ((ItemViewHolder) holder).text_price.setText("");


            // Quantity drives the stepper: 0 shows the add button with minus disabled, while any
            // positive count shows plus, minus and the count.
            if (product.getQuantity() > 0) {
                ((ItemViewHolder) holder).button_decrement.setEnabled(true);
            } else {
                ((ItemViewHolder) holder).button_decrement.setEnabled(false);
            }
            if (product.getQuantity() == 0) {
                ((ItemViewHolder) holder).text_add_button.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).linear_buttons.setVisibility(View.GONE);
            } else {
                ((ItemViewHolder) holder).text_add_button.setVisibility(View.GONE);
                ((ItemViewHolder) holder).linear_buttons.setVisibility(View.VISIBLE);
            }
            if (product.getQuantity() < 10) {
                ((ItemViewHolder) holder).text_nos.setText(product.getQuantity() + "");
            } else {
                ((ItemViewHolder) holder).text_nos.setText(product.getQuantity() + "");
            }


            String itemname = product.getLabel();
            itemname = itemname.trim();
            ((ItemViewHolder) holder).text_name.setText("" + itemname);

            // show the pass price when a subscription item is in the cart
            String pass_price = "";
            // Scans the sizes for subscription prices. With a subscription item in the cart, the
            // first price whose product id matches it is kept, cast to int so 49.9 shows as 49.
            // The inner break leaves only the inner loop, so a later size can overwrite that
            // price. Without such an item, the scan stops at the first size that has subscription
            // prices.
            boolean isPassHas = false;
            Iterator iterator = product.getProductSizes().iterator();
            while (iterator.hasNext()) {
                SProductSize size = (SProductSize) iterator.next();

                if (size.getPrices() != null && size.getPrices().getSubscription_prices() != null && size.getPrices().getSubscription_prices().size() > 0) {
                    LogUtils.verbose(TAG, "has Pass");

                    isPassHas = true;

                    if (Constants.SUBSCRIPTION_ITEM_IN_CART > 0) {
                        for (SubscriptionPrices subscriptionPricesNew : size.getPrices().getSubscription_prices()) {
                            if (subscriptionPricesNew.getProduct_id() == Constants.SUBSCRIPTION_ITEM_IN_CART) {
                                pass_price = "" + (int) subscriptionPricesNew.getPrice();
                                break;

                            }
                        }
                    } else {
                        break;
                    }

                }
            }
            // The pass price is used only when a match was found; otherwise the first size's price
            // is shown. A product with no sizes keeps the empty price set above.
            if (product.getProductSizes().size() > 0) {

                if (isPassHas && Constants.SUBSCRIPTION_ITEM_IN_CART > 0 && !pass_price.isEmpty()) {
                    ((ItemViewHolder) holder).text_price.setText(pass_price);
                } else
                    ((ItemViewHolder) holder).text_price.setText("" + product.getProductSizes().get(0).getPrice());
            }

            ((ItemViewHolder) holder).text_add_button.setOnClickListener(view -> increment((ItemViewHolder) holder, holder.getLayoutPosition()));
            ((ItemViewHolder) holder).button_increment.setOnClickListener(view -> increment((ItemViewHolder) holder, holder.getLayoutPosition()));
            ((ItemViewHolder) holder).button_decrement.setOnClickListener(view -> decrement((ItemViewHolder) holder, holder.getLayoutPosition()));

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;

        // The two branches differ only in which row layout resource they inflate.
        if (isLayoutSquare) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recommended_square, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_recommended_square_layout, parent, false);
        }

        // Both row layouts need a view with id relative_buttons, or this call fails. Its width
        // becomes 68 dp converted to pixels, changed in place before the view is first laid out.
        ViewGroup.LayoutParams layoutParams = view.findViewById(R.id.relative_buttons).getLayoutParams();
        layoutParams.width = Util.dp2px(context, 68);
        return new ItemViewHolder(view);
    }


    /**
     * Applies a confirmed change to the last touched row. pos indexes products. If text_nos does
     * not parse, the count starts from 0 and the add button shows until the check below runs. When
     * another row was tapped since, or the holder was recycled, the count is taken from the product
     * at pos instead (a removal has already set it to 0) and that row is bound again.
     */
    public void onProductIncrementDecrement(boolean isIncrement, int pos) {
        LogUtils.verbose(TAG, " is increment " + isIncrement);

        // A different layout position means the remembered holder now shows another row, or none
        // after recycling. Only the model is changed, clamped at 0 (0 decremented stays 0), and
        // the row is rebound from it.
        if (tempviewholder != null && tempviewholder.getLayoutPosition() != pos) {
            products.get(pos).setQuantity(Math.max(products.get(pos).getQuantity() + (isIncrement ? 1 : -1), 0));
            notifyItemChanged(pos);
        } else if (tempviewholder != null) {

            LogUtils.verbose(TAG, "temp holder present");

            int val = 0;
            try {
                tempviewholder.text_add_button.setVisibility(View.GONE);
                tempviewholder.linear_buttons.setVisibility(View.VISIBLE);

                val = Integer.parseInt(tempviewholder.text_nos.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                tempviewholder.text_add_button.setVisibility(View.VISIBLE);
                tempviewholder.linear_buttons.setVisibility(View.GONE);
            }

            // The new count is based on the text shown, not on the product's quantity. For
            // example, "3" with an increment becomes 4, which is stored in the product and shown.
            if (isIncrement) {
                val = val + 1;
            } else {
                val = val - 1;
            }
            LogUtils.verbose(TAG, " Nos " + val);

            products.get(pos).setQuantity(val);

            if (val < 10)
                tempviewholder.text_nos.setText("" + val);

            // At 0 the stepper is made INVISIBLE, keeping its space, while onBindViewHolder uses
            // GONE. Counts of 10 or more are still written by the else branch.
            if (val == 0) {
                tempviewholder.linear_buttons.setVisibility(View.INVISIBLE);
                tempviewholder.text_add_button.setVisibility(View.VISIBLE);
            } else {
                tempviewholder.text_nos.setText("" + val);
            }
        }

    }


    /**
     * Looks up each row view once. The constructor reads the adapter's context for fonts, and both
     * stepper buttons get their touch areas widened by 20 on every side through
     * Util.setTouchDeligate.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView text_name, text_price, text_nos, text_add_button;
        ImageView image_veg, image_nonveg,
                image_dummy;
        SimpleDraweeView image_product;
        Group linear_buttons;
        FrameLayout button_increment, button_decrement;
        RelativeLayout linear_selector;

        public ItemViewHolder(View v) {
            super(v);

            image_product = Util.genericView(v, R.id.image_product);
            image_veg = Util.genericView(v, R.id.image_veg);
            image_nonveg = Util.genericView(v, R.id.image_nonveg);

            image_dummy = Util.genericView(v, com.galtatia.eatclub.R.id.image_dummy);

            button_increment = Util.genericView(v, R.id.button_increment);
            button_decrement = Util.genericView(v, R.id.button_decrement);

            linear_buttons = Util.genericView(v, R.id.l1_buttons);


            text_nos = Util.genericView(v, R.id.text_nos);

            text_name = Util.genericView(v, R.id.text_name);
            text_price = Util.genericView(v, R.id.text_price);
            text_add_button = Util.genericView(v, R.id.text_add_button);

            linear_selector = Util.genericView(v, com.galtatia.eatclub.R.id.linear_selector);

            // Clips the row's contents to its outline, so children are cut to the outline's shape.
            linear_selector.setClipToOutline(true);


            FontUtils.setCustomFont(context, text_name, "Regular");
            FontUtils.setCustomFont(context, text_price, "Regular");


            Util.setTouchDeligate(button_decrement, v, 20, 20, 20, 20);
            Util.setTouchDeligate(button_increment, v, 20, 20, 20, 20);

        }


    }
}
