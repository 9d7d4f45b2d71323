/*
 * Runs a PayTm add-money payment inside a WebView and returns the gateway's response to the
 * caller. onCreate decodes the PayTmBill JSON from the intent, form-encodes its fields and POSTs
 * them to the express-payment endpoint. PayTmWebViewClient watches for the bill's callback URL;
 * once that page finishes loading, it runs script that passes the text of the paytm_response
 * element to the PayTmAddMoney JavaScript bridge. The bridge hands it to sendResultBackToActivity,
 * which returns it along with the original bill JSON and the request code.
 */
package com.galtatia.ponchopayments.activity;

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

import com.google.gson.Gson;
import com.galtatia.models.paytm.PayTmBill;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PayTmAddMoneyActivity extends GaltatiaProjectActivity {

    private PayTmBill bill;
    private WebView webView;
    private Handler handler;
    private String billJson;
    // Number of times the callback page has started loading.
    private static int callbackPageCount;
    private RelativeLayout progressLayout;

    private void setLoader()
    {
        final IndeterminateCircularProgress circularProgress = (IndeterminateCircularProgress) CommonUtils.genericView(this, R.id.circular_progress);
        circularProgress.setOuterColor(this.getResources().getColor(UIConstants.getButtonTextColor()));
        circularProgress.setImgRes(this.getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    /**
     * URL-form-encodes the value as UTF-8 after String.valueOf. A null field is therefore sent as
     * the text null, and "a b" becomes "a+b".
     */
    private static String encode(Object value) throws UnsupportedEncodingException
    {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    /**
     * Returns the raw response, the unchanged bill JSON and the caller's REQUEST_CODE_KEY (0 if
     * absent). It then finishes through the main-thread handler a millisecond later, because the
     * bridge call arrives off the UI thread.
     */
    private void sendResultBackToActivity(String paytmAddMoneyResponse)
    {
        Intent intent = new Intent();
        intent.putExtra("paytm_add_money_response", paytmAddMoneyResponse);
        intent.putExtra("paytm_add_money", billJson);
        intent.putExtra("REQUEST_CODE_KEY",getIntent().getIntExtra("REQUEST_CODE_KEY",0));
        setResult(RESULT_OK,intent);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        },1);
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
        // Reset on every creation, because the counter is static and would otherwise carry over
        // from an earlier instance.
        callbackPageCount = 0;
        billJson = getIntent().getStringExtra("paytm_add_money");
        bill = new Gson().fromJson(billJson,PayTmBill.class);
        setContentView(R.layout.activity_generalized_web_view);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setLoader();
        webView = (WebView) CommonUtils.genericView(this, R.id.webview1);
        progressLayout = (RelativeLayout) CommonUtils.genericView(this, R.id.relative_progress);
        webView.setWebViewClient(new PayTmWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Fields are joined in a fixed order as key=value pairs. If encoding throws partway,
        // postData keeps whatever was built so far.
        String postData = "";
        try {
            postData = "REQUEST_TYPE=" + encode(bill.getREQUEST_TYPE());
            postData += "&MID=" + encode(bill.getMID());
            postData += "&ORDER_ID=" + encode(bill.getORDER_ID());
            postData += "&CUST_ID=" + encode(bill.getCUST_ID());
            postData += "&TXN_AMOUNT=" + encode(bill.getTXN_AMOUNT());
            postData += "&CHANNEL_ID=" + encode(bill.getCHANNEL_ID());
            postData += "&INDUSTRY_TYPE_ID=" + encode(bill.getINDUSTRY_TYPE_ID());
            postData += "&WEBSITE=" + encode(bill.getWEBSITE());
            postData += "&SSO_TOKEN=" + encode(bill.getSSO_TOKEN());
            postData += "&CALLBACK_URL=" + encode(bill.getCALLBACK_URL());
            postData += "&CHECKSUMHASH=" + encode(bill.getCHECKSUMHASH());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order id is formatted into the endpoint pattern, and the already-encoded ASCII body
        // is sent as the POST payload.
        webView.postUrl(String.format(PaymentConstants.ENDPOINT_GET_PAYTM_EXPRESS_PAYMENT, bill.getORDER_ID()), postData.getBytes());

        // Registered under the name PayTmAddMoney, which must match the script injected in
        // onPageFinished. onPaymentDone receives the innerHTML of the paytm_response element.
        webView.addJavascriptInterface(new Object(){
            @JavascriptInterface
            public void processHTML(String html) {
            }

            @JavascriptInterface
            public void onPaymentDone(String res) {
                sendResultBackToActivity(res);
            }
        }, "PayTmAddMoney");

        // Created on the main thread, so the finish posted from the bridge thread runs on the UI
        // thread.
        handler = new Handler();
    }

    private class PayTmWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        /**
         * Counts starts of the callback URL, compared ignoring case. The first start (count 1)
         * proceeds. A second start makes the count 2, which resets it and closes the screen.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (url.equalsIgnoreCase(bill.getCALLBACK_URL())) {
                callbackPageCount++;
            }
            if (callbackPageCount <= 1) {
                super.onPageStarted(view, url, favicon);
            } else {
                callbackPageCount = 0;
                onBackPressed();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The response is pulled from the page only while the callback has started at most
            // once; with a count above 1 the screen closes instead. The progress overlay is hidden
            // in every case.
            if (callbackPageCount <= 1) {
                super.onPageFinished(view, url);
                if (url.equalsIgnoreCase(bill.getCALLBACK_URL())) {
                    view.loadUrl("javascript:window.PayTmAddMoney.onPaymentDone(document.getElementById('paytm_response').innerHTML);");
                }
            } else {
                onBackPressed();
            }
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            progressLayout.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load instead of proceeding.
            handler.cancel();
        }
    }
}
