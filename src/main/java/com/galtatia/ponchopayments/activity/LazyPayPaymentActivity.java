/*
 * Collects an OTP for a LazyPay account link and, once the OTP validates, debits the payment.
 * Three requests share one listener and are told apart by request code in handleResponse. 4501
 * relinks and supplies a new account transaction id, 4502 validates the entered OTP and on success
 * chains straight into the 4503 debit, and a successful debit returns the response to the caller
 * with RESULT_OK. A 60-second CountDownTimer controls when the resend link appears, and
 * timerPending decides whether startOtpTimer restarts it. The payment request comes from an
 * activity-scoped PaymentViewModel.
 */
package com.galtatia.ponchopayments.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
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
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.util.HashMap;
import java.util.Map;

public class LazyPayPaymentActivity extends GaltatiaProjectActivity implements
        OkHttpTaskListener {

    private TextView titleText;
    private ConnectionErrorView noNetworkView;
    private LinearLayout backButton;
    private EditText otpInput;
    private TextView resendText;
    private TextView payAmountText1;
    private TextView payAmountText2;
    private TextView otpTimerText;
    private LinearLayout resendLayout;
    private Button verifyButton;
    /**
     * Sent as account_transaction_id with each OTP validation; it is set from the intent in
     * loadTransactionData and replaced after each successful relink.
     */
    private String transactionId;
    private PaymentRequest paymentRequest;
    private Toolbar toolbar;
    private IndeterminateCircularProgress circularProgress;
    private RelativeLayout progressLayout;
    private ScrollView scrollView;
    /**
     * Created and started in setListeners, so startOtpTimer must not run before that.
     */
    private CountDownTimer otpTimer;
    /**
     * True while the countdown still needs a fresh start; startOtpTimer clears it and a successful
     * relink sets it again.
     */
    private boolean timerPending = true;
    private TextView termsText;
    private PaymentViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lazypay);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        //ViewModel declared.
        observeViewModel();
        bindViews();
        applyStyling();
        // setListeners must come before loadTransactionData, because loadTransactionData calls
        // startOtpTimer, which cancels and restarts the timer that setListeners creates.
        setListeners();
        loadTransactionData();
        noNetworkView = new ConnectionErrorView(findViewById(R.id.layout_nonetwork), "true",
                new ConnectionErrorView.RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry restores the form only; no request is resent.
                        noNetworkView.setVisible(false);
                        scrollView.setVisibility(View.VISIBLE);
                    }
                });
        // Closes the screen when no payment request is available; all views are bound by now,
        // which onBackPressed needs for hideKeyboard.
        if(paymentRequest == null){
            onBackPressed();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontHelper.applyTypeface(this, titleText, "Bold");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // The toolbar comes first because the title and back button are found through its root
        // view.
        setupToolbar();
        titleText = (TextView) CommonUtils.genericView(toolbar.getRootView(),
                R.id.text_title);
        backButton = (LinearLayout) CommonUtils.genericView(toolbar.getRootView(),
                R.id.button_back);
        otpInput = (EditText) CommonUtils.genericView(this, R.id.edit_text_otp);
        resendText = (TextView) CommonUtils.genericView(this, R.id.text_resend);
        termsText = (TextView) CommonUtils.genericView(this, R.id.terms_and_condition_middle);
        payAmountText1 = (TextView) CommonUtils.genericView(this, R.id.text_pay_amount1);
        payAmountText2 = (TextView) CommonUtils.genericView(this, R.id.text_pay_amount2);
        otpTimerText = (TextView) CommonUtils.genericView(this, R.id.text_otp_timer);
        verifyButton = (Button) CommonUtils.genericView(this, R.id.button_verify_pay);
        progressLayout = (RelativeLayout) CommonUtils.genericView(this,
                R.id.relative_progress);
        resendLayout = (LinearLayout) CommonUtils.genericView(this, R.id.layout_resend_otp);
        scrollView = (ScrollView) CommonUtils.genericView(this, R.id.scroll_view);
        circularProgress = (IndeterminateCircularProgress) CommonUtils.genericView(this,
                R.id.circular_progress);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) CommonUtils.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void applyStyling() {
        resendText.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
        termsText.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
        verifyButton.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
        verifyButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableFilled()));
        circularProgress.setOuterColor(getResources().getColor(UIConstants.getButtonTextColor()));
        circularProgress.setImgRes(getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    @Override
    public void setListeners() {
        super.setListeners();
        titleText.setText(getString(R.string.title_lazy_pay));
        // The terms line is filled only when a request exists, while the date line formats the
        // payableDate extra and is always set.
        if (paymentRequest != null) {
            String lazyPayAmountText1 = getString(R.string.lazy_pay_terms, paymentRequest.getAmount());
            payAmountText1.setText(lazyPayAmountText1);
        }
        String lazyPayAmountText2 = getString(R.string.lazy_pay_by_date, getIntent().getStringExtra("payableDate"));
        payAmountText2.setText(lazyPayAmountText2);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyOtp();
            }
        });

        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initiateLinking();
            }
        });

        // Counts 60 s in 1 s ticks and shows the remaining seconds padded to two digits. Example:
        // l = 8400 gives 8 by integer division and shows "08"; l = 15000 shows "15". When the
        // count finishes, the resend link replaces the countdown.
        otpTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                String timerText = getString(R.string.msg_text_remaining);
                long remainingTime = l / 1000;
                timerText += (remainingTime > 9) ? remainingTime : "0" + remainingTime;
                otpTimerText.setText(timerText);
            }

            @Override
            public void onFinish() {
                resendLayout.setVisibility(View.VISIBLE);
                otpTimerText.setVisibility(View.GONE);
            }
        }.start();
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    /**
     * Needs a view attached to a window; a null view or a missing window token skips the input
     * method manager call.
     */
    private void hideKeyboard(View view) {
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only emptiness is checked, so any non-empty text goes out with request code 4502 and the
     * current transactionId. The button stays disabled through the chained debit until showError
     * or a lost connection re-enables it.
     */
    private void verifyOtp() {
        if (otpInput == null || otpInput.getText().toString().isEmpty()) {
            CommonUtils.intentCreateToast(LazyPayPaymentActivity.this, new Toast(LazyPayPaymentActivity.this), "Please enter a valid OTP", Toast.LENGTH_LONG);
        } else {
            verifyButton.setEnabled(false);
            progressLayout.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("DeviceInfo", getIntent().getStringExtra("device_info"));
            params.put("account_transaction_id", transactionId);
            params.put("otp", otpInput.getText().toString());
            PaymentAPIs.validateUnipayLinking(LazyPayPaymentActivity.this, LazyPayPaymentActivity.this, paymentRequest.getAuthToken(),
                    4502, "sdk",
                    "validate_linking", params);
        }
    }

    /**
     * Sends request code 4501. The countdown text becomes INVISIBLE rather than GONE, so it keeps
     * its space, and the resend link stays hidden until handleLinkResponse decides what to show.
     */
    private void initiateLinking() {
        progressLayout.setVisibility(View.VISIBLE);
        resendLayout.setVisibility(View.GONE);
        otpTimerText.setVisibility(View.INVISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("DeviceInfo", getIntent().getStringExtra("device_info"));
        PaymentAPIs.initiateUnipayLinking(LazyPayPaymentActivity.this, LazyPayPaymentActivity.this, paymentRequest.getAuthToken(),
                4501, "sdk",
                "initiate_linking", params);
    }

    /**
     * Unlike the confirming screen's version, this one touches no views; handleValidateResponse
     * keeps the overlay up, and the verify button is still disabled from verifyOtp.
     */
    private void submitDebit() {
        Map<String, String> params = new HashMap<>();
        params.put("DeviceInfo", getIntent().getStringExtra("device_info"));
        params.put("checksum", paymentRequest.getChecksum());
        PaymentAPIs.debitUnipayPayment(this, this, paymentRequest.getAuthToken(),
                4503, "sdk",
                "debit", params);
    }

    @Override
    public void onBackPressed() {
        // super runs first; hideKeyboard then uses otpInput's root view, so bindViews must already
        // have run, which holds even for the early exit in onCreate.
        super.onBackPressed();
        hideKeyboard(otpInput.getRootView());
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void loadTransactionData() {
        super.loadTransactionData();
        // The initial id comes from the caller; handleLinkResponse overwrites it after a relink.
        transactionId = getIntent().getStringExtra("lazypay_account_transaction_id");
        // With timerPending still true, this cancels and restarts the timer that setListeners
        // already started, so the countdown begins here at the full 60 s.
        startOtpTimer();
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String statusCode) {
        // statusCode is not used; handling depends on the request code and the parsed body.
        handleResponse(response, requestCode);
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        // Clears the in-flight state, then hides the form behind the connection error view.
        progressLayout.setVisibility(View.GONE);
        verifyButton.setEnabled(true);
        noNetworkView.setVisible(true);
        scrollView.setVisibility(View.GONE);
        titleText.setText(getString(R.string.title_data_services));
    }

    /**
     * When a start is pending, it restarts the full countdown and hides the resend link. Otherwise
     * it only hides the link, and only if the countdown is still showing. Example: the call from
     * loadTransactionData takes the first branch and sets timerPending false, so a later call
     * while the timer ticks takes the second.
     */
    private void startOtpTimer() {
        if (timerPending) {
            resendLayout.setVisibility(View.GONE);
            otpTimer.cancel();
            otpTimer.start();
            otpTimerText.setVisibility(View.VISIBLE);
            timerPending = false;
        } else if (otpTimerText.getVisibility() == View.VISIBLE) {
            resendLayout.setVisibility(View.GONE);
        }
    }

    private void handleDebitSuccess(UnipayResponseModel unipayResponseModel, String response) {
        // A null success field counts as failure rather than throwing on unboxing.
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()) {
            Intent intent = new Intent();
            // The request code is fixed at 1005 here rather than echoed from the launching intent.
            intent.putExtra("REQUEST_CODE_KEY", 1005);
            intent.putExtra("payment_lazypay_s2s_response", response);
            intent.putExtra("UNIPAY_RESPONSE_MODEL", unipayResponseModel);
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else {
            showError(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

    private void handleValidateResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()) {
            // Keeps the overlay visible across the chained debit, so there is no gap between the
            // two requests.
            progressLayout.setVisibility(View.VISIBLE);
            submitDebit();
        } else {
            progressLayout.setVisibility(View.GONE);
            showError(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

    private void handleLinkResponse(UnipayResponseModel unipayResponseModel) {
        // A relink counts only when success is true and the data carries a non-empty account
        // transaction id; otherwise the previous id stays in place.
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()
                && unipayResponseModel.getData() != null
                && unipayResponseModel.getData().getAccount_transaction_id() != null
                && !unipayResponseModel.getData().getAccount_transaction_id().isEmpty()) {
            transactionId = unipayResponseModel.getData().getAccount_transaction_id();
            progressLayout.setVisibility(View.GONE);
            // Setting the flag forces startOtpTimer into its restart branch, which gives a full 60
            // s countdown again.
            timerPending = true;
            startOtpTimer();
            Toast.makeText(LazyPayPaymentActivity.this, unipayResponseModel.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // On failure the resend link comes back at once and the countdown is hidden, so the
            // user can try the relink again.
            resendLayout.setVisibility(View.VISIBLE);
            otpTimerText.setVisibility(View.GONE);
            showError(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

    /**
     * Routes each request code to the link, validate or debit handler; any other code is parsed
     * and then dropped.
     */
    private void handleResponse(String response, int taskNo) {
        UnipayResponseModel unipayResponseModel = parseResponse(response);

        if (unipayResponseModel == null) return;

        switch (taskNo) {
            case 4501: {
                handleLinkResponse(unipayResponseModel);
                break;
            }
            case 4502: {
                handleValidateResponse(unipayResponseModel);
                break;
            }
            case 4503: {
                handleDebitSuccess(unipayResponseModel, response);
                break;
            }
            default: {
            }
        }
    }

    /**
     * Picks the message the same way as the confirming screen: the model's message when there is
     * no meta, the meta's message otherwise, the generic resource when the chosen text is null or
     * empty, and a fixed literal when both arguments are null. It then re-enables verify and hides
     * the overlay, and does so after a failed relink too.
     */
    private void showError(UnipayResponseModel unipayResponseModel, Meta meta) {
        String message;

        if (meta == null) {
            if (unipayResponseModel != null
                    && unipayResponseModel.getMessage() != null
                    && !unipayResponseModel.getMessage().isEmpty()) {
                message = unipayResponseModel.getMessage();
            } else {
                message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }
        } else {
            if (meta.getMessage() != null && !meta.getMessage().isEmpty()) {
                message = meta.getMessage();
            } else {
                message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }
        }
        if (meta == null && unipayResponseModel == null) {
            message = "Oops! That is unexpected";
        }
        progressLayout.setVisibility(View.GONE);
        verifyButton.setEnabled(true);
        CommonUtils.intentCreateToast(LazyPayPaymentActivity.this, new Toast(LazyPayPaymentActivity.this), message, Toast.LENGTH_SHORT);
    }

    /**
     * A parse failure leaves null and shows a toast. A body with a meta block shows a toast but
     * still returns the model, so the handlers run afterward, and a failed response with meta can
     * lead to a second toast from the handler.
     */
    private UnipayResponseModel parseResponse(String response) {
        UnipayResponseModel unipayResponseModel = null;
        try {
            unipayResponseModel = new Gson().fromJson(response, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (unipayResponseModel == null)
            showError(null, null);
        else if (unipayResponseModel.getMeta() != null)
            showError(null, unipayResponseModel.getMeta());

        return unipayResponseModel;
    }

    /**
     * The value is read at once for onCreate's null check; the lifecycle-bound observer only takes
     * over once the activity is started.
     */
    private void observeViewModel() {
        //observe paymentRequest.
        viewModel = new ViewModelProvider(LazyPayPaymentActivity.this).get(PaymentViewModel.class);
        paymentRequest = viewModel.getPaymentRequestValue();
        viewModel.getPaymentRequest().observe(LazyPayPaymentActivity.this,
                paymentRequest1 -> paymentRequest = paymentRequest1);
    }
}
