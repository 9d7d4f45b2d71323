/*
 * Lists passes in one of two modes chosen at construction. The on-sale mode shows price, label,
 * description and a buy or remove button. The bought mode shows only the image, validity or
 * expiry, and orders left. passes and products are parallel lists, so row i binds passes[i] with
 * products[i]. The constructor reads the cart pass id and finds its row. A button click updates
 * passId, hands the row's product to the listener, and rebinds the old and new cart rows so only
 * one reads remove.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fr.settings.SharedPrefs;
import com.galtatia.R;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class PassProfileRecycleAdapter extends RecyclerView.Adapter<PassProfileRecycleAdapter.ViewHolder> {

    private ArrayList<Pass> passes;
    private ArrayList<SProduct> products;
    private PassProfileListener listener;
    private Context context;
    /**
     * Product id of the cart pass, or 0 when there is none. Button clicks change it, so later
     * binds follow the cart without rereading preferences.
     */
    int passId = 0;
    /**
     * True for the bought-passes view, which hides prices, texts and the button.
     */
    private boolean isPurchasedPass;
    /**
     * Row whose pass is in the cart, or -1 when none is known; it is used to rebind that row when
     * the cart pass changes.
     */
    private int position_added_to_cart = -1;

    public PassProfileRecycleAdapter(ArrayList<Pass> passes, ArrayList<SProduct> products, PassProfileListener listener, boolean isPurchasedPass) {
        this.passes = passes;
        this.products = products;
        this.listener = listener;
        this.isPurchasedPass = isPurchasedPass;
        // The listener is the screen showing the list, a Fragment or an Activity; the cart pass id
        // is read only once at construction.
        this.passId = SharedPrefs.getPassId(listener instanceof Fragment ? ((Fragment) listener).getContext() : (Context) listener, "PREF_PASS_IN_CART_ID", 0);
//        Set position of the pass already in cart
        if (this.passId > 0) {
            // Takes the first pass whose product id matches the cart id: ids [5, 9, 12] with
            // passId 9 give row 1, and no match leaves -1.
            int pos = 0;
            for (Pass pass : passes) {
                if (pass.getProduct_id() == this.passId) {
                    position_added_to_cart = pos;
                    break;
                }
                pos++;
            }
        }
    }

    @Override
    public int getItemCount() {
        return passes != null ? passes.size() : 0;
    }

    @Override
    public PassProfileRecycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_pass, parent, false);
        return new PassProfileRecycleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PassProfileRecycleAdapter.ViewHolder holder, int position) {
        final Pass pass = passes.get(position);
        // Indexed in step with passes, so a products list shorter than passes throws
        // IndexOutOfBoundsException for the extra rows.
        final SProduct product = products.get(position);

        // Only URLs containing "http" are loaded. Otherwise the row's previous image is cleared.
        if (pass.getImage_url().contains("http")) {
            holder.image_pass_item.setVisibility(View.VISIBLE);
            com.facebook.imagepipeline.request.ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(pass.getImage_url())).setProgressiveRenderingEnabled(true).setProgressiveRenderingEnabled(true).build();
            com.facebook.drawee.controller.AbstractDraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(holder.image_pass_item.getController()).build();
            holder.image_pass_item.setController(controller);
        } else {
            holder.image_pass_item.setController(null);
        }

        // Same image height helper as the carousel, called without a width fraction.
        holder.image_pass_item.getLayoutParams().height = Util.getImageLayoutHeight(1.5f, 200);

