/*
 * Shows one payment category inside the payment navigator screen and reports whatever the user
 * picks back to the host activity. The fragment reads the payment-method list from its arguments
 * and takes the entry at the category index. By that entry's name it builds a cash grid, a
 * three-column bank grid, a list of saved cards with CVV fields, or a single-column option list.
 * Adapter callbacks, clicks, the card rows' text watchers and a local broadcast receiver all end
 * in a setCurrentPaymentOption… or setCardPaymentMethod call on the host, so the host must be a
 * PaymentMethodNavigatorActivity. Bank and card choices made elsewhere arrive through AppSettings
 * keys and the "ACTION_SELECT_BANK_OFFER" broadcast, registered in onAttach and removed in
 * onDestroy.
 */
package com.galtatia.fragments.payment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.payment.CardOption;
import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.activities.BankListActivity;
import com.galtatia.activities.PaymentMethodNavigatorActivity;
import com.galtatia.adapters.CashChangeGridListAdapter;
import com.galtatia.adapters.CitrusCartListAdapter;
import com.galtatia.adapters.NetBankingBankGridListAdapter;
import com.galtatia.adapters.PaymentOptionsGridListAdapter;
import com.galtatia.adapters.WalletGridListAdapter;
import com.galtatia.fragments.AddPaymentCardDialog;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.payment.PaymentUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the listener for every adapter it creates and for its own clicks, so every user
 * choice in this category passes through one of the callback methods below before it reaches the
 * host.
 */
