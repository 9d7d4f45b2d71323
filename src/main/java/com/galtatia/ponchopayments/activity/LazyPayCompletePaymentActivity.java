/*
 * Shows the amount and payable date for a LazyPay payment and sends one debit request when the
 * button is tapped. onCreate runs the steps in a fixed order: it reads the payment request from an
 * activity-scoped PaymentViewModel, binds and styles the views, and leaves early when there is no
 * request. After that it fills in the texts and wires the listeners. Each network reply comes back
 * through OkHttpTaskListener and is parsed with Gson. An error shows a toast and re-enables the
 * button, while a successful debit returns the raw JSON and the parsed model to the caller with
 * RESULT_OK.
 */
package com.galtatia.ponchopayments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

/**
 * Acts as its own OkHttpTaskListener, so replies to the requests it sends come back to
 * onTaskComplete on this instance.
 */
public class LazyPayCompletePaymentActivity extends GaltatiaProjectActivity implements
        OkHttpTaskListener {

    private TextView titleText;
    private ConnectionErrorView noNetworkView;
    private TextView textAmountDue;
    private LinearLayout backButton;
    private String transactionId;
    /**
     * Seeded and kept current by observeViewModel; it may be null, and onCreate closes the screen
     * before any code that dereferences it runs.
     */
    private PaymentRequest paymentRequest;
    private Toolbar toolbar;
    private IndeterminateCircularProgress circularProgress;
    private ScrollView scrollView;
    private RelativeLayout progressLayout;
    private Button validateOtpButton;
    private TextView textPayAmount1;
    private TextView textPayAmount2;
    private PaymentViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lazypay_complete_payment);
        // Entering slide animation; onBackPressed plays the mirrored pair so the screen leaves the
        // way it came.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        transactionId = getIntent().getStringExtra("lazy_pay_txn_id");

        //ViewModel declared.
        observeViewModel();

        bindViews();
        applyStyling();
        // Without a payment request, loadTransactionData and the debit would dereference null, so
        // the screen closes here and returns before either runs.
        if(paymentRequest == null){
            onBackPressed();
            return;
        }
        loadTransactionData();
        setListeners();
        // Built last; only noAvailableInternetConnection uses it, and that can only follow a debit
        // tap made after onCreate returns.
        noNetworkView = new ConnectionErrorView(findViewById(R.id.layout_nonetwork), "true",
                new ConnectionErrorView.RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry only swaps the error view back for the form and resends nothing;
                        // the user taps the button again, which noAvailableInternetConnection
                        // re-enabled.
                        noNetworkView.setVisible(false);
                        scrollView.setVisibility(View.VISIBLE);
                    }
                });
        if(paymentRequest == null){
            onBackPressed();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applied in onPostCreate, after onCreate has bound the title view.
        FontHelper.applyTypeface(this, titleText, "Bold");
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // The toolbar has to be found first, because the title and back button are looked up
        // through its root view.
        setupToolbar();
        titleText = (TextView) CommonUtils.genericView(toolbar.getRootView(),
                R.id.text_title);
        backButton = (LinearLayout) CommonUtils.genericView(toolbar.getRootView(),
                R.id.button_back);
        textAmountDue = (TextView) CommonUtils.genericView(this, R.id.text_amount_due);
        textPayAmount1 = (TextView) CommonUtils.genericView(this, R.id.text_pay_amount1);
        textPayAmount2 = (TextView) CommonUtils.genericView(this, R.id.text_pay_amount2);
        validateOtpButton = (Button) CommonUtils.genericView(this, R.id.button_validate_otp);
        progressLayout = (RelativeLayout) CommonUtils.genericView(this,
                R.id.relative_progress);
        scrollView = (ScrollView) CommonUtils.genericView(this, R.id.scroll_view);
        circularProgress = (IndeterminateCircularProgress) CommonUtils.genericView(this,
                R.id.circular_progress);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) CommonUtils.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // Non-null here because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setElevation(0);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void applyStyling(){
        // Colours and drawables come from resource ids returned by UIConstants, so the button and
        // loader follow whatever those getters return.
        validateOtpButton.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
        validateOtpButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableFilled()));
        circularProgress.setOuterColor(getResources().getColor(UIConstants.getButtonTextColor()));
        circularProgress.setImgRes(getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // A tap starts a debit call while the progress overlay is shown; the button stays disabled until an error.
        validateOtpButton.setOnClickListener(view -> submitDebit());
        backButton.setOnClickListener(view -> onBackPressed());
    }

    /**
     * Sends the debit with request code 4503, the only code handleResponse acts on. The button
     * stays disabled and the overlay shown until showError or noAvailableInternetConnection undoes
     * them; a successful debit closes the screen instead.
     */
    private void submitDebit() {
        validateOtpButton.setEnabled(false);
        progressLayout.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        // A missing device_info extra puts a null value into the map, which HashMap accepts.
        params.put("DeviceInfo", getIntent().getStringExtra("device_info"));
        params.put("checksum", paymentRequest.getChecksum());
        PaymentAPIs.debitUnipayPayment(this, this, paymentRequest.getAuthToken(),
                4503, "sdk",
                "debit", params);
    }

    @Override
    public void loadTransactionData() {
        super.loadTransactionData();
        titleText.setText(getString(R.string.title_lazy_pay));
        // The due-amount line and the terms line both format the same request amount; the third
        // line formats the payableDate intent extra.
        String lazyPayDueAmountText = getString(R.string.amount_to_be_paid, paymentRequest.getAmount());
        textAmountDue.setText(lazyPayDueAmountText);
        String lazyPayAmountText1 = getString(R.string.lazy_pay_terms, paymentRequest.getAmount());
        textPayAmount1.setText(lazyPayAmountText1);
        String lazyPayAmountText2 = getString(R.string.lazy_pay_by_date, getIntent().getStringExtra("payableDate"));
        textPayAmount2.setText(lazyPayAmountText2);
    }

    @Override
    public void onBackPressed() {
        // super runs first, then the exit transition replaces the default one.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String statusCode) {
        // statusCode is not used; success or failure is decided from the parsed body alone.
        handleResponse(response, requestCode);
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        // Resets the in-flight state the way showError does, then hides the form behind the
        // connection error view and switches the title.
        progressLayout.setVisibility(View.GONE);
        validateOtpButton.setEnabled(true);
        noNetworkView.setVisible(true);
        scrollView.setVisibility(View.GONE);
        titleText.setText(getString(R.string.title_data_services));
    }

    /**
     * Returns the caller's own REQUEST_CODE_KEY (0 if that extra was absent) together with the
     * JSON and the model, then closes through onBackPressed so the exit animation plays.
     */
    private void finishWithResult(String responseJson, UnipayResponseModel unipayResponseModel) {
        Intent intent = new Intent();
        intent.putExtra("payment_lazypay_s2s_response", responseJson);
        int requestCode = getIntent().getIntExtra("REQUEST_CODE_KEY", 0);
        intent.putExtra("REQUEST_CODE_KEY", requestCode);
        intent.putExtra("UNIPAY_RESPONSE_MODEL", unipayResponseModel);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    private void handleSuccess(UnipayResponseModel unipayResponseModel, String response) {
        // getSuccess yields a Boolean, so a missing success field (null) counts as failure instead
        // of throwing on unboxing.
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()) {
            finishWithResult(response, unipayResponseModel);
        } else {
            showError(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

    /**
     * A code other than 4503 is still parsed, and may show a toast, but is otherwise ignored.
     */
    private void handleResponse(String response, int taskNo) {
        UnipayResponseModel unipayResponseModel = parseResponse(response);

        // A null model has already produced an error toast inside parseResponse.
        if (unipayResponseModel == null) return;

        if (taskNo == 4503)
            handleSuccess(unipayResponseModel, response);
    }

    /**
     * Chooses the model's message when there is no meta and the meta's message otherwise, falling
     * back to the generic resource string when the chosen text is null or empty. Example: meta
     * null with model message "Limit exceeded" shows that text; a meta with an empty message shows
     * the generic string.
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
        // When there is nothing to read at all, as after a failed parse, this fixed text replaces
        // the generic string chosen above.
        if (meta == null && unipayResponseModel == null) {
            message = "Oops! That is unexpected";
        }
        // Undoes what submitDebit set so the user can tap again.
        progressLayout.setVisibility(View.GONE);
        validateOtpButton.setEnabled(true);
        CommonUtils.intentCreateToast(this, new Toast(this), message, Toast.LENGTH_SHORT);
    }

    /**
     * Malformed JSON makes Gson throw; the exception is caught, which leaves null, and a null
     * result shows the fixed message. A body that carries a meta block shows a toast here but is
     * still returned, so the caller goes on to check success.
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
     * Reads the current value at once so that onCreate's null check has it. LiveData delivers to
     * this lifecycle-bound observer only once the activity is started; after that, later updates
     * overwrite the field.
     */
    private void observeViewModel() {
        //observe paymentRequest.
        viewModel = new ViewModelProvider(LazyPayCompletePaymentActivity.this).get(PaymentViewModel.class);
        paymentRequest = viewModel.getPaymentRequestValue();
        viewModel.getPaymentRequest().observe(LazyPayCompletePaymentActivity.this,
                paymentRequest1 -> paymentRequest = paymentRequest1);
    }
}
