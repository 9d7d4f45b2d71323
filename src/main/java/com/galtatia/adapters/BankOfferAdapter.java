/*
 * Shows a list of bank offers, one row each, with a second list of image URLs read at the same
 * position. Each row shows its description and discount text only when they are non-empty. It
 * loads a remote image through Fresco when the URL contains "http"; otherwise it shows a bundled
 * drawable looked up from the payment code. Applicable offers that have a payment code pass that
 * code to the BankOfferListener when tapped, and offers that do not apply are dimmed.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galtatia.R;
import com.galtatia.models.coupon.BankOffer;
import com.galtatia.util.FontUtils;
import com.galtatia.util.FrescoClient;
import com.galtatia.util.Util;

import java.util.ArrayList;

public class BankOfferAdapter extends RecyclerView.Adapter<BankOfferAdapter.ViewHolder> {

    private Context context;
    private ArrayList<BankOffer> bankOffers;
    /**
     * Runs parallel to bankOffers: entry i is the image for offer i. getItemCount counts only
     * bankOffers, so this list needs at least as many entries.
     */
    private ArrayList<String> images;
    private BankOfferListener listener;

    public BankOfferAdapter(Context context, ArrayList<BankOffer> bankOffers, ArrayList<String> images, BankOfferListener listener) {
        this.context = context;
        this.bankOffers = bankOffers;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public BankOfferAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field is replaced by the parent's context before the ViewHolder is built, because
        // the inner ViewHolder constructor reads this outer field to apply fonts.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_bank_offer, parent, false);
        return new BankOfferAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BankOfferAdapter.ViewHolder holder, int position) {
        BankOffer bankOffer = bankOffers.get(position);
        String image_url = images.get(position);

        // Rows are recycled, so the else branch must hide the view; otherwise an earlier offer's
        // text would stay on screen.
        if (bankOffer.getDescription() != null && !bankOffer.getDescription().isEmpty()) {
            holder.text_desc.setVisibility(View.VISIBLE);
            holder.text_desc.setText(bankOffer.getDescription());
        } else {
            holder.text_desc.setVisibility(View.GONE);
        }

        if (bankOffer.getDiscount_text() != null && !bankOffer.getDiscount_text().isEmpty()) {
            holder.text_discount_value.setVisibility(View.VISIBLE);
            holder.text_discount_value.setText(bankOffer.getDiscount_text());
        } else {
            holder.text_discount_value.setVisibility(View.GONE);
        }

        if (image_url != null && image_url.contains("http")) {
            holder.image_bank_view.setVisibility(View.VISIBLE);
            // Exactly one of the two image views is visible at a time: the Fresco view for remote
            // images, the plain ImageView for bundled drawables.
            holder.image_bank.setVisibility(View.GONE);
            FrescoClient.loadImageIntoDraweeView(holder.image_bank_view, images.get(position), null);
        } else {
            holder.image_bank_view.setVisibility(View.GONE);
            holder.image_bank.setVisibility(View.VISIBLE);
            if (bankOffer.getPayment_option_code() != null && !bankOffer.getPayment_option_code().isEmpty()) {
                int imageResourceId = Util.getDrawableImageByPaymentCode(bankOffer.getPayment_option_code());
                // A result of 0 means no drawable matched the code, so setImageResource is
                // skipped.
                if (imageResourceId != 0) { holder.image_bank.setImageResource(imageResourceId);
                }
            }
        }

        holder.linear_details.setOnClickListener(null);
        if (bankOffer.isIs_applicable() == true) {
            // Full opacity marks an applicable offer; the else branch dims the row to 0.6.
            holder.linear_details.setAlpha((float) 1);
            // Rows without a payment code and non-applicable rows get no click listener; any
            // listener bound for an earlier row is cleared above.
            if (bankOffer.getPayment_option_code() != null && !bankOffer.getPayment_option_code().isEmpty()) {
                holder.linear_details.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is looked up at click time through getLayoutPosition rather
                        // than the captured bind position, so the tapped row's current offer is
                        // reported.
                        listener.onBankOfferApply(bankOffers.get(holder.getLayoutPosition()).getPayment_option_code());
                    }
                });
            }
        } else {
            holder.linear_details.setAlpha((float) 0.6);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (bankOffers != null)
            return bankOffers.size();
        else return 0;
    }

    /**
     * Interface for method call backs
     */
    public interface BankOfferListener {
        /**
         * Receives the payment option code of the tapped, applicable offer.
         */
        void onBankOfferApply(String payment_option_code);
    }

    /**
     * objects class extends recycle view
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * text_apply and text_coupon_code are only given fonts here; onBindViewHolder never writes
         * to them.
         */
        public TextView text_apply;
        public TextView text_coupon_code;
        public TextView text_desc;
        public TextView text_discount_value;
        public LinearLayout linear_details;
        public ImageView image_bank;
        public SimpleDraweeView image_bank_view;

        /**
         * Linking view with object class
         */
        public ViewHolder(View itemView) {
            super(itemView);

            // Each child view is looked up once per holder so later binds can reuse the
            // references; the casts assume these view types in list_item_bank_offer.
            text_apply = (TextView) Util.genericView(itemView, R.id.text_apply);
            text_coupon_code = (TextView) Util.genericView(itemView, R.id.text_coupon_code);
            text_desc = (TextView) Util.genericView(itemView, R.id.text_desc);
            text_discount_value = (TextView) Util.genericView(itemView, R.id.text_discount_value);
            linear_details = (LinearLayout) Util.genericView(itemView, R.id.linear_details);
            image_bank = (ImageView) Util.genericView(itemView, R.id.image_bank);
            image_bank_view = (SimpleDraweeView) Util.genericView(itemView, R.id.image_bank_view);

            //Applying font Style
            FontUtils.setCustomFont(context, text_apply, "Bold");
            FontUtils.setCustomFont(context, text_coupon_code, "Bold");
            FontUtils.setCustomFont(context, text_desc, "Regular");
            FontUtils.setCustomFont(context, text_discount_value, "Bold");
        }
    }
}
