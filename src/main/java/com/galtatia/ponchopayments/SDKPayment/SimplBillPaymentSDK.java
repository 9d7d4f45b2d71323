/*
 * Runs a bill-payment gateway as a chain of callbacks. A WorkManager job collects device details,
 * then an s2s linking check reports eligibility and link state. That answer decides between
 * debiting the wallet, opening a web view to link the account, or reporting eligibility to a
 * linking screen. Network replies arrive through onTaskComplete and are dispatched on request id:
 * 4700 check, 4701 link, 4702 debit, 4704 unlink. The device map, fragment and payment request
 * live in fields between steps, so startPayment or linkWallet must populate them before any reply
 * arrives. After the web view returns, restoreSession rebuilds these fields and resumes from the
 * linking result.
 */
package com.galtatia.ponchopayments.SDKPayment;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.DontKeepActivities.SimplBillFlow;
import com.galtatia.ponchopayments.GeneralizedWebViewActivity;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletLinker;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.SimplDeviceParameters;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SimplBillPaymentSDK extends SDKGateway implements WalletLinker {

    private Context context;
    private Fragment fragment;
    /**
     * Tag attached to each device-info work request.
     */
    private final String workManagerTag = "simpl_work_manager";
    /**
     * Stays null until initiateLinking or restoreSession sets it to "redirection". It is the last
     * path segment of the default web-view URLs.
     */
    private String linkingMode;
    private PaymentResultCallback gatewayCallback;
    private LinkWalletCallback walletCallback;
    private PaymentRequest paymentRequest;
    /**
     * Filled only from the worker's output, under the uppercase keys DEVICE_IP,
     * DEVICE_MANUFACTURER and DEVICE_MODEL. checkLinking and initiateLinking both read it.
     */
    private Map deviceInfo = null;


    /**
     * Handles reply 4700, and both the linked and eligible flags must be present or a generic
     * error is reported. For an eligible user the host fragment decides: a PaymentFragment debits
     * when already linked and starts linking otherwise. A LinkFragment instead receives a success
     * LinkWalletResponse carrying the server message or the eligible text. An ineligible user gets
     * ACCOUNT_NOT_ELIGIBLE with the server message or its resource text.
     */
    private void handleEligibilityResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getLinked() == null || unipayResponseModel.getEligible() == null) {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
        } else {
            // user is eligible
            if (unipayResponseModel.getEligible()) {
                if (fragment instanceof PaymentFragment) {
                    // user has already linked his account
                    if (unipayResponseModel.getLinked()) {
                        debitWallet();
                    } else {
                        initiateLinking();
                    }
                } else if (fragment instanceof LinkFragment) {
                    int successStatusCode = StatusEnum.SUCCESS_CODE.getCode();
                    String message = (unipayResponseModel.getMessage() != null && !(unipayResponseModel.getMessage().isEmpty())) ? unipayResponseModel.getMessage() : context.getString(StatusEnum.ACCOUNT_ELIGIBLE.getResourceId());
                    Status status = new Status(successStatusCode, message);
                    giveControlBackToClient(new LinkWalletResponse(status));
                }
            } else {
                giveControlBackToClient(StatusEnum.ACCOUNT_NOT_ELIGIBLE.getCode(), (unipayResponseModel.getMessage() != null && !(unipayResponseModel.getMessage().isEmpty())) ? unipayResponseModel.getMessage() : context.getString(StatusEnum.ACCOUNT_NOT_ELIGIBLE.getResourceId()));
            }
        }
    }

    /**
     * Handles reply 4702. Success with a merchant order id reports the order and tracking ids.
     * Success without one gives a generic error, and an explicit false reports the reply's meta.
     */
    private void handleDebitResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                if (unipayResponseModel.getMerchant_order_id() == null) {
                    giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
                } else {
                    giveControlBackToClient(unipayResponseModel.getMerchant_order_id(), unipayResponseModel.getTracking_id());
                }
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
            }
        }
    }

    /**
     * Handles reply 4701. Only success with a non-empty data URL opens the web view. A false flag
     * reports the reply's meta, and each other case gives a generic error.
     */
    private void handleLinkRedirectResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                if (unipayResponseModel.getData() != null && unipayResponseModel.getData().getUrl() != null && !(unipayResponseModel.getData().getUrl().isEmpty())) {
                    launchWebView(unipayResponseModel);
                } else {
                    giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
                }
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
            }
        } else {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
        }
    }

    private void enqueueDeviceInfoWork() {
        // Retries with linear backoff starting at 10 seconds. The tag groups these requests.
        OneTimeWorkRequest deviceInfoWorkRequest = new OneTimeWorkRequest.Builder(SimplDeviceParameters.class).setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS).addTag(workManagerTag).build();
        WorkManager.getInstance(context).enqueue(deviceInfoWorkRequest);

        // Observed with the fragment as lifecycle owner. Updates are delivered only while that
        // fragment is started, and the observer is removed when it is destroyed.
        WorkManager.getInstance(context).getWorkInfoByIdLiveData(
                deviceInfoWorkRequest.getId()).observe(fragment, new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                if (workInfo != null) {
                    // onChanged fires for each state change, and only a finished state (succeeded,
                    // failed or cancelled) moves on.
                    if (workInfo.getState().isFinished()) {
                        Data data = workInfo.getOutputData();
                        // Only output that is not the shared EMPTY instance fills deviceInfo. Every
                        // finished worker continues to checkLinking.
                        if (data != Data.EMPTY) {
                            // A fresh map replaces any earlier one. On EMPTY output the previous
                            // value, or null, stays as it was.
                            deviceInfo = new HashMap();
                            deviceInfo.put("DEVICE_IP", data.getString("DEVICE_IP"));
                            deviceInfo.put("DEVICE_MANUFACTURER", data.getString("DEVICE_MANUFACTURER"));
                            deviceInfo.put("DEVICE_MODEL", data.getString("DEVICE_MODEL"));
                        }
                        checkLinking();
                    }
                }
            }
        });
    }

    /**
     * Sends request 4700 over the s2s channel with the device fields under lowercase keys. Without
     * device info it reports PARSING_ERROR_CODE instead.
     */
    private void checkLinking() {
        if (deviceInfo == null) {
            giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
        } else {
            Map map = new HashMap();
            map.put("device_manufacturer", this.deviceInfo.get("DEVICE_MANUFACTURER"));
            map.put("device_model", this.deviceInfo.get("DEVICE_MODEL"));
            map.put("device_ip", this.deviceInfo.get("DEVICE_IP"));
            PaymentAPIs.checkUnipayLinking(this.context, this, this.paymentRequest.getAuthToken(), 4700, "s2s", "check_linking", map, this.paymentRequest);
        }
    }

    /**
     * Sends request 4702 with the request checksum header. Reached when the user is already
     * linked, or after the web view reports a successful link.
     */
    private void debitWallet() {
        Map<String, String> headers = new HashMap<>();
        headers.put("checksum", paymentRequest.getChecksum());
        PaymentAPIs.debitUnipayPayment(context, this, paymentRequest.getAuthToken(),
                4702, "s2s", "debit", headers);
    }

    private void startBalanceFetch() {
        enqueueDeviceInfoWork();
    }

    /**
     * Stores the caller's state and begins with the device-info worker. No wallet callback is
     * given to the base class for a payment.
     */
    @Override
    public void startPayment(PaymentResultCallback paymentCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.gatewayCallback = paymentCallback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, null, paymentCallback, context);
        startUnipayPaymentFlow();
    }

    /**
     * Sets the wallet callback instead of a payment callback, then picks the action by comparing
     * walletLinkRequest case-insensitively with the WALLET_REQUEST names. For example,
     * "wallet_unlink" matches WALLET_UNLINK and sends request 4704. A string that matches none of
     * the names starts nothing.
     */
    @Override
    public void linkWallet(Context context, LinkWalletCallback walletCallback, String walletLinkRequest, Fragment fragment, PaymentRequest paymentRequest) {
        this.context = context;
        this.walletCallback = walletCallback;
        this.fragment = fragment;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, walletCallback, null, context);
        if (walletLinkRequest.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            initiateLinking();
        } else if (walletLinkRequest.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkWallet();
        } else if (walletLinkRequest.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            fetchWalletBalance();
        }
    }

    /**
     * Runs the device-info worker and linking check. When the host is a LinkFragment, the 4700
     * reply reports eligibility.
     */
    public void fetchWalletBalance() {
        startBalanceFetch();
    }

    /**
     * deviceInfo must already be filled by the worker, or a generic error is reported. The linking mode
     * is stored because buildWebViewIntent appends it to its fallback URLs.
     */
    public void initiateLinking() {
        if (deviceInfo == null) {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
            return;
        }
        linkingMode = "redirection";
        Map headers = new HashMap<>();
        headers.put("device_manufacturer", deviceInfo.get("DEVICE_MANUFACTURER"));
        headers.put("device_model", deviceInfo.get("DEVICE_MODEL"));
        headers.put("device_ip", deviceInfo.get("DEVICE_IP"));
        // Request 4701 passes the linking mode where the other calls pass the s2s channel.
        PaymentAPIs.initiateUnipayLinking(context, this, paymentRequest.getAuthToken(),
                4701, linkingMode, "initiate_linking", headers);
    }

    public void unlinkWallet() {
        // Reuses the linking-check call with request id 4704, the unlink action and no device map.
        PaymentAPIs.checkUnipayLinking(context, this, paymentRequest.getAuthToken(), 4704, "s2s", "unlink", null, paymentRequest);
    }

    /**
     * Reports INTERNET_ERROR_CODE with its resource text, whichever request was in flight.
     */
    @Override
    public void noAvailableInternetConnection(String success, int serviceCode) {
        StatusEnum status = StatusEnum.INTERNET_ERROR_CODE;
        giveControlBackToClient(status.getCode(), context.getString(status.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask taskId, String result, int requestId, String url) {
        unipayResponseHandling(result, requestId);
    }

    @Override
    public void startUnipayPaymentFlow() {
        enqueueDeviceInfoWork();
    }

    /**
     * Parses the reply and routes it by request id. A null model or an unknown id is dropped.
     */
    @Override
    public void unipayResponseHandling(String response, int requestId) {
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(response);
        if (unipayResponseModel != null) {
            switch (requestId) {
                case 4700:
                    handleEligibilityResponse(unipayResponseModel);
                    break;

                case 4701:
                    handleLinkRedirectResponse(unipayResponseModel);
                    break;

                case 4702:
                    handleDebitResponse(unipayResponseModel);
                    break;
                case 4704:
                    handleUnlinkResponse(unipayResponseModel);
                    break;

            }
        }
    }

    /**
     * Handles reply 4704. An explicit true reports a success LinkWalletResponse with the server or
     * default success message. False or a missing flag goes to the three-argument error overload
     * with false.
     */
    private void handleUnlinkResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()) {
            int successStatusCode = StatusEnum.SUCCESS_CODE.getCode();
            String successMessage = unipayResponseModel.getMessage() != null && !(unipayResponseModel.getMessage().isEmpty()) ? unipayResponseModel.getMessage() : context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
            Status status = new Status(successStatusCode, successMessage);
            giveControlBackToClient(new LinkWalletResponse(status, "-999", true));
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta(), false);
        }
    }

    /**
     * Launches the linking page with request code 5011, the code restoreSession expects.
     */
    private void launchWebView(UnipayResponseModel unipayResponseModel) {
        Intent webViewIntent = buildWebViewIntent(unipayResponseModel, false);
        fragment.startActivityForResult(webViewIntent, 5011);
    }

    /**
     * Builds fallback success and failure URLs from the base URL, flow, brand, gateway, API name
     * and linking mode. The reply's own URLs are used instead when they are non-empty. With
     * isPayment false, brand "b" and gateway "g", the default success URL is ENDPOINT_BASE_URL +
     * "payment_accounts/custom/b/g/validate_linking/redirection". The caller must ensure the reply
     * has a data block.
     */
    private Intent buildWebViewIntent(UnipayResponseModel unipayResponseModel, boolean isPayment) {
        String flow = isPayment ? "payment" : "payment_accounts";
        String validationApi = isPayment ? "validate_payment" : "validate_linking";
        String cancelApi = isPayment ? "cancel_payment" : "cancel_linking";
        String defaultSuccessUrl = PaymentConstants.ENDPOINT_BASE_URL + flow + "/custom/" + paymentRequest.getBrand() + "/" + paymentRequest.getPaymentOption().getGateway() + "/" + validationApi + "/" + linkingMode;
        String defaultFailureUrl = PaymentConstants.ENDPOINT_BASE_URL + flow + "/custom/" + paymentRequest.getBrand() + "/" + paymentRequest.getPaymentOption().getGateway() + "/" + cancelApi + "/" + linkingMode;
        String successUrl = (unipayResponseModel.getData().getSuccessUrl() != null && !(unipayResponseModel.getData().getSuccessUrl().isEmpty())) ? unipayResponseModel.getData().getSuccessUrl() : defaultSuccessUrl;
        String failureUrl = (unipayResponseModel.getData().getFailureUrl() != null && !(unipayResponseModel.getData().getFailureUrl().isEmpty())) ? unipayResponseModel.getData().getFailureUrl() : defaultFailureUrl;
        Intent webViewIntent = new Intent(context, GeneralizedWebViewActivity.class);
        // The full reply model is forwarded to the web-view activity, together with the element id
        // and both URLs.
        webViewIntent.putExtra("UNIPAY_RESPONSE_FORWARDED", unipayResponseModel);
        webViewIntent.putExtra("div_id", "callback_response");
        webViewIntent.putExtra("success_url", successUrl);
        webViewIntent.putExtra("failure_url", failureUrl);
        return webViewIntent;
    }



    /**
     * Reads the web-view result under responseParam. An empty or missing string reports
     * ACCOUNT_NOT_LINKED, and an unparsable reply or missing success flag reports
     * PARSING_ERROR_CODE. True goes on to debit, and false reports the reply's meta.
     */
    public void handleWebResponse(Intent data, String responseParam) {
        String response = data.getStringExtra(responseParam);
        if (response != null && !response.isEmpty()) {
            UnipayResponseModel unipayResponseModel = getUnipayResponseModel(response);
            if (unipayResponseModel != null && unipayResponseModel.getSuccess() != null) {
                if (unipayResponseModel.getSuccess()) {
                    debitWallet();
                } else {
                    giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
                }
            } else {
                giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
            }
        } else {
            giveControlBackToClient(StatusEnum.ACCOUNT_NOT_LINKED);
        }
    }

    /**
     * Rebuilds state after the linking web view returns. Without a context it reports a fixed
     * message and stops. Otherwise it restores the fragment, request and both callbacks and resets
     * linkingMode. It fills the inherited callbacks only where they are null, and it handles only
     * request code 5011, the code launchWebView uses.
     */
    public void restoreSession(int requestCode, Intent data, SimplBillFlow simplbillParams) {
        context = simplbillParams.getContext();
        if (context == null) {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }
        fragment = simplbillParams.getFragment();
        paymentRequest = simplbillParams.getPaymentRequest();
        gatewayCallback = simplbillParams.getPaymentCallback();
        walletCallback = simplbillParams.getLinkWalletCallback();
        linkingMode = "redirection";
        if (paymentCallback == null) {
            paymentCallback = gatewayCallback;
        }
        if (linkWalletCallback == null) {
            linkWalletCallback = walletCallback;
        }
        if (requestCode == 5011) {
            handleWebResponse(data, "web_payment_response");
        } else {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
        }
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel model, String txnId) {
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent intent) {
    }

}
