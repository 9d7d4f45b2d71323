/*
 * Runs a server-to-server wallet payment, plus wallet link-status and unlink requests, through the
 * unipay APIs. startPayment or linkWallet stores its arguments in fields and sends one call. The
 * reply's request code comes back through onTaskComplete to unipayResponseHandling, which
 * dispatches on that code. Code 3701 is shared by the payment eligibility check and the
 * link-status check, so the type of the stored fragment picks the handler. An eligible payment
 * triggers a second call with code 3702, and a successful reply to it launches an activity for
 * result; other outcomes are handed to the client through giveControlBackToClient.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-flow state lives in instance fields, so each start overwrites the fragment, context and
 * request that later replies will read.
 */
public class OlaPostpaidS2S extends WalletPayment {

    private PaymentResultCallback paymentCallback;
    private LinkWalletCallback linkCallback;
    private Fragment fragment;
    private Context context;
    private PaymentRequest paymentRequest;
    /**
     * Set to "redirection" only once eligibility is confirmed, so it is null until then; the same
     * value is sent with the 3702 call and passed to the payment intent builder.
     */
    private String flowType;

    @Override
    public void startUnipayPaymentFlow() {
        // Request code 3701 sends the reply to routeByFragment; the arguments are the same as
        // those checkLinkingStatus sends.
        PaymentAPIs.checkUnipayLinking(context, this, paymentRequest.getAuthToken(), 3701, "s2s", "check_linking", null,paymentRequest);
    }

    @Override
    public void unipayResponseHandling(String response, int requestCode) {
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(response);
        // A null model returns here without any callback from this class.
        if (unipayResponseModel == null) {
            return;
        }

        // A code with no case is ignored and produces no callback.
        switch (requestCode) {
            case 3701:
                routeByFragment(unipayResponseModel);
                break;
            case 3702:
                handleInitiatePaymentResponse(unipayResponseModel);
                break;
            case 3700:
                handleUnlinkResponse(unipayResponseModel);
                break;

        }
    }

    /**
     * Eligibility and link status both arrive under 3701, so the fragment stored by startPayment
     * or linkWallet decides the handler; a fragment of neither type leaves the reply unhandled.
     */
    private void routeByFragment(UnipayResponseModel unipayResponseModel) {
        if (fragment instanceof LinkFragment) {
            handleLinkResponse(unipayResponseModel);
        } else if (fragment instanceof PaymentFragment) {
            handleEligibilityResponse(unipayResponseModel);
        }
    }

    private void handleEligibilityResponse(UnipayResponseModel unipayResponseModel) {
        // A null eligible flag is treated the same as false: the response and its meta go back to
        // the client.
        if (unipayResponseModel.getEligible() != null) {
            if (unipayResponseModel.getEligible()) {
                flowType = "redirection";
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("checksum", paymentRequest.getChecksum());
                // The second call carries the request checksum and arrives back as code 3702 in
                // handleInitiatePaymentResponse.
                PaymentAPIs.initiateUnipayPayment(context, this, paymentRequest.getAuthToken(), 3702, flowType, "initiate_payment", paramMap);
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(),true);
            }
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(),true);
        }
    }

    private void handleLinkResponse(UnipayResponseModel unipayResponseModel) {
        // A null linked flag returns the raw response; otherwise the status message is the server
        // message when non-empty, else a localized resource string.
        if (unipayResponseModel.getLinked() != null) {
            if (unipayResponseModel.getLinked()) {
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(),
                        (unipayResponseModel.getMessage() != null) && (!unipayResponseModel.getMessage().isEmpty()) ? unipayResponseModel.getMessage() :
                                context.getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId()));
                // Linked: a success status, an empty string and false go into the link response.
                giveControlBackToClient(new LinkWalletResponse(status, "", false));
            } else {
                Status status = new Status(StatusEnum.ACCOUNT_NOT_LINKED.getCode(),
                        (unipayResponseModel.getMessage() != null) && (!unipayResponseModel.getMessage().isEmpty()) ? unipayResponseModel.getMessage() :
                                context.getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId()));
                // Not linked: the not-linked status goes out with "-999" and true.
                giveControlBackToClient(new LinkWalletResponse(status, "-999", true));
            }
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(),true);
        }
    }

    private void handleInitiatePaymentResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null) {
            // Only a true success flag continues; the intent is built with the stored flowType and
            // started for result under code 5003 from the stored fragment.
            if (unipayResponseModel.getSuccess()) {
                Intent intent = PaymentUtils.createUnipayIntent(context, unipayResponseModel, paymentRequest,flowType);
                startForResult(intent, fragment, 5003);
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(),true);
            }
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(),true);
        }

    }

    private void handleUnlinkResponse(UnipayResponseModel unipayResponseModel) {
        // Unlink maps success true to the success code and false to the generic error code, both
        // with the server message as is.
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), unipayResponseModel.getMessage());
                giveControlBackToClient(new LinkWalletResponse(status, "-999", true));
            } else {
                Status status = new Status(StatusEnum.GENERIC_ERROR_CODE.getCode(), unipayResponseModel.getMessage());
                giveControlBackToClient(new LinkWalletResponse(status, "", false));
            }
        } else {
            // A null flag passes false as the last argument, where the other handlers in this
            // class pass true.
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), false);
        }

    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        // Every network reply goes straight to the code-based dispatcher; the task and URL are not
        // used.
        unipayResponseHandling(response, requestCode);
    }

    @Override
    public void startPayment(PaymentResultCallback paymentResultCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        // These fields must be set before startUnipayPaymentFlow, which reads context and
        // paymentRequest; linkCallback keeps whatever value it already had.
        this.fragment = fragment;
        this.paymentCallback = paymentResultCallback;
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
    public void linkWallet(Context context, LinkWalletCallback linkWalletCallback, String transactionType, Fragment fragment,PaymentRequest paymentRequest) {
        this.context = context;
        this.linkCallback = linkWalletCallback;
        this.fragment = fragment;
        this.paymentRequest=paymentRequest;
        unipaySetProperties(paymentRequest,linkWalletCallback,null,context);
        // transactionType is matched case-insensitively against the WALLET_REQUEST names;
        // fetch-balance only checks link status, and an unmatched type sends no request and no
        // callback.
        if (transactionType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            linkAccount();
        } else if (transactionType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkWallet();
        } else if (transactionType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            checkLinkingStatus();
        }
    }

    public void checkLinkingStatus() {
        PaymentAPIs.checkUnipayLinking(context, this, paymentRequest.getAuthToken(), 3701, "s2s", "check_linking", null,paymentRequest);
        }

    public void unlinkWallet() {
        // Code 3700 sends the reply to handleUnlinkResponse.
        PaymentAPIs.unlinkUnipay(context, this, paymentRequest.getAuthToken(), 3700, "s2s", "unlink", null,paymentRequest);
    }

    public void linkAccount() {

    }

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponseModel, String pendingSuccessParam) {

    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {


    }
}
