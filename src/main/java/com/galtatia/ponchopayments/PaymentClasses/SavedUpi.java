/*
 * Pays from a saved UPI ID through a server-to-server collect flow, and unlinks a saved
 * intent-flow UPI ID. startPayment checks that the ID is eligible, starts a collect payment, then
 * opens AxisPopupActivity with the returned merchant order ID and a countdown. linkWallet only
 * handles an unlink request. Every network call is routed back through onTaskComplete to
 * unipayResponseHandling, which picks a handler by its request code: 6000 for unlink, 6001 for the
 * eligibility check and 6002 for starting the payment. Either entry point must run first, since it
 * sets the context, fragment, request and callbacks that the later steps read.
 */
package com.galtatia.ponchopayments.PaymentClasses;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.Unipay.UnipayBase;
import com.galtatia.ponchopayments.activity.AxisPopupActivity;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletLinker;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

public class SavedUpi extends UnipayBase implements PaymentStarter, WalletLinker, OkHttpTaskListener {
    /**
     * Used for string resources, API calls and the popup intent; it is null until startPayment or
     * linkWallet assigns it.
     */
    private Context hostContext;
    private Fragment hostFragment;

    /**
     * Handles the response of intent unlinking
     *
     * @param responseModel Response model
     */
    private void handleUnlinkResponse(UnipayResponseModel responseModel) {
        // getSuccess returns a boxed Boolean, so a missing field counts as failure instead of
        // throwing on unboxing.
        if (responseModel.getSuccess() != null && responseModel.getSuccess()) {
            String statusMessage = hostContext.getString(StatusEnum.SUCCESS_CODE.getResourceId());

            // A non-empty server message replaces the default success text; a null or empty one
            // keeps the default.
            if (responseModel.getMessage() != null && !responseModel.getMessage().isEmpty()) {
                statusMessage = responseModel.getMessage();
            }


            Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), statusMessage);
            // Check-linking code elsewhere puts a real balance in this second argument; here the
            // fixed "-999" goes there, alongside the success status.
            LinkWalletResponse response = new LinkWalletResponse(status, "-999", true);
            giveControlBackToClient(response);
        } else {
            giveControlBackToClient(responseModel, responseModel.getMeta(), false);
        }
    }

    /**
     * Handles response of check linking
     *
     * @param responseModel Response model
     */
    private void handleCheckLinkingResponse(UnipayResponseModel responseModel) {
        // A null eligibility flag is treated the same as false, so the payment never starts.
        if (responseModel.getEligible() != null && responseModel.getEligible()) {
            initiatePayment();
        } else {
            int errorCode = StatusEnum.ACCOUNT_NOT_ELIGIBLE.getCode();
            // "this UPI ID" fills the placeholder in the not-eligible message resource.
            String statusMessage = hostContext.getResources().getString(StatusEnum.ACCOUNT_NOT_ELIGIBLE.getResourceId(), "this UPI ID");
            giveControlBackToClient(errorCode, statusMessage);
        }
    }

    /**
     * Initiates payment
     */
    private void initiatePayment() {
        Map<String, String> requestMap = new HashMap<>();

        // The saved UPI ID is sent as the customer VPA, with the collect flow type and the request
        // checksum.
        requestMap.put("upi_flow_type", "collect");
        requestMap.put("customer_vpa", paymentRequest.getPaymentOption().getLabel());
        requestMap.put("checksum", paymentRequest.getChecksum());

        // Request code 6002 sends the response to launchAxisPopup.
        PaymentAPIs.initiateUnipayPayment(hostContext, this, paymentRequest.getAuthToken(),
                6002, "s2s", "initiate_payment", requestMap);
    }

    /**
     * Checks linking of a UPI id
     */
    private void checkLinking() {
        Map<String, String> requestMap = new HashMap<>();

        requestMap.put("customer_vpa", paymentRequest.getPaymentOption().getLabel());

        // Request code 6001 sends the response to handleCheckLinkingResponse.
        PaymentAPIs.checkUnipayLinking(hostContext, this, paymentRequest.getAuthToken(),
                6001, "s2s", "check_linking", requestMap, paymentRequest);
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel checkStatusResponseModel, String chargeStatus) {
    }


    /**
     * Shares its setup with startPayment, but it stores the link callback and passes no payment
     * callback to unipaySetProperties.
     */
    @Override
    public void linkWallet(Context hostActivity, LinkWalletCallback callback, String walletRequestType,
                           Fragment hostFragment, PaymentRequest paymentRequest) {
        //for unlinking the upi id
        this.hostContext = hostActivity;
        this.hostFragment = hostFragment;
        this.linkWalletCallback = callback;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, callback, null, hostActivity);
        // The match is case-sensitive; any other request type, including a link request, gets a
        // generic error.
        if (walletRequestType.equals(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlink();
        } else {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
        }
    }

    /**
     * Unlinks intent upi id
     */
    public void unlink() {
        Map<String, String> requestMap = new HashMap<>();

        // Unlinking uses the intent flow type and the UPI ID under the upi_id key, unlike the
        // collect payment, which uses customer_vpa.
        requestMap.put("upi_flow_type", "intent");
        requestMap.put("channel", "android");
        requestMap.put("upi_id", paymentRequest.getPaymentOption().getLabel());

        // Request code 6000 sends the response to handleUnlinkResponse.
        PaymentAPIs.unlinkUnipay(hostContext, this, paymentRequest.getAuthToken(),
                6000, "s2s", "unlink", requestMap, paymentRequest);
    }

    @Override
    public void noAvailableInternetConnection(String uniqueId, int apiCode) {
        int errorCode = StatusEnum.INTERNET_ERROR_CODE.getCode();
        String statusMessage = hostContext.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId());

        // The link screen expects a LinkWalletResponse; any other host gets a plain code and
        // message.
        if (hostFragment instanceof LinkFragment) {
            LinkWalletResponse linkWalletResponse = new LinkWalletResponse(new Status(errorCode, statusMessage));
            giveControlBackToClient(linkWalletResponse);
        } else {
            giveControlBackToClient(errorCode, statusMessage);
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String apiResponse, int requestCode, String uniqueId) {
        unipayResponseHandling(apiResponse, requestCode);
    }


    @Override
    public void unipayResponseHandling(String responseString, int requestCode) {
        // If parsing yields null, or the request code matches none of the cases, no handler runs
        // and no callback is made.
        UnipayResponseModel responseModel = getUnipayResponseModel(responseString);
        if (responseModel != null) {
            switch (requestCode) {
                case 6000:
                    handleUnlinkResponse(responseModel);
                    break;

                case 6002:
                    launchAxisPopup(responseModel);
                    break;

                case 6001:
                    handleCheckLinkingResponse(responseModel);
                    break;

            }
        }
    }

    @Override
    public void startPayment(PaymentResultCallback paymentResultCallback, Fragment paymentFragment,
                             Context paymentActivity, PaymentRequest paymentRequest) {
        // These fields must be set before startUnipayPaymentFlow, because the eligibility check
        // reads the request and context.
        this.hostContext = paymentActivity;
        this.hostFragment = paymentFragment;
        this.paymentCallback = paymentResultCallback;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, null, paymentResultCallback, paymentActivity);
        startUnipayPaymentFlow();
    }

    @Override
    public void startUnipayPaymentFlow() {
        checkLinking();
    }

    /**
     * Launches axis pop up if the payment was initiated
     *
     * @param responseModel Response model
     */
    private void launchAxisPopup(UnipayResponseModel responseModel) {
        // The popup needs a non-empty merchant order ID; without one, or on failure, the
        // response's meta goes back to the client.
        if (responseModel.getSuccess() != null && responseModel.getSuccess() &&
                responseModel.getMerchant_order_id() != null && !responseModel.getMerchant_order_id().isEmpty()) {

            // The popup countdown defaults to 180 unless the response data carries a TTL, which
            // intValue converts to an int.
            int timer = 180;

            if (responseModel.getData() != null && responseModel.getData().getTtl() != null) {
                timer = responseModel.getData().getTtl().intValue();
            }

            Intent intent = new Intent(hostContext, AxisPopupActivity.class);
            intent.putExtra("axis_merchant_txn_id", responseModel.getMerchant_order_id());
            intent.putExtra("axis_timer", timer);
            // The result returns to the host fragment under request code 6002, the same code used
            // for the initiate request.
            hostFragment.startActivityForResult(intent, 6002);
        } else {
            giveControlBackToClient(responseModel, responseModel.getMeta());
        }
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {
    }
}