public class PaymentContentFragment extends Fragment implements OkHttpTaskListener, CashChangeGridListAdapter.CashChangeGridListener, View.OnClickListener, NetBankingBankGridListAdapter.NetBankingBankGridListAdapterListener, CitrusCartListAdapter.CardSelected, WalletGridListAdapter.WalletGridListAdapterListener,
		PaymentOptionsGridListAdapter.PaymentOptionsGridListAdapterListener, PaymentMethodNavigatorActivity.PaymentListener
{
	/**
	 * Set in onCreateView; initializeViews finds every child view through it, so it must exist
	 * before onViewCreated runs.
	 */
	private	View					rootView;
	private RelativeLayout			relative_progress;
	private LinearLayout			linear_no_results;
	private GridView				gridview_items;
	private GridView				gridview_netbanking_items;
	private TextView				text_bringme;
	private RelativeLayout			relative_cash;
	
	private GridView				gridview_wallet_items;
	
	private LinearLayout			linear_add_card;
	private LinearLayout			linear_add_edit_card;
	private LinearLayout			list_items;
	private RelativeLayout			relative_netbanking;
	private TextView                listOfBanksTextView;
	private ImageView               bank_image_selected;
	private RelativeLayout			relative_wallet;
	private CashChangeGridListAdapter cashChangeGridListAdapter;
	private NetBankingBankGridListAdapter netBankingBankGridListAdapter;
	private WalletGridListAdapter		walletGridListAdapter;
	private PaymentOptionsGridListAdapter		paymentOptionsGridListAdapter;
	/**
	 * The full method list from the arguments; only the entry at categoryId is ever drawn.
	 */
	private ArrayList<PaymentMethod> mPaymentMethods;
	/**
	 * The category being shown. checkPaymentOption swaps in a rebuilt copy, and the bank-offer
	 * receiver flips the checked flags of its options, which the adapters then redraw.
	 */
	private PaymentMethod paymentMethod;
	/**
	 * A position in the method list, not an identifier: it is passed straight to List.get, both on
	 * the argument list and on the list rebuilt by PaymentMethodUtils.getPayments.
	 */
	private int categoryId;
    private CitrusClient citrusClient;
    /**
     * Points at this fragment; the bank-offer receiver passes it to the host together with generic
     * options.
     */
    private PaymentMethodNavigatorActivity.PaymentListener paymentListener;
    private ImageView image_arrow_netbanking;
	
	private Context	context;
	private Toast toast;
	
	private static final String	KEY_TITLE	= "title";
	private static final String	PAYMENT_METHOD	= "paymentMethod";
	private static final String CATEGORY_ID = "categoryId";
	
	private static final String	TAG	= PaymentContentFragment.class.getSimpleName();

	/**
	 * Packs the title, the whole method list and the index of the category to show into the
	 * arguments bundle, so the fragment can be rebuilt from them after recreation.
	 */
	public static PaymentContentFragment newInstance(CharSequence title, ArrayList<PaymentMethod> paymentMethods, int categoryId)
	{
		Bundle arguments = new Bundle();
		arguments.putCharSequence(KEY_TITLE, title);
		arguments.putParcelableArrayList(PAYMENT_METHOD, paymentMethods);
		arguments.putInt(CATEGORY_ID, categoryId);
		PaymentContentFragment fragment = new PaymentContentFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Taken from the container rather than the activity; the adapters, AppSettings reads and
		// CitrusClient below all use this context.
		context = container.getContext();
		rootView = inflater.inflate(R.layout.payment_method_fragment, container, false);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
        this.citrusClient = CitrusClient.getInstance(context);
		// Order matters: views must be looked up before defaultConfigurations hides them and
		// before setEventForViews attaches the click listeners.
		initializeViews();
		defaultConfigurations();
		setEventForViews();
		relative_progress.setVisibility(View.GONE);
		
		Bundle bundle = this.getArguments();
        // Stored before any drawing so the bank-offer receiver can hand it to the host.
        this.paymentListener = this;
		if(bundle != null)
		{
			mPaymentMethods = bundle.getParcelableArrayList(PAYMENT_METHOD);
			categoryId = bundle.getInt(CATEGORY_ID);
			// The index must be within the list, or get throws.
			paymentMethod = mPaymentMethods.get(categoryId);
			
			// Method names are compared case-insensitively. Cash, net banking and card each get
			// their own layout; every other name, including wallet, pay later and upi, gets the
			// single-column option list. An empty option list shows the no-results panel instead.
			if(paymentMethod.getName().equalsIgnoreCase("cash"))
			{
				if(paymentMethod.getPayment_options().size() > 0)
				{
					drawCashChange();
				}
				else
				{
					linear_no_results.setVisibility(View.VISIBLE);
				}
			}
			else if(paymentMethod.getName().equalsIgnoreCase("net banking"))
			{
				if(paymentMethod.getPayment_options().size() > 0)
				{
					drawNetbankingBank();
				}
				else
				{
					linear_no_results.setVisibility(View.VISIBLE);
				}
			}
			else if(paymentMethod.getName().equalsIgnoreCase("wallet"))
			{
				if(paymentMethod.getPayment_options().size() > 0)
				{
					drawPaymentOptions();
				}
				else
				{
					linear_no_results.setVisibility(View.VISIBLE);
				}
			}
			else if(paymentMethod.getName().equalsIgnoreCase("pay later"))
			{
				if(paymentMethod.getPayment_options().size() > 0)
				{
					drawPaymentOptions();
				}
				else
				{
					linear_no_results.setVisibility(View.VISIBLE);
				}
			}
			else if(paymentMethod.getName().equalsIgnoreCase("upi"))
			{
				if(paymentMethod.getPayment_options().size() > 0)
				{
					drawPaymentOptions();
				}
				else
				{
					linear_no_results.setVisibility(View.VISIBLE);
				}
			}
			else if(paymentMethod.getName().equalsIgnoreCase("card"))
			{
				// Cards come from saved settings rather than from the method's options, so there
				// is no emptiness check here; handleCitrusCards shows the add-card panel itself
				// when it finds no cards.
				handleCitrusCards();
			}
			else
			{
				if(paymentMethod.getPayment_options().size() > 0)
				{
					drawPaymentOptions();
				}
				else
				{
					linear_no_results.setVisibility(View.VISIBLE);
				}
			}
			
			
		}
	}
	
	private void initializeViews()
	{
		list_items = (LinearLayout) Util.genericView(rootView, R.id.list_items);
		gridview_items = (GridView) Util.genericView(rootView, R.id.gridview_items);
		gridview_netbanking_items = (GridView) Util.genericView(rootView, R.id.gridview_netbanking_items);
		gridview_wallet_items = (GridView) Util.genericView(rootView, R.id.gridview_wallet_items);
		linear_no_results = (LinearLayout) Util.genericView(rootView, R.id.linear_no_results);
		relative_progress = (RelativeLayout) Util.genericView(rootView, R.id.relative_progress);
		text_bringme = (TextView) Util.genericView(rootView, R.id.text_bringme);
		relative_cash = (RelativeLayout) Util.genericView(rootView, R.id.relative_cash);
		relative_netbanking = (RelativeLayout) Util.genericView(rootView, R.id.relative_netbanking);
		listOfBanksTextView = (TextView) Util.genericView(rootView, R.id.listOfBanksTextView);
		bank_image_selected = (ImageView) Util.genericView(rootView, R.id.bank_image_selected);
		relative_wallet = (RelativeLayout) Util.genericView(rootView, R.id.relative_wallet);
		linear_add_card = (LinearLayout) Util.genericView(rootView, R.id.linear_add_card);
		linear_add_edit_card = (LinearLayout) Util.genericView(rootView, R.id.linear_add_edit_card);
        image_arrow_netbanking = (ImageView) Util.genericView(rootView, R.id.image_arrow_netbanking);
	}
	
	private void defaultConfigurations()
	{
		LogUtils.verbose(TAG, " Default configration");
		linear_add_card.setVisibility(View.GONE);
		linear_add_edit_card.setVisibility(View.GONE);
		list_items.setVisibility(View.GONE);
		linear_no_results.setVisibility(View.GONE);
		relative_progress.setVisibility(View.GONE);
		relative_cash.setVisibility(View.GONE);
		relative_netbanking.setVisibility(View.GONE);
		listOfBanksTextView.setVisibility(View.GONE);
		bank_image_selected.setVisibility(View.GONE);
		relative_wallet.setVisibility(View.GONE);
		linear_add_card.setVisibility(View.GONE);
		linear_add_edit_card.setVisibility(View.GONE);
		// Underlines the "all banks" link by adding the flag to the existing paint flags, keeping
		// the others.
		listOfBanksTextView.setPaintFlags(listOfBanksTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
	}
	
	/**
	 * All three views share onClick, which tells them apart by view id.
	 */
	private void setEventForViews()
	{
		linear_add_card.setOnClickListener(this);

        linear_add_edit_card.setOnClickListener(this);

        listOfBanksTextView.setOnClickListener(this);
	}
	
	/**
	 * Network results only end the progress spinner; no response body is read here.
	 */
	@Override
	public void onTaskComplete(OkHttpTask task, String response, int requestCode, String statusCode)
	{
		relative_progress.setVisibility(View.GONE);
	}
	
	@Override
	public void noAvailableInternetConnection(final String message, final int requestCode)
	{
		relative_progress.setVisibility(View.GONE);
	}

    @Override
    public void onResume() {
        super.onResume();
    }

    private void drawCashChange()
	{
		relative_cash.setVisibility(View.VISIBLE);
		
		cashChangeGridListAdapter = new CashChangeGridListAdapter(context, paymentMethod.getPayment_options(), this);
		gridview_items.setAdapter(cashChangeGridListAdapter);
		gridview_items.setNumColumns(1);
	}
	
	private void drawNetbankingBank()
    {
        relative_netbanking.setVisibility(View.VISIBLE);
        // With more than six banks (for example seven) the link to the full bank list and its
        // arrow are shown; with six or fewer both are hidden.
        if(paymentMethod.getPayment_options().size() > 6)
        {
            listOfBanksTextView.setVisibility(View.VISIBLE);
            image_arrow_netbanking.setVisibility(View.VISIBLE);
            netBankingBankGridListAdapter = new NetBankingBankGridListAdapter(context, paymentMethod.getPayment_options(), this);
        }
        else
        {
            image_arrow_netbanking.setVisibility(View.GONE);
            listOfBanksTextView.setVisibility(View.GONE);
            netBankingBankGridListAdapter = new NetBankingBankGridListAdapter(context, paymentMethod.getPayment_options(), this);
        }
        gridview_netbanking_items.setAdapter(netBankingBankGridListAdapter);
        gridview_netbanking_items.setNumColumns(3);
        // A bank chosen from the full list is kept as JSON under this key. When it parses to an
        // option with a label, that bank is restored as the current net-banking choice.
        String bank_value = AppSettings.getValue(context, "PREF_SELECT_BANK_LIST", "");
        Gson gson = new Gson();
        PaymentOption bankPaymentOption = gson.fromJson(bank_value, PaymentOption.class);
        if(bankPaymentOption != null && bankPaymentOption.getLabel() != null) {

            // Clears every grid option's check so the grid shows no selection while the bank from
            // the full list is the active one.
            for(PaymentOption paymentOption : paymentMethod.getPayment_options())
            {
                paymentOption.setIsChecked(false);
            }

            bank_image_selected.setVisibility(View.VISIBLE);
            // The link shows the chosen bank's name and the tick image marks it as selected.
            listOfBanksTextView.setText(bankPaymentOption.getLabel());
            ((PaymentMethodNavigatorActivity)getActivity()).setCurrentPaymentOptionNetBanking(bankPaymentOption);
        }
        else
        {
            // No stored bank: the link goes back to its default text and the tick is hidden.
            listOfBanksTextView.setText(getString(R.string.msg_all_bank_list));
            bank_image_selected.setVisibility(View.GONE);
        }
    }
	
	private void drawWallet(int wallet)
    {
        relative_wallet.setVisibility(View.VISIBLE);
        walletGridListAdapter = new WalletGridListAdapter(context, paymentMethod.getPayment_options(),this);
        gridview_wallet_items.setAdapter(walletGridListAdapter);
        if(wallet == 0 || paymentMethod.getPayment_options().size() > 3)
        {
            wallet = 3;
        }
        gridview_wallet_items.setNumColumns(wallet);
    }
	
	/**
	 * Shares the wallet container and grid with the other generic methods; each option is one
	 * full-width row.
	 */
	private void drawPaymentOptions()
	{
		relative_wallet.setVisibility(View.VISIBLE);
		paymentOptionsGridListAdapter = new PaymentOptionsGridListAdapter(context, paymentMethod.getPayment_options(),this);
		gridview_wallet_items.setAdapter(paymentOptionsGridListAdapter);
		gridview_wallet_items.setNumColumns(1);
	}
	
	@Override
	public void onCashChangeClick(PaymentOption paymentOption)
	{
		// Cash choices are forwarded to the host unchanged; the cash adapter handles its own
		// display.
		LogUtils.verbose(TAG, " Label is " + paymentOption.getLabel());
		((PaymentMethodNavigatorActivity) getActivity()).setCurrentPaymentOptionCash(paymentOption);
	}
	
	@Override
	public void checkPaymentOption(PaymentOption paymentOption)
	{
		// Rebuilds the method list with the tapped option marked, then takes the same category
		// index from it. The adapter gets the new option list before it is told to redraw.
		paymentMethod = PaymentMethodUtils.getPayments(getActivity(), paymentOption).get(categoryId);
		paymentOptionsGridListAdapter.setPaymentOptions(paymentMethod.getPayment_options());
		paymentOptionsGridListAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onNetBankingBankSelected(PaymentOption paymentOption, int position)
	{
		((PaymentMethodNavigatorActivity) getActivity()).setCurrentPaymentOptionNetBanking(paymentOption);
		// A bank picked in the grid replaces any bank from the full list, so the link text is
		// reset and the stored choice is cleared; the next drawNetbankingBank will not restore it.
		listOfBanksTextView.setText(getString(R.string.msg_all_bank_list));
		bank_image_selected.setVisibility(View.GONE);
		AppSettings.setValue(context, "PREF_SELECT_BANK_LIST", "");
		
	}
	
	public NetBankingBankGridListAdapter.NetBankingBankGridListAdapterListener getListener()
	{
		return this;
	}
	
	/**
	 * Applies a bank chosen from the full list. A position of 6 or more shows the bank's label and
	 * the tick on the link; anything lower, including the -1 default when the extra is missing,
	 * restores the link text. Either way the option goes to the host.
	 */
	class AddBankFromList extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			PaymentOption paymentOption = intent.getParcelableExtra("payment_option");
			int position = intent.getIntExtra("position", -1);
			if(position >= 6)
			{
				listOfBanksTextView.setText(paymentOption.getLabel());
				bank_image_selected.setVisibility(View.VISIBLE);
			}
			else
			{
				listOfBanksTextView.setText(getString(R.string.msg_all_bank_list));
				bank_image_selected.setVisibility(View.GONE);
			}
			((PaymentMethodNavigatorActivity) getActivity()).setCurrentPaymentOptionNetBanking(paymentOption);
		}
	}

	@Override

	public void onAttach(Context context) {
		super.onAttach(context);
	       // Registered once the fragment is attached so offer selections reach this instance.
	       // onDestroy removes the same receiver object, so the two calls must stay paired.
	       LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
	    		   BankOfferPaymentSelectionReceiver,
					new IntentFilter("ACTION_SELECT_BANK_OFFER"));
	}
	
	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
	        case R.id.linear_add_card:
	            if (getActivity() != null)
	                AddPaymentCardDialog.newInstance().show(getActivity().getSupportFragmentManager(), "AddPaymentCardBottomSheet");
	            break;

	        case R.id.linear_add_edit_card:
				// Opening the saved-cards screen first unselects every card row and empties its
				// CVV. Each watcher is taken off while the text is cleared, so onTextChanged does
				// not run, select the row again or push a card to the host.
				int count = list_items.getChildCount();
				for (int i = 0; i < count; i++) {
					View rowView = list_items.getChildAt(i);
					Holder holder = (Holder) rowView.getTag();
					EditText edit_cvv = (EditText) Util.genericView(rowView, com.galtatia.eatclub.R.id.edit_cvv);
					Button button_checkbox = (Button) Util.genericView(rowView, com.galtatia.eatclub.R.id.button_checkbox);
					button_checkbox.setSelected(false);
					edit_cvv.removeTextChangedListener(holder.customTextWatcher);
					edit_cvv.setText("");
					edit_cvv.addTextChangedListener(holder.customTextWatcher);
				}
	        	Navigator.savedCardsActivity(context, false);
	        	break;

	        case R.id.listOfBanksTextView:
	        	// The full bank list is started from the activity, so its result, keyed by
	        	// REQ_ALL_BANK_LIST, goes to the activity and not to this fragment.
	        	Intent i = new Intent(getActivity(), BankListActivity.class);
	        	i.putParcelableArrayListExtra("payment_option", (ArrayList<? extends Parcelable>) paymentMethod.getPayment_options());
	        	getActivity().startActivityForResult(i, PaymentUtils.REQ_ALL_BANK_LIST);
	        	break;	
		}
	}
	
	@Override
	public void onPaymentOptionSelected(PaymentOption paymentOption)
	{
		((PaymentMethodNavigatorActivity) getActivity()).setCurrentPaymentOptionGeneric(paymentOption, this);
	}
	
	@Override
	public void onWalletSelected(PaymentOption paymentOption)
	{
		((PaymentMethodNavigatorActivity) getActivity()).setCurrentPaymentOptionWallet(paymentOption);
	}

	@Override
	public void onPayLaterSelected(PaymentOption paymentOption) {
		((PaymentMethodNavigatorActivity) getActivity()).setCurrentPaymentOptionPayLater(paymentOption);
	}

	@Override
	public void onUpiSelected(PaymentOption paymentOption) {
		((PaymentMethodNavigatorActivity) getActivity()).setCurrentPaymentOptionUpi(paymentOption);
	}
	
	/**
	 * Called when a card row's checkbox is tapped. Every row is first unselected and its CVV
	 * cleared with the watcher detached, then the tapped row is selected and its CVV field
	 * focused. The host gets the card with an empty CVV until the user types one.
	 */
	public void onCardChecked(Button button, final EditText editText, final PaymentMethodType paymentMethodType)
	{
		paymentMethodType.getCardScheme();
        int count = list_items.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = list_items.getChildAt(i);
			Holder holder = (Holder) view.getTag();
			EditText edit_cvv = (EditText) Util.genericView(view, com.galtatia.eatclub.R.id.edit_cvv);
			Button button_checkbox = (Button) Util.genericView(view, com.galtatia.eatclub.R.id.button_checkbox);
			button_checkbox.setSelected(false);
			edit_cvv.removeTextChangedListener(holder.customTextWatcher);
			edit_cvv.setText("");
			edit_cvv.addTextChangedListener(holder.customTextWatcher);
		}
		// This must come after the loop, since the loop unselects every row, the tapped one
		// included.
		button.setSelected(true);
		editText.requestFocus();
		((PaymentMethodNavigatorActivity) getActivity()).setCardPaymentMethod(paymentMethodType, "");
	}
	
	/**
	 * One watcher per card row. Its index is the row position given in handleCitrusCards, and it
	 * matches the index kept in that row's Holder.
	 */
	class CustomTextWatcher implements TextWatcher {
		
		PaymentMethodType paymentMethodType;
		int index;
		CustomTextWatcher(final PaymentMethodType paymentMethodType, int index)
		{
			this.paymentMethodType = paymentMethodType;
			this.index = index;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
						
			// Typing in one row's CVV makes that row the selected card. Every other row is
			// unselected, and its CVV is cleared if it has text; the row whose index matches this
			// watcher is focused and selected.
			int vfCount = list_items.getChildCount();
			for (int j = 0; j < vfCount; j++) {
				
				View view = list_items.getChildAt(j);
				Holder holder = (Holder) view.getTag();
				int index = holder.index;
				PaymentMethodType paymentMethodType = holder.paymentMethodType;
				Button button_checkbox = (Button) Util.genericView(view, com.galtatia.eatclub.R.id.button_checkbox);
				// Uses the row index from the Holder tag to tell other rows from this watcher's
				// own row.
				if (this.index != index) {
					EditText edit_cvv = (EditText) Util.genericView(view, com.galtatia.eatclub.R.id.edit_cvv);
					if (!edit_cvv.getText().toString().equals(""))
					{
						// The other row's watcher is removed while its text is cleared; without
						// this, clearing would call that watcher's onTextChanged, which would
						// select its own row and undo this one.
						edit_cvv.removeTextChangedListener(holder.customTextWatcher);
						edit_cvv.setText("");
						edit_cvv.addTextChangedListener(holder.customTextWatcher);
					}
					button_checkbox.setSelected(false);
				} else {
					EditText edit_cvv = (EditText) Util.genericView(view, com.galtatia.eatclub.R.id.edit_cvv);
					edit_cvv.requestFocus();
					button_checkbox.setSelected(true);
				}
			}
			
			// Amex CVV has four digits, other schemes three; hide the keyboard once complete
			String schemeName = paymentMethodType.getCardScheme();
			// A card with no scheme is treated like any non-Amex card, so it is checked for three
			// digits.
			if (schemeName == null)
				schemeName = "DEFAULT";
			if (schemeName.equalsIgnoreCase("amex")) {
				// For an Amex card the keyboard closes at the fourth digit; for others it closes
				// at the third. The host gets the CVV as typed on every change, including partial
				// ones such as "12".
				if (s.length() == 4) {
					hideSoftInput();
				}
				((PaymentMethodNavigatorActivity)getActivity()).setCardPaymentMethod(paymentMethodType, s.toString());
			} else {
				if (s.length() == 3) {
					hideSoftInput();
				}
				((PaymentMethodNavigatorActivity)getActivity()).setCardPaymentMethod(paymentMethodType, s.toString());
			}
		}
		
		@Override
		public void afterTextChanged(Editable edit) {
		}
	}
	
	@Override
	public void onCardSelected(PaymentMethodType paymentMethodType, String cvv) {
		((PaymentMethodNavigatorActivity)getActivity()).setCardPaymentMethod(paymentMethodType, cvv);
		
	}
	
	/**
	 * Each link of the chain is checked, so calling this while detached or with no focused view
	 * does nothing.
	 */
	private void hideSoftInput() {
		if (null != getActivity() && null != getActivity().getCurrentFocus()
				&& null != getActivity().getCurrentFocus().getWindowToken())
			((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	private void handleCitrusCards() {
		
		// Saved cards come from PaymentMethodUtils; a card kept as JSON under "PREF_TEMP_CARD" is
		// added to the end when it parses to an object.
		List<PaymentMethodType> paymentMethodTypeList = PaymentMethodUtils.getWalletPaymentOptions(context);
		String cardStr = AppSettings.getValue(getActivity(), "PREF_TEMP_CARD", "");
		Gson gson = new Gson();
		PaymentMethodType paymentMethodType = gson.fromJson(cardStr, PaymentMethodType.class);
		if (null != paymentMethodType) {
			paymentMethodTypeList.add(paymentMethodType);
		}
		LogUtils.debug("Saved Cards", String.valueOf(paymentMethodTypeList.size()));
		List<PaymentMethodType> cardList = new ArrayList<>();
		// Only entries with a non-empty card number become rows; the others are dropped.
		for (PaymentMethodType card : paymentMethodTypeList) {
			if (card.getCardNumber() != null && !card.getCardNumber().equals("")) {
				cardList.add(card);
			}
		}
		// With at least one card, rows are added to list_items and the edit link is shown; with
		// none, the add-card panel is shown in their place.
		if (0 < cardList.size()) {
			linear_add_edit_card.setVisibility(View.VISIBLE);
			LayoutInflater inflater = getActivity().getLayoutInflater();
			int vCount = cardList.size();

			for (int k = 0; k < cardList.size(); k++) {
				
				PaymentMethodType pmt = cardList.get(k);
				// One row per card, inflated without a parent; it is attached to list_items at the
				// end of the loop.
				View view = inflater.inflate(R.layout.list_item_citrus_card, null);
					
				TextView text_title = (TextView) Util.genericView(view, com.galtatia.eatclub.R.id.text_title);
				EditText edit_cvv = (EditText) Util.genericView(view, com.galtatia.eatclub.R.id.edit_cvv);
				Button button_checkbox = (Button) Util.genericView(view, com.galtatia.eatclub.R.id.button_checkbox);
				
				ImageView image_master = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_master);
				ImageView image_visa = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_visa);
				ImageView image_amex = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_amex);
				ImageView image_maestro = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_maestro);
				ImageView image_diners = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_diners);
				ImageView image_discover = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_discover);
				ImageView image_jcb = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_jcb);
				ImageView image_rupay = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_rupay);
				ImageView image_dummy = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_dummy);
				// Every scheme icon is hidden first so that exactly one ends up visible after the
				// switch below.
				image_master.setVisibility(View.GONE);
				image_visa.setVisibility(View.GONE);
				image_amex.setVisibility(View.GONE);
				image_maestro.setVisibility(View.GONE);
				image_diners.setVisibility(View.GONE);
				image_discover.setVisibility(View.GONE);
				image_jcb.setVisibility(View.GONE);
				image_rupay.setVisibility(View.GONE);
				image_dummy.setVisibility(View.GONE);

				button_checkbox.setSelected(false);
                // The scheme is worked out from the card number itself. A null name is turned into
                // an empty string because a switch on a null String throws; an empty or unknown
                // name falls to the default icon.
                String cardType = CardOption.CardScheme.getCardSchemeUsingNumber(pmt.getCardNumber()).getName();
                if (cardType == null)
                    cardType = "";
                switch (cardType) {
                    case "AMEX":
				case "amex":
					image_amex.setVisibility(View.VISIBLE);
					break;
				case "visa":
                case "VISA":
					image_visa.setVisibility(View.VISIBLE);
					break;
				case "mcrd":
                case "MASTERCARD":
                case "Master Card":
                case "MASTER_CARD":
                case "MASTER":
					image_master.setVisibility(View.VISIBLE);
					break;
				case "mtro":
				case "MAESTRO":
                case "Maestro Card":
					image_maestro.setVisibility(View.VISIBLE);
					break;
                case "DINERS":
					image_diners.setVisibility(View.VISIBLE);
					break;
                case "DISCOVER":
					image_discover.setVisibility(View.VISIBLE);
					break;
                case "JCB":
                case "jcb":
					image_jcb.setVisibility(View.VISIBLE);
					break;
                case "RPAY":
                case "RuPay":
                case "RUPAY":
					image_rupay.setVisibility(View.VISIBLE);
					break;
                default:
					image_dummy.setVisibility(View.VISIBLE);
					break;
				}
				
				// The checkbox tag holds the row position, which the click listener logs.
				button_checkbox.setTag(k);
				// Only the last row shows the spacer below it.
				if (k == vCount - 1) {
					Util.genericView(view, R.id.spacer).setVisibility(View.VISIBLE);
				}
				
				// Masking keeps the first six and the last digits. For "1234567812345678" the
				// title becomes "123456XXXXXX5678". Numbers too short for these substrings throw,
				// and the catch below handles it.
				try {
					if (pmt.isSavedLocally()) {
						text_title.setText(pmt
								.getCardNumber()
								.substring(0, 6)
								.replace("-", "")
								+"XXXXXX"
								+pmt.getCardNumber().substring(12));
					} else {
						// Cards that are not stored locally are shown unchanged when they already
						// contain the mask or are shorter than 15 characters; otherwise they are
						// masked as above.
						text_title.setText(pmt.getCardNumber().contains("XXXXXX") ? pmt.getCardNumber() :
								pmt.getCardNumber().length() < 15 ? pmt.getCardNumber() : 
								pmt.getCardNumber()
								.substring(0, 6)
								.replace("-", "")
								+"XXXXXX"
								+pmt.getCardNumber().substring(12));
					}
				} catch (Exception e) {
					// A failed mask is reported to Crashlytics and the row keeps its layout's
					// default title; the row is still added below.
					FirebaseCrashlytics.getInstance().recordException(e);
					e.printStackTrace();
				}
				// The listener closes over this row's CVV field and card, so onCardChecked acts on
				// the row that was tapped.
				button_checkbox
				.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						LogUtils.debug("Button Checked Id",  v.getTag().toString());
						onCardChecked((Button)v, edit_cvv, pmt);
					}
				});
				
				// Stores the row's index, card and watcher in a Holder tag. The clearing loops in
				// onClick, onCardChecked and onTextChanged read the tag to detach and reattach the
				// exact watcher.
				CustomTextWatcher customTextWatcher = new CustomTextWatcher(pmt, k);
				Holder holder = new Holder();
				holder.index = k;
				holder.paymentMethodType = pmt;
				holder.customTextWatcher = customTextWatcher;
				edit_cvv.addTextChangedListener(customTextWatcher);
				view.setTag(holder);
				list_items.addView(view);
				
			}
			list_items.setVisibility(View.VISIBLE);
			linear_add_card.setVisibility(View.GONE);
		} else {
			// No cards: the list is hidden and the add-card panel is shown.
			list_items.setVisibility(View.GONE);
			linear_add_card.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Per-row tag for a card view: its position, its card and the watcher attached to its CVV
	 * field.
	 */
	class Holder {
		int index;
		PaymentMethodType paymentMethodType;
		CustomTextWatcher customTextWatcher;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onAttach so broadcasts stop reaching a destroyed
        // fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                BankOfferPaymentSelectionReceiver);
    }
    /**
     * Handles offer selections made elsewhere. It only acts while attached, and only when the
     * broadcast names the category this fragment shows.
     */
    private BroadcastReceiver BankOfferPaymentSelectionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent )  {
			if(intent!=null && getActivity() != null)
			{
				String payment_method_name = intent.getStringExtra("payment_method");
				String payment_option_code = intent.getStringExtra("payment_code");
				// The name comparison is case-insensitive, as it is in onViewCreated.
				if(payment_method_name != null && paymentMethod != null) {
					if(paymentMethod.getName().equalsIgnoreCase(payment_method_name))
					{
						if(paymentMethod.getPayment_options() != null) {
							if(payment_option_code != null) {
								// Every option is unchecked, and the one whose code matches is
								// checked. That option's adapter is redrawn and the option is
								// reported to the host as a cash, net-banking or generic choice;
								// for card nothing else is done.
								for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
									paymentOption.setIsChecked(false);
									if (paymentOption.getCode().equalsIgnoreCase(payment_option_code)) {
										paymentOption.setIsChecked(true);
										if (payment_method_name.equalsIgnoreCase("cash")) {
											cashChangeGridListAdapter.notifyDataSetChanged();
											((PaymentMethodNavigatorActivity) getActivity()).setCurrentPaymentOptionCash(paymentOption);
										} else if (payment_method_name.equalsIgnoreCase("net banking")) {
											netBankingBankGridListAdapter.notifyDataSetChanged();
											((PaymentMethodNavigatorActivity) getActivity()).setCurrentPaymentOptionNetBanking(paymentOption);
										} else if (payment_method_name.equalsIgnoreCase("card")) {
										} else {
											// Every name that is not cash, net banking or card
											// uses the option-list adapter, as chosen in
											// onViewCreated.
											paymentOptionsGridListAdapter.notifyDataSetChanged();
											((PaymentMethodNavigatorActivity) getActivity()).setCurrentPaymentOptionGeneric(paymentOption, paymentListener);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	};
}
