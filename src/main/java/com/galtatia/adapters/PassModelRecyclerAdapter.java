/*
 * Shows sellable passes as a horizontal carousel of cards, each sized to a fraction of the screen
 * width. onAttachedToRecyclerView computes the card width from the display. onCreateViewHolder
 * applies that width and caches the Context and saved outlet, and onBindViewHolder reads these
 * fields to fill each card. Button state comes from two stored values: the cart pass id, read once
 * in the constructor, and the first entry of the purchased pass list, read on every bind. Button
 * and info clicks go to the PassModelListener, which decides what buy or remove does.
 */
package com.galtatia.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fr.settings.SharedPrefs;
import com.galtatia.R;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.pass.Pass;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.Util;

import java.util.List;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Recycler Adapter to show the Pass carousel
 */
public class PassModelRecyclerAdapter extends RecyclerView.Adapter<PassModelRecyclerAdapter.ViewHolder> {

    private static final String TAG = LogUtils.makeLogTag(PassModelRecyclerAdapter.class);

    /**
     * Products shown in the carousel, one card per element; a null list yields zero cards.
     */
    private List<SProduct> passProduct;
    private int itemWidth;
    private PassModelListener listener;
    private Context context;
    /**
     * Fraction of the screen width each card takes; it is also passed to the image height helper.
     */
    private float width = 0.75f;
    /**
     * Product id of the pass in the cart, or 0 when there is none. It is read once at construction
     * and never updated by this adapter, so it keeps that value until a new adapter is built.
     */
    int passId;
    private SOutlet sOutlet;
    private String product_label;

    /**
     * Constructor
     *
     * @param passProduct - to populate list.
     * @param listener    - receives buy, remove and info clicks; must be a Fragment
     */
    public PassModelRecyclerAdapter(List<SProduct> passProduct, PassModelListener listener, String product_label) {
        this.passId = 0;
        this.passProduct = passProduct;
        this.listener = listener;
        this.product_label = product_label;
        // The listener is cast to Fragment to reach a Context, so any other listener type throws
        // ClassCastException here.
        this.passId = SharedPrefs.getPassId(((Fragment) listener).getContext(), "PREF_PASS_IN_CART_ID", 0);
    }

    @Override
    public int getItemCount() {
        return passProduct == null ? 0 : passProduct.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView's Context is cast to Activity to reach the window manager, and the
        // display size is read once on attach.
        Activity activity = (Activity) recyclerView.getContext();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // For a display 1080 px wide, 1080 * 0.75 rounds to 810 px per card.
        itemWidth = Math.round(size.x * width);
    }

