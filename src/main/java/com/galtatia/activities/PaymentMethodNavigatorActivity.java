package com.galtatia.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.payment.CardOption;
import com.fr.async.AsyncTask;
import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.galtatia.R;
import com.galtatia.adapters.PassPaymentRecyclerAdapter;
import com.galtatia.analytics.BranchAnalyticsEvents;
import com.galtatia.analytics.CleverTapAnalyticsEvents;
import com.galtatia.analytics.FabricAnalytics;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.analytics.SingularAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.eatclubMembership.EatClubMembershipFragment;
import com.galtatia.fragments.AddPaymentCardDialog;
import com.galtatia.fragments.payment.PaymentSlidingTabsFragment;
import com.galtatia.models.OutletServiceCharge;
import com.galtatia.models.ValidateOrder;
import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.Customization;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.getCart.Item;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.ordercheckout.GetOrder;
import com.galtatia.models.outlet.OutletTimings;
import com.galtatia.models.outletStructured.SCategory;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.outletStructured.SProduct;
import com.galtatia.models.outletStructured.SProductSize;
import com.galtatia.models.pass.Pass;
import com.galtatia.models.pass.UpgradedPass;
import com.galtatia.models.payment.GooglePay.AllowedPaymentMethods;
import com.galtatia.models.payment.GooglePay.GooglePayIntentModule;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.passviewpager.DiscreteScrollView;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.models.CardOptions;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.PaymentResponse;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallbackInterface;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.util.AddressUtil;
import com.galtatia.util.ApiManager;
import com.galtatia.util.CartUtils;
import com.galtatia.util.CollapseAnimation;
import com.galtatia.util.Constants;
import com.galtatia.util.ExpandAnimation;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Navigator;
import com.galtatia.util.OutletUtils;
import com.galtatia.util.PaymentApiManager;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class PaymentMethodNavigatorActivity extends Hilt_PaymentMethodNavigatorActivity implements View.OnClickListener,OkHttpTaskListener,
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, AddPaymentCardDialog.OnFragmentInteractionListener,
        Runnable, PaymentCallbackInterface {

    /**
     * Log tag built from the simple class name; the LogUtils calls in this activity pass it so
     * messages from this screen can be filtered together.
     */
    private static final String TAG = LogUtils.makeLogTag(PaymentMethodNavigatorActivity.class.getSimpleName());
    /**
     * Static cashback-redemption flag read by validateOrder (sent as currencyRedeem), by the
     * receipt tap and by the checkout analytics. Being static it outlives any single instance,
     * which is why initializeViews resets it to false; setPricePayable also forces it to false
     * whenever the applied coupon cannot be combined with currency.
     */
    public static boolean isBox8CurrencyActive = false;
    /**
     * Intent extra keys shared by CouponReceiver, which reads PAYMENT_CODE from the incoming
     * broadcast, and the outgoing ACTION_SELECT_BANK_OFFER broadcast, which carries both keys.
     */
    public static final String PAYMENT_CODE = "payment_code";
    public static final String PAYMENT_METHOD_NAME = "payment_method";
    public static final String returnUrlLoadMoney = "https://salty-plateau-1529.herokuapp.com/redirectUrlLoadCash.php";
    public static final int PHONE_PE_DEBIT_REQUEST_CODE = 2002;
    /**
     * Request code matched in onActivityResult; a RESULT_OK reply for it makes the tabs fragment
     * reset its view pager.
     */
    public static final int REQ_ALL_BANK_LIST = 101;
    /**
     * Static, so once the user presses Proceed on the finish-activities warning,
     * dontShowDialogAndValidateOrder skips that warning for every later payment in the same
     * process.
     */
    private static boolean isDialogShowed = false;
    /**
     * Static visibility flag, true from onStart to onStop; updateCartWithNewCart and the
     * coupon-validation branch of onTaskComplete check it so they do not build dialogs while the
     * screen is in the background.
     */
    private static boolean isActivityRunning = false;
    private final String phone_pe_callback_url = "";
    private final com.paytm.pgsdk.PaytmPGService paytmPGService = null;
    /**
     * Full-screen progress overlay. It is shown before each network or payment step and hidden
     * when the result is handled, so any new path that starts work must also reach a hide, or the
     * screen stays blocked.
     */
    RelativeLayout relative_progress;
    /**
     * Holds the last PaymentRequest built by startPayment or startCardPayment; onActivityResult
     * reads it to rebuild the payment fragment when none is attached any more.
     */
    private PaymentViewModel paymentViewModel;
    CartViewModel cartViewModel;

    public interface PaymentListener {
        void checkPaymentOption(PaymentOption paymentOption);
    }

    /**
     * Cashback amount counted as redeemed and sent to the checkout analytics; set when the
     * cashback toggle is turned on and set back to 0 when it is turned off or when the coupon
     * forbids currency.
     */
    private int virtualCurrencyValue = 0;

    /**
     * Written only by setNewCardAdded; while it is false the pay button refuses the card method
     * with a toast.
     */
    private boolean isCardPresent;
    private ArrayList<Integer> recommendation_list;

    private SOutlet outlet;
    /**
     * Parallel to paymentMethods and sized to it in defaultConfigurations: slot i holds the option
     * the user picked on tab i, or null until one is picked. Most payment paths index it with
     * current_position, so a null slot makes them ask the user to choose an option.
     */
    private PaymentOption[] genericPaymentOption;
    /**
     * Last option of each kind filed by the setCurrentPaymentOption* setters;
     * payment_option_generic is the most recent one of any kind, and the net banking path checks
     * payment_option_netbanking before paying.
     */
    private PaymentOption payment_option_cash,payment_option_pay_later,payment_option_wallet,payment_option_netbanking,payment_option_upi, payment_option_generic;
    /**
     * Displayed total after any cashback deduction, kept as text; validateOrder treats a whole
     * part of 0 as a free order and settles it as cash.
     */
    private String totalPayable;
    /**
     * Threshold used by setPreorderTime both as a count of quarter hours (minute / 15 is compared
     * with it) and as a number of hours added to a start time.
     */
    private final int timeToLeave = 2;
    private CitrusClient citrusClient;
    private final Boolean isPayPal = false;
    private final boolean showTutorial = false;

    private String amountText;
    private int bottom_sheet_height;
    private CoordinatorLayout coordinatorLayout;
    private Customer customer;
    private GooglePayIntentModule googlePayIntentModule;
    private int height;
    private String mccText;
    private String nameText;
    private PassPaymentRecyclerAdapter passPaymentRecyclerAdapter;
    /**
     * Kept by setCurrentPaymentOptionGeneric together with the option it was passed with.
     */
    private PaymentListener paymentListener;
    /**
     * Id of the option last chosen through a setter; the setters and setCardPaymentMethod update
     * it together with the tab's slot.
     */
    public int paymentOptionId;
    private String referenceUrlText;
    private RelativeLayout relative_header;
    private Animation scale;
    private TextView text_details;
    private TextView text_paypal;
    private TextView text_total;
    public Toast toast;
    private String transactionId;
    private String transactionIdText;
    private String transactionInfo;
    private String transactionNoteText;
    private String transactionReferenceIdText;
    private String vpaText;
    /**
     * Label of the method or option the user pays with, filled just before payment starts and sent
     * with the checkout analytics.
     */
    private String paymentOptionUsedForPayment = "";
    /**
     * Set when the user leaves through back or the pay button; onPause asks the home screen to
     * refresh only when neither was used.
     */
    private boolean isNavigationUsed = false;

    // Header
    public Address selectedAddress;
    private LinearLayout button_back;
    private TextView text_title;
    private LinearLayout button_receipt;
    private LinearLayout button_schedule;
    private Button button_schedule_icon;
    private Toolbar toolbar;

    /**
     * isDataSet only tells the first resume after creation apart from later ones for logging; the
     * screen-view analytics event is sent on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isDataSet) {
            LogUtils.debug(TAG, "OnResume : Already Created");
        } else {
            LogUtils.debug(TAG, "OnResume : Just Created");
            isDataSet = true;
        }
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.title_payment_method));
    }

    @Override
    protected void onStart() {
        super.onStart();
        isActivityRunning=true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityRunning=false;
    }

    /**
     * Leaving the screen without back or pay, for example by switching apps, flags the home screen
     * for a refresh through OutletUtils.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if(!isNavigationUsed){
            OutletUtils.setShouldRefreshHome(true);
        }
    }

    //Region :: Coupon and Cashback Details
    private LinearLayout linear_cashback;
    private TextView text_cashback_currency;
    private TextView text_cashback_amount;
    private TextView text_cashback_msg;
    private Button button_cashback;
    /**
     * False until the first onResume of this instance, then true for its lifetime.
     */
    private boolean isDataSet = false;
    private TextView text_total_price;
    private RelativeLayout relative_payment_methods;
    private LinearLayout linear_banner;
    private LinearLayout linear_pay_cash;
    private TextView text_pay;
    private RelativeLayout relative_pass_view;
    private Group group_payable_price;
    private TextView text_payable_price;
    private NoInternetView noInternetView;
    /**
     * True when the pre-order slot being picked falls on the same day as the outlet's opening; set
     * by setPreorderTime and onDateSet.
     */
    boolean preorderToday;
    String orderDate = "";
    String orderTime = "";
    /**
     * Bounds passed to the time picker as its minimum and maximum; defaultConfigurations starts
     * them at hours 11 and 23 and the pre-order methods narrow them.
     */
    Timepoint endTime, startTime;
    /**
     * The cashback button's selected state is the source of truth for whether currency is
     * redeemed; both payment request builders read it through this method.
     */
    private boolean isCurrencyRedeemed() {
        return button_cashback.isSelected();
    }
    /**
     * True once a pre-order slot is confirmed or restored from Constants.preorder_time; it adds
     * order_time to the validation query and the payment requests.
     */
    private boolean isPreOrder = false;
    private String couponCode;

    private boolean showPass = false;
    /**
     * Latest cart used for pricing, payment requests and analytics; replaced whenever a cart is
     * loaded from storage or returned by the server.
     */
    Cart cartToSetPayable;

    // Preorder Variables
    int hourOfDay;
    /**
     * Together with hourOfDay above, the earliest pre-order slot computed from the current time by
     * setPreorderTime.
     */
    int minute;
    private DiscreteScrollView itemPicker;
    private Group group_price;
    // Pre order - Start
    final static private String CATEGORY_ID = "categoryId";

    /**
     * Opening and closing instants of the last outlet timing parsed by setPreorderTime;
     * startDate's day of month decides whether onDateSet treats the chosen day as the opening day.
     */
    private Date startDate, endDate;
    Calendar startDateTime, endDateTime;
    Calendar now;
    /**
     * Day chosen in the date picker; a yearSelected of 0 means no day was chosen, and onTimeSet
     * then keeps today's date.
     */
    private int yearSelected = 0, monthSelected = 0, daySelected = 0;

    /**
     * Returns the pre-order instant in whole seconds since the epoch, or an empty string when no
     * pre-order is set. For example, a today of 1,700,000,123,456 ms gives "1700000123", since
     * integer division drops the milliseconds.
     */
    private String getOrderTime() {
        String order_time = "";
        if (isPreOrder) {
            order_time = today.getTimeInMillis() / 1000 + "";
        }
        return order_time;
    }

    /**
     * Chains two animations on the total price: scale waits 400 ms and, when it ends, the view is
     * switched to scale_dec, which has its own 100 ms offset. setFillAfter keeps each animation's
     * end state, and clearAnimation drops any earlier run first so repeated calls restart cleanly.
     */
    final void animate() {
        scale = AnimationUtils.loadAnimation(PaymentMethodNavigatorActivity.this, R.anim.scale_decrease);
        scale.setStartOffset(400);
        scale.setFillAfter(true);
        Animation scale_dec = AnimationUtils.loadAnimation(PaymentMethodNavigatorActivity.this, R.anim.scale_text_size);
        scale_dec.setStartOffset(100);
        scale_dec.setFillAfter(true);
        scale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                text_total_price.clearAnimation();
                text_total_price.setAnimation(scale_dec);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        text_total_price.clearAnimation();
        text_total_price.setAnimation(scale);
    }

    /**
     * Chooses one of four states for the cashback panel. With allowed cashback and a coupon that
     * excludes currency it shows an info-only panel and zeroes virtualCurrencyValue; with allowed
     * cashback otherwise it shows the toggle and the amount, e.g. 50 gives " Use " + rupee string
     * + "50 "; with no allowed cashback but a positive customer balance it explains the cart value
     * is not eligible; otherwise it hides the panel. The customer is parsed from the
     * PREF_USER_DATA JSON.
     */
    private void checkBox8Money() {
        Customer customer = new Gson().fromJson(AppSettings.getValue(this, "PREF_USER_DATA", ""), Customer.class);

        Cart cart = CartUtils.getCartPayables(PaymentMethodNavigatorActivity.this);

        if (cart != null && cart.getAllowed_cashback() > 0 ) {
            if(cart.isDiscount_applied() && !cart.isCurrency_applicable_with_coupon()){
                linear_cashback.setVisibility(View.VISIBLE);
                button_cashback.setVisibility(View.GONE);
                linear_cashback.setClickable(false);
                text_cashback_currency.setClickable(true);
                text_cashback_currency.setMovementMethod(LinkMovementMethod.getInstance());
                String text = getString(R.string.msg_box8_money_can_use);
                text_cashback_currency.setText(Html.fromHtml(text));
                text_cashback_msg.setText(" " + getString(R.string.msg_box8_money_not_applicable_for_cash));
                text_cashback_msg.setVisibility(View.VISIBLE);
                text_cashback_amount.setText("");
                virtualCurrencyValue=0;
            }else {
                linear_cashback.setVisibility(View.VISIBLE);
                button_cashback.setVisibility(View.VISIBLE);
                linear_cashback.setClickable(true);
                text_cashback_currency.setClickable(true);
                text_cashback_currency.setMovementMethod(LinkMovementMethod.getInstance());
                String text = getString(R.string.msg_box8_money_can_use);
                text_cashback_currency.setText(Html.fromHtml(text));
                String result = " Use " + getString(R.string.rupee) + cart.getAllowed_cashback() + " ";
                text_cashback_amount.setText(result);
                text_cashback_msg.setVisibility(View.GONE);
            }
        }else if (customer!=null && customer.getCurrency() != null && customer.getCurrency().getAmount()>0){
            linear_cashback.setVisibility(View.VISIBLE);
            button_cashback.setVisibility(View.GONE);
            linear_cashback.setClickable(false);
            text_cashback_currency.setClickable(true);
            text_cashback_currency.setMovementMethod(LinkMovementMethod.getInstance());

            String text = getString(R.string.msg_box8_money_can_use);
            text_cashback_currency.setText(Html.fromHtml(text));

            text_cashback_msg.setText(" " + getString(R.string.msg_box8_money_not_applicable_on_cart_value));
            text_cashback_msg.setVisibility(View.VISIBLE);
            text_cashback_amount.setText("");
        }else {
            linear_cashback.setVisibility(View.GONE);
        }


        // The terms listener is set on every call, replacing the previous one, so the link works
        // in each visible state.
        text_cashback_currency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.activityBox8MoneyTerms(view.getContext());
            }
        });
    }

    /**
     * Must run before the toolbar's child views are looked up in initializeViews, since those
     * lookups go through this toolbar.
     */
    private void setUpToolBar() {
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8.0f);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    /**
     * Payments client created in onCreate; launchTezPayment sends requests through it with request
     * code 31.
     */
    private com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient paymentsClient;
    private String authToken;
    private LinearLayout linear_bottom_sheet;
    private View view_space;

    /**
     * Renders a cart's totals. A null cart leaves nothing to pay and falls back to onBackPressed.
     * With a discount the original amount is shown beside the discounted one, and in both branches
     * a selected cashback toggle subtracts the allowed cashback. Example: 300 before discount, 250
     * payable and 40 cashback selected show 300 and 210, and totalPayable becomes "210". It then
     * refreshes the cashback panel and, with forward set, checks that the coupon suits the
     * selected method.
     */
    private void setPricePayable(Cart cart, boolean forward) {
        relative_progress.setVisibility(View.GONE);
        if (cart == null) {
            onBackPressed();
        } else {
            // Deselecting here makes the cashback deduction below skip itself whenever the coupon
            // cannot be combined with currency.
            if (cart.isDiscount_applied() && !cart.isCurrency_applicable_with_coupon()) {
                button_cashback.setSelected(false);
                isBox8CurrencyActive = false;
            }
            String price = null;
            if (cart.getTotal_payable_without_discount() != cart.getTotal_payable()) {
                group_payable_price.setVisibility(View.VISIBLE);
                text_payable_price.setText(getResources().getString(R.string.rupee) + cart.getTotal_payable_without_discount());
                text_total_price.setText(getResources().getString(R.string.rupee) + cart.getTotal_payable());
                price = String.valueOf(cart.getTotal_payable());
                int value = cart.getTotal_payable();

                //Reduced currency if user selected
                if (button_cashback.isSelected()) {
                    value -= cart.getAllowed_cashback();
                }
                price = value + "";
                text_total_price.setText(getResources().getString(R.string.rupee) + price);
                // Totals can differ while no discount is flagged; the coupon code in the tabs
                // fragment is then cleared.
                if (!cart.isDiscount_applied()) {
                    fragment.setCouponCode("");
                }
            } else {
                // Equal totals mean no discount, so the coupon field is cleared as well.
                group_payable_price.setVisibility(View.GONE);
                fragment.setCouponCode("");
                int value = cart.getTotal_payable();
                //Reduced currency if user selected this
                if (button_cashback.isSelected()) {
                    value -= cart.getAllowed_cashback();
                    // virtualCurrencyValue is written only in this branch; in the discounted
                    // branch it keeps whatever the cashback tap in onClick set.
                    virtualCurrencyValue = cart.getAllowed_cashback();
                }
                price = value + "";
                text_total_price.setText(getResources().getString(R.string.rupee) + price);
            }

            if (price != null) {
                totalPayable = price;
            }
            checkBox8Money();
            if (forward) {
                checkCouponForPaymentMethod(cart);
            }
        }
    }

    /**
     * Warns when the applied coupon does not allow the selected method. A cart without a discount
     * returns at once, and a null payment_methods list passes unless isBackButtonRemoveCoupon is
     * set. Cancel moves the pager back to the tab where the coupon was accepted (except in the
     * back-button case) and clears the flag; Remove calls removeCoupon, whose reply is handled in
     * onTaskComplete.
     */
    private void checkCouponForPaymentMethod(Cart cart) {

        if (!cart.isDiscount_applied()) {
            return;
        }

        ArrayList coupon_payment_methods = cart.getPayment_methods();

        LogUtils.verbose(TAG, " coupon pay options " + coupon_payment_methods);
        LogUtils.verbose(TAG, " selected payment " + paymentmethod_name);

        if ((coupon_payment_methods != null && !coupon_payment_methods.contains(paymentmethod_name)) || isBackButtonRemoveCoupon) {

            String info = "Coupon applied is not valid for " + paymentmethod_name + " Payment";
            if (isBackButtonRemoveCoupon) {
                info = "The applied coupon will be removed. Do you want to continue?";
            }
            new AlertDialogBox.Builder()
                    .setTitle(info)
                    .setTextPositiveAction(getString(R.string.msg_remove))
                    .setTextNegativeAction(getString(R.string.button_text_cancel))
                    .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                        @Override
                        public void onNegativeActionAlert() {
                            if (!isBackButtonRemoveCoupon) {
                                fragment.setViewPagerPosition(coupon_applied_position);
                            }
                            isBackButtonRemoveCoupon = false;
                        }

                        @Override
                        public void onPositiveActionAlert() {
                            removeCoupon();
                        }
                    })
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .setNegativeActionButtonFont("Bold")
                    .buildDialog(this);

        }
    }

    private void attachObservers() {
        cartViewModel.getCartItemsLiveData().observe(this, cartItems -> {
        });
    }

    /**
     * Loads the customer, auth token and address, then runs defaultConfigurations,
     * setEventForViews and setData in that order: defaultConfigurations creates the
     * genericPaymentOption array and the tabs fragment that the cart rendering touches. It runs
     * again after a pass is added to the cart, rebuilding the whole screen.
     */
    private void init() {
        customer = Util.getCustomer(this);
        authToken = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");

        String authToken_new = AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");
        if (!(authToken_new.equalsIgnoreCase(""))) {
            authToken = authToken_new;
        }
        selectedAddress= AddressUtil.getAddress();
        defaultConfigurations();
        setEventForViews();
        setData();
    }



    /**
     * A null cart makes setPayablePrice reload the stored cart in the background; forward is
     * false, so no coupon dialog appears on the first load.
     */
    private void setData() {
        setPayablePrice(null, false);
    }


    /**
     * Card type and CVV chosen in the card tab, stored by setCardPaymentMethod and read by
     * startCardPayment.
     */
    private PaymentMethodType paymentMethodType;
    private String cardCVV;
    /**
     * current_position is the index of the visible tab and indexes both paymentMethods and
     * genericPaymentOption; coupon_applied_position remembers the tab on which a coupon was
     * accepted so the pager can be sent back to it.
     */
    int current_position = 0, coupon_applied_position = 0;
    /**
     * Methods in tab order from PaymentMethodUtils; onPostCreate may replace the list with the
     * fragment's updated one.
     */
    private ArrayList<PaymentMethod> paymentMethods;
    /**
     * Name of the current tab's method, sent with coupon validation and compared with the coupon's
     * allowed methods.
     */
    public String paymentmethod_name;
    /**
     * Options of all methods in one list, handed to each PaymentFragment.
     */
    private List<PaymentOption> paymentOptionsList;

    /**
     * Shows the progress overlay, then either loads the stored cart through GetCartDetails (null
     * cart) or caches and renders the given cart at once; both routes end in setPricePayable,
     * which hides the overlay again.
     */
    final void setPayablePrice(Cart cart, boolean forward) {
        relative_progress.setVisibility(View.VISIBLE);
        if (cart == null) {
            new GetCartDetails().execute(forward);
        } else {
            LogUtils.debug(TAG, "PayMethodNavigator : " + new Gson().toJson(cart));
            this.cartToSetPayable = cart;
            setPricePayable(cart, forward);
        }
    }

    /**
     * Hides the keyboard left by the finished screen and handles the bank list result. It then
     * covers the case where no fragment tagged "paymentFragment" is attached while the view model
     * still holds a request, as after the activity was recreated during an external payment: a new
     * PaymentFragment is built and given this result. When the fragment is still attached, nothing
     * more happens here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideSoftInput(getCurrentFocus());
        if (requestCode == REQ_ALL_BANK_LIST) {
            if (resultCode == RESULT_OK) {
                fragment.onResetViewPager();
            }
        }
        if (getSupportFragmentManager().findFragmentByTag("paymentFragment") == null && paymentViewModel != null) {
            PaymentRequest paymentRequest = paymentViewModel.getPaymentRequestValue();
            if (paymentRequest != null) {
                relative_progress.setVisibility(View.VISIBLE);
                String paymentCode = paymentRequest.getPaymentOption().getCode();
                createPaymentFragmentInstance(paymentCode, paymentRequest, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Builds a headless PaymentFragment that carries an activity result. For NETBANK and card
     * methods the method code replaces the option code, so the fragment routes by method. A
     * missing Intent is replaced so the result code can always travel as the
     * DONT_KEEP_ACTIVITIES_RESULTCODE extra, and commitAllowingStateLoss avoids the
     * IllegalStateException a plain commit throws after state has been saved.
     */
    private void createPaymentFragmentInstance(String paymentCode, PaymentRequest paymentRequest,
                                               int requestCode, int resultCode, Intent data) {
        if(paymentRequest.getPaymentMethodCode().equalsIgnoreCase("NETBANK") ||
                paymentRequest.getPaymentMethodCode().equalsIgnoreCase("card")) {
            paymentCode = paymentRequest.getPaymentMethodCode();
        }
        if (data == null) {
            data = new Intent();
        }
        data.putExtra("DONT_KEEP_ACTIVITIES_RESULTCODE", resultCode);
        PaymentFragment paymentFragment = PaymentFragment.newInstance(paymentCode, paymentRequest, paymentOptionsList, data);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(paymentFragment, "paymentFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Asks the server for the status of an intent-based payment, using transactionId and the
     * transaction reference from the first allowed method of googlePayIntentModule; without that
     * module it only shows a toast.
     */
    private void gPayCheckStatusOnPaymentSuccess() {
        relative_progress.setVisibility(View.VISIBLE);
        if (googlePayIntentModule == null) {
            Util.intentCreateToast(this, toast, "Sorry, we could not be able to fetch payment status!!", Toast.LENGTH_LONG);
            return;
        }
        PaymentApiManager.googlePayCheckStatus(this, "intent", transactionId,
                ((AllowedPaymentMethods) googlePayIntentModule.getAllowedPaymentMethods().get(0)).getParameters().getTransactionReferenceId());
    }

    /**
     * Fonts are applied here because initializeViews has bound the views by now. When the tabs
     * fragment returns an updated method list, it replaces paymentMethods.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontUtils.setCustomFont(this, text_title, "Bold");
        FontUtils.setCustomFont(this, text_cashback_msg, "Regular");
        FontUtils.setCustomFont(this, text_cashback_amount, "Regular");
        FontUtils.setCustomFont(this, text_order_time, "Regular");
        FontUtils.setCustomFont(this, text_paypal, "Regular");

        if (fragment.getUpdatedPaymentMethods(paymentMethods) != null) {
            paymentMethods = fragment.getUpdatedPaymentMethods(paymentMethods);
        }
    }

    /**
     * Reads the developer option that finishes each activity as soon as the user leaves it. The
     * setting lives in Settings.Global from API 17 and in Settings.System before that; a missing
     * value counts as 0, and only 1 means enabled.
     */
    public static boolean isFinishActivitiesOptionEnabled(Context context) {
        int value;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            value = Settings.Global.getInt(
                    context.getContentResolver(),
                    Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
        } else {
            value = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.ALWAYS_FINISH_ACTIVITIES, 0);
        }
        return (value == 1);
    }

    public static synchronized String getParameterForPayTmWebsite() {
        return "ponchowap";
    }

    /**
     * Joins "BX8", the customer id and the current milliseconds; customer 42 at 1000 ms gives
     * "BX8421000".
     */
    private static String getTransactionId(Context context) {
        return "BX8" + Util.getCustomer(context).getId() + System.currentTimeMillis();
    }

    private void displayError(String message) {
        new AlertDialog.Builder(this).setTitle("Error Occurred").setMessage(message).show();
    }
    /**
     * Passes a JSON request to the payments client with request code 31 and disables the pay
     * button so the order cannot be submitted twice while the external flow is open. Any exception
     * re-enables the button, hides progress and shows an error dialog.
     */
    private void launchTezPayment(String paymentRequest) {
        try {
            LogUtils.debug(Util.LOG_TAG,paymentRequest);
            relative_progress.setVisibility(View.GONE);
            linear_pay_cash.setEnabled(false);
            paymentsClient.loadPaymentData(this, paymentRequest, 31);
        } catch (Exception e) {
            linear_pay_cash.setEnabled(true);
            relative_progress.setVisibility(View.GONE);
            e.printStackTrace();
            LogUtils.error(Util.LOG_TAG,"Unable to create Tez Payment request.",e);
            displayError("An error has occurred within the Tez SDK while creating the request. Please check the log for more details.");
        }
    }

    /**
     * Turns the server's consent text into styled dialog text. Literal backslash-n pairs become
     * newlines, then the text is split on '*', so the odd-numbered parts are those that sat
     * between asterisks. Example: "Pay *now* ok" splits into "Pay ", "now" and " ok", and only
     * "now" is bold. Agree continues with payUsingSelectedPaymentOption.
     */
    private void openDialogForConsent(String message) {
        String[] parts = message.replaceAll("\\\\n", "\n").split("\\*");
        SpannableStringBuilder consentText = new SpannableStringBuilder(parts[0]);
        if (parts.length > 1) {
            for (int i = 1; i < parts.length; i++) {
                consentText.append(parts[i]);
                // Text enclosed in asterisks is shown in bold
                if (i % 2 == 1) {
                    // The span covers only the part appended on this pass, from the builder's
                    // length minus that part's length up to the end.
                    consentText.setSpan(new StyleSpan(Typeface.BOLD), consentText.length() - parts[i].length(),
                            consentText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        new AlertDialogBox.Builder()
                .setMessage(consentText)
                .setTextPositiveAction("Agree")
                .setTextNegativeAction("Disagree")
                .setAlertDialogSingleActionListener(() -> payUsingSelectedPaymentOption())
                .buildDialog(this);
    }

    /**
     * Handles an order validation that failed because the server changed the cart. An empty
     * outlet_changes list only shows the message. Unavailable items or charge changes clear the
     * local cart, resync it from the returned cart on a worker thread, then on the UI thread
     * broadcast ACTION_ADDRESS_FILTER and show a dialog whose button closes this screen so the
     * cart can be reviewed. Any other change, or no change error at all, shows the server message
     * while the screen is visible.
     */
    private void updateCartWithNewCart(ValidateOrder validateOrder) {
        final GetCart getCart=new GetCart();
        // Wrapped so a response lacking a cart or meta still leaves a GetCart whose parts are
        // null, which the checks below test.
        try {
            getCart.setCart(validateOrder.getCart());
            getCart.setMeta(validateOrder.getMeta());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getCart.getCart() != null && getCart.getCart().getCart_change_error() != null) {
            if (getCart.getCart().getCart_change_error().getOutlet_changes() != null && getCart.getCart().getCart_change_error().getOutlet_changes().isEmpty()) {
                if(isActivityRunning)
                    new AlertDialogBox.Builder()
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitle(getCart.getMeta().getMessage())
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(PaymentMethodNavigatorActivity.this);
                return;

            }
            else if (getCart.getCart().getCart_change_error().getUnavailable_items() != null && getCart.getCart().getCart_change_error().getUnavailable_items().size() > 0) {
                // The local cart is cleared first so updateCartProductsFromApi rebuilds it from
                // the server's cart alone.
                cartViewModel.clearCart();
                final Cart cart = getCart.getCart();
                final Meta meta = getCart.getMeta();
                if (cart.getItems().size() > 0) {
                    relative_progress.setVisibility(View.VISIBLE);
                    // The resync runs off the main thread; the broadcast and dialog are posted
                    // back with runOnUiThread because they touch views.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            cartViewModel.updateCartProductsFromApi(cart);
                            PaymentMethodNavigatorActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent("ACTION_ADDRESS_FILTER");
                                    intent.putExtra("address", getString(R.string.msg_payment_method_navigator_activity));
                                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PaymentMethodNavigatorActivity.this).sendBroadcast(intent);
                                    relative_progress.setVisibility(View.GONE);
                                    String message=meta.getMessage();
                                    if(getCart.getCart().isDiscount_applied()){
                                        SpannableStringBuilder str = new SpannableStringBuilder(message + "\n\n" + PaymentMethodNavigatorActivity.this.getString(R.string.msg_review_your_cart_coupon_remove));
                                        Typeface myTypeface = Typeface.createFromAsset(PaymentMethodNavigatorActivity.this.getAssets(), FontUtils.getFontPath("Bolditalic"));

                                        StyleSpan italicSpan = new StyleSpan(myTypeface.getStyle());
                                        ForegroundColorSpan cyanForegroundSpan = new ForegroundColorSpan(Color.rgb(218, 57, 57));
                                        // The span starts one past the message, so it covers the
                                        // second newline and the appended notice. Example: "Hi" +
                                        // "\n\n" + notice starts the span at index 3, skipping
                                        // "Hi" and the first newline. The typeface supplies only
                                        // its style flag; StyleSpan does not apply the font file
                                        // itself.
                                        str.setSpan(italicSpan, message.length() + 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                        str.setSpan(cyanForegroundSpan, message.length() + 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                                        new AlertDialogBox.Builder()
                                                .setTextPositiveAction(PaymentMethodNavigatorActivity.this.getString(R.string.msg_review_your_cart_coupon_remove))
                                                .setTitle(str)
                                                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                                                    @Override
                                                    public void onPositiveActionAlert() {
                                                        PaymentMethodNavigatorActivity.this.finish();
                                                        PaymentMethodNavigatorActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                                    }
                                                })
                                                .setTitleTextFont("Regular")
                                                .setPositiveActionButtonFont("Bold")
                                                .buildDialog(PaymentMethodNavigatorActivity.this);
                                    }else{

                                        new AlertDialogBox.Builder()
                                                .setTextPositiveAction(PaymentMethodNavigatorActivity.this.getString(R.string.msg_review_your_cart))
                                                .setTitle(message)
                                                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                                                    @Override
                                                    public void onPositiveActionAlert() {
                                                        PaymentMethodNavigatorActivity.this.finish();
                                                        PaymentMethodNavigatorActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                                    }
                                                })
                                                .setTitleTextFont("Regular")
                                                .setPositiveActionButtonFont("Bold")
                                                .buildDialog(PaymentMethodNavigatorActivity.this);
                                    }
                                }
                            });
                        }
                    }).start();
                }

            }
            // Charge Change
            else if(getCart.getCart().getCart_change_error().getCharge_changes()!= null && !getCart.getCart().getCart_change_error().getCharge_changes().isEmpty()){
                // Same flow as for unavailable items, with a plain dialog that carries no coupon
                // notice.
                cartViewModel.clearCart();
                final Cart changedCart = getCart.getCart();
                String message=getCart.getMeta().getMessage();
                if(changedCart.getItems().size()>0)
                {
                    relative_progress.setVisibility(View.VISIBLE);
                    new Thread(() -> {
                        cartViewModel.updateCartProductsFromApi(changedCart);
                        PaymentMethodNavigatorActivity.this.runOnUiThread(() -> {
                            Intent intent = new Intent("ACTION_ADDRESS_FILTER");
                            intent.putExtra("address", getString(R.string.msg_payment_method_navigator_activity));
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PaymentMethodNavigatorActivity.this).sendBroadcast(intent);
                            relative_progress.setVisibility(View.GONE);

                            new AlertDialogBox.Builder()
                                    .setTextPositiveAction(PaymentMethodNavigatorActivity.this.getString(R.string.msg_review_your_cart_coupon_remove))
                                    .setTitle(message)
                                    .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                                        @Override
                                        public void onPositiveActionAlert() {
                                            PaymentMethodNavigatorActivity.this.finish();
                                            PaymentMethodNavigatorActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                        }
                                    })
                                    .setTitleTextFont("Regular")
                                    .setPositiveActionButtonFont("Bold")
                                    .buildDialog(PaymentMethodNavigatorActivity.this);
                        });
                    }).start();
                }
            }

            else{
                if(isActivityRunning) {
                    new AlertDialogBox.Builder()
                            .setTitle(getCart.getMeta().getMessage())
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(this);
                }
            }
        }else {
            if (isActivityRunning) {
                new AlertDialogBox.Builder()
                        .setTextPositiveAction(getString(R.string.ok_button))
                        .setTitle(validateOrder.getMeta().getMessage())
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .buildDialog(PaymentMethodNavigatorActivity.this);
            }
        }
    }

    /**
     * Starts payment for the current tab once the order is valid. "net banking" pays with the
     * NETBANK code, "card" goes to startCardPayment, and any other method pays with the option
     * chosen on the tab. With no option chosen, a dialog offers to open this app's store page,
     * falling back to a web address when no app handles the market scheme.
     */
    private void payUsingSelectedPaymentOption(){
        switch (paymentMethods.get(current_position).getName().toLowerCase()) {
            case "net banking":
            payment_option_generic = payment_option_netbanking;
            startPayment("NETBANK");
            break;
            case"card":
            startCardPayment();
            break;
            default:
            if (genericPaymentOption[current_position] != null) {
                startPayment(genericPaymentOption[current_position].getCode());
            } else {
                AlertDialogBox.Builder dialogBox = new AlertDialogBox.Builder()
                        .setTitle(getString(R.string.msg_get_new_update, payment_option_generic.getName()))
                        .setTextPositiveAction(getString(R.string.msg_update_now))
                        .setCancelable(Boolean.TRUE)
                        .setTextNegativeAction(getString(R.string.msg_skip))
                        .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                            @Override
                            public void onPositiveActionAlert() {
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
                        .setNegativeActionButtonFont("Bold");
                dialogBox.setCancelable(Boolean.FALSE);
                dialogBox.buildDialog(this);
            }
        }
    }

    /**
     * With the finish-activities option on, leaving for an external payment app destroys this
     * screen, so a warning is shown once per process. Proceed records the choice, logs the event
     * and validates the order; System settings opens the developer settings and logs, without
     * validating. With the option off, the order is validated directly.
     */
    public void dontShowDialogAndValidateOrder() {
        if(isFinishActivitiesOptionEnabled(PaymentMethodNavigatorActivity.this) && !isDialogShowed) {
            relative_progress.setVisibility(View.GONE);
            new AlertDialogBox.Builder()
                    .setTitle(getString(R.string.msg_dont_keep_activities_warning_title))
                    .setTextNegativeAction(getString(R.string.text_proceed))
                    .setTextPositiveAction(getString(R.string.text_system_settings))
                    .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                        @Override
                        public void onNegativeActionAlert() {
                            isDialogShowed = true;
                            FirebaseAnalyticsEvents.eventDontKeepActivities(firebaseAnalytics, true, false,genericPaymentOption[current_position].getCode(),customer != null ? customer.getId() : 0);
                            validateOrder();
                        }

                        @Override
                        public void onPositiveActionAlert() {
                            Intent developerOptions = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                            startActivityForResult(developerOptions, 0);
                            FirebaseAnalyticsEvents.eventDontKeepActivities(firebaseAnalytics, true, true, genericPaymentOption[current_position].getCode(),customer != null ? customer.getId() : 0);
                        }
                    })
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .setNegativeActionButtonFont("Bold")
                    .buildDialog(PaymentMethodNavigatorActivity.this);
        } else {
            validateOrder();
        }
    }

    /**
     * Both view models come from a ViewModelProvider scoped to this activity, so they survive
     * configuration changes.
     */
    private void workWithViewModel() {
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);
    }

    /**
     * Order matters here: the view models exist before any callback uses them, initializeViews
     * binds the views that showPass and init touch, and today starts at the current time until a
     * pre-order choice overwrites it. The coupon receiver registered here is released in
     * onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method_navigator);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        outlet = Util.getSavedOutlet(this);
        today = Calendar.getInstance();
        paymentsClient = com.google.android.apps.nbu.paisa.inapp.client.api.Wallet.getPaymentsClient();
        workWithViewModel();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(CouponReceiver,
                new IntentFilter("ACTION_NOTIFY_COUPON"));
        initializeViews();
        attachObservers();
        showPass();
        init();
    }

    /**
     * Shows the pass offer at most once per calendar day. The time the user last dismissed it
     * (PREF_PASS_SHOWN_IN_PAYMENT, in ms, default 0, the 1970 epoch) is compared with now by year,
     * month and day: dismissed yesterday shows it, dismissed today does not. Upgraded passes whose
     * product is absent from the outlet's product map are removed through the iterator, avoiding a
     * ConcurrentModificationException, and the rest go to the membership fragment;
     * Constants.UPGRADED_PASS is then set to null.
     */
    private void showPass(){
        long timetToShowPass = Long.parseLong(AppSettings.getValue(this, "PREF_PASS_SHOWN_IN_PAYMENT", "0"));

        Calendar nextPassDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        nextPassDate.setTimeInMillis(timetToShowPass);
        // checking if the passed time is previous date
        if(currentDate.get(Calendar.YEAR) > nextPassDate.get(Calendar.YEAR)){
            showPass = true;
        }else if (currentDate.get(Calendar.YEAR) == nextPassDate.get(Calendar.YEAR)){
            if (currentDate.get(Calendar.MONTH) > nextPassDate.get(Calendar.MONTH)){
                showPass = true;
            }else if(currentDate.get(Calendar.MONTH) == nextPassDate.get(Calendar.MONTH)){
                if (currentDate.get(Calendar.DAY_OF_MONTH) > nextPassDate.get(Calendar.DAY_OF_MONTH)){
                    showPass = true;
                }
            }
        }

        if(showPass){
            showPass = false;
            if(Constants.UPGRADED_PASS!=null && Constants.UPGRADED_PASS.size()>0) {
                if(outlet!=null && outlet.getProductMap()!=null){
                    ArrayList<SProduct> soutletProducts = new ArrayList<>();
                    for (Iterator<UpgradedPass> iterator = Constants.UPGRADED_PASS.iterator(); iterator.hasNext(); ) {
                        UpgradedPass upgradedPass = iterator.next();
                        if(outlet.getProductMap().get(upgradedPass.getProduct_id())==null){
                            iterator.remove();
                        }
                    }
                    if(Constants.UPGRADED_PASS!=null && Constants.UPGRADED_PASS.size()>0) {
                        for (UpgradedPass upgradedPass : Constants.UPGRADED_PASS) {
                            SProduct sProduct = (SProduct) outlet.getProductMap().get(upgradedPass.getProduct_id());
                            soutletProducts.add(sProduct);
                        }
                        relative_pass_view.setVisibility(View.VISIBLE);
                        EatClubMembershipFragment fragment = (EatClubMembershipFragment) getSupportFragmentManager().findFragmentById(R.id.eatclub_membership_fragment);
                        fragment.setSubscriptionItems(soutletProducts);
                    }
                }
                Constants.UPGRADED_PASS = null;
            }
        }
    }

    /**
     * Shows a long snackbar in the app's green over the coordinator layout.
     */
    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.app_green));
        snackbar.show();
    }

    /**
     * Asks the user to confirm a 30-minute delivery window ending at the picked time. Example:
     * 14:15 gives the end "02:15 PM" and a start of 13:45, "01:45 PM"; a minute under 30 borrows
     * an hour, wrapping hour 0 to 23. Minutes are padded only when 0, as the picker's 15-minute
     * interval keeps them at 0, 15, 30 or 45. Update stores the slot in today, in
     * Constants.preorder_time for later visits, and as display text.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        LogUtils.debug(TAG,"Selected time : " + today.get(Calendar.YEAR) + " " + hourOfDay + " " + minute);
        final String hour;
        String endTime_h = "";
        String endTime_m = "";
        if (hourOfDay >= 12) {
            endTime_h = (hourOfDay == 12 ? hourOfDay : (hourOfDay - 12 > 9 ? hourOfDay - 12  : (hourOfDay == 0 ? "00" : "0" + (hourOfDay - 12)))) + "";
            endTime_m = minute == 0 ? "00" : minute + "";
            hour = endTime_h + ":" + endTime_m + " PM";
        } else {
            endTime_h = hourOfDay > 9 ? hourOfDay + "" : (hourOfDay == 0 ? "00" : "0" + hourOfDay);
            endTime_m = minute == 0 ? "00" : minute + "";
            hour = endTime_h + ":" + endTime_m + " AM";
        }
        int startMinute = 0, startHour = 0;
        if (minute < 30) {
            startHour = hourOfDay - 1;
            if (startHour < 0) {
                startHour = 23;
            }
            startMinute = (minute + 30) % 60;
        } else {
            startMinute = minute - 30;
            startHour = hourOfDay;
        }
        String hour1;
        if (startHour >= 12) {
            String h = "";
            if (startHour != 12) {
                h = (startHour - 12) > 9 ? ((startHour - 12) + "") : ("0" + (startHour - 12));
            } else {
                h = startHour + "";
            }
            hour1 = h + ":" + ( startMinute != 0 ? (startMinute + "") : "00") + " PM";
        } else {
            hour1 = ((startHour > 9 ? startHour : "0" + startHour) + ":" + ( startMinute != 0 ? (startMinute + "") : "00") + " AM");
        }
        String temp = "";
        if(preorderToday) {
            temp = hour1 + " - " + hour + " ";
        } else {
            temp = hour1 + " - " + hour +  " ";
        }
        if (hourOfDay == 0 && minute < 16 ){
            temp = hour1 + " - " + hour +  " ";
        }
        String text = "Order will be delivered between \n";
        SpannableStringBuilder str1 = new SpannableStringBuilder(text);
        SpannableStringBuilder str2 = new SpannableStringBuilder(temp);
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), FontUtils.getFontPath("Bold"));
        Typeface myTypeface1 = Typeface.createFromAsset(getAssets(), FontUtils.getFontPath("Light"));

        StyleSpan boldItalicSpan = new StyleSpan(myTypeface.getStyle());
        StyleSpan boldItalicSpan1 = new StyleSpan(myTypeface1.getStyle());

        // Index 32 stops before the trailing newline of the 33-character heading; the span on the
        // window text likewise stops before its trailing space.
        str1.setSpan(boldItalicSpan1, 0, 32, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        str2.setSpan(boldItalicSpan, 0, str2.length() - 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        new AlertDialogBox.Builder()
                .setTitle(str1)
                .setMessage(str2)
                .setTextNegativeAction(getString(R.string.button_text_cancel))
                .setTextPositiveAction(getString(R.string.button_text_update))
                .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
                        button_schedule_icon.setBackgroundResource(R.drawable.ic_schedule_red);
                        // A day from the date picker wins; without one the slot is set on today's
                        // date.
                        if (yearSelected != 0) {
                            today.set(yearSelected, monthSelected, daySelected, hourOfDay, minute, second);
                        } else {
                            today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), hourOfDay, minute, second);
                        }
                        LogUtils.debug(TAG, today.getTimeInMillis() / 1000 + "");
                        isPreOrder = true;
                        orderDate = getDate(today);
                        Constants.preorder_time = today;
                        orderDate = getDate(today);
                        orderTime = (today.get(Calendar.HOUR) + ":" + (today.get(Calendar.MINUTE) > 0 ? today.get(Calendar.MINUTE) : "00") + " " + (today.get(Calendar.AM_PM) == 1 ? "PM" : "AM"));

                    }
                })
                .setTitleTextFont("Regular")
                .setMessageTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(PaymentMethodNavigatorActivity.this);
    }

    /**
     * When the picked day is not the opening day (compared by day of month), any time from
     * midnight is allowed. The choice is stored, then a time picker bounded by startTime and
     * endTime with 15-minute steps opens, or a toast reports no slots when the start lies after
     * the end. Its cancel button, labelled reset, clears the whole pre-order choice.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, final int monthOfYear, int dayOfMonth) {

        if (dayOfMonth != startDate.getDate()) {
            startTime = new Timepoint(0, 0);
            preorderToday = false;
        } else {
            preorderToday = true;
            // A closing hour of 0 or 1, or one before the start hour, is replaced by 23:59:59 so
            // the window runs to the end of the day.
            if ((endTime.getHour() != 1 && endTime.getHour() != 0) && endTime.getHour() >= startTime.getHour()) {
                endTime = new Timepoint(endTime.getHour(), endTime.getMinute());
            } else {
                endTime = new Timepoint(23, 59, 59);
            }
        }
        yearSelected = year;
        monthSelected = monthOfYear;
        daySelected = dayOfMonth;
        if (!(startTime.getHour() > endTime.getHour() || (startTime.getHour() == endTime.getHour() && startTime.getMinute() > endTime.getMinute()))) {
            TimePickerDialog tpd = TimePickerDialog.newInstance(PaymentMethodNavigatorActivity.this, startTime.getHour(), startTime.getMinute(), false);
            tpd.setAccentColor(getResources().getColor(R.color.button_add_normal));
            tpd.setCancelText(getString(R.string.button_reset));
            tpd.setCancelable(false);
            tpd.setTimeInterval(1, 15);
            tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    button_schedule_icon.setBackgroundResource(R.drawable.ic_schedule_grey);
                    yearSelected = 0;
                    monthSelected = 0;
                    daySelected = 0;
                    isPreOrder = false;
                    orderDate = "";
                }
            });
            tpd.setMinTime(startTime);
            tpd.setMaxTime(endTime);
            tpd.show(getSupportFragmentManager(), "");
        } else {
            Util.intentCreateToast(PaymentMethodNavigatorActivity.this, toast, "No slots Available.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Works out the pre-order bounds from the outlet's timings, then opens a date picker when
     * everyDayDelivery is still true and a time picker otherwise. The earliest slot is the next
     * quarter hour plus one hour: 10:20 gives 11:30, and 10:50 gives minute (45 + 15) % 60 = 0
     * with an extra hour, 12:00. Each timing overwrites the bounds, so the last one that parses
     * wins, and a timing that fails to parse or has a null field is skipped by the catch.
     */
    private void setPreorderTime() {
        boolean everyDayDelivery = true;
        now = Calendar.getInstance();
        hourOfDay = now.get(Calendar.HOUR_OF_DAY) + 1;
        minute = ((((now.get(Calendar.MINUTE) / 15) * 15) + 15) % 60);

        // A minute of 45 or more wraps the quarter to 0 above, so one more hour is added.
        if ((now.get(Calendar.MINUTE) / 15) == 3) {
            hourOfDay = hourOfDay + 1;
        }
        for (OutletTimings outletTimings : outlet.getOutlet_timings()) {

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            startDateTime = Calendar.getInstance();
            endDateTime = Calendar.getInstance();

            try {
                startDate = dateFormat.parse(outletTimings.getSob_time());
                endDate = dateFormat.parse(outletTimings.getCob_time());

                startDateTime.setTime(startDate);
                endDateTime.setTime(endDate);

                // today is moved to the opening time here; confirming a slot in onTimeSet
                // overwrites it later.
                today.setTime(dateFormat.parse(outletTimings.getSob_time()));

                // check whether the opening time falls on a different day
                Date preorder_options = dateFormat.parse(outletTimings.getSob_time());
                Calendar dateforWeek = Calendar.getInstance();
                dateforWeek.setTime(preorder_options);
                if (now.get(Calendar.DATE) != dateforWeek.get(Calendar.DATE)) {
                    everyDayDelivery = false;
                    startTime = new Timepoint(0, 0);
                    if (hourOfDay >= startTime.getHour()) {
                        startTime = new Timepoint(hourOfDay, minute);
                    }
                    preorderToday = true;
                } else {
                    if (startDateTime.get(Calendar.DATE) == endDateTime.get(Calendar.DATE)) {
                        // After 22:45 (an hour past 22, or 22 with minutes over 45) no same-day
                        // slot is offered, so the method stops with a toast.
                        if (now.get(Calendar.HOUR_OF_DAY) > 22 || (now.get(Calendar.HOUR_OF_DAY) >= 22 && now.get(Calendar.MINUTE) > 45)) {
                            Util.intentCreateToast(this, toast, "No slots available", Toast.LENGTH_SHORT);
                            return;
                        }
                        everyDayDelivery = false;
                        // An opening minute of 45 or more (45 / 15 = 3 > 2) starts two hours later
                        // on the hour, e.g. opening 10:50 gives 12:00; otherwise the start is one
                        // hour later at the same minute, e.g. 10:20 gives 11:20.
                        if (startDateTime.get(Calendar.MINUTE) / 15 > timeToLeave) {
                            startTime = new Timepoint(startDateTime.get(Calendar.HOUR_OF_DAY) + timeToLeave, 0);
                        } else {
                            startTime = new Timepoint(startDateTime.get(Calendar.HOUR_OF_DAY) + 1, startDateTime.get(Calendar.MINUTE));
                        }
                        // When the earliest slot from now is at or after that start and the outlet
                        // is open or inactive, the slot from now replaces it.
                        if (hourOfDay >= startTime.getHour()) {
                            if (outlet.isOpen() || !outlet.isActive()) {
                                startTime = new Timepoint(hourOfDay, minute);
                            }
                        }
                        preorderToday = true;
                    } else {
                        // Late at night, for hours that close on a later date, the start comes
                        // from the current time modulo 24: 23:50 gives (23 + 2) % 24 = 1 at :00,
                        // and the slot is marked as not on the opening day.
                        if (((now.get(Calendar.HOUR_OF_DAY) > 22) || (now.get(Calendar.HOUR_OF_DAY) >= 22 && now.get(Calendar.MINUTE) > 45))) {
                            if (now.get(Calendar.MINUTE) / 15 > timeToLeave) {
                                startTime = new Timepoint(((now.get(Calendar.HOUR_OF_DAY) + timeToLeave) % 24), 0);
                            } else {
                                startTime = new Timepoint(((now.get(Calendar.HOUR_OF_DAY) + 1) % 24), minute);
                            }
                            everyDayDelivery = false;
                            preorderToday = false;
                        } else {
                            // Otherwise everyDayDelivery stays true, so this branch ends in the
                            // date picker.
                            if (startDateTime.get(Calendar.MINUTE) / 15 > timeToLeave) {
                                startTime = new Timepoint(startDateTime.get(Calendar.HOUR_OF_DAY) + timeToLeave, 0);
                            } else {
                                startTime = new Timepoint(startDateTime.get(Calendar.HOUR_OF_DAY) + 1, startDateTime.get(Calendar.MINUTE));
                            }
                            if (hourOfDay >= startTime.getHour() && (outlet.isOpen() || !outlet.isActive())) {
                                startTime = new Timepoint(hourOfDay, minute);

                            }
                        }
                    }
                }
                // The time picker's upper bound is this timing's closing time.
                endTime = new Timepoint(endDateTime.get(Calendar.HOUR_OF_DAY), endDateTime.get(Calendar.MINUTE), 0);
            } catch (ParseException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        // Date picker bounded by the last timing's opening and closing instants; cancelling it
        // clears any pre-order choice.
        if (everyDayDelivery) {
            DatePickerDialog dpd = DatePickerDialog.newInstance(PaymentMethodNavigatorActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
            dpd.setMinDate(startDateTime);
            dpd.setMaxDate(endDateTime);
            dpd.setCancelText(getResources().getString(R.string.button_reset));
            dpd.setCancelable(false);
            dpd.setAccentColor(getResources().getColor(R.color.button_add_normal));
            dpd.show(getSupportFragmentManager(), "");
            dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    button_schedule_icon.setBackgroundResource(R.drawable.ic_schedule_grey);
                    yearSelected = 0;
                    monthSelected = 0;
                    daySelected = 0;
                    isPreOrder = false;
                    orderDate = "";
                }
            });
        } else {
            // The time picker opens only when the start is not after the end, comparing hours and
            // then minutes.
            if (!(startTime.getHour() > endTime.getHour() || (startTime.getHour() == endTime.getHour() && startTime.getMinute() > endTime.getMinute()))) {
                TimePickerDialog tpd = TimePickerDialog.newInstance(PaymentMethodNavigatorActivity.this, startTime.getHour(), startTime.getMinute(), false);
                tpd.setAccentColor(getResources().getColor(R.color.button_add_normal));
                tpd.setCancelText(getString(R.string.button_reset));
                tpd.setCancelable(false);
                tpd.setMinTime(startTime);
                tpd.setMaxTime(endTime);
                tpd.setTimeInterval(1, 15);
                tpd.show(getSupportFragmentManager(), "");
                tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        button_schedule_icon.setBackgroundResource(R.drawable.ic_schedule_grey);
                        yearSelected = 0;
                        monthSelected = 0;
                        daySelected = 0;
                        isPreOrder = false;
                        orderDate = "";
                    }
                });
            } else {
                Util.intentCreateToast(PaymentMethodNavigatorActivity.this, toast, "No slots Available.", Toast.LENGTH_SHORT);
            }
        }

    }


    private Calendar today;

    /**
     * Formats the 30-minute window ending at H1:M1 for the restored pre-order banner. The start
     * minute is |M1 - 30| and the hour steps back only when M1 is 0, wrapping 0 to 23. Example:
     * 14:00 gives "01 : 30 P.M. - 02 : 00 P.M.", 14:45 gives "02 : 15 P.M. - 02 : 45 P.M.", and
     * 0:00 gives "11 : 30 P.M. - 00 : 00 A.M.". Hours are 12-hour and zero-padded, with 12 kept as
     * 12.
     */
    private String getTimeSlot(int H1, int M1) {
        String timeSlot = "";
        int i = Math.abs(M1 - 30);
        int startHour = H1;
        if (M1 == 0) {
            if (H1 == 0) {
                startHour = 23;
            } else {
                startHour = H1 - 1;
            }
        }
        String time1 = (startHour >= 12 ? startHour == 12 ? startHour : startHour - 12 > 9 ? startHour - 12 : "0" + (startHour - 12) : startHour > 9 ? startHour : "0" + startHour) + " : " + (i > 9 ? i : "0" + i) + (startHour >= 12 ? " P.M." : " A.M.");

        String time2 = (H1 >= 12 ? H1 == 12 ? H1 : H1 - 12 > 9 ? H1 - 12 : "0" + (H1 - 12) : H1 > 9 ? H1 : "0" + H1) + " : " + (M1 > 9 ? M1 : "0" + M1) + (H1 < 12 ? " A.M." : " P.M.");

        timeSlot = timeSlot + time1;
        timeSlot = timeSlot + " - " + time2;

        return timeSlot;
    }

    /**
     * Formats a day as "D Month, YYYY, Weekday". Calendar.MONTH is zero-based and indexes the
     * month names directly, while DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the minus one.
     */
    private String getDate(Calendar today) {
        String today_string = "";
        String monthsstring[] = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        String daystring[] = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

        int date = today.get(Calendar.DAY_OF_MONTH);
        int month = today.get(Calendar.MONTH);
        int year = today.get(Calendar.YEAR);
        int day_of_week = today.get(Calendar.DAY_OF_WEEK);

        today_string = date + " " + monthsstring[month] + ", " + year + ", " + daystring[day_of_week - 1];
        return today_string;
    }

    private LinearLayout linear_order_time;
    private TextView text_order_time;

    /**
     * Id of the option on the current tab, or 0 when the array or the tab's slot is empty.
     */
    public int getPaymentOptionId() {
        return (genericPaymentOption == null || genericPaymentOption[current_position] == null) ? 0 : genericPaymentOption[current_position].getId();
    }

    /**
     * Returns the first option of the method with the given label, checking the current tab first
     * and otherwise scanning all methods in order. It returns null when nothing matches or when an
     * exception, such as a null option list, is caught.
     */
    private PaymentOption getPaymentOption(String label) {
        try {
            if (paymentMethods.get(current_position).getLabel().equalsIgnoreCase(label)) {
                Iterator<PaymentOption> iterator = paymentMethods.get(current_position).getPayment_options().iterator();
                if (iterator.hasNext()) {
                    return iterator.next();
                }
            } else {
                for (PaymentMethod paymentMethod : paymentMethods) {
                    if (paymentMethod.getLabel().equalsIgnoreCase(label)) {
                        Iterator<PaymentOption> iterator = paymentMethod.getPayment_options().iterator();
                        if (iterator.hasNext()) {
                            return iterator.next();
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
     * Compares the label, not the name, of the current tab's method, ignoring case.
     */
    private boolean isCurrentPositionPaymentMethod(String label) {
        return paymentMethods.get(current_position).getLabel().equalsIgnoreCase(label);
    }

    // Animation to expand and collapse the show more view...
    private int LAYOUT_HEIGHT = 0;
    /**
     * Shows the order-time strip and grows it from its current height to LAYOUT_HEIGHT, the
     * natural height measured once by the layout listener in initializeViews, over 500 ms at a
     * constant rate.
     */
    public void expand() {
        relative_header.invalidate();
        linear_order_time.setVisibility(View.VISIBLE);
        Animation mAnimation = new ExpandAnimation(linear_order_time, linear_order_time.getHeight(), LAYOUT_HEIGHT);
        mAnimation.setDuration(500);
        mAnimation.setInterpolator(new LinearInterpolator());
        linear_order_time.startAnimation(mAnimation);

    }

    /**
     * Shrinks the order-time strip from its current height to 0 over 500 ms at a constant rate.
     */
    public void collapse() {
        int finalHeight = linear_order_time.getHeight();
        Animation mAnimation = new CollapseAnimation(linear_order_time, finalHeight, 0);
        mAnimation.setDuration(500);
        mAnimation.setInterpolator(new LinearInterpolator());
        linear_order_time.startAnimation(mAnimation);
    }

    /**
     * Drives the order-time banner: message 1 expands it and schedules message 2 four seconds
     * later, which collapses it. The handler is created while the activity is constructed on the
     * main thread, so messages sent from worker threads, as in defaultConfigurations, are still
     * handled there.
     */
    private final Handler orderTimeAnimateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 1:
                    // call showMore view
                    expand();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            orderTimeAnimateHandler.sendEmptyMessageDelayed(2, 4000);
                        }
                    }).start();
                    break;

                case 2:
                    collapse();
                    orderTimeAnimateHandler.removeCallbacks(null);

                    break;
            }
        }
    };

    /**
     * Tabbed method picker created by initPaymentServices; each call there replaces the previous
     * instance in fragment_tabs, and this field then points at the new one.
     */
    PaymentSlidingTabsFragment fragment;
    private Bundle args;
    private final Handler mHandler = new Handler();
    /**
     * Screen name taken from Constants when the activity is constructed and passed with the
     * analytics events.
     */
    private final String previousScreen = Constants.PREVIOUS_SCREEN;

    /**
     * Loads the methods and their options, sizes genericPaymentOption to the method count so each
     * tab has a slot, and restores a pre-order kept in Constants.preorder_time, including the
     * banner and its animation one second later. It then resets the price views, hides the
     * cashback panel until a cart arrives, sets picker bounds of 11 and 23 hours, builds the tabs
     * fragment and checks for a stored card.
     */
    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        paymentMethods = PaymentMethodUtils.getPaymentMethods(this);
        paymentOptionsList = PaymentMethodUtils.getPaymentOptions(paymentMethods);

        // The "19" argument is passed as given; a null result becomes an empty list so later reads
        // need no null check.
        recommendation_list = Util.getRecommendedProducts(new WeakReference<>(this),String.valueOf(19));
        if(recommendation_list==null){
            recommendation_list=new ArrayList<>();
        }
        genericPaymentOption = new PaymentOption[paymentMethods.size()];
        Calendar preOrderTime = Constants.preorder_time;
        if (preOrderTime != null) {
            button_schedule_icon.setBackgroundResource(R.drawable.ic_schedule_red);
            isPreOrder = true;
            orderDate = getDate(preOrderTime);
            orderTime = preOrderTime.get(Calendar.HOUR) + ":" + (preOrderTime.get(Calendar.MINUTE) > 0 ? (preOrderTime.get(Calendar.MINUTE) + "") : "00") + " " + (preOrderTime.get(Calendar.AM_PM) == 1 ? "PM" : "AM");
            String deliverytime = getTimeSlot(preOrderTime.get(Calendar.HOUR_OF_DAY), preOrderTime.get(Calendar.MINUTE));
            text_order_time.setText("Order will be delivered between " + deliverytime);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    orderTimeAnimateHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }).start();
        }

        button_schedule.setVisibility(View.GONE);
        relative_progress.setVisibility(View.GONE);
        group_payable_price.setVisibility(View.GONE);

        // Setting outlet
        if(outlet==null) {
            // The outlet is read again off the main thread when onCreate found none; users of it
            // check for null again, as the pay button does.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    outlet = Util.getSavedOutlet(PaymentMethodNavigatorActivity.this);
                }
            }).start();
        }

        text_total_price.setText("");
        text_payable_price.setText("");
        linear_cashback.setVisibility(View.GONE);
        citrusClient = CitrusClient.getInstance(this);
        startTime = new Timepoint(11);
        endTime = new Timepoint(23);

        initPaymentServices();
        setNewCardAdded();
    }

    /**
     * A view without a window token is detached, so there is no keyboard to hide for it.
     */
    private void hideSoftInput(View view) {
        if (view != null  && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Creates a fresh tabs fragment with category 0, replacing any earlier one; onPaymentFailure
     * calls this to refresh the tabs after a wallet link. It sets the pay button to "PAY" and
     * "CASH" on a cash tab, otherwise to "LINK & PAY" when slot 0 holds code WAL101, WAL104,
     * WAL106 or WAL107 and that wallet's preference still reads "-999", else "PAY", with
     * "SECURELY" below.
     */
    private void initPaymentServices() {
        args = new Bundle();
        args.putInt(CATEGORY_ID, 0);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = new PaymentSlidingTabsFragment();
        fragment.setArguments(args);
        ft.replace(R.id.fragment_tabs, fragment);
        ft.commitAllowingStateLoss();

        paymentmethod_name = paymentMethods.get(current_position).getName();
        if (paymentmethod_name.equalsIgnoreCase("Cash")) {
            text_pay.setText("PAY");
            text_type.setText("CASH");
        } else {
            // Each preference reads "-999" when nothing has been stored for that wallet, and that
            // default is what marks the wallet as not linked here.
            String paytm_linking = CommonUtils.getValue(this,"PREF_USER_PAYTM_WALLET_LINKED","-999");
            String freecharge_linking = CommonUtils.getValue(this,"PREF_USER_FREECHARGE_WALLET_LINKED","-999");
            String amazon_wallet_linking = CommonUtils.getValue(this,"PREF_AMAZON_WALLET_BALANCE","-999");
            String airtel_wallet_linking = CommonUtils.getValue(this,"PREF_AIRTEL_WALLET_BALANCE","-999");

            if(genericPaymentOption.length>0 && genericPaymentOption[0]!=null && (((paytm_linking.equalsIgnoreCase("-999") &&
                    genericPaymentOption[0].getCode().toLowerCase().equalsIgnoreCase("WAL101"))
                    || (freecharge_linking.equalsIgnoreCase("-999") && genericPaymentOption[0].getCode().toLowerCase().equalsIgnoreCase("WAL104")) ||
                    amazon_wallet_linking.equalsIgnoreCase("-999")&& genericPaymentOption[0].getCode().toLowerCase().equalsIgnoreCase("WAL106")||
                    airtel_wallet_linking.equalsIgnoreCase("-999") && genericPaymentOption[0].getCode().toLowerCase().equalsIgnoreCase("WAL107")))){
                text_pay.setText("LINK & PAY");
            }else{
                text_pay.setText("PAY");
            }
            text_type.setText("SECURELY");

        }
        checkBox8Money();

    }

    /**
     * Disables the pay button, shows progress, and requests a server-built payment intent with the
     * address, the cashback choice, the pre-order time in seconds (empty if none), the current
     * option id (empty if none) and the service type.
     */
    private void initGooglePayIntent() {
        relative_progress.setVisibility(View.VISIBLE);
        linear_pay_cash.setEnabled(false);
        String paymentOptionId = "";
        if(genericPaymentOption != null && genericPaymentOption[current_position] != null) {
            paymentOptionId = genericPaymentOption[current_position].getId() + "";
        }
        PaymentApiManager.googlePayIntent(this, selectedAddress,
                button_cashback.isSelected(),
                (isPreOrder) ? ((today.getTimeInMillis() / 1000) + "") : "",
                paymentOptionId, "", selectedAddress.getOutletServiceCode());
    }

    /**
     * Sends a coupon validation for the current method and option, with the menu and outlet ids
     * read from preferences; the reply arrives in onTaskComplete under ASYNC_VALIDATE_COUPON_CODE.
     * The code is kept in couponCode first so that handler can report it in analytics.
     */
    private void validateCoupon(String couponCode) {
        this.couponCode = couponCode;
        relative_progress.setVisibility(View.VISIBLE);
        String outletId = AppSettings.getValue(this, "PREF_OUTLET_ID", "");
        String menuId = AppSettings.getValue(this, "PREF_MENU_ID", "");
        ArrayList<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("menu_id", "" + menuId);
        param.put("outlet_id", "" + outletId);
        param.put("payment_method_name", paymentmethod_name);
        if (genericPaymentOption[current_position] != null) {
            param.put("payment_option_id", "" + genericPaymentOption[current_position].getId());
        }
        param.put("coupon_channel_name", "App");
        param.put("code", couponCode);
        param.put("outlet_service_type", selectedAddress.getOutletServiceCode());
        // When the coordinates below are also present, their put of selectedAddress's id replaces
        // this value, since HashMap.put overwrites the key.
        if (AddressUtil.isCorporateAddress()) {
            param.put("address_id", "" + AddressUtil.getAddress().getId());
        }
        if (selectedAddress != null && selectedAddress.getLat() != null && selectedAddress.getLon() != null) {
            param.put("lat", "" + selectedAddress.getLat());
            param.put("lon", "" + selectedAddress.getLon());
            param.put("address_id", "" + selectedAddress.getId());
        }
        params.add(param);
        ApiManager.validateCoupon(this, params);
    }

    /**
     * A payable whose whole part is 0 skips validation and is settled as cash, e.g. "0.00" splits
     * to "0". Otherwise it posts a query such as
     * payment_method=Card&channel=app&currencyRedeem=false&address_id=7&payment_option_id=12,
     * using outlet_service_type when the address id is not positive and adding order_time for
     * pre-orders. The reply lands in onTaskComplete; any exception re-enables the pay button and
     * hides progress.
     */
    private void validateOrder() {
        try{
            if (totalPayable != null && Integer.parseInt(totalPayable.split("\\.")[0]) == 0) {
                startPayment("cash");
                return;
            }
        }catch(NumberFormatException ex){
            ex.printStackTrace();
        }
        PaymentMethod paymentMethod = paymentMethods.get(current_position);
        try {
            String payment_method_name = paymentMethod.getName();
            // Only names starting with "net" get their spaces encoded, e.g. "Net Banking" becomes
            // "Net%20Banking".
            if (payment_method_name.toLowerCase().startsWith("net")) {
                payment_method_name = payment_method_name.replaceAll(" ", "%20");
            }
            relative_progress.setVisibility(View.VISIBLE);
            PaymentApiManager.validateOrder(this, "payment_method=" + payment_method_name
                    + "&channel=app&currencyRedeem="+isBox8CurrencyActive+(selectedAddress.getId() > 0 ? "&address_id=" + selectedAddress.getId() : "&outlet_service_type=" + selectedAddress.getOutletServiceCode()) +
                    (isPreOrder ? "&order_time=" + (today.getTimeInMillis() / 1000) : "") +
                    ((genericPaymentOption[current_position].getId() > 0) ? "&payment_option_id=" + genericPaymentOption[current_position].getId() : ""));
            // Step 1 of the checkout analytics; step 2 is sent when the order is confirmed.
            pushOrderCheckoutDataFirebase(1, "Payment");
        } catch (Exception e) {
            e.printStackTrace();
            linear_pay_cash.setEnabled(true);
            relative_progress.setVisibility(View.GONE);
        }
    }



    /**
     * Sends checkout analytics on a worker thread: the total item quantity, order value, summed
     * service charges and one bundle per cart item. Any exception is caught and printed, so a
     * failure here never interrupts payment.
     */
    private void pushOrderCheckoutDataFirebase(final long step, final String stepName) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    Product products[] = new Product[cartToSetPayable.getItems().size()];
                    ArrayList<Bundle> productBundles = new ArrayList<>();
                    boolean isCash = (paymentMethods.get(current_position).getName().equals("cash"));
                    double serviceCharges = 0;
                    for (OutletServiceCharge outletServiceCharge: cartToSetPayable.getOutlet_service_charges()){
                        serviceCharges += outletServiceCharge.getAmount();
                    }
                    Iterator<Item> iterator = cartToSetPayable.getItems().iterator();
                    int itemQuantity = 0;
                    Bundle bundle;
                    while (iterator.hasNext()) {
                        Item item = iterator.next();
                        SProductSize productSize = (SProductSize) outlet.getProductSizeMap().get(item.getPricable_id());

                        // When cost divided by quantity equals the unit price, the item price is
                        // rebuilt as unit price plus each customization's cost: cost 300, quantity
                        // 2, unit 150 and one customization of 20 give 170. Otherwise the line's
                        // total cost is kept.
                        int actualItemCost = (int) item.getCost();
                        if(actualItemCost/item.getQuantity()==item.getItem_cost()){
                            actualItemCost=item.getItem_cost();
                            if(item.getCustomizations()!=null && item.getCustomizations().size()>0){
                                for(Customization customization: item.getCustomizations()){
                                    actualItemCost+=((int)customization.getItem_cost());
                                }
                            }
                        }
                        bundle = new Bundle();
                        bundle.putString("item_name",
                                item.getName());
                        bundle.putLong("achievement_id",
                                item.getPricable_id());
                        bundle.putString("item_id",
                                String.valueOf(item.getPricable_id()));
                        bundle.putDouble("price",
                                actualItemCost);
                        bundle.putString("item_brand",getString(R.string.app_name) + " | " + item.getBrand_name());

                        productBundles.add(bundle);

                        itemQuantity += item.getQuantity();

                    }
                    double orderValue = cartToSetPayable.getTotal_payable();

                    // Firebase Logging
                    FirebaseAnalyticsEvents.eventCheckout(firebaseAnalytics,itemQuantity,orderValue,
                            paymentOptionUsedForPayment,serviceCharges,
                            isBox8CurrencyActive,
                            virtualCurrencyValue,productBundles,isCash,couponCode,step,stepName,"");

                    FabricAnalytics.eventCheckout(totalPayable,0);
                    // Branch Logging
                    BranchAnalyticsEvents branchAnalyticsEvents = new BranchAnalyticsEvents();
                    branchAnalyticsEvents.eventCheckout(PaymentMethodNavigatorActivity.this,itemQuantity,orderValue,
                            paymentOptionUsedForPayment,serviceCharges,isBox8CurrencyActive,
                            virtualCurrencyValue,
                            productBundles, isCash,couponCode,step,stepName);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    //Broadcaster
    private final BroadcastReceiver CouponReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {

                int pos = 0;

                boolean isSelectBank = intent.getBooleanExtra("is_bank", false);
                final String couponCode = intent.getStringExtra("coupon_code");
                boolean handleCoupon = intent.getBooleanExtra("handle_coupon", false);
                if(couponCode!=null) {
                    String couponMessage= intent.getStringExtra("coupon_message");
                    if(handleCoupon && couponMessage!=null && !couponMessage.isEmpty()) {

                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            if (!isFinishing()) {
                                new AlertDialogBox.Builder()
                                        .setTitle(couponMessage)
                                        .setTextPositiveAction(getString(R.string.ok_button))
                                        .setAlertDialogSingleActionListener(() -> {
                                            fragment.handleCouponFields(true, couponCode);
                                            animate();
                                            PaymentMethodNavigatorActivity.this.couponCode = couponCode;
                                            cartToSetPayable = CartUtils.getCartPayables(PaymentMethodNavigatorActivity.this);
                                            // Setting payable price
                                            setPayablePrice(cartToSetPayable, false);
                                            // A coupon that brings the total to 0 switches the
                                            // tabs to the cash option, matching the free-order
                                            // path in validateOrder.
                                            if (cartToSetPayable.getTotal_payable() == 0) {

                                                if (fragment != null) {
                                                    fragment.setCashPaymentOption();
                                                }
                                            }
                                            coupon_applied_position = current_position;

                                        })
                                        .setTitleTextFont("Regular")
                                        .setPositiveActionButtonFont("Bold")
                                        .buildDialog(PaymentMethodNavigatorActivity.this);
                            }else{
                                handler.sendEmptyMessageDelayed(0,500);
                            }
                        }, 500);
                    }else {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            if (!isFinishing()) {
                                fragment.handleCouponFields(handleCoupon,couponCode);
                                PaymentMethodNavigatorActivity.this.couponCode = couponCode;
                            }else{
                                handler.sendEmptyMessageDelayed(0,500);
                            }
                        }, 500);
                    }
                }

                if(isSelectBank) {
                    String selected_bank_code = intent.getStringExtra(PAYMENT_CODE);
                    // pos counts outer methods because the pager has one page per method; break
                    // leaves only the inner loop.
                    for (PaymentMethod paymentMethod : paymentMethods) {
                        for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                            if(paymentOption.getCode().equalsIgnoreCase(selected_bank_code)) {
                                fragment.setViewPagerPosition(pos);
                                current_position = pos;
                                Intent allBankItentIntent = new Intent("ACTION_SELECT_BANK_OFFER");
                                allBankItentIntent.putExtra(PAYMENT_METHOD_NAME, paymentMethod.getName());
                                allBankItentIntent.putExtra(PAYMENT_CODE, paymentOption.getCode());
                                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PaymentMethodNavigatorActivity.this).sendBroadcast(allBankItentIntent);
                                break;
                            }
                        }
                        pos = pos + 1;
                    }

                }
            }
        }
    };



    /**
     * Shows the payment tooltip only once: the preference is set to "false" before showing, so
     * later visits hide the anchor view instead. The tooltip appears after one second, at most
     * two-thirds of the window wide, with an arrow, and closes on a touch inside it or after 4000
     * ms.
     */
    private void setShowTutorial() {
        if (AppSettings.getValue(this, "PREF_SHOW_PAYMENT_TUTORIAL", "true").equals("true")) {
            AppSettings.setValue(this, "PREF_SHOW_PAYMENT_TUTORIAL", "false");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    int width=Constants.SCREEN_WIDTH_OF_WINDOW*2/3;
                    it.sephiroth.android.library.tooltip.Tooltip.Builder tooltipBuilder = new it.sephiroth.android.library.tooltip.Tooltip.Builder();
                    tooltipBuilder.withStyleId(R.style.TooltipTutorial);
                    tooltipBuilder.anchor(view_space, it.sephiroth.android.library.tooltip.Tooltip.Gravity.RIGHT);
                    it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy closePolicy = new it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy();
                    closePolicy.insidePolicy(true, false);
                    tooltipBuilder.closePolicy(closePolicy, 4000);
                    tooltipBuilder.text(getString(R.string.tooltip_msg_payment));
                    tooltipBuilder.withArrow(true);
                    tooltipBuilder.maxWidth(width);
                    tooltipBuilder.build();
                    it.sephiroth.android.library.tooltip.Tooltip.make(PaymentMethodNavigatorActivity.this, tooltipBuilder).show();
                }
            }, 1000);
        } else {
            view_space.setVisibility(View.GONE);
        }
    }

    /**
     * Clears PREF_SELECT_BANK_LIST and unregisters the coupon receiver registered in onCreate, so
     * it is not called after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppSettings.setValue(PaymentMethodNavigatorActivity.this, "PREF_SELECT_BANK_LIST", "");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(CouponReceiver);
    }

    /**
     * Returns "NA" unless the stored cart is flagged is_ola_offer, in which case the coupon code
     * kept in couponCode is sent.
     */
    private String getCouponCode()
    {
        String coupon_code = "NA";
        if (CartUtils.getCartPayables(this) != null && CartUtils.getCartPayables(this).is_ola_offer()) {
            coupon_code = couponCode;
        }
        return coupon_code;
    }

    /**
     * Builds a card PaymentRequest with the card type and CVV stored by setCardPaymentMethod, the
     * cart, payable amount, cashback choice, coupon and pre-order time. The request goes into the
     * view model before the fragment is added, so onActivityResult can rebuild the fragment from
     * it; the tag "paymentFragment" is the one onActivityResult looks for.
     */
    private void startCardPayment(){

        relative_progress.setVisibility(View.VISIBLE);
        PaymentRequest paymentRequest = CardOptions.cardBuilder().
                setCVV(cardCVV).
                setPaymentMethodType(paymentMethodType)
                .setContext(this).
                setAuthToken(authToken).
                setCustomer(customer).setAddress(selectedAddress).
                setOutlet(outlet).setPaymentOption(genericPaymentOption[current_position]).
                setPaymentMethodName(paymentmethod_name).
                setPaymentMethodCode(paymentMethods.get(current_position).getCode()).
                setCart(cartToSetPayable).setPayableAmount(totalPayable).
                setCashOrderId(""). // Only for cash not required
                setCurrencyReedemed(isCurrencyRedeemed()).
                setSourceId("").
                setCouponCode(getCouponCode()).setOrderTime(getOrderTime()).setOutletServiceType(selectedAddress.getOutletServiceCode()).setRemarks("").setPreOrder(isPreOrder).setBrand("eatclub")
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(genericPaymentOption[current_position]))
                .build();

        paymentViewModel.setPaymentRequest(paymentRequest);
        PaymentFragment paymentFragment = PaymentFragment.newInstance("card", paymentRequest);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(paymentFragment, "paymentFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds the same request as the card path for any option code, adding the option's source id,
     * so the current tab's option must be set. Codes containing "UPI-" are handed to the fragment
     * as GENERIC_UPI_CODE, so all UPI options share one handler.
     */
    private void startPayment(String paymentCode) {
        relative_progress.setVisibility(View.VISIBLE);
        // Create payment request
        PaymentRequest paymentRequest = PaymentRequest.builder().setContext(this).setAuthToken(authToken).
                setCustomer(customer).setAddress(selectedAddress).setOutlet(outlet).setPaymentOption(genericPaymentOption[current_position]).
                setPaymentMethodName(paymentmethod_name).setPaymentMethodCode(paymentMethods.get(current_position).getCode()).
                setCart(cartToSetPayable).setPayableAmount(totalPayable).
                setCashOrderId("").
                setCurrencyReedemed(isCurrencyRedeemed()).setSourceId(genericPaymentOption[current_position].getSourceId())
                .setCouponCode(getCouponCode())
                .setOrderTime(getOrderTime())
                .setOutletServiceType(selectedAddress.getOutletServiceCode())
                .setRemarks("").setPreOrder(isPreOrder)
                .setBrand("eatclub")
                .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(genericPaymentOption[current_position]))
                .build();
        // Stored before the fragment is added so onActivityResult can rebuild the fragment from
        // it.
        paymentViewModel.setPaymentRequest(paymentRequest);

        if (paymentCode.contains("UPI-")) {
            paymentCode = "GENERIC_UPI_CODE";
        }
        PaymentFragment paymentFragment = PaymentFragment.newInstance(paymentCode, paymentRequest, paymentOptionsList);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(paymentFragment, "paymentFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The result is handled on the UI thread through runOnUiThread, as it touches views. A success
     * code confirms the order, KEEP_LOADER leaves the overlay up while the flow continues, and any
     * other code hides it, shows the message and logs a failure.
     */
    @Override
    public void onPaymentSuccess(PaymentResponse paymentResponse, String paymentCode) {
        runOnUiThread(() -> {
            LogUtils.debug(TAG, String.valueOf(paymentResponse));
            if (paymentResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
                orderConfirmation(paymentResponse);
            } else if(paymentResponse.getStatus().getStatusCode() == StatusEnum.KEEP_LOADER.getCode()) {
                // Nothing to be done
            } else {
                relative_progress.setVisibility(View.GONE);
                Util.intentCreateToast(PaymentMethodNavigatorActivity.this, toast,
                        paymentResponse.getStatus().getMessage(), Toast.LENGTH_LONG);
                orderFailure(paymentResponse);
            }
        });
    }

    /**
     * KEEP_LOADER keeps the overlay. CHANGED_MIND shows nothing and returns, rebuilding the tabs
     * only when WAL106 is now linked. For WAL104, WAL107 and WAL101, a button still reading "LINK
     * & PAY" while that wallet's preference no longer reads "-999" means the wallet became linked
     * after the label was set, so initPaymentServices rebuilds the tabs and label. Paths that do
     * not return show the status message and log a failure.
     */
    @Override
    public void onPaymentFailure(PaymentResponse paymentResponse, String paymentCode) {
        runOnUiThread(() -> {
            if (paymentResponse.getStatus().getStatusCode() == StatusEnum.KEEP_LOADER.getCode()) {
                relative_progress.setVisibility(View.VISIBLE);
            } else {
                relative_progress.setVisibility(View.GONE);
                LogUtils.debug(TAG, "" + paymentResponse);
                if(paymentResponse.getStatus().getStatusCode() == StatusEnum.CHANGED_MIND.getCode()) {
                    if (paymentCode.equalsIgnoreCase("WAL106") &&
                            !(CommonUtils.getValue(this, "PREF_AMAZON_WALLET_BALANCE", "-999").
                                    equalsIgnoreCase("-999")) && genericPaymentOption[current_position].getCode().toLowerCase().
                            equalsIgnoreCase("WAL106")) {
                        initPaymentServices();
                    }
                    return;
                }
                if (paymentCode.equalsIgnoreCase("WAL104") &&
                        text_pay.getText().
                                toString().equalsIgnoreCase("LINK & PAY") &&
                        (!(CommonUtils.getValue(this, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999").
                                equalsIgnoreCase("-999")) && genericPaymentOption[current_position].getCode().toLowerCase().
                                equalsIgnoreCase("WAL104"))) {
                    initPaymentServices();
                }
                if (paymentCode.equalsIgnoreCase("WAL107") &&
                        text_pay.getText().toString().equalsIgnoreCase("LINK & PAY")
                        && !(CommonUtils.getValue(this, "PREF_AIRTEL_WALLET_BALANCE", "-999").
                        equalsIgnoreCase("-999")) && genericPaymentOption[current_position].getCode().toLowerCase().
                        equalsIgnoreCase("WAL107")) {
                    initPaymentServices();
                }
                if (paymentCode.equalsIgnoreCase("WAL101") &&
                        text_pay.getText().toString().equalsIgnoreCase("LINK & PAY") &&
                        !(CommonUtils.getValue(this, "PREF_USER_PAYTM_WALLET_LINKED", "-999").
                                equalsIgnoreCase("-999")) && genericPaymentOption[current_position].getCode().
                        toLowerCase().equalsIgnoreCase("WAL101")) {
                    initPaymentServices();
                }

                Util.intentCreateToast(PaymentMethodNavigatorActivity.this, toast,
                        paymentResponse.getStatus().getMessage(),
                        Toast.LENGTH_LONG);
                if ("PAYPAL_RT".equals(paymentCode) &&
                        paymentResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
                    initPaymentServices();
                }

                // Status 1000 is answered with an eligibility error dialog, and the pay button is
                // enabled again so another method can be tried.
                if (paymentResponse.getStatus().getStatusCode() == 1000) {
                    runOnUiThread(() -> {
                        relative_progress.setVisibility(View.GONE);
                        PaymentMethodNavigatorActivity.this.linear_pay_cash.setEnabled(true);
                        new AlertDialogBox.Builder()
                                .setTitle(getString(R.string.msg_simpl_not_eligible_error))
                                .setTextPositiveAction(getString(R.string.ok_button))
                                .setTitleTextFont("Regular")
                                .setPositiveActionButtonFont("Bold")
                                .buildDialog(PaymentMethodNavigatorActivity.this);
                    });
                }

                orderFailure(paymentResponse);
            }
        });
    }

    /**
     * Sends checkout step 2, clears the shared pre-order time so the next visit starts
     * unscheduled, records the first purchased pass product (or 0) as the subscription item,
     * stores the transaction id and clears the cart view model before opening the confirmation
     * screen with the order date.
     */
    private void orderConfirmation(PaymentResponse paymentResponse) {
        pushOrderCheckoutDataFirebase(2, "Payment");
        Constants.preorder_time = null;
        if (Constants.PURCHASED_PASS != null && Constants.PURCHASED_PASS.size() > 0) {
            Constants.SUBSCRIPTION_ITEM_IN_CART = Constants.PURCHASED_PASS.get(0).getProduct_id();
        } else {
            Constants.SUBSCRIPTION_ITEM_IN_CART = 0;
        }
        LogUtils.verbose(TAG, "Order Date: " + orderDate);
        cartToSetPayable = CartUtils.getCartPayables(this);
        for (Item item : cartToSetPayable.getItems()) {
            item.getQuantity();
        }
        AppSettings.setValue(this, "PREF_ORDER_TRANSACTION_ID", paymentResponse.getTxnID());
        LogUtils.debug(TAG, "transactionStatus1" + paymentResponse.getTxnID());
        cartViewModel.clearCart();
        Navigator.orderConfirmedActivity(PaymentMethodNavigatorActivity.this, false,orderDate);
    }

    /**
     * Logs the failure to Crashlytics with "%20" turned back into spaces, so "Payment%20failed" is
     * logged as "Payment failed".
     */
    private void orderFailure(PaymentResponse paymentResponse) {
        Cart cart = CartUtils.getCartPayables(this);
        if (cart != null) {
            for (Item item : cart.getItems()) {
                item.getQuantity();
            }
        }
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: " + paymentResponse.getPaymentName() + " Checkout || " + paymentResponse.getStatus().getMessage().replaceAll("%20", " "));
    }

    /**
     * Takes the new page index when the tab changes. A cash tab without a chosen option gets its
     * first option; other tabs get the same "LINK & PAY" test as initPaymentServices, but on the
     * current slot. The cart is then reloaded with forward set, so checkCouponForPaymentMethod can
     * flag a coupon that does not allow the new method.
     */
    public void onPageChanged(int pageNumber) {
        current_position = pageNumber;
        paymentmethod_name = paymentMethods.get(current_position).getName();
        if (paymentmethod_name.equalsIgnoreCase("Cash")) {
            if (paymentMethods.get(current_position).getPayment_options() != null && genericPaymentOption[current_position] == null) {
                setCurrentPaymentOptionCash(paymentMethods.get(current_position).getPayment_options().get(0));
            }
            text_pay.setText("PAY");
            text_type.setText("CASH");
        } else {
            String paytm_linking = CommonUtils.getValue(this,"PREF_USER_PAYTM_WALLET_LINKED","-999");
            String freecharge_linking = CommonUtils.getValue(this,"PREF_USER_FREECHARGE_WALLET_LINKED","-999");
            String amazon_wallet_linking = CommonUtils.getValue(this,"PREF_AMAZON_WALLET_BALANCE","-999");
            String airtel_wallet_linking = CommonUtils.getValue(this,"PREF_AIRTEL_WALLET_BALANCE","-999");

            if(genericPaymentOption.length>0 && genericPaymentOption[current_position]!=null && (((paytm_linking.equalsIgnoreCase("-999") &&
                    genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL101"))
                    || (freecharge_linking.equalsIgnoreCase("-999") && genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL104")) ||
                    amazon_wallet_linking.equalsIgnoreCase("-999")&& genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL106")||
                    airtel_wallet_linking.equalsIgnoreCase("-999") && genericPaymentOption[current_position].getCode().toLowerCase().equalsIgnoreCase("WAL107")))){
                text_pay.setText("LINK & PAY");
            }else{
                text_pay.setText("PAY");
            }
            text_type.setText("SECURELY");
        }
        setPayablePrice(null, true);

    }

    /**
     * Adds the chosen pass to the cart through the server, whose reply arrives under
     * ASYNC_UPDATE_CART, then logs add-to-cart events to four analytics trackers. The request is
     * sent before the try block, so analytics errors cannot stop it. passData is split on "-" and
     * its third part is an index into the product's sizes: "a-b-1" picks size 1. The brand
     * defaults to the app name unless the product names another.
     */
    public void onPassBuy(String passData) {
        relative_pass_view.setVisibility(View.GONE);
        relative_progress.setVisibility(View.VISIBLE);
        ApiManager.addPass(this, passData, selectedAddress.getOutletServiceCode());
        try {
            if (outlet != null && outlet.getProductMap() != null) {
                String[] passParts = passData.split("-");
                if (passParts.length > 2) {
                    for (UpgradedPass upgradedPass : Constants.UPGRADED_PASS) {
                        SProduct sProduct = (SProduct) outlet.getProductMap().get(upgradedPass.getProduct_id());
                        if (sProduct != null && sProduct.getProductSizes().size() > 0) {
                            String productBrandName = getString(R.string.app_name);
                            SProductSize productSize = (SProductSize) sProduct.getProductSizes().get(Integer.parseInt(passParts[2]));
                            if (!productBrandName.equalsIgnoreCase(sProduct.getBrand_name())) {
                                productBrandName = sProduct.getBrand_name();
                            }
                            String categoryName = ((SCategory) outlet.getCategoryMap().get(sProduct.getC_id())).getName();
                            String firstSizeName = ((SProductSize) sProduct.getProductSizes().get(0)).getName();
                            FirebaseAnalyticsEvents.eventAddedToCart(firebaseAnalytics, "1", sProduct.getLabel(),
                                    String.valueOf(productSize.getPrice()), categoryName, "" + sProduct.getId(), firstSizeName,
                                    getString(R.string.title_payment_method), "Pass", "Add");
                            new BranchAnalyticsEvents().eventAddedToCart(this, String.valueOf(sProduct.getId()), sProduct.getLabel(),
                                    firstSizeName, categoryName, (double) productSize.getPrice(), 1.0,
                                    getString(R.string.title_payment_method), "Pass");
                            new SingularAnalyticsEvents().eventAddedToCart(String.valueOf(sProduct.getId()), sProduct.getLabel(),
                                    firstSizeName, categoryName, (double) productSize.getPrice(), 1.0, productBrandName,
                                    getString(R.string.title_payment_method));
                            new CleverTapAnalyticsEvents().eventAddedToCart(new WeakReference<>(this), String.valueOf(sProduct.getId()),
                                    sProduct.getLabel(), firstSizeName, categoryName, (double) productSize.getPrice(), 1.0,
                                    getString(R.string.title_payment_method), productBrandName);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the pass overlay open, back stores the current time in PREF_PASS_SHOWN_IN_PAYMENT,
     * which keeps showPass from offering it again that day, and closes only the overlay. With a
     * coupon applied, a dialog warns first and its OK closes the screen, and
     * checkCouponForPaymentMethod also runs. Otherwise the activity closes with a slide
     * transition, and an exception from closing is printed instead of crashing.
     */
    @Override
    public void onBackPressed() {
        if (relative_pass_view.getVisibility() == View.VISIBLE) {
            AppSettings.setValue(this, "PREF_PASS_SHOWN_IN_PAYMENT", "" + System.currentTimeMillis());
            relative_pass_view.setVisibility(View.GONE);
            return;
        }
        isNavigationUsed = true;
        CartUtils.getCartPayables(this);
        if (cartToSetPayable != null && cartToSetPayable.isDiscount_applied()) {
            new AlertDialogBox.Builder()
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitle(getString(R.string.msg_payment_back_press))
                    .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                        @Override
                        public void onPositiveActionAlert() {
                            PaymentMethodNavigatorActivity.this.finish();
                            PaymentMethodNavigatorActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                        }
                    })
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .buildDialog(this);
            checkCouponForPaymentMethod(cartToSetPayable);
        } else {
            try {
                super.onBackPressed();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes taps for back, receipt, schedule, cashback toggle and pay. The receipt gets "Schedule
     * at " plus the time only for a scheduled order, and the allowed cashback only while currency
     * is active. The cashback toggle refuses with a dialog when the coupon forbids currency, does
     * nothing without a cart, and re-renders the price without the coupon check.
     */
    @Override
    @TargetApi(24)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_receipt: {
                Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                        Constants.CURRENT_SCREEN, getString(R.string.title_order_summary), "Receipt Button", -1,
                        new WeakReference<Context>(view.getContext()));
                String scheduledTime;
                if (orderTime.isEmpty()) {
                    scheduledTime = orderTime;
                } else {
                    scheduledTime = "Schedule at " + orderTime;
                }
                if (isBox8CurrencyActive) {
                    Navigator.orderSummaryActivityWithIntentExtra(this, "true",
                            CartUtils.getCartPayables(this).getAllowed_cashback(), scheduledTime, orderDate);
                    break;
                }
                Navigator.orderSummaryActivityWithIntentExtra(this, "true", 0, scheduledTime, orderDate);
                break;
            }
            case R.id.button_schedule:
                if (isPreOrder) {
                    String info = "Your order is scheduled at\n" + orderTime + " on " + orderDate
                            + "\n\nWould you like to change the time?";
                    new AlertDialogBox.Builder()
                            .setTitle(info)
                            .setTextPositiveAction(getString(R.string.msg_change))
                            .setTextNegativeAction(getString(R.string.button_text_cancel))
                            .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                                @Override
                                public void onPositiveActionAlert() {
                                    setPreorderTime();
                                }
                            })
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .setNegativeActionButtonFont("Bold")
                            .buildDialog(this);
                    break;
                }
                setPreorderTime();
                break;
            case R.id.linear_cashback: {
                Cart cart = CartUtils.getCartPayables(this);
                if (button_cashback.isSelected()) {
                    button_cashback.setSelected(false);
                    isBox8CurrencyActive = false;
                    virtualCurrencyValue = 0;
                } else {
                    if (cart != null && cart.isDiscount_applied() && !cart.isCurrency_applicable_with_coupon()) {
                        new AlertDialogBox.Builder()
                                .setTitle(getString(R.string.msg_box8_money_cannot_be_used))
                                .setTextPositiveAction(getString(R.string.ok_button))
                                .setTitleTextFont("Regular")
                                .setPositiveActionButtonFont("Bold")
                                .buildDialog(this);
                        Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                                Constants.CURRENT_SCREEN, "" + cart.getAllowed_cashback(), "Box8 Money",
                                new String[]{"withCoupon:Yes"}, new WeakReference<Context>(this));
                        return;
                    }
                    if (cart == null) {
                        return;
                    }
                    button_cashback.setSelected(true);
                    isBox8CurrencyActive = button_cashback.isSelected();
                    virtualCurrencyValue = cart.getAllowed_cashback();
                    Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen,
                            Constants.CURRENT_SCREEN, "" + cart.getAllowed_cashback(), "Box8 Money",
                            new String[]{"withCoupon:No"}, new WeakReference<Context>(this));
                }
                setPayablePrice(cart, false);
                break;
            }
            case R.id.linear_pay_cash: {
                isNavigationUsed = true;
                Calendar preOrderTime = Constants.preorder_time;
                // A pre-order saved earlier becomes the order time for this payment.
                if (preOrderTime != null) {
                    today = preOrderTime;
                }
                PaymentMethod paymentMethod = paymentMethods.get(current_position);
                // Without an outlet the tap fails with a toast while the outlet is read in the
                // background, so the user has to tap again.
                if (outlet == null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            outlet = Util.getSavedOutlet(PaymentMethodNavigatorActivity.this);
                        }
                    }).start();
                    Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                    break;
                }
                // A closed outlet that allows pre-orders, with no slot chosen, asks the user to
                // schedule first, or reports that the outlet is inactive.
                if (!outlet.isOpen() && !isPreOrder && outlet.isPreorder_available()) {
                    if (!outlet.isActive()) {
                        new AlertDialogBox.Builder()
                                .setTitle(getString(R.string.msg_outlet_inactive))
                                .setTextPositiveAction(getString(R.string.ok_button))
                                .setTitleTextFont("Regular")
                                .setPositiveActionButtonFont("Bold")
                                .buildDialog(this);
                        break;
                    }
                    new AlertDialogBox.Builder()
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitle(getString(R.string.msg_pre_order_before_outlet_opens))
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(this);
                    break;
                }
                // Cash pays at once without validation; net banking needs a bank, card needs a
                // stored card and a chosen card type, and other methods need an option on the
                // current tab. These three go through dontShowDialogAndValidateOrder first.
                if (outlet.isActive() && (outlet.isOpen() || outlet.isPreorder_available())) {
                    switch (paymentMethod.getName().toLowerCase()) {
                        case "cash":
                            paymentOptionUsedForPayment = paymentMethod.getLabel();
                            startPayment("cash");
                            break;
                        case "net banking":
                            if (payment_option_netbanking == null) {
                                Util.intentCreateToast(this, toast, "Please select bank", Toast.LENGTH_SHORT);
                                return;
                            }
                            paymentOptionUsedForPayment = paymentMethod.getLabel();
                            dontShowDialogAndValidateOrder();
                            break;
                        case "card":
                            if (!isCardPresent) {
                                Util.intentCreateToast(this, toast, "Please add Card!", Toast.LENGTH_SHORT);
                                break;
                            }
                            if (paymentMethodType != null) {
                                paymentOptionUsedForPayment = paymentMethod.getLabel();
                                dontShowDialogAndValidateOrder();
                                break;
                            }
                            Util.intentCreateToast(this, toast, "Please select a Card!", Toast.LENGTH_SHORT);
                            break;
                        default:
                            LogUtils.debug(TAG, new Gson().toJson(genericPaymentOption[current_position]));
                            if (genericPaymentOption[current_position] != null) {
                                if (genericPaymentOption[current_position] == null) {
                                    Util.intentCreateToast(this, toast, "Please select an option for payment", Toast.LENGTH_SHORT);
                                    break;
                                }
                                paymentOptionUsedForPayment = (genericPaymentOption[current_position] != null
                                        ? genericPaymentOption[current_position] : payment_option_generic).getLabel();
                                dontShowDialogAndValidateOrder();
                                break;
                            }
                            Util.intentCreateToast(this, toast, "Please select an option for payment", Toast.LENGTH_SHORT);
                            break;
                    }
                    break;
                }
                // Reached when the outlet is inactive, or closed with no pre-order available.
                new AlertDialogBox.Builder()
                        .setTextPositiveAction(getString(R.string.ok_button))
                        .setTitle(getString(R.string.msg_outlet_inactive))
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .buildDialog(this);
                break;
            }
            default:
                break;
        }
    }



    /**
     * One callback for every request started here; statusCode carries the API id, except 498,
     * which refreshes the auth token on a worker thread and restarts the same task with new
     * headers so its reply comes back through here. Order validation leads to payment or to
     * updateCartWithNewCart, cash checkout confirms the order, and the coupon and pass branches
     * resync the cart and re-render it.
     */
    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int statusCode, String errorMessage) {
        ValidateOrder validateOrder = null;
        relative_progress.setVisibility(View.GONE);

        if (statusCode == 498) {
            new Thread(() -> {
                Util.getRefreshAuthToken(PaymentMethodNavigatorActivity.this);
                okHttpTask.restartTask(Util.getHeaders(PaymentMethodNavigatorActivity.this));
            }).start();

        } else if (statusCode == PaymentApiManager.ASYNC_VALIDATE_ORDER) {   // Validate order api
            try {
                validateOrder = new Gson().fromJson(response, ValidateOrder.class);
            } catch (Exception e) {
                e.printStackTrace();
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in validate order, JSON response || " + response);
            }
            // For a valid order, its dg_message (empty when absent) is saved under PREF_DG_MESSAGE
            // before payment starts.
            if (validateOrder != null && validateOrder.getMeta() != null && !validateOrder.getMeta().isError()) {
                AppSettings.setValue(PaymentMethodNavigatorActivity.this, "PREF_DG_MESSAGE", validateOrder.getDg_message() != null ? validateOrder.getDg_message() : "");
                // Meta code 207 first asks the user to agree to the server's text; agreeing starts
                // the payment.
                if (validateOrder.getMeta().getCode() == 207) {
                    openDialogForConsent(validateOrder.getMeta().getMessage());
                } else {
                    payUsingSelectedPaymentOption();
                }
            }
            else if (validateOrder!= null && validateOrder.getMeta()!= null) {
                updateCartWithNewCart(validateOrder);

            } else {
                Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
            }
        } else if (statusCode == PaymentApiManager.ASYNC_POST_CUSTOMER_CHECKOUT) { // Cash payment
            GetOrder getOrder = null;
            try {
                getOrder = new Gson().fromJson(response, GetOrder.class);
                for (Item item : CartUtils.getCartPayables(this).getItems()) {
                    item.getQuantity();
                }
            } catch (Exception e) {
                e.printStackTrace();
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Cash Checkout, JSON response || " + response);
            }
            // On cash checkout success the raw response is kept as PREF_ORDER_SUMMARY_CART, the
            // transaction id and dg_message are saved, and the confirmation screen opens with the
            // cash flag set.
            if (getOrder!= null && getOrder.getMeta() != null && !getOrder.getMeta().isError()) {
                pushOrderCheckoutDataFirebase(2, "Payment");
                AppSettings.setValue(PaymentMethodNavigatorActivity.this, "PREF_ORDER_TRANSACTION_ID", getOrder.getOrder().getTransaction_id());
                cartViewModel.clearCart();
                AppSettings.setValue(this, "PREF_ORDER_SUMMARY_CART", response);
                AppSettings.setValue(PaymentMethodNavigatorActivity.this, "PREF_DG_MESSAGE", getOrder.getOrder().getDg_message() != null ? getOrder.getOrder().getDg_message() : "");
                // The placed order takes the place of the stored cart copy, which is cleared.
                CartUtils.clearCart(this);
                LogUtils.verbose(TAG, " Order time " + getOrder.getOrder().getPlaced_at());
                if (Constants.PURCHASED_PASS != null && Constants.PURCHASED_PASS.size() > 0) {
                    Constants.SUBSCRIPTION_ITEM_IN_CART = Constants.PURCHASED_PASS.get(0).getProduct_id();
                } else {
                    Constants.SUBSCRIPTION_ITEM_IN_CART = 0;
                }
                Navigator.orderConfirmedActivity(PaymentMethodNavigatorActivity.this, true,"");
            } else if (getOrder != null && getOrder.getMeta() != null ) {
            // An error reply is parsed again as ValidateOrder so its cart-change error can go
            // through updateCartWithNewCart; only a failed parse shows the plain message.
            try {
                validateOrder = new Gson().fromJson(response, ValidateOrder.class);
            } catch (Exception e) {
                e.printStackTrace();
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in validate order, JSON response || " + response);
            }
            if (validateOrder!= null ) {
                updateCartWithNewCart(validateOrder);
            } else {
                new AlertDialogBox.Builder()
                        .setTextPositiveAction(getString(R.string.ok_button))
                        .setTitle(getOrder.getMeta().getMessage())
                        .setTitleTextFont("Regular")
                        .setPositiveActionButtonFont("Bold")
                        .buildDialog(PaymentMethodNavigatorActivity.this);
            }
            } else {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Cash Checkout || " + response);
                Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
            }
        } else if (statusCode == ApiManager.ASYNC_REMOVE_COUPON_CODE) { // Remove coupon
            GetCart getCart = null;
            try {
                getCart = new Gson().fromJson(response, GetCart.class);
            } catch (Exception e) {
                e.printStackTrace();
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in remove coupon, JSON response || " + response);
                FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "JSON exception", "0", "0", false);
            }
            // The dialog is prepared before the outcome is known; its OK resets the coupon fields.
            AlertDialogBox.Builder dialog = new AlertDialogBox.Builder()
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitle(getCart != null && getCart.getMeta() != null ? getCart.getMeta().getMessage() : "")
                    .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                        @Override
                        public void onPositiveActionAlert() {
                            fragment.handleCouponFields(false, "");

                        }
                    })
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold");
            // On success the cart is resynced. In the back-button flow onBackPressed runs again
            // and, with the discount gone, closes the screen normally; an empty cart sends the
            // user to the main screen with the activity stack cleared.
            if (getCart != null && getCart.getMeta() != null && !getCart.getMeta().isError()) {
                cartViewModel.clearCart();
                final Cart cart = getCart.getCart();
                if (cart.getItems().size() > 0) {
                    cartViewModel.updateCartProductsFromApi(cart);
                    cartToSetPayable = cart;
                    if(isBackButtonRemoveCoupon){
                        onBackPressed();
                        return;
                    }
                    fragment.handleCouponFields(false, "");
                    if(!isFinishing()) {
                        dialog.buildDialog(PaymentMethodNavigatorActivity.this);
                    }
                    setPayablePrice(cart, false);
                } else {
                    Navigator.opeMainActivityAndClearAllStackedActivity(PaymentMethodNavigatorActivity.this, null);
                }
                FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Success", String.valueOf(getCart.getCart().getDiscount()), String.valueOf(getCart.getCart().getAllowed_cashback()), true);
            }  else if (getCart != null && getCart.getMeta() != null) {
                FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Failure", "0", "0", false);
                isBackButtonRemoveCoupon=false;
                if(!isFinishing()) {
                    dialog.buildDialog(PaymentMethodNavigatorActivity.this);
                }
            } else {
                FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, response, "0", "0", false);
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Remove Coupon || " + response);
                isBackButtonRemoveCoupon=false;
                Util.intentCreateToast(PaymentMethodNavigatorActivity.this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
            }
        } else if (statusCode == ApiManager.ASYNC_UPDATE_CART) { // Add pass
            // Progress stays visible while the pass cart is resynced; it is hidden on the UI
            // thread once init has been queued.
            relative_progress.setVisibility(View.VISIBLE);
            AppSettings.getValue(this, "PREF_USER_AUTH_TOKEN", "");
            GetCart getCart = null;
            try {
                getCart = new Gson().fromJson(response, GetCart.class);
            } catch (Exception e) {
                e.printStackTrace();
                relative_progress.setVisibility(View.GONE);
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Adding pass, JSON response || " + response);
            }
            if (getCart != null && getCart.getMeta() != null && !getCart.getMeta().isError()) {
                cartViewModel.clearCart();
                final Cart cart = getCart.getCart();

                // The resync runs on a worker thread; the UI work afterwards, including init,
                // which rebuilds the whole screen around the new cart, is posted back to the UI
                // thread.
                new Thread(() -> {
                    if (cart.getItems() != null && cart.getItems().size() > 0) {
                        cartViewModel.updateCartProductsFromApi(cart);
                        runOnUiThread(() -> {
                            if (Util.isUserLoggedIn(PaymentMethodNavigatorActivity.this) && cart.isCart_updated()) {
                                Toast.makeText(PaymentMethodNavigatorActivity.this, "Cart updated from another device", Toast.LENGTH_LONG).show();
                                AppSettings.setValue(PaymentMethodNavigatorActivity.this, "PREF_SHOWMSG_CARTUPDATE", "false");
                            }
                            Intent intent = new Intent("ACTION_ADDRESS_FILTER");
                            intent.putExtra("address", getString(R.string.msg_payment_method_navigator_activity));
                            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(PaymentMethodNavigatorActivity.this).sendBroadcast(intent);
                            relative_progress.setVisibility(View.GONE);
                            init();
                        });

                    } else {
                        runOnUiThread(() -> {
                            AlertDialogBox.Builder alertDialogBoxBuilder = new AlertDialogBox.Builder();
                            alertDialogBoxBuilder.setTextPositiveAction(getString(R.string.ok_button))
                                    .setTitle(getString(R.string.msg_all_items_have_been_removed))
                                    .setTitleTextFont("Regular")
                                    .setPositiveActionButtonFont("Bold")
                                    .buildDialog(PaymentMethodNavigatorActivity.this);
                        });

                    }
                }).start();

            } else if (getCart != null && getCart.getMeta() != null) {
                relative_progress.setVisibility(View.GONE);
                // Meta codes 403 and 498 send the user to login and close this screen.
                if (getCart.getMeta().getCode() == 403 || getCart.getMeta().getCode() == 498) {
                    Navigator.loginActivity(PaymentMethodNavigatorActivity.this);
                    relative_progress.setVisibility(View.GONE);
                    finish();
                } else {
                  final  String message = getCart.getMeta().getMessage();
                    relative_progress.setVisibility(View.GONE);
                    // A logged-out user's "unauthorized" message is not shown.
                    if (!Util.isUserLoggedIn(PaymentMethodNavigatorActivity.this) && message != null && message.equalsIgnoreCase("unauthorized")) {
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PaymentMethodNavigatorActivity.this, message, Toast.LENGTH_LONG).show();
                        }
                    });

                }
            }

        } else if (statusCode == ApiManager.ASYNC_VALIDATE_COUPON_CODE) { // Validate Coupon
            GetCart getCart = null;
            try {
                getCart = new Gson().fromJson(response, GetCart.class);
            } catch (Exception e) {
                e.printStackTrace();
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Validate coupon, JSON response || " + response);
                FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "JSON exception", "0", "0", true);
            }
            AlertDialogBox.Builder dialog = new AlertDialogBox.Builder()
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitle(getCart != null && getCart.getMeta() != null ? getCart.getMeta().getMessage() : "")
                    .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                        @Override
                        public void onPositiveActionAlert() {
                            fragment.handleCouponFields(true, "");
                            animate();
                        }
                    })
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold");
            // While the screen is not visible the coupon reply is dropped without any dialog.
            if (!isActivityRunning) {
                return;
            } else if (getCart != null && getCart.getMeta() != null && !getCart.getMeta().isError()) {
                cartViewModel.clearCart();
                final Cart cart = getCart.getCart();
                if (cart.getItems().size() > 0) {
                    cartViewModel.updateCartProductsFromApi(cart);

                    fragment.handleCouponFields(true, "");
                    if(!isFinishing()) {
                        dialog.buildDialog(PaymentMethodNavigatorActivity.this);
                    }
                    cartToSetPayable = cart;
                    setPayablePrice(cart, false);
                    coupon_applied_position = current_position;
                }
                FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Success", String.valueOf(getCart.getCart().getDiscount()), String.valueOf(getCart.getCart().getAllowed_cashback()), true);
            } else if ((getCart != null && getCart.getMeta() != null && (getCart.getMeta().getCode() == 405))) {
                // Meta code 405 is handled like success, applying the coupon and re-rendering the
                // cart, but its analytics event is sent only when the cart has items.
                cartViewModel.clearCart();
                final Cart cart = getCart.getCart();
                if (cart.getItems().size() > 0) {
                    cartViewModel.updateCartProductsFromApi(cart);
                    fragment.handleCouponFields(true, "");
                    if(!isFinishing()) {
                        dialog.buildDialog(PaymentMethodNavigatorActivity.this);
                    }
                    cartToSetPayable = cart;
                    setPayablePrice(cart, false);
                    coupon_applied_position = current_position;
                    FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Success", String.valueOf(getCart.getCart().getDiscount()), String.valueOf(getCart.getCart().getAllowed_cashback()), true);
                }
            } else if ((getCart != null && getCart.getMeta() != null)) {
                // Other error replies reset the coupon fields, show the server message and forget
                // the code.
                FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Failure", "0", "0", true);
                fragment.handleCouponFields(false, "");
                if(!isFinishing()) {
                    new AlertDialogBox.Builder()
                            .setTextPositiveAction(getString(R.string.ok_button))
                            .setTitle(getCart.getMeta().getMessage())
                            .setAlertDialogSingleActionListener(new AlertDialogBox.AlertDialogSingleActionListener() {
                                @Override
                                public void onPositiveActionAlert() {
                                    fragment.handleCouponFields(false, "");

                                }
                            })
                            .setTitleTextFont("Regular")
                            .setPositiveActionButtonFont("Bold")
                            .buildDialog(PaymentMethodNavigatorActivity.this);
                }
                couponCode = "";
            } else {
                //Something went wrong in validate coupon.
                fragment.handleCouponFields(false, "");
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log("E/TAG :: Validate Coupon || " + response);
                Util.intentCreateToast(PaymentMethodNavigatorActivity.this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, response, "0", "0", true);
                couponCode = "";
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outstate, PersistableBundle outPersistentState) {
    }

    /**
     * Applies the regular font to the total and inclusive labels.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        FontUtils.setCustomFont(this, text_total, "Regular");
        FontUtils.setCustomFont(this, text_inclusive, "Regular");
    }


    /**
     * The background step reads the stored cart into cartToSetPayable and returns the forward flag
     * unchanged; onPostExecute then renders that cart with setPricePayable.
     */
    private class GetCartDetails extends AsyncTask<Boolean, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Boolean... objects) {
            cartToSetPayable=CartUtils.getCartPayables(PaymentMethodNavigatorActivity.this);
            LogUtils.debug(TAG, "PayMethodNavigator : " + new Gson().toJson(cartToSetPayable));
            return objects[0];
        }

        @Override
        protected void onPostExecute(Boolean forward) {
            super.onPostExecute(forward);
            setPricePayable(cartToSetPayable, forward);

        }

    }

    private void startGooglePayTimer() {
        countDownTimer = new CountDownTimer(185000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * When this activity is run as a Runnable, it checks the status of the intent payment.
     */
    @Override
    public void run() {
        gPayCheckStatusOnPaymentSuccess();
    }

    private CountDownTimer countDownTimer;

    /**
     * Forgets the local code and asks the server to drop the coupon for the current service type;
     * the reply arrives under ASYNC_REMOVE_COUPON_CODE.
     */
    public void removeCoupon() {
        couponCode = "";
        relative_progress.setVisibility(View.VISIBLE);
        String lat_lon = "?outlet_service_type=" + selectedAddress.getOutletServiceCode();
        ApiManager.removeCoupon(PaymentMethodNavigatorActivity.this,selectedAddress.getOutletServiceCode());
    }

    /**
     * Stores the entered card as the temporary card in PREF_TEMP_CARD, which setNewCardAdded
     * reads, and broadcasts ACTION_ADD_CARD so listeners can refresh. The scheme is derived from
     * the number and left unset when unknown; any type other than "credit" (in any case) is stored
     * as DEBIT.
     */
    private void saveCardLocally(String cardHolderName,String cardNumber, String expiryMonth,String expiryYear,String cardType) {
        CardOption.CardScheme card_scheme = CardOption.CardScheme.getCardSchemeUsingNumber(cardNumber);
        PaymentMethodType cardToBeSave = new PaymentMethodType();
        cardToBeSave.setCardHolderName(cardHolderName);
        cardToBeSave.setCardExpiryMonth(expiryMonth);
        cardToBeSave.setCardExpiryYear(expiryYear);
        cardToBeSave.setCardNumber(cardNumber);
        cardToBeSave.setIsSavedLocally(true);
        if (card_scheme != null) {
            LogUtils.verbose(TAG, " Card scheme " + card_scheme.getName());
            cardToBeSave.setCardScheme(PaymentMethodUtils.getCardSchemeName(card_scheme.getName()));

        } else {
            LogUtils.verbose(TAG, " Card scheme is null");
        }
        if (cardType.equalsIgnoreCase("credit")) {
            cardToBeSave.setType(CardOption.CardType.CREDIT.toString());
        } else {
            cardToBeSave.setType(CardOption.CardType.DEBIT.toString());
        }
        Gson gson = new Gson();
        String json = gson.toJson(cardToBeSave);
        AppSettings.setValue(this, "PREF_TEMP_CARD", json);
        LogUtils.verbose(TAG, " Card saved Locally");
        Intent intent = new Intent("ACTION_ADD_CARD");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Same as saveCardLocally except the card is also marked as going to be saved; both write the
     * same key, so the newest card replaces the previous one.
     */
    private void saveCardToPayTmPG(String cardHolderName,String cardNumber, String expiryMonth,String expiryYear,String cardType) {
        CardOption.CardScheme card_scheme = CardOption.CardScheme.getCardSchemeUsingNumber(cardNumber);
        PaymentMethodType cardToBeSave = new PaymentMethodType();
        cardToBeSave.setCardHolderName(cardHolderName);
        cardToBeSave.setCardExpiryMonth(expiryMonth);
        cardToBeSave.setCardExpiryYear(expiryYear);
        cardToBeSave.setCardNumber(cardNumber);
        cardToBeSave.setIsSavedLocally(true);
        cardToBeSave.setGoingToSaveCard(true);
        if (card_scheme != null) {
            LogUtils.verbose(TAG, " Card scheme " + card_scheme.getName());
            cardToBeSave.setCardScheme(PaymentMethodUtils.getCardSchemeName(card_scheme.getName()));

        } else {
            LogUtils.verbose(TAG, " Card scheme is null");
        }
        if (cardType.equalsIgnoreCase("credit")) {
            cardToBeSave.setType(CardOption.CardType.CREDIT.toString());
        } else {
            cardToBeSave.setType(CardOption.CardType.DEBIT.toString());
        }
        Gson gson = new Gson();
        String json = gson.toJson(cardToBeSave);
        AppSettings.setValue(this, "PREF_TEMP_CARD", json);
        LogUtils.verbose(TAG, " Card saved Locally");
        Intent intent = new Intent("ACTION_ADD_CARD");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Normalizes the number, then saves the card with or without the save-for-later mark depending
     * on saveForFuture.
     */
    @Override
    public void onSaveClicked(String cardName, String cardNumber, String expMonth, String expYear, String cardType, boolean saveForFuture) {
        String cardNumberNormalize = CardOption.normalizeCardNumber(cardNumber);
        if(saveForFuture){
            saveCardToPayTmPG(cardName, cardNumberNormalize, expMonth, expYear, cardType);

        }
        else
        saveCardLocally(cardName,cardNumberNormalize, expMonth, expYear, cardType);

    }

    /**
     * A card counts as present when wallet payment types exist, a card is selected, or a temporary
     * card is held under PREF_TEMP_CARD.
     */
    public void setNewCardAdded() {
        List<PaymentMethodType> walletOptions = PaymentMethodUtils.getWalletPaymentOptions(PaymentMethodNavigatorActivity.this);
        // Gson returns null for empty input, so with nothing stored this is null.
        PaymentMethodType cardToBeSave = (new Gson()).fromJson(AppSettings.getValue(this, "PREF_TEMP_CARD", ""), PaymentMethodType.class);
        if ((walletOptions != null && walletOptions.size() > 0) || paymentMethodType != null || cardToBeSave != null) {
            LogUtils.verbose(TAG, " Card is Present");
            this.isCardPresent = true;
        } else {
            this.isCardPresent = false;
            LogUtils.verbose(TAG, " Card is not present");
        }
    }

    //region: :: View Initializing

    private TextView text_type;
    private TextView text_inclusive;
    /**
     * When true, checkCouponForPaymentMethod asks to remove the coupon whatever the method, and a
     * successful removal calls onBackPressed again; cancelling the dialog or a failed removal
     * clears it.
     */
    private boolean isBackButtonRemoveCoupon;

    /**
     * Binds every view used by this activity; the toolbar comes first because the header views are
     * looked up inside it. A one-shot layout listener then records the order-time strip's natural
     * height, squeezes the strip to 0 and removes itself, and the no-internet view's retry hides
     * it and restores the title.
     */
    @Override
    public void initializeViews() {
        super.initializeViews();

        // Header
        setUpToolBar();
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, com.galtatia.eatclub.R.id.text_title);
        button_receipt = Util.genericView(toolbar, R.id.button_receipt);
        button_schedule = Util.genericView(toolbar, R.id.button_schedule);
        button_schedule_icon = Util.genericView(toolbar, R.id.button_schedule_icon);
        text_title.setText(getString(R.string.title_payment_method));

        // Body
        this.text_total_price = Util.genericView(this, R.id.text_total_price);
        this.text_payable_price = Util.genericView(this, R.id.text_payable_price);
        this.relative_progress = Util.genericView(this, R.id.relative_progress);
        this.group_payable_price = Util.genericView(this, R.id.group_payable_price);
        this.group_price = Util.genericView(this, R.id.group_price);
        this.relative_payment_methods = Util.genericView(this, R.id.relative_payment_methods);

        // Placing order
        this.linear_pay_cash = Util.genericView(this, R.id.linear_pay_cash);
        this.text_type = Util.genericView(this, R.id.text_type);
        this.text_pay = Util.genericView(this, R.id.text_pay);
        this.text_inclusive = Util.genericView(this, R.id.txtinclusive);

        //Cashback
        this.button_cashback = Util.genericView(this, R.id.button_cashback);
        this.text_cashback_currency = Util.genericView(this, R.id.text_cashback);
        this.text_cashback_msg = Util.genericView(this, R.id.text_cashback_msg);
        this.text_cashback_amount = Util.genericView(this, R.id.text_cashback_amount);
        this.linear_cashback = Util.genericView(this, R.id.linear_cashback);
        this.relative_header = Util.genericView(this, R.id.relative_header);

        this.linear_order_time = Util.genericView(this, R.id.linear_order_time);
        this.text_order_time = Util.genericView(this, R.id.text_order_time);
        this.relative_pass_view = Util.genericView(this, R.id.relative_pass_view);
        this.itemPicker = Util.genericView(this, R.id.item_picker);

        this.text_paypal = Util.genericView(this, R.id.text_paypal);
        coordinatorLayout = Util.genericView(this, R.id.coordinate_layout);

        linear_banner = Util.genericView(this, R.id.linear_banner);

        linear_bottom_sheet=Util.genericView(this, R.id.linear_bottom_sheet);
        view_space = Util.genericView(this, R.id.view_space);

        // Reset because the static flag may still hold a previous instance's cashback choice.
        isBox8CurrencyActive = false;

        // Setting internal margin of buttons
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);

        // Creating animation of expanding
        ViewTreeObserver vto = linear_order_time.getViewTreeObserver();
        // Runs once: LAYOUT_HEIGHT stays non-zero after the first measurement, and the listener
        // removes itself, using the older removal method name before API 16.
        ViewTreeObserver.OnGlobalLayoutListener obs = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (LAYOUT_HEIGHT == 0) {
                    LAYOUT_HEIGHT = linear_order_time.getHeight();

                    ViewGroup.LayoutParams layoutParams = linear_order_time.getLayoutParams();
                    layoutParams.height = 0;
                    linear_order_time.setLayoutParams(layoutParams);
                    if (Build.VERSION.SDK_INT < 16) {
                        linear_order_time.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        linear_order_time.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        };
        vto.addOnGlobalLayoutListener(obs);

        // for no internet view
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                noInternetView.setVisibility(false);
                text_title.setText(getString(R.string.title_payment_method));
            }
        });
    }

    /**
     * All five clickable views route to onClick; running this again through init only replaces the
     * same listener.
     */
    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
        linear_pay_cash.setOnClickListener(this);
        button_schedule.setOnClickListener(this);
        button_receipt.setOnClickListener(this);
        linear_cashback.setOnClickListener(this);
    }

    //endregion

    @Override
    public void noAvailableInternetConnection(String response, int apiId) {

        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
        text_title.setText(getString(R.string.title_data_services));
        switch (apiId) {
            case ApiManager.ASYNC_VALIDATE_COUPON_CODE:
                LogUtils.verbose(TAG,response);
                break;
            case ApiManager.ASYNC_REMOVE_COUPON_CODE:
                LogUtils.verbose(TAG,response);
                break;
            case PaymentApiManager.ASYNC_POST_CUSTOMER_CHECKOUT:
                LogUtils.verbose(TAG,response);
                break;
            case PaymentApiManager.ASYNC_VALIDATE_ORDER:
                LogUtils.verbose(TAG,response);
                break;
        }
    }


    /**
     * Ignored unless the current tab's label is "card". Records the card method's first option in
     * the tab's slot together with the chosen type and CVV, which startCardPayment reads later;
     * when the method has no option, a payment-failed toast appears instead.
     */
    public void setCardPaymentMethod(PaymentMethodType paymentMethodType, String cardCVV) {
        if(!isCurrentPositionPaymentMethod("card")) return;
        payment_option_generic=getPaymentOption("card");
        if(payment_option_generic!=null) {
            genericPaymentOption[current_position] = payment_option_generic;
            paymentOptionId = payment_option_generic.getId();
            this.paymentMethodType = paymentMethodType;
            this.cardCVV = cardCVV;
        } else {
            Toast.makeText(this, getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId()), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Applies only on a tab labelled "cash"; onPageChanged calls it with the first cash option
     * when the tab has none.
     */
    public void setCurrentPaymentOptionCash(PaymentOption payment_option_cash) {
        if(!isCurrentPositionPaymentMethod("cash")) return;
        genericPaymentOption[current_position] = payment_option_cash;
        this.payment_option_generic = payment_option_cash;

        this.payment_option_cash = payment_option_cash;
    }

    /**
     * Files the option by a substring of its lowercased code, first match winning: "wal" or
     * "sodexo" as wallet, "upi" or "gpay" as UPI, "payl" as pay later, "netbank" as net banking;
     * other codes are kept only as the generic option. It then fills the current tab's slot and
     * sets the pay label with the same unlinked-wallet test used elsewhere.
     */
    public void setCurrentPaymentOptionGeneric(PaymentOption payment_option_generic, PaymentListener paymentListener) {
        this.payment_option_generic = payment_option_generic;
        // Checking for type of option and assigning to that variable
        if (payment_option_generic.getCode().toLowerCase().contains("wal")
                || payment_option_generic.getCode().toLowerCase().contains("sodexo")) {
            payment_option_wallet = payment_option_generic;
        } else if (payment_option_generic.getCode().toLowerCase().contains("upi") || payment_option_generic.getCode().toLowerCase().contains("gpay")) {
            payment_option_upi = payment_option_generic;
        } else if (payment_option_generic.getCode().toLowerCase().contains("payl")) {
            payment_option_pay_later = payment_option_generic;
        } else if (payment_option_generic.getCode().toLowerCase().contains("netbank")) {
            payment_option_netbanking = payment_option_generic;
        }
        genericPaymentOption[current_position] = payment_option_generic;
        this.paymentListener = paymentListener;
        this.paymentOptionId = payment_option_generic.getId();
        String paytm_linking = CommonUtils.getValue(this,"PREF_USER_PAYTM_WALLET_LINKED","-999");
        String freecharge_linking = CommonUtils.getValue(this,"PREF_USER_FREECHARGE_WALLET_LINKED","-999");
        String amazon_wallet_linking = CommonUtils.getValue(this,"PREF_AMAZON_WALLET_BALANCE","-999");
        String airtel_wallet_linking = CommonUtils.getValue(this,"PREF_AIRTEL_WALLET_BALANCE","-999");

        if (((paytm_linking.equalsIgnoreCase("-999") && payment_option_generic.getCode().
                toLowerCase().equalsIgnoreCase("WAL101"))
                || (freecharge_linking.equalsIgnoreCase("-999") && payment_option_generic.getCode().
                toLowerCase().equalsIgnoreCase("WAL104")) ||
                (amazon_wallet_linking.equalsIgnoreCase("-999") && payment_option_generic.getCode().
                        toLowerCase().equalsIgnoreCase("WAL106"))||
                (airtel_wallet_linking.equalsIgnoreCase("-999") && payment_option_generic.getCode().
                        toLowerCase().equalsIgnoreCase("WAL107")))) {
            text_pay.setText("LINK & PAY");
        } else {
            text_pay.setText("PAY");
        }

    }

    /**
     * Like the other setters it writes into current_position's slot, so it must be called after
     * the pager has moved to the option's tab.
     */
    public void setCurrentPaymentOptionNetBanking(PaymentOption payment_option_netbanking) {
        this.payment_option_generic = payment_option_netbanking;
        this.payment_option_netbanking = payment_option_netbanking;
        genericPaymentOption[current_position] = payment_option_netbanking;
        this.paymentOptionId = payment_option_netbanking.getId();
    }

    /**
     * Pay-later counterpart of the net banking setter, writing the same slot, id and generic
     * option.
     */
    public void setCurrentPaymentOptionPayLater(PaymentOption payment_option_pay_later) {
        this.payment_option_generic = payment_option_pay_later;
        this.payment_option_pay_later = payment_option_pay_later;
        genericPaymentOption[current_position] = payment_option_pay_later;
        this.paymentOptionId = payment_option_pay_later.getId();
    }

    /**
     * UPI counterpart, writing the same slot, id and generic option.
     */
    public void setCurrentPaymentOptionUpi(PaymentOption payment_option_upi) {
        this.payment_option_generic = payment_option_upi;
        this.payment_option_upi = payment_option_upi;
        genericPaymentOption[current_position] = payment_option_upi;
        this.paymentOptionId = payment_option_upi.getId();
    }

    /**
     * Wallet counterpart; unlike setCurrentPaymentOptionGeneric it does not update the pay button
     * label.
     */
    public void setCurrentPaymentOptionWallet(PaymentOption payment_option_wallet) {
        this.payment_option_generic = payment_option_wallet;
        this.payment_option_wallet = payment_option_wallet;
        genericPaymentOption[current_position] = payment_option_wallet;
        this.paymentOptionId = payment_option_wallet.getId();
    }
}
