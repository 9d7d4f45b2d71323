/*
 * Shows the options of one payment method inside the post-payment screen and reports the user's
 * choice to the hosting OrderPostPaymentActivity. newInstance packs the full method list and an
 * index into the arguments, and onViewCreated reads them back. It hides every section, then picks
 * one by the method's name: a cash grid, a net-banking grid, a generic option list, or a list of
 * saved cards with CVV fields. Adapter callbacks land in the listener methods here, and each
 * passes the option to a matching setter on the activity, so the host must be an
 * OrderPostPaymentActivity. Card rows share state through their view tags, so picking one card or
 * typing its CVV clears the others.
 */
package com.galtatia.fragments.trackOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.payment.CardOption;
import com.fr.settings.AppSettings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.activities.BankListActivity;
import com.galtatia.activities.OrderPostPaymentActivity;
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
 * One fragment per payment method tab; it is the listener for every grid adapter it creates, and
 * the activity calls back through PaymentListener.
 */
public class PostPaymentContentFragment extends Fragment implements OkHttpTaskListener, CashChangeGridListAdapter.CashChangeGridListener, View.OnClickListener,
NetBankingBankGridListAdapter.NetBankingBankGridListAdapterListener , CitrusCartListAdapter.CardSelected, WalletGridListAdapter.WalletGridListAdapterListener,
        PaymentOptionsGridListAdapter.PaymentOptionsGridListAdapterListener , OrderPostPaymentActivity.PaymentListener {
    /**
     * Container that receives one inflated row per saved card; the CVV and selection logic walks
     * its children and reads each child's Holder tag.
     */
    private LinearLayout list_items;
    private TextView listOfBanksTextView;
    private ImageView bank_image_selected ,image_arrow_netbanking;
    private LinearLayout linear_add_card;
    private LinearLayout linear_add_edit_card;
    private static final String CATEGORY_ID = "categoryId";
    private static final String PAYMENT_METHOD = "paymentMethod";
    private static final String KEY_TITLE = "title";
    private WalletGridListAdapter walletGridListAdapter;
    private static final String TAG = LogUtils.makeLogTag(PostPaymentContentFragment.class);
    private View rootView;
    private Toast toast;
    private GridView gridview_items;
    private RelativeLayout relative_cash;
    private RelativeLayout relative_netbanking;
    private RelativeLayout relative_wallet;
    private LinearLayout linear_no_results;
    private RelativeLayout relative_progress;
    private GridView gridview_netbanking_items,gridview_wallet_items;
    private CashChangeGridListAdapter cashChangeGridListAdapter;
    private NetBankingBankGridListAdapter netBankingBankGridListAdapter;
    private PaymentOptionsGridListAdapter paymentOptionsGridListAdapter;
    private TextView text_bringme;
    /**
     * Index into mPaymentMethods that picks which method this fragment shows; checkPaymentOption
     * reuses it on the refreshed list.
     */
    private int categoryId;
    private PaymentMethod paymentMethod;
    private ArrayList<PaymentMethod> mPaymentMethods;
    /**
     * Taken from the container in onCreateView, so it is only valid once the view exists; the
     * adapters and preference reads use it.
     */
    private Context context;
    private CitrusClient citrusClient;
    /**
     * Any network reply or failure only hides the progress overlay; no response content is read
     * here.
     */
    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        relative_progress.setVisibility(View.GONE);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String statusCode) {
        relative_progress.setVisibility(View.GONE);
    }

    /**
     * Order matters: initializeViews fills the view fields from rootView, then
     * defaultConfigurations and setEventForViews use those fields, so swapping them would reach
     * null views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        citrusClient = CitrusClient.getInstance(context);
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        relative_progress.setVisibility(View.GONE);
        final Bundle bundle = getArguments();
        if (null != bundle) {
            // The argument index must be inside the list's bounds, since get(categoryId) is used
            // directly.
            mPaymentMethods = bundle.getParcelableArrayList(PAYMENT_METHOD);
            categoryId = bundle.getInt(CATEGORY_ID);
            paymentMethod = mPaymentMethods.get(categoryId);
            String tag  = paymentMethod.getName();
            // Names are matched without case. Cash, net banking and the wallet, pay-later and UPI
            // group each get their own layout, card gets the saved-card list, and any other name
            // falls back to the generic option list. An empty option list shows the no-results
            // view instead.
            if (tag.equalsIgnoreCase("cash")) {
                if (paymentMethod.getPayment_options().size() > 0) {
                    drawCashChange();
                } else {
                    linear_no_results.setVisibility(View.VISIBLE);
                }
            } else if (tag.equalsIgnoreCase("net banking")) {
                if (paymentMethod.getPayment_options().size() > 0) {
                    drawNetbankingBank();
                } else {
                    linear_no_results.setVisibility(View.VISIBLE);
                }
            } else if (tag.equalsIgnoreCase("wallet") || tag.equalsIgnoreCase("pay later") || tag.equalsIgnoreCase("upi")) {
                if (paymentMethod.getPayment_options().size() > 0) {
                    drawPaymentOptions();
                } else {
                    linear_no_results.setVisibility(View.VISIBLE);
                }
            }  else if (tag.equalsIgnoreCase("card")) {
                // Cards skip the size check because the rows come from stored cards, not from this
                // method's payment options.
                handleCitrusCards();
            } else {
                if (paymentMethod.getPayment_options().size() > 0) {
                    drawPaymentOptions();
                } else {
                    linear_no_results.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Forwards a card picked through the cart adapter straight to the activity with the code it
     * supplies.
     */
    @Override
    public void onCardSelected(PaymentMethodType pmt, String code) {
        ((OrderPostPaymentActivity) getActivity()).setCardPaymentMethod(pmt, code);
    }

    /**
     * Builds the saved-card rows. It gathers the cards from PaymentMethodUtils and adds a pending
     * card held as JSON under PREF_TEMP_CARD. It keeps only cards with a non-empty number, then
     * inflates one row per card with brand icon, masked number and CVV field. With no usable card,
     * the add-card link is shown instead of the list.
     */
    private void handleCitrusCards() {
        List<PaymentMethodType> paymentMethodTypes =  PaymentMethodUtils.getWalletPaymentOptions(context);
        // Gson returns null for an empty preference string, so the temporary card is only appended
        // when one was stored.
        PaymentMethodType temp_paymentMethodType = new Gson().fromJson(AppSettings.getValue(getActivity(), "PREF_TEMP_CARD", ""), PaymentMethodType.class);
        if (temp_paymentMethodType != null) {
            paymentMethodTypes.add(temp_paymentMethodType);
        }
        LogUtils.debug("Saved Cards", String.valueOf(paymentMethodTypes.size()));
        List<PaymentMethodType> finalPaymentMethodTypes = new ArrayList<>();
        // Filtering here keeps cards without a number from reaching the masking code and the
        // scheme lookup below.
        for (PaymentMethodType paymentMethodType : paymentMethodTypes) {
            if (paymentMethodType.getCardNumber() != null && !paymentMethodType.getCardNumber().equals("")) {
                finalPaymentMethodTypes.add(paymentMethodType);
            }
        }
        if (finalPaymentMethodTypes.size() > 0) {
            linear_add_edit_card.setVisibility(View.VISIBLE);
            final LayoutInflater inflater = getActivity().getLayoutInflater();
            int totcount = finalPaymentMethodTypes.size();
            int current = 0;
            // current counts rows from zero and becomes the row's index in its Holder, in the
            // checkbox tag and in its text watcher, which is how the handlers tell rows apart.
            for (PaymentMethodType paymentMethodType : finalPaymentMethodTypes) {
                final View view = inflater.inflate(R.layout.list_item_citrus_card, null);
                final TextView textView = (TextView) Util.genericView(view, com.galtatia.eatclub.R.id.text_title);
                final EditText edit_cvv = (EditText) Util.genericView(view, com.galtatia.eatclub.R.id.edit_cvv);
                final Button button_checkbox = (Button) Util.genericView(view, com.galtatia.eatclub.R.id.button_checkbox);
                ImageView masterImage = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_master);
                ImageView visaImage = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_visa);
                ImageView amex = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_amex);
                ImageView maestro = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_maestro);
                ImageView diners = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_diners);
                ImageView discover = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_discover);
                ImageView jcb = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_jcb);
                ImageView rupay = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_rupay);
                ImageView dummy = (ImageView) Util.genericView(view, com.galtatia.eatclub.R.id.image_dummy);
                masterImage.setVisibility(View.GONE);
                visaImage.setVisibility(View.GONE);
                amex.setVisibility(View.GONE);
                ImageView[] imagearray = {masterImage, visaImage, amex, maestro, diners, discover, jcb, rupay, dummy};
                // Every brand icon starts hidden so that exactly one icon, the matched brand or
                // the dummy, ends up visible per row.
                for (ImageView imageView : imagearray) {
                    imageView.setVisibility(View.GONE);
                }
                button_checkbox.setSelected(false);
                // The brand comes from the SDK's number-based scheme lookup, while the CVV length
                // check in CustomTextWatcher reads the card's stored scheme string instead.
                CardOption.CardScheme cardScheme = CardOption.CardScheme.getCardSchemeUsingNumber(paymentMethodType.getCardNumber());
                String cardSchemevalue = "";
                if (cardScheme.getName() != null) {
                    cardSchemevalue = cardScheme.getName();
                }
                // Several spellings map to the same icon; any scheme name not listed, including an
                // empty one, falls to the dummy icon.
                switch (cardSchemevalue) {
                    case "MASTER":
                    case "MASTERCARD":
                    case "MASTER_CARD":
                    case "mcrd":
                    case "Master Card":
                        masterImage.setVisibility(View.VISIBLE);
                        break;
                    case "visa":
                    case "VISA":
                        visaImage.setVisibility(View.VISIBLE);
                        break;
                    case "RUPAY":
                    case "RPAY":
                    case "RuPay":
                        rupay.setVisibility(View.VISIBLE);
                        break;
                    case "DISCOVER":
                        discover.setVisibility(View.VISIBLE);
                        break;
                    case "JCB":
                    case "jcb":
                        jcb.setVisibility(View.VISIBLE);
                        break;
                    case "DINERS":
                        diners.setVisibility(View.VISIBLE);
                        break;
                    case "AMEX":
                    case "amex":
                        amex.setVisibility(View.VISIBLE);
                        break;
                    case "MAESTRO":
                    case "Maestro Card":
                    case "mtro":
                        maestro.setVisibility(View.VISIBLE);
                        break;
                    default:
                        dummy.setVisibility(View.VISIBLE);
                }
                button_checkbox.setTag(current);
                // Only the last row shows its spacer; with three cards, totcount is 3 and the row
                // with current 2 gets it.
                if (current == totcount - 1) {
                    Util.genericView(view, R.id.spacer).setVisibility(View.VISIBLE);
                }
                try {
                    if (paymentMethodType.isSavedLocally()) {
                        // Locally saved numbers are masked as the first six digits, six X's and
                        // digits 12 to 16, or to the end of a shorter number. A number shorter
                        // than 12 characters throws here, and the catch below leaves the title blank.
                        textView.setText(paymentMethodType.getCardNumber().substring(0, 6).replace("-", "") + "XXXXXX" + paymentMethodType.getCardNumber().substring(12, Math.min(16, paymentMethodType.getCardNumber().length())));
                    } else {
                        // Numbers already containing XXXXXX, or shorter than 15 characters, are
                        // shown unchanged. Longer ones keep the first six characters (dashes
                        // removed), then XXXXXX, then everything from index 12. For example,
                        // 1234567890123456 becomes 123456XXXXXX3456.
                        textView.setText(paymentMethodType.getCardNumber().contains("XXXXXX") ? paymentMethodType.getCardNumber() : (paymentMethodType.getCardNumber().length() < 15) ? paymentMethodType.getCardNumber() : paymentMethodType.getCardNumber().substring(0, 6).replace("-", "") + "XXXXXX" + paymentMethodType.getCardNumber().substring(12));
                    }
                } catch (Exception ex) {
                    // A failed masking only leaves the row's title empty; the row is still added
                    // and stays selectable.
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    ex.printStackTrace();
                }
                // The watcher is kept in the Holder as well as attached, so other code can detach
                // it while clearing this row's CVV and attach it again afterwards.
                CustomTextWatcher customTextWatcher = new CustomTextWatcher(paymentMethodType, current);
                final PaymentMethodType finalPaymentMethodType = paymentMethodType;
                button_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.debug("Button Checked Id", v.getTag().toString());
                        // The row's own views and card are captured here, so a click needs no
                        // lookup through the list.
                        onCardChecked(button_checkbox, edit_cvv, finalPaymentMethodType);
                    }
                });
                Holder holder = new Holder();
                holder.index = current;
                holder.paymentMethodType = paymentMethodType;
                holder.customTextWatcher = customTextWatcher;
                edit_cvv.addTextChangedListener(customTextWatcher);
                // The Holder tag is what onTextChanged, onCardChecked and the edit-card click read
                // back for every child of list_items.
                view.setTag(holder);
                list_items.addView(view);
                ++current;
            }
            list_items.setVisibility(View.VISIBLE);
            linear_add_card.setVisibility(View.GONE);
        } else {
            list_items.setVisibility(View.GONE);
            linear_add_card.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Per-row data stored as each card row's tag: its position, its card and the watcher attached
     * to its CVV field.
     */
    class Holder {
        int index;
        PaymentMethodType paymentMethodType;
        CustomTextWatcher customTextWatcher;
    }

    /**
     * Receives a bank picked from the full list. For positions 6 and above it shows the bank's
     * label with the selected marker; for lower positions, or a missing position (-1), it shows
     * the default all-banks text. In every case the option goes to the activity.
     */
    class AddBankFromList extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PaymentOption paymentOption = intent.getParcelableExtra("payment_option");
            if (intent.getIntExtra("position", -1) >= 6) {
                listOfBanksTextView.setText(paymentOption.getLabel());
                bank_image_selected.setVisibility(View.VISIBLE);
            } else {
                listOfBanksTextView.setText(getString(R.string.msg_all_bank_list));
                bank_image_selected.setVisibility(View.GONE);
            }
            ((OrderPostPaymentActivity) getActivity()).setCurrentPaymentOptionNetBanking(paymentOption);
        }

    }

    /**
     * Two-column grid of the method's cash options; taps arrive in onCashChangeClick.
     */
    private void drawCashChange() {
        relative_cash.setVisibility(View.VISIBLE);
        cashChangeGridListAdapter = new CashChangeGridListAdapter(context, paymentMethod.getPayment_options(), this);
        gridview_items.setAdapter(cashChangeGridListAdapter);
        gridview_items.setNumColumns(2);
    }

    /**
     * Single-column list used for wallet, pay later, UPI and unknown methods; this is the only
     * place paymentOptionsGridListAdapter is created, which checkPaymentOption relies on.
     */
    private void drawPaymentOptions() {
        relative_wallet.setVisibility(View.VISIBLE);
        paymentOptionsGridListAdapter = new PaymentOptionsGridListAdapter(context, paymentMethod.getPayment_options(), this);
        gridview_wallet_items.setAdapter(paymentOptionsGridListAdapter);
        gridview_wallet_items.setNumColumns(1);
    }


    /**
     * Column count is 3 when column is 0 or there are more than 3 options, otherwise the given
     * column: column 2 with 2 options gives 2, but with 5 options gives 3.
     */
    private void drawWallet(int column) {
        relative_wallet.setVisibility(View.VISIBLE);
        walletGridListAdapter = new WalletGridListAdapter(context, paymentMethod.getPayment_options(), this);
        gridview_wallet_items.setAdapter(walletGridListAdapter);
        int cols = ((column == 0) || (paymentMethod.getPayment_options().size() > 3)) ? 3 : column;
        gridview_wallet_items.setNumColumns(cols);
    }
    /**
     * Three-column bank grid; with more than 6 options the underlined link and arrow to the full
     * bank list are shown as well, and both branches build the same adapter.
     */
    private void drawNetbankingBank() {
        relative_netbanking.setVisibility(View.VISIBLE);
        if (paymentMethod.getPayment_options().size() > 6) {
            listOfBanksTextView.setVisibility(View.VISIBLE);
            image_arrow_netbanking.setVisibility(View.VISIBLE);
            netBankingBankGridListAdapter = new NetBankingBankGridListAdapter(context, paymentMethod.getPayment_options(), this);
        } else {
            image_arrow_netbanking.setVisibility(View.GONE);
            listOfBanksTextView.setVisibility(View.GONE);
            netBankingBankGridListAdapter = new NetBankingBankGridListAdapter(context, paymentMethod.getPayment_options(), this);
        }
        gridview_netbanking_items.setAdapter(netBankingBankGridListAdapter);
        gridview_netbanking_items.setNumColumns(3);
        // A bank saved under PREF_SELECT_BANK_LIST from the full list wins over the grid: every
        // grid option is unchecked, the link shows that bank's label, and the activity is told it
        // is the current choice.
        String optionJson = AppSettings.getValue(context, "PREF_SELECT_BANK_LIST", "");
        PaymentOption paymentOption = new Gson().fromJson(optionJson, PaymentOption.class);
        if (paymentOption != null && paymentOption.getLabel() != null) {
            List<PaymentOption> paymentOptionList = paymentMethod.getPayment_options();
            for (PaymentOption verifyPaymentLabel : paymentOptionList) {
                verifyPaymentLabel.setIsChecked(false);
            }
            bank_image_selected.setVisibility(View.VISIBLE);
            listOfBanksTextView.setText(paymentOption.getLabel());
            ((OrderPostPaymentActivity) getActivity()).setCurrentPaymentOptionNetBanking(paymentOption);
        } else
            {
                listOfBanksTextView.setText(getString(R.string.msg_all_bank_list));
                bank_image_selected.setVisibility(View.GONE);
            }
    }

    /**
     * Packs the title, the whole method list and the index of the method to show; onViewCreated
     * reads the list and index back under the same keys.
     */
    public static PostPaymentContentFragment newInstance(CharSequence title,ArrayList<PaymentMethod> arrayList, int currentItem) {
        Bundle arguments = new Bundle();
        arguments.putCharSequence(KEY_TITLE, title);
        arguments.putParcelableArrayList(PAYMENT_METHOD, arrayList);
        arguments.putInt(CATEGORY_ID, currentItem);
        PostPaymentContentFragment fragment = new PostPaymentContentFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context is taken from the container rather than the activity and stored for the later
        // calls.
        context =container.getContext();
        rootView = inflater.inflate(R.layout.payment_method_fragment, container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public NetBankingBankGridListAdapter.NetBankingBankGridListAdapterListener getListener() {
        return this;
    }
    /**
     * Picking a bank in the grid replaces any full-list choice: the link text resets and the
     * stored selection is blanked, so the next drawNetbankingBank does not restore it.
     */
    @Override
    public void onNetBankingBankSelected(PaymentOption paymentOption, int position) {
        ((OrderPostPaymentActivity) getActivity()).setCurrentPaymentOptionNetBanking(paymentOption);
        listOfBanksTextView.setText(getString(R.string.msg_all_bank_list));
        bank_image_selected.setVisibility(View.GONE);
        AppSettings.setValue(context, "PREF_SELECT_BANK_LIST", "");
    }

    /**
     * Generic options pass this fragment to the activity, which can later call back through
     * checkPaymentOption.
     */
    @Override
    public void onPaymentOptionSelected(PaymentOption paymentOption) {
        ((OrderPostPaymentActivity) getActivity()).setCurrentPaymentOptionGeneric(paymentOption, this);
    }

    @Override
    public void onWalletSelected(PaymentOption paymentOption) {
        ((OrderPostPaymentActivity) getActivity()).setCurrentPaymentOptionWallet(paymentOption);
    }

    @Override
    public void onUpiSelected(PaymentOption paymentOption) {
        ((OrderPostPaymentActivity) getActivity()).setCurrentPaymentOptionUpi(paymentOption);
    }

    @Override
    public void onCashChangeClick(PaymentOption paymentOption) {
        LogUtils.verbose(TAG, " Label is " + paymentOption.getLabel());
        ((OrderPostPaymentActivity) getActivity()).setCurrentPaymentOptionCash(paymentOption);
    }

    @Override
    public void onPayLaterSelected(PaymentOption paymentOption) {
        ((OrderPostPaymentActivity) getActivity()).setCurrentPaymentOptionPayLater(paymentOption);
    }

    /**
     * Dispatch for the three views wired in setEventForViews.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_add_card:
                // The dialog needs the activity's fragment manager, so the tap is ignored while
                // detached.
                if(getActivity()!=null) {
                    AddPaymentCardDialog addPaymentCardDialog = AddPaymentCardDialog.newInstance();
                    addPaymentCardDialog.show(getActivity().getSupportFragmentManager(), "AddPaymentCardBottomSheet");
                }
                break;
            // Before opening the saved-card screen, every row is deselected and its CVV cleared.
            // Each watcher is detached during the clear so the clearing does not run onTextChanged
            // and report an empty CVV.
            case R.id.linear_add_edit_card: {
                int totcount = list_items.getChildCount();
                for (int i = 0; i < totcount; i++) {
                    View views = list_items.getChildAt(i);
                    Holder holder = (Holder) views.getTag();
                    final EditText edit_cvv = (EditText) Util.genericView(views, com.galtatia.eatclub.R.id.edit_cvv);
                    final Button button_checkbox = (Button) Util.genericView(views, com.galtatia.eatclub.R.id.button_checkbox);
                    button_checkbox.setSelected(false);
                    edit_cvv.removeTextChangedListener(holder.customTextWatcher);
                    edit_cvv.setText("");
                    edit_cvv.addTextChangedListener(holder.customTextWatcher);
                }
                Navigator.savedCardsActivity(context, false);
                break;
            }
            case R.id.listOfBanksTextView: {
                Intent intent = new Intent(getActivity(), BankListActivity.class);
                // The full option list goes to BankListActivity; its result returns through the
                // activity under REQ_ALL_BANK_LIST, not to this fragment directly.
                intent.putParcelableArrayListExtra("payment_option", (ArrayList<? extends Parcelable>) paymentMethod.getPayment_options());
                getActivity().startActivityForResult(intent, PaymentUtils.REQ_ALL_BANK_LIST);
                break;
            }
        }
    }
    /**
     * Watches one row's CVV field and knows that row's card and index. Each keystroke makes that
     * row the only selected one and sends the card with the current text to the activity.
     */
    class CustomTextWatcher implements TextWatcher {
        PaymentMethodType paymentMethodType;
        int index;

        CustomTextWatcher(PaymentMethodType paymentMethodType, int index) {
            this.paymentMethodType = paymentMethodType;
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keep only the card being edited selected; clear the CVV of the others
                for (int i = 0; i < list_items.getChildCount(); i++) {
                    View view = list_items.getChildAt(i);
                    Holder holder = (Holder) view.getTag();
                    int index = holder.index;
                    PaymentMethodType paymentMethodType = holder.paymentMethodType;
                    Button button_checkbox = (Button) Util.genericView(view, com.galtatia.eatclub.R.id.button_checkbox);
                    // Rows other than the edited one are cleared with their own watcher detached;
                    // without this, each setText would fire that row's watcher and select that row
                    // instead.
                    if (this.index != index) {
                        EditText edit_cvv = (EditText) Util.genericView(view, com.galtatia.eatclub.R.id.edit_cvv);
                        if (!edit_cvv.getText().toString().equals("")) {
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
                // The CVV length that closes the keyboard comes from the stored scheme, with null
                // treated as DEFAULT: 4 characters for amex, 3 for every other scheme. The
                // activity gets the text on every change, whatever its length.
                String cardSchemevalue = paymentMethodType.getCardScheme() == null ? "DEFAULT" : paymentMethodType.getCardScheme();
                switch (cardSchemevalue.toLowerCase()) {
                    case "amex":
                        if (s.length() == 4) {
                            hideSoftInput();
                        }
                        ((OrderPostPaymentActivity) getActivity()).setCardPaymentMethod(paymentMethodType, s.toString());
                        break;
                    default:
                        if (s.length() == 3) {
                            hideSoftInput();
                        }
                        ((OrderPostPaymentActivity) getActivity()).setCardPaymentMethod(paymentMethodType, s.toString());
                }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
    /**
     * Each lookup can be null when the fragment is detached or nothing has focus, so the keyboard
     * is only hidden when all three are present.
     */
    private void hideSoftInput() {
        if (getActivity() != null) {
            if (getActivity().getCurrentFocus() != null) {
                if (getActivity().getCurrentFocus().getWindowToken() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }
        }
    }

    /**
     * Tapping a card's checkbox clears every row first, with each watcher detached so nothing is
     * reported, then selects the tapped row, focuses its CVV and sends the card with an empty CVV.
     */
    public void onCardChecked(Button button_checkbox, EditText edit_cvv, PaymentMethodType paymentMethodType) {
        final String tag = paymentMethodType.getCardScheme();
        int totcount = list_items.getChildCount();
        for (int current = 0; current < totcount; current++) {
            View view = list_items.getChildAt(current);
            Holder holder = (Holder) view.getTag();
            EditText edit_cvv_each = (EditText) Util.genericView(view, com.galtatia.eatclub.R.id.edit_cvv);
            Button button_checkbox_each = (Button) Util.genericView(view, com.galtatia.eatclub.R.id.button_checkbox);
            button_checkbox_each.setSelected(false);
            edit_cvv_each.removeTextChangedListener(holder.customTextWatcher);
            edit_cvv_each.setText("");
            edit_cvv_each.addTextChangedListener(holder.customTextWatcher);

        }
        button_checkbox.setSelected(true);
        edit_cvv.requestFocus();
        ((OrderPostPaymentActivity) getActivity()).setCardPaymentMethod(paymentMethodType, "");
    }

    /**
     * Called by the activity after a generic option is chosen. It rebuilds the method list for
     * that option, takes the entry at the same categoryId and refreshes the list adapter created
     * in drawPaymentOptions.
     */
    @Override
    public void checkPaymentOption(PaymentOption paymentOption) {
        paymentMethod = (PaymentMethod) PaymentMethodUtils.getPayments(getActivity(), paymentOption).get(categoryId);
        paymentOptionsGridListAdapter.setPaymentOptions(paymentMethod.getPayment_options());
        paymentOptionsGridListAdapter.notifyDataSetChanged();
    }
    public void onResume(){
        super.onResume();
    }
    /**
     * Looks up every view from rootView, which onCreateView sets, so this must run after the view
     * is inflated.
     */
    private void initializeViews() {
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
        bank_image_selected = (ImageView) Util.genericView(rootView,R.id.bank_image_selected);
        relative_wallet = (RelativeLayout) Util.genericView(rootView,R.id.relative_wallet);
        linear_add_card = (LinearLayout) Util.genericView(rootView,R.id.linear_add_card);
        linear_add_edit_card = (LinearLayout) Util.genericView(rootView,R.id.linear_add_edit_card);
        image_arrow_netbanking=(ImageView) Util.genericView(rootView,R.id.image_arrow_netbanking);

    }

    private void setEventForViews() {
        linear_add_card.setOnClickListener(this);
        linear_add_edit_card.setOnClickListener(this);
        listOfBanksTextView.setOnClickListener(this);
    }
    /**
     * Starts with every section hidden so that onViewCreated's branch makes only the chosen one
     * visible; the bank-list link is also given underlined text here.
     */
    private void defaultConfigurations() {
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
        listOfBanksTextView.setPaintFlags(listOfBanksTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }
}
