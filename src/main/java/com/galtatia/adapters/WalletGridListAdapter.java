/*
 * Builds the rows of a grid of wallet and pay-later options and turns a tap into a single
 * selection. Each row shows a label, a brand logo picked by the option's name, and a tick if the
 * option is checked. The selected state lives on the PaymentOption objects themselves. A tap
 * clears every option's flag, sets the tapped one, and calls notifyDataSetChanged so getView
 * redraws the ticks. It then hands the option to one of three listener methods chosen by its name.
 */
package com.galtatia.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatia.R;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;

import java.util.List;

public class WalletGridListAdapter extends BaseAdapter implements View.OnClickListener {

	private static final String TAG = LogUtils.makeLogTag(WalletGridListAdapter.class);
	private Context context;
	private LayoutInflater layoutInflater;
	private View tempview;
	// List
	private List<PaymentOption> sPaymentOption;
	private WalletGridListAdapterListener listener;

	public WalletGridListAdapter(Context mContext, List<PaymentOption> mPaymentOption, WalletGridListAdapterListener modeSelectListener) {
		this.context = mContext;
		this.sPaymentOption = mPaymentOption;
		this.listener = modeSelectListener;
		try {
			// The literal is the value of Context.LAYOUT_INFLATER_SERVICE. If the call throws, the
			// exception is only printed and layoutInflater stays null.
			layoutInflater = (LayoutInflater) mContext.getSystemService("layout_inflater");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * ViewHolder to hold required views
	 */
	private class ViewHolder {
		// List Item
		RelativeLayout linear_selector;
		ImageView image_tick;
		ImageView image_bank;
		TextView text_title;
	}

	private void clickedView(final View view) {

		// The plain tag holds the Integer position set in getView, so toString followed by
		// parseInt recovers it; for example, 3 becomes "3" and then 3 again.
		int position = Integer.parseInt(view.getTag().toString());

		LogUtils.verbose(TAG, " View Clicked");

		// The holder was stored on the selector under the R.id.TAG_ID key, which is separate from
		// the plain position tag.
		ViewHolder viewHolder = (ViewHolder) view.getTag(R.id.TAG_ID);
		// Shows the tick at once. notifyDataSetChanged below then redraws every row from the
		// isChecked flags anyway.
		viewHolder.image_tick.setVisibility((View.VISIBLE));

		// Clearing every flag before setting the tapped one keeps at most one option checked.
		for (PaymentOption option : sPaymentOption) {
			option.setIsChecked(false);
		}
		final PaymentOption option = sPaymentOption.get(position);
		option.setIsChecked(true);
		notifyDataSetChanged();
		// Names are matched ignoring case. "PhonePe" goes to onUpiSelected, and "simpl" or
		// "citrus_lazypay" go to onPayLaterSelected. Any other name, including an unknown one,
		// goes to onWalletSelected.
		if (option.getName().equalsIgnoreCase("phonepe")) {
			listener.onUpiSelected(option);
		}else if(option.getName().equalsIgnoreCase("simpl") || option.getName().equalsIgnoreCase("citrus_lazypay")){
			listener.onPayLaterSelected(option);
		}
		else{
			listener.onWalletSelected(option);
		}
	}

	@Override
	public int getCount() {
		if (sPaymentOption == null) {
			return 0;
		}
		return sPaymentOption.size();
	}

	@Override
	public Object getItem(int position) {
		return sPaymentOption.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Create a new view into the list.
		View rowView = layoutInflater.inflate(R.layout.list_item_netbanking_bank, null);
		ViewHolder viewStaticHolder = new ViewHolder();

		viewStaticHolder.linear_selector = (RelativeLayout) Util.genericView(rowView, com.galtatia.eatclub.R.id.linear_selector);
		viewStaticHolder.image_tick = (ImageView) Util.genericView(rowView, com.galtatia.eatclub.R.id.image_tick);
		viewStaticHolder.image_bank = (ImageView) Util.genericView(rowView, com.galtatia.eatclub.R.id.image_bank);
		viewStaticHolder.text_title = (TextView) Util.genericView(rowView, com.galtatia.eatclub.R.id.text_title);

		// The selector carries two tags: the holder under R.id.TAG_ID, and the row position as its
		// plain tag a few lines below. clickedView reads both.
		viewStaticHolder.linear_selector.setTag(R.id.TAG_ID, viewStaticHolder);
		rowView.setTag(viewStaticHolder);

		FontUtils.setDefaultFont(context, rowView);

		// Holder contains the references to views in the row
		ViewHolder viewHolder = (ViewHolder) rowView.getTag();

		viewHolder.text_title.setText((""));
		viewHolder.linear_selector.setTag((position));

		final PaymentOption option = sPaymentOption.get(position);

		viewHolder.text_title.setText((option.getLabel()));
		viewHolder.image_tick.setVisibility((View.GONE));
		// The tick is hidden first and shown only for the checked option, so exactly the checked
		// rows show it.
		if (option.isChecked()) {
			viewHolder.image_tick.setVisibility((View.VISIBLE));
		}

		// Each name check is separate and ignores case. A name that matches none of them keeps
		// whatever image the row layout defines.
		if (option.getName().equalsIgnoreCase("paytm")) {
			viewHolder.image_bank.setImageResource(R.drawable.ic_paytm);
		}

		if (option.getName().equalsIgnoreCase("citrus")) {
			viewHolder.image_bank.setImageResource(R.drawable.ic_citrus);
		}

		if (option.getName().equalsIgnoreCase("mobikwik")) {
			viewHolder.image_bank.setImageResource(R.drawable.ic_mobikwik);
		}

		if (option.getName().equalsIgnoreCase("ola money")) {
			viewHolder.image_bank.setImageResource(R.drawable.ic_ola_money);
		}

		if (option.getName().equalsIgnoreCase("payumoney")) {
			viewHolder.image_bank.setImageResource(R.drawable.ic_payu_money);
		}

		if (option.getName().equalsIgnoreCase("freecharge")) {
			viewHolder.image_bank.setImageResource(R.drawable.ic_freecharge);
		}

		if (option.getName().equalsIgnoreCase("simpl")) {
			viewHolder.image_bank.setImageResource(R.drawable.ic_simpl);
		}

		if (option.getName().equalsIgnoreCase("phonepe")) {
			viewHolder.image_bank.setImageResource(R.drawable.phone_pe);
		}

		if (option.getName().equalsIgnoreCase("citrus_lazypay")) {
			viewHolder.image_bank.setImageResource(R.drawable.ic_citrus_lazypay);
		}

		if (option.getName().equalsIgnoreCase("AmazonPay")) {
			viewHolder.image_bank.setImageResource(R.drawable.ic_amazon_pay);
		}

		if (option.getName().equalsIgnoreCase("Airtel")) {
			viewHolder.image_bank.setImageResource(R.drawable.ic_airtel);
		}

		// The adapter itself is the click listener for every row, which is why onClick filters by
		// view id.
		viewHolder.linear_selector.setOnClickListener(this);

		return rowView;
	}

	@Override
	public void onClick(View view) {
		// linear_selector is the only view given this listener, so any other id is ignored.
		if (view.getId() == com.galtatia.eatclub.R.id.linear_selector) {
			clickedView(view);
		}
	}

	/**
	 * Which of these methods fires depends only on the option's name, as decided in clickedView.
	 */
	public interface WalletGridListAdapterListener {
		void onUpiSelected(PaymentOption paymentOption);

		void onWalletSelected(PaymentOption paymentOption);

		void onPayLaterSelected(PaymentOption paymentOption);
	}
}
