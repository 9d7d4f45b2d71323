/*
 * Hands a PayPal redirect URL to a Chrome Custom Tab and turns the outcome into a JSON result for
 * the calling activity. onCreate reads the PaymentRequest from the shared PaymentViewModel and, if
 * one is present, opens the tab. The tab's return arrives through onNewIntent, whose extras become
 * either a PaymentConfirmation or a UnipayPaypalRedirectResponse, depending on isUnipayFlow. The
 * isCrossedButtonClicked flag, set by onPause and cleared by onCreate and onNewIntent, lets
 * onResume tell a completed redirect from the user closing the tab. Every path ends in
 * sendResultBackToActivity, which sets RESULT_OK and then finishes through onBackPressed.
 */
package com.galtatia.ponchopayments.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.Data;
import com.galtatia.models.payment.PaymentConfirmation;
import com.galtatia.models.payment.paypal.PayPalEligibilityResponseModel;
import com.galtatia.ponchopayments.GaltatiaClient;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentLogger;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.ponchopayments.utils.UnipayPaypalRedirectResponse;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;

public class PayPalPaymentWebViewActivity extends GaltatiaProjectActivity {
    private static final String TAG = PaymentLogger.buildTag(PayPalPaymentWebViewActivity.class.getSimpleName());
    /**
     * Meta code used only by onResume for the result built when the user comes back without a
     * redirect.
     */
    public static final int PAYPAL_STATUS_CODE = 420;

    private String capture_url_paypal = GaltatiaClient.getBaseURL() + "paypal_automatic_payment/create_billing_agreement";
    private String payment_cancel_url_paypal = GaltatiaClient.getBaseURL() + "paypal_automatic_payment/cancel";
    private String redirect_url_paypal, baToken = "";
    private static final int ASYNC_GET_CUSTOMER_AGREEMENT = 0x3e9;
    /**
     * The extra key is used both ways: the starting intent carries the redirect URL under it, and
     * the result intent carries the JSON response under it.
     */
    public static final String PAYPAL_RESPONSE = "PAYPAL_RESPONSE";
    private Handler mHandler;
    private PaymentRequest paymentRequest;
    public static final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    private RelativeLayout relative_progress;
    /**
     * These are static, so the client and session outlive this activity instance and are shared by
     * later ones. They are filled in only by the connection callback built in warm().
     */
    static CustomTabsSession mCustomTabsSession;
    static CustomTabsClient mCustomTabsClient;
    CustomTabsServiceConnection customTabsServiceConnection;
    WebView webView;

    // Set when the activity is paused (custom tab shown); if still set on resume, the user closed the tab.
    private boolean isCrossedButtonClicked = true;

