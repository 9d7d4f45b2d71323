/*
 * Shows the user's saved payment cards in two lists, ordinary cards and Sodexo cards, and lets the
 * user add or delete them. Card data comes from one of three places. The Citrus client is used
 * when isCitrusMerchant is set. Otherwise a PayTm checksum-then-fetch flow runs through a headless
 * LinkFragment. Finally, one card can be kept in preferences under PREF_TEMP_CARD. Requests sent
 * by walletRequest publish a PaymentRequest to the activity-scoped PaymentViewModel, and the reply
 * arrives in onWalletLinking, where walletRequestType decides how it is read. Every path ends in
 * setupList, which rebuilds both lists from preferences and the sodexoSavedCardDetails field.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.DebitCardOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.adapters.SavedCardRecycleAdapter;
import com.galtatia.adapters.SodexoRecyclerAdapter;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.payment.sodexo.SodexoSavedCardDetails;
import com.galtatia.models.paytm.DeleteCard;
import com.galtatia.models.paytm.SavedCardDetails;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.payment.AddPaymentsCardFragment;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.models.CardOptions;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.util.Constants;
import com.galtatia.util.LogUtils;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This one instance listens to both adapters, the add-card fragment, OkHttpTask results and
 * LinkFragment replies, so all of those callbacks share the fields below and update the same
 * views.
 */
