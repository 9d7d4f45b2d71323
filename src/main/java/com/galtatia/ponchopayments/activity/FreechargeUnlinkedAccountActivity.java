/*
 * Screen that finishes a wallet payment by linking the account with an OTP, checking its balance
 * and then paying. onCreate takes the shared PaymentRequest from the view model, and each network
 * call goes through PaymentAPIs with this activity as the listener and a numeric code from 3420 to
 * 3425. onTaskComplete hands every reply to handleResponse, which parses the JSON and routes it by
 * that code to one handler. A valid OTP leads to a linking check that shows the balance, and the
 * add-money button then either debits directly or starts a redirection payment. The otpValidation
 * flag survives recreation and makes the linking check run again.
 */
package com.galtatia.ponchopayments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.ConnectionErrorView;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.FontHelper;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity that also acts as the OkHttpTaskListener for its own requests, so every reply comes
 * back through onTaskComplete on this instance.
 */
public class FreechargeUnlinkedAccountActivity  extends GaltatiaProjectActivity implements OkHttpTaskListener {

    /*
     **************************
     * UI Components
     **************************
     */
    private Toolbar toolbar;
    private TextView titleText;
    private LinearLayout backButton;
    /**
     * Holds the balance text set by handleLinkingStatus; the add-money click parses it as a float,
     * so it must hold a number by then.
     */
    private TextView paytmBalanceText;
    private TextView cartValueText;
    private TextView addMoneyErrorText;
    private TextView validateOtpErrorText;
    private EditText amountInput;
    private Button addMoneyButton;
    private EditText otpInput;
    private Button validateOtpButton;
    private Button resendOtpButton;
    private RelativeLayout progressLayout;
    private RelativeLayout enterAmountLayout;
    private LinearLayout paytmOtpLayout;
    private LinearLayout paytmBalanceLayout;
    private ConnectionErrorView noNetworkHelper;
    private TextView freechargeText;
    private TextView currentBalanceText;
    private ImageView paytmImage;
    private IndeterminateCircularProgress progressIndicator;
    private View cartSeparator;

