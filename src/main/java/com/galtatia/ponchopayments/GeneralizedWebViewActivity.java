/*
 * Hosts a payment page in a WebView and returns the text the page shows once it reaches a success
 * or failure URL. onCreate picks the page from one of three intent extras (a JSON map of URLs, a
 * forwarded Unipay response or an inline Paytm form) and loads it by GET, POST or inline HTML.
 * PaymentWebViewClient watches finished pages and, on a matching URL, injects a script that calls
 * back through the GeneralizedPayment bridge. The bridge hands the trimmed text to
 * finishWithResponse, which sets the activity result and leaves through onBackPressed on the main
 * thread.
 */
package com.galtatia.ponchopayments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.ponchopayments.activity.GaltatiaProjectActivity;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentLogger;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.ponchopayments.utils.WebViewExtraKey;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.HashMap;

public class GeneralizedWebViewActivity extends GaltatiaProjectActivity {

    WebView webView;

    private RelativeLayout progressLayout;
    /**
     * Raw map parsed from the web_values JSON; its values are cast to String when read.
     */
    private HashMap webValues;
    private String paytmForm;
    private String failureUrl, successUrl, returnUrl, divId, paymentOptionCode;
    private PaymentViewModel paymentViewModel;
    private PaymentRequest paymentRequest;
    private UnipayResponseModel unipayResponse;
    private Handler handler;
    /**
     * Written on the UI thread by the WebViewClient and read on the JavaScript bridge thread,
     * hence volatile; it is true only between a matching onPageFinished and the first accepted
     * onPaymentDone.
     */
    private volatile boolean paymentResultPageLoaded;

    private static final String logTag = PaymentLogger.buildTag(GeneralizedWebViewActivity.class.getSimpleName());

