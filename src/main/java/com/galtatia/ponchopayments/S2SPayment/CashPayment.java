/*
 * Places a cash order. startPayment stores the request and context, sets the shared base
 * properties, and posts the checkout parameters. The reply with request code 1100 is parsed in
 * onTaskComplete and reported to the client as a merchant order id with a tracking id, or as an
 * error code with a message. The Unipay redirect and polling hooks have empty bodies here.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;

public class CashPayment extends S2SGateway {

    private Context context;
    private PaymentRequest paymentRequest;

    /**
     * The applied credits are sent under both "currency_redeem" and "currencyRedeem", and
     * getCreditsApplied() must be non-null for toString(). The channel value is "App" here.
     */
    private void requestCashOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("address_token",paymentRequest.getAddressId());
        params.put("outlet_service_type",paymentRequest.getOutletServiceCode());
        params.put("currency_redeem",paymentRequest.getCreditsApplied().toString());
        params.put("currencyRedeem",paymentRequest.getCreditsApplied().toString());
        params.put("order_time",paymentRequest.getOrderTime());
        params.put("payment_option_id", String.valueOf(paymentRequest.getPaymentOption().getId()));
        params.put("channel", "App");
        params.put("checksum", paymentRequest.getChecksum());
        PaymentAPIs.postCustomerCheckout(this, context, paymentRequest.getAuthToken(), params);
    }

    /**
     * Fields are assigned before requestCashOrder because it reads both. The fragment argument is
     * not stored.
     */
    @Override
    public void startPayment(PaymentResultCallback paymentResultCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.paymentRequest = paymentRequest;
        this.context = context;
        unipaySetProperties(paymentRequest, null, paymentResultCallback, context);
        requestCashOrder();
    }


    @Override
    public void noAvailableInternetConnection(String tag, int requestCode) {
        giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask smartGroceryTask, String result, int requestCode, String requestTag) {
            // Only request code 1100 is handled; any other code is ignored without a callback.
            if (requestCode == 1100) {
            try {
                if(JsonParser.parseString(result).isJsonObject()) {
                    JsonObject jsonObject = JsonParser.parseString(result).getAsJsonObject();
                    Meta meta = new Gson().fromJson(jsonObject.get("meta"), Meta.class);
                    // Success needs a meta that reports no error. A data object without
                    // merchant_order_id or tracking_id throws, and the catch below reports a
                    // generic error.
                    if(meta != null && !meta.isError()) {
                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                        String merchantOrderId = data.get("merchant_order_id").getAsString();
                        String trackingId = data.get("tracking_id").getAsString();
                        giveControlBackToClient(merchantOrderId,trackingId);
                    } else if(meta != null && (meta.getCode()/100) != 2) {
                        String message = meta.getMessage() != null ? meta.getMessage() : context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
                        giveControlBackToClient(StatusEnum.NON_200_RESPONSE.getCode(), message);
                    } else {
                        // Reached when meta is null, or when it flags an error under a 2xx code.
                        // For example, an error with code 200 passes 200 and the meta message,
                        // which may be null.
                        int code = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
                        String message = meta == null ? context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()) : meta.getMessage();
                        giveControlBackToClient(code, message);
                    }
                } else {
                    // Valid JSON that is not an object, such as an array, is reported as a failed
                    // payment with "Cash" as the option name. Unparseable text throws instead and
                    // is reported as a generic error.
                    StatusEnum failureKey = StatusEnum.PAYMENT_FAILED_CODE;
                    giveControlBackToClient(failureKey.getCode(), context.getString(failureKey.getResourceId(), "Cash"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE.getCode(), context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            }
        }
    }
    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {

    }

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponseModel, String tag) {

    }

    @Override
    public void startUnipayPaymentFlow() {

    }

    @Override
    public void unipayResponseHandling(String result, int requestCode) {

    }
}