    @Override
    public PassModelRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached for onBindViewHolder and for the ViewHolder constructor, which runs after this
        // line and reads the context field.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_pass_offer, parent, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        sOutlet = Util.getSavedOutlet(context);
        return new PassModelRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final PassModelRecyclerAdapter.ViewHolder holder, int position) {
        final SProduct product = passProduct.get(position);

        // Only image strings containing "http" are loaded. The old controller is handed to the
        // builder so Fresco can reuse it for the recycled view.
        if (product.getImage().contains("http")) {
            holder.image_pass_item.setVisibility(View.VISIBLE);
            com.facebook.imagepipeline.request.ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(product.getImage())).setProgressiveRenderingEnabled(true).setProgressiveRenderingEnabled(true).build();
            com.facebook.drawee.controller.AbstractDraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setOldController(holder.image_pass_item.getController()).build();
            holder.image_pass_item.setController(controller);
        }

        holder.image_pass_item.getLayoutParams().height = Util.getImageLayoutHeight(1.5f, 200, width);

        holder.text_pass_label.setText(product.getLabel());

        Boolean pass_purchased = false;

        // Only the first stored purchased pass is compared, so a product counts as purchased only
        // when its id matches that entry.
        List<Pass> purchasedPassList = SharedPrefs.getPurchasedPassList(context, "PREF_PURCHASED_PASS", null);
        if (purchasedPassList != null && purchasedPassList.size() > 0) {
            if (purchasedPassList.get(0).getProduct_id() == product.getId()) {
                pass_purchased = true;
            }
        }

        if (product.getSubcategory() != null) {
            holder.text_sub_category.setText(product.getSubcategory());
        }

        // Purchased cards get a disabled grey button. It is labelled applied when the pass is also
        // the cart pass and applies to the current order, otherwise purchased.
        if (pass_purchased) {
            if (product.getId() == passId && product.isCurrentPassApplicable()) {
                holder.layout_pass_button.setText(context.getString(R.string.button_applied_pass));
            } else {
                holder.layout_pass_button.setText(context.getString(R.string.button_purchased_pass));
            }
            holder.layout_pass_button.setBackgroundResource(R.drawable.background_grey_thick);
            holder.layout_pass_button.setTextColor(context.getResources().getColor(R.color.grey8));
            holder.layout_pass_button.setEnabled(false);
        } else {
            holder.layout_pass_button.setEnabled(true);
            holder.layout_pass_button.setBackgroundResource(R.drawable.button_apply);
            holder.layout_pass_button.setTextColor(context.getResources().getColor(R.color.button_add_normal));
            // For a pass that is not purchased, the button offers removal only for the cart pass;
            // a passId of 0 or less always gives buy now.
            if (passId <= 0 || passId != product.getId()) {
                holder.layout_pass_button.setText(context.getString(R.string.button_buy_now));
            } else {
                holder.layout_pass_button.setText(context.getString(R.string.button_remove_pass));
            }
        }

        // A pass that does not apply shows the not-applicable message filled with product_label
        // instead of its own description.
        if (!product.isCurrentPassApplicable()) {
            holder.text_pass_description.setText(context.getString(R.string.msg_pass_not_applicable, product_label));
        } else {
            if (product.getDesc() != null) {
                holder.text_pass_description.setText(product.getDesc());
            }
        }

        // Every size writes the same two views, so the last size in the list decides the prices
        // shown. A strike price appears only when the marked price is positive and above the
        // price: marked 299 and price 199 show a struck 299 and 199.
        for (SProductSize productSize : product.getProductSizes()) {
            if (productSize.getMarked_price() > 0 && productSize.getPrice() < productSize.getMarked_price()) {
                String strike_price = context.getString(R.string.rupee) + " " + productSize.getMarked_price();
                holder.text_price_strike.setText(strike_price);
                holder.text_price_strike.setPaintFlags(holder.text_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.text_price_strike.setVisibility(View.GONE);
            }
            if (productSize.getPrice() > 0) {
                String price = context.getString(R.string.rupee) + " " + productSize.getPrice();
                holder.text_price.setText(price);
            } else {
                holder.text_price.setVisibility(View.GONE);
            }

        }

        // The action follows the button's current text: anything other than buy now is treated as
        // remove. After a remove every card is rebound so all labels are redrawn.
        holder.layout_pass_button.setOnClickListener(v -> {
            // pass is added to cart
            if (!holder.layout_pass_button.getText().equals(context.getString(R.string.button_buy_now))) {
                listener.onPassRemove(product);

                for (int i = 0; i < passProduct.size(); i++) {
                    notifyItemChanged(i);
                }
            } else {
                listener.onPassBuy(product);
            }
        });

        // When the outlet should not show a cart icon, the button is hidden whatever its state.
        if (!OutletUtils.shouldShowCartIcon(sOutlet)) {
            holder.layout_pass_button.setVisibility(View.GONE);
        }

        holder.image_info.setOnClickListener(v -> {
            listener.onInfoClick();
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
        TextView text_price;
        TextView text_price_strike;
        TextView text_sub_category;
        ImageView image_info;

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
            text_sub_category = Util.genericView(itemView, R.id.text_sub_category);
            image_info = Util.genericView(itemView, R.id.image_info);
            text_price = Util.genericView(itemView, R.id.text_price);
            text_price_strike = Util.genericView(itemView, R.id.text_price_strike);

            FontUtils.setCustomFont(context, text_pass_label, "Bold");
            FontUtils.setCustomFont(context, text_pass_description, "Italic");
            FontUtils.setCustomFont(context, text_sub_category, "Bold");
            FontUtils.setCustomFont(context, text_price, "Regular");
            FontUtils.setCustomFont(context, text_price_strike, "Regular");
        }
    }

    /**
     * Card actions; the implementation must also be a Fragment because the constructor casts it.
     */
    public interface PassModelListener {
        void onPassBuy(SProduct product);

        void onPassRemove(SProduct product);

        void onInfoClick();
    }
}
