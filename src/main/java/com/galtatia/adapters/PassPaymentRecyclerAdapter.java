/*
 * Shows upgraded pass offers in a RecyclerView where each card is three quarters of the screen
 * wide. upgradedPasses and products are parallel lists read at the same position: the pass
 * supplies the discount text and the item count, while the product supplies image, label,
 * subcategory and prices. onAttachedToRecyclerView computes itemWidth, and onCreateViewHolder
 * applies it and records the context that ViewHolder fonts and bound price strings use. A buy tap
 * selects the product's first size, sets its comparable ids and hands them to PassPaymentListener.
 * The info icon calls the listener's other method.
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

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtatia.R;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.pass.UpgradedPass;
import com.galtatia.util.FontUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;

public class PassPaymentRecyclerAdapter extends RecyclerView.Adapter<PassPaymentRecyclerAdapter.ViewHolder> {
    private ArrayList<UpgradedPass> upgradedPasses;
    private ArrayList<SProduct> products;
    private Context context;
    private PassPaymentListener listener;
    /**
     * Fraction of the screen width each card takes, also passed to the image height helper.
     */
    private float width = 0.75f;
    /**
     * Card width in pixels, 0 until onAttachedToRecyclerView runs.
     */
    private int itemWidth;

    public PassPaymentRecyclerAdapter(ArrayList<UpgradedPass> list, ArrayList<SProduct> products, PassPaymentListener listener) {
        this.upgradedPasses = list;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes from upgradedPasses alone, so products needs at least as many entries
        // for every position to bind.
        return upgradedPasses == null ? 0 : upgradedPasses.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast requires the RecyclerView's context to be an Activity. Example: a
        // 1080-pixel-wide display gives round(1080 * 0.75) = 810-pixel cards.
        Activity activity = (Activity) recyclerView.getContext();
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        itemWidth = Math.round(screenSize.x * width);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final UpgradedPass upgradedPass = upgradedPasses.get(position);
        final SProduct sProduct = products.get(position);

        // Only image strings containing "http" start a request. setOldController lets the drawee
        // reuse the controller from its previous bind.
        if (sProduct.getImage().contains("http")) {
            holder.image_pass_item.setVisibility(View.VISIBLE);
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(sProduct.getImage()));
            requestBuilder.setProgressiveRenderingEnabled(true);
            requestBuilder.setProgressiveRenderingEnabled(true);
            final ImageRequest request = requestBuilder.build();
            PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            builder.setImageRequest(request);
            builder.setOldController(holder.image_pass_item.getController());
            com.facebook.drawee.controller.AbstractDraweeController mDraweeController = builder.build();
            holder.image_pass_item.setController(mDraweeController);
        }

        holder.image_pass_item.getLayoutParams().height = Util.getImageLayoutHeight(1.5f, 200, width);

        if (sProduct.getSubcategory() != null) {
            holder.text_sub_category.setText(sProduct.getSubcategory());
        }

        holder.text_pass_label.setText(sProduct.getLabel());

        if (upgradedPass.getDiscount_text() != null && !upgradedPass.getDiscount_text().isEmpty()) {
            holder.text_pass_description.setText(upgradedPass.getDiscount_text());
        }

        holder.layout_pass_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the first size selected, when there is one, before Util.setComparableID
                // runs and getComparableIds is read for onPassBuy.
                if (sProduct.getProductSizes().size() > 0) {
                    sProduct.getProductSizes().get(0).setIsSelected(true);
                }
                Util.setComparableID(sProduct);
                listener.onPassBuy(sProduct.getComparableIds());
            }
        });

        holder.image_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.inInfoClick();
            }
        });
        // Each size overwrites the same two views, so the prices shown are those of the last size
        // in the list. Example: marked 200 with price 150 shows a struck rupee 200 and rupee 150,
        // while marked 0 hides the strike.
        for (SProductSize productSize : sProduct.getProductSizes()) {
            if (productSize.getMarked_price() > 0 && productSize.getPrice() < productSize.getMarked_price()) {
                // context here is the one stored by onCreateViewHolder, which always runs before a
                // holder is bound.
                String strikeTextPrice =  context.getString(R.string.rupee) + " " + productSize.getMarked_price();
                holder.text_price_strike.setText(strikeTextPrice);
                holder.text_price_strike.setPaintFlags(holder.text_price_strike.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.text_price_strike.setVisibility(View.VISIBLE);
            } else {
                // Views hidden here are shown again when a recycled row is rebound with a price.
                holder.text_price_strike.setVisibility(View.GONE);
            }
            if (productSize.getPrice() > 0) {
                String rupee = context.getString(R.string.rupee) + " " + productSize.getPrice();
                holder.text_price.setText(rupee);
                holder.text_price.setVisibility(View.VISIBLE);
            } else {
                holder.text_price.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Stored before the ViewHolder is built because its constructor reads this field for
        // fonts, and onBindViewHolder later uses it for price strings.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_pass_offer, parent, false);
        // Replaces the inflated layout params with the card width from onAttachedToRecyclerView
        // and a content-wrapping height.
        view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    public interface PassPaymentListener {
        void onPassBuy(String comparableIds);

        void inInfoClick();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image_pass_item;
        TextView text_pass_label;
        TextView text_pass_description;
        TextView text_sub_category;
        Button layout_pass_button;
        ImageView image_info;
        TextView text_price;
        TextView text_price_strike;

        public ViewHolder(View itemView) {
            super(itemView);
            image_pass_item = (SimpleDraweeView) Util.genericView(itemView, R.id.image_pass_item);
            layout_pass_button = (Button) Util.genericView(itemView, R.id.layout_pass_button);
            text_pass_label = (TextView) Util.genericView(itemView, R.id.text_pass_label);
            text_pass_description = (TextView) Util.genericView(itemView, R.id.text_pass_description);
            text_sub_category = (TextView) Util.genericView(itemView, R.id.text_sub_category);
            image_info = (ImageView) Util.genericView(itemView, R.id.image_info);
            text_price = (TextView) Util.genericView(itemView, R.id.text_price);
            text_price_strike = (TextView) Util.genericView(itemView, R.id.text_price_strike);
            // context is the adapter's field, set by onCreateViewHolder just before this
            // constructor is called.
            FontUtils.setCustomFont(context, text_pass_label, "Bold");
            FontUtils.setCustomFont(context, text_pass_description, "Light");
            FontUtils.setCustomFont(context, text_sub_category, "Bold");
            FontUtils.setCustomFont(context, text_price, "Regular");
            FontUtils.setCustomFont(context, text_price_strike, "Regular");
        }
    }

}
