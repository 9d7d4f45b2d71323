/*
 * Lets a customer pay for an order that already exists, whose JSON arrives in the
 * "track_order_details" extra and whose allowed payment methods drive a tabbed
 * PostPaymentSlidingTabsFragment. Before the tabs appear, a chain of LinkFragment balance requests
 * runs one wallet code at a time, and each reply to onWalletLinking picks the next request until
 * initPaymentServices or checkPayPalEligibility inflates the tabs. The tabs report the chosen
 * position and option back through onPageChanged and the setCurrentPaymentOption setters, which
 * fill genericPaymentOption at current_position. The pay button validates that choice, builds a
 * PaymentRequest, stores it on the shared PaymentViewModel and adds a PaymentFragment, whose
 * outcome comes back through onPaymentSuccess or onPaymentFailure.
 */
package com.galtatia.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.DebitCardOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.fragments.AddPaymentCardDialog;
import com.galtatia.fragments.trackOrder.PostPaymentSlidingTabsFragment;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.order.CustomerOrder;
import com.galtatia.models.order.TrackOrder;
import com.galtatia.models.payment.GooglePay.GooglePayIntentModule;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.models.CardOptions;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.PaymentResponse;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallbackInterface;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CartUtils;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderPostPaymentActivity extends Hilt_OrderPostPaymentActivity implements View.OnClickListener, OkHttpTaskListener, PaymentCallbackInterface, LinkWalletCallback,
        AddPaymentCardDialog.OnFragmentInteractionListener, PostPaymentSlidingTabsFragment.FragmentLoaded {

    private static final String TAG = LogUtils.makeLogTag(OrderPostPaymentActivity.class.getSimpleName());
    private Customer customer;
    private String authToken;
    /**
     * Static, so once the customer chooses to proceed past the don't-keep-activities warning,
     * every later instance in the same process skips that warning.
     */
    private static boolean isDialogShowed;
    private LinearLayout button_back;
    ViewGroup.LayoutParams params;
    DisplayMetrics displayMetrics;
    private Toast toast;
    private TextView text_title, text_payable_price, text_total_price;
    private RelativeLayout relative_progress;
    private Group group_payable_price, group_price;
    private GooglePayIntentModule googlePayIntentModule;
    private LinearLayout linear_pay_cash;
    private NoInternetView noInternetView;
    private TextView text_type, text_pay, text_inclusive;
    private CountDownTimer countDownTimer;
    private AlertDialogBox.Builder builder;
    /**
     * CVV passed in through setCardPaymentMethod, kept only to hand to CardOptions when
     * startCardPayment builds the request.
     */
    private String cardCVV;
    /**
     * Method that owns the option last matched by isPaymentOptionAvailable; walletRequest reads
     * its name and code, so a successful match must come before any wallet request.
     */
    private PaymentMethod currentPaymentMethod;
    /**
     * One chosen option per payment-method tab, indexed by tab position and sized to
     * paymentMethods in defaultConfigurations; a null slot means nothing has been picked on that
     * tab yet.
     */
    private PaymentOption[] genericPaymentOption;
    /**
     * Latest option from any source: tab setters overwrite it, and so does every successful
     * isPaymentOptionAvailable call, so its value depends on whichever of those ran last.
     */
    private PaymentOption payment_option_generic;
    private PaymentOption payment_option_cash;
    /**
     * Type-specific slots filled by the setters; onClick checks the slot that matches the current
     * method code, so a wallet tab can't pay while payment_option_wallet is still null.
     */
    private PaymentOption payment_option_wallet;
    private PaymentOption payment_option_netbanking;
    private PaymentOption payment_option_upi;
    private PaymentOption payment_option_pay_later;
    private int bottom_sheet_height;
    /**
     * Methods allowed for this order after hidePaymentOptionForUpiApps has filtered them;
     * current_position indexes into it, and onFragmentLoaded may replace it with the fragment's
     * updated list.
     */
    private List<PaymentMethod> paymentMethods;
    /**
     * All options of paymentMethods as one list, handed to PaymentFragment by startPayment and
     * createPaymentFragmentInstance.
     */
    private List<PaymentOption> paymentOptionList;
    /**
     * Set only when the linked-wallets request succeeds in onTaskComplete, and null until then;
     * getPaytmWalletBalance reads it.
     */
    private String[] linked_wallets;
    private CheckBox checkbox_agreement;
    private String paymentmethod_name;
    private int paymentOptionId;
    private Button button_cashback;
    private TextView text_cashback_currency;
    private TextView text_cashback_msg;
    private TextView text_paypal;
    private TextView text_cashback_amount;
    private RelativeLayout relative_payment_methods;
    private CitrusClient citrusClient;
    private PostPaymentSlidingTabsFragment fragment;
    private LinearLayout linear_cashback;
    private int height;
    /**
     * Amount string sent as the payable amount; setPayablePrice sets it, for example to "220" when
     * the due is 250 and the cashback button is selected with an allowed cashback of 30.
     */
    private String totalPayable;

    private static final String CATEGORY_ID = "categoryId";
    /**
     * Arguments for the tabs fragment; setInflateLayout and setPayablePrice only attach the
     * fragment when this is non-null, so defaultConfigurations or initPaymentServices must build
     * it first.
     */
    private Bundle args;
    private TrackOrder trackOrderDetails;
    private LinearLayout linear_bottom_sheet;
    private Toolbar toolbar;
    private boolean isFromPastOrder;
    private PaymentViewModel paymentViewModel;
    /**
     * Card chosen on the card tab; while it is null, onClick refuses a card payment with "Please
     * select a Card!".
     */
    private PaymentMethodType paymentMethodType = null;
    private Address selectedAddress;
    private Button button_normal_payment;
    /**
     * Supplied by the tab that calls setCurrentPaymentOptionGeneric; setWalletValuesAfterLinking
     * calls it and needs it to be non-null.
     */
    private PaymentListener paymentListener;
    private Button button_automatic_payment;
    /**
     * Recomputed by setNewCardAdded; onClick reads it to block card payment when no card exists at
     * all.
     */
    private boolean isCardPresent;
    private String transactionId;

    private LinkFragment.WALLET_REQUEST walletRequestType;
    private String phone_pe_callback_url = "";
    /**
     * Public and static, so other classes can read it; reset in initializeViews and whenever the
     * Cash tab is selected.
     */
    public static boolean isBox8CurrencyActive = false;
    /**
     * Index of the tab currently shown, kept in step with the pager by onPageChanged; every
     * per-tab lookup in genericPaymentOption and paymentMethods uses it.
     */
    private int current_position = 0;
    private int timeToLeave = 2;
    private Handler mHandler = new Handler();

    private com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient paymentsClient;
    private List<ResolveInfo> resolveInfo;

    private CartViewModel cartViewModel;

    /**
     * The order is parsed before init because init, defaultConfigurations and every request
     * builder read trackOrderDetails; the slide-in animation pairs with the reverse one in
     * onBackPressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_navigator);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        trackOrderDetails = new Gson().fromJson(getIntent().getStringExtra("track_order_details"), TrackOrder.class);
        isFromPastOrder = getIntent().getBooleanExtra("is_from_past_order", false);
        paymentsClient = com.google.android.apps.nbu.paisa.inapp.client.api.Wallet.getPaymentsClient();
        // Runs the view setup, data loading and listener wiring in that order.
        init();
    }

    /**
     * Fonts are applied here rather than in onCreate because the view fields they style are
     * assigned during init, which runs inside onCreate.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, text_cashback_currency, "Bold");
        FontUtils.setCustomFont(this, text_cashback_msg, "Regular");
        FontUtils.setCustomFont(this, text_cashback_amount, "Regular");

        FontUtils.setCustomFont(this, button_automatic_payment, "Regular");
        FontUtils.setCustomFont(this, button_normal_payment, "Regular");

        FontUtils.setCustomFont(this, text_paypal, "Regular");

    }

    /**
     * This overload with a PersistableBundle styles only text_inclusive.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        FontUtils.setCustomFont(this, text_inclusive, "Regular");
    }

    /**
     * Records a screen event, keyed by this screen's title, every time the activity comes back to
     * the foreground.
     */
    @Override
    protected void onResume() {

        super.onResume();
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_payment_method));
    }

    /**
     * Clears PREF_SELECT_BANK_LIST so that the next instance doesn't read a value this one left
     * behind.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettings.setValue(this, "PREF_SELECT_BANK_LIST", "");
    }

    /**
     * Every returning result hides the loader; RESULT_OK with request code 101 also resets the
     * tabs' pager through the fragment, which must already exist.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        relative_progress.setVisibility(View.GONE);
        if (resultCode == RESULT_OK && requestCode == 101) {
            fragment.onResetViewPager();
        }
        // Recreate the payment fragment if the system destroyed it while away
        if (getSupportFragmentManager().findFragmentByTag("paymentFragment") == null && paymentViewModel != null) {
            // A request is only present if walletRequest, startPayment or startCardPayment stored
            // one; the request, request code, result code and data all go to the rebuilt fragment
            // so it can finish the interrupted payment.
            PaymentRequest paymentRequest = paymentViewModel.getPaymentRequestValue();
            if (paymentRequest != null) {
                createPaymentFragmentInstance(paymentRequest.getPaymentOption().getCode(), paymentRequest,
                        requestCode, resultCode, data);
            }
        }
    }

    /**
     * The reverse slide mirrors the animation set in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * setUpToolBar has to run first because the back button, title and hidden toolbar buttons are
     * looked up inside toolbar.
     */
    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();

        // Both ViewModels are scoped to this activity, so fragments that request activity-scoped
        // instances share the same PaymentRequest and cart state.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);

        button_back = toolbar.findViewById(R.id.button_back);
        text_title = toolbar.findViewById(com.galtatia.eatclub.R.id.text_title);
        View button_schedule = toolbar.findViewById(R.id.button_schedule);
        View button_receipt = toolbar.findViewById(R.id.button_receipt);
        // This screen has no use for the schedule and receipt buttons, so they are hidden.
        button_schedule.setVisibility(View.GONE);
        button_receipt.setVisibility(View.GONE);
        // Widens the back button's touch area through Util.setTouchDeligate, measured against the
        // root view.
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);
        text_title.setText(getString(R.string.title_payment_method));


        linear_cashback = Util.genericView(this, R.id.linear_cashback);
        button_cashback = Util.genericView(this, R.id.button_cashback);
        text_cashback_currency = Util.genericView(this, R.id.text_cashback);
        text_cashback_msg = Util.genericView(this, R.id.text_cashback_msg);
        text_cashback_amount = Util.genericView(this, R.id.text_cashback_amount);
        text_payable_price = Util.genericView(this, R.id.text_payable_price);
        text_total_price = Util.genericView(this, R.id.text_total_price);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        group_payable_price = Util.genericView(this, R.id.group_payable_price);
        group_price = Util.genericView(this, R.id.group_price);
        relative_payment_methods = Util.genericView(this, R.id.relative_payment_methods);

        linear_pay_cash = Util.genericView(this, R.id.linear_pay_cash);
        text_type = Util.genericView(this, R.id.text_type);
        text_pay = Util.genericView(this, R.id.text_pay);
        text_inclusive = Util.genericView(this, R.id.txtinclusive);

        text_paypal = Util.genericView(this, R.id.text_paypal);

        linear_bottom_sheet = Util.genericView(this, R.id.linear_bottom_sheet);

        // The static flag survives across instances, so each new screen starts with it off.
        isBox8CurrencyActive = false;

        final View nonetwork = findViewById(R.id.layout_nonetwork);
        // Retry only hides the no-internet view; it does not repeat any request that failed.
        noInternetView = new NoInternetView((LinearLayout) nonetwork, null, new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                noInternetView.setVisibility(false);
            }
        });
    }

    /**
     * Only the back button and the pay row get click handling; onClick tells them apart by view
     * id.
     */
    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
        linear_pay_cash.setOnClickListener(this);
    }

    /**
     * Called for the Cash tab; it needs genericPaymentOption already sized by
     * defaultConfigurations and a current_position within range.
     */
    public void setCurrentPaymentOptionCash(PaymentOption payment_option_cash) {
        genericPaymentOption[current_position] = payment_option_cash;
        this.payment_option_cash = payment_option_cash;
        this.payment_option_generic = payment_option_cash;
    }

    /**
     * Besides recording the option, this is the only setter that stores the tab's PaymentListener
     * and updates the pay button text.
     */
    public void setCurrentPaymentOptionGeneric(PaymentOption payment_option_generic, PaymentListener paymentListener) {
        this.payment_option_generic = payment_option_generic;
        // The type slot is chosen by substring on the lowercased code, checked in order: "UPI-xyz"
        // becomes "upi-xyz" and lands in payment_option_upi, while a code containing both "wal"
        // and "upi" would go to the wallet slot because that check comes first.
        String optionCode = payment_option_generic.getCode().toLowerCase();
        if (optionCode.contains("wal") || optionCode.contains("sodexo")) {
            payment_option_wallet = payment_option_generic;
        } else if (optionCode.contains("upi") || optionCode.contains("gpay")) {
            payment_option_upi = payment_option_generic;
        } else if (optionCode.contains("payl")) {
            payment_option_pay_later = payment_option_generic;
        } else if (optionCode.contains("netbank")) {
            payment_option_netbanking = payment_option_generic;
        }
        genericPaymentOption[current_position] = payment_option_generic;
        this.paymentListener = paymentListener;
        paymentOptionId = payment_option_generic.getId();

        // Each key falls back to "-999" when nothing has been stored for that wallet.
        String paytm_balance = CommonUtils.getValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
        String mobi_balance = CommonUtils.getValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
        String amazon_balance = CommonUtils.getValue(this, "PREF_AMAZON_WALLET_BALANCE", "-999");
        String airtel_balance = CommonUtils.getValue(this, "PREF_AIRTEL_WALLET_BALANCE", "-999");

        // The unlinked text is shown only for WAL101, WAL104, WAL106 or WAL107 when that wallet's
        // key still holds the default; WAL104 with no stored value gives setButtonText(false,
        // false), and any other code gives the linked text.
        if ((paytm_balance.equalsIgnoreCase("-999") && payment_option_generic.getCode().toLowerCase().equalsIgnoreCase("WAL101")) ||
                (mobi_balance.equalsIgnoreCase("-999") && payment_option_generic.getCode().toLowerCase().equalsIgnoreCase("WAL104")) ||
                (amazon_balance.equalsIgnoreCase("-999") && payment_option_generic.getCode().toLowerCase().equalsIgnoreCase("WAL106")) ||
                (airtel_balance.equalsIgnoreCase("-999") && payment_option_generic.getCode().toLowerCase().equalsIgnoreCase("WAL107"))
        ) {
            setButtonText(false, false);
        } else {
            setButtonText(true, false);
        }
    }

    /**
     * Unlike the generic setter, this one leaves paymentListener and the button text as they are.
     */
    public void setCurrentPaymentOptionWallet(PaymentOption payment_option_generic) {
        this.payment_option_wallet = payment_option_generic;
        this.payment_option_generic = payment_option_generic;
        genericPaymentOption[current_position] = payment_option_generic;
        paymentOptionId = payment_option_generic.getId();
    }

    public void setCurrentPaymentOptionPayLater(PaymentOption payment_option_paylater) {
        this.payment_option_pay_later = payment_option_paylater;
        this.payment_option_generic = payment_option_paylater;
        genericPaymentOption[current_position] = payment_option_paylater;
        paymentOptionId = payment_option_paylater.getId();
    }

    public void setCurrentPaymentOptionUpi(PaymentOption payment_option_upi) {
        this.payment_option_upi = payment_option_upi;
        this.payment_option_generic = payment_option_upi;
        genericPaymentOption[current_position] = payment_option_upi;
        paymentOptionId = payment_option_upi.getId();
    }

    public void setCurrentPaymentOptionNetBanking(PaymentOption payment_option_netbankings) {
        this.payment_option_netbanking = payment_option_netbankings;
        this.payment_option_generic = payment_option_netbankings;
        genericPaymentOption[current_position] = payment_option_netbankings;
        paymentOptionId = payment_option_netbankings.getId();
    }

    /**
     * Ignored unless the current tab's label is "card"; on success it stores the card type and CVV
     * that startCardPayment later sends, and shows the payment-failed message if the card method
     * has no option.
     */
    public void setCardPaymentMethod(PaymentMethodType paymentMethodType, String cvv) {
        String paymentCode = "card";
        if (!isCurrentPositionPaymentMethod(paymentCode))
            return;
        PaymentOption paymentOption = getPaymentOption(paymentCode);
        payment_option_generic = paymentOption;
        if (payment_option_generic != null) {
            genericPaymentOption[current_position] = payment_option_generic;
            paymentOptionId = payment_option_generic.getId();

            this.paymentMethodType = paymentMethodType;
            cardCVV = cvv;
        } else {
            Toast.makeText(this, getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compares the label, not the name, case-insensitively; needs paymentMethods loaded and
     * current_position within range.
     */
    private boolean isCurrentPositionPaymentMethod(String name) {
        return paymentMethods.get(current_position).getLabel().equalsIgnoreCase(name);
    }

    /**
     * Looks at the current tab first and then at every method, returning the first option of the
     * first method whose label matches, or null when none matches or a lookup throws.
     */
    private PaymentOption getPaymentOption(String name) {
        try {
            if (paymentMethods.get(current_position).getLabel().equalsIgnoreCase(name)) {
                for (PaymentOption paymentOption : paymentMethods.get(current_position).getPayment_options()) {
                    // The loop returns on its first element, so only the method's first option is
                    // ever returned.
                    return paymentOption;
                }
            } else {
                for (PaymentMethod paymentMethod : paymentMethods) {
                    if (paymentMethod.getLabel().equalsIgnoreCase(name)) {
                        for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                            return paymentOption;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * When a PayPal option exists, its balance request continues the chain and its reply to
     * onWalletLinking inflates the tabs; otherwise the tabs are inflated at once.
     */
    private synchronized void checkPayPalEligibility(String authToken) {
        if (isPaymentOptionAvailable(PaymentMethodUtils.getPaypalOptionCode())
        ) {

            walletRequest(PaymentMethodUtils.getPaypalOptionCode());
        } else {
            // setInflateLayout touches views and commits a fragment, so it is posted to the UI
            // thread.
            runOnUiThread(() -> setInflateLayout());
        }
    }

    /**
     * Rebuilds the payment fragment after a return from another activity, using the request saved
     * in PaymentViewModel.
     */
    private void createPaymentFragmentInstance(String optionCode, PaymentRequest paymentRequest, int requestCode,
                                               int resultCode, Intent data) {
        // For NETBANK or card requests the method code replaces the option code, so a saved card
        // request is rebuilt under "card" rather than its option's code.
        if (paymentRequest.getPaymentMethodCode().equalsIgnoreCase("NETBANK")
                || paymentRequest.getPaymentMethodCode().equalsIgnoreCase("card")) {
            optionCode = paymentRequest.getPaymentMethodCode();
        }
        // A result can arrive without data, and a new Intent gives the result code somewhere to
        // travel.
        if (data == null) {
            data = new Intent();
        }
        // The result code travels to the fragment inside the intent under
        // "DONT_KEEP_ACTIVITIES_RESULTCODE".
        data.putExtra("DONT_KEEP_ACTIVITIES_RESULTCODE", resultCode);
        PaymentFragment frag = PaymentFragment.newInstance(optionCode, paymentRequest, paymentOptionList, data);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(frag, "paymentFragment");
        // This runs from onActivityResult, which can happen after state was saved, so it commits
        // allowing state loss.
        transaction.commitAllowingStateLoss();
    }

    private void displayError(String message) {
        new AlertDialog.Builder(this).setTitle("Error Occurred").setMessage(message).show();
    }

    /**
     * Needs customer to be non-null; returns an empty string when the customer has no id.
     */
    private String getCustomerId() {
        return customer.getCustomer_id() != null ? customer.getCustomer_id() : "";
    }

    /**
     * Joins "BX8", the saved customer's id and the current time in milliseconds: an id of 42 at
     * 1000 ms gives "BX8421000".
     */
    private static String getTransactionId(Context context) {
        return "BX8" + Util.getCustomer(context).getId() + System.currentTimeMillis();
    }

    /**
     * Does nothing when the view is null or no longer attached to a window.
     */
    private void hideSoftInput(View view) {
        if (view != null && view.getWindowToken() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Needs paymentListener set by setCurrentPaymentOptionGeneric; it passes the current tab's
     * option so the tab can refresh its selection.
     */
    private void setWalletValuesAfterLinking(String buttonText) {
        text_pay.setText(buttonText);
        paymentListener.checkPaymentOption(genericPaymentOption[current_position]);
    }

    /**
     * Keeps a newly entered card on the device only: it is written as JSON to PREF_TEMP_CARD and
     * announced through a local ACTION_ADD_CARD broadcast.
     */
    private void saveCardLocally(String cardHolder, String cardNumber, String
            cardExpiryMonth, String cardExpiryYear, String cardType) {

        // The scheme is detected from the already normalized number; when detection fails, the
        // card is saved with no scheme.
        CardOption.CardScheme cardScheme = CardOption.CardScheme.getCardSchemeUsingNumber(cardNumber);

        PaymentMethodType paymentMethodType = new PaymentMethodType();
        paymentMethodType.setCardHolderName(cardHolder);
        paymentMethodType.setCardExpiryMonth(cardExpiryMonth);
        paymentMethodType.setCardExpiryYear(cardExpiryYear);
        paymentMethodType.setCardNumber(cardNumber);
        paymentMethodType.setIsSavedLocally(true);

        if (cardScheme != null) {
            LogUtils.verbose(TAG, " Card scheme " + cardScheme.getName());
            paymentMethodType.setCardScheme(getCardSchemeName(cardScheme.getName()));
        } else {
            LogUtils.verbose(TAG, " Card scheme is null");
        }

        // Any type other than "credit", in any letter case, is saved as a debit card.
        if (cardType.equalsIgnoreCase("credit")) {
            paymentMethodType.setType(CardOption.CardType.CREDIT.toString());
        } else {
            paymentMethodType.setType(CardOption.CardType.DEBIT.toString());
        }


        // There is only one PREF_TEMP_CARD slot, so each new card replaces the last one;
        // setNewCardAdded reads it, and orderSuccess clears it after a card payment.
        AppSettings.setValue(this, "PREF_TEMP_CARD", new Gson().toJson(paymentMethodType));
        LogUtils.verbose(TAG, " Card saved Locally");
        Intent intent = new Intent("ACTION_ADD_CARD");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Identical to saveCardLocally except that setGoingToSaveCard(true) also marks the card to be
     * saved.
     */
    private void saveCardToPayTmPG(String cardHolder, String cardNumber, String
            cardExpiryMonth, String cardExpiryYear, String cardType) {
        CardOption.CardScheme cardScheme = CardOption.CardScheme.getCardSchemeUsingNumber(cardNumber);

        PaymentMethodType paymentMethodType = new PaymentMethodType();
        paymentMethodType.setCardHolderName(cardHolder);
        paymentMethodType.setCardExpiryMonth(cardExpiryMonth);
        paymentMethodType.setCardExpiryYear(cardExpiryYear);
        paymentMethodType.setCardNumber(cardNumber);
        paymentMethodType.setIsSavedLocally(true);
        paymentMethodType.setGoingToSaveCard(true);

        if (cardScheme != null) {
            LogUtils.verbose(TAG, " Card scheme " + cardScheme.getName());
            paymentMethodType.setCardScheme(getCardSchemeName(cardScheme.getName()));
        } else {
            LogUtils.verbose(TAG, " Card scheme is null");
        }

        if (cardType.equalsIgnoreCase("credit")) {
            paymentMethodType.setType(CardOption.CardType.CREDIT.toString());
        } else {
            paymentMethodType.setType(CardOption.CardType.DEBIT.toString());
        }


        AppSettings.setValue(this, "PREF_TEMP_CARD", new Gson().toJson(paymentMethodType));
        LogUtils.verbose(TAG, " Card saved Locally");
        Intent intent = new Intent("ACTION_ADD_CARD");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The card number is normalized once here, before either save path runs scheme detection on
     * it.
     */
    @Override
    public void onSaveClicked(String cardHolderName, String
            cardNumber, String cardExpiryMonth, String cardExpiryYear, String cardType, boolean
                                      isSavePayTm) {
        cardNumber = CardOption.normalizeCardNumber(cardNumber);
        if (isSavePayTm) {
            saveCardToPayTmPG(cardHolderName, cardNumber, cardExpiryMonth, cardExpiryYear, cardType);
        } else {
            saveCardLocally(cardHolderName, cardNumber, cardExpiryMonth, cardExpiryYear, cardType);
        }
    }

    /**
     * Shows the loader and saves the card through citrusClient; the success path hides it later in
     * getCitrusWallet, and the error path hides it right away.
     */
    private void savePaymentOption(String cardHolder, String cardNumber, String
            cardExpiryMonth, String cardExpiryYear, String cardType) {
        relative_progress.setVisibility(View.VISIBLE);
        final com.belretia.sdk.payment.PaymentOption paymentOption = setCard(cardHolder, cardNumber, cardExpiryMonth, cardExpiryYear, cardType);
        citrusClient.savePaymentOption(paymentOption, new Callback<CitrusResponse>() {

            @Override
            public void success(CitrusResponse response) {
                LogUtils.debug("Save Card Success", new Gson().toJson(response));
                getCitrusWallet();
            }

            @Override
            public void error(CitrusError error) {
                LogUtils.debug("Save Card Error", new Gson().toJson(error));
                relative_progress.setVisibility(View.GONE);
                // An internet failure is recognised only by its message matching
                // msg_citrus_internet_error, which brings up the no-internet view; any other
                // message is shown as a toast.
                if (error.getMessage().equalsIgnoreCase(getString(R.string.msg_citrus_internet_error))) {
                    noInternetView.setVisibility(true);
                } else {
                    Util.intentCreateToast(OrderPostPaymentActivity.this, toast, error.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * The CVV is always left empty here; the expiry strings are turned into SDK Month and Year
     * values.
     */
    private com.belretia.sdk.payment.PaymentOption setCard(String cardHolder, String cardNumber,
                                                         String cardExpiryMonth, String cardExpiryYear, String cardType) {
        Month month = Month.getMonth(cardExpiryMonth);
        Year year = Year.getYear(cardExpiryYear);

        if (cardType.equalsIgnoreCase("credit")) {
            return new CreditCardOption(cardHolder, cardNumber, "", month, year);
        } else {
            return new DebitCardOption(cardHolder, cardNumber, "", month, year);
        }
    }

    /**
     * Stores the options returned by citrusClient through PaymentMethodUtils and broadcasts
     * ACTION_ADD_CARD so that listeners reload the cards.
     */
    private void getCitrusWallet() {
        citrusClient.getWallet(new Callback<List<com.belretia.sdk.payment.PaymentOption>>() {
            @Override
            public void success(List<com.belretia.sdk.payment.PaymentOption> paymentOptionList) {
                try {
                    relative_progress.setVisibility(View.GONE);
                    LogUtils.debug("Citrus Payment Options", new Gson().toJson(paymentOptionList));
                    PaymentMethodUtils.saveWalletPaymentOptions(OrderPostPaymentActivity.this, paymentOptionList);
                    Intent intent = new Intent("ACTION_ADD_CARD");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(OrderPostPaymentActivity.this).sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(CitrusError error) {
                relative_progress.setVisibility(View.GONE);
                LogUtils.verbose(TAG, " Citrus error " + error.getMessage());
                if (error.getMessage().equalsIgnoreCase(getString(R.string.msg_citrus_internet_error))) {
                    noInternetView.setVisibility(true);
                } else {
                    Util.intentCreateToast(OrderPostPaymentActivity.this, toast, error.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Each balance reply decides the next step of the chain, in a fixed order: WAL101, then
     * PAYL105, then WAL104, WAL106 and WAL107, then initPaymentServices, PAYL101 and PayPal,
     * ending with setInflateLayout.
     */
    @Override
    public void onWalletLinking(String code, LinkWalletResponse linkWalletResponse) {

        relative_progress.setVisibility(View.GONE);

        String balance = linkWalletResponse.getBalance();

        switch (code) {

            // Both PayPal codes end the chain by inflating the tabs.
            case "PAYPAL_LP":
            case "PAYPAL_RT": {
                setInflateLayout();
                break;
            }

            // The balance is stored under the WAL101 key; next comes PAYL105 if offered, otherwise
            // the first available of WAL104, WAL106 or WAL107, otherwise the final setup.
            case "WAL101":
                CommonUtils.setValue(this, "PREF_USER_PAYTM_WALLET_LINKED", balance);
                if (isPaymentOptionAvailable("PAYL105")) {
                    walletRequest("PAYL105");
                } else if (isPaymentOptionAvailable("WAL104") || isPaymentOptionAvailable("WAL106")
                        || isPaymentOptionAvailable("WAL107")) {
                    fetchBalance();
                } else {
                    initPaymentServices();
                }
                break;

            // Only wallets later in the order are considered, so the chain can't loop back to an
            // earlier code.
            case "WAL104":
                CommonUtils.setValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", balance);
                if (isPaymentOptionAvailable("WAL106") || isPaymentOptionAvailable("WAL107")) {
                    fetchBalance();
                } else {
                    initPaymentServices();
                }
                break;

            case "WAL106":
                CommonUtils.setValue(this, "PREF_AMAZON_WALLET_BALANCE", balance);
                if (isPaymentOptionAvailable("WAL107")) {
                    fetchBalance();
                } else {
                    initPaymentServices();
                }
                break;

            case "WAL107":
                CommonUtils.setValue(this, "PREF_AIRTEL_WALLET_BALANCE", balance);
                initPaymentServices();
                break;

            // PAYL105 stores no balance of its own and just moves on to the remaining wallets.
            case "PAYL105": {
                if (isPaymentOptionAvailable("WAL104") || isPaymentOptionAvailable("WAL106")
                        || isPaymentOptionAvailable("WAL107")) {
                    fetchBalance();
                } else {
                    initPaymentServices();
                }
                break;
            }

            // PAYL101 goes on to the PayPal check instead of returning to the wallets.
            case "PAYL101":
                checkPayPalEligibility(authToken);
                break;

            default:
                break;
        }
    }

    /**
     * Every wallet request is a balance fetch, whatever the code; it uses payment_option_generic
     * and currentPaymentMethod, both set by the isPaymentOptionAvailable match just before.
     */
    private void walletRequest(String code) {
        relative_progress.setVisibility(View.VISIBLE);
        walletRequestType = LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE;
        Bundle bundle = new Bundle();
        bundle.putString("wallet_code", code);
        bundle.putString("wallet_request", LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name());
        bundle.putString("sessionId", authToken);
        // The cart, amount and order id stay empty because this request only carries wallet
        // context, not a payment.
        PaymentRequest paymentRequest = PaymentRequest.builder()
                .setContext(this)
                .setAuthToken(authToken)
                .setCustomer(Util.getCustomer(this))
                .setAddress(AddressUtil.getAddress())
                .setOutlet(Util.getSavedOutlet(this))
                .setPaymentOption(payment_option_generic)
                .setPaymentMethodName(currentPaymentMethod.getName())
                .setPaymentMethodCode(currentPaymentMethod.getCode())
                .setCart(null)
                .setPayableAmount("")
                .setCashOrderId("")
                .setCurrencyReedemed(false)
                .setSourceId("")
                .setCouponCode(getCouponCode())
                .setOrderTime("")
                .setOutletServiceType(trackOrderDetails.getOrder_service_type())
                .setRemarks("")
                .setPreOrder(false)
                .setBrand("eatclub")
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(payment_option_generic))
                .build();
        // The request is stored before LinkFragment is added so that the fragment, and
        // onActivityResult later on, can find it in the ViewModel.
        paymentViewModel.setPaymentRequest(paymentRequest);
        // Added by tag with no container, so LinkFragment has no place in the layout; its result
        // comes back through onWalletLinking.
        Fragment fragment = new LinkFragment();
        fragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "LinkFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fetches whatever option the last isPaymentOptionAvailable match left in
     * payment_option_generic, not a fixed wallet.
     */
    private void fetchBalance() {
        walletRequest(payment_option_generic.getCode());
    }

    /**
     * Starts the wallet chain, beginning with WAL101 when a balance is already stored, or when the
     * linked-wallets list names "paytm" and WAL101 is offered.
     */
    private void getPaytmWalletBalance() {
        relative_progress.setVisibility(View.VISIBLE);
        boolean isPaytmLinked = false;
        // "-999" means no balance has been stored for the wallet yet
        String paytmWalletBalance = CommonUtils.getValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
        if (paytmWalletBalance.equalsIgnoreCase("-999")) {
            // linked_wallets is null until the linked-wallets reply has arrived, so this check
            // finds nothing before then.
            if (linked_wallets != null) {
                for (String linked_wallet : linked_wallets) {
                    if (linked_wallet.equalsIgnoreCase("paytm")) {
                        if (isPaymentOptionAvailable("WAL101")) {
                            fetchBalance();
                            isPaytmLinked = true;
                        }
                        // The loop stops at the first "paytm" entry, whether or not WAL101 is
                        // offered.
                        break;
                    }
                }
            }
        } else {
            if (isPaymentOptionAvailable("WAL101")) {
                fetchBalance();
                isPaytmLinked = true;
            }
        }

        // With no WAL101 request made, the chain starts at the next wallet, or goes straight to
        // the final setup when none is offered.
        if (!isPaytmLinked) {
            if (isPaymentOptionAvailable("WAL104") || isPaymentOptionAvailable("WAL106")
                    || isPaymentOptionAvailable("WAL107")) {
                fetchBalance();
            } else {
                initPaymentServices();
            }
        }
    }

    /**
     * Picks the flow from the current tab's lowercased name: "net banking" always uses the code
     * "NETBANK", "card" goes to the card flow, and anything else uses the option chosen on that
     * tab.
     */
    private void validateOrder() {
        switch (paymentMethods.get(current_position).getName().toLowerCase()) {
            case "net banking":
                startPayment("NETBANK");
                break;
            case "card":
                startCardPayment();
                break;
            default:
                if (genericPaymentOption[current_position] != null) {
                    startPayment(genericPaymentOption[current_position].getCode());
                } else {
                    // A tab with no chosen option while payment_option_generic is set leads to a
                    // dialog offering to update the app.
                    if (payment_option_generic != null) {
                        String title = getString(R.string.msg_get_new_update, payment_option_generic.getName());
                        new AlertDialogBox.Builder()
                                .setTitle(title)
                                .setTextNegativeAction(getString(R.string.msg_skip))
                                .setTextPositiveAction(getString(R.string.msg_update_now))
                                .setCancelable(Boolean.TRUE)
                                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                                    @Override
                                    public void onPositiveActionAlert() {
                                        // Opens the store listing for this package through the
                                        // market scheme and falls back to the web listing when no
                                        // app handles that scheme.
                                        final String appPackageName = getPackageName(); // package name of the app
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                                        }
                                    }

                                })
                                .setTitleTextFont("Regular")
                                .setPositiveActionButtonFont("Bold")
                                .setNegativeActionButtonFont("Bold")
                                .buildDialog(this);
                    }
                }
                break;
        }
    }

    /**
     * Needs a non-null genericPaymentOption slot for the current tab, set by setCardPaymentMethod,
     * together with the card type and CVV stored alongside it.
     */
    private void startCardPayment() {
        relative_progress.setVisibility(View.VISIBLE);
        PaymentRequest paymentRequest = CardOptions.cardBuilder()
                .setCVV(cardCVV)
                .setPaymentMethodType(paymentMethodType)
                .setContext(this)
                .setAuthToken(authToken)
                .setCustomer(customer)
                .setAddress(selectedAddress)
                .setOutlet(Util.getSavedOutlet(this))
                .setPaymentOption(genericPaymentOption[current_position])
                .setPaymentMethodName(paymentmethod_name)
                .setPaymentMethodCode(paymentMethods.get(current_position).getCode())
                .setCart(CartUtils.getCartPayables(this))
                .setPayableAmount(totalPayable)
                .setCashOrderId(String.valueOf(trackOrderDetails.getId()))
                .setCurrencyReedemed(isCurrencyRedeemed())
                .setSourceId(genericPaymentOption[current_position].getSourceId())
                .setCouponCode(getCouponCode())
                .setOrderTime("")
                .setOutletServiceType(trackOrderDetails.getOrder_service_type())
                .setRemarks("")
                .setPreOrder(false)
                .setBrand("eatclub")
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(genericPaymentOption[current_position]))
                .build();
        // Stored before the fragment is added so that onActivityResult can rebuild the fragment if
        // the system destroys it.
        paymentViewModel.setPaymentRequest(paymentRequest);
        PaymentFragment frag = PaymentFragment.newInstance("card", paymentRequest);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(frag, "paymentFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds the request from the current tab's option, the order id and the amount from
     * setPayablePrice, then adds the PaymentFragment under the tag that onActivityResult looks
     * for.
     */
    private void startPayment(String optionCode) {

        relative_progress.setVisibility(View.VISIBLE);
        PaymentRequest paymentRequest = PaymentRequest.builder()
                .setContext(this)
                .setAuthToken(authToken)
                .setCustomer(customer)
                .setAddress(selectedAddress)
                .setOutlet(Util.getSavedOutlet(this))
                .setPaymentOption(genericPaymentOption[current_position])
                .setPaymentMethodName(paymentmethod_name)
                .setPaymentMethodCode(paymentMethods.get(current_position).getCode())
                .setCart(CartUtils.getCartPayables(this))
                .setPayableAmount(totalPayable)
                .setCashOrderId(String.valueOf(trackOrderDetails.getId()))
                .setCurrencyReedemed(isCurrencyRedeemed())
                .setSourceId(genericPaymentOption[current_position].getSourceId())
                .setCouponCode(getCouponCode())
                .setOrderTime("")
                .setOutletServiceType(trackOrderDetails.getOrder_service_type())
                .setRemarks("")
                .setPreOrder(false)
                .setBrand("eatclub")
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(genericPaymentOption[current_position]))
                .build();
        paymentViewModel.setPaymentRequest(paymentRequest);
        // Any code containing "UPI-" (case-sensitive), such as "UPI-com.example.pay", is routed as
        // "GENERIC_UPI_CODE"; all other codes pass through unchanged.
        PaymentFragment frag = PaymentFragment.newInstance(optionCode.contains("UPI-") ? "GENERIC_UPI_CODE" : optionCode,
                paymentRequest, paymentOptionList);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(frag, "paymentFragment");
        transaction.commitAllowingStateLoss();
    }

    public void getCoupon(String couponCode) {
    }

    public void removeCoupon() {
    }

    /**
     * Stores the transaction id, clears the cart and opens the confirmation screen, passing on
     * whether the order came from past orders.
     */
    private void orderSuccess(PaymentResponse paymentResponse) {

        for (Item item : trackOrderDetails.getItems()) {
            int quantity = item.getQuantity();

        }

        AppSettings.setValue(this, "PREF_ORDER_TRANSACTION_ID", paymentResponse.getTxnID());
        cartViewModel.clearCart();
        Navigator.postPaymentConfirmedActivity(this, true, isFromPastOrder);
        // The temporary card is cleared only when the payment name is "card".
        if (paymentResponse.getPaymentName().equalsIgnoreCase("card"))
            AppSettings.setValue(this, "PREF_TEMP_CARD", "");
    }

    /**
     * Reads the cart payables and logs the failure to Crashlytics; nothing in the visible flow is
     * reset.
     */
    private void orderFailure(PaymentResponse paymentResponse) {
        Cart cart = CartUtils.getCartPayables(this);

        if (cart != null) {
            for (Item item : cart.getItems()) {
                int quantity = item.getQuantity();
            }
        }

        // The status message has every "%20" replaced by a space before it is logged with the
        // payment name.
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: " + paymentResponse.getPaymentName() + " Checkout || " + paymentResponse.getStatus().getMessage().replaceAll("%20", " "));
    }

    /**
     * Starts the linked-wallets request, loads and filters the methods, sizes the per-tab arrays,
     * then either inflates the tabs at once or starts the wallet balance chain.
     */
    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        linear_cashback.setVisibility(View.GONE);
        relative_progress.setVisibility(View.VISIBLE);

        // This reply arrives later in onTaskComplete, so the chain started below may run before
        // linked_wallets is filled.
        com.galtatia.payment.ApiManager.getLinkedWallets(this);

        if (trackOrderDetails != null){
            paymentMethods = trackOrderDetails.getAllowed_payment_methods();

            // UPI options for apps that aren't installed are removed before the arrays below are
            // sized, so tab positions match the filtered list.
            hidePaymentOptionForUpiApps();
        }
        else {
            // If the field is null the extra is parsed again; a parse failure shows a toast and
            // leaves the screen.
            try {
                TrackOrder trackOrder = new Gson().fromJson(getIntent().getStringExtra("track_order_details"), TrackOrder.class);
                paymentMethods = trackOrder.getAllowed_payment_methods();
            }catch (Exception e){
                e.printStackTrace();
                Util.intentCreateToast(OrderPostPaymentActivity.this, toast, "Oops. Something went wrong!", Toast.LENGTH_LONG);
                onBackPressed();
            }
        }
        paymentOptionList = PaymentMethodUtils.getPaymentOptions(paymentMethods);
        // One slot per tab, all starting as null.
        genericPaymentOption = new PaymentOption[paymentMethods.size()];

        text_total_price.setText("");
        text_payable_price.setText("");

        group_price.setVisibility(View.GONE);
        group_payable_price.setVisibility(View.GONE);

        citrusClient = CitrusClient.getInstance(this);
        // With don't-keep-activities on, the wallet chain is skipped, because each LinkFragment
        // round trip could destroy this activity; the tabs are inflated directly.
        if (isFinishActivitiesOptionEnabled(this)){
            relative_progress.setVisibility(View.VISIBLE);
            args = new Bundle();
            args.putInt(CATEGORY_ID, 0);
            args.putString("track_order_details", getIntent().getStringExtra("track_order_details"));
            setInflateLayout();
        } else {
            getPaytmWalletBalance();
        }
    }


    /**
     * Runs before any view is bound, so customer, authToken and selectedAddress are ready for
     * defaultConfigurations and the request builders; views must be initialised before
     * defaultConfigurations uses them.
     */
    private void init() {
        customer = Util.getCustomer(this);
        authToken = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");
        selectedAddress = trackOrderDetails.getCustomer_address();
        initializeViews();
        defaultConfigurations();
        setEventForViews();
    }

    private void setData() {
        setPayablePrice(false);
    }

    /**
     * Sets the shown total and totalPayable from the order, creating the tabs fragment if none
     * exists yet.
     */
    private void setPayablePrice(boolean isTabSelection) {
        String totalAmount = null;

        // Both prices are shown only when a discount applies, actually changes the amount, and the
        // discounted amount equals the total due: 300 before discount and 250 payable and due
        // shows both, with 250 as the amount.
        if (trackOrderDetails.isDiscount_applied() && trackOrderDetails.getTotal_payable_without_discount() != trackOrderDetails.getTotal_payable()
                && trackOrderDetails.getTotal_payable() == trackOrderDetails.getTotal_due()) {

            group_payable_price.setVisibility(View.VISIBLE);
            text_payable_price.setText(getResources().getString(R.string.rupee) + trackOrderDetails.getTotal_payable_without_discount());
            text_total_price.setText(getResources().getString(R.string.rupee) + trackOrderDetails.getTotal_payable());
            totalAmount = String.valueOf(trackOrderDetails.getTotal_payable());

        } else {

            group_payable_price.setVisibility(View.GONE);
            // The tabs fragment is created here only when setInflateLayout hasn't made one, and
            // only if args exists.
            if (fragment == null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                fragment = new PostPaymentSlidingTabsFragment();

                if (args != null) {
                    fragment.setArguments(args);

                    transaction.replace(R.id.fragment_tabs, fragment);
                    transaction.commitAllowingStateLoss();
                } else {
                    Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_LONG);
                }
            }

            fragment.setCouponCode("");

            int totalDue = trackOrderDetails.getTotal_due();
            // With the cashback button selected, the allowed cashback comes off the total due: a
            // due of 250 and cashback of 30 gives "220"; otherwise the full due is used.
            totalAmount = String.valueOf(button_cashback.isSelected() ? (totalDue - trackOrderDetails.getAllowed_cashback()) : totalDue);
            text_total_price.setText(getResources().getString(R.string.rupee) + totalAmount);
        }

        if (totalAmount != null)
            totalPayable = totalAmount;
    }

    /**
     * Cash overrides the wallet choice: (false, true) shows pay_linked with pay_cash, and (false,
     * false) shows pay_unlinked with pay_securely.
     */
    private void setButtonText(boolean isWallet, boolean isCash) {

        if (isWallet) {
            text_pay.setText(getString(R.string.pay_linked));
        } else {
            text_pay.setText(getString(R.string.pay_unlinked));
        }

        if (isCash) {
            text_pay.setText(getString(R.string.pay_linked));
            text_type.setText(getString(R.string.pay_cash));
        } else {
            text_type.setText(getString(R.string.pay_securely));
        }

    }

    /**
     * Called by the tabs when the page changes; it must run before payment so that
     * current_position and paymentmethod_name match the visible tab.
     */
    public void onPageChanged(int current_position) {
        this.current_position = current_position;
        paymentmethod_name = paymentMethods.get(current_position).getName();
        // Choosing Cash turns off the cashback selection and the currency flag before the price is
        // recomputed.
        if (paymentmethod_name.equalsIgnoreCase("Cash")) {
            setButtonText(false, true);
            isBox8CurrencyActive = false;
            button_cashback.setSelected(false);
        } else {
            String paytm_balance = CommonUtils.getValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
            String mobi_balance = CommonUtils.getValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
            String amazon_balance = CommonUtils.getValue(this, "PREF_AMAZON_WALLET_BALANCE", "-999");
            String airtel_balance = CommonUtils.getValue(this, "PREF_AIRTEL_WALLET_BALANCE", "-999");

            // The array check guards against an empty method list; a tab with no chosen option
            // shows the linked text.
            if (genericPaymentOption.length > 0 && genericPaymentOption[current_position] != null &&
                    ((paytm_balance.equalsIgnoreCase("-999") && genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL101")) ||
                            (mobi_balance.equalsIgnoreCase("-999") && genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL104")) ||
                            (amazon_balance.equalsIgnoreCase("-999") && genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL106")) ||
                            (airtel_balance.equalsIgnoreCase("-999") && genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL107")))) {
                setButtonText(false, false);
            } else {
                setButtonText(true, false);
            }
        }
        // Recomputed on every page change because the cashback selection may just have changed.
        setPayablePrice(true);
    }

    /**
     * The pay row runs an email check, checks that methods exist, then applies per-method checks
     * before dontShowDialogAndValidateOrder.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.linear_pay_cash:


                // A logged-in customer without an email is sent to account details and doesn't pay
                // until an email is added.
                if (customer != null && Util.isUserLoggedIn(this) && (customer.getEmail() == null || customer.getEmail().isEmpty())) {
                    Navigator.accountDetailsActivityFromPayOnDelivery(this, true);
                    return;
                }

                // With no methods loaded there is nothing to pay with, so the screen closes.
                if (paymentMethods == null || paymentMethods.size() == 0) {
                    Util.intentCreateToast(OrderPostPaymentActivity.this, toast, getString(R.string.text_payment_option_loading_error), Toast.LENGTH_LONG);
                    onBackPressed();
                    return;
                }

                PaymentMethod paymentMethod = paymentMethods.get(current_position);
                switch (paymentMethod.getName().toLowerCase()) {
                    case "card":
                        // A card payment needs a card to exist and one to be selected, and each
                        // case shows its own toast.
                        if (!isCardPresent){
                            Util.intentCreateToast(OrderPostPaymentActivity.this, toast, "Please add Card!", Toast.LENGTH_SHORT);
                            return;
                        } else if (paymentMethodType == null){
                            Util.intentCreateToast(OrderPostPaymentActivity.this, toast, "Please select a Card!", Toast.LENGTH_SHORT);
                            return;
                        }else{
                            dontShowDialogAndValidateOrder();
                        }
                        break;
                    case "net banking":
                        if (genericPaymentOption[current_position] == null) {
                            Util.intentCreateToast(OrderPostPaymentActivity.this, toast, "Please select an option for payment", Toast.LENGTH_SHORT);
                            return;
                        }
                        // Net banking pays with the stored netbanking option, replacing whatever
                        // payment_option_generic held.
                        payment_option_generic = payment_option_netbanking;
                        dontShowDialogAndValidateOrder();
                        break;
                    default:
                        LogUtils.debug(TAG, new Gson().toJson(payment_option_generic));
                        // Method codes are matched exactly, ignoring case: a "wal" method needs
                        // payment_option_wallet, "upi" needs payment_option_upi, and so on.
                        if (payment_option_generic != null && paymentMethod.getCode().equalsIgnoreCase("wal")) {
                            if (payment_option_wallet == null) {
                                Util.intentCreateToast(OrderPostPaymentActivity.this, toast, "Please select an option for payment", Toast.LENGTH_SHORT);
                                return;
                            }
                        } else if (payment_option_generic != null && paymentMethod.getCode().equalsIgnoreCase("netbank")) {
                            if (payment_option_netbanking == null) {
                                Util.intentCreateToast(OrderPostPaymentActivity.this, toast, "Please select an option for payment", Toast.LENGTH_SHORT);
                                return;
                            }
                        } else if (payment_option_generic != null && paymentMethod.getCode().equalsIgnoreCase("upi")) {
                            if (payment_option_upi == null) {
                                Util.intentCreateToast(OrderPostPaymentActivity.this, toast, "Please select an option for payment", Toast.LENGTH_SHORT);
                                return;
                            }
                        } else if (payment_option_generic != null && paymentMethod.getCode().equalsIgnoreCase("payl")) {
                            if (payment_option_pay_later == null) {
                                Util.intentCreateToast(OrderPostPaymentActivity.this, toast, "Please select an option for payment", Toast.LENGTH_SHORT);
                                return;
                            }

                        }


                        // The final check lets the payment go ahead only if the option code
                        // contains a known type marker: "WAL104" passes through "wal", while
                        // "COD1" would be rejected.
                        if (payment_option_generic == null ||
                                (!payment_option_generic.getCode().toLowerCase().contains("wal") &&
                                        !payment_option_generic.getCode().toLowerCase().contains("netbank") &&
                                        !payment_option_generic.getCode().toLowerCase().contains("upi") &&
                                        !payment_option_generic.getCode().toLowerCase().contains("payl") &&
                                        !payment_option_generic.getCode().toLowerCase().contains("PAYPAL".toLowerCase()) &&
                                        !payment_option_generic.getCode().toLowerCase().contains("sodexo") &&
                                        !payment_option_generic.getCode().toLowerCase().contains("gpay"))) {
                            Util.intentCreateToast(OrderPostPaymentActivity.this, toast, "Please select an option for payment", Toast.LENGTH_SHORT);
                            return;
                        }

                        dontShowDialogAndValidateOrder();
                        break;
                }

                break;
        }
    }

    /**
     * With don't-keep-activities on, the customer is warned once per process before paying, since
     * leaving for a payment app could destroy this screen; otherwise payment validation runs at
     * once.
     */
    public void dontShowDialogAndValidateOrder() {
        if (isFinishActivitiesOptionEnabled(OrderPostPaymentActivity.this) && !isDialogShowed) {
            relative_progress.setVisibility(View.GONE);
            new AlertDialogBox.Builder()
                    .setTitle(getString(R.string.msg_dont_keep_activities_warning_title))
                    .setTextNegativeAction(getString(R.string.text_proceed))
                    .setTextPositiveAction(getString(R.string.text_system_settings))
                    .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                        @Override
                        public void onPositiveActionAlert() {
                            // Opening developer settings does not set isDialogShowed, so the
                            // warning appears again on the next tap if the setting is still on.
                            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 0);
                            FirebaseAnalyticsEvents.eventDontKeepActivities(firebaseAnalytics, true, true,
                                    genericPaymentOption[current_position].getCode(), customer != null ? customer.getId() : 0);
                        }

                        @Override
                        public void onNegativeActionAlert() {
                            // Setting the flag before validateOrder means later taps in this
                            // process skip the dialog.
                            isDialogShowed = true;
                            FirebaseAnalyticsEvents.eventDontKeepActivities(firebaseAnalytics, true, false,
                                    genericPaymentOption[current_position].getCode(), customer != null ? customer.getId() : 0);
                            validateOrder();
                        }
                    })
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .setNegativeActionButtonFont("Bold")
                    .buildDialog(this);
        } else {
            validateOrder();
        }
    }

    /**
     * Always builds a fresh tabs fragment, then sets the button text for the first tab, the prices
     * and the card flag.
     */
    private synchronized void setInflateLayout() {
        try {
            relative_progress.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            // Replacing the old fragment resets the tabs, which is why payment failures call this
            // to refresh wallet state.
            fragment = new PostPaymentSlidingTabsFragment();

            if (args != null) {
                fragment.setArguments(args);

                transaction.replace(R.id.fragment_tabs, fragment);
                transaction.commitAllowingStateLoss();
            } else {
                Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_LONG);
            }
            // The first tab is shown after inflation, so position 0 decides the first button text.
            paymentmethod_name = paymentMethods.get(0).getName();
            if (paymentmethod_name.equalsIgnoreCase("Cash")) {
                setButtonText(false, true);
            } else {
                String paytm_balance = CommonUtils.getValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
                String mobi_balance = CommonUtils.getValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
                String amazon_balance = CommonUtils.getValue(this, "PREF_AMAZON_WALLET_BALANCE", "-999");
                String airtel_balance = CommonUtils.getValue(this, "PREF_AIRTEL_WALLET_BALANCE", "-999");

                if (genericPaymentOption.length > 0 && genericPaymentOption[0] != null &&
                        ((paytm_balance.equalsIgnoreCase("-999") && genericPaymentOption[0].getCode().toLowerCase().equalsIgnoreCase("WAL101") ||
                                (mobi_balance.equalsIgnoreCase("-999") && genericPaymentOption[0].getCode().toLowerCase().equalsIgnoreCase("WAL104")) ||
                                (amazon_balance.equalsIgnoreCase("-999") && genericPaymentOption[0].getCode().toLowerCase().equalsIgnoreCase("WAL106")) ||
                                (airtel_balance.equalsIgnoreCase("-999") && genericPaymentOption[0].getCode().toLowerCase().equalsIgnoreCase("WAL107"))))) {
                    setButtonText(false, false);
                } else {
                    setButtonText(true, false);
                }

            }


            group_price.setVisibility(View.VISIBLE);
            // setData must come after the fragment is assigned, since setPayablePrice calls
            // setCouponCode on it.
            setData();
            setNewCardAdded();
        } catch (Exception ex) {
            ex.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.intentCreateToast(OrderPostPaymentActivity.this, toast, getString(R.string.text_payment_option_loading_error), Toast.LENGTH_LONG);
                }
            });
        }
    }

    /**
     * A card counts as present when saved wallet cards exist, a card is already selected, or
     * PREF_TEMP_CARD holds a card written by saveCardLocally or saveCardToPayTmPG.
     */
    public void setNewCardAdded() {
        List<PaymentMethodType> paymentMethodTypeList = PaymentMethodUtils.getWalletPaymentOptions(this);
        PaymentMethodType paymentMethodTypeTemp = new Gson().fromJson(AppSettings.getValue(this, "PREF_TEMP_CARD", ""), PaymentMethodType.class);
        if ((paymentMethodTypeList != null && paymentMethodTypeList.size() > 0) || paymentMethodType != null || paymentMethodTypeTemp != null) {
            LogUtils.verbose(TAG, " Card is Present");
            isCardPresent = true;
        } else {
            isCardPresent = false;
            LogUtils.verbose(TAG, " Card is not present");
        }
    }

    /**
     * The selected state of the cashback button stands for whether currency is redeemed, the same
     * state setPayablePrice uses to subtract cashback.
     */
    private boolean isCurrencyRedeemed() {
        return button_cashback.isSelected();
    }

    /**
     * Must run before anything reads toolbar, as initializeViews does right after this.
     */
    private void setUpToolBar(){
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }

    /**
     * getUpdatedPaymentMethods is called twice, and the list is replaced only when it returns
     * non-null.
     */
    @Override
    public void onFragmentLoaded() {
        if (fragment.getUpdatedPaymentMethods(paymentMethods) != null)
            this.paymentMethods = fragment.getUpdatedPaymentMethods(paymentMethods);
    }

    // Drops options of UPI apps ("<code>-<package>") that aren't installed, then empty methods
    private synchronized void hidePaymentOptionForUpiApps() {
        // Iterator.remove is used for both levels so that options and methods can be removed while
        // the list is being walked.
        Iterator<PaymentMethod> paymentMethodIterator = paymentMethods.iterator();
        while (paymentMethodIterator.hasNext()) {
            PaymentMethod method = paymentMethodIterator.next();

            Iterator<PaymentOption> tempPaymentOptionIterator = method.getPayment_options().iterator();
            while (tempPaymentOptionIterator.hasNext()) {
                PaymentOption option = tempPaymentOptionIterator.next();

                // For "UPI-com.example.pay" the package checked is "com.example.pay"; only the
                // second part is used, so "a-b-c" checks "b".
                if (option.getCode().contains("-")) {
                    String[] optionSplits = option.getCode().split("-");
                    if (optionSplits.length > 1) {
                        if (!Util.checkForPresentPackageName(this, optionSplits[1])) {
                            tempPaymentOptionIterator.remove();
                        }
                    }
                }
            }

            // A method left with no options is dropped, so no tab appears for it.
            if (method.getPayment_options().size() <= 0)
                paymentMethodIterator.remove();
        }
    }

    /**
     * Finds the interface named wlan0 and formats its hardware address as upper-case hex pairs
     * joined by colons.
     */
    public static String getMacAddr() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // An interface with no hardware address gives an empty string.
                    if (macBytes == null)
                        return "";

                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        res1.append(String.format("%02X:",b));
                    }

                    // Removes the trailing colon left by the format: bytes 0A and 1B give "0A:1B:"
                    // and then "0A:1B".
                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return  res1.toString();
                }
            }

        } catch (Exception ex) {
        }
        // Returned when no wlan0 interface exists or enumeration throws.
        return "02:00:00:00:00:00";

    }

    /**
     * Marks the end of the wallet chain: it builds the tab args from the raw extra, then runs
     * PAYL101 first if it is offered, otherwise inflates the tabs.
     */
    private void initPaymentServices() {
        relative_progress.setVisibility(View.VISIBLE);
        args = new Bundle();
        args.putInt(CATEGORY_ID, 0);
        args.putString("track_order_details", getIntent().getStringExtra("track_order_details"));
        if (isPaymentOptionAvailable("PAYL101")) {
            walletRequest("PAYL101");
        } else {
            setInflateLayout();
        }
    }

    /**
     * Every request sends "NA" as the coupon code.
     */
    private String getCouponCode(){
        return "NA";
    }

    /**
     * Case-insensitive search over the order's allowed methods; on the first match it also sets
     * payment_option_generic and currentPaymentMethod, which walletRequest and fetchBalance rely
     * on, and any exception gives false.
     */
    private boolean isPaymentOptionAvailable(String code) {
        try {
            for (PaymentMethod paymentMethod : trackOrderDetails.getAllowed_payment_methods()) {
                for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                    if (paymentOption.getCode().equalsIgnoreCase(code)) {
                        payment_option_generic = paymentOption;
                        currentPaymentMethod = paymentMethod;
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads the developer option that finishes activities on leave; from API 17 it lives in
     * Settings.Global, before that in Settings.System, and only the value 1 counts as on.
     */
    public static boolean isFinishActivitiesOptionEnabled(final Context context) {
        int value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            value = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        } else {
            value = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
        }
        return value == 1;
    }

    /**
     * Maps SDK scheme names to stored names; matching is case-sensitive except for RuPay, so
     * "mcrd" gives "MASTER_CARD", "RPAY" or "rupay" gives "RUPAY", and an unknown name gives an
     * empty string.
     */
    private String getCardSchemeName(String cardScheme) {

        String schemeName = "";
        if (cardScheme.equals("visa")) {
            schemeName = "VISA";
        } else if (cardScheme.equals("mcrd")) {
            schemeName = "MASTER_CARD";
        } else if (cardScheme.equals("mtro")) {
            schemeName = "MAESTRO";
        } else if (cardScheme.equals("DINERS")) {
            schemeName = "DINERS";
        } else if (cardScheme.equals("jcb")) {
            schemeName = "JCB";
        } else if (cardScheme.equals("amex")) {
            schemeName = "AMEX";
        } else if (cardScheme.equals("DISCOVER")) {
            schemeName = "DISCOVER";
        } else if (cardScheme.equalsIgnoreCase("RPAY") || cardScheme.equalsIgnoreCase("RUPAY")) {
            schemeName = "RUPAY";
        }

        return schemeName;

    }

    /**
     * Any request without a connection hides the loader and shows the no-internet view.
     */
    @Override
    public void noAvailableInternetConnection(String apiname, int taskcode) {
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
        LogUtils.verbose(TAG, apiname);
    }

    /**
     * The loader is hidden for every completed task before the task code is checked.
     */
    @Override
    public void onTaskComplete(OkHttpTask task, String result, int taskcode, String apiUrl) {

        relative_progress.setVisibility(View.GONE);

        switch (taskcode) {
            case com.galtatia.payment.ApiManager.ASYNC_GET_LINKED_WALLETS:
                try {
                    // Only a meta object that parses and reports no error lets the linked accounts
                    // be stored; a malformed reply is printed and ignored.
                    JSONObject jsonObject = new JSONObject(result);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        JSONArray jsonArray = jsonObject.getJSONArray("linked_accounts");
                        AppSettings.setValue(this, "PREF_LINKED_WALLETS", jsonArray.toString());
                        linked_wallets = PaymentMethodUtils.getLinkedWallets(new WeakReference<>(this));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 498:
                // Refresh the auth token off the main thread and retry the request
                new Thread(() -> {
                    Util.getRefreshAuthToken(this);
                    // The headers are read after the refresh call returns on the same thread, so
                    // the restarted task carries the refreshed token.
                    task.restartTask(Util.getHeaders(OrderPostPaymentActivity.this));
                }).start();
                break;
            default:
                break;

        }
    }

    /**
     * Only status code 200 counts as success; any other status inside a success callback is
     * treated as a failure, with a toast.
     */
    @Override
    public void onPaymentSuccess(PaymentResponse paymentResponse, String code) {
        relative_progress.setVisibility(View.GONE);
        LogUtils.debug(TAG, paymentResponse + "");
        if (paymentResponse.getStatus().getStatusCode() == 200) {
            orderSuccess(paymentResponse);
        } else {
            relative_progress.setVisibility(View.GONE);
            Util.intentCreateToast(OrderPostPaymentActivity.this, toast, paymentResponse.getStatus().getMessage(), Toast.LENGTH_LONG);
            orderFailure(paymentResponse);
        }
    }

    /**
     * KEEP_LOADER leaves the loader showing and skips everything else; the other statuses hide it,
     * may refresh the tabs, toast the message and log the failure.
     */
    @Override
    public void onPaymentFailure(PaymentResponse paymentResponse, String code) {

        if (paymentResponse.getStatus().getStatusCode() != StatusEnum.KEEP_LOADER.getCode()) {
            relative_progress.setVisibility(View.GONE);
            LogUtils.debug(TAG, paymentResponse + "");
            // CHANGED_MIND ends here without a toast or log, and refreshes the tabs only for
            // WAL106 once that wallet has a stored balance.
            if (paymentResponse.getStatus().getStatusCode() == StatusEnum.CHANGED_MIND.getCode()) {

                if (code.equalsIgnoreCase("WAL106")) {
                    String amazon_balance = CommonUtils.getValue(this, "PREF_AMAZON_WALLET_BALANCE", "-999");
                    if (!amazon_balance.equalsIgnoreCase("-999") && genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL106")) {
                        setInflateLayout();
                    }
                }


                return;
            }

            // When the button still reads "LINK & PAY" but a balance has since been stored for the
            // current wallet, the tabs are rebuilt so the wallet shows as linked.
            if (code.equalsIgnoreCase("WAL104")) {
                if (text_pay.getText().toString().equalsIgnoreCase("LINK & PAY")) {
                    String mobi_balance = CommonUtils.getValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
                    if (!mobi_balance.equalsIgnoreCase("-999") && genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL104")) {
                        setInflateLayout();
                    }
                }
            }

            if (code.equalsIgnoreCase("WAL107")) {
                if (text_pay.getText().toString().equalsIgnoreCase("LINK & PAY")) {
                    String airtel_balance = CommonUtils.getValue(this, "PREF_AIRTEL_WALLET_BALANCE", "-999");
                    if (!airtel_balance.equalsIgnoreCase("-999") && genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL107")) {
                        setInflateLayout();
                    }
                }
            }

            if (code.equalsIgnoreCase("WAL101")) {
                if (text_pay.getText().toString().equalsIgnoreCase("LINK & PAY")) {
                    String paytm_balance = CommonUtils.getValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
                    if (!paytm_balance.equalsIgnoreCase("-999") && genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL101")) {
                        setInflateLayout();
                    }
                }
            }

            Util.intentCreateToast(OrderPostPaymentActivity.this, toast, paymentResponse.getStatus().getMessage(), Toast.LENGTH_LONG);
            // A PayPal reply with the success status restarts the final setup, even though it
            // arrived through the failure callback.
            if (PaymentMethodUtils.getPaypalOptionCode().equals(code) && paymentResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
                initPaymentServices();
            }
            // Status code 1000 shows the msg_simpl_not_eligible_error dialog and enables the pay
            // row again.
            if (paymentResponse.getStatus().getStatusCode() == 1000) {
                runOnUiThread(() -> {
                    relative_progress.setVisibility(View.GONE);
                    linear_pay_cash.setEnabled(true);
                    new AlertDialogBox.Builder()
                            .setTitle(getString(R.string.msg_simpl_not_eligible_error))
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(this);
                });
            }
            // Every non-loader status ends in orderFailure, including those that rebuilt the tabs
            // above.
            orderFailure(paymentResponse);
        } else {
            relative_progress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by a tab that passes itself to setCurrentPaymentOptionGeneric, so that it can be
     * told which option is current once a wallet is linked.
     */
    public interface PaymentListener {
        void checkPaymentOption(PaymentOption paymentOption);
    }
}
