/*
 * Shows the coupons and bank offers for the current cart, lets the user type or pick a code, and
 * reports the outcome to the rest of the app through local broadcasts. onCreate wires the views
 * and calls defaultConfigurations, which starts the coupon list request; each network reply comes
 * back to onTaskComplete, which switches on the request code to either fill the two RecyclerViews
 * or interpret a validation result. Typed codes, list taps (onApply) and bank-linked coupons
 * (selectBankWithCoupon) all go through validateCoupon. The fields couponCode, payment_code and
 * appliedCouponPosition, set before each request, decide how the reply is shown and what the
 * "ACTION_NOTIFY_COUPON" broadcast carries. A success closes the screen; a failure shows an inline
 * error, a dialog, a toast or the login screen.
 */
package com.galtatia.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.R;
import com.galtatia.adapters.BankOfferAdapter;
import com.galtatia.adapters.CouponAdapter;
import com.galtatia.analytics.FirebaseAnalyticsEvents;
import com.galtatia.cart.CartViewModel;
import com.galtatia.chatbot.ChatBubbleFragment;
import com.galtatia.databinding.ActivityCouponBinding;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.fragments.EatclubBottomSheetFragment;
import com.galtatia.models.coupon.BankOffer;
import com.galtatia.models.coupon.Coupon;
import com.galtatia.models.customer.Address;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.getCart.GetCart;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.session.SessionHelper;
import com.galtatia.util.ApiManager;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.RequestCodes;
import com.galtatia.util.SessionUtil;
import com.galtatia.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Receives callbacks from view clicks, network task completion, the coupon and bank offer adapters
 * and the subscription bottom sheet; all of them read or write the shared fields below.
 */
@AndroidEntryPoint
public class ActivityCoupon extends Hilt_ActivityCoupon implements View.OnClickListener, OkHttpTaskListener, CouponAdapter.CouponListener, BankOfferAdapter.BankOfferListener, EatclubBottomSheetFragment.ApplyPassListener {
    /**
     * Set only from the optional "eatclub_member" key in the coupon list reply and stays false
     * when the key is missing; onApply reads it to choose between validating a subscription coupon
     * and opening the bottom sheet.
     */
    public boolean eatclub_member;

    /**
     * Type strings for coupons; in this class only SUBSCRIPTION's codeType is compared, against
     * the type string handed to onApply.
     */
    public enum CouponCodeType {
        SUBSCRIPTION("subscription"),
        COUPON("coupon"),
        PAYMENT("payment");
        public String codeType;

        CouponCodeType(String codeType) {
            this.codeType = codeType;
        }
    }

    /**
     * Keys for extras on the broadcasts sent from this screen; HANDLE_COUPON tells whether a
     * validated coupon is being applied, while IS_BANK with PAYMENT_CODE mark a bank offer.
     */
    static final public String HANDLE_COUPON = "handle_coupon";
    static final public String COUPON_MESSAGE = "coupon_message";
    static final public String COUPON_CODE = "coupon_code";
    static final public String COUPON_SUBTEXT = "coupon_subtext";
    static final public String COUPON_DISCOUNT = "coupon_discount";
    static final public String PAYMENT_CODE = "payment_code";
    static final public String IS_BANK = "is_bank";
    static final public String ADDRESS = "address";
    static final public String HANDLE_COUPON_FOR_SUBSCRIPTION = "HANDLE_COUPON_FOR_SUBSCRIPTION";

    private NoInternetView noInternetView;
    private GetCart getCart;
    private Address selectedAddress;
    private Toast toast;
    /**
     * Mirrors whether the apply button is currently styled and clickable, so the text watcher
     * restyles it only on the change from empty to non-empty input.
     */
    private boolean isApplyClicakble = false;
    /**
     * Empty means a plain coupon; a non-empty value, set by selectBankWithCoupon, makes a
     * successful validation broadcast IS_BANK and PAYMENT_CODE instead of COUPON_DISCOUNT.
     */
    private String payment_code = "";
    private String coupon_type="";
    /**
     * Code last sent for validation; onTaskComplete reads it back for the broadcast and analytics,
     * and clears it when the reply has no usable meta.
     */
    private String couponCode;
    /**
     * Position of the list coupon being validated, or -1 for a code typed into the field; a 422
     * reply uses it to pick where the error message appears.
     */
    private int appliedCouponPosition = -1;
    private CouponAdapter couponAdapter;
    private BankOfferAdapter bankOfferAdapter;
    /**
     * Activity-scoped view model whose cart is replaced with the server cart after a successful or
     * 405 validation.
     */
    private CartViewModel cartViewModel;