public class ActivitySavedCards extends ProjectActivity
        implements View.OnClickListener, SavedCardRecycleAdapter.SavedcardListener, OkHttpTaskListener, SodexoRecyclerAdapter.SodexocardListener,
        AddPaymentsCardFragment.OnFragmentInteractionListener, LinkWalletCallback {

    private static final String TAG = LogUtils.makeLogTag(ActivitySavedCards.class.getSimpleName());
    private Button button_back, button_add, button_add_no_saved_card, button_add_icon;
    private TextView text_title;
    private RecyclerView list_views1, list_views2;
    private SavedCardRecycleAdapter savedCardAdapter;
    private RelativeLayout relative_progress, relative_sodexo_card, relative_credit_card;
    private Toolbar toolbar;
    /**
     * Read once in onCreate from PaymentMethodUtils. It picks the Citrus path over the PayTm path
     * for fetching, saving online and deleting cards, so it must be set before initializeViews
     * runs.
     */
    private boolean isCitrusMerchant = false;
    private NoInternetView noInternetView;
    private CitrusClient citrusClient;
    private ConstraintLayout layout_addnewcard;
    private Toast toast;
    private SodexoRecyclerAdapter sodexoRecyclerAdapter;
    /**
     * deleteCardCheckSum is filled from the task 2206 response and read by deletePayTmSavedCard,
     * so that checksum response must arrive before the delete request is built.
     */
    private String deleteCardId = "", deleteCardCheckSum = "";
    private View view_separator2;

    private String authToken;
    private Customer customer;
    /**
     * Shared between the lookups and walletRequest. walletRequest hands this field, not an
     * argument, to createPaymentViewModelData, so each caller assigns it just before calling
     * walletRequest.
     */
    private PaymentOption paymentOption;
    /**
     * isSendBroadcast is set whenever the stored card list changes, and onBackPressed uses it to
     * send ACTION_ADD_CARD. isFromProfile comes from the intent extra: when true, remote lists are
     * fetched on open; when false, only stored data is shown.
     */
    private boolean isSendBroadcast, isFromProfile;
    /**
     * Adapter position from onDeleteSodexo, kept until the delete reply arrives and then used to
     * remove that row. Only one pending Sodexo delete is tracked at a time.
     */
    private int index;
    private Boolean isDeleted;
    /**
     * Type of the most recent walletRequest, read when the LinkFragment reply arrives. A second
     * request sent before the first reply overwrites it, which is why the card fetch and the
     * Sodexo fetch are chained, not run together.
     */
    private LinkFragment.WALLET_REQUEST walletRequestType;
    /**
     * Set as a side effect of getCardPaymentOption and read by createPaymentViewModelData for
     * non-Sodexo requests, so a card lookup must come before any card walletRequest.
     */
    private PaymentMethod cardPaymentMethod;
    /**
     * Stays null until a Sodexo fetch succeeds. setupList treats null differently from an empty
     * list when deciding whether to show the add-new-card layout.
     */
    private ArrayList<SodexoSavedCardDetails> sodexoSavedCardDetails;

    @Override
    public void defaultConfigurations() {
        // Falls back to an empty token when none is stored. The token is later passed to payment
        // requests and to LinkFragment as sessionId.
        authToken = AppSettings.getValue(ActivitySavedCards.this, "PREF_USER_AUTH_TOKEN", "");
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        setUpToolBar();
        button_back = (Button) Util.genericView(toolbar, R.id.button_back);
        button_add = (Button) Util.genericView(toolbar, R.id.button_add);
        // Looks up the same id as button_add, so both fields refer to one view, and the icon
        // background set in setEventForViews lands on the add button.
        button_add_icon = (Button) Util.genericView(toolbar, R.id.button_add);
        text_title = (TextView) Util.genericView(toolbar, com.galtatia.eatclub.R.id.text_title);
        button_add_no_saved_card = (Button) Util.genericView(ActivitySavedCards.this, R.id.button_add_saved_card);
        list_views1 = (RecyclerView) Util.genericView(ActivitySavedCards.this, R.id.list_cards1);
        list_views2 = (RecyclerView) Util.genericView(ActivitySavedCards.this, R.id.list_cards2);
        relative_progress = (RelativeLayout) Util.genericView(ActivitySavedCards.this, R.id.relative_progress);
        relative_sodexo_card = (RelativeLayout) Util.genericView(ActivitySavedCards.this, R.id.relative_sodexo_card);
        relative_credit_card = (RelativeLayout) Util.genericView(ActivitySavedCards.this, R.id.relative_credit_card);
        layout_addnewcard = (ConstraintLayout) Util.genericView(ActivitySavedCards.this, R.id.layout_addcard);
        view_separator2 = Util.genericView(ActivitySavedCards.this, R.id.view_separator2);

        text_title.setText(getString(R.string.title_saved_cards));

        // Both sections and the progress overlay start hidden; setupList or the fetch callbacks
        // decide what becomes visible.
        relative_sodexo_card.setVisibility(View.GONE);
        relative_credit_card.setVisibility(View.GONE);
        // Widens the back button's touch area with a touch delegate on the root view, making the
        // small toolbar button easier to hit.
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);

        layout_addnewcard.setVisibility(View.GONE);
        relative_progress.setVisibility(View.GONE);
        // Loaded before any fetch starts, because fetchPayTmSavedCard and deletePayTmSavedCard
        // read the customer id from it and payment requests carry it.
        customer = Util.getCustomer(this);

        // Opened from the profile, the screen fetches fresh data: Citrus reloads the wallet and
        // stores it, while PayTm starts the checksum chain that ends with the Sodexo fetch.
        // Otherwise only stored data is shown. This also runs again from the no-internet retry.
        if (isFromProfile) {
            LogUtils.verbose(TAG, " calling citrus wallet");
            if (isCitrusMerchant){
                getCitrusWallet(true, null);
            }
            else {
                fetchSavedCardChecksum();
            }
        } else {
            setupList();
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        button_back.setOnClickListener(this);
        button_add.setOnClickListener(this);
        button_add_no_saved_card.setOnClickListener(this);
        button_add_icon.setBackgroundResource(R.drawable.ic_add_card);
    }

    @Override
    public void noAvailableInternetConnection(String message, int taksId) {
        relative_progress.setVisibility(View.GONE);
        noInternetView.setVisibility(true);
        text_title.setText(getString(R.string.title_data_services));
        if (taksId == 2206) {
            LogUtils.verbose(TAG, message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null && isFromProfile) {
                setupList();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!isFromProfile && isSendBroadcast) {
            Intent intent = new Intent("ACTION_ADD_CARD");
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ActivitySavedCards.this).sendBroadcast(intent);
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            toolbar.setVisibility(View.VISIBLE);
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_add:
            case R.id.button_add_saved_card:
                toolbar.setVisibility(View.GONE);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.addToBackStack("add_card");
                fragmentTransaction.add(R.id.fragment_container_view, new AddPaymentsCardFragment());
                fragmentTransaction.commit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_cards);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        isFromProfile = getIntent().getBooleanExtra("isFromProfile", false);
        isCitrusMerchant = PaymentMethodUtils.isCitrusEnabled(ActivitySavedCards.this);
        defaultConfigurations();
        initializeViews();
        setEventForViews();
        // Assigned after initializeViews. The fetch started there uses its own
        // CitrusClient.getInstance call, while savePaymentOption and the no-argument
        // getCitrusWallet use this field.
        citrusClient = CitrusClient.getInstance(ActivitySavedCards.this);
        // The retry action hides the no-internet view and re-runs initializeViews and
        // setEventForViews, which repeats the whole fetch for the profile flow.
        noInternetView = new NoInternetView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", () -> {
            noInternetView.setVisibility(false);
            button_add.setVisibility(View.VISIBLE);
            initializeViews();
            setEventForViews();
        });
    }

    @Override
    public void onDelete(PaymentMethodType paymentMethodType) {
        if (paymentMethodType.isSavedLocally()) {
            AppSettings.setValue(ActivitySavedCards.this, "PREF_TEMP_CARD", "");
            setupList();
            isSendBroadcast = true;
        } else {
            if(isCitrusMerchant) {
                getCitrusWallet(false, paymentMethodType);
            }
            else {
                deleteSavedCardInPayTm(paymentMethodType);
            }
        }
    }

    @Override
    public void onDeleteSodexo(String sodexoSaveCard, int pos) {
        index = pos;
        relative_progress.setVisibility(View.VISIBLE);
        paymentOption = PaymentMethodUtils.getPaymentOptionFromCode("SODEXO");
        paymentOption.setSourceId(sodexoSaveCard);
        walletRequest(LinkFragment.WALLET_REQUEST.WALLET_UNLINK, paymentOption.getCode(), null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_saved_cards));
    }

    @Override
    public void onSaveClicked(String cardCVV, String cardNumber, String expiryDate, String expiryYear, String cardType, boolean isSavedOnline, int rowIndex, String cardHolderName) {
        cardNumber = CardOption.normalizeCardNumber(cardNumber);
        if (isSavedOnline) {
            if(isCitrusMerchant) {
                savePaymentOption(cardHolderName, cardNumber, expiryDate, expiryYear, cardType);
            }
            else {
                saveCardToPayTmPG(cardHolderName, cardNumber, expiryDate, expiryYear, cardType);
            }
        } else {
            saveCardLocally(cardHolderName, cardNumber, expiryDate, expiryYear, cardType);
        }
        setupList();
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String taskResult, int taskID, String extras) {
        relative_progress.setVisibility(View.GONE);
        switch (taskID) {
            case 3307: // checksum for fetching the saved PayTm cards
                try {
                    JSONObject jsonObject = new JSONObject(taskResult);
                    // If the response has no "meta" object, getJSONObject throws before Gson runs,
                    // so only the catch below handles that case.
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta == null) {
                        Util.intentCreateToast(this, toast, "Oops. Something went wrong!", Toast.LENGTH_LONG);
                    } else if (meta.getCode() == 200) {
                        // The checksum from this response authorizes the saved-card fetch that
                        // follows.
                        fetchPayTmSavedCard(jsonObject.getString("checksum"));
                    } else {
                        Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2206: // checksum for deleting a saved PayTm card
                try {
                    JSONObject jsonObject = new JSONObject(taskResult);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && !meta.isError()) {
                        // The checksum is stored in the field rather than passed on, because
                        // deletePayTmSavedCard reads it from there.
                        deleteCardCheckSum = jsonObject.getString("checksum");
                        deletePayTmSavedCard();
                    } else if (meta != null) {
                        Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Util.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                }
                break;
            case 2300: // saved Sodexo cards
                try {
                    JSONObject resultObject = new JSONObject(taskResult);
                    Meta meta = new Gson().fromJson(resultObject.getJSONObject("meta").toString(), Meta.class);
                    // The data array is parsed into the field before meta is checked, so the field
                    // changes even on an error response. It is persisted and shown only when meta
                    // reports no error.
                    sodexoSavedCardDetails = new Gson().fromJson(resultObject.getJSONArray("data").toString(), new TypeToken<List<SodexoSavedCardDetails>>() {
                    }.getType());
                    if (!meta.isError()) {
                        AppSettings.setValue(ActivitySavedCards.this, "PREF_SODEXO_SAVED_CARD", new Gson().toJson(sodexoSavedCardDetails));
                        setupList();
                    } else {
                        Toast.makeText(this, meta.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2301: // deleted Sodexo card
                try {
                    LogUtils.verbose(TAG, "RESULT = " + taskResult);
                    JSONObject resultObject = new JSONObject(taskResult);
                    Meta meta = new Gson().fromJson(resultObject.getJSONObject("meta").toString(), Meta.class);
                    if (!meta.isError()) {
                        // With rows present, the row at index is removed and the adapter notified.
                        // For example, with 2 cards and index 0, one card is left and the list
                        // stays visible; when the last card goes, the Sodexo section hides and the
                        // add-new-card layout appears.
                        if (sodexoSavedCardDetails.size() > 0) {
                            layout_addnewcard.setVisibility(View.GONE);
                            list_views2.setVisibility(View.VISIBLE);
                            button_add.setVisibility(View.VISIBLE);
                            sodexoSavedCardDetails.remove(index);
                            sodexoRecyclerAdapter.notifyItemRemoved(index);
                            if (sodexoSavedCardDetails.size() == 0) {
                                relative_sodexo_card.setVisibility(View.GONE);
                                layout_addnewcard.setVisibility(View.VISIBLE);
                            }
                        } else {
                            relative_sodexo_card.setVisibility(View.GONE);
                            layout_addnewcard.setVisibility(View.VISIBLE);
                            list_views2.setVisibility(View.GONE);
                            button_add.setVisibility(View.GONE);
                            view_separator2.setVisibility(View.GONE);
                        }
                    } else {
                        Util.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_LONG);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 498: // auth token expired: refresh it and retry the task
                // The refresh runs on a new thread, and the same task is then restarted with
                // headers built after the refresh, so the retried request carries the new token.
                Thread thread = new Thread(() -> {
                    Util.getRefreshAuthToken(this);
                    okHttpTask.restartTask(Util.getHeaders(this));
                });
                thread.start();
                break;
        }
    }

    @Override
    public void onWalletLinking(String payment_code, LinkWalletResponse linkWalletResponse) {
        switch (payment_code) {
            case "card":
                handleCardResult(linkWalletResponse);
                break;
            case "SODEXO":
                handleSodexoResult(linkWalletResponse);
                break;
        }
    }

    /**
     * Builds the PaymentRequest for a wallet request and publishes it to PaymentViewModel. No
     * order is placed, so cart, amount, address and outlet are null.
     */
    private void createPaymentViewModelData(PaymentOption paymentOption, PaymentMethodType paymentMethodType) {

        PaymentRequest paymentRequest = null;

        // Non-Sodexo options use the card builder, with the name and code of cardPaymentMethod,
        // which getCardPaymentOption must already have set. CVV is null because nothing is
        // charged.
        if (!paymentOption.getCode().equalsIgnoreCase("SODEXO")) {
            paymentRequest = CardOptions.cardBuilder()
                    .setCVV(null)
                    .setPaymentMethodType(paymentMethodType)
                    .setContext(this)
                    .setAuthToken(authToken)
                    .setCustomer(customer)
                    .setAddress(null)
                    .setOutlet(null)
                    .setPaymentOption(paymentOption)
                    .setPaymentMethodName(cardPaymentMethod.getName())
                    .setPaymentMethodCode(cardPaymentMethod.getCode())
                    .setCart(null)
                    .setPayableAmount(null)
                    .setCashOrderId(null)
                    .setCurrencyReedemed(false)
                    .setSourceId(null)
                    .setCouponCode(null)
                    .setOrderTime(null)
                    .setOutletServiceType(null)
                    .setRemarks(null)
                    .setPreOrder(false)
                    .setBrand("eatclub")
                    .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(paymentOption))
                    .build();

        } else if (paymentOption.getCode().equalsIgnoreCase("SODEXO")) {

            // Sodexo requests carry no card method but pass the option's source id, which
            // onDeleteSodexo sets to the card being removed.
            paymentRequest = new PaymentRequest.Builder()
                    .setContext(this)
                    .setAuthToken(authToken)
                    .setCustomer(customer)
                    .setAddress(null)
                    .setOutlet(null)
                    .setPaymentOption(paymentOption)
                    .setPaymentMethodName(null)
                    .setPaymentMethodCode(null)
                    .setCart(null)
                    .setPayableAmount(null)
                    .setCashOrderId(null)
                    .setCurrencyReedemed(false)
                    .setSourceId(paymentOption.getSourceId())
                    .setCouponCode(null)
                    .setOrderTime(null)
                    .setOutletServiceType(null)
                    .setRemarks(null)
                    .setPreOrder(false)
                    .setBrand("eatclub")
                    .setUnipayFlow(PaymentMethodUtils.followUnipayPaymentFlow(paymentOption))
                    .build();

        }
        // ViewModelProvider(this) scopes the view model to this activity, so any of its fragments
        // that ask for PaymentViewModel through the activity get this same instance.
        PaymentViewModel paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        PaymentRequest finalPaymentRequest = paymentRequest;
        // runOnUiThread runs at once when already on the main thread, so a request built there is
        // in place before walletRequest commits the fragment.
        runOnUiThread(() -> {
            paymentViewModel.setPaymentRequest(finalPaymentRequest);

        });

    }

    /**
     * reloadData true stores the returned options and rebuilds the list. False is the delete path:
     * it looks for the option to remove by card number. Errors toast, and when the device is
     * offline they also switch to the no-internet view.
     */
    private void getCitrusWallet(final boolean reloadData, final PaymentMethodType paymentMethodType) {
        relative_progress.setVisibility(View.VISIBLE);
        final CitrusClient citrus = CitrusClient.getInstance(this);
        citrus.setLogLevel(CitrusLogger.LogLevel.ERROR);
        citrus.getWallet(new Callback<List<com.belretia.sdk.payment.PaymentOption>>() {
            @Override
            public void error(CitrusError error) {
                relative_progress.setVisibility(View.GONE);
                Util.intentCreateToast(ActivitySavedCards.this, toast, error.getMessage(), Toast.LENGTH_SHORT);
                if (!Util.checkConnection(ActivitySavedCards.this)) {
                    noInternetView.setVisibility(true);
                    button_add.setVisibility(View.GONE);
                    text_title.setText(getString(R.string.title_data_services));
                }
            }

            @Override
            public void success(List<com.belretia.sdk.payment.PaymentOption> paymentOptions) {
                relative_progress.setVisibility(View.GONE);
                LogUtils.debug("Citrus Payment Options", "count: " + (paymentOptions != null ? paymentOptions.size() : 0));
                if (reloadData) {
                    PaymentMethodUtils.saveWalletPaymentOptions(ActivitySavedCards.this, paymentOptions);
                    setupList();
                    isSendBroadcast = true;
                } else {
                    com.belretia.sdk.payment.PaymentOption paymentOption = null;
                    for (com.belretia.sdk.payment.PaymentOption option : paymentOptions) {
                        if (option instanceof CardOption) {
                            // The match compares the wallet option's card number with the list
                            // item's number, ignoring case. Only CardOption entries are checked.
                            if (((CardOption) option).getCardNumber().equalsIgnoreCase(paymentMethodType.getCardNumber())) {
                                LogUtils.verbose(TAG, " I got payment option");
                                paymentOption = option;
                                break;
                            }
                        }
                    }
                    // If no option matches, nothing is deleted and nothing is shown; the progress
                    // overlay was already hidden above.
                    if (paymentOption != null) {
                        deleteCard(paymentOption, citrus);
                    }
                }
            }
        });
    }

    /**
     * Maps a scheme name from CardOption.CardScheme to the label stored on PaymentMethodType. Most
     * checks are case-sensitive: "mcrd" gives "MASTER_CARD" but "MCRD" gives "". Only RPAY and
     * RUPAY match in any case, and an unknown name yields an empty string.
     */
    private String getCardSchemeName(String scheme) {
        if (scheme.equals("visa")) {
            return "VISA";
        } else if (scheme.equals("mcrd")) {
            return "MASTER_CARD";
        } else if (scheme.equals("mtro")) {
            return "MAESTRO";
        } else if (scheme.equals("DINERS")) {
            return "DINERS";
        } else if (scheme.equals("jcb")) {
            return "JCB";
        } else if (scheme.equals("amex")) {
            return "AMEX";
        } else if (scheme.equals("DISCOVER")) {
            return "DISCOVER";
        } else if (scheme.equalsIgnoreCase("RPAY") || scheme.equalsIgnoreCase("RUPAY")) {
            return "RUPAY";
        }
        return "";
    }

    /**
     * Fetches Sodexo cards only when Sodexo is among the linked wallets and a SODEXO payment
     * option exists; otherwise it returns quietly and the Sodexo list keeps its current value.
     */
    private void getSodexoSavedCard() {
        boolean isSodexoLinked = isSodexoCardLinked();
        if(!isSodexoLinked)
            return;
        paymentOption = PaymentMethodUtils.getPaymentOptionFromCode("SODEXO");
        // if paymentOption is null then return or do nothing
        if(paymentOption == null)
            return;
        // send request to get saved card from SODEXO
        walletRequest(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE, paymentOption.getCode(), null);
    }

    /**
     * Scans the linked wallet codes for "sodexo", ignoring case. A null array counts as not
     * linked.
     */
    private boolean isSodexoCardLinked() {
        String[] wallets = PaymentMethodUtils.getLinkedWallets(new WeakReference<>(this));
        boolean isSodexoLinked = false;
        if(wallets != null) {
            for(int i=0; i<wallets.length; i++)
                if(wallets[i].equalsIgnoreCase("sodexo")) {
                    isSodexoLinked = true;
                    break;
                }
        }
        return isSodexoLinked;
    }


    /**
     * Reads a PayTm card reply according to the request that caused it. After a fetch, the Sodexo
     * fetch is started only now, so the two requests never overlap on walletRequestType.
     */
    private void handleCardResult(LinkWalletResponse response) {
        runOnUiThread(() -> relative_progress.setVisibility(View.GONE));
        switch (walletRequestType) {
            case WALLET_FETCH_BALANCE:
                handleSavedCardsChecksum(response);
                getSodexoSavedCard();
                break;
            case WALLET_UNLINK:
                handleCardUnlinkChecksum(response);
                break;
        }
    }

    /**
     * A checksum failure clears stored PayTm cards. Any other status goes through the saved-cards
     * handler, so a successful unlink reply refreshes the stored card list.
     */
    private void handleCardUnlinkChecksum(LinkWalletResponse response) {
        if (response.getStatus().getStatusCode() == StatusEnum.CARD_CHECKSUM_PAYTM_FAILURE.getCode()) {
            handleOnFailureResponse(response);
        } else {
            handleSavedCardsChecksum(response);
        }
    }

    /**
     * Drops all stored PayTm cards, so after a failed checksum setupList shows no PayTm cards
     * rather than stale ones.
     */
    private void handleOnFailureResponse(LinkWalletResponse linkWalletResponse) {
        LogUtils.debug("onFailure()", "PAYTM error : " + linkWalletResponse.getStatus().getMessage());
        runOnUiThread(() -> {
            PaymentMethodUtils.clearPaytmSavedCard(ActivitySavedCards.this);
            relative_progress.setVisibility(View.GONE);
        });
    }

    /**
     * Only the failure and success status codes are handled; any other status changes nothing. On
     * success, the useful data is the raw JSON string of the saved-card response.
     */
    private void handleSavedCardsChecksum(LinkWalletResponse linkWalletResponse) {
        if (linkWalletResponse.getStatus().getStatusCode() == StatusEnum.CARD_CHECKSUM_PAYTM_FAILURE.getCode()) {
            handleOnFailureResponse(linkWalletResponse);
        } else if (linkWalletResponse.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            String response = (String) linkWalletResponse.getUsefulData();
            LogUtils.debug("onResponse()", "PAYTM response : " + response);
            runOnUiThread(() -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("responseStatus").equalsIgnoreCase("SUCCESS")) {
                        SavedCardDetails savedCardDetails = new Gson().fromJson(response, SavedCardDetails.class);
                        // httpCode is compared as a string. On a non-200 code with a temp card
                        // stored, the list is still rebuilt so that card shows; with no temp card,
                        // the add-new-card layout replaces the list and stored PayTm cards are
                        // cleared.
                        if (savedCardDetails.getHttpCode().equals("200")) {
                            PaymentMethodUtils.saveWalletPaymentOptionsInPayTm(ActivitySavedCards.this, savedCardDetails.getResponse());
                            setupList();
                            isSendBroadcast = true;
                        } else {
                            if (!AppSettings.getValue(ActivitySavedCards.this, "PREF_TEMP_CARD", "").isEmpty()) {
                                setupList();
                                isSendBroadcast = true;
                            } else {
                                layout_addnewcard.setVisibility(View.VISIBLE);
                                list_views1.setVisibility(View.GONE);
                                button_add.setVisibility(View.GONE);
                                PaymentMethodUtils.clearPaytmSavedCard(ActivitySavedCards.this);
                            }
                        }
                    } else {
                        // getString throws if "ErrorMsg" is missing. The catch below then shows
                        // the generic toast and also clears stored PayTm cards.
                        if (jsonObject.getString("ErrorMsg") != null && !jsonObject.getString("ErrorMsg").isEmpty()) {
                            Util.intentCreateToast(ActivitySavedCards.this, toast, jsonObject.getString("ErrorMsg"), Toast.LENGTH_LONG);
                        } else {
                            Util.intentCreateToast(ActivitySavedCards.this, toast, "Oops. Something went wrong!", Toast.LENGTH_LONG);
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(ActivitySavedCards.this, "Oops. Something went wrong!", Toast.LENGTH_LONG).show();
                    PaymentMethodUtils.clearPaytmSavedCard(ActivitySavedCards.this);
                    e.printStackTrace();
                }
                // Runs after every branch, including the catch, so the overlay never stays up once
                // a success reply has been read.
                relative_progress.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Status 400 is let through along with the success code, so it reaches the fetch or delete
     * handler. There, sodexoSavedCard turns a 400 into a toast.
     */
    private void handleSodexoResult(LinkWalletResponse response) {
        relative_progress.setVisibility(View.GONE);
        if (response.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode() || response.getStatus().getStatusCode() == 400) {
            switch (walletRequestType) {
                case WALLET_FETCH_BALANCE:
                    sodexoSavedCard(response);
                    break;
                case WALLET_UNLINK:
                    sodexoDeleteCard(response);
                    break;
            }
        } else {
            // Failures of a background fetch stay silent; only failed unlinks show the message.
            if (walletRequestType != LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE) {
                Toast.makeText(this, response.getStatus().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // The list is rebuilt after every Sodexo reply, whatever the status.
        setupList();
    }

    /**
     * Builds a PaymentMethodType flagged as saved locally and writes it to PREF_TEMP_CARD. That
     * key is a single slot, so a new local card replaces any earlier one. Other screens are then
     * told with ACTION_ADD_CARD.
     */
    private void saveCardLocally(String cardHolderName, String cardNumber, String expDate, String expYear, String cardType) {
        CardOption.CardScheme scheme = CardOption.CardScheme.getCardSchemeUsingNumber(cardNumber);
        PaymentMethodType paymentMethodType = new PaymentMethodType();
        paymentMethodType.setCardHolderName(cardHolderName);
        paymentMethodType.setCardExpiryMonth(expDate);
        paymentMethodType.setCardExpiryYear(expYear);
        paymentMethodType.setCardNumber(cardNumber);
        paymentMethodType.setIsSavedLocally(true);
        if (scheme != null) {
            LogUtils.verbose(TAG, " Card scheme " + scheme.getName());
            paymentMethodType.setCardScheme(getCardSchemeName(scheme.getName()));
        } else {
            LogUtils.verbose(TAG, " Card scheme is null");
        }
        // Any card type other than "credit", ignoring case, is stored as DEBIT.
        if (cardType.equalsIgnoreCase("credit")) {
            paymentMethodType.setType(CardOption.CardType.CREDIT.toString());
        } else {
            paymentMethodType.setType(CardOption.CardType.DEBIT.toString());
        }
        AppSettings.setValue(ActivitySavedCards.this, "PREF_TEMP_CARD", new Gson().toJson(paymentMethodType));
        LogUtils.verbose(TAG, " Card saved Locally");
        Intent intent = new Intent("ACTION_ADD_CARD");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ActivitySavedCards.this).sendBroadcast(intent);
    }

    /**
     * Saves the card the same way as saveCardLocally but also marks it as going to be saved, so
     * the PayTm flow can store it with the next payment.
     */
    private void saveCardToPayTmPG(String cardHolderName, String cardNumber, String expDate, String expYear, String cardType) {
        CardOption.CardScheme scheme = CardOption.CardScheme.getCardSchemeUsingNumber(cardNumber);
        PaymentMethodType paymentMethodType = new PaymentMethodType();
        paymentMethodType.setCardHolderName(cardHolderName);
        paymentMethodType.setCardExpiryMonth(expDate);
        paymentMethodType.setCardExpiryYear(expYear);
        paymentMethodType.setCardNumber(cardNumber);
        paymentMethodType.setIsSavedLocally(true);
        paymentMethodType.setGoingToSaveCard(true);
        if (scheme != null) {
            LogUtils.verbose(TAG, " Card scheme " + scheme.getName());
            paymentMethodType.setCardScheme(getCardSchemeName(scheme.getName()));
        } else {
            LogUtils.verbose(TAG, " Card scheme is null");
        }
        // Here the scheme set above is replaced by the CREDIT or DEBIT type string, so both fields
        // hold the card type.
        if (cardType.equalsIgnoreCase("credit")) {
            paymentMethodType.setType(CardOption.CardType.CREDIT.toString());
            paymentMethodType.setCardScheme(CardOption.CardType.CREDIT.toString());
        } else {
            paymentMethodType.setCardScheme(CardOption.CardType.DEBIT.toString());
            paymentMethodType.setType(CardOption.CardType.DEBIT.toString());
        }
        AppSettings.setValue(ActivitySavedCards.this, "PREF_TEMP_CARD", new Gson().toJson(paymentMethodType));
        LogUtils.verbose(TAG, " Card saved Locally");
        Intent intent = new Intent("ACTION_ADD_CARD");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ActivitySavedCards.this).sendBroadcast(intent);
    }

    /**
     * Saves the card through Citrus. On success the no-argument getCitrusWallet reloads and stores
     * the wallet and broadcasts the change. An error whose message equals the Citrus
     * internet-error string shows the no-internet view instead of a toast.
     */
    private void savePaymentOption(String cardHolderName, String cardNumber, String expDate, String expYear, String scheme) {
        relative_progress.setVisibility(View.VISIBLE);
        com.belretia.sdk.payment.PaymentOption paymentOption = setCard(cardHolderName, cardNumber, expDate, expYear, scheme);
        citrusClient.savePaymentOption(paymentOption, new Callback<CitrusResponse>() {
            @Override
            public void success(CitrusResponse citrusResponse) {
                LogUtils.debug("Save Card Success", new Gson().toJson(citrusResponse));
                getCitrusWallet();
            }

            @Override
            public void error(CitrusError citrusError) {
                LogUtils.debug("Save Card Error", new Gson().toJson(citrusError));
                relative_progress.setVisibility(View.GONE);
                if (citrusError.getMessage().equalsIgnoreCase(getString(R.string.msg_citrus_internet_error))) {
                    noInternetView.setVisibility(true);
                } else {
                    Util.intentCreateToast(ActivitySavedCards.this, toast, citrusError.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Builds a Citrus credit or debit option with an empty CVV, since saving needs none.
     * Month.getMonth and Year.getYear turn the entered strings into SDK types.
     */
    private com.belretia.sdk.payment.PaymentOption setCard(String cardHolderName, String cardNumber, String month, String year, String cardType) {
        Month expMonth = Month.getMonth(month);
        Year expYear = Year.getYear(year);
        if (cardType.equalsIgnoreCase("credit")) {
            return new CreditCardOption(cardHolderName, cardNumber, "", expMonth, expYear);
        } else {
            return new DebitCardOption(cardHolderName, cardNumber, "", expMonth, expYear);
        }
    }

    /**
     * Must run before the toolbar lookups in initializeViews, because the back, add and title
     * views are searched inside this toolbar.
     */
    private void setUpToolBar() {
        toolbar = (Toolbar) Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(8);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }

    /**
     * Rebuilds both lists from stored wallet options, the temp card and sodexoSavedCardDetails,
     * and sets every section's visibility. A new adapter is made on each call, so positions match
     * the freshly built lists.
     */
    private void setupList() {
        List<PaymentMethodType> paymentMethodTypeList = PaymentMethodUtils.getWalletPaymentOptions(this);
        LogUtils.debug("Saved Cards", "count: " + paymentMethodTypeList.size());
        // When no temp card is stored the parse yields null and nothing is added; otherwise the
        // local card is listed after the stored wallet cards.
        PaymentMethodType paymentMethodType = new Gson().fromJson(AppSettings.getValue(ActivitySavedCards.this, "PREF_TEMP_CARD", ""), PaymentMethodType.class);
        if (paymentMethodType != null)
            paymentMethodTypeList.add(paymentMethodType);

        List<PaymentMethodType> typeList = new ArrayList<>();
        for (PaymentMethodType paymentMethodType1 : paymentMethodTypeList) {
            // Entries with a null or empty card number are dropped, so only real cards count
            // toward showing the card section.
            if (paymentMethodType1.getCardNumber() != null && !paymentMethodType1.getCardNumber().equals("")) {
                typeList.add(paymentMethodType1);
            }
        }

        if (typeList.size() > 0) {
            relative_credit_card.setVisibility(View.VISIBLE);
            list_views1.setVisibility(View.VISIBLE);
            button_add.setVisibility(View.VISIBLE);
            savedCardAdapter = new SavedCardRecycleAdapter(typeList, this);
            RecyclerView.LayoutManager layoutManager1 = new LinearLayoutManager(this);
            list_views1.setLayoutManager(layoutManager1);
            list_views1.setItemAnimator(new DefaultItemAnimator());
            list_views1.setAdapter(savedCardAdapter);
        } else {
            list_views1.setVisibility(View.GONE);
            button_add.setVisibility(View.GONE);
            relative_credit_card.setVisibility(View.GONE);
        }

        if (sodexoSavedCardDetails != null && sodexoSavedCardDetails.size() > 0) {
            list_views2.setVisibility(View.VISIBLE);
            button_add.setVisibility(View.VISIBLE);
            relative_sodexo_card.setVisibility(View.VISIBLE);
            sodexoRecyclerAdapter = new SodexoRecyclerAdapter(this, this, sodexoSavedCardDetails);
            RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this);
            list_views2.setLayoutManager(layoutManager2);
            list_views2.setItemAnimator(new DefaultItemAnimator());
            list_views2.setAdapter(sodexoRecyclerAdapter);
        } else {
            // Outside the profile flow, an empty Sodexo list leaves that section as
            // initializeViews set it, which is hidden.
            if (isFromProfile) {
                relative_sodexo_card.setVisibility(View.GONE);
                list_views2.setVisibility(View.GONE);
                button_add.setVisibility(View.GONE);
                view_separator2.setVisibility(View.GONE);
            }
        }

        // Shows the add-new-card layout when there are no cards and the Sodexo list is null or
        // empty. For example, no cards with 2 Sodexo cards hides it, and no cards with an
        // unfetched (null) Sodexo list shows it.
        if (typeList.size() == 0) {
            if (sodexoSavedCardDetails != null && (sodexoSavedCardDetails.size() == 0)) {
                layout_addnewcard.setVisibility(View.VISIBLE);
            } else if (sodexoSavedCardDetails != null) {
                layout_addnewcard.setVisibility(View.GONE);
            } else {
                layout_addnewcard.setVisibility(View.VISIBLE);
            }
        } else {
            layout_addnewcard.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the "card" payment method first, which also sets cardPaymentMethod for the request
     * builder. If it is missing, the overlay is hidden and nothing is sent.
     */
    private void deleteSavedCardInPayTm(PaymentMethodType paymentMethodType) {
        relative_progress.setVisibility(View.VISIBLE);
        paymentOption = getCardPaymentOption("card");
        if (paymentOption == null) {
            relative_progress.setVisibility(View.GONE);
            return;
        }
        walletRequest(LinkFragment.WALLET_REQUEST.WALLET_UNLINK, "card", paymentMethodType);
    }

    /**
     * Calls the PayTm saved-card endpoint directly through an OkHttp call traced by Firebase
     * Performance. The URL is filled from the customer id, the merchant id resource and the
     * checksum. A network failure clears stored PayTm cards.
     */
    private void fetchPayTmSavedCard(String checkSum) {
        relative_progress.setVisibility(View.VISIBLE);
        // Prefers the string customer_id, and falls back to the numeric id as text when that is
        // null or empty.
        String customerId = customer.getCustomer_id() != null && !customer.getCustomer_id().isEmpty()
                ? customer.getCustomer_id() : customer.getId() + "";
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(String.format(Constants.ENDPOINT_GET_PAYTM_FETCH_SAVED_CARD, customerId,
                getString(R.string.paytm_mid_for_pg), checkSum)).get().build();
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.debug("onFailure()", "PAYTM error : " + call.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PaymentMethodUtils.clearPaytmSavedCard(ActivitySavedCards.this);
                        relative_progress.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp thread, because it can be read only once and may
                // block. All view changes are then posted to the main thread.
                String token_response = response.body().string();
                LogUtils.debug("onResponse()", "PAYTM response : " + token_response);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(token_response);
                            // Uses the same rules as handleSavedCardsChecksum: a SUCCESS status
                            // with httpCode "200" stores and shows the cards, and other outcomes
                            // fall back to the temp card or the add-new-card layout.
                            if (jsonObject.getString("responseStatus").equalsIgnoreCase("SUCCESS")) {
                                SavedCardDetails savedCardDetails = new Gson().fromJson(token_response, SavedCardDetails.class);
                                if (savedCardDetails.getHttpCode().equals("200")) {
                                    PaymentMethodUtils.saveWalletPaymentOptionsInPayTm(ActivitySavedCards.this, savedCardDetails.getResponse());
                                    setupList();
                                    isSendBroadcast = true;
                                } else {
                                    if (!AppSettings.getValue(ActivitySavedCards.this, "PREF_TEMP_CARD", "").isEmpty()) {
                                        setupList();
                                        isSendBroadcast = true;
                                    } else {
                                        layout_addnewcard.setVisibility(View.VISIBLE);
                                        list_views1.setVisibility(View.GONE);
                                        button_add.setVisibility(View.GONE);
                                        PaymentMethodUtils.clearPaytmSavedCard(ActivitySavedCards.this);
                                    }
                                }
                            } else {
                                if (jsonObject.getString("ErrorMsg") != null && !jsonObject.getString("ErrorMsg").isEmpty()) {
                                    Util.intentCreateToast(ActivitySavedCards.this, toast, jsonObject.getString("ErrorMsg"), Toast.LENGTH_LONG);
                                } else {
                                    Util.intentCreateToast(ActivitySavedCards.this, toast, "Oops. Something went wrong!", Toast.LENGTH_LONG);
                                }
                            }
                        } catch (Exception e) {
                            Toast.makeText(ActivitySavedCards.this, "Oops. Something went wrong!", Toast.LENGTH_LONG).show();
                            PaymentMethodUtils.clearPaytmSavedCard(ActivitySavedCards.this);
                            e.printStackTrace();
                        }
                        relative_progress.setVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Replaces the list from the reply when it carries data, then removes the row at index,
     * persists the result and rebuilds. For example, with 3 cards and index 1, the second is
     * removed and 2 are saved. An empty list leaves everything as it is.
     */
    private void sodexoDeleteCard(LinkWalletResponse response) {
        if (response.getUsefulData() != null) {
            sodexoSavedCardDetails = new Gson().fromJson((String) response.getUsefulData(), new TypeToken<List<SodexoSavedCardDetails>>() {
            }.getType());
        }

        if (sodexoSavedCardDetails.size() > 0) {
            list_views2.setVisibility(View.VISIBLE);
            button_add.setVisibility(View.VISIBLE);
            sodexoSavedCardDetails.remove(index);
            sodexoRecyclerAdapter.notifyItemRemoved(index);
            AppSettings.setValue(this, "PREF_SODEXO_SAVED_CARD", new Gson().toJson(sodexoSavedCardDetails));
            setupList();
        }
    }

    /**
     * Starts the PayTm fetch chain. Without a "card" payment method, stored PayTm cards are
     * cleared and the Sodexo fetch starts straight away, so Sodexo cards still load.
     */
    private void fetchSavedCardChecksum() {
        paymentOption = getCardPaymentOption("card");
        if (paymentOption == null) {
            PaymentMethodUtils.clearPaytmSavedCard(ActivitySavedCards.this);
            getSodexoSavedCard();
            return;
        }
        walletRequest(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE, "card", null);
    }

    /**
     * Sends the PayTm delete request for deleteCardId, signed with the checksum stored from task
     * 2206. On success, fetchSavedCardChecksum runs again so the list reflects the server.
     */
    private synchronized void deletePayTmSavedCard() {
        relative_progress.setVisibility(View.VISIBLE);
        final String customerId = customer.getCustomer_id() != null && !customer.getCustomer_id().isEmpty()
                ? customer.getCustomer_id()
                : customer.getId() + "";
        // The list holds one empty map, so the loop below adds no fields and the POST body is an
        // empty form; the data travels in the JsonData query parameter instead.
        List<Map<String, String>> readableData = new ArrayList<>();
        readableData.add(new HashMap<String, String>());
        final DeleteCard deleteCard = new DeleteCard();
        deleteCard.setMid(getString(R.string.paytm_mid_for_pg));
        deleteCard.setCustId(customerId);
        deleteCard.setCardId(deleteCardId);
        try {
            // The stored checksum is URL-decoded before being placed in the object, because the
            // whole JSON is encoded once below. If decoding fails, the checksum stays unset.
            deleteCard.setChecksum(URLDecoder.decode(deleteCardCheckSum, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String encryptedData;
        try {
            // UTF-8 is always supported, so the fallback to the raw JSON is not expected to run.
            encryptedData = URLEncoder.encode(new Gson().toJson(deleteCard), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encryptedData = new Gson().toJson(deleteCard);
        }

        final String encryptedDataFinal = encryptedData;
        FormBody.Builder builder = new FormBody.Builder();
        for (Map<String, String> map : readableData) {
            Set<Map.Entry<String, String>> s = map.entrySet();
            for (Map.Entry<String, String> e : s) {
                builder.add(e.getKey(), e.getValue());
            }
        }

        FormBody formBody = builder.build();
        OkHttpClient client = new OkHttpClient();
        String url = Constants.ENDPOINT_GET_PAYTM_DELETE_CARD + "?JsonData=" + encryptedDataFinal;
        Request request = new Request.Builder().header("Content-Type", "application/json").url(url).post(formBody).build();
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.debug("onFailure()", "PAYTM error : " + call.toString());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        relative_progress.setVisibility(View.GONE);
                        Util.intentCreateToast(ActivitySavedCards.this, toast, "Oops. Something went wrong!", Toast.LENGTH_LONG);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String token_response = response.body().string();
                LogUtils.debug("onResponse()", "PAYTM response : " + token_response);
                runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = new JSONObject(token_response);
                        // Success is any STATUS containing "success", ignoring case. Missing keys
                        // throw into the catch, which shows the generic toast.
                        if (jsonObject.getString("STATUS").toLowerCase().contains("success")) {
                            if (jsonObject.getString("STATUSMSG") != null && !jsonObject.getString("STATUSMSG").isEmpty()) {
                                Util.intentCreateToast(ActivitySavedCards.this, toast, jsonObject.getString("STATUSMSG"), Toast.LENGTH_LONG);
                            }
                            fetchSavedCardChecksum();
                        } else {
                            if (jsonObject.getString("ErrorMsg") != null && !jsonObject.getString("ErrorMsg").isEmpty()) {
                                Util.intentCreateToast(ActivitySavedCards.this, toast, jsonObject.getString("ErrorMsg"), Toast.LENGTH_LONG);
                            } else {
                                Util.intentCreateToast(ActivitySavedCards.this, toast, "Oops. Something went wrong!", Toast.LENGTH_LONG);
                            }
                        }
                    } catch (Exception e) {
                        Util.intentCreateToast(ActivitySavedCards.this, toast, "Oops. Something went wrong!", Toast.LENGTH_LONG);
                        e.printStackTrace();
                    }
                    relative_progress.setVisibility(View.GONE);
                });
            }
        });
    }

    /**
     * Returns the first payment option of the first method whose label matches the code, ignoring
     * case, and records that method in cardPaymentMethod. A matching method with no options is
     * skipped. Any exception, such as a null list, yields null.
     */
    private PaymentOption getCardPaymentOption(String paymentCode) {
        List<PaymentMethod> paymentMethods;
        paymentMethods = PaymentMethodUtils.getPaymentMethods(this);
        try {
            for (PaymentMethod paymentMethod : paymentMethods) {
                if (paymentMethod.getLabel().equalsIgnoreCase(paymentCode)) {
                    for (PaymentOption paymentOptions : paymentMethod.getPayment_options()) {
                        cardPaymentMethod = paymentMethod;
                        return paymentOptions;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the matched option through Citrus. On success the wallet is reloaded with reloadData
     * true, so the stored options and the list match the server.
     */
    private void deleteCard(com.belretia.sdk.payment.PaymentOption paymentOption, CitrusClient citrusClient) {
        relative_progress.setVisibility(View.VISIBLE);
        LogUtils.verbose(TAG, " Deleting saved card");
        citrusClient.deletePaymentOption(paymentOption, new Callback<CitrusResponse>() {
            @Override
            public void success(CitrusResponse citrusResponse) {
                relative_progress.setVisibility(View.GONE);
                LogUtils.verbose(TAG, " Response " + citrusResponse.getMessage());
                getCitrusWallet(true, null);
            }

            @Override
            public void error(CitrusError citrusError) {
                relative_progress.setVisibility(View.GONE);
                LogUtils.verbose(TAG, " Response " + citrusError.getMessage());
                Util.intentCreateToast(ActivitySavedCards.this, toast, citrusError.getMessage(), Toast.LENGTH_SHORT);
                if (!Util.checkConnection(ActivitySavedCards.this)) {
                    noInternetView.setVisibility(true);
                    button_add.setVisibility(View.GONE);
                    text_title.setText(getString(R.string.title_data_services));
                }
            }
        });
    }

    /**
     * Only the success code stores the parsed list and persists it under PREF_SODEXO_SAVED_CARD.
     * Any other status that reaches this method, such as 400, shows its message.
     */
    private void sodexoSavedCard(LinkWalletResponse response) {
        if(response.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            sodexoSavedCardDetails = new Gson().fromJson((String) response.getUsefulData(), new TypeToken<List<SodexoSavedCardDetails>>() {
            }.getType());
            AppSettings.setValue(ActivitySavedCards.this, "PREF_SODEXO_SAVED_CARD", new Gson().toJson(sodexoSavedCardDetails));
            setupList();
        }
        else {
            Toast.makeText(ActivitySavedCards.this, response.getStatus().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Records the request type for the reply handlers, publishes the PaymentRequest built from the
     * paymentOption field, and adds a headless LinkFragment with the wallet code, request name and
     * auth token. The fragment reports back through onWalletLinking.
     */
    private void walletRequest(LinkFragment.WALLET_REQUEST wallet_request, String payment_code, PaymentMethodType paymentMethodType) {
        walletRequestType = wallet_request;
        createPaymentViewModelData(paymentOption, paymentMethodType);
        Bundle bundle = new Bundle();
        bundle.putString("wallet_code", payment_code);
        bundle.putString("wallet_request", wallet_request.name());
        bundle.putString("sessionId", authToken);
        Fragment linkWalletFragment = new LinkFragment();
        linkWalletFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added by tag with no container. commitAllowingStateLoss lets the commit
        // go ahead even after the activity state has been saved.
        fragmentTransaction.add(linkWalletFragment, "LinkFragment");
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Runs after a successful Citrus save: it stores the new wallet options and broadcasts
     * ACTION_ADD_CARD. It does not rebuild the list itself. An error whose message equals the
     * internet-error string shows the no-internet view.
     */
    private void getCitrusWallet() {
        citrusClient.getWallet(new Callback<List<com.belretia.sdk.payment.PaymentOption>>() {
            @Override
            public void error(CitrusError error) {
                relative_progress.setVisibility(View.GONE);
                LogUtils.verbose(TAG, " Citrus error " + error.getMessage());
                if (error.getMessage().equalsIgnoreCase(getString(R.string.msg_citrus_internet_error))) {
                    noInternetView.setVisibility(true);
                } else {
                    Util.intentCreateToast(ActivitySavedCards.this, toast, error.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void success(List<com.belretia.sdk.payment.PaymentOption> paymentOptions) {
                try {
                    relative_progress.setVisibility(View.GONE);
                    LogUtils.debug("Citrus Payment Options", "count: " + (paymentOptions != null ? paymentOptions.size() : 0));
                    PaymentMethodUtils.saveWalletPaymentOptions(ActivitySavedCards.this, paymentOptions);
                    Intent intent = new Intent("ACTION_ADD_CARD");
                    androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(ActivitySavedCards.this).sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
