/*
 * Runs a redirect web payment for another gateway through the Unipay backend. startPayment stores
 * state and posts an initiate_payment call tagged 3500 that carries only the checksum. A
 * successful reply starts a payment intent for result 5002. Backend errors are turned into a
 * status code and message by the overridden giveControlBackToClient(UnipayResponseModel, Meta)
 * before being passed to the base class.
 */
package com.galtatia.ponchopayments.WebPayment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

public class OlaPaymentWeb extends WebGateway {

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
        unipaySetProperties(paymentRequest, null, call, context);
        startUnipayPaymentFlow();
    }

    @Override
    public void giveControlBackToClient(UnipayResponseModel unipayResponseModel, Meta meta) {
        // Starts from a generic error and refines it in priority order. If both arguments are
        // null, it becomes a parsing error that names the option label. If meta is present, its
        // code is used, plus its message when non-empty; otherwise only a non-empty model message
        // replaces the default text. For example, meta code 12 with an empty message gives code 12
        // with the generic error text.
        int statusCode = StatusEnum.GENERIC_ERROR_CODE.getCode();
        String message = context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());

        if(unipayResponseModel == null && meta == null){
            statusCode = StatusEnum.PARSING_ERROR_CODE.getCode();
            // Requires a payment option, since its label fills the parsing error string.
            message = context.getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel());
        }else if(meta != null){
            statusCode = meta.getCode();

            if(meta.getMessage() != null && !meta.getMessage().isEmpty()){
                message = meta.getMessage();
            }
        }else if(unipayResponseModel != null){
            if(unipayResponseModel.getMessage() != null && !unipayResponseModel.getMessage().isEmpty()){
                message = unipayResponseModel.getMessage();
            }
        }

        // Calls super explicitly, so the base two-argument overload delivers the final code and
        // message.
        super.giveControlBackToClient(statusCode,message);
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestId) {
        // Calls the base two-argument version directly, skipping the mapping in the override
        // above.
        super.giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String responseResult, int requestId, String message) {
        unipayResponseHandling(responseResult, requestId);

    }

    @Override
    public void startUnipayPaymentFlow() {
        flowType = "redirection";

        Map<String, Object> data = new HashMap<>();
        data.put("checksum", paymentRequest.getChecksum());
        // 3500 is echoed back to unipayResponseHandling; no amount is put into the map here.
        PaymentAPIs.initiateUnipayPayment(context, OlaPaymentWeb.this, paymentRequest.getAuthToken(), 3500, flowType, "initiate_payment", data);
    }


    @Override
    public void unipayResponseHandling(String responseResult, int requestId) {
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(responseResult);
        // A null model or any other request id produces no client callback.
        if(unipayResponseModel != null) {
            switch (requestId) {
                case 3500:
                    handleUnipayModel(unipayResponseModel);
                    break;
            }
        }
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent intent) {

    }

    private void handleUnipayModel(UnipayResponseModel unipayResponseModel) {
        // case 1 - success
        // case 2 - failure

        if (unipayResponseModel.getSuccess() != null) {
            // Any true success starts the payment activity; data and URL are not checked before
            // createUnipayIntent is called.
            if(unipayResponseModel.getSuccess()){
                // start payment activity
                Intent intent = PaymentUtils.createUnipayIntent(context, unipayResponseModel, paymentRequest, flowType);
                startForResult(intent, fragment, 5002);
            }else{
                // show error
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
            }
        } else {
            // A null success flag is treated the same as false.
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

}
