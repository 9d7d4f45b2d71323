/*
 * Lists net-banking payment options in a BaseAdapter grid, showing at most the first six and
 * marking the selected one with a tick. getView inflates a fresh row on each call and tags its
 * clickable selector with both the row position and its ViewHolder. A tap goes through onClick to
 * clickedView, which clears every option's checked flag in the full list, checks the tapped one,
 * refreshes the grid and reports the choice to the listener. Bank logos come from a remote image
 * via Fresco when the image string contains "http", and otherwise from bundled drawables matched
 * by option code.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galtatia.R;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to display a list of netbanking options
 */
public class NetBankingBankGridListAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String TAG = LogUtils.makeLogTag(NetBankingBankGridListAdapter.class);
    /**
     * Displayed subset: the first entries of paymentOptionList in the same order, so a displayed
     * position is also a valid index into the full list.
     */
    private List<PaymentOption> sPaymentOption;
    private LayoutInflater layoutInflater;
    private Context context;
    private View tempview;
    /**
     * Full list where selection is cleared and set; the displayed subset holds the same objects,
     * so their checked flags match.
     */
    private List<PaymentOption> paymentOptionList;
    private NetBankingBankGridListAdapterListener listener;

    public NetBankingBankGridListAdapter(Context context, List<PaymentOption> paymentOptionList, NetBankingBankGridListAdapterListener listener) {
        this.context = context;
        this.paymentOptionList = paymentOptionList;
        this.sPaymentOption = new ArrayList<>();
        // Copies at most six options; a shorter list is copied whole, so 4 options give 4 rows.
        for (int i = 0; i < 6; i++) {
            if (i < paymentOptionList.size()) {
                sPaymentOption.add(paymentOptionList.get(i));
            }
        }
        this.listener = listener;
        try {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clickedView(View view) {
        // The plain tag holds the position set in getView. The ViewHolder sits under the separate
        // R.id.TAG_ID key so both can be stored on one view.
        int position = Integer.parseInt(view.getTag().toString());

        LogUtils.verbose(TAG, " View Clicked");
        ViewHolder viewHolder = (ViewHolder) view.getTag(R.id.TAG_ID);
        viewHolder.image_tick.setVisibility(View.VISIBLE);

        // Clearing every flag first keeps exactly one option checked. notifyDataSetChanged then
        // rebuilds the rows, so the previous tick disappears.
        for (PaymentOption paymentOption : paymentOptionList) {
            paymentOption.setIsChecked(false);
        }
        PaymentOption paymentOption = paymentOptionList.get(position);
        paymentOption.setIsChecked(true);
        notifyDataSetChanged();

        // The position reported is the same index used for both lists.
        listener.onNetBankingBankSelected(paymentOption, position);

    }

    @Override
    public int getCount() {
        // Stays 0 for an empty option list, because the constructor then copies nothing.
        return sPaymentOption == null ? 0 : sPaymentOption.size();
    }

    @Override
    public Object getItem(int i) {
        return sPaymentOption.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view argument is replaced, so no
        // state carries over between rows.
        View itemView = layoutInflater.inflate(R.layout.list_item_netbanking_bank, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.linear_selector = (RelativeLayout) Util.genericView(itemView, com.galtatia.eatclub.R.id.linear_selector);
        viewHolder.image_tick = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_tick);
        viewHolder.image_bank = (ImageView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_bank);
        viewHolder.text_title = (TextView) Util.genericView(itemView, com.galtatia.eatclub.R.id.text_title);
        viewHolder.image_bank_view = (SimpleDraweeView) Util.genericView(itemView, com.galtatia.eatclub.R.id.image_bank_view);
        viewHolder.linear_selector.setTag(R.id.TAG_ID, viewHolder);
        itemView.setTag(viewHolder);
        FontUtils.setDefaultFont(context, itemView);
        view = itemView;

        ViewHolder viewHolder1 = (ViewHolder) view.getTag();
        viewHolder1.text_title.setText("");
        // This position tag is what clickedView parses to find the option.
        viewHolder1.linear_selector.setTag(position);
        PaymentOption paymentOption = sPaymentOption.get(position);

        viewHolder1.text_title.setText(paymentOption.getLabel());
        // The tick is hidden first and shown again only for the checked option.
        viewHolder1.image_tick.setVisibility(View.GONE);
        if (paymentOption.isChecked()) {
            viewHolder1.image_tick.setVisibility(View.VISIBLE);
        }

        // An image string containing "http" is loaded remotely. setOldController lets the drawee
        // reuse its previous controller.
        if (paymentOption.getImage().contains("http")) {
            viewHolder1.image_bank_view.setVisibility(View.VISIBLE);
            viewHolder1.image_bank.setVisibility(View.GONE);

            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(paymentOption.getImage()));
            requestBuilder.setProgressiveRenderingEnabled(true);
            requestBuilder.setProgressiveRenderingEnabled(true);
            final ImageRequest request = requestBuilder.build();
            PipelineDraweeControllerBuilder builder = (PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            builder.setImageRequest(request);
            builder.setOldController(viewHolder1.image_bank_view.getController());
            AbstractDraweeController mDraweeController = builder.build();
            viewHolder1.image_bank_view.setController(mDraweeController);
            viewHolder1.image_bank_view.setVisibility(View.VISIBLE);
            viewHolder1.image_bank.setVisibility(View.INVISIBLE);
        } else {
            // For local logos, the option code is compared case-insensitively against known codes;
            // the last case compares the name instead. An option that matches none keeps the
            // layout's own image.
            viewHolder1.image_bank_view.setVisibility(View.GONE);
            viewHolder1.image_bank.setVisibility(View.VISIBLE);
            if (paymentOption.getCode().equalsIgnoreCase("NETBANK101"))
                viewHolder1.image_bank.setImageResource(R.drawable.sbi);
            else if (paymentOption.getCode().equalsIgnoreCase("NETBANK102"))
                viewHolder1.image_bank.setImageResource(R.drawable.hdfc);
            else if (paymentOption.getCode().equalsIgnoreCase("NETBANK105"))
                viewHolder1.image_bank.setImageResource(R.drawable.axis);
            else if (paymentOption.getCode().equalsIgnoreCase("NETBANK103"))
                viewHolder1.image_bank.setImageResource(R.drawable.icici);
            else if (paymentOption.getCode().equalsIgnoreCase("NETBANK106"))
                viewHolder1.image_bank.setImageResource(R.drawable.kotak);
            else if (paymentOption.getCode().equalsIgnoreCase("NETBANK132"))
                viewHolder1.image_bank.setImageResource(R.drawable.city);
            else if (paymentOption.getCode().equalsIgnoreCase("NETBANK104"))
                viewHolder1.image_bank.setImageResource(R.drawable.canara);
            else if (paymentOption.getName().equalsIgnoreCase("CID019"))
                viewHolder1.image_bank.setImageResource(R.drawable.ic_boi);
        }
        // The adapter itself handles clicks, and onClick acts only on the selector's id.
        viewHolder1.linear_selector.setOnClickListener(this);
        return itemView;
    }

    public interface NetBankingBankGridListAdapterListener {
        void onNetBankingBankSelected(PaymentOption paymentOption, int position);
    }

    private class ViewHolder {
        RelativeLayout linear_selector;
        ImageView image_tick;
        ImageView image_bank;
        TextView text_title;
        SimpleDraweeView image_bank_view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.galtatia.eatclub.R.id.linear_selector) {
            clickedView(v);
        }
    }
}