    public ActivityCouponBinding binding;
    /**
     * Passed as the source screen to every analytics call on this screen.
     */
    private String previousScreen = "New Cart Screen";
    private String screenName = "Apply Coupon Screen";

    /**
     * Sends the system back action through onBackClick, the same path as the toolbar back button,
     * so the keyboard is hidden before finishing.
     */
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            onBackClick();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        cartViewModel = new ViewModelProvider(this).get(CartViewModel.class);

        // The address arrives as a JSON string extra and is passed unchanged on every
        // validateCoupon request.
        selectedAddress = new Gson().fromJson(getIntent().getStringExtra(ADDRESS), Address.class);

        initializeViews();
        defaultConfigurations();
        setEventForViews();
        // The retry callback restores the title that noAvailableInternetConnection replaced and
        // reruns defaultConfigurations, which starts the coupon list request again.
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork),
                "true", new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                binding.toolBar.textTitle.setText(getString(R.string.title_coupon));
                noInternetView.setVisibility(false);
                defaultConfigurations();
            }
        });
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    private void setUpToolBar() {
        setSupportActionBar(binding.toolBar.getRoot());
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, not only on first creation, so returning from login also records
        // a screen view.
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, previousScreen, getString(R.string.title_coupon));
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        binding.circularLoader.relativeProgress.setVisibility(View.VISIBLE);
        ApiManager.getCoupons(this);
        binding.toolBar.textTitle.setText(getString(R.string.title_coupon));
        binding.recycleBanks.setNestedScrollingEnabled(false);
        binding.recycleCoupons.setNestedScrollingEnabled(false);
        binding.textApply.setAlpha(0.5f);
        binding.textApply.setTextColor(getResources().getColor(R.color.grey4));
        setDefaultEnterCouponViews();
    }

    @Override
    public void showChatBubble(String place_id, int order_id, String order_state, String mobile_number) {
        super.showChatBubble(place_id, order_id, order_state, mobile_number);

        String customer_id = Util.getCustomer(this).getCustomer_id();
        // Joins the ids with dollar separators; for customer "c1", place "p2" and order 7 the
        // string is "$c1$p2$7$".
        String data = "$" + customer_id + "$" + place_id + "$" + order_id + "$";
        // The fragment is added only when the layout has a chat_bubble container, and replace
        // swaps out any bubble already in that container.
        if (findViewById(R.id.chat_bubble) != null) {
            ChatBubbleFragment fragment = ChatBubbleFragment.newInstance(place_id, order_id, order_state, mobile_number, data, screenName);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chat_bubble, fragment, ChatBubbleFragment.TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void dismissChatBubble() {
        super.dismissChatBubble();
        dismissChatBubbleFragment();
    }

    private void dismissChatBubbleFragment() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Looks the bubble up by the same tag used in showChatBubble; nothing happens if none was
        // added.
        Fragment fragment = fragmentManager.findFragmentByTag(ChatBubbleFragment.TAG);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        binding.toolBar.buttonBack.setOnClickListener(this);
        binding.textApply.setOnClickListener(this);
        binding.clearEditCouponText.setOnClickListener(this);
        // Starts not clickable to match the dimmed style set in defaultConfigurations; the watcher
        // below enables it once text exists.
        binding.textApply.setClickable(false);
        binding.editCoupon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text always disables the button; non-empty text enables it only while
                // isApplyClicakble is false, so typing "A" then "AB" restyles it once.
                if (binding.editCoupon.getText().toString().isEmpty()) {
                    isApplyClicakble = false;
                    binding.textApply.setAlpha(0.5f);
                    binding.textApply.setTextColor(getResources().getColor(R.color.grey4));
                    binding.textApply.setClickable(false);
                } else if (!isApplyClicakble) {
                    isApplyClicakble = true;
                    binding.textApply.setAlpha(1f);
                    binding.textApply.setTextColor(getResources().getColor(R.color.color_coupon_apply_teal_green));
                    binding.textApply.setClickable(true);
                }
                // Any edit after an invalid-coupon error removes the red error state, so the
                // message never stays beside a changed code.
                if (binding.layoutInvalidCoupon.getVisibility() == View.VISIBLE) {
                    setDefaultEnterCouponViews();
                }
            }
        });

        // force upper-case input on top of the existing filters
        InputFilter[] fArray = binding.editCoupon.getFilters();
        // Copies the current filters into an array one slot longer and puts AllCaps in the last
        // slot; with one existing filter the new array holds two, so filters already on the field
        // keep applying.
        InputFilter[] fArray2 = new InputFilter[fArray.length + 1];
        System.arraycopy(fArray, 0, fArray2, 0, fArray.length);
        fArray2[fArray.length] = new InputFilter.AllCaps();
        binding.editCoupon.setFilters(fArray2);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fonts are applied after onCreate has set the content view and bound the layout.
        FontUtils.setCustomFont(this, binding.textAvailable, "Bold");
        FontUtils.setCustomFont(this, binding.textBank, "Bold");
        FontUtils.setCustomFont(this, binding.textApply, "Bold");
    }

    /**
     * Every exit from this screen goes through here, including after a successful apply, so the
     * keyboard is always hidden first.
     */
    public void onBackClick() {
        hideSoftInput(binding.editCoupon);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                onBackClick();
                break;

            case R.id.text_apply:
            {
                // A logged-out user is sent to login instead of validating; onActivityResult
                // reloads the coupon list when login returns RESULT_OK.
                if(!SessionHelper.INSTANCE.isUserLoggedIn()) {
                    Intent intent = new Intent(view.getContext(), LoginActivity.class);
                    intent.putExtra("isforresult", true);
                    startActivityForResult(intent, RequestCodes.START_LOGIN);
                    break;
                }

                if (!binding.editCoupon.getText().toString().isEmpty()) {
                    // Stays disabled until the validation reply arrives; onTaskComplete re-enables
                    // it at the end of the validation branch, and noAvailableInternetConnection
                    // does so when the request cannot be sent.
                    binding.textApply.setClickable(false);
                    // A typed code carries no type, so any type left from an earlier list tap is
                    // cleared.
                    coupon_type = "";
                    validateCoupon(binding.editCoupon.getText().toString());
                    hideSoftInput(binding.editCoupon);
                    couponCode = binding.editCoupon.getText().toString();

                    Util.customClickEventsAnalytics(firebaseAnalytics, Constants.BUTTON_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                            binding.editCoupon.getText().toString(), "Coupon", -1, new WeakReference<Context>(view.getContext()));
                    Util.customClickEventsAnalytics(firebaseAnalytics, Constants.CUSTOM_CLICK_EVENT, previousScreen, Constants.CURRENT_SCREEN,
                            getString(R.string.apply) + " (" + binding.editCoupon.getText().toString() + ") " + getString(R.string.coupon),
                            getString(R.string.apply_coupon_manually), -1, new WeakReference<Context>(view.getContext()));
                } else {
                    Util.intentCreateToast(this, toast, "Please enter a coupon code", Toast.LENGTH_SHORT);
                }
                // Runs for both empty and non-empty input, so a 422 reply to a typed code shows
                // its error under the input field rather than in the list.
                appliedCouponPosition = -1;
                break;
            }

            case R.id.clear_edit_coupon_text:
                // Clearing fires the text watcher, which disables the apply button;
                // setDefaultEnterCouponViews then removes the red error state and the clear icon.
                binding.editCoupon.getText().clear();
                setDefaultEnterCouponViews();
                break;
        }
    }

    @Override
    public void noAvailableInternetConnection(String url, int requestCode) {
        // Shows the no-internet view in place of the screen and re-enables apply so another
        // attempt is possible after retry.
        binding.circularLoader.relativeProgress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
        binding.toolBar.textTitle.setText(getString(R.string.title_data_services));
        binding.textApply.setClickable(true);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String responseBody, int responseCode, String url) {
        binding.circularLoader.relativeProgress.setVisibility(View.GONE);
        switch (responseCode) {
            case ApiManager.ASYNC_GET_COUPONS: {
                // coupon and bank offer list
                try {
                    JSONObject jsonObject = new JSONObject(responseBody);
                    Gson gson = new Gson();
                    Meta meta = gson.fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    // A missing or error meta skips both lists and only shows a toast with the
                    // server message or a generic one.
                    if (meta != null && !meta.isError()) {
                        List<Coupon> data = gson.fromJson(jsonObject.getJSONArray("coupons").toString(), new TypeToken<List<Coupon>>() {
                        }.getType());
                        if(jsonObject.has("eatclub_member")){
                            eatclub_member = jsonObject.getBoolean("eatclub_member");
                        }
                        List<BankOffer> bankOffers = gson.fromJson(jsonObject.getJSONArray("bank_offers").toString(), new TypeToken<List<BankOffer>>() {
                        }.getType());
                        // All list view changes are posted to the UI thread; each section is
                        // hidden when its list is null or empty.
                        runOnUiThread(()->{
                            if (data != null && data.size() > 0) {
                                binding.linearAvailableCoupon.setVisibility(View.VISIBLE);
                                binding.couponSeparator.setVisibility(View.VISIBLE);
                                // The adapter reports taps back through onApply; a reload builds a
                                // new adapter that replaces the previous one.
                                couponAdapter = new CouponAdapter(ActivityCoupon.this, (ArrayList<Coupon>) data, this);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                                binding.recycleCoupons.setLayoutManager(mLayoutManager);
                                binding.recycleCoupons.setItemAnimator(new DefaultItemAnimator());
                                binding.recycleCoupons.setAdapter(couponAdapter);
                            } else {
                                binding.linearAvailableCoupon.setVisibility(View.GONE);
                                binding.couponSeparator.setVisibility(View.GONE);
                            }

                            if (bankOffers != null && bankOffers.size() > 0) {
                                // One empty string per bank offer, so three offers give ["", "",
                                // ""]; the adapter receives this list alongside the offers, index
                                // for index.
                                ArrayList<String> selectedCouponCodes = new ArrayList<>();
                                for(BankOffer bankOffer: bankOffers) {
                                    selectedCouponCodes.add("");
                                }

                                binding.linearBankOffers.setVisibility(View.VISIBLE);
                                bankOfferAdapter = new BankOfferAdapter(this, (ArrayList<BankOffer>) bankOffers, selectedCouponCodes, this);
                                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
                                binding.recycleBanks.setLayoutManager(mLayoutManager);
                                binding.recycleBanks.setItemAnimator(new DefaultItemAnimator());
                                binding.recycleBanks.setAdapter(bankOfferAdapter);
                            } else {
                                binding.linearBankOffers.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        if(meta != null) {
                            Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                        } else {
                            Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply hides both sections and shows the no-coupons text instead
                    // of leaving an empty screen.
                    e.printStackTrace();
                    runOnUiThread(()->{
                        binding.noCouponsText.setVisibility(View.VISIBLE);
                        binding.linearAvailableCoupon.setVisibility(View.GONE);
                        binding.linearBankOffers.setVisibility(View.GONE);
                        binding.couponSeparator.setVisibility(View.GONE);
                    });

                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                break;
            }

            case ApiManager.ASYNC_VALIDATE_COUPON_CODE:
                // validate coupon
                try {
                    // If parsing throws, getCart is not reassigned here, so the checks below see
                    // whatever it already held.
                    getCart = new Gson().fromJson(responseBody, GetCart.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("E/TAG :: Error in Validate coupon, JSON response || " + responseBody);
                    Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_SHORT);
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                // Success path; the item count guards the cart update, broadcast and close, while
                // the success analytics event below is logged whatever the count.
                if (getCart != null && getCart.getMeta() != null && !getCart.getMeta().isError()) {
                    Cart cart = getCart.getCart();
                    if(cart.getItems().size() > 0) {
                        // The cart is written on a background thread, and the broadcast and close
                        // are posted back to the UI thread only after updateCartProductsFromApi
                        // returns.
                        new Thread(() -> {
                            cartViewModel.updateCartProductsFromApi(cart);

                            Intent intent = new Intent("ACTION_NOTIFY_COUPON");
                            // Plain coupons send COUPON_DISCOUNT from getCouponAmount; bank-linked
                            // ones send IS_BANK and PAYMENT_CODE instead, and both set
                            // HANDLE_COUPON true.
                            if (payment_code.isEmpty()) {
                                intent.putExtra(HANDLE_COUPON, true);
                                intent.putExtra(COUPON_MESSAGE, getCart.getMeta().getMessage());
                                intent.putExtra(COUPON_CODE, couponCode);
                                intent.putExtra(COUPON_SUBTEXT, getCart.getCart().getPop_up_description());
                                intent.putExtra(COUPON_DISCOUNT, getCouponAmount(cart));
                            } else {
                                intent.putExtra(HANDLE_COUPON, true);
                                intent.putExtra(COUPON_MESSAGE, getCart.getMeta().getMessage());
                                intent.putExtra(COUPON_CODE, couponCode);
                                intent.putExtra(COUPON_SUBTEXT, getCart.getCart().getPop_up_description());
                                intent.putExtra(IS_BANK, true);
                                intent.putExtra(PAYMENT_CODE, payment_code);
                            }

                            runOnUiThread(() -> {
                                LocalBroadcastManager.getInstance(ActivityCoupon.this).sendBroadcast(intent);
                                onBackClick();
                            });
                        }).start();
                    }
                    // Discount and allowed cashback are logged as strings alongside the code.
                    FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Success",
                            String.valueOf(getCart.getCart().getDiscount()), String.valueOf(getCart.getCart().getAllowed_cashback()), true);

                } else {
                    // if invalid coupon
                    if(getCart != null && getCart.getMeta() != null) {
                        // A 405 code is handled like an applied coupon: when the cart has items it
                        // is updated here on the current thread, the same broadcast as a success
                        // is sent, the screen closes and a success event is logged.
                        if(getCart.getMeta().getCode() == 405) {
                            Cart cart = getCart.getCart();
                            if(cart != null && cart.getItems() != null && cart.getItems().size() > 0) {
                                cartViewModel.updateCartProductsFromApi(cart);

                                Intent intent = new Intent("ACTION_NOTIFY_COUPON");
                                if (payment_code.isEmpty()) {
                                    intent.putExtra(HANDLE_COUPON, true);
                                    intent.putExtra(COUPON_MESSAGE, getCart.getMeta().getMessage());
                                    intent.putExtra(COUPON_CODE, couponCode);
                                    intent.putExtra(COUPON_SUBTEXT, getCart.getCart().getPop_up_description());
                                    intent.putExtra(COUPON_DISCOUNT, getCouponAmount(cart));
                                } else {
                                    intent.putExtra(HANDLE_COUPON, true);
                                    intent.putExtra(COUPON_MESSAGE, getCart.getMeta().getMessage());
                                    intent.putExtra(COUPON_CODE, couponCode);
                                    intent.putExtra(COUPON_SUBTEXT, getCart.getCart().getPop_up_description());
                                    intent.putExtra(IS_BANK, true);
                                    intent.putExtra(PAYMENT_CODE, payment_code);
                                }

                                runOnUiThread(() -> {
                                    LocalBroadcastManager.getInstance(ActivityCoupon.this).sendBroadcast(intent);
                                    onBackClick();
                                });
                                FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Success",
                                        String.valueOf(getCart.getCart().getDiscount()), String.valueOf(getCart.getCart().getAllowed_cashback()), true);
                            }

                        } else if (getCart.getMeta().getCode() == 422) {
                            // A position other than -1 needs couponAdapter; only onApply sets such
                            // a position, and onApply is the adapter's listener callback.
                            if(appliedCouponPosition == -1) {
                                // showing error message on entered coupon code
                                displayInvalidMessage(getCart.getMeta().getMessage());
                            } else {
                                // showing error message on available coupons ( i.e. from coupons list )
                                couponAdapter.displayInvalidMessage(getCart.getMeta().getMessage(), appliedCouponPosition);
                            }
                        } else if (getCart.getMeta().getCode() == 401) {
                            // A 401 reply opens login for result; after RESULT_OK the coupon list
                            // is reloaded, but the code is not sent for validation again.
                            Intent intent = new Intent(this, LoginActivity.class);
                            intent.putExtra("isforresult", true);
                            startActivityForResult(intent, RequestCodes.START_LOGIN);
                        } else {
                            // Any other error code logs a failure, shows the message in a dialog
                            // and clears the field; the dialog's OK sends a broadcast with
                            // HANDLE_COUPON false and an empty code and subtext.
                            FirebaseAnalyticsEvents.eventApplyCoupon(firebaseAnalytics, couponCode, "Failure",
                                    "0", "0", true);

                            AlertDialogBox.Builder builder = new AlertDialogBox.Builder();
                            builder.setTitle(getCart.getMeta().getMessage())
                                    .setTextPositiveAction(getString(R.string.ok_button))
                                    .setAlertDialogSingleActionListener(()->{
                                        Intent intent = new Intent("ACTION_NOTIFY_COUPON");
                                        intent.putExtra(HANDLE_COUPON, false);
                                        intent.putExtra(COUPON_MESSAGE, getCart.getMeta().getMessage());
                                        intent.putExtra(COUPON_CODE, "");
                                        intent.putExtra(COUPON_SUBTEXT, "");

                                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                                    })
                                    .setTitleTextFont("Regular")
                                    .setPositiveActionButtonFont("Bold");

                            // The dialog is not built once the activity is finishing.
                            if(!isFinishing()) {
                                builder.buildDialog(this);
                            }

                            binding.editCoupon.setText("");
                        }
                    } else {
                        // With no parsed reply or no meta, an "ACTION_ADDRESS_FILTER" broadcast
                        // with an empty coupon is sent, a toast is shown, and both couponCode and
                        // the field are reset.
                        Intent intent = new Intent("ACTION_ADDRESS_FILTER");
                        intent.putExtra(HANDLE_COUPON, false);
                        intent.putExtra(COUPON_MESSAGE, "");
                        intent.putExtra(COUPON_CODE, "");
                        intent.putExtra(COUPON_SUBTEXT, "");
                        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

                        FirebaseCrashlytics.getInstance().log("E/TAG :: Validate Coupon || " + responseBody);
                        Util.intentCreateToast(this, toast, "Oops! Something is beyond our control!", Toast.LENGTH_SHORT);
                        couponCode = "";
                        binding.editCoupon.setText("");
                    }
                }
                // Re-enables the apply button disabled in onClick once any validation reply has
                // been handled.
                binding.textApply.setClickable(true);
                break;

            case 498:
                // auth token expired: refresh it and retry the request
                new Thread(() -> {
                    // restartTask receives headers read after getRefreshAuthToken returns, and the
                    // restarted task reports back to onTaskComplete again.
                    SessionUtil.getRefreshAuthToken(this);
                    task.restartTask(SessionUtil.getHeaders(this));
                }).start();
                break;
        }
    }

    /**
     * Switches the input to its error state: message and clear icon shown, apply hidden, red text
     * and border; setDefaultEnterCouponViews reverses each of these changes.
     */
    private void displayInvalidMessage(String message) {
        binding.invalidCouponMessage.setText(message);
        binding.layoutInvalidCoupon.setVisibility(View.VISIBLE);
        binding.clearEditCouponText.setVisibility(View.VISIBLE);
        binding.textApply.setVisibility(View.GONE);
        binding.editCoupon.setTextColor(getResources().getColor(R.color.color_thick_red));
        binding.layoutEnterCouponCode.setBackgroundResource(R.drawable.background_red_thick);
    }

    private void setDefaultEnterCouponViews() {
        binding.layoutInvalidCoupon.setVisibility(View.GONE);
        binding.clearEditCouponText.setVisibility(View.GONE);
        binding.textApply.setVisibility(View.VISIBLE);
        binding.editCoupon.setTextColor(getResources().getColor(R.color.color_text));
        binding.layoutEnterCouponCode.setBackgroundResource(R.drawable.background_grey_thick);
    }

    /**
     * Shared by typed codes, list coupons and bank coupons; outlet and menu ids are read from app
     * settings, and the reply returns to onTaskComplete under ASYNC_VALIDATE_COUPON_CODE.
     */
    public void validateCoupon(String editCouponText) {
        binding.circularLoader.relativeProgress.setVisibility(View.VISIBLE);
        String outlet_id = AppSettings.getValue(this, "PREF_OUTLET_ID", "");
        String session_id = AppSettings.getValue(this, "PREF_MENU_ID", "");
        ApiManager.validateCoupon(this, selectedAddress, session_id, outlet_id, editCouponText);
    }

    @Override
    public void onApply(String coupon_code, String coupon_type, int position) {
        couponCode = coupon_code;
        this.coupon_type = coupon_type;
        appliedCouponPosition = position;
        if(!eatclub_member && coupon_type!=null && coupon_type.equals(CouponCodeType.SUBSCRIPTION.codeType)){
            openEatclubBottomSheet();
        }
        else {
            validateCoupon(couponCode);
        }
        payment_code = "";
    }

    @Override
    public void selectBankWithCoupon(String paymentCodes, String coupon_code) {
        // Sets payment_code, so a successful reply is broadcast with IS_BANK and PAYMENT_CODE;
        // appliedCouponPosition keeps its previous value.
        couponCode = coupon_code;
        validateCoupon(couponCode);
        payment_code = paymentCodes;
    }

    @Override
    public void onBankOfferApply(String paymentCodes) {
        // Applies a bank offer without a server check: only IS_BANK and PAYMENT_CODE are
        // broadcast, with no HANDLE_COUPON, and the screen closes.
        Intent intent = new Intent("ACTION_NOTIFY_COUPON");
        intent.putExtra(IS_BANK, true);
        intent.putExtra(PAYMENT_CODE, paymentCodes);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        onBackClick();
    }

    private void hideSoftInput(View view) {
        // Does nothing when the view is null or not attached to a window, since there is no window
        // token to hide the keyboard from.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public int getCouponAmount(Cart cartData) {
        // Rounded saving plus credit; a saving of 123.6 and a credit of 20 give 124 + 20 = 144,
        // and since Math.round rounds halves up, 10.5 becomes 11.
        return (int) Math.round(cartData.getTotal_saving_amount()) + cartData.getApplicable_credit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK login reloads the list; a cancelled login leaves the screen as it is.
        if(RESULT_OK == resultCode){
            if(requestCode == RequestCodes.START_LOGIN){
                defaultConfigurations();
            }
        }
    }

    public void openEatclubBottomSheet(){
            // The sheet reports back through onApplyPass on this activity.
            EatclubBottomSheetFragment fragment = EatclubBottomSheetFragment.Companion.newInstance();
            fragment.setApplyPassListener(this);
            fragment.show(getSupportFragmentManager(), EatclubBottomSheetFragment.TAG);
    }

    @Override
    public void onApplyPass(int minimum_value, String subtext) {
        Intent intent = new Intent("ACTION_NOTIFY_COUPON");
        intent.putExtra(HANDLE_COUPON, false);
        intent.putExtra(COUPON_MESSAGE, "");
        intent.putExtra(COUPON_CODE, "EATCLUB");
        intent.putExtra(COUPON_SUBTEXT, subtext);
        intent.putExtra(COUPON_DISCOUNT, minimum_value);
        intent.putExtra(HANDLE_COUPON_FOR_SUBSCRIPTION, true);
        runOnUiThread(()->{
            LocalBroadcastManager.getInstance(ActivityCoupon.this).sendBroadcast(intent);
            onBackClick();
        });
    }
}
