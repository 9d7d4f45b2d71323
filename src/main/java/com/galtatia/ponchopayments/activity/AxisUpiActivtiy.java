/*
 * Runs a UPI payment screen with two paths: the user either picks an installed app from a grid,
 * which is launched on the payment URI, or types a VPA, which is checked for linking and then sent
 * a collect request. onCreate reads the payment request, allowed app list and transaction id from
 * the intent, then builds views, theme and listeners in that order, since each step uses fields
 * set by the one before. Network replies all arrive in onTaskComplete and are routed by status
 * code. A collect reply hands off to AxisPopupActivity with the result forwarded; an app launch
 * ends in onActivityResult, which starts a UpiStatusTask whose callbacks set this activity's
 * result and close it.
 */
package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.models.meta.Meta;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.ConnectionErrorView;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.adapter.BankListAdapter;
import com.galtatia.ponchopayments.tasks.UpiStatusTask;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.ponchopayments.views.ExpandableHeightGridView;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for network completions, UPI status results and app picks from the grid. paymentRequest,
 * merchantTxnId, ttl and currentPackage are shared across these callbacks.
 */
public class AxisUpiActivtiy extends GaltatiaProjectActivity implements OkHttpTaskListener,
        UpiStatusTask.UpiStatusListener, BankListAdapter.BankSelectListener {

    // view model
    private PaymentViewModel viewModel;

    // local payment request object to store inputs
    private PaymentRequest paymentRequest;

    // views on activity


    private IndeterminateCircularProgress progressView;

    private RelativeLayout progressLayout;
    private RelativeLayout walletLayout;
    private RelativeLayout infoVpaLayout;
    private RelativeLayout infoAppLayout;

    private LinearLayout vpaLayout;

    private ImageView backIcon;
    private ImageView toggleIcon1;
    private ImageView toggleIcon2;

    private Button verifyButton;

    private TextView titleText;
    private TextView infoText;
    private TextView infoAppText;

    private AutoCompleteTextView vpaInput;

    private ExpandableHeightGridView appGrid;
    private BankListAdapter appAdapter;

    private ConnectionErrorView noNetworkLayout;

    /**
     * Apps that can open axisUri and appear in the allowed list; an empty list switches the screen
     * to VPA entry only.
     */
    private List<ResolveInfo> resolvedApps;

    /**
     * Null until a saved-VPA reply is handled; both handlers replace it with a list, even an empty
     * one, so toggleVpaList fetches at most once.
     */
    private List<String> savedVpas;

    private String[] validApps;
    /**
     * Empty until the first app is launched; onBankSelected launches only while this is empty, so
     * later taps do nothing.
     */
    private String currentPackage = "";

    // flags
    private Boolean vpaExpanded = false;
    private Boolean walletCollapsed = false;

    // extra regex for vpa validation
    private Pattern vpaPattern;

    // toast instance for showing error messages
    public Toast toast;

    // uri to be used in app intent
    private Uri axisUri;

    /**
     * Intent extra keys shared with callers and with AxisPopupActivity.
     */
    public static String EXTRA_AXIS_URI = "axis_uri";
    public static String EXTRA_AXIS_DATA = "axis_data";
    public static String EXTRA_AXIS_TIMER = "axis_timer";
    public static String EXTRA_AXIS_MERCHANT_TXN_ID = "axis_merchant_txn_id";
    /**
     * Starts from the "merchant_txn_id" extra, not EXTRA_AXIS_MERCHANT_TXN_ID, and is replaced by
     * the order id from a successful collect reply; UpiStatusTask receives its current value.
     */
    private String merchantTxnId;
    /**
     * Defaults to 180, then taken from EXTRA_AXIS_TIMER in setEventForViews or from the collect
     * reply's data; passed on to the popup and the status task.
     */
    private int ttl = 180;


    /**
     * The reply comes back through onTaskComplete with status 4004, which handleResponse routes to
     * the saved-VPA handlers.
     */
    private void requestSavedVpas() {
        progressLayout.setVisibility(View.VISIBLE);
        PaymentApi.fetchSavedVpas(this, this, paymentRequest.getAuthToken(),
                4004, null, "saved_vpa");
    }

    private void hideKeyboard(View view) {
        // A view that is not attached has no window token, so the keyboard call is skipped.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void handleEligibility(UnipayResponseModel response) {
        // A null eligibility flag counts as not eligible.
        if (response.getEligible() == null || !response.getEligible())
            showErrorToast(response, response.getMeta());
        else {
            progressLayout.setVisibility(View.VISIBLE);
            initiatePayment();
        }
    }

    /**
     * Chooses the message in this order: with neither response nor meta, the parsing-error string
     * formatted with the payment option label; with no meta, the response message; otherwise the
     * meta message. A null or empty message falls back to the generic error string. Example: meta
     * with message "" gives the generic string. The progress overlay is always hidden first.
     */
    private void showErrorToast(UnipayResponseModel response, Meta meta) {
        String message;
        progressLayout.setVisibility(View.GONE);

        if (response == null && meta == null) {
            StatusEnum.PARSING_ERROR_CODE.getCode();
            message = getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.
                    getPaymentOption().getLabel());
        } else {
            if (meta == null)
                StatusEnum.GENERIC_ERROR_CODE.getCode();
            else
                meta.getCode();

            if (meta == null) {
                if (response.getMessage() != null && !response.getMessage().isEmpty())
                    message = response.getMessage();
                else
                    message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            } else {
                if (meta.getMessage() != null && !meta.getMessage().isEmpty())
                    message = meta.getMessage();
                else
                    message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }
        }
        CommonUtils.intentCreateToast(this, toast, message, Toast.LENGTH_SHORT);
    }

    /**
     * A meta block wins over routing by entity id. When Gson yields null, as it does for empty
     * input, only the saved-VPA request (4004) gets the JSONObject fallback parse.
     */
    private void handleResponse(String responseString, int entityId) {
        UnipayResponseModel response = parseResponse(responseString);

        if (response != null) {
            if (response.getMeta() != null) {
                showErrorToast(response, response.getMeta());
            } else if (entityId == 4002) {
                handleEligibility(response);
            } else if (entityId == 4001) {
                handleCollectResponse(response);
            } else if (entityId == 4004) {
                handleSavedVpas(response);
            }
        } else if (entityId == 4004) {
            parseSavedVpas(responseString);
        }
    }

    /**
     * Any parse failure, such as malformed JSON, becomes null so callers can pick a fallback.
     */
    private UnipayResponseModel parseResponse(String responseString) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(responseString, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Needs success true and a non-empty merchant order id; otherwise the error toast is shown.
     */
    private void handleCollectResponse(UnipayResponseModel response) {
        hideKeyboard(vpaInput);

        if (response.getSuccess() == null || !response.getSuccess()
                || response.getMerchant_order_id() == null || response.getMerchant_order_id().isEmpty())
            showErrorToast(response, response.getMeta());
        else {
            progressLayout.setVisibility(View.VISIBLE);
            Intent popUpIntent = new Intent(this, AxisPopupActivity.class);
            merchantTxnId = response.getMerchant_order_id();
            popUpIntent.putExtra(EXTRA_AXIS_MERCHANT_TXN_ID, merchantTxnId);

            // A missing data block or ttl resets the timer to 180 rather than keeping the intent
            // value.
            if (response.getData() != null && response.getData().getTtl() != null)
                ttl = response.getData().getTtl();
            else
                ttl = 180;
            popUpIntent.putExtra(EXTRA_AXIS_TIMER, ttl);
            popUpIntent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));

            // FLAG_ACTIVITY_FORWARD_RESULT passes the popup's result to whoever started this
            // activity, so this activity can finish right after the launch.
            popUpIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(popUpIntent);
            finish();
        }
    }

    /**
     * Uses verifyButton and progressView, so it must run after initializeViews.
     */
    private void applyTheme() {
        verifyButton.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
        verifyButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableFilled()));

        progressView.setOuterColor(getResources().getColor(UIConstants.getButtonTextColor()));
        progressView.setImgRes(getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    private void onVerifyClicked(View view) {
        hideKeyboard(vpaInput);
        // The VPA must match vpaPattern before any network call; for example "name@bank" passes
        // and "name@" fails.
        if (vpaPattern.matcher(vpaInput.getText().toString()).matches())
            checkVpaLinking();
        else
            CommonUtils.intentCreateToast(this, toast, getString(R.string.invalid_VPA), Toast.LENGTH_LONG);
    }

    /**
     * Starts from an empty list and keeps the reply's list only when success is true and the list
     * is present; the adapter is rebuilt either way.
     */
    private void handleSavedVpas(UnipayResponseModel response) {
        progressLayout.setVisibility(View.GONE);

        savedVpas = new ArrayList<>();

        if (response.getSuccess() != null && response.getSuccess() &&
                response.getSaved_vpas() != null) {
            savedVpas = response.getSaved_vpas();
        }

        populateVpaList();
    }

    /**
     * Fallback for saved-VPA replies that Gson could not map; reads the JSON by hand.
     */
    private void parseSavedVpas(String responseString) {
        progressLayout.setVisibility(View.GONE);

        savedVpas = new ArrayList<>();

        try {
            JSONObject response = new JSONObject(responseString);

            // Any failure reading "meta", including a missing key, is ignored so parsing goes on
            // to the success flag.
            try {
                Meta meta = (Meta) response.get("meta");
                if (meta != null) {
                    showErrorToast(null, meta);
                    return;
                }
            } catch (Exception e) {
            }

            // A missing "success" key or a bad "saved_vpas" value throws, gets logged below, and
            // leaves the list empty with no adapter update.
            boolean success = response.getBoolean("success");

            if (success) {
                // "saved_vpas" is read as a string and then decoded by Gson as a list of strings.
                String vpas = response.getString("saved_vpas");
                Gson gson = new Gson();
                Type type = new TypeToken<List<String>>() {
                }.getType();
                savedVpas = gson.fromJson(vpas, type);

                populateVpaList();
            } else {
                UnipayResponseModel response2 = new UnipayResponseModel();
                response2.setSuccess(false);
                response2.setMessage(" ");
                showErrorToast(response2, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With threshold 0 set in setEventForViews, this list shows on tap even when the input is
     * empty.
     */
    private void populateVpaList() {
        ArrayAdapter adapter = new ArrayAdapter<String>(AxisUpiActivtiy.this,
                android.R.layout.select_dialog_item, savedVpas);

        vpaInput.setAdapter(adapter);
    }

    /**
     * Opening the section rotates the icon to 90 degrees and, the first time only, fetches saved
     * VPAs when the payment option code equals the literal checked below, ignoring case.
     */
    private void toggleVpaList(View view) {
        if (vpaExpanded) {
            vpaExpanded = false;
            vpaLayout.setVisibility(View.GONE);
            toggleIcon1.setRotation(0);
        } else {
            vpaExpanded = true;
            vpaLayout.setVisibility(View.VISIBLE);
            toggleIcon1.setRotation(90);

            if (savedVpas == null && paymentRequest.getPaymentOption().getCode().
                    equalsIgnoreCase("ICICI_UPI")) {
                requestSavedVpas();
            }
        }
    }

    /**
     * walletCollapsed true hides the app grid. The grid starts visible with the icon at 90
     * degrees while the flag is false.
     */
    private void toggleWalletList(View view) {
        if (walletCollapsed) {
            walletCollapsed = false;
            walletLayout.setVisibility(View.VISIBLE);
            toggleIcon2.setRotation(90);
        } else {
            walletCollapsed = true;
            walletLayout.setVisibility(View.GONE);
            toggleIcon2.setRotation(0);
        }
    }

    private void showVpaDropdown(View view) {
        vpaInput.showDropDown();
    }

    /**
     * Runs after the intent parse in onCreate, so the view model's value replaces the parsed
     * request, and the null check at the end of onCreate sees that value. The observer keeps the
     * field current afterwards.
     */
    private void workWithViewModel() {
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        paymentRequest = viewModel.getPaymentRequestValue();

        viewModel.getPaymentRequest().observe(this, new Observer<PaymentRequest>() {
            @Override
            public void onChanged(PaymentRequest pRequest) {
                paymentRequest = pRequest;
            }
        });
    }

    @Override
    public void onBankSelected(ResolveInfo resolveInfo) {
        hideKeyboard(vpaInput);

        // Launches only when no app has been started yet from this screen.
        if (!currentPackage.equals(resolveInfo.activityInfo.packageName) &&
                (currentPackage.equals(""))) {
            // Setting the component sends axisUri to the exact app that was tapped rather than
            // showing a chooser; request code 3005 is matched in onActivityResult.
            Intent tempIntent = new Intent(Intent.ACTION_VIEW, axisUri);

            tempIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            tempIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name));
            currentPackage = resolveInfo.activityInfo.packageName;
            startActivityForResult(tempIntent, 3005);
        }
    }

    @Override
    public void onNoResponse(Boolean noResponse) {
        Intent resultIntent = new Intent();

        resultIntent.putExtra("no_response_received", noResponse);
        setResult(Activity.RESULT_CANCELED, resultIntent);
        onBackPressed();
    }

    @Override
    public void onPaymentResponse(String response) {
        Intent resultIntent = new Intent();

        resultIntent.putExtra("payment_axis_upi_response", response);
        resultIntent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));

        setResult(RESULT_OK, resultIntent);
        onBackPressed();
    }

    /**
     * The VPA is read from the input at call time. Non-unipay requests use the older collect call;
     * the unipay path tags the request 4001, which routes its reply to handleCollectResponse.
     */
    public void initiatePayment() {
        progressLayout.setVisibility(View.VISIBLE);
        if (!paymentRequest.isUnipayFlow()) {
            PaymentApi.initiateCollectPayment(this, paymentRequest.getAuthToken(),
                    paymentRequest.getCashOrderId(), String.valueOf(paymentRequest.getAddress().getId()),
                    String.valueOf(paymentRequest.isCurrencyReedemed()), String.valueOf(paymentRequest.getPaymentOption().getId()),
                    paymentRequest.getOrderTime(), paymentRequest.getOutletServiceType(),
                    vpaInput.getText().toString());
        } else {
            Map<String, Object> payload = new HashMap<>();
            payload.put("upi_flow_type", "collect");
            payload.put("customer_vpa", vpaInput.getText().toString());
            PaymentApi.unipayInitiatePayment(this, this, paymentRequest.getAuthToken(),
                    4001, "s2s", "initiate_payment", payload);
        }
    }

    /**
     * Always runs before initiatePayment. The unipay path tags the request 4002, so its reply goes
     * through handleEligibility, which starts payment only when the user is eligible.
     */
    public void checkVpaLinking() {
        progressLayout.setVisibility(View.VISIBLE);

        if (vpaInput != null && !vpaInput.getText().toString().isEmpty()) {
            if (!paymentRequest.isUnipayFlow()) {
                PaymentApi.verifyVpa(this, paymentRequest.getAuthToken(),
                        vpaInput.getText().toString());
            } else {
                Map<String, Object> payload = new HashMap<>();
                payload.put("customer_vpa", vpaInput.getText().toString());
                PaymentApi.unipayCheckLinking(this, this, paymentRequest.getAuthToken(),
                        4002, "s2s", "check_linking", payload);
            }
        }
    }



    /**
     * Looks up every view used later; the retry action of the no-network view only hides that
     * view.
     */
    @Override
    public void initializeViews() {
        super.initializeViews();
        appGrid = (ExpandableHeightGridView) CommonUtils.genericView(this, R.id.share_items_gridview);
        vpaInput = (AutoCompleteTextView) CommonUtils.genericView(this, R.id.edit_text_otp);

        backIcon = (ImageView) CommonUtils.genericView(this, R.id.button_back_icon);

        verifyButton = (Button) CommonUtils.genericView(this, R.id.button_verify_pay);

        progressLayout = (RelativeLayout) CommonUtils.genericView(this, R.id.relative_progress);
        walletLayout = (RelativeLayout) CommonUtils.genericView(this, R.id.relative_wallet);

        infoAppText = (TextView) CommonUtils.genericView(this, R.id.text_info_app);

        vpaLayout = (LinearLayout) CommonUtils.genericView(this, R.id.text_vpa);

        titleText = (TextView) CommonUtils.genericView(this, R.id.text_title);
        infoText = (TextView) CommonUtils.genericView(this, R.id.text_info);

        infoVpaLayout = (RelativeLayout) CommonUtils.genericView(this, R.id.relative_info_vpa);
        infoAppLayout = (RelativeLayout) CommonUtils.genericView(this, R.id.relative_info_app);

        toggleIcon1 = (ImageView) CommonUtils.genericView(this, R.id.image_toggle1);
        toggleIcon2 = (ImageView) CommonUtils.genericView(this, R.id.image_toggle2);

        titleText.setText(getString(R.string.axis_title));

        progressView = (IndeterminateCircularProgress) CommonUtils.genericView(this, R.id.circular_progress);

        // One "@" with at least one dot, letter, digit or hyphen on each side; "a.b-1@x" matches,
        // while "a@b@c" and anything with spaces fail.
        vpaPattern = Pattern.compile("^([\\.A-Za-z0-9-])+@([\\.A-Za-z0-9-])+$");

        noNetworkLayout = new ConnectionErrorView((LinearLayout) findViewById(R.id.layout_nonetwork),
                "true", new ConnectionErrorView.RetryListener() {
            @Override
            public void onRetry() {
                noNetworkLayout.setVisible(false);
            }
        });
    }

    @Override
    public void noAvailableInternetConnection(String api, int requestId) {
        progressLayout.setVisibility(View.GONE);
        noNetworkLayout.setVisible(true);
        titleText.setText(getString(R.string.title_data_services));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String response = "";

        if (data != null && data.hasExtra("response")) {
            if (resultCode == RESULT_OK && requestCode == 3005) {
                response = data.getStringExtra("response");
            }
        }

        // The task reports back through onPaymentResponse or onNoResponse, using merchantTxnId and
        // ttl as they stand now.
        new UpiStatusTask(new WeakReference<>(this), merchantTxnId,
                this, ttl, UpiStatusTask.UpiProvider.AXIS, response, paymentRequest);
    }

    @Override
    public void onBackPressed() {
        // The slide animation is applied after the default back handling.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        hideKeyboard(vpaInput);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_intent_flow);

        Gson gson = new Gson();
        paymentRequest = gson.fromJson(getIntent().getStringExtra(EXTRA_AXIS_DATA), PaymentRequest.class);
        validApps = getIntent().getStringArrayExtra("valid_apps");
        merchantTxnId = getIntent().getStringExtra("merchant_txn_id");

        workWithViewModel();
        initializeViews();
        applyTheme();
        setEventForViews();

        if (paymentRequest == null)
            onBackPressed();
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int status, String url) {
        if (status != 498) {
            if (status == 2401) {
                try {
                    JSONObject response = new JSONObject(result);
                    Gson gson = new Gson();

                    Meta meta = gson.fromJson(response.getJSONObject("meta").toString(),
                            Meta.class);

                    // A meta without an error starts payment; otherwise its message is shown.
                    if (meta != null && !meta.isError()) {
                        progressLayout.setVisibility(View.VISIBLE);
                        initiatePayment();
                    } else {
                        progressLayout.setVisibility(View.GONE);
                        CommonUtils.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                    }

                } catch (JSONException e) {
                    progressLayout.setVisibility(View.GONE);
                    CommonUtils.intentCreateToast(this, toast, getString(R.string.something_wrong),
                            Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
                return;
            } else if (status == 2402) {
                try {
                    JSONObject response = new JSONObject(result);
                    Gson gson = new Gson();

                    Meta meta = gson.fromJson(response.getJSONObject("meta").toString(),
                            Meta.class);

                    // On success this opens the popup with the transaction id from "data" and the
                    // timer from the top-level "time_to_live", then finishes with the result
                    // forwarded.
                    if (meta != null && !meta.isError()) {
                        progressLayout.setVisibility(View.VISIBLE);

                        hideKeyboard(vpaInput);

                        Intent popUpIntent = new Intent(this, AxisPopupActivity.class);
                        popUpIntent.putExtra(EXTRA_AXIS_MERCHANT_TXN_ID, response.
                                getJSONObject("data").getString("merchantTxnId"));
                        popUpIntent.putExtra(EXTRA_AXIS_TIMER, response.getInt("time_to_live"));
                        popUpIntent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));

                        popUpIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(popUpIntent);
                        finish();
                    } else {
                        progressLayout.setVisibility(View.GONE);
                        CommonUtils.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                    }

                } catch (JSONException e) {
                    CommonUtils.intentCreateToast(this, toast, getString(R.string.something_wrong),
                            Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
                return;
            }

            // Unipay calls pass 4001, 4002 or 4004 as their entity id, which arrives here as the
            // status.
            handleResponse(result, status);
        }
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();
        backIcon.setOnClickListener(view -> onBackClicked(view));

        verifyButton.setOnClickListener(view -> onVerifyClicked(view));

        infoVpaLayout.setOnClickListener(view -> toggleVpaList(view));

        infoAppLayout.setOnClickListener(view -> toggleWalletList(view));

        vpaInput.setOnClickListener(view -> showVpaDropdown(view));

        vpaInput.setThreshold(0);

        toggleIcon2.setRotation(90);

        vpaLayout.setVisibility(View.GONE);
        walletLayout.setVisibility(View.VISIBLE);

        axisUri = Uri.parse(getIntent().getStringExtra(EXTRA_AXIS_URI));
        // Replaces the default ttl with the caller's timer when the extra is present.
        ttl = getIntent().getIntExtra(EXTRA_AXIS_TIMER, 180);

        resolvedApps = CommonUtils.getWhitelistedApps(AxisUpiActivtiy.this, validApps,
                axisUri);


        // With no usable apps, the app section and its hints are hidden and the VPA section is
        // opened with its icon turned to match.
        if (resolvedApps.size() >= 1) {
            appAdapter = new BankListAdapter(this, resolvedApps, this);
            appGrid.setAdapter(appAdapter);
            appGrid.setExpanded(true);
            appGrid.setNumColumns(4);
        } else {
            walletLayout.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
            infoAppText.setVisibility(View.GONE);
            infoAppLayout.setVisibility(View.GONE);
            vpaLayout.setVisibility(View.VISIBLE);
            toggleIcon1.setRotation(90);
        }
    }

}
