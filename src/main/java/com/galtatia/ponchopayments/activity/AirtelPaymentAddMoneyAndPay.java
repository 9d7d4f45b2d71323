/*
 * Shows the stored wallet balance next to the order's payable amount and lets the user pay, either
 * directly when the balance covers it or after adding money. defaultConfigurations reads the
 * balance saved under PREF_AIRTEL_WALLET_BALANCE and the PaymentRequest from PaymentViewModel to
 * fill in the amounts and pick the button label. The button sends PaymentApi.addMoney.
 * onTaskComplete then either opens the returned add-money link in a web view under request code
 * 3001 or hands the serialized response back. Each result goes to the caller through setResult
 * with an "airtel_add_money_and_pay" extra and the incoming REQUEST_CODE_KEY, then a posted
 * onBackPressed.
 */
package com.galtatia.ponchopayments.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.AirtelPayment.AirtelDebitResponse;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.ConnectionErrorView;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.ponchopayments.utils.WebViewExtraKey;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;
import com.galtatia.util.FontUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class AirtelPaymentAddMoneyAndPay extends GaltatiaProjectActivity implements OkHttpTaskListener {

    private Toolbar toolbar;
    private TextView addAmountTextView;
    private TextView amountPaidText;
    private Button addMoneyButton;
    private RelativeLayout progressLayout;
    private TextView availableBalanceText;
    private LinearLayout backButton;
    private TextView titleView;
    private ConnectionErrorView noNetworkView;
    private PaymentViewModel viewModel;
    /**
     * Read once in workWithViewModel and then replaced by the observer. defaultConfigurations and
     * submitPayment read from it.
     */
    private PaymentRequest paymentRequest;
    private Toast toast;
    private Handler handler;
    private TextView addAmountView;
    private IndeterminateCircularProgress progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is read before setContentView, so paymentRequest is known by the time
        // defaultConfigurations runs.
        workWithViewModel();
        Intent intent = getIntent();
        String mobileNumber = intent.getStringExtra("airtelMobileNumber");
        setContentView(R.layout.activity_airtel_payment_add_money_and_pay);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initializeViews();
        applyThemeColors();
        defaultConfigurations();
        setEventForViews();
        // Views are set up even without a PaymentRequest, because defaultConfigurations returns
        // early in that case. The screen then closes.
        if (paymentRequest == null) {
            onBackPressed();
        }

    }

    /**
     * Sends the add-money request with the order details from PaymentRequest. The overlay stays up
     * until onTaskComplete or noAvailableInternetConnection hides it.
     */
    private void submitPayment() {
        progressLayout.setVisibility(View.VISIBLE);
        String locationId = "";
        // The location id stays empty unless the address id is positive. For example, an id of 42
        // becomes "42" through string concatenation.
        if(paymentRequest.getAddress().getId()>0){
            locationId = locationId+paymentRequest.getAddress().getId();
        }
        PaymentApi.addMoney(this, paymentRequest.getAuthToken(), locationId, String.valueOf(paymentRequest.getPaymentOption().getId()), paymentRequest.getOutletServiceType(), paymentRequest.getRemarks(), String.valueOf(paymentRequest.isCurrencyReedemed()), paymentRequest.getOrderTime(),paymentRequest.getCashOrderId());
    }

    /**
     * Skips the call when nothing has focus or the view has no window token, since
     * hideSoftInputFromWindow needs that token.
     */
    private void hideKeyboard(View currentFocus) {
        if (currentFocus != null && currentFocus.getWindowToken() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Carries no REQUEST_CODE_KEY extra, so onActivityResult matches its result only by the
     * request code 3001 it is started with.
     */
    private Intent createWebIntent(String registerUrl) {
        Map<WebViewExtraKey, String> hosts = new HashMap<>();
        hosts.put(WebViewExtraKey.REDIRECT_URL, registerUrl);
        hosts.put(WebViewExtraKey.FAILURE_URL, "");
        hosts.put(WebViewExtraKey.SUCCESS_URL, "");
        hosts.put(WebViewExtraKey.POST_DATA, "");
        hosts.put(WebViewExtraKey.RETURN_URL, "");
        hosts.put(WebViewExtraKey.DIV_ID, "airtel_add_money_response");
        Intent webIntent = new Intent(this, GeneralizedWebViewActivity.class);
        webIntent.putExtra("web_values", new Gson().toJson(hosts));
        return webIntent;
    }

    /**
     * Has to run before the back button lookup in initializeViews, which searches inside this
     * toolbar.
     */
    private void setupToolbar() {
        toolbar = CommonUtils.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0f);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    private void applyThemeColors() {
        addMoneyButton.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
        addMoneyButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableFilled()));
        progressView.setOuterColor(getResources().getColor(UIConstants.getButtonTextColor()));
        progressView.setImgRes(getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    /**
     * Sets the result, then posts onBackPressed with a 1 ms delay so closing happens after the
     * current callback returns. It is called from onTaskComplete, onActivityResult and the error
     * paths of defaultConfigurations.
     */
    private void sendResultBackToActivity(String data) {
        Intent intent = new Intent();
        intent.putExtra("airtel_add_money_and_pay", data);
        intent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(RESULT_OK, intent);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 1);
    }

    /**
     * Takes the current PaymentRequest at once for the null check in onCreate, and keeps the field
     * in step with later updates through a lifecycle-bound observer.
     */
    private void workWithViewModel() {
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        paymentRequest = viewModel.getPaymentRequestValue();
        viewModel.getPaymentRequest().observe(this, new Observer<PaymentRequest>() {
            @Override
            public void onChanged(PaymentRequest updatedPaymentRequest) {
                paymentRequest = updatedPaymentRequest;
            }
        });
    }

    @Override
    public void defaultConfigurations() {
        // Without a PaymentRequest nothing is filled in, and onCreate then closes the screen.
        if (paymentRequest == null) {
            return;
        }
        // The balance is saved by the wallet-linking screen on a 3301 response with code 200. It
        // defaults to "0.00" when nothing is stored.
        String balance = CommonUtils.getValue(this, "PREF_AIRTEL_WALLET_BALANCE", "0.00");
        DecimalFormat df = new DecimalFormat("0.00");
        String formattedBalance;
        String paid;
        // Formats both amounts to two decimals; for example, "150" becomes "150.00" and "200.5"
        // becomes "200.50". If either fails to parse, both raw strings are shown unchanged.
        try {
            formattedBalance = df.format(Double.parseDouble(balance));
            paid = df.format(Double.parseDouble(paymentRequest.getPayableAmount()));
        } catch (NumberFormatException ne) {
            paid = paymentRequest.getPayableAmount();
            formattedBalance = balance;
        }
        availableBalanceText.setText(getResources().getString(R.string.amount_to_be_paid, formattedBalance));
        amountPaidText.setText(getResources().getString(R.string.amount_to_be_paid, paid));
        try {
            // With balance 150 and payable 200.5, 150 is less than 200.5, so the add-amount row
            // shows 200.50 minus 150.00 = 50.50 and the button gets the add-money label. A balance
            // at least equal to the payable amount hides that row and labels the button for direct
            // payment.
            if (Float.parseFloat(balance) >= Float.parseFloat(paymentRequest.getPayableAmount())) {
                addAmountView.setVisibility(View.GONE);
                addAmountTextView.setVisibility(View.GONE);
                addMoneyButton.setText(getResources().getString(R.string.button_pay_securely));
            } else {
                addAmountView.setVisibility(View.VISIBLE);
                addAmountTextView.setVisibility(View.VISIBLE);
                String remainingAmount = df.format(Double.parseDouble(paid) - Double.parseDouble(formattedBalance));
                addAmountTextView.setText(getResources().getString(R.string.amount_to_be_paid, remainingAmount));
                addMoneyButton.setText(getResources().getString(R.string.button_add_money_and_pay));
            }
        } catch (NumberFormatException ne) {
            sendResultBackToActivity(getString(R.string.something_wrong));
        } catch (NullPointerException npe) {
            sendResultBackToActivity(getString(R.string.something_wrong));
        }
    }

    @Override
    public void initializeViews() {
        setupToolbar();
        addAmountView = CommonUtils.genericView(this, R.id.airtel_add_amount);
        availableBalanceText = CommonUtils.genericView(this, R.id.airtel_available_balance_txt);
        amountPaidText = CommonUtils.genericView(this, R.id.airtel_amount_paid_txt);
        addAmountTextView = CommonUtils.genericView(this, R.id.airtel_add_amount_txt);
        addMoneyButton = CommonUtils.genericView(this, R.id.button_add_money_wallet);
        progressLayout = CommonUtils.genericView(this, R.id.relative_progress);
        // The back button is looked up inside the toolbar, which setupToolbar assigns first.
        backButton = CommonUtils.genericView(toolbar, R.id.button_back);
        titleView = CommonUtils.genericView(this, R.id.text_title);
        progressView = CommonUtils.genericView(this, R.id.circular_progress);

        // Retry restores the title and the pay button hidden by noAvailableInternetConnection. It
        // does not resend the payment.
        noNetworkView = new ConnectionErrorView(findViewById(R.id.layout_nonetwork), "true", new ConnectionErrorView.RetryListener() {
            @Override
            public void onRetry() {
                noNetworkView.setVisible(false);
                titleView.setText(getString(R.string.msg_airtel_wallet));
                addMoneyButton.setVisibility(View.VISIBLE);
            }
        });
        handler = new Handler();
        titleView.setText(getString(R.string.msg_airtel_wallet));
    }

    @Override
    public void noAvailableInternetConnection(String url, int requestId) {
        progressLayout.setVisibility(View.GONE);
        noNetworkView.setVisible(true);
        addMoneyButton.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the web view started under 3001 is handled. RESULT_OK with non-null data forwards
        // its web_payment_response string to the caller unchanged; anything else shows the
        // cancelled toast. Other request codes are ignored.
        if (requestCode == 3001) {
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getStringExtra("web_payment_response");
                sendResultBackToActivity(dataString);
            } else {
                CommonUtils.intentCreateToast(this, toast, getString(R.string.msg_transaction_cancelled_by_user), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Applies the bold custom font to the title once the views exist.
        FontUtils.setCustomFont(this, titleView, "Bold");
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String responseObject, int requestId, String message) {
        switch (requestId) {
            // Hides the overlay first, then reads meta and the optional add-money link from the
            // same response.
            case 3303:
                progressLayout.setVisibility(View.GONE);
                try {
                    Gson gson = new Gson();
                    AirtelDebitResponse debitResponse = gson.fromJson(responseObject, AirtelDebitResponse.class);
                    Meta meta = debitResponse.getMeta();
                    String add_money_link = debitResponse.getAdd_money_link();
                    if (meta != null) {
                        // A non-empty add-money link takes priority over the code. The link opens
                        // in the web view, and the final result arrives later in onActivityResult.
                        if (CommonUtils.isValidString(add_money_link)) {
                            Intent intent = createWebIntent(debitResponse.getAdd_money_link());
                            startActivityForResult(intent, 3001);
                        } else {
                            // Codes 200, 400 and 422 are all passed back as the full serialized
                            // response, leaving the caller to read the code. Any other code only
                            // shows a toast and keeps the screen open.
                            if (meta.getCode() == 200 || meta.getCode() == 400) {
                                gson = new Gson();
                                sendResultBackToActivity(gson.toJson(debitResponse));
                            } else if (meta.getCode() == 422) {
                                gson = new Gson();
                                sendResultBackToActivity(gson.toJson(debitResponse));
                            } else {
                                CommonUtils.intentCreateToast(this, toast, getString(R.string.something_wrong), Toast.LENGTH_LONG);
                            }
                        }
                    } else {
                        CommonUtils.intentCreateToast(this, toast, getString(R.string.something_wrong), Toast.LENGTH_LONG);
                    }
                } catch (Exception pe) {
                    pe.printStackTrace();
                }
                break;
            // Other request ids only hide the overlay.
            default:
                progressLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setEventForViews() {
        addMoneyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPayment();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard of whichever view has focus before leaving.
                hideKeyboard(getCurrentFocus());
                onBackPressed();
            }
        });
    }
}
