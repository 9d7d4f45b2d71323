/*
 * Runs a server-to-server UPI payment that tries an app-intent flow first and can fall back to a
 * collect flow. startPayment stores its arguments and requests an intent-flow payment under code
 * 4100. If the reply carries an intent URL and the whitelist helper finds matching apps for it, an
 * intent activity is launched for result under 6001. Otherwise a second request under code 4101
 * asks for a collect flow, and its successful data launches the unipay activity under 5007. All
 * replies pass through onTaskComplete to unipayResponseHandling, which dispatches on the request
 * code.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.activity.PaytmIntentActivity;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaytmUPIS2S extends UPIPayment {

    private PaymentResultCallback paymentCallback;
    private Fragment fragment;
    private Context context;
    private PaymentRequest paymentRequest;
    /**
     * Null during the intent stage; initiateCollectPayment sets it to "redirection" before the
     * 4101 request, and launchPaymentActivity passes it on.
     */
    private String flowType;
    /**
     * Filled from the 4100 reply and read again by the intent launcher, so that launch relies on
     * handleIntentUrlResponse having set it first.
     */
    private String []validApps;

    @Override
    public void startUnipayPaymentFlow() {
        // Intent-stage parameters differ from the collect ones only in upi_flow_type and
        // CHANNEL_ID ("intent"/"WAP" versus "collect"/"WEB"), and this request's flow type is
        // "s2s".
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("upi_flow_type", "intent");
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(paymentRequest.getBrand()));
        paramMap.put("AUTH_MODE", "USRPWD");
        paramMap.put("PAYMENT_TYPE_ID", "UPI");
        paramMap.put("THEME", "merchant");
        paramMap.put("checksum",paymentRequest.getChecksum());
        PaymentAPIs.initiateUnipayPayment(context, this, paymentRequest.getAuthToken(), 4100, "s2s", "initiate_payment", paramMap);
    }

    @Override
    public void unipayResponseHandling(String response, int requestCode) {
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(response);
        if (unipayResponseModel == null) {
            return;
        }

        // Codes other than 4100 and 4101 are ignored.
        switch (requestCode) {
            case 4100:
                handleIntentUrlResponse(unipayResponseModel);
                break;
            case 4101:
                // The collect reply launches the payment activity only when success is exactly
                // TRUE and data is present; otherwise the client hears back only when there is no
                // meta, as in handleIntentUrlResponse.
                if (Boolean.TRUE.equals(unipayResponseModel.getSuccess()) && unipayResponseModel.getData() != null) {
                    launchPaymentActivity(unipayResponseModel);
                } else if (unipayResponseModel.getMeta() == null) {
                    giveControlBackToClient(unipayResponseModel, null);
                }
        }

    }

    /**
     * A success that is false or null, or data that is null, ends the flow with the server's
     * refusal; one carrying meta was already reported by getUnipayResponseModel.
     */
    private void handleIntentUrlResponse(UnipayResponseModel response) {
        if (response.getSuccess() != null) {
            if (response.getSuccess()) {
                if (response.getData() != null) {
                    Uri data = Uri.parse(response.getData().getIntent_url());
                    // The whitelist is kept in the field so the launched activity receives the
                    // same names that were checked here.
                    validApps = response.getData().getWhitelisted_apps().toArray(new String[0]);
                    if (validApps.length != 0) {
                        List<ResolveInfo> whitelistedApps = CommonUtils.getWhitelistedApps(context, validApps, data);
                        // An empty whitelist or an empty result from the helper falls through to
                        // the collect flow instead of failing; for example, two whitelisted names
                        // with no matches still lead to initiateCollectPayment.
                        if (whitelistedApps.size() != 0) {
                            launchPaytmIntentActivity(response);
                            return;
                        }
                    }
                    initiateCollectPayment();
                    return;
                }
            }
        }
        if (response.getMeta() == null) {
            giveControlBackToClient(response, null);
        }
    }

    private void initiateCollectPayment() {
        // Setting flowType here makes the later 4101 launch use "redirection"; the same value is
        // sent as this request's flow type.
        flowType = "redirection";
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("upi_flow_type", "collect");
        paramMap.put("CHANNEL_ID", "WEB");
        paramMap.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(paymentRequest.getBrand()));
        paramMap.put("AUTH_MODE", "USRPWD");
        paramMap.put("PAYMENT_TYPE_ID", "UPI");
        paramMap.put("THEME", "merchant");
        paramMap.put("checksum",paymentRequest.getChecksum());
        PaymentAPIs.initiateUnipayPayment(context, this, paymentRequest.getAuthToken(), 4101, flowType, "initiate_payment", paramMap);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        unipayResponseHandling(response, requestCode);
    }

    @Override
    public void startPayment(PaymentResultCallback paymentResultCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        // Stored before the first request because both the parameter builder and the reply
        // handlers read these fields.
        this.paymentCallback = paymentResultCallback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest=paymentRequest;
        unipaySetProperties(paymentRequest,null,paymentResultCallback,context);
        startUnipayPaymentFlow();
    }


    @Override
    public void noAvailableInternetConnection(String errorMessage, int requestCode) {
        // Any request code ends the flow with the internet error status and its localized message.
        giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponseModel, String pendingSuccessParam) {

    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {

    }

    private void launchPaytmIntentActivity(UnipayResponseModel unipayResponseModel) {
        Intent intent = new Intent(context, PaytmIntentActivity.class);
        // Extras carry the intent URL, the whitelist saved earlier and the merchant order id from
        // the top level of the reply; the result returns to the fragment under 6001.
        intent.putExtra("paytm_uri", unipayResponseModel.getData().getIntent_url());
        intent.putExtra("valid_apps", validApps);
        intent.putExtra("merchant_txn_id", unipayResponseModel.getMerchant_order_id());
        fragment.startActivityForResult(intent, 6001);
    }

    private void launchPaymentActivity(UnipayResponseModel unipayResponseModel) {
        // The collect reply's data and the stored flowType build the intent, started from the
        // fragment under 5007.
        Intent intent = PaymentUtils.createUnipayIntent(context, unipayResponseModel, paymentRequest,flowType);
        fragment.startActivityForResult(intent, 5007);
    }
}
