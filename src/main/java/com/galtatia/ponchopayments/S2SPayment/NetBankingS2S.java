/*
 * Starts a net-banking payment by redirection. It posts an initiate request, tagged 4102, with
 * fixed gateway parameters plus the chosen bank code and checksum. A successful reply that carries
 * both a URL and a merchant order id opens the redirection activity built by PaymentUtils under
 * request code 5008. Any other reply hands control back to the client with the server's meta.
 * checkPaymentPending and redirectionToPaymentMethodSuccess have empty bodies.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.Unipay.UnipayBase;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

public class NetBankingS2S extends UnipayBase implements OkHttpTaskListener, PaymentStarter {
    private Fragment fragment;
    private Context context;
    private PaymentRequest paymentRequest;
    private String paymentChannel;
    private PaymentResultCallback callback;

    @Override
    public void startPayment(PaymentResultCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.callback = callback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, null, callback, context);
        startUnipayPaymentFlow();
    }

    @Override
    public void noAvailableInternetConnection(String connection, int requestCode) {
        // Reads the message through the stored context directly, unlike the weak-reference flows.
        giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String request) {
        unipayResponseHandling(response, requestCode);
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponseModel, String unipayResponseString) {

    }

    @Override
    public void startUnipayPaymentFlow() {
        // Stored in a field because the same channel must be passed again when the redirection
        // intent is built in handlePaymentResponse.
        paymentChannel = "redirection";
        Map<String, String> params = new HashMap<>();
        params.put("CHANNEL_ID", "WAP");
        // The website value is derived from the request's brand, while the other gateway
        // parameters are fixed strings.
        params.put("WEBSITE", CommonUtils.getParameterForPayTmWebsite(paymentRequest.getBrand()));
        params.put("AUTH_MODE", "USRPWD");
        params.put("PAYMENT_TYPE_ID", "NB");
        params.put("THEME", "merchant");
        // The bank code is the selected payment option's name.
        params.put("BANK_CODE", paymentRequest.getPaymentOption().getName());
        params.put("checksum", paymentRequest.getChecksum());

        PaymentAPIs.initiateUnipayPayment(context, this, paymentRequest.getAuthToken(), 4102, paymentChannel, "initiate_payment", params);
    }

    @Override
    public void unipayResponseHandling(String unipayResponseString, int requestCode) {
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(unipayResponseString);
        if (unipayResponseModel != null) {
            // Only the initiate reply is handled; an unparseable reply or another code ends
            // without a callback.
            if (requestCode == 4102) {
                handlePaymentResponse(unipayResponseModel);
            }
        }
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {

    }

    private void handlePaymentResponse(UnipayResponseModel unipayResponseModel) {
        // The reply needs a true success flag and non-null data; otherwise control goes back with
        // its meta.
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess() && unipayResponseModel.getData() != null) {
            // Both the URL and the merchant order id must be non-empty before the redirection
            // activity is opened.
            if (unipayResponseModel.getData().getUrl() != null && !unipayResponseModel.getData().getUrl().isEmpty()
                    && unipayResponseModel.getMerchant_order_id() != null && !unipayResponseModel.getMerchant_order_id().isEmpty()) {
                Intent intent = PaymentUtils.createUnipayIntent(context, unipayResponseModel, paymentRequest, paymentChannel);
                // The redirection result returns to the fragment under request code 5008.
                fragment.startActivityForResult(intent, 5008);
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
            }
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }
}
