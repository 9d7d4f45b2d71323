/*
 * Handles a wallet payment result for request code 1001. It parses the "web_payment_response" JSON
 * extra with Gson into MobikwikPaymentResponse and maps its status code to a call to
 * giveControlBackToClient. Other request codes are ignored.
 */
package com.galtatia.ponchopayments.DontKeepActivities;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.ponchopayments.models.MobikwikPaymentResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;
import com.galtatia.ponchopayments.utils.StatusEnum;

class WalletFlow extends PaymentFlow {

    WalletFlow(Fragment fragment, PaymentStarter paymentProvider, PaymentRequest paymentRequest, PaymentResultCallback paymentCallback, LinkWalletCallback linkWalletCallback) {
        super(fragment, paymentProvider, paymentRequest, paymentCallback, linkWalletCallback);
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        switch (requestCode) {
            case 1001:
                // data must not be null here. Gson returns null for a null response string, and
                // the check below turns that into the generic error.
                String response = data.getStringExtra("web_payment_response");
                Gson gson = new Gson();
                MobikwikPaymentResponse mobikwikPaymentResponseModel = gson.fromJson(response, MobikwikPaymentResponse.class);
                if (mobikwikPaymentResponseModel == null) {
                    StatusEnum unknown = StatusEnum.GENERIC_ERROR_CODE;
                    giveControlBackToClient(unknown.getCode(),
                            context.get() != null ?
                                    context.get().getString(unknown.getResourceId()) :
                                    "Something Went Wrong");
                    return;
                }
                // Status "0" is success, reported with the order id and tracking id. Every branch
                // needs a non-null status code, or equalsIgnoreCase throws.
                if (mobikwikPaymentResponseModel.getStatuscode().equalsIgnoreCase("0")) { // payment success
                    giveControlBackToClient(mobikwikPaymentResponseModel.getOrderid(), mobikwikPaymentResponseModel.getTrackingId());
                } else if (mobikwikPaymentResponseModel.getStatuscode().equalsIgnoreCase("1") || mobikwikPaymentResponseModel.getStatuscode().equalsIgnoreCase("155")) {
                    giveControlBackToClient(StatusEnum.PAYMENT_FAILED_CODE.getCode(), mobikwikPaymentResponseModel.getStatusmessage());
                } else if (mobikwikPaymentResponseModel.getStatuscode().equalsIgnoreCase("43")) {
                    StatusEnum unknown = StatusEnum.PAYMENT_FAILED_CODE;
                    giveControlBackToClient(unknown.getCode(),
                            context.get() != null ?
                                    context.get().getString(unknown.getResourceId(), paymentRequest.getPaymentOption().getLabel()) :
                                    "Something Went Wrong");
                } else {
                    // Any other status is passed through as a number: "7" gives code 7 with the
                    // gateway message. A non-numeric status throws NumberFormatException.
                    giveControlBackToClient(Integer.parseInt(mobikwikPaymentResponseModel.getStatuscode()), mobikwikPaymentResponseModel.getStatusmessage());
                }
                break;
        }
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponse, String paymentOptionCode) {

    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {

    }
}
