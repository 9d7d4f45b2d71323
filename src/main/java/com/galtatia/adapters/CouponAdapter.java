/*
 * Shows coupons as rows with the code, an optional image whose "{resolution}" token is filled with
 * the device DPI, a heading, a uses-left label, a description and expandable HTML terms.
 * Applicable coupons get an Apply button. It logs an analytics click, then sends a logged-out user
 * to LoginActivity for a result. Otherwise it calls selectBankWithCoupon when the coupon has a
 * payment option code, or onApply when it does not. invalidCouponMessages is a list parallel to
 * coupons, written by displayInvalidMessage. A non-empty message replaces the code details with
 * the message and dims the Apply button.
 */
package com.galtatia.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtatia.R;
import com.galtatia.activities.LoginActivity;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.models.coupon.Coupon;
import com.galtatia.session.SessionHelper;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.FrescoClient;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.ViewHolder> {

    /**
     * Set each time a holder is created in onCreateViewHolder; null until the first row is
     * created.
     */
    public FirebaseAnalytics firebaseAnalytics;

    private Context context;
    private ArrayList<Coupon> coupons;
    private CouponListener listener;
    private ArrayList<String> invalidCouponMessages;
    /**
     * Passed as the previous-screen name in the Apply click analytics event.
     */
    private String previousScreen = "New Cart Screen";

    public CouponAdapter(Context context, ArrayList<Coupon> coupons, CouponListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
        // Filled with one null per coupon so that set and get by position work at once. Only
        // positions below the coupon count at construction have a slot, and null means no error is
        // shown.
        this.invalidCouponMessages = new ArrayList<>();
        for (int i =  0; i < coupons.size(); i++) {
            invalidCouponMessages.add(null);
        }
    }

    @Override
    public CouponAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Context and analytics are refreshed from the parent before the ViewHolder is built,
        // because its constructor reads the outer context field to apply fonts.
        context = parent.getContext();
        firebaseAnalytics = FirebaseAnalyticsEvents.getInstance(context);
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_coupon, parent, false);
        return new CouponAdapter.ViewHolder(view);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindViewHolder(final CouponAdapter.ViewHolder holder, int position) {
        Coupon coupon = coupons.get(position);
        holder.text_coupon_code.setText(coupon.getCode());
        if (coupon.getImage_url() != null && !coupon.getImage_url().isEmpty()) {
            String image_url = coupon.getImage_url();
            if (image_url.contains("{")) {
                // Only the exact "{resolution}" token is replaced; other braces in the URL are
                // left alone.
                image_url = image_url.replace("{resolution}", Util.getDeviceDPI(context));
            }
            FrescoClient.loadImageIntoDraweeView(holder.coupon_image, image_url, null);
        }
        holder.text_discount_value.setText(coupon.getHeading_text());

        if (coupon.getOffer_details() != null && !coupon.getOffer_details().isEmpty()) {
            holder.view_details.setVisibility(View.VISIBLE);
            holder.view_details.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            // Toggles the terms panel. The first tap loads the HTML, shows the WebView and swaps
            // the "view" link for a "hide" link. The hide link collapses the panel and brings the
            // view link back.
            holder.view_details.setOnClickListener(v -> {
                if (holder.terms_and_conditions.getVisibility() == View.GONE) {
                    holder.terms_and_conditions.setVisibility(View.VISIBLE);
                    String ourHtmlString = "";
                    // Checked again inside the listener because it runs at tap time, after
                    // binding.
                    if (coupon.getOffer_details() != null) {
                        ourHtmlString = coupon.getOffer_details();
                    }
                    // Loaded with a null base URL and UTF-8 encoding, so only the coupon's own
                    // HTML string is shown.
                    holder.terms_and_conditions.loadDataWithBaseURL(null, ourHtmlString, "text/html", "utf-8", null);
                    holder.view_details.setVisibility(View.GONE);
                    holder.hide_details.setVisibility(View.VISIBLE);
                    holder.hide_details.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    holder.hide_details.setOnClickListener(v1 -> {
                        holder.terms_and_conditions.setVisibility(View.GONE);
                        holder.hide_details.setVisibility(View.GONE);
                        holder.view_details.setVisibility(View.VISIBLE);
                        holder.view_details.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    });
                } else {
                    holder.terms_and_conditions.setVisibility(View.GONE);
                    holder.hide_details.setVisibility(View.GONE);
                }
            });
        } else {
            holder.view_details.setVisibility(View.GONE);
        }

        // Worked cases: 0 hides the label, 1 gives "1 USE LEFT", and 3 gives "3 USES LEFT".
        if (coupon.getOrders_left() == 0) {
            holder.uses_left.setVisibility(View.GONE);
        } else {
            String uses = coupon.getOrders_left() + " USE LEFT";
            if (coupon.getOrders_left() > 1) {
                uses = coupon.getOrders_left() + " USES LEFT";
            }
            holder.uses_left.setVisibility(View.VISIBLE);
            holder.uses_left.setText(uses);
        }

        if (coupon.getDescription() != null && !coupon.getDescription().isEmpty()) {
            holder.text_desc.setVisibility(View.VISIBLE);
            holder.text_desc.setText(coupon.getDescription());
        } else {
            holder.text_desc.setVisibility(View.GONE);
        }

        // The applicable branch does not restore text_apply's colour, so a recycled row from a
        // non-applicable or invalid coupon can keep the grey text.
        if (coupon.isIs_applicable() == true) {
            // Applicable coupons show the discount text in teal on a white row and get an Apply
            // listener.
            holder.msg_amount.setText(coupon.getDiscount_text());
            holder.msg_amount.setTextColor(context.getResources().getColor(R.color.color_coupon_apply_teal_green));
            holder.text_apply.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.text_apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap with a label built from the "apply" string, the coupon code in
                    // parentheses and the "coupon" string, with -1 as the numeric argument.
                    Util.customClickEventsAnalytics(FirebaseAnalytics.getInstance(context), Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN, context.getString(R.string.apply) + " (" + coupons.get(holder.getLayoutPosition()).getCode() + ") " +context.getString(R.string.coupon) , context.getString(R.string.apply_coupon_button), -1,  new WeakReference<Context>(context));
                    // No coupon is applied for a logged-out user; LoginActivity starts for a
                    // result under START_LOGIN, which needs the view's context to be an Activity.
                    if(!SessionHelper.INSTANCE.isUserLoggedIn()){
                        Intent intent = new Intent(v.getContext(), LoginActivity.class);
                        intent.putExtra("isforresult",true);
                        ((Activity) v.getContext()).startActivityForResult(intent,RequestCodes.START_LOGIN);
                    } else {
                        // Every lookup uses getLayoutPosition at tap time, so the row's current
                        // coupon is used even after items move.
                        if (coupons.get(holder.getLayoutPosition()).getPayment_option_code() != null && !coupons.get(holder.getLayoutPosition()).getPayment_option_code().isEmpty()) {
                            // coupon with Additional payment options
                            listener.selectBankWithCoupon(coupons.get(holder.getLayoutPosition()).getPayment_option_code(), coupons.get(holder.getLayoutPosition()).getCode());

                        } else {
                            // The position is passed back so the host can later call
                            // displayInvalidMessage for this same row.
                            listener.onApply(coupons.get(holder.getLayoutPosition()).getCode(), coupons.get(holder.getLayoutPosition()).getCode_type(), holder.getLayoutPosition());
                        }
                    }
                }
            });
        } else {
            // Coupons that do not apply get grey Apply text with no listener, a tinted background,
            // and the extra-amount text in red.
            holder.text_apply.setTextColor(context.getResources().getColor(R.color.grey18));
            holder.text_apply.setOnClickListener(null);
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_coupon_bg_not_applicable));
            holder.msg_amount.setText(coupon.getExtra_amount_text());
            holder.msg_amount.setTextColor(context.getResources().getColor(R.color.red));
        }

        // A non-empty message for this row hides code_details, shows the message and dims and
        // disables Apply. A null or empty message restores the normal layout.
        if (invalidCouponMessages.get(holder.getLayoutPosition()) != null && !invalidCouponMessages.get(holder.getLayoutPosition()).isEmpty()) {
            holder.layout_invalid_coupon.setVisibility(View.VISIBLE);
            holder.code_details.setVisibility(View.GONE);
            holder.invalid_coupon_message.setText(invalidCouponMessages.get(holder.getLayoutPosition()));
            holder.text_apply.setAlpha((float) 0.5);
            holder.text_apply.setTextColor(context.getResources().getColor(R.color.grey4));
            // This runs after setOnClickListener because setting a listener makes the view
            // clickable again; turning clickable off afterwards stops the tap.
            holder.text_apply.setClickable(false);
        } else {
            holder.layout_invalid_coupon.setVisibility(View.GONE);
            holder.code_details.setVisibility(View.VISIBLE);
            holder.text_apply.setAlpha((float) 1.0);
            holder.text_apply.setClickable(true);
        }

    }

    /**
     * The position must be within the list sized at construction. Only that row is re-bound, and
     * passing null or "" clears the message.
     */
    public void displayInvalidMessage(String message, int position) {
        invalidCouponMessages.set(position, message);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (coupons != null)
            return coupons.size();
        else return 0;
    }

    /**
     * object class extends recycle view
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Several of these layouts are looked up but never changed during binding; only the fields
         * used in onBindViewHolder affect what is shown.
         */
        private TextView text_apply;
        private TextView text_coupon_code;
        private TextView text_desc;
        private TextView text_discount_value;
        private RelativeLayout relative_details;
        private TextView view_details;
        private TextView msg_amount;
        private TextView uses_left;
        private RelativeLayout linear_details;
        private ConstraintLayout linear_details_image_and_text;
        private ConstraintLayout code_details;
        private SimpleDraweeView coupon_image;
        private WebView terms_and_conditions;
        private TextView hide_details;
        private LinearLayout layout_invalid_coupon;
        private TextView invalid_coupon_message;

        /**
         * Linking View with object cass
         */
        public ViewHolder(View itemView) {
            super(itemView);

            // Each child is looked up once per holder; the casts assume these view types in
            // list_item_coupon.
            text_apply = (TextView) Util.genericView(itemView, R.id.text_apply);
            text_coupon_code = (TextView) Util.genericView(itemView, R.id.text_coupon_code);
            text_desc = (TextView) Util.genericView(itemView, R.id.text_desc);
            text_discount_value = (TextView) Util.genericView(itemView, R.id.text_discount_value);
            relative_details = (RelativeLayout) Util.genericView(itemView, R.id.relative_details);
            view_details = (TextView) Util.genericView(itemView, R.id.view_details);
            msg_amount = (TextView) Util.genericView(itemView, R.id.msg_amount);
            uses_left = (TextView) Util.genericView(itemView, R.id.uses_left);
            linear_details = (RelativeLayout) Util.genericView(itemView, R.id.linear_details);
            linear_details_image_and_text = (ConstraintLayout) Util.genericView(itemView, R.id.linear_details_image_and_text);
            code_details = (ConstraintLayout) Util.genericView(itemView, R.id.code_details);
            coupon_image = (SimpleDraweeView) Util.genericView(itemView, R.id.coupon_image);
            terms_and_conditions = (WebView) Util.genericView(itemView, R.id.terms_and_conditions);
            hide_details = (TextView) Util.genericView(itemView, R.id.hide_details);
            layout_invalid_coupon = (LinearLayout) Util.genericView(itemView, R.id.layout_invalid_coupon);
            invalid_coupon_message = (TextView) Util.genericView(itemView, R.id.invalid_coupon_message);

            //Applying font Style
            FontUtils.setCustomFont(context, text_apply, "Bold");
            // Fonts are set once per holder, not on every bind, so recycled rows keep them.
            FontUtils.setCustomFont(context, text_coupon_code, "Bold");
            FontUtils.setCustomFont(context, text_desc, "Light");
            FontUtils.setCustomFont(context, text_discount_value, "Bold");
        }
    }

    /**
     * Interface for method call backs
     */
    public interface CouponListener {
        /**
         * Called for coupons without a payment option code; receives the coupon code, its code
         * type and the row position.
         */
        void onApply(String coupon, String code_type, int position);

        /**
         * Called for coupons tied to a payment option, so the host can pair that payment option
         * with the coupon code.
         */
        void selectBankWithCoupon(String payment_option_code, String coupon_code);
    }
}