    private void initProgressView() {
        IndeterminateCircularProgress indeterminateCircularProgress =
                CommonUtils.genericView(this, R.id.circular_progress);
        indeterminateCircularProgress.setOuterColor(getResources().getColor(UIConstants.getButtonTextColor()));
        indeterminateCircularProgress.setImgRes(getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    private void observePaymentRequest() {
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // The current request is read synchronously so onCreate can use it, and the observer then
        // keeps the field up to date.
        paymentRequest = paymentViewModel.getPaymentRequestValue();
        paymentViewModel.getPaymentRequest().observe(
                this,
                paymentRequest -> this.paymentRequest = paymentRequest
        );
    }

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
        initProgressView();

        observePaymentRequest();

        unipayResponse = null;
        if(getIntent().hasExtra("web_values")) {
            // The TypeToken keeps the generic type, so Gson builds a map keyed by WebViewExtraKey
            // rather than by plain strings.
            Type type = new TypeToken<HashMap<WebViewExtraKey, String>>() {}.getType();
            Gson gson = new Gson();
            webValues = gson.fromJson(getIntent().getStringExtra("web_values"), type);
        } else if(getIntent().hasExtra("UNIPAY_RESPONSE_FORWARDED")) {
            unipayResponse = getIntent().getParcelableExtra("UNIPAY_RESPONSE_FORWARDED");
            successUrl = getIntent().getStringExtra("success_url");
            failureUrl = getIntent().getStringExtra("failure_url");
            divId = getIntent().getStringExtra("div_id");
        } else if(getIntent().hasExtra("PAYTM_FORM")) {
            paytmForm = getIntent().getStringExtra("PAYTM_FORM");
            successUrl = getIntent().getStringExtra("success_url");
            failureUrl = getIntent().getStringExtra("failure_url");
            divId = getIntent().getStringExtra("div_id");
        }else {
            finishWithResponse("");
            finish();
        }

        String responseData = null;
        String redirectUrl = null;
        // The web_values map overrides the URL fields and also supplies the POST body and redirect
        // target used below.
        if(webValues != null) {
            redirectUrl = (String) webValues.get(WebViewExtraKey.REDIRECT_URL);
            failureUrl = (String) webValues.get(WebViewExtraKey.FAILURE_URL);
            successUrl = (String) webValues.get(WebViewExtraKey.SUCCESS_URL);
            returnUrl = (String) webValues.get(WebViewExtraKey.RETURN_URL);
            divId = (String) webValues.get(WebViewExtraKey.DIV_ID);
            paymentOptionCode = (String) webValues.get(WebViewExtraKey.PAYMENT_OPTION_CODE);
            responseData = (String) webValues.get(WebViewExtraKey.POST_DATA);
        }

        if (paymentRequest == null) {
            onBackPressed();
        } else {
            // When a request exists, its payment option code replaces the one from web_values.
            paymentOptionCode = paymentRequest.getPaymentOption().getCode();
        }

        webView = CommonUtils.genericView(this, R.id.webview1);
        progressLayout = CommonUtils.genericView(this, R.id.relative_progress);
        webView.setWebViewClient(new PaymentWebViewClient());


        // JavaScript must be on for the injected result script and the bridge to work.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Load order: a POST body means postUrl to redirectUrl with that body; otherwise a Unipay
        // response loads its URL, else the Paytm HTML is loaded inline, else redirectUrl is
        // fetched by GET.
        if(responseData == null || responseData.isEmpty()) {
            if(unipayResponse != null) {
                webView.loadUrl(unipayResponse.getData().getUrl());
            } else if(paytmForm != null){
                webView.loadData(paytmForm, "text/html", "UTF-8");
            } else {
                webView.loadUrl(redirectUrl);
            }
        } else {
            webView.postUrl(redirectUrl, responseData.getBytes());
        }

        final PaymentJsBridge gen = new PaymentJsBridge() {

            @JavascriptInterface
            public void onPaymentDone(String result) {
                // Calls that arrive before a result page has finished, or that carry null text,
                // are ignored.
                if (!paymentResultPageLoaded || result == null) {
                    return;
                }
                // Cleared before finishing, so a repeated call for the same page does not send a
                // second result.
                paymentResultPageLoaded = false;
                result = result.trim();
                finishWithResponse(result);
            }

            @JavascriptInterface
            public void processHTML(String s) {
                PaymentLogger.print("result : ", s);
            }
        };

        // The name must match window.GeneralizedPayment in the script injected by onPageFinished.
        webView.addJavascriptInterface(gen, "GeneralizedPayment");

        // Created on the UI thread, so work posted to it later runs there even when posted from
        // the bridge thread.
        handler = new Handler();
    }

    class PaymentWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Any new navigation disarms the bridge until the next matching page finishes.
            paymentResultPageLoaded = false;
            PaymentLogger.trace(logTag, "onPageStarted() : " + url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            PaymentLogger.trace(logTag, "onPageFinished() : " + url);
            progressLayout.setVisibility(View.GONE);

            try {
                // The stored URLs may be percent-encoded, so they are decoded before the substring
                // match.
                String success = successUrl != null ? URLDecoder.decode(successUrl, "UTF-8") : "";
                String failure = failureUrl != null ? URLDecoder.decode(failureUrl, "UTF-8") : "";
                String returnUrlDecoded = returnUrl != null ? URLDecoder.decode(returnUrl, "UTF-8") : "";

                // Matching is a case-insensitive substring test; for example, a success URL of
                // /pay/success matches any loaded URL containing /PAY/SUCCESS.
                if ((url.toLowerCase().contains(success.toLowerCase()))
                        || (url.toLowerCase().contains(failure.toLowerCase()))){
                    paymentResultPageLoaded = true;
                    // divId names the element whose innerHTML becomes the result text passed to
                    // onPaymentDone.
                    view.loadUrl("javascript:window.GeneralizedPayment.onPaymentDone(document.getElementById('"
                            + divId + "').innerHTML);");
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors only hide the spinner; no result is returned for them.
            progressLayout.setVisibility(View.GONE);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load instead of proceeding.
            handler.cancel();
            return;
        }
    }

    /**
     * Methods the page script may call; only members marked with JavascriptInterface are exposed
     * to it.
     */
    interface PaymentJsBridge {
        @JavascriptInterface
        void processHTML(String s);

        @JavascriptInterface
        void onPaymentDone(String result);
    }

    /**
     * The result carries the page text, the Unipay response (null unless one was forwarded) and
     * the caller's REQUEST_CODE_KEY echoed back, with 0 as the default.
     */
    private void finishWithResponse(String result) {
        PaymentLogger.log(logTag, "Response: " + result);
        Intent intent = new Intent();
        intent.putExtra("web_payment_response", result);
        intent.putExtra("web_payment_unipay_response_model", unipayResponse);
        intent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(RESULT_OK, intent);
        // May be called from onCreate before the handler has been created
        if (handler == null) {
            handler = new Handler();
        }
        // onBackPressed is posted rather than called because this method also runs on the
        // JavaScript bridge thread; the 1 ms delay just queues it behind the current work.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 1l);
    }
}
