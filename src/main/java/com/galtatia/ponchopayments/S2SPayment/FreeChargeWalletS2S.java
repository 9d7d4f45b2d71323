/*
 * Runs a wallet's linking, unlinking, balance and payment steps as a chain of server calls, each
 * sent with a request code from 3420 to 3425 that unipayResponseHandling maps to a handler.
 * startPayment begins with a linking check. A linked wallet with a balance then pays by direct
 * debit or by a redirection transfer, and an unlinked one starts OTP linking. linkWallet issues
 * the same calls for a LinkFragment. The stored fragment's type decides whether a reply leads on
 * to payment or is returned as a LinkWalletResponse, and all handlers share the fields set by the
 * two entry points.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.dialogbox.PayTmOneTapDialog;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.activity.FreechargeUnlinkedAccountActivity;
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

public class FreeChargeWalletS2S extends WalletPayment {

    /**
     * Read only when passed to notifyInternetError. startPayment sets this field and linkWallet
     * sets linkCallback, so one of the two is null unless the same instance served both entry
     * points.
     */
    private PaymentResultCallback unipayCallback;
    private LinkWalletCallback linkCallback;
    /**
     * Its runtime type drives the branching. With a PaymentFragment, replies continue the payment;
     * with a LinkFragment, replies are returned to the caller. Any other type gets neither in
     * handleBalanceResponse and handleOtpResponse.
     */
    private Fragment fragment;
    private PaymentRequest paymentRequest;
    private Context context;
    /**
     * Status for a LinkFragment balance reply. It is set on the linked-with-balance and not-linked
     * paths before the reply is built.
     */
    private int balanceStatusCode;
    private String balanceStatusMessage;
    /**
     * Set to "redirection" in checkBalanceAndPay before the 3424 request is sent, then reused by
     * handleTransferResponse to build the payment intent.
     */
    private String flowType;

    @Override
    public void noAvailableInternetConnection(String taskName, int requestCode) {
        notifyInternetError(linkCallback, unipayCallback, fragment, context);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int requestCode, String url) {
        unipayResponseHandling(result, requestCode);

    }

    /**
     * A payment starts with a linking check (code 3420, no body); handleBalanceResponse then
     * decides whether to pay or to start linking.
     */
    @Override
    public void startUnipayPaymentFlow() {
        PaymentAPIs.checkUnipayLinking(context,
                this,
                paymentRequest.getAuthToken(),
                3420,
                "s2s",
                "check_linking",
                null, paymentRequest);
    }

    /**
     * Codes absent from the switch are ignored. Code 3423 is the unlink request and lands in
     * handleDebitResponse, while the actual debit in checkBalanceAndPay uses 3425 and lands in
     * forwardFreechargeResponse.
     */
    @Override
    public void unipayResponseHandling(String result, int requestCode) {
        UnipayResponseModel unipayResponseModel;
        unipayResponseModel = getUnipayResponseModel(result);
        // An unparseable reply stops here without any callback from this method.
        if (unipayResponseModel == null) return;
        switch (requestCode) {
            case 3420:
                handleBalanceResponse(unipayResponseModel);
                break;

            case 3421:
                handleOtpResponse(unipayResponseModel);
                break;

            case 3422:
                handleValidateLinkingResponse(unipayResponseModel);
                break;

            case 3423:
                handleDebitResponse(unipayResponseModel);
                break;

            case 3424:
                handleTransferResponse(unipayResponseModel);
                break;
            case 3425:
                forwardFreechargeResponse(unipayResponseModel, result);
                break;


        }

    }

    /**
     * Fields are stored first because startUnipayPaymentFlow reads context and paymentRequest.
     */
    @Override
    public void startPayment(PaymentResultCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.unipayCallback = callback;
        this.context = context;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, null, callback, context);
        startUnipayPaymentFlow();
    }

    /**
     * Maps the request id, ignoring case, to one server call: WALLET_LINK starts linking (3421),
     * WALLET_UNLINK unlinks (3423) and WALLET_FETCH_BALANCE checks linking (3420). Any other id
     * stores the state and sends nothing.
     */
    @Override
    public void linkWallet(Context context, LinkWalletCallback linkCallback, String requestID, Fragment fragment, PaymentRequest paymentRequest) {
        this.context = context;
        this.linkCallback = linkCallback;
        this.fragment = fragment;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, linkCallback, null, context);
        if (requestID.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            PaymentAPIs.initiateUnipayLinking(this.context,
                    this,
                    this.paymentRequest.getAuthToken(),
                    3421,
                    "s2s",
                    "initiate_linking",
                    null);
        } else if (requestID.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            PaymentAPIs.unlinkUnipay(this.context,
                    this,
                    this.paymentRequest.getAuthToken(),
                    3423,
                    "s2s",
                    "unlink",
                    null,
                    paymentRequest);
        } else if (requestID.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            PaymentAPIs.checkUnipayLinking(this.context,
                    this,
                    this.paymentRequest.getAuthToken(),
                    3420,
                    "s2s",
                    "check_linking",
                    null, paymentRequest);
        }

    }

    /**
     * Handles the 3425 debit reply. Any non-null success flag, true or false, forwards the raw
     * reply to the PaymentFragment under freecharge_response; only a missing flag is reported as
     * an error with linked false. The cast throws ClassCastException if the stored fragment is not
     * a PaymentFragment.
     */
    private void forwardFreechargeResponse(UnipayResponseModel unipayResponseModel, String response) {
        if (unipayResponseModel.getSuccess() != null) {
            Intent intent = new Intent();
            intent.putExtra("freecharge_response", response);
            ((PaymentFragment) fragment).onPaymentConfirmation(intent, "freecharge_response");
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), false);
        }
    }

    /*Logic to show OTP dialog and submitting data*/
    private void showOtpDialog(String title, String hint, String positiveButtonText, final String token) {
        // The negative action reports the wallet as not linked with balance -999. The positive
        // action sends the entered OTP to validate_linking under code 3422, and that reply reaches
        // handleValidateLinkingResponse.
        new PayTmOneTapDialog.Builder()
                .setTitle(title)
                .setHint(hint)
                .setTextPositiveAction(positiveButtonText)
                .setMinAmount(0)
                .setPayTmOneTapDialogListener(new PayTmOneTapDialog.PayTmOneTapDialogListener() {
                    @Override
                    public void onNegativeActionAlert() {
                        Status status = new Status(StatusEnum.ACCOUNT_NOT_LINKED.getCode(), context.getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId()));
                        LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, "-999", true);
                        giveControlBackToClient(linkWalletResponse);
                    }

                    @Override
                    public void onPositiveActionAlert(String otp) {
                        Map<String, Object> addBody = new HashMap<>();
                        // token is the otp id from the initiate_linking reply, captured when the
                        // dialog was built.
                        addBody.put("token", token);
                        addBody.put("otp", otp);
                        PaymentAPIs.validateUnipayLinking(context,
                                FreeChargeWalletS2S.this,
                                paymentRequest.getAuthToken(),
                                3422,
                                "s2s",
                                "validate_linking",
                                addBody);
                    }
                })
                .setPositiveActionButtonFont("Bold")
                .setTitleTextFont("Regular")
                .setHintTextFont("Regular")
                .setErrorTextFont("Regular")
                .buildDialog(context);
    }

    /**
     * Branches on the linked flag in three cases. Linked with a balance: status is success, and
     * the balance string, for example 250.0, goes to checkBalanceAndPay for a PaymentFragment or
     * into the reply for a LinkFragment. Not linked: status is ACCOUNT_NOT_LINKED, a
     * PaymentFragment starts linking, and a LinkFragment gets balance -999 with linked false. No
     * flag at all: the reply is reported as an error with linked passed as true.
     */
    private void handleBalanceResponse(UnipayResponseModel unipayResponseModel) {
        // -999 is the balance reported when none was read from the reply.
        String balance = "-999";
        if (unipayResponseModel.getLinked() != null) {
            if (unipayResponseModel.getLinked()) {
                if (unipayResponseModel.getData() != null && unipayResponseModel.getData().getBalance() != null) {
                    balanceStatusCode = StatusEnum.SUCCESS_CODE.getCode();
                    balanceStatusMessage = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
                    balance = String.valueOf(unipayResponseModel.getData().getBalance());
                    if (fragment instanceof PaymentFragment) {
                        checkBalanceAndPay(balance);
                    }

                } else {
                    giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), unipayResponseModel.getLinked());
                    return;
                }
            } else {
                balanceStatusCode = StatusEnum.ACCOUNT_NOT_LINKED.getCode();
                balanceStatusMessage = context.getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId());
                if (fragment instanceof PaymentFragment) {
                    //not linked yet, so start linking
                    PaymentAPIs.initiateUnipayLinking(context,
                            this,
                            paymentRequest.getAuthToken(),
                            3421,
                            "s2s",
                            "initiate_linking",
                            null);
                }
            }
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), true);
            return;
        }

        // Linked accounts whose balance is missing already returned after an error callback above;
        // otherwise a LinkFragment receives this response.
        if (fragment instanceof LinkFragment) {
            Status status = new Status(balanceStatusCode, balanceStatusMessage);
            // Every path reaching this line has a non-null linked flag, since the null case
            // returned earlier.
            LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, balance, unipayResponseModel.getLinked() != null ? unipayResponseModel.getLinked() : false);
            giveControlBackToClient(linkWalletResponse);
        }

    }

    /**
     * Subtracts the balance from the amount. A positive shortfall starts a redirection payment
     * (3424), and zero or less debits the wallet directly (3425). For example, amount 500 with
     * balance 250 gives 250 and a redirection, amount 100 with balance 250 gives -150 and a debit,
     * and equal values debit. A non-numeric amount or balance makes parseFloat throw
     * NumberFormatException, which is not caught here.
     */
    private void checkBalanceAndPay(final String balance) {
        flowType = "redirection";
        Map<String, Object> addBody = new HashMap<>();
        // Both branches send this same body, carrying the full amount rather than the shortfall.
        addBody.put("TXN_AMOUNT", paymentRequest.getAmount());
        addBody.put("checksum", paymentRequest.getChecksum());
        float checkFreechargeAmount = Float.parseFloat(paymentRequest.getAmount()) - Float.parseFloat(balance);
        if (checkFreechargeAmount > 0) {
            PaymentAPIs.initiateUnipayPayment(context,
                    this,
                    paymentRequest.getAuthToken(),
                    3424,
                    flowType,
                    "initiate_payment",
                    addBody);
        } else {
            PaymentAPIs.debitUnipayPayment(context,
                    this,
                    paymentRequest.getAuthToken(),
                    3425,
                    flowType,
                    "debit",
                    addBody);
        }
    }

    /**
     * Handles the 3422 OTP validation reply. On success the linking check is sent again (3420), so
     * handleBalanceResponse continues into payment or a LinkFragment reply. A false or missing
     * flag is reported with linked true.
     */
    private void handleValidateLinkingResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                PaymentAPIs.checkUnipayLinking(context,
                        FreeChargeWalletS2S.this,
                        paymentRequest.getAuthToken(),
                        3420,
                        "s2s",
                        "check_linking",
                        null,
                        paymentRequest);
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), true);
            }

        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), true);
        }
    }

    /**
     * Handles the 3424 initiation reply. On success the payment activity is launched with the
     * saved flowType under request code 5001; otherwise the reply is reported with linked false.
     */
    private void handleTransferResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                //Start the unipay activity with the intent values
                Intent intent = PaymentUtils.createUnipayIntent(context, unipayResponseModel, paymentRequest, flowType);
                startForResult(intent, fragment, 5001);
            } else
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), false);
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), false);
        }
    }

    /**
     * Handles code 3423, the unlink reply. On success, the status message is the server's message
     * when non-empty and the default success text otherwise, returned with balance -999 and linked
     * true. A false or missing flag is reported with linked false.
     */
    private void handleDebitResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                String message = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
                if (unipayResponseModel.getMessage() != null && !unipayResponseModel.getMessage().isEmpty()) {
                    message = unipayResponseModel.getMessage();
                }
                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), message);
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, "-999", true);
                giveControlBackToClient(linkWalletResponse);
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), false);
            }
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), false);
        }
    }

    /**
     * Handles the 3421 initiate_linking reply and needs a true success flag plus a non-empty otp
     * id. A PaymentFragment then opens the unlinked-account activity with the otp id under request
     * code 5000, a LinkFragment gets the OTP dialog, and any other fragment type gets nothing.
     * Every other reply is reported with linked true.
     */
    private void handleOtpResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess() && unipayResponseModel.getData() != null && unipayResponseModel.getData().getOtpId() != null && !unipayResponseModel.getData().getOtpId().isEmpty()) {
                if (fragment instanceof PaymentFragment) {
                    String freeChargeId = unipayResponseModel.getData().getOtpId();
                    Intent intent = new Intent(context, FreechargeUnlinkedAccountActivity.class);
                    intent.putExtra("UNIPAY_FREECHARGE_RESPONSE_DATA", freeChargeId);
                    FreeChargeWalletS2S.this.fragment.startActivityForResult(intent, 5000);
                } else if (fragment instanceof LinkFragment) {
                    showOtpDialog("ENTER OTP",
                            "Enter the OTP received",
                            context.getString(R.string.button_validate).toUpperCase(),
                            unipayResponseModel.getData().getOtpId());
                }
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), true);
            }
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), true);
        }
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayModel, String orderID) {
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {
    }

}
