/*
 * Drives a payment through the PhonePe SDK. startPayment stores the request, fragment and callback
 * and asks the backend to initiate the payment. The reply, with request id 3600, becomes a PhonePe
 * transaction intent that the fragment launches with request code 1004. When that activity
 * returns, restoreSession rebuilds state from a PhonePeFlow, takes the merchant order id from the
 * result and asks the backend to validate it with request id 3602, which opens a pending-payment
 * fragment. Backend replies arrive through onTaskComplete and unipayResponseHandling routes them
 * by request id. Failures end in one of the giveControlBackToClient overloads.
 */
package com.galtatia.ponchopayments.SDKPayment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.phonepe.intent.sdk.api.PhonePe;
import com.phonepe.intent.sdk.api.PhonePeInitException;
import com.phonepe.intent.sdk.api.TransactionRequestBuilder;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.DontKeepActivities.PhonePeFlow;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.dialog.PaymentDialog;
import com.galtatia.ponchopayments.fragments.PaymentPendingFragment;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayDataResponse;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.DataStructuresAndAlgorithmsUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PhonePeSDK extends SDKGateway implements PaymentDialog.PaymentResultListener {

    /**
     * Created by validatePaymentResponse. handlePaymentPending sets its dismissRequested flag, so
     * it must exist before a 3602 reply is handled.
     */
    private PaymentDialog paymentDialog;
    private Context context;
    /**
     * Set from the initiate reply in startTransaction or parsed from the result in restoreSession.
     * validatePaymentResponse then sends it as the merchant_order_id header.
     */
    private String merchantOrderId;
    /**
     * The callback passed to startPayment or restored from PhonePeFlow. It fills the inherited
     * paymentCallback whenever that is still null before a result is reported.
     */
    private PaymentResultCallback gatewayCallback;
    /**
     * Host fragment: it launches the PhonePe activity so the result returns to it, and it hosts
     * the pending-payment fragment.
     */
    private Fragment fragment;
    private PaymentRequest paymentRequest;


    @Override
    public void onCancelled(Boolean doCallback) {

    }

    @Override
    public void onResponse(UnipayResponseModel unipayResponseModel, String txnStatus) {

    }


    /**
     * Reached for request id 3601. Only an explicit true success reports the merchant order and
     * tracking ids. False and a missing success flag both take the error path built from the model
     * and its meta.
     */
    private void handleTransactionResult(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                giveControlBackToClient(unipayResponseModel.getMerchant_order_id(), unipayResponseModel.getTracking_id());
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
            }
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

    private void handlePaymentPending(UnipayResponseModel unipayResponseModel) {
        // Marks the dialog created in validatePaymentResponse for dismissal before the order id
        // goes to the pending-payment screen.
        paymentDialog.dismissRequested = true;
        checkPaymentPending(unipayResponseModel, unipayResponseModel.getMerchant_order_id());
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel model, String txnId) {
        Intent checkResponse = new Intent();
        // The order id travels under the same key that redirectionToPaymentMethodSuccess later
        // reads.
        checkResponse.putExtra("payment_pending_success_parameter", txnId);
        PaymentPendingFragment paymentPendingFragment = new PaymentPendingFragment();
        paymentPendingFragment.setPaymentData(model, paymentRequest, context, false, 3600, checkResponse, fragment);
        // commitAllowingStateLoss lets the child fragment be added without throwing even if the
        // host's state has already been saved.
        fragment.getChildFragmentManager().beginTransaction().add(paymentPendingFragment, paymentPendingFragment.getTag()).commitAllowingStateLoss();
    }

    /**
     * Turns a failed reply into an error code and message. With both arguments null the result is
     * PARSING_ERROR_CODE, with its text formatted with the payment option's label. Otherwise the
     * code is meta's code, or GENERIC_ERROR_CODE when meta is null. The message is meta's
     * non-empty message (or the model's when meta is null), falling back to the generic resource
     * text. Example: a model with message "Declined" and a null meta yields the generic code with
     * "Declined".
     */
    @Override
    public void giveControlBackToClient(UnipayResponseModel model, Meta meta) {
        int errorCode;
        String errorMessage;
        if (model == null && meta == null) {
            StatusEnum status = StatusEnum.PARSING_ERROR_CODE;
            errorCode = status.getCode();
            errorMessage = this.context.getString(status.getResourceId(), paymentRequest.getPaymentOption().getLabel());
        } else {
            errorCode = meta == null ? StatusEnum.GENERIC_ERROR_CODE.getCode() : meta.getCode();
            if (meta == null) {
                errorMessage = model.getMessage() != null && !(model.getMessage().isEmpty()) ? model.getMessage() : this.context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            } else {
                errorMessage = meta.getMessage() != null && !(meta.getMessage().isEmpty()) ? meta.getMessage() : this.context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }
        }
        // The inherited callback may be unset, so the stored gateway callback is put in place
        // before the int/String overload reports the error.
        if (paymentCallback == null)
            paymentCallback = gatewayCallback;
        giveControlBackToClient(errorCode, errorMessage);
    }

    @Override
    public void noAvailableInternetConnection(String errorMessage, int requestId) {
        StatusEnum status = StatusEnum.INTERNET_ERROR_CODE;
        giveControlBackToClient(status.getCode(), context.getString(status.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask taskId, String result, int requestId, String url) {
        unipayResponseHandling(result, requestId);
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent intent) {
        // Same key that checkPaymentPending stores the order id under. If the tracking_id extra is
        // absent, getStringExtra returns null.
        String merchantOrderId = intent.getStringExtra("payment_pending_success_parameter");
        String trackingId = intent.getStringExtra("tracking_id");
        giveControlBackToClient(merchantOrderId, trackingId);
    }

    @Override
    public void startUnipayPaymentFlow() {
        Map<String, String> headers = new HashMap<>();
        // The request checksum is sent as a header. The reply comes back with request id 3600 and
        // is routed to startTransaction.
        headers.put("checksum", paymentRequest.getChecksum());
        PaymentAPIs.initiateUnipayPayment(context, this,
                paymentRequest.getAuthToken(), 3600, "sdk",
                "initiate_payment", headers);
    }

    @Override
    public void unipayResponseHandling(String response, int requestId) {
        // Only non-null models are dispatched. Request ids other than the three below are ignored.
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(response);
        if (unipayResponseModel != null) {
            switch (requestId) {
                case 3600:
                    startTransaction(unipayResponseModel);
                    break;
                case 3601:
                    handleTransactionResult(unipayResponseModel);
                    break;
                case 3602:
                    handlePaymentPending(unipayResponseModel);
                    break;
            }
        }
    }

    @Override
    public void startPayment(PaymentResultCallback paymentCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.gatewayCallback = paymentCallback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        // No wallet callback is passed. The payment callback and context go to the base class
        // before the initiate request is sent.
        unipaySetProperties(paymentRequest, null, paymentCallback, context);
        startUnipayPaymentFlow();
    }

    public void validatePaymentResponse(Intent paymentResponse) {
        // Stays empty when there is no result intent or it has no "response" extra. Whatever is
        // found is handed to PaymentDialog as is.
        String transactionResponse = "";
        if (paymentResponse != null && paymentResponse.hasExtra("response")) {
            transactionResponse = paymentResponse.getStringExtra("response");
        }
        // The dialog must be created before the validate request, because the 3602 reply marks it
        // for dismissal.
        paymentDialog = new PaymentDialog(new WeakReference<>(context), merchantOrderId, this, 180, PaymentDialog.PaymentProvider.PHONEPE, transactionResponse, paymentRequest);
        Map<String, String> headers = new HashMap<>();
        // merchantOrderId must already be set, either by startTransaction or by restoreSession's
        // txnRef parsing.
        headers.put("merchant_order_id", merchantOrderId);
        PaymentAPIs.validateUnipayPayment(context, this, paymentRequest.getAuthToken(), 3602, "sdk", "validate_payment", headers);
    }

    @Override
    protected void giveControlBackToClient(String merchantOrderId, String trackingId) {
        // Fills the inherited callback from gatewayCallback before the base class reports success.
        if ((paymentCallback == null)) {
            paymentCallback = gatewayCallback;
        }
        super.giveControlBackToClient(merchantOrderId, trackingId);
    }

    /**
     * Copies the callback URL and call mode from the initiate reply into headers. It then builds
     * the SDK request from the reply's base64 body, checksum and endpoint.
     * PhonePe.getTransactionIntent may throw PhonePeInitException, which startTransaction catches.
     */
    private Intent buildTransactionIntent(UnipayDataResponse unipayData) throws PhonePeInitException {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-CALLBACK-URL", unipayData.getX_CALLBACK_URL());
        headers.put("X-CALL-MODE", unipayData.getX_CALL_MODE());
        return PhonePe.getTransactionIntent(
                new TransactionRequestBuilder()
                        .setData(unipayData.getBase64Body())
                        .setChecksum(unipayData.getChecksum())
                        .setUrl(unipayData.getApiEndPoint())
                        .setHeaders(headers)
                        .build());
    }

    private void startTransaction(UnipayResponseModel unipayResponseModel) {
        try {
            // Only a reply with success true and a data block launches the SDK. False, a missing
            // flag or missing data each report the reply's error.
            if (unipayResponseModel.getSuccess() != null) {
                if (unipayResponseModel.getSuccess()) {
                    if (unipayResponseModel.getData() != null) {
                        // Saved here for the merchant_order_id header that validatePaymentResponse
                        // sends.
                        merchantOrderId = unipayResponseModel.getMerchant_order_id();
                        Intent phonePeIntent = buildTransactionIntent(unipayResponseModel.getData());
                        phonePeIntent.putExtra("UNIPAY_PHONEPE_MERCHANT_ID", unipayResponseModel.getMerchant_order_id());
                        // Started from the fragment with request code 1004, so the result comes
                        // back to that fragment.
                        fragment.startActivityForResult(phonePeIntent, 1004);
                    } else {
                        giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
                    }
                } else {
                    giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
                }
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
            }
        } catch (PhonePeInitException e) {
            e.printStackTrace();
            // The casts select the model/meta overload over the String/String one. With both null
            // it reports PARSING_ERROR_CODE.
            giveControlBackToClient((UnipayResponseModel) null, (Meta) null);
        }
    }



    public void restoreSession(int requestCode, Intent data, PhonePeFlow phonepeParams) {
        context = phonepeParams.getContext() ;
        gatewayCallback = phonepeParams.getPaymentCallback() ;
        // Without a context no string resources can be loaded, so a fixed message is used and
        // nothing else is restored.
        if (context == null) {
            if (paymentCallback == null)
                paymentCallback = gatewayCallback;
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return ;
        }
        fragment = phonepeParams.getFragment() ;
        paymentRequest = phonepeParams.getPaymentRequest() ;
        String response = "" ;
        // The SDK result is read from key_txn_result, while validatePaymentResponse separately
        // reads the "response" extra of the same intent.
        if (data != null && data.hasExtra("key_txn_result"))
            response = data.getStringExtra("key_txn_result");
        if (response != null && !response.isEmpty()) {
            // the merchant order id is carried in the txnRef parameter of the result
            merchantOrderId = DataStructuresAndAlgorithmsUtils.substringBetween(response, "txnRef=", "&");
            validatePaymentResponse(data);
        } else {
            // A missing or empty result is reported as PARSING_ERROR_CODE. The option label comes
            // from the paymentRequest restored just above.
            giveControlBackToClient((UnipayResponseModel) null, (Meta) null);
        }
    }

}
