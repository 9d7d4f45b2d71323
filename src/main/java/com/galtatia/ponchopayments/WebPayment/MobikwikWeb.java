/*
 * Runs a redirect web payment through the Unipay backend for one gateway and reports the outcome
 * to the client. startPayment stores the fragment, callback, context and request, then
 * startUnipayPaymentFlow posts an initiate_payment call tagged 4200. onTaskComplete routes the
 * reply by that tag to handleUnipayModel, which either starts a payment intent for result 5010 or
 * hands the error back. handleWebPaymentResponse parses a result intent's JSON extra and maps its
 * status code to a client result. The stored fields are set only in startPayment, so that call
 * must come before the others.
 */
package com.galtatia.ponchopayments.WebPayment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.models.MobikwikPaymentResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

public class MobikwikWeb extends WebGateway {

    private Fragment fragment;
    private PaymentResultCallback callback;
    private Context context;
    private String flowType;
    private PaymentRequest paymentRequest;

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponseModel, String requestType) {

    }

    @Override
    public void startPayment(PaymentResultCallback call, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.callback = call;
        this.context = context;
        this.paymentRequest = paymentRequest;
        // Registers the request and payment callback with the base class before the network call
        // starts; the link-wallet callback slot gets null.
        unipaySetProperties(paymentRequest, null, call, context);
        startUnipayPaymentFlow();
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestId) {
        // Reads the stored context, so this only works after startPayment has run.
        giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String responseResult, int requestId, String message) {
        unipayResponseHandling(responseResult, requestId);

    }

    @Override
    public void startUnipayPaymentFlow() {
        // Kept in a field because handleUnipayModel passes it into the payment intent later.
        flowType = "redirection";

        Map<String, Object> params = new HashMap<>();
        params.put("TXN_AMOUNT", paymentRequest.getAmount());
        params.put("checksum", paymentRequest.getChecksum());
        // 4200 is the request id echoed back to onTaskComplete, and unipayResponseHandling only
        // acts on that value.
        PaymentAPIs.initiateUnipayPayment(context, MobikwikWeb.this, paymentRequest.getAuthToken(), 4200, flowType, "initiate_payment", params);
    }


    @Override
    public void unipayResponseHandling(String responseResult, int requestId) {
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(responseResult);
        // A null model, or any other request id, ends handling here without a client callback.
        if(unipayResponseModel != null) {
            switch (requestId) {
                case 4200:
                    handleUnipayModel(unipayResponseModel);
                    break;
            }
        }
    }

    /**
     * Gson returns null for a null or empty extra, which becomes a generic error. Status "0"
     * returns the order id and tracking id. Status "1" or "155" returns a payment failure with the
     * gateway's message, and "43" returns a payment failure with a localized text built from the
     * option label. Any other code is passed through as an integer, so it must be numeric or
     * parseInt throws NumberFormatException.
     */
    public void handleWebPaymentResponse(Intent intent) {
        String response = intent.getStringExtra("web_payment_response");
        Gson gson = new Gson();
        MobikwikPaymentResponse mobikwikPaymentResponse = gson.fromJson(response,MobikwikPaymentResponse.class);

        if(mobikwikPaymentResponse == null){
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE.getCode(),context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            return;
        }

        if(mobikwikPaymentResponse.getStatuscode().equalsIgnoreCase("0")){
            giveControlBackToClient(mobikwikPaymentResponse.getOrderid(),mobikwikPaymentResponse.getTrackingId());
        }else if(mobikwikPaymentResponse.getStatuscode().equalsIgnoreCase("1") || mobikwikPaymentResponse.getStatuscode().equalsIgnoreCase("155")){
            giveControlBackToClient(StatusEnum.PAYMENT_FAILED_CODE.getCode(),mobikwikPaymentResponse.getStatusmessage());
        } else if(mobikwikPaymentResponse.getStatuscode().equalsIgnoreCase("43")) {
            giveControlBackToClient(StatusEnum.PAYMENT_FAILED_CODE.getCode(), context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }else{
            giveControlBackToClient(Integer.parseInt(mobikwikPaymentResponse.getStatuscode()),mobikwikPaymentResponse.getStatusmessage());
        }
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent intent) {

    }

    private void handleUnipayModel(UnipayResponseModel unipayResponseModel) {
        // Only a response with success true and a non-empty URL starts the payment activity.
        // Success false or null, missing data, or a null or empty URL all take the error path with
        // the response's meta.
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess() && unipayResponseModel.getData() != null && unipayResponseModel.getData().getUrl() != null && !unipayResponseModel.getData().getUrl().isEmpty()) {
            // start payment activity
            Intent intent = PaymentUtils.createUnipayIntent(context, unipayResponseModel, paymentRequest, flowType);
            startForResult(intent, fragment, 5010);
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

}