//        For purchased passes, hide price
        if (!isPurchasedPass) {
            if (pass.getDiscounted_price() > 0) {
                holder.layout_price_strike.setVisibility(View.VISIBLE);
                // Prices are cast to int, dropping any fraction, so 199.9 shows as 199.
                String strike_price = context.getString(R.string.rupee) + " " + (int) pass.getDiscounted_price();
                holder.text_price_strike.setText(strike_price);
                holder.text_price_strike.setPaintFlags(holder.text_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.layout_price_strike.setVisibility(View.GONE);
            }
            // Unlike the strike price, no rupee sign is prepended here.
            String price = (int) pass.getPrice() + "";
            holder.text_price.setText(price);
        } else {
            holder.layout_price_strike.setVisibility(View.GONE);
            holder.layout_price.setVisibility(View.GONE);
        }

        if (isPurchasedPass) {
            holder.layout_pass_button.setVisibility(View.GONE);
            holder.text_pass_label.setVisibility(View.GONE);
            holder.text_sub_category.setVisibility(View.GONE);
            holder.text_pass_description.setVisibility(View.GONE);
        } else {
            holder.text_pass_label.setText(pass.getLabel());
            holder.text_pass_description.setText(pass.getDescription());
            if (pass.getSubcategory() != null) {
                holder.text_sub_category.setText(pass.getSubcategory());
            }
            holder.layout_pass_button.setVisibility(View.VISIBLE);
        }

        // A pass flagged expired shows EXPIRED. Otherwise a non-empty expiry date is shown, and
        // when there is neither the validity text is not set.
        if (isPurchasedPass) {
            if (pass.getExpired() != null && pass.getExpired()) {
                holder.text_validity.setText("EXPIRED");
            } else {
                if (pass.getExpiry() != null && !pass.getExpiry().isEmpty()) {
                    holder.text_validity.setText("Expiry: " + pass.getExpiry());
                }
            }
            holder.text_orders_left.setText("Orders left: " + pass.getOrders_left());
        } else {
            // Passes on sale show their length in days, so 30 gives "Validity: 30 days".
            holder.text_validity.setText("Validity: " + pass.getValidity() + " days");
            holder.text_orders_left.setVisibility(View.GONE);
        }

        // The label comes from passId, so a row reads remove only while it holds the cart pass.
        if (isPurchasedPass) {
            holder.layout_pass_button.setVisibility(View.GONE);
        } else if (passId > 0 && passId == pass.getProduct_id()) {
            holder.layout_pass_button.setText(context.getString(R.string.button_remove_pass));
        } else {
            holder.layout_pass_button.setText(context.getString(R.string.button_buy_now));
        }

        holder.layout_pass_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action follows the button's text, not passId. Remove clears passId, buy sets
                // it to this pass's product id, and the listener gets the product at the same
                // index.
                if (!holder.layout_pass_button.getText().equals(context.getString(R.string.button_buy_now))) {
                    listener.onPassRemove(product);
                    passId = 0;
                } else {
                    listener.onPassBuy(product);
                    passId = pass.getProduct_id();
                }

                // The previous cart row is rebound first so its label returns to buy now, then the
                // clicked row. The clicked row is recorded even after a remove, so the next change
                // rebinds it too.
                if (position_added_to_cart >= 0 && position_added_to_cart < passes.size()) {
                    notifyItemChanged(position_added_to_cart);
                }
                notifyItemChanged(holder.getLayoutPosition());
                position_added_to_cart = holder.getLayoutPosition();
            }
        });
    }

    /**
     * View Holder for Recycler View
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView image_pass_item;
        Button layout_pass_button;
        TextView text_pass_label;
        TextView text_pass_description;
        LinearLayout layout_price_strike;
        LinearLayout layout_price;
        TextView text_price;
        TextView text_price_strike;
        TextView text_validity;
        TextView text_orders_left;
        TextView text_sub_category;

        /**
         * Reads the adapter's context field, which onCreateViewHolder sets just before
         * constructing the holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            image_pass_item = Util.genericView(itemView, R.id.image_pass_item);
            layout_pass_button = Util.genericView(itemView, R.id.layout_pass_button);
            text_pass_label = Util.genericView(itemView, R.id.text_pass_label);
            text_pass_description = Util.genericView(itemView, R.id.text_pass_description);
            layout_price_strike = Util.genericView(itemView, R.id.layout_price_strike);
            layout_price = Util.genericView(itemView, R.id.layout_price);
            text_price = Util.genericView(itemView, R.id.text_price);
            text_price_strike = Util.genericView(itemView, R.id.text_price_strike);
            text_validity = Util.genericView(itemView, R.id.text_validity);
            text_orders_left = Util.genericView(itemView, R.id.text_orders_left);
            text_sub_category = Util.genericView(itemView, R.id.text_sub_category);

            FontUtils.setCustomFont(context, text_pass_label, "Regular");
            FontUtils.setCustomFont(context, text_pass_description, "Italic");
            FontUtils.setCustomFont(context, text_orders_left, "Regular");
            FontUtils.setCustomFont(context, text_sub_category, "Bold");
            FontUtils.setCustomFont(context, layout_pass_button, "Bold");
        }
    }

    /**
     * Sale-button actions. They receive the row's SProduct, not its Pass.
     */
    public interface PassProfileListener {
        void onPassBuy(SProduct product);
        void onPassRemove(SProduct product);
    }
}