    /**
     * Puts the JSON into the PAYPAL_RESPONSE extra. Outside the Unipay flow it also echoes back
     * the billing-agreement token received at start. Finishing is posted to mHandler rather than
     * done inline, so it runs on the main thread after the current lifecycle callback returns.
     * mHandler is created only in setupChromeTab, so this method relies on that having run.
     */
    private void sendResultBackToActivity(String result) {
        PaymentLogger.print("sendResultBackToActivity() : ", result);
        PaymentLogger.log(TAG, "Response: " + result);
        Intent intent = new Intent();
        intent.putExtra(PAYPAL_RESPONSE, result);
        if (!paymentRequest.isUnipayFlow())
            intent.putExtra("PAYPAL_BA_TOKEN", baToken);
        setResult(RESULT_OK, intent);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 1L);
    }

    private void setLoader() {
        final IndeterminateCircularProgress circularProgress = (IndeterminateCircularProgress) CommonUtils.genericView(this, R.id.circular_progress);
        circularProgress.setOuterColor(this.getResources().getColor(UIConstants.getButtonTextColor()));
        circularProgress.setImgRes(this.getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    /**
     * Adds the reverse slide animation to the default back handling. Any exception during
     * finishing is only printed, so a failure here leaves the activity open instead of crashing.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setContentView(R.layout.activity_generalized_web_view);
        // Cleared so that the onResume following this onCreate does not report a cancellation.
        isCrossedButtonClicked = false;
        setLoader();
        workWithViewModel();
        // Every later method calls isUnipayFlow on the request, so without a PaymentRequest the
        // screen closes at once.
        if (null == paymentRequest) {
            onBackPressed();
        } else {
            setupChromeTab();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Cleared before the onResume that follows delivery of this intent, so a real redirect is
        // not also reported as a cancellation.
        isCrossedButtonClicked = false;
        // Only intents that carry a data URI are treated as a redirect; the status itself is read
        // from string extras.
        if (intent != null && intent.getData() != null) {
            PaymentConfirmation confirmation = new PaymentConfirmation();
            Data data = new Data();
            UnipayPaypalRedirectResponse redirectResponse = new UnipayPaypalRedirectResponse();
            boolean isSuccessful;
            boolean isStatusMissing;
            PayPalEligibilityResponseModel eligibilityModel;
            // The two flows use different extra names: transaction_successful, msg and
            // merchantTxnId here, against success, message and merchant_order_id for Unipay.
            // Boolean.parseBoolean gives true only for "true", ignoring case, so any other value
            // counts as a failure. An absent key marks the status as missing.
            if (!paymentRequest.isUnipayFlow()) {
                if (intent.hasExtra("transaction_successful")) {
                    isSuccessful = Boolean.parseBoolean(intent.getStringExtra("transaction_successful"));
                    data.setTransaction_successful(isSuccessful);
                    isStatusMissing = false;
                } else {
                    isSuccessful = false;
                    isStatusMissing = true;
                }
                if (intent.hasExtra("msg")) {
                    data.setMsg(intent.getStringExtra("msg"));
                }
                if (intent.hasExtra("merchantTxnId")) {
                    data.setMerchantTxnId(intent.getStringExtra("merchantTxnId"));
                }
                if (intent.hasExtra("linked_account")) {
                    // Rewrites the cached eligibility JSON held in PaymentConstants so that later
                    // readers see the linked PayPal email: it parses the JSON, sets the email and
                    // serializes it back.
                    eligibilityModel = new Gson().fromJson(PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY, PayPalEligibilityResponseModel.class);
                    eligibilityModel.setPaypal_email(intent.getStringExtra("linked_account"));
                    PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY = new Gson().toJson(eligibilityModel);
                }
            } else {
                if (intent.hasExtra("success")) {
                    isSuccessful = Boolean.parseBoolean(intent.getStringExtra("success"));
                    redirectResponse.setSuccessful(isSuccessful);
                    isStatusMissing = false;
                } else {
                    isSuccessful = false;
                    isStatusMissing = true;
                }
                if (intent.hasExtra("message")) {
                    redirectResponse.setMessage(intent.getStringExtra("message"));
                }
                if (intent.hasExtra("merchant_order_id")) {
                    redirectResponse.setMerchantOrderId(intent.getStringExtra("merchant_order_id"));
                }
                if (intent.hasExtra("linked_account")) {
                    redirectResponse.setLinkedAccount(intent.getStringExtra("linked_account"));
                    eligibilityModel = new Gson().fromJson(PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY, PayPalEligibilityResponseModel.class);
                    eligibilityModel.setPaypal_email(intent.getStringExtra("linked_account"));
                    PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY = new Gson().toJson(eligibilityModel);
                }
            }
            String result;
            // A missing status gives meta code 400 with error=true. A present status gives
            // error=false, with code 200 on success and 400 on failure. For example,
            // transaction_successful="false" gives code 400, error false and message Ok.
            if (isStatusMissing) {
                Meta meta = new Meta();
                meta.setCode(400);
                meta.setError(true);
                meta.setMessage("Sorry, could not able to fetch data");
                if (paymentRequest.isUnipayFlow()) {
                    redirectResponse.setMeta(meta);
                    result = new Gson().toJson(redirectResponse);
                } else {
                    confirmation.setMeta(meta);
                    result = new Gson().toJson(confirmation);
                }
            } else {
                Meta meta = new Meta();
                meta.setCode(isSuccessful ? 200 : 400);
                meta.setError(false);
                meta.setMessage("Ok");
                if (paymentRequest.isUnipayFlow()) {
                    result = new Gson().toJson(redirectResponse);
                } else {
                    confirmation.setData(data);
                    confirmation.setMeta(meta);
                    result = new Gson().toJson(confirmation);
                }
            }
            sendResultBackToActivity(result);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set whenever the activity leaves the foreground, which includes launching the custom
        // tab.
        isCrossedButtonClicked = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the flag is still set, the activity came back without a redirect intent, which is
        // taken as the user closing the tab. A cancellation result carrying PAYPAL_STATUS_CODE and
        // error=true is then returned in the wrapper for the current flow.
        if (isCrossedButtonClicked) {
            Meta meta = new Meta();
            meta.setCode(PAYPAL_STATUS_CODE);
            meta.setError(true);
            meta.setMessage(getString(R.string.msg_transaction_cancelled_by_user));
            Object response;
            if (!paymentRequest.isUnipayFlow()) {
                PaymentConfirmation confirmation = new PaymentConfirmation();
                confirmation.setMeta(meta);
                response = confirmation;
            } else {
                UnipayPaypalRedirectResponse redirectResponse = new UnipayPaypalRedirectResponse();
                redirectResponse.setMeta(meta);
                response = redirectResponse;
            }
            sendResultBackToActivity(new Gson().toJson(response));
        }
    }

    private void setupChromeTab() {
        // Outside the Unipay flow, the starting intent also carries the billing-agreement token,
        // kept so that sendResultBackToActivity can return it.
        redirect_url_paypal = getIntent().getStringExtra(PAYPAL_RESPONSE);
        if (!paymentRequest.isUnipayFlow())
            baToken = getIntent().getStringExtra("PAYPAL_BA_TOKEN");
        relative_progress = (RelativeLayout) CommonUtils.genericView(this, R.id.relative_progress);
        relative_progress.setVisibility(View.GONE);
        warm();

        // The tab is pinned to the Chrome package and opens redirect_url_paypal. A null brand
        // makes toLowerCase throw, and a missing Chrome makes startActivity throw
        // ActivityNotFoundException; both cases close the screen.
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(mCustomTabsSession).build();
            customTabsIntent.intent.setData(Uri.parse("com.galtatia." + paymentRequest.getBrand().toLowerCase() + ".paypal"));
            customTabsIntent.intent.setPackage(CUSTOM_TAB_PACKAGE_NAME);
            customTabsIntent.intent.setData(Uri.parse(redirect_url_paypal));
            startActivity(customTabsIntent.intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            onBackPressed();
        } catch (NullPointerException e) {
            e.printStackTrace();
            onBackPressed();
        }

        // Created on the main thread here, so Runnables posted by sendResultBackToActivity run on
        // the main thread.
        mHandler = new Handler();
    }

    /**
     * Builds a connection whose connect callback stores the client in the static field, asks it to
     * warm up and opens a session. That session's callback only traces navigation events and post
     * messages. Disconnect clears the client but leaves the session.
     */
    private void warm() {
        customTabsServiceConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                mCustomTabsClient = client;
                mCustomTabsClient.warmup(0L);

                mCustomTabsSession = mCustomTabsClient.newSession(new CustomTabsCallback() {
                    @Override
                    public void onNavigationEvent(int navigationEvent, Bundle extras) {
                        super.onNavigationEvent(navigationEvent, extras);
                        PaymentLogger.trace("cct", extras.toString());
                    }

                    @Override
                    public void onPostMessage(String message, Bundle extras) {
                        super.onPostMessage(message, extras);
                        PaymentLogger.trace("cct", message + extras);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mCustomTabsClient = null;
            }
        };
    }

    /**
     * Reads the current PaymentRequest at once so onCreate can check it, then keeps the field
     * updated from the LiveData while this activity is active.
     */
    private void workWithViewModel() {
        PaymentViewModel paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        paymentRequest = paymentViewModel.getPaymentRequestValue();
        paymentViewModel.getPaymentRequest().observe(this, new Observer<PaymentRequest>() {
            @Override
            public void onChanged(PaymentRequest pRequest) {
                paymentRequest = pRequest;
            }
        });
    }
}
