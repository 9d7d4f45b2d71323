/*
 * Links a payment wallet in two stages on one screen. The user first types a phone number and
 * requests an OTP. The same input field is then cleared and reused for the OTP, which is sent for
 * verification along with the saved number. Network calls go through PaymentApi with this activity
 * as the OkHttpTaskListener, and onTaskComplete branches on the request id to switch screens, open
 * a registration web view under request code 3001, or finish. Results reach the caller through
 * setResult with an "airtelData" extra and the incoming REQUEST_CODE_KEY, followed by a posted
 * onBackPressed. The PaymentRequest comes from PaymentViewModel and supplies the auth token for
 * each API call.
 */
package com.galtatia.ponchopayments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AirtelEnterPhoneNumberActivity extends GaltatiaProjectActivity implements OkHttpTaskListener {
    private EditText phoneNumberEdit;
    private Button generateOtpButton;
    private TextView titleView;
    private TextView resendOtpText;
    private TextView mobileNumberText;
    private TextView enterOtpText;
    private RelativeLayout progressLayout;
    private ImageView backIcon;
    /**
     * Number captured by requestOtp. It is kept after the input is cleared, so verifyOtp and
     * sendOtp can still send it.
     */
    private String phoneNumber;
    private LinearLayout resendLayout;

    private ConnectionErrorView noNetworkView;
    private PaymentRequest paymentRequest;
    private PaymentViewModel viewModel;
    private Toast toast;
    /**
     * Created in initializeViews. sendResultBackToActivity uses it to post onBackPressed, so it
     * has to exist before any response arrives.
     */
    private Handler handler;
    private IndeterminateCircularProgress progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airtel_enter_phone_number);
        workWithViewModel();
        initializeViews();
        applyThemeColors();
        defaultConfigurations();
        setEventForViews();
        // Setup runs first so the views exist. With no PaymentRequest in the view model the screen
        // closes at once, since each API call here reads the auth token from it.
        if (paymentRequest == null) {
            onBackPressed();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    private void validateOtp() {
        // The phone number field doubles as the OTP field once showOtpScreen has cleared it.
        String otp = phoneNumberEdit.getText().toString();
        if (!CommonUtils.isValidString(phoneNumberEdit.getText().toString())) {
            phoneNumberEdit.setError(getResources().getString(R.string.msg_warning_otp));
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            PaymentApi.verifyOtp(this, paymentRequest.getAuthToken(), otp, phoneNumber);
        }
    }

    /**
     * Parses the web view's JSON result. A meta code of 200 restarts the OTP flow through
     * resendOtp, so a finished registration leads back to the send-OTP call. Any other code shows
     * the server message as a toast.
     */
    private void handlePaymentResult(Intent data) {
        String dataString = data.getStringExtra("web_payment_response");
        AirtelDebitResponse airtelDebitResponse = new Gson().fromJson(dataString, AirtelDebitResponse.class);
        if (airtelDebitResponse.getMeta().getCode() == 200) {
            resendOtp();
        } else {
            CommonUtils.intentCreateToast(this, toast, airtelDebitResponse.getMeta().getMessage(), Toast.LENGTH_SHORT);
        }
    }

    private Intent createWebIntent(String registerUrl) {
        Map<WebViewExtraKey, String> hosts = new HashMap<>();
        hosts.put(WebViewExtraKey.REDIRECT_URL, registerUrl);
        hosts.put(WebViewExtraKey.FAILURE_URL, "");
        hosts.put(WebViewExtraKey.SUCCESS_URL, "");
        hosts.put(WebViewExtraKey.POST_DATA, "");
        hosts.put(WebViewExtraKey.RETURN_URL, "");
        hosts.put(WebViewExtraKey.DIV_ID, "airtel_registration_response");
        hosts.put(WebViewExtraKey.PAYMENT_OPTION_CODE, "WAL107");
        Intent webIntent = new Intent(this, GeneralizedWebViewActivity.class);
        webIntent.putExtra("web_values", new Gson().toJson(hosts));
        // Copies the caller's REQUEST_CODE_KEY into the web view intent, with 0 when the extra is
        // absent.
        webIntent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        return webIntent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3001 is the request code this activity uses when it opens the registration web view. A
        // result with RESULT_OK and non-null data is parsed; anything else counts as cancelled.
        if (requestCode == 3001) {
            if (resultCode == RESULT_OK && data != null) {
                handlePaymentResult(data);
            } else {
                CommonUtils.intentCreateToast(this, toast, getString(R.string.msg_transaction_cancelled_by_user), Toast.LENGTH_SHORT);
            }
        } else {
            // For any other request code, the result is still handled when its extras carry
            // REQUEST_CODE_KEY 3001. Otherwise the cancelled toast is shown.
            if (data != null && resultCode == RESULT_OK && data.getIntExtra("REQUEST_CODE_KEY", 0) == 3001) {
                handlePaymentResult(data);
            } else {
                CommonUtils.intentCreateToast(this, toast, getString(R.string.msg_transaction_cancelled_by_user), Toast.LENGTH_SHORT);
            }
        }

    }

    /**
     * Saves the number before validating, so phoneNumber holds whatever was typed even when the
     * check fails.
     */
    private void requestOtp() {
        phoneNumber = phoneNumberEdit.getText().toString();
        if (!CommonUtils.isValidString(phoneNumberEdit.getText().toString())) {
            phoneNumberEdit.setError(getResources().getString(R.string.msg_warning_phone_number));
        } else {
            progressLayout.setVisibility(View.VISIBLE);
            PaymentApi.requestOtp(this, paymentRequest.getAuthToken(), phoneNumberEdit.getText().toString());
        }
    }

    /**
     * Resends to the number saved by requestOtp. It is called from the resend link and after a
     * registration result with code 200.
     */
    private void resendOtp() {
        progressLayout.setVisibility(View.VISIBLE);
        PaymentApi.sendOtp(this, paymentRequest.getAuthToken(), phoneNumber);
    }

    private void applyThemeColors() {
        generateOtpButton.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
        generateOtpButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableFilled()));
        progressView.setOuterColor(getResources().getColor(UIConstants.getButtonTextColor()));
        progressView.setImgRes(getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    /**
     * Switches the screen to OTP entry. The button label becomes "Validate", which
     * setEventForViews compares against text_generate_otp to send the next click to validateOtp.
     */
    private void showOtpScreen() {
        enterOtpText.setText("Enter OTP");
        resendLayout.setVisibility(View.VISIBLE);
        generateOtpButton.setText("Validate");
        mobileNumberText.setText("Enter OTP Received on " + phoneNumber);
        phoneNumberEdit.setText("");
    }

    /**
     * Stores the result and the caller's REQUEST_CODE_KEY, then posts onBackPressed with a 1 ms
     * delay. This way the activity closes after the current callback returns, with the result
     * already set.
     */
    private void sendResultBackToActivity(String data) {
        Intent intent = new Intent();
        intent.putExtra("airtelData", data);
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
     * Takes the current PaymentRequest synchronously so onCreate can check it, then follows later
     * updates through an observer bound to this activity's lifecycle.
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

    public void showKeyboard(final EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void defaultConfigurations() {
        showKeyboard(phoneNumberEdit);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        phoneNumberEdit = CommonUtils.genericView(this, R.id.edit_phone_number);
        generateOtpButton = CommonUtils.genericView(this, R.id.button_generate_otp);
        progressLayout = CommonUtils.genericView(this, R.id.relative_progress);
        resendLayout = CommonUtils.genericView(this, R.id.linear_resend_otp);
        titleView = CommonUtils.genericView(this, R.id.text_title);
        mobileNumberText = CommonUtils.genericView(this, R.id.text_mobile_number_linked);
        resendOtpText = CommonUtils.genericView(this, R.id.text_resend_otp);
        enterOtpText = CommonUtils.genericView(this, R.id.text_enter_otp);
        backIcon = CommonUtils.genericView(this, R.id.button_back_icon);
        progressView = CommonUtils.genericView(this, R.id.circular_progress);

        // Retry only restores the title and the button hidden by noAvailableInternetConnection. It
        // resends nothing, so the user presses the button again.
        noNetworkView = new ConnectionErrorView(findViewById(R.id.layout_nonetwork), "true", new ConnectionErrorView.RetryListener() {
            @Override
            public void onRetry() {
                noNetworkView.setVisible(false);
                titleView.setText(getString(R.string.text_link_wallet));
                generateOtpButton.setVisibility(View.VISIBLE);
            }
        });
        // Created in onCreate, so it posts to the main thread. Only sendResultBackToActivity uses
        // it.
        handler = new Handler();
        titleView.setText(getString(R.string.text_link_wallet));
    }

    @Override
    public void noAvailableInternetConnection(String url, int requestId) {
        progressLayout.setVisibility(View.GONE);
        noNetworkView.setVisible(true);
        generateOtpButton.setVisibility(View.GONE);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String responseObject, int requestId, String message) {
        switch (requestId) {
            case 3300:
                // Each case hides the progress overlay before parsing, so a parse failure does not
                // leave the spinner up.
                progressLayout.setVisibility(View.GONE);
                try {
                    JSONObject data = new JSONObject(responseObject);
                    Meta meta = new Gson().fromJson(data.getJSONObject("meta").toString(), Meta.class);
                    // A meta code of 200 moves to OTP entry. Any other code is returned to the
                    // caller as serialized meta, and the activity finishes.
                    if (meta != null && meta.getCode() == 200) {
                        showOtpScreen();
                    } else {
                        sendResultBackToActivity(new Gson().toJson(meta));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendResultBackToActivity("Something went wrong");
                }
                break;
            case 3301:
                progressLayout.setVisibility(View.GONE);
                try {
                    JSONObject data = new JSONObject(responseObject);
                    Meta meta = new Gson().fromJson(data.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && meta.getCode() == 200) {
                        // Stores data.balance under PREF_AIRTEL_WALLET_BALANCE, the key
                        // AirtelPaymentAddMoneyAndPay reads to choose between paying directly and
                        // adding money first.
                        CommonUtils.setValue(this, "PREF_AIRTEL_WALLET_BALANCE", data.getJSONObject("data").getString("balance"));
                        sendResultBackToActivity(new Gson().toJson(meta));
                    } else {
                        // A failing code that has meta only shows its message as a toast and keeps
                        // the screen open, leaving the OTP field available for another try.
                        // Without meta, the error is returned to the caller.
                        if (meta != null)
                            Toast.makeText(this, meta.getMessage(), Toast.LENGTH_SHORT).show();
                        else
                            sendResultBackToActivity("Something went wrong");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendResultBackToActivity("Something went wrong");
                }
                break;
            // 3306 is the sendOtp response. An "unregistered" status opens the registration URL in
            // the web view under 3001. Any other status shows the OTP screen.
            case 3306:
                progressLayout.setVisibility(View.GONE);
                try {
                    JSONObject data = new JSONObject(responseObject);
                    Meta meta = new Gson().fromJson(data.getJSONObject("meta").toString(), Meta.class);
                    if (meta != null && meta.getCode() == 200) {
                        String status = data.getJSONObject("data").getString("status");
                        if (status.equalsIgnoreCase("unregistered")) {
                            Intent intent = createWebIntent(data.getJSONObject("data").getString("registrationUrl"));
                            // The web view result comes back through onActivityResult under 3001
                            // and, on a 200 code, leads to resendOtp.
                            startActivityForResult(intent, 3001);
                        } else {
                            showOtpScreen();
                        }
                    } else {
                        sendResultBackToActivity(new Gson().toJson(meta));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    sendResultBackToActivity("Something went wrong");
                }
                break;
        }
    }

    @Override
    public void setEventForViews() {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        resendOtpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resendOtp();
            }
        });
        generateOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's label decides the action. While it equals text_generate_otp, a
                // click requests an OTP; otherwise it validates the typed OTP.
                if (generateOtpButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.text_generate_otp))) {
                    requestOtp();
                } else {
                    validateOtp();
                }
            }
        });
    }
}
