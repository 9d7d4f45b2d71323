/*
 * Lists saved payment cards and reports a chosen card with its typed CVV through CardSelected.
 * Each row shows a brand logo, a masked or partial card number and a CVV field. getView resets
 * every reused row by hiding all logos and clearing the text and selection, then shows the one
 * logo matching the card scheme and marks the row selected if its option is checked. The whole row
 * is the click target, and a click reads the position and the holder back from the row's two tags.
 * A CVV shorter than three characters is rejected with a toast; otherwise the card and CVV go to
 * the callback, and in both cases the tapped option is marked checked afterwards.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galtatia.R;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.List;

public class CitrusCartListAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<PaymentMethodType> paymentOptions;
    /**
     * Updated by defaultConfiguration to the holder of the row most recently built in getView.
     */
    ViewHolder mViewHolder = null;
    private final static String TAG = LogUtils.makeLogTag(CitrusCartListAdapter.class);

    /**
     * Called from onClick with the tapped card and the CVV text as typed, at least three
     * characters long.
     */
    public interface CardSelected {
        void onCardSelected(PaymentMethodType cardPaymentMethod, String cvvCode);
    }

    private CardSelected cardSelectedCallback;

    public CitrusCartListAdapter(Context context, List<PaymentMethodType> paymentOptions, CardSelected cardSelectedCallback) {
        this.context = context;
        this.paymentOptions = paymentOptions;
        this.cardSelectedCallback = cardSelectedCallback;
        // If this lookup fails, layoutInflater stays null and getView fetches it again before
        // inflating.
        try {
            layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private class ViewHolder {
        private RelativeLayout relative_selector;
        private TextView text_title;
        private EditText edit_cvv;
        private ImageView image_master;
        private ImageView image_visa;
        private ImageView image_amex;
        private ImageView image_maestro;
        private ImageView image_diners;
        private ImageView image_discover;
        private ImageView image_jcb;
    }

    @Override
    public int getCount() {
        if (paymentOptions == null) {
            return 0;
        }

        return paymentOptions.size();
    }

    /**
     * An out-of-range position or a null list returns null instead of throwing, because the
     * exception is caught.
     */
    public Object getItem(int position) {
        try {
            return paymentOptions.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The position argument is ignored; the method only stores the view's holder in mViewHolder.
     */
    private void defaultConfiguration(View view, int position) {
        mViewHolder = (ViewHolder) view.getTag();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // Retries the inflater lookup from the constructor if that one left the field null.
        if (layoutInflater == null) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_item_citrus_card, null);
            holder = new ViewHolder();
            holder.relative_selector = (RelativeLayout) Util.genericView(convertView,
                    R.id.relative_selector);
            holder.text_title = (TextView) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.text_title);
            holder.edit_cvv = (EditText) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.edit_cvv);
            holder.image_master = (ImageView) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.image_master);
            holder.image_visa = (ImageView) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.image_visa);
            holder.image_amex = (ImageView) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.image_amex);
            holder.image_maestro = (ImageView) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.image_maestro);
            holder.image_diners = (ImageView) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.image_diners);
            holder.image_discover = (ImageView) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.image_discover);
            holder.image_jcb = (ImageView) Util.genericView(convertView,
                    com.galtatia.eatclub.R.id.image_jcb);
            FontUtils.setCustomFont(context, holder.text_title, "Regular");
            // The unkeyed tag holds the holder and the TAG_ID tag below holds the position; keyed
            // and unkeyed tags are separate slots, so both are kept.
            convertView.setTag(holder);
            // The listener is attached once, at inflation; recycled rows keep it, and the click
            // handler reads the current position from the tag.
            convertView.setOnClickListener(this);
        }

        // Refreshed on every call because recycled views come back at different positions.
        convertView.setTag(R.id.TAG_ID, position);
        holder = (ViewHolder) convertView.getTag();
        holder.text_title.setText("");
        // The CVV is cleared on every bind, so text typed into a row is lost when that view is
        // reused.
        holder.edit_cvv.setText("");
        holder.relative_selector.setSelected(false);
        holder.image_master.setVisibility(View.GONE);
        holder.image_visa.setVisibility(View.GONE);
        holder.image_amex.setVisibility(View.GONE);
        holder.image_maestro.setVisibility(View.GONE);
        holder.image_diners.setVisibility(View.GONE);
        holder.image_discover.setVisibility(View.GONE);
        holder.image_jcb.setVisibility(View.GONE);

        PaymentMethodType paymentMethodModal = paymentOptions.get(position);
        // Schemes not listed leave all logos hidden; a null scheme makes this string switch throw.
        switch (paymentMethodModal.getCardScheme()) {
            case "VISA":
                holder.image_visa.setVisibility(View.VISIBLE);
                break;

            case "MASTER_CARD":
                holder.image_master.setVisibility(View.VISIBLE);
                break;

            case "MAESTRO":
                holder.image_maestro.setVisibility(View.VISIBLE);
                break;

            case "DINERS":
                holder.image_diners.setVisibility(View.VISIBLE);
                break;

            case "JCB":
                holder.image_jcb.setVisibility(View.VISIBLE);
                break;

            case "AMEX":
                holder.image_amex.setVisibility(View.VISIBLE);
                break;

            case "DISCOVER":
                holder.image_discover.setVisibility(View.VISIBLE);
                break;



        }


        if (paymentMethodModal.isChecked()) {
            holder.relative_selector.setSelected(true);
        }
        if (paymentMethodModal.isSavedLocally()) {
            // Takes the final four characters; for example, a stored number ending in 1234 is
            // shown as XXXX1234, and a number shorter than four characters makes substring throw.
            String last4 = paymentMethodModal.getCardNumber().substring(paymentMethodModal.getCardNumber().length() -4,paymentMethodModal.getCardNumber().length());
            LogUtils.verbose(TAG," Last four number "+last4);
            holder.text_title.setText("XXXX" + last4);
        } else {
            // Cards not saved locally show their last eight stored characters as they are, and a
            // number shorter than eight characters throws.
            holder.text_title.setText(paymentMethodModal.getCardNumber().substring(paymentMethodModal.getCardNumber().length() - 8, paymentMethodModal.getCardNumber().length()));
        }
        defaultConfiguration(convertView, position);


        return convertView;
    }

    public void onClick(View view) {
        // The view is the row itself, because the listener was set on convertView, so both tags
        // are present.
        int position = Integer.parseInt(view.getTag(R.id.TAG_ID).toString());
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        PaymentMethodType paymentMethodModal = paymentOptions.get(position);

        // Only the length is checked, so any three or more characters pass.
        if (viewHolder.edit_cvv.getText().length() < 3) {
            Toast.makeText(context, "Enter valid CVV code", Toast.LENGTH_LONG).show();
        } else {
            cardSelectedCallback.onCardSelected(paymentOptions.get(position), viewHolder.edit_cvv.getText().toString());
        }
        // The flag is set even after the toast, other options' flags are left unchanged, and
        // nothing is redrawn here, so the highlight appears on the next getView.
        paymentMethodModal.setChecked(true);
    }
}