    /*
     **************************
     * Class variables
     **************************
     */
    private String totalAmount;
    /**
     * Set only by initiatePayment; the resend request and the payment intent built in
     * handlePaymentInitiation both read whatever value it holds, which is null until
     * initiatePayment has run.
     */
    private String paymentMode;
    private Toast toast;
    /**
     * Token sent with the OTP in validateOtp; it starts as the intent extra and is replaced
     * whenever a resend reply carries a new non-empty OTP id.
     */
    private String otpId;
    /**
     * Becomes true once the server accepts the OTP; it is saved in the state bundle so the
     * activity can repeat the linking check after recreation.
     */
    private boolean otpValidation = false;
    /**
     * Kept in step with the view model through the observer in initViewModel, so later requests
     * use the latest request object.
     */
    private PaymentRequest paymentRequest;
    private PaymentViewModel paymentViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_and_add_money);
        // The view model must come first: loadData and the listeners read paymentRequest, and
        // views must be bound before applyTheme and loadData touch them.
        initViewModel();
        bindViews();
        applyTheme();
        loadData();
        setupListeners();
        // This hides the progress layout that loadData has just made visible, so the screen opens
        // without the spinner.
        progressLayout.setVisibility(View.GONE);
        enterAmountLayout.setVisibility(View.GONE);
        // loadData skips its request setup when paymentRequest is null, so this check then leaves
        // the screen.
        if(paymentRequest==null){
            onBackPressed();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontHelper.applyTypeface(this,titleText,"Bold");
        FontHelper.applyTypeface(this,currentBalanceText,"Regular");
        FontHelper.applyTypeface(this,paytmBalanceText,"Regular");
        FontHelper.applyTypeface(this,cartValueText,"Regular");
        FontHelper.applyTypeface(this,addMoneyErrorText,"Regular");
        FontHelper.applyTypeface(this,validateOtpErrorText,"Regular");
    }

    private void initViewModel(){
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // The current value is read at once because LiveData delivers to the observer only once
        // the owner is started, and loadData needs the request during onCreate.
        paymentRequest = paymentViewModel.getPaymentRequestValue();
        paymentViewModel.getPaymentRequest().observe(this,(Observer<PaymentRequest>) request ->
                paymentRequest = request);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A validated OTP means the account was linked before recreation, so the balance is
        // fetched again; otherwise the OTP field is cleared so it starts empty.
        otpValidation = savedInstanceState.getBoolean("BUNDLE_FREECHARGE_OTP_VALIDATION");
        if(otpValidation){
            checkLinking();
        }
        else{
            otpInput.setText("");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Any value put into a freshly created Bundle here would be discarded, because the
        // framework only keeps the one it passed in.
        bundle = bundle == null ? new Bundle() : bundle;

        bundle.putBoolean("BUNDLE_FREECHARGE_OTP_VALIDATION", otpValidation);
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String responseJSON, int responseCode, String urlEndPoint) {
        // The int received here is matched in handleResponse against the codes given to each
        // PaymentAPIs call, such as 3420 for the linking check.
        handleResponse(responseJSON,responseCode);
    }



    /*
     * Binding instances to their views
     */
    @Override
    public void bindViews() {
        setupToolbar();
        backButton = CommonUtils.genericView(toolbar, R.id.button_back);
        titleText = CommonUtils.genericView(toolbar, R.id.text_title);
        progressLayout = CommonUtils.genericView(this, R.id.relative_progress);
        currentBalanceText = CommonUtils.genericView(this, R.id.text_current_balance);
        paytmBalanceLayout = CommonUtils.genericView(this, R.id.layout_paytm_balance);
        paytmBalanceText = CommonUtils.genericView(this, R.id.text_paytm_account_balance);
        cartValueText = CommonUtils.genericView(this, R.id.text_cart_value);
        addMoneyErrorText = CommonUtils.genericView(this, R.id.text_add_money_error);
        amountInput = CommonUtils.genericView(this, R.id.edit_amount_to_add);
        addMoneyButton = CommonUtils.genericView(this, R.id.button_add_money_wallet);
        enterAmountLayout = CommonUtils.genericView(this, R.id.relative_enter_amount);
        cartSeparator = CommonUtils.genericView(this, R.id.view_cart_separator);
        otpInput = CommonUtils.genericView(this, R.id.edit_validate_otp);
        validateOtpButton = CommonUtils.genericView(this, R.id.button_validate_otp);
        resendOtpButton = CommonUtils.genericView(this, R.id.button_resend_otp);
        validateOtpErrorText = CommonUtils.genericView(this, R.id.text_validate_otp_error);
        paytmOtpLayout = CommonUtils.genericView(this, R.id.layout_paytm_otp);
        paytmImage = CommonUtils.genericView(this, R.id.image_paytm);
        freechargeText = CommonUtils.genericView(this, R.id.text_freecharge);
        progressIndicator = CommonUtils.genericView(this, R.id.circular_progress);
        titleText.setText(getString(R.string.title_freecharge));
        freechargeText.setText(getString(R.string.text_freecharge_balance));
        paytmImage.setImageResource(R.drawable.ic_freecharge);
        // Retry only hides the error view and resets the title; it does not repeat the request
        // that failed.
        noNetworkHelper = new ConnectionErrorView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", new ConnectionErrorView.RetryListener() {
            @Override
            public void onRetry() {
                noNetworkHelper.setVisible(false);
                titleText.setText(getString(R.string.title_payment_method));
            }
        });

    }

    /*
     * Loading data and initializing respective variable
     */
    @Override
    public void loadData() {
        // The OTP token is read before the null check, so otpId is set even when the screen is
        // about to close.
        otpId = getIntent().getStringExtra("UNIPAY_FREECHARGE_RESPONSE_DATA");
        if (paymentRequest == null) {
            return;
        }
        // The request creator is set up with this request before any Unipay call on this screen is
        // made.
        PaymentAPIs.initUnipayRequestCreator(paymentRequest);
        totalAmount = String.valueOf(paymentRequest.getAmount());
        otpInput.setHint("Enter the OTP received");
        currentBalanceText.setVisibility(View.GONE);
        currentBalanceText.setText(getString(R.string.title_freecharge));
        paytmBalanceLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /*
     * Setup listener to services and view instances so that action can be performed accordingly
     */
    @Override
    public void setupListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(FreechargeUnlinkedAccountActivity.this.getCurrentFocus());
                onBackPressed();
            }
        });
        addMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressLayout.setVisibility(View.VISIBLE);
                // Example: a balance of "500.0" against a total of "450.0" debits directly, while
                // a balance of "300.0" starts a redirection payment instead.
                if (Float.parseFloat(paytmBalanceText.getText().toString()) >= Float.parseFloat(totalAmount)) {
                    debitPayment();
                } else {
                    initiatePayment();
                }
            }
        });
        validateOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected, so whitespace reaches the server; the error
                // text is cleared again on the next valid attempt.
                if (otpInput.getText().toString().isEmpty()) {
                    validateOtpErrorText.setText("Please enter valid OTP");
                } else {
                    hideKeyboard(FreechargeUnlinkedAccountActivity.this.getCurrentFocus());
                    progressLayout.setVisibility(View.VISIBLE);
                    validateOtpErrorText.setText("");
                    FreechargeUnlinkedAccountActivity.this.validateOtp();
                }
            }
        });
        resendOtpButton.setOnClickListener(view -> {
            progressLayout.setVisibility(View.VISIBLE);
            // Code 3421 routes the reply to handleLinkingOtpResponse, which stores the new OTP id
            // for the next validation.
            PaymentAPIs.initiateUnipayLinking(view.getContext(), FreechargeUnlinkedAccountActivity.this, paymentRequest.getAuthToken(), 3421, paymentMode, "initiate_linking", null);
        });
    }

    /*
     * Sets the toolbar up as the support action bar
     */
    private void setupToolbar() {
        toolbar = CommonUtils.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }

    /*
     * Apply theme colors to buttons and progress bar
     */
    private void applyTheme() {
        addMoneyButton.setTextColor(getResources().getColor(UIConstants.getButtonColorFilled()));
        addMoneyButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableFilled()));
        validateOtpButton.setTextColor(getResources().getColor(UIConstants.getButtonColorFilled()));
        validateOtpButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableFilled()));
        resendOtpButton.setTextColor(getResources().getColor(UIConstants.getButtonColorHollow()));
        progressIndicator.setOuterColor(getResources().getColor(UIConstants.getButtonTextColor()));
        progressIndicator.setImgRes(getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    /*
     * Calls payment api instance to initiate payment from payment type redirection
     */
    private void initiatePayment() {
        // Recorded so that handlePaymentInitiation can build the redirect intent with the same
        // mode this request used.
        paymentMode = "redirection";
        Map<String, Object> params = new HashMap<>();
        params.put("TXN_AMOUNT", paymentRequest.getAmount());
        params.put("checksum", paymentRequest.getChecksum());
        // Code 3424 routes the reply to handlePaymentInitiation; if the reply cannot be parsed,
        // parseResponse calls returnResult instead.
        PaymentAPIs.initiateUnipayPayment(this, this, paymentRequest.getAuthToken(), 3424, paymentMode, "initiate_payment", params);
    }

    /*
     * Sets an OK result without data and goes back
     */
    private void returnResult() {
        // Called only from parseResponse when a 3424 reply fails to parse, so the caller still
        // gets RESULT_OK, with an empty intent.
        Intent responseIntent = new Intent();
        setResult(RESULT_OK, responseIntent);
        onBackPressed();
    }

    /*
     * Calls payment api instance to debit payment when account is linked and payment mode is redirect
     */
    private void debitPayment() {
        // The button stays disabled until showError or noAvailableInternetConnection enables it
        // again; a successful debit closes the screen instead.
        addMoneyButton.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("TXN_AMOUNT", paymentRequest.getAmount());
        params.put("checksum", paymentRequest.getChecksum());
        // Code 3425 routes the reply to handleDebitResponse, which passes the raw JSON back to the
        // caller.
        PaymentAPIs.debitUnipayPayment(this, this, paymentRequest.getAuthToken(), 3425, "redirection", "debit", params);
    }

    /*
     * Overriding default android back swipe animation effect
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is set after super.onBackPressed, so it applies to the transition
        // that call starts.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void noAvailableInternetConnection(String url, int responseCode) {
        // This resets the same state that showError resets, so a failed debit can be tried again
        // after the connection returns.
        progressLayout.setVisibility(View.GONE);
        addMoneyButton.setEnabled(true);
        noNetworkHelper.setVisible(true);
    }

    private void checkLinking() {
        progressLayout.setVisibility(View.VISIBLE);
        // The full PaymentRequest is passed here as well as the token; code 3420 routes the reply
        // to handleLinkingStatus.
        PaymentAPIs.checkUnipayLinking(this, this, paymentRequest.getAuthToken(), 3420, "s2s", "check_linking", null, paymentRequest);
    }

    private void validateOtp() {
        Map<String, Object> params = new HashMap<>();
        // Uses the latest token, from the intent or from a resend reply, paired with the text
        // currently in the OTP field.
        params.put("token", otpId);
        params.put("otp", otpInput.getText().toString());
        PaymentAPIs.validateUnipayLinking(this, this, paymentRequest.getAuthToken(), 3422, "s2s", "validate_linking", params);
    }

    private void finishWithResponse(String responseJSON) {
        Intent responseIntent = new Intent();
        responseIntent.putExtra("freecharge_response", responseJSON);
        // Echoes the caller's REQUEST_CODE_KEY extra, or 0 when it is absent, so the caller can
        // tell which flow the result belongs to.
        responseIntent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(RESULT_OK, responseIntent);
        onBackPressed();
    }

    /*
     * Hides the soft keyboard for the given view
     */
    private void hideKeyboard(View view) {
        // A view without a window token is not attached, so there is nothing to hide and the call
        // is skipped.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Helper to show keyboard
     */
    public void showKeyboard(EditText editText) {
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks softly, so the system may decline to show the keyboard.
        inputMgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Codes not in the switch are ignored. When parsing fails, the progress layout is instead
     * hidden by the showError call inside parseResponse.
     */
    private void handleResponse(String response,int requestCode){
        Pair<Boolean,UnipayResponseModel> data = parseResponse(response,requestCode);
        // When data.first is true, data.second can still be null, so both are checked before the
        // handlers below call methods on the model.
        if(data.first && data.second != null) {
            UnipayResponseModel unipayResponseResponse = data.second;
            progressLayout.setVisibility(View.GONE);
            switch (requestCode) {
                case 3420:
                    handleLinkingStatus(unipayResponseResponse);
                    break;
                case 3424:
                    handlePaymentInitiation(unipayResponseResponse);
                    break;
                case 3425:
                    handleDebitResponse(unipayResponseResponse,response);
                    break;
                case 3421:
                    handleLinkingOtpResponse(unipayResponseResponse);
                    break;
                case 3422:
                    handleValidateOtpResponse(unipayResponseResponse);
                    break;
            }
        }
    }

    private void handleValidateOtpResponse(UnipayResponseModel unipayResponseData){
        if (unipayResponseData.getSuccess() != null){
            if(unipayResponseData.getSuccess()){
                // The flag is set before the check, so recreation while that request is in flight
                // repeats the linking check.
                otpValidation = true;
                PaymentAPIs.checkUnipayLinking(this, this, paymentRequest.getAuthToken(), 3420, "s2s", "check_linking", null, paymentRequest);
            }else{
                showError(unipayResponseData.getMeta(),unipayResponseData);
            }
        } else {
            showError(unipayResponseData.getMeta(),unipayResponseData);
        }
    }

    /**
     * Returns a pair: the first value is false only when Gson throws, and the second is the parsed
     * model, which may be null.
     */
    private Pair<Boolean,UnipayResponseModel> parseResponse(String response, int requestCode){
        boolean success = true;
        UnipayResponseModel unipayResponseData = null;
        try {
            Gson gson = new Gson();
            // Gson can return null here without throwing, for example for an empty body, which
            // leads to the null branch below.
            unipayResponseData = gson.fromJson(response, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            if (requestCode == 3424) {
                returnResult();
            }
            success = false;
        }
        if( unipayResponseData == null) {
            // Both arguments are null on this path, so showError falls back to its fixed
            // "unexpected" message.
            showError(null,unipayResponseData);
        } else if (unipayResponseData.getMeta() != null) {
            // A meta block is shown as an error even though success stays true, so the routed
            // handler below still runs and may show a second toast.
            showError(unipayResponseData.getMeta(),null);
        }
        return new Pair<>(success,unipayResponseData);
    }

    private void handlePaymentInitiation(UnipayResponseModel unipayResponseData){
        if (unipayResponseData.getSuccess() != null) {
            if (unipayResponseData.getSuccess()) {
                Intent intent =  PaymentUtils.createUnipayIntent(this,unipayResponseData,paymentRequest,paymentMode);
                // FLAG_ACTIVITY_FORWARD_RESULT makes the started activity return its result to
                // this screen's caller, which is why this screen can finish straight away.
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(intent);
                FreechargeUnlinkedAccountActivity.this.finish();
            } else {
                showError(unipayResponseData.getMeta(),unipayResponseData);
            }
        } else {
            showError(unipayResponseData.getMeta(),unipayResponseData);
        }
    }

    private void handleLinkingStatus(UnipayResponseModel unipayResponseData){
        // Null linked status, null data or null balance each fall through to showError; false
        // linked means the account still needs the OTP step.
        if (unipayResponseData.getLinked() != null) {
            if (unipayResponseData.getLinked()) {
                if (unipayResponseData.getData() != null) {
                    if (unipayResponseData.getData().getBalance() != null) {
                        paytmBalanceText.setText(String.valueOf(unipayResponseData.getData().getBalance()));
                        cartValueText.setText(totalAmount);
                        paytmOtpLayout.setVisibility(View.GONE);
                        currentBalanceText.setVisibility(View.VISIBLE);
                        paytmBalanceLayout.setVisibility(View.VISIBLE);

                        // Example: a total of 450 and a balance of 500 gives -50, not above 0, so
                        // the label becomes "Pay securely"; a balance of 300 gives 150 and the
                        // label stays as it was.
                        if (!(Float.parseFloat(totalAmount) - unipayResponseData.getData().getBalance() > 0)) {
                            addMoneyButton.setText("Pay securely");
                        }
                        // The balance, not a boolean, is stored under this preference key as a
                        // string.
                        CommonUtils.setValue(FreechargeUnlinkedAccountActivity.this, "PREF_USER_FREECHARGE_WALLET_LINKED", String.valueOf(unipayResponseData.getData().getBalance()));
                    } else {
                        showError(unipayResponseData.getMeta(),unipayResponseData);
                    }
                } else {
                    showError(unipayResponseData.getMeta(),unipayResponseData);
                }
            } else {
                // An unlinked account shows the server message under the OTP field and opens the
                // keyboard there, so the user can type the code.
                validateOtpErrorText.setText(unipayResponseData.getMessage());
                showKeyboard(otpInput);
                CommonUtils.intentCreateToast(FreechargeUnlinkedAccountActivity.this, toast, unipayResponseData.getMessage(), Toast.LENGTH_SHORT);
            }
        } else {
            showError(unipayResponseData.getMeta(),unipayResponseData);
        }
    }

    private void handleLinkingOtpResponse(UnipayResponseModel unipayResponseData){
        if (unipayResponseData.getSuccess() != null) {
            if (unipayResponseData.getSuccess()) {
                // A success reply without a non-empty OTP id counts as an error, because
                // validateOtp cannot work without a token.
                if (unipayResponseData.getData() != null && unipayResponseData.getData().getOtpId() != null && !unipayResponseData.getData().getOtpId().isEmpty()) {
                    otpId = unipayResponseData.getData().getOtpId();
                    CommonUtils.intentCreateToast(FreechargeUnlinkedAccountActivity.this, toast, unipayResponseData.getMessage(), Toast.LENGTH_SHORT);
                    showKeyboard(otpInput);
                } else {
                    showError(unipayResponseData.getMeta(),unipayResponseData);
                }
            } else {
                showError(unipayResponseData.getMeta(),unipayResponseData);
            }
        } else {
            showError(unipayResponseData.getMeta(),unipayResponseData);
        }
    }

    private void handleDebitResponse(UnipayResponseModel unipayResponseData,String response){
        if (unipayResponseData.getSuccess() != null) {
            if (unipayResponseData.getSuccess()) {
                // The whole JSON text, not the parsed model, goes back to the caller under the
                // freecharge_response extra.
                finishWithResponse(response);
            } else {
                showError(unipayResponseData.getMeta(),unipayResponseData);
            }
        } else {
            showError(unipayResponseData.getMeta(),unipayResponseData);
        }
    }

    private void showError(@Nullable Meta meta, @Nullable UnipayResponseModel unipayResponseModel) {
        // Priority: a non-empty meta message, then the generic string when meta exists; without
        // meta, a non-empty model message, then the generic string. For example, meta with an
        // empty message gives the generic text even if the model has a message.
        String errorMessage = meta == null?
                unipayResponseModel != null && unipayResponseModel.getMessage() != null && !unipayResponseModel.getMessage().isEmpty() ? unipayResponseModel.getMessage() : getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId())
                : meta.getMessage() != null && !meta.getMessage().isEmpty() ? meta.getMessage() : getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
        if(meta == null && unipayResponseModel == null ){
            errorMessage = "Oops! That is unexpected";
        }
        // These resets undo the progress layout and the disabled add-money button, so the user can
        // try again after any error.
        progressLayout.setVisibility(View.GONE);
        addMoneyButton.setEnabled(true);
        CommonUtils.intentCreateToast(this, toast, errorMessage, Toast.LENGTH_SHORT);
    }
    }
