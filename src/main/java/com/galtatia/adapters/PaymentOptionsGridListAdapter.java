/*
 * Binds a list of PaymentOption objects to list rows, each showing a radio button, a title with
 * bold label and optional description, an optional rupee balance and an icon. The icon comes from
 * a URL through Fresco or from a bundled drawable picked by option code. Selection is single: a
 * tap on a row's selector reads the row position from that view's tag, clears every option's
 * checked flag, checks the tapped one, informs the listener and redraws. The PayPal row reads a
 * shared JSON string on PaymentConstants. The "PAYL101" row splits its pay-later text over two
 * views once layout shows the first line is ellipsized.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaypalPreviousCheckLinking;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class PaymentOptionsGridListAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String TAG = LogUtils.makeLogTag(PaymentOptionsGridListAdapter.class);
    private Context context;
    /**
     * The caller's list itself; clickedView changes the checked flags of its elements in place, so
     * the caller sees the selection too.
     */
    private List<PaymentOption> sPaymentOption;
    private PaymentOptionsGridListAdapterListener listener;
    private LayoutInflater layoutInflater;
    /**
     * Radio button tint built once in the constructor: dark grey when unchecked, the red colour
     * resource when checked.
     */
    private ColorStateList colorStateList;

    public PaymentOptionsGridListAdapter(Context context, List<PaymentOption> sPaymentOption,
                                         PaymentOptionsGridListAdapterListener listener) {
        this.context = context;
        this.sPaymentOption = sPaymentOption;
        this.listener = listener;
        try {
            this.layoutInflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The entries are matched in order; the first state set matches any view lacking
        // state_checked, the second one holding it, and they pair with the colors array by index.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked

        };
        int[] colors = new int[]{
                Color.DKGRAY,
                ContextCompat.getColor(context, R.color.color_red_new)
        };
        colorStateList = new ColorStateList(states, colors);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are asked for; getItem has no such guard and
        // relies on positions below this count.
        return sPaymentOption == null ? 0 : sPaymentOption.size();
    }

    @Override
    public Object getItem(int position) {
        return sPaymentOption.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an option if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflation and view lookups happen only for new rows; a recycled row reuses the holder
        // stored in its tag, which is why every field below is reset on each bind.
        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.list_item_payment_options, null);
            ViewHolder holder = new ViewHolder();
            holder.relative_selector = (RelativeLayout) Util.genericView(view, R.id.relative_selector);
            holder.button_checkbox = (Button) Util.genericView(view, com.galtatia.eatclub.R.id
                    .button_checkbox);
            holder.text_title = (TextView) Util.genericView(view, com.galtatia.eatclub.R.id.text_title);
            holder.text_short_description = (TextView) Util
                    .genericView(view, R.id.text_short_description);
            holder.image_dummy = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_dummy);
            holder.layout_only_for_simpl = (LinearLayout) Util.
                    genericView(view, R.id.layout_only_for_simpl);
            holder.text_view_pay_later_simpl = (TextView) Util.genericView(view, R.id.text_view_pay_later_simpl);
            // Keeps the layout's original pay-later text in the view's tag, so each bind can
            // restore it after a previous ellipsis split shortened the text.
            holder.text_view_pay_later_simpl.setTag(holder.text_view_pay_later_simpl.getText().toString());
            holder.text_view_simpl = (TextView) Util.genericView(view, R.id.text_view_simpl);
            holder.image_dummy_view = (SimpleDraweeView) Util
                    .genericView(view, com.galtatia.eatclub.R.id.image_dummy_view);
            // The keyed tag holds the holder, while the plain tag of this same view gets the row
            // position on each bind and is what clickedView parses.
            holder.relative_selector.setTag(R.id.TAG_ID, holder);
            view.setTag(holder);
            ((AppCompatRadioButton) holder.button_checkbox).setSupportButtonTintList(colorStateList);
        }
        FontUtils.setDefaultFont(context, view);
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        // Cleared first because a recycled row may still show the title of another option.
        viewHolder.text_title.setText("");
        // Rewritten on every bind, since a recycled selector may carry an older position.
        viewHolder.relative_selector.setTag(position);
        PaymentOption paymentOption = sPaymentOption.get(position);
        ((RadioButton) viewHolder.button_checkbox).setChecked(false);
        if (paymentOption.isChecked()) {
            ((RadioButton) viewHolder.button_checkbox).setChecked(true);
        }
        // Hidden by default; only the PAYL101 branch makes them visible again.
        viewHolder.layout_only_for_simpl.setVisibility(View.GONE);
        viewHolder.text_view_simpl.setVisibility(View.GONE);
        try {
            // True only when the shared string is non-empty and its JSON has profile_linked set to
            // true; malformed JSON or a missing key throws and lands in the catch below.
            boolean isPaypalLinked = PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY != null
                    && !PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY.isEmpty() ?
                    new JSONObject(PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY).
                            getBoolean("profile_linked") : false;
            if (paymentOption.getCode().equalsIgnoreCase(PaymentMethodUtils.getPaypalOptionCode()) && isPaypalLinked) {
                // The same JSON string is mapped by Gson onto PaypalPreviousCheckLinking just to
                // read the linked email.
                PaypalPreviousCheckLinking paypalPreviousLinking = new Gson().fromJson(
                        PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY, PaypalPreviousCheckLinking.class);
                String description = "You're all set for faster checkout with " + paypalPreviousLinking.getPaypal_email();
                // The email sentence becomes the second, non-bold line of the title through
                // getViewHolderText.
                viewHolder.text_title.setText(getViewHolderText(getPymtOptionToSetText(paymentOption.getLabel(), description, paymentOption.getCode())));
            } else if (paymentOption.getCode().equalsIgnoreCase("PAYL101")) {
                viewHolder.layout_only_for_simpl.setVisibility(View.VISIBLE);
                viewHolder.text_view_pay_later_simpl.setText((String) viewHolder.text_view_pay_later_simpl.getTag());
                // Ellipsis can only be measured after layout, so a one-shot global layout listener
                // is used; it removes itself first so it runs once per registration.
                viewHolder.text_view_pay_later_simpl.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                viewHolder.text_view_pay_later_simpl.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                // getEllipsisCount(0) above zero means the first line was cut, and
                                // getEllipsisStart(0) is the count of characters still shown. For
                                // "Pay later with Simpl easily" cut at 16, the shown prefix "Pay
                                // later with S" yields "Pay later with" here and "Simpl easily"
                                // for the second view.
                                if (viewHolder.text_view_pay_later_simpl.getLayout() != null
                                        && viewHolder.text_view_pay_later_simpl
                                        .getLayout().getEllipsisCount(0) > 0) {
                                    String[] strings = getPayLaterTexts(viewHolder.text_view_pay_later_simpl.getText().toString(),
                                            viewHolder.text_view_pay_later_simpl.getText()
                                                    .subSequence(0, viewHolder.text_view_pay_later_simpl.
                                                            getLayout().getEllipsisStart(0)).toString());
                                    viewHolder.text_view_pay_later_simpl.setText(strings[0]);
                                    viewHolder.text_view_simpl.setVisibility(View.VISIBLE);
                                    if (paymentOption.getDescription() != null
                                            && !paymentOption.getDescription().isEmpty()) {
                                        // The overflow words and the option's description share
                                        // the second view, split by " | ".
                                        viewHolder.text_view_simpl.setText(String.format("%s | %s", strings[1],
                                                paymentOption.getDescription()));
                                    } else {
                                        viewHolder.text_view_simpl.setText(String.format("%s", strings[1]));
                                    }

                                } else if (paymentOption.getDescription() != null
                                        && !paymentOption.getDescription().isEmpty()) {
                                    viewHolder.text_view_simpl.setVisibility(View.VISIBLE);
                                    viewHolder.text_view_simpl.setText(String.format("%s", paymentOption.getDescription()));
                                }
                            }
                        });

                // An empty description makes getViewHolderText take its label-only branch, since
                // PAYL101 shows its details in the views above instead.
                viewHolder.text_title.setText(getViewHolderText(getPymtOptionToSetText(paymentOption.getLabel(), "",
                        paymentOption.getCode())));
            } else {
                // Every other option uses its own label and description for the title.
                viewHolder.text_title.setText(getViewHolderText(paymentOption));
            }
        } catch (Exception e) {
            // Any failure above, such as bad eligibility JSON, falls back to the plain label and
            // description title.
            e.printStackTrace();
            viewHolder.text_title.setText(getViewHolderText(paymentOption));
        }
        // Only options with a non-empty sourceId show a balance, built as the rupee string
        // resource followed by getBalance().
        if (paymentOption.getSourceId() != null && !paymentOption.getSourceId().isEmpty()) {
            String balance = context.getString(R.string.rupee) + paymentOption.getBalance();
            viewHolder.text_short_description.setText(balance);
            viewHolder.text_short_description.setVisibility(View.VISIBLE);
        } else {
            viewHolder.text_short_description.setVisibility(View.GONE);
        }

        // Any image string containing "http" is taken as a URL for the drawee view; otherwise the
        // plain ImageView shows a bundled icon.
        if (paymentOption.getImage().contains("http")) {
            viewHolder.image_dummy_view.setVisibility(View.VISIBLE);
            viewHolder.image_dummy.setVisibility(View.GONE);
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(paymentOption.getImage()));
            imageRequestBuilder.setProgressiveRenderingEnabled(true);
            imageRequestBuilder
                    .setProgressiveRenderingEnabled(true);
            ImageRequest imageRequest = imageRequestBuilder.build();
            com.facebook.drawee.controller.AbstractDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco
                    .newDraweeControllerBuilder();
            controllerBuilder.setImageRequest(imageRequest);
            // Passing the current controller lets Fresco reuse it when the row is recycled instead
            // of building from scratch.
            controllerBuilder.setOldController(viewHolder.image_dummy_view.getController());
            com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) controllerBuilder).build();
            viewHolder.image_dummy_view.setController(controller);
        } else {
            // Codes are compared ignoring case; a code with no match sets no drawable, so the
            // ImageView keeps whatever it showed before.
            viewHolder.image_dummy_view.setVisibility(View.GONE);
            viewHolder.image_dummy.setVisibility(View.VISIBLE);
            if (paymentOption.getCode().equalsIgnoreCase("WAL101")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_paytm);
            } else if (paymentOption.getCode().equalsIgnoreCase("WAL102")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_mobikwik);
            } else if (paymentOption.getCode().equalsIgnoreCase("WAL103")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_citrus);
            } else if (paymentOption.getCode().equalsIgnoreCase("WAL104")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_freecharge);
            } else if (paymentOption.getCode().equalsIgnoreCase("WAL105")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_ola_money);
            } else if (paymentOption.getCode().equalsIgnoreCase("WAL106")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_amazon_pay);
            } else if (paymentOption.getCode().equalsIgnoreCase("WAL107")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_airtel);
            } else if (paymentOption.getCode().equalsIgnoreCase("payumoney")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_payu_money);
            } else if (paymentOption.getCode().equalsIgnoreCase("PAYL101")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_simpl);
            } else if (paymentOption.getCode().equalsIgnoreCase("PAYL102") ||
                    paymentOption.getCode().equalsIgnoreCase("PAYL104")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_citrus_lazypay);
            } else if (paymentOption.getCode().equalsIgnoreCase("PAYL103")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_epaylater);
            } else if (paymentOption.getCode().equalsIgnoreCase("PAYL105")) {
                viewHolder.image_dummy.setImageResource(R.drawable.paytm_postpaid);
            } else if (paymentOption.getCode().equalsIgnoreCase("UPI101")) {
                viewHolder.image_dummy.setImageResource(R.drawable.phone_pe);
            } else if (paymentOption.getCode().equalsIgnoreCase("UPI102")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_paytm);
            } else if (paymentOption.getCode().equalsIgnoreCase("NETBANK101")) {
                viewHolder.image_dummy.setImageResource(R.drawable.sbi);
            } else if (paymentOption.getCode().equalsIgnoreCase("NETBANK102")) {
                viewHolder.image_dummy.setImageResource(R.drawable.hdfc);
            } else if (paymentOption.getCode().equalsIgnoreCase("NETBANK103")) {
                viewHolder.image_dummy.setImageResource(R.drawable.icici);
            } else if (paymentOption.getCode().equalsIgnoreCase("NETBANK104")) {
                viewHolder.image_dummy.setImageResource(R.drawable.canara);
            } else if (paymentOption.getCode().equalsIgnoreCase("NETBANK105")) {
                viewHolder.image_dummy.setImageResource(R.drawable.axis);
            } else if (paymentOption.getCode().equalsIgnoreCase("NETBANK106")) {
                viewHolder.image_dummy.setImageResource(R.drawable.kotak);
            } else if (paymentOption.getCode().equalsIgnoreCase("NETBANK132")) {
                viewHolder.image_dummy.setImageResource(R.drawable.city);
            } else if (paymentOption.getCode().equalsIgnoreCase("CID019")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_boi);
            } else if (paymentOption.getCode().equalsIgnoreCase("SODEXO")) {
                viewHolder.image_dummy.setImageResource(R.drawable.ic_sodexo);
            } else if (paymentOption.getCode().equalsIgnoreCase("GPAY")) {
                viewHolder.image_dummy.setImageResource(R.drawable.bt_ic_google_pay);
            }
        }
        // The adapter itself handles the click and reads the position back from the selector's
        // tag.
        viewHolder.relative_selector.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the selector's id is handled; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.relative_selector:
                clickedView(v);
                break;
        }
    }

    private void clickedView(View view) {
        LogUtils.debug(TAG, "clickedView()");
        // Parses the position stored by getView in the selector's plain tag.
        int index = Integer.parseInt(view.getTag().toString());
        // Every flag is cleared before one is set, which keeps at most one option checked at a
        // time.
        for (PaymentOption s_paymentModes : sPaymentOption) {
            s_paymentModes.setIsChecked(false);
        }
        PaymentOption selectedData = sPaymentOption.get(index);
        selectedData.setIsChecked(true);
        listener.onPaymentOptionSelected(selectedData);
        // Triggers getView for visible rows so the radio buttons follow the new flags.
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without redrawing; the caller must call notifyDataSetChanged for the rows to
     * change.
     */
    public void setPaymentOptions(List<PaymentOption> sPaymentOption) {
        this.sPaymentOption = sPaymentOption;
    }

    /**
     * Cached child views of one row, created once per inflated row and found again through the
     * row's tag.
     */
    private class ViewHolder {
        Button button_checkbox;
        TextView text_title, text_short_description, text_view_pay_later_simpl, text_view_simpl;
        RelativeLayout relative_selector;
        ImageView image_dummy;
        SimpleDraweeView image_dummy_view;
        LinearLayout layout_only_for_simpl;
    }

    /**
     * Receives the option whose flag was just set, after all others were cleared and before the
     * list redraws.
     */
    public interface PaymentOptionsGridListAdapterListener {
        void onPaymentOptionSelected(PaymentOption paymentOption);
    }

    /**
     * Joins words with one space and no leading space: "" and "Pay" give "Pay", then "Pay" and
     * "later" give "Pay later".
     */
    private String getConcatenatedMessage(String finalStr, String strToConcat) {
        if (finalStr.isEmpty())
            return finalStr.concat(strToConcat);
        else
            return finalStr.concat(" ").concat(strToConcat);
    }

    /**
     * Splits completeText at a word boundary into the words fully shown before the ellipsis and
     * the rest. halfText is a prefix of completeText, so word indexes line up between the two
     * arrays.
     */
    private String[] getPayLaterTexts(String completeText, String halfText) {
        String[] completeTextArray = completeText.split(" ");
        String[] halfTextArray = halfText.split(" ");
        List<String> list = new ArrayList<String>(Arrays.asList(halfTextArray));
        // The last word of the shown prefix may be cut mid-word, so it is dropped and moves to the
        // second part. If halfText has no space, the list ends up empty and every word goes to the
        // second part.
        list.remove(halfTextArray.length - 1);
        String[] concatenatedTextStr = new String[2];
        String firstPart = "";
        String secondPart = "";
        for (int i = 0; i < completeTextArray.length; i++) {
            // The first list.size() words of the full text form the first part. For "Pay later
            // with S" that size is 3, so "Pay later with" stays and "Simpl easily" moves on.
            if (i < list.size())
                firstPart = getConcatenatedMessage(firstPart, completeTextArray[i]);
            else
                secondPart = getConcatenatedMessage(secondPart, completeTextArray[i]);
        }
        concatenatedTextStr[0] = firstPart;
        concatenatedTextStr[1] = secondPart;
        return concatenatedTextStr;
    }

    /**
     * Builds a throwaway PaymentOption only to carry label, description and code into
     * getViewHolderText; it is never added to the list.
     */
    private PaymentOption getPymtOptionToSetText(String label, String description, String code) {
        PaymentOption paymentOption = new PaymentOption();
        paymentOption.setCode(code);
        paymentOption.setLabel(label);
        paymentOption.setDescription(description);
        return paymentOption;
    }

    /**
     * Styles the label bold and the description after it on a new line. Only the style flags of
     * the two asset typefaces are used, through StyleSpan, not the fonts themselves.
     */
    private SpannableStringBuilder getViewHolderText(PaymentOption paymentOption) {
        Typeface regular = Typeface.createFromAsset(context.getAssets(),
                FontUtils.getFontPath("Italic"));
        Typeface bold = Typeface.createFromAsset(context.getAssets(),
                FontUtils.getFontPath("Bold"));

        StyleSpan style_regular = new StyleSpan(regular.getStyle());
        StyleSpan style_bold = new StyleSpan(bold.getStyle());

        SpannableStringBuilder descritionSpannableString;

        if (paymentOption.getDescription() != null && !paymentOption.getDescription().isEmpty()) {
            descritionSpannableString = new SpannableStringBuilder(paymentOption.getLabel() +
                    " \n" + paymentOption.getDescription());
            descritionSpannableString.setSpan(style_bold, 0, paymentOption.getLabel().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // The second span starts one past the label, skipping the space. For label "PayPal" (6
            // chars), bold covers 0 to 6 and the other style covers 7 to the end, including the
            // newline and description.
            descritionSpannableString.setSpan(style_regular, paymentOption.getLabel().length() + 1,
                    descritionSpannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            descritionSpannableString = new SpannableStringBuilder(paymentOption.getLabel());
            descritionSpannableString.setSpan(style_bold, 0, paymentOption.getLabel().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return descritionSpannableString;
    }
}
