/*
 * Pays through a linked Amazon Pay wallet, and links, unlinks or reads the balance of that wallet.
 * A payment first checks whether the wallet is linked. If it is, the balance is stored on the
 * payment option and an add-money call is made. If it is not, an OAuth authorization in a custom
 * tab runs first, and its grant is sent to the link API before linking is checked again. A PENDING
 * add-money result shows a bottom sheet whose pay button opens the returned URL; the redirect's
 * query parameters are then posted back as an add-money callback. Server responses are routed by
 * request codes 4800 to 4804, and the activity results of the tab and the proxy activity come back
 * under 2003 and 2004.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.fragment.app.Fragment;

import com.amazon.apay.hardened.external.AmazonPayManager;
import com.amazon.apay.hardened.external.model.APayAuthResponse;
import com.amazon.apay.hardened.external.model.APayError;
import com.amazon.apay.hardened.external.model.APayRequestContext;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.activity.ProxyActivity;
import com.galtatia.ponchopayments.fragments.AmazonBottomSheetFragment;
import com.galtatia.ponchopayments.models.ChargeResponse;
import com.galtatia.ponchopayments.models.GetOptionsApi.SavedInformation;
import com.galtatia.ponchopayments.models.GetOptionsApi.SavedInformationData;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.CallbackUtils;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;

public class AmazonWalletS2S extends WalletPayment implements AmazonBottomSheetFragment.AmazonPayListener {
    private PaymentResultCallback callback;
    /**
     * Created in startAuthorization and sent with the auth code in the link request, so the same
     * instance must handle the 2003 result.
     */
    private String codeVerifier;
    private Fragment hostFragment;
    private Context hostContext;
    private PaymentRequest request;
    /**
     * Saved from the add-money response and sent back in sendAddMoneyCallback, so a PENDING
     * payment must set it before the redirect returns.
     */
    private String merchantOrderId;
    /**
     * Set only by a PENDING add-money response; onPayClicked does nothing while it is empty.
     */
    private String redirectUrl;
    /**
     * Set only by linkWallet; in the payment flow it stays null when it is passed to
     * CallbackUtils.dispatchError.
     */
    private LinkWalletCallback walletCallback;

    /**
     * Calls the add money api
     */
    private void addMoney() {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("checksum", request.getChecksum());
        // Request code 4803 sends the response to handleAddMoneyResponse.
        PaymentAPIs.addUnipayMoney(hostContext, this, request.getAuthToken(), 4803, "sdk", "add_money", requestMap);
    }

    @Override
    public void startPayment(PaymentResultCallback paymentCallback, Fragment paymentFragment,
                             Context paymentActivity, PaymentRequest paymentRequest) {
        this.callback = paymentCallback;
        this.hostFragment = paymentFragment;
        this.hostContext = paymentActivity;
        this.request = paymentRequest;
        // Passes no link callback, so this instance reports through the payment callback.
        unipaySetProperties(paymentRequest, null, paymentCallback, paymentActivity);
        startUnipayPaymentFlow();
    }

    /**
     * Handles the activity result of amazon auth activity
     *
     * @param data intent data
     */
    public void handleAmazonAuthIntent(Intent data) {
        // Any APayError in the result ends the flow with a generic error before the auth response
        // is read.
        APayError error = APayError.fromIntent(data);
        if (error != null) {
            StatusEnum statusEnum = StatusEnum.GENERIC_ERROR_CODE;
            giveControlBackToClient(statusEnum.getCode(), hostContext.getString(statusEnum.getResourceId()));
        } else {
            APayAuthResponse response = APayAuthResponse.fromIntent(data);
            // A null response is treated like a denial; a non-null status other than GRANTED or
            // DENIED sends no request and makes no callback.
            if (response != null && response.getStatus() != APayAuthResponse.Status.DENIED) {
                if (response.getStatus() == APayAuthResponse.Status.GRANTED) {
                    Map<String, String> requestMap = new HashMap<>();
                    requestMap.put("code", response.getAuthCode());
                    requestMap.put("code_verifier", codeVerifier);
                    requestMap.put("redirect_uri", response.getRedirectUri());
                    // Request code 4801 sends the response to handleLinkResponse.
                    PaymentAPIs.validateUnipayLinking(hostContext, this, request.getAuthToken(), 4801, "sdk", "link", requestMap);
                }
            } else {
                //This is the case when the user denies the OAuth consent page.
                int errorCode = 900;
                // Used for a denied or missing authorization response.
                String statusMessage = hostContext.getString(R.string.msg_amazon_pay_issue);
                giveControlBackToClient(errorCode, statusMessage);

            }
        }
    }

    @Override
    public void onDismissed() {
        // Closing the sheet is reported as an error with backPressed false, through whichever of
        // the two callbacks was set.
        boolean backPressed = false;
        CallbackUtils.dispatchError(hostFragment, hostContext, request.getPaymentOption().getCode(), walletCallback, callback, backPressed);
    }

    @Override
    public void onPayClicked() {
        // The URL is set only by a PENDING add-money response, so a click before then is ignored.
        if (CommonUtils.isValidString(redirectUrl)) {
            Intent browserIntent = new Intent(hostContext, ProxyActivity.class);
            browserIntent.putExtra("APayURL", redirectUrl);
            // ProxyActivity gets the payment URL, and its result comes back to the host fragment
            // under 2004.
            hostFragment.startActivityForResult(browserIntent, 2004);
        }
    }

    public void showBottomSheet() {
        showBalanceBottomSheet();
    }

    /**
     * Checks linking of amazon pay wallet
     */
    public void checkLinking() {
        // Request code 4800 sends the response to handleLinkingStatusResponse; no request map is
        // sent.
        PaymentAPIs.checkUnipayLinking(hostContext, this, request.getAuthToken(),
                4800, "sdk", "check_linking", null, request);
    }

    /**
     * Starts the amazon pay authorization of the user
     */
    public void startAuthorization() {
        // Builds a 128-character verifier from the first 62 characters of the array, indices 0 to
        // 61 with the end excluded, using a SecureRandom.
        codeVerifier = RandomStringUtils.random(128, 0, 62, false, false,
                "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-".toCharArray(), new SecureRandom());
        String codeChallenge = CommonUtils.getCodeChallenge(codeVerifier);
        // If no challenge can be derived, authorization quietly stops and no callback is made.
        if (codeChallenge == null) {
            return;
        }
        Intent browserIntent;

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                .setToolbarColor(Color.BLACK)
                .build();
        // Casting to Activity requires the host context to be an Activity; the custom tab gets a
        // black toolbar.
        APayRequestContext requestContext = APayRequestContext.create((Activity) hostContext, "MERCHANT_ID", customTabsIntent);
        browserIntent = AmazonPayManager.getAuthorizationIntent(requestContext, codeChallenge);
        // The authorization result returns to the host fragment under request code 2003.
        hostFragment.startActivityForResult(browserIntent, 2003);
    }

    /**
     * Unlink the amazon pay wallet if already linked
     */
    public void unlink() {
        // Request code 4804 sends the response to handleUnlinkResponse.
        PaymentAPIs.unlinkUnipay(hostContext, this, request.getAuthToken(),
                4804, "sdk", "unlink", null, request);
    }

    @Override
    public void noAvailableInternetConnection(String tag, int apiKey) {
        // Any host that is neither a LinkFragment nor a PaymentFragment gets no callback.
        if (hostFragment instanceof LinkFragment) {
            int statusCode = StatusEnum.INTERNET_ERROR_CODE.getCode();
            Status status = new Status(statusCode,
                    hostContext.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
            giveControlBackToClient(new LinkWalletResponse(status));
        } else if (hostFragment instanceof PaymentFragment) {
            int code = StatusEnum.INTERNET_ERROR_CODE.getCode();
            String statusMessage = hostContext.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId());
            giveControlBackToClient(code, statusMessage);
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String apiResponse, int requestCode, String aKey) {
        unipayResponseHandling(apiResponse, requestCode);
    }


    @Override
    public void startUnipayPaymentFlow() {
        checkLinking();
    }

    @Override
    public void unipayResponseHandling(String responseString, int requestCode) {
        // A null parsed model, or a request code not listed here, ends handling with no callback.
        UnipayResponseModel responseModel = getUnipayResponseModel(responseString);
        if (responseModel != null) {
            switch (requestCode) {
                case 4803:
                    handleAddMoneyResponse(responseModel);
                    break;
                case 4802:
                    handleAddMoneyCallbackResponse(responseModel);
                    break;
                case 4800:
                    handleLinkingStatusResponse(responseModel);
                    break;
                case 4801:
                    handleLinkResponse(responseModel);
                    break;
                case 4804:
                    handleUnlinkResponse(responseModel);
                    break;
            }
        }
    }

    private void handleAddMoneyCallbackResponse(UnipayResponseModel responseModel) {
        // A missing success flag is reported as a parsing error, not as a failure from the server.
        if (responseModel.getSuccess() != null) {
            if (responseModel.getSuccess()) {
                if (responseModel.getMerchant_order_id() != null && !responseModel.getMerchant_order_id().isEmpty()) {
                    giveControlBackToClient(responseModel.getMerchant_order_id(), responseModel.getTracking_id());
                } else {
                    giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
                }

            } else {
                giveControlBackToClient(responseModel, responseModel.getMeta());
            }
        } else {
            giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
        }
    }

    /**
     * Handles the response of the link api
     *
     * @param responseModel response model
     */
    private void handleLinkResponse(UnipayResponseModel responseModel) {
        if (responseModel.getSuccess() != null) {
            if (responseModel.getSuccess()) {
                // Linking is checked again after a successful link, so the payment or balance flow
                // goes on from handleLinkingStatusResponse.
                checkLinking();
            } else {
                giveControlBackToClient(responseModel, responseModel.getMeta(), true);
            }
        } else {
            giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
        }
    }

    /**
     * Handles the response of the unlink api
     *
     * @param responseModel response model
     */
    private void handleUnlinkResponse(UnipayResponseModel responseModel) {
        if (responseModel.getSuccess() != null) {
            if (responseModel.getSuccess()) {
                // The default success text for an unlink is the account-not-linked message.
                String statusMessage = hostContext.getString(StatusEnum.ACCOUNT_NOT_LINKED.getResourceId());
                /*
                  if we get any custom success message will use it else default message
                 */
                if (responseModel.getMessage() != null && !responseModel.getMessage().isEmpty()) {
                    statusMessage = responseModel.getMessage();
                }

                Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), statusMessage);
                // "-999" fills the balance argument, and showBalanceBottomSheet shows a saved
                // balance of "-999" as "0".
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, "-999", true);
                giveControlBackToClient(linkWalletResponse);
            } else {
                giveControlBackToClient(responseModel, responseModel.getMeta(), true);
            }
        } else {
            giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
        }


    }

    /**
     * Shows the bottom sheet of amazon pay
     */
    private void showBalanceBottomSheet() {
        String balance = "0";
        // This reads the balance that handleLinkingStatusResponse stored on the payment option.
        if (!request.getPaymentOption().getSaved_information().getData().getBalance().equals("-999")) {
            balance = request.getPaymentOption().getSaved_information().getData().getBalance();
        }

        AmazonBottomSheetFragment bottomSheetFragment = new AmazonBottomSheetFragment();
        bottomSheetFragment.setDetails(this, request.getAmount(), balance);
        // commitAllowingStateLoss lets the sheet be added even after the host's state was saved,
        // where a plain commit would throw.
        hostFragment.getChildFragmentManager().beginTransaction()
                .add(bottomSheetFragment, bottomSheetFragment.getTag())
                .commitAllowingStateLoss();
    }

    @Override
    public void linkWallet(Context hostActivity, LinkWalletCallback callback, String walletRequestType,
                           Fragment hostFragment, PaymentRequest paymentRequest) {
        this.hostContext = hostActivity;
        this.hostFragment = hostFragment;
        this.walletCallback = callback;
        this.request = paymentRequest;
        unipaySetProperties(paymentRequest, callback, null, hostActivity);
        // Request types are matched ignoring case; an unknown type starts nothing and makes no
        // callback.
        if (walletRequestType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            startAuthorization();

        } else if (walletRequestType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlink();

        } else if (walletRequestType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            checkLinking();
        }
    }

    /**
     * Handles the response of the check linking api
     *
     * @param responseModel UnipayResponseModel
     */
    private void handleLinkingStatusResponse(UnipayResponseModel responseModel) {
        if (responseModel.getLinked() != null) {
            // The balance path needs a linked flag, data and a balance; a linked account with no
            // balance goes back to the client as an error.
            if (responseModel.getLinked() && responseModel.getData() != null &&
                    responseModel.getData().getBalance() != null) {
                String balance = responseModel.getData().getBalance().toString();
                if (hostFragment instanceof LinkFragment) {
                    int statusCode = StatusEnum.SUCCESS_CODE.getCode();
                    String statusMessage = hostContext.getString(StatusEnum.SUCCESS_CODE.getResourceId());
                    Status tempStatus = new Status(statusCode, statusMessage);
                    giveControlBackToClient(new LinkWalletResponse(tempStatus, balance, false));
                } else if (hostFragment instanceof PaymentFragment) {

                    // Fresh saved-information objects replace any the payment option already had,
                    // so only the balance is kept before add money runs.
                    SavedInformation information = new SavedInformation();
                    SavedInformationData data = new SavedInformationData();

                    request.getPaymentOption().setSaved_information(information);
                    request.getPaymentOption().getSaved_information().setData(data);
                    request.getPaymentOption().getSaved_information().getData().setBalance(balance);
                    addMoney();
                }
            } else {
                if (responseModel.getLinked()) {
                    giveControlBackToClient(responseModel, responseModel.getMeta(), true);
                } else {
                    if (hostFragment instanceof LinkFragment) {
                        giveControlBackToClient(responseModel, responseModel.getMeta(), true);
                    } else if (hostFragment instanceof PaymentFragment) {
                        // In a payment, an unlinked wallet starts OAuth; after a successful link,
                        // handleLinkResponse checks linking again and the flow reaches addMoney.
                        startAuthorization();
                    }
                }
            }
        } else {
            giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
        }


    }

    /**
     * Sends a callback to the server with response parameters
     *
     * @param response charge response
     */
    private void sendAddMoneyCallback(ChargeResponse response) {
        Map<String, String> requestMap = new HashMap<>();
        // The fields parsed from the redirect URL are forwarded by name, except transactionId,
        // which is parsed but not sent.
        requestMap.put("orderTotalCurrencyCode", response.getOrderTotalCurrencyCode());
        requestMap.put("customInformation", response.getCustomInformation());
        requestMap.put("orderTotalAmount", response.getOrderTotalAmount());
        requestMap.put("description", response.getDescription());
        requestMap.put("reasonCode", response.getReasonCode());
        requestMap.put("transactionDate", response.getTransactionDate());
        requestMap.put("sellerOrderId", response.getSellerOrderId());
        requestMap.put("status", response.getStatus());
        requestMap.put("signature", response.getSignature());
        requestMap.put("merchant_order_id", merchantOrderId);

        // Request code 4802 sends the response to handleAddMoneyCallbackResponse.
        PaymentAPIs.addUnipayMoney(hostContext, this, request.getAuthToken(),
                4802, "sdk", "add_money_callback", requestMap);

    }

    /**
     * Handles the response of add money api
     *
     * @param responseModel response model
     */
    private void handleAddMoneyResponse(UnipayResponseModel responseModel) {
        if (responseModel.getSuccess() != null) {
            if (responseModel.getSuccess()) {
                // The null and empty check here keeps the switch in handlePaymentStatus from
                // throwing on a null string.
                if (responseModel.getStatus() != null && !responseModel.getStatus().isEmpty()) {
                    handlePaymentStatus(responseModel);
                } else {
                    giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
                }
            } else {
                giveControlBackToClient(responseModel, responseModel.getMeta());
            }
        } else {
            giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
        }
    }

    /**
     * handles the intent with the user interaction on amazon popup
     *
     * @param data Intent
     */
    public void handleRedirectIntent(Intent data) {
        APayError error = APayError.fromIntent(data);
        // A redirect with no data URI is treated as an error, because the charge fields are read
        // from its query string.
        if (error != null || data.getData() == null) {
            StatusEnum statusEnum = StatusEnum.GENERIC_ERROR_CODE;
            giveControlBackToClient(statusEnum.getCode(), hostContext.getString(statusEnum.getResourceId()));
        } else {
            ChargeResponse response = parseChargeResponse(data.getData());
            // A missing status counts as failure, FAILURE ignores case, and a status other than
            // SUCCESS or FAILURE makes no callback.
            if (response.getStatus() != null && !response.getStatus().equalsIgnoreCase("FAILURE")) {
                if (response.getStatus().equalsIgnoreCase("SUCCESS")) {
                    //send response to server
                    sendAddMoneyCallback(response);
                }
            } else {
                int errorCode = 900;
                String statusMessage = hostContext.getString(R.string.msg_amazon_pay_issue);
                giveControlBackToClient(errorCode, statusMessage);

            }
        }
    }

    /**
     * parse charge response received from amazon
     *
     * @param url URI
     * @return update object containing all the parameters
     */
    private ChargeResponse parseChargeResponse(Uri url) {
        ChargeResponse response = new ChargeResponse();
        // Any parameter absent from the URL is set to null and sent as null in the add-money
        // callback.
        response.setTransactionId(url.getQueryParameter("transactionId"));
        response.setSignature(url.getQueryParameter("signature"));
        response.setOrderTotalAmount(url.getQueryParameter("orderTotalAmount"));
        response.setOrderTotalCurrencyCode(url.getQueryParameter("orderTotalCurrencyCode"));
        response.setStatus(url.getQueryParameter("status"));
        response.setReasonCode(url.getQueryParameter("reasonCode"));
        response.setDescription(url.getQueryParameter("description"));
        response.setTransactionDate(url.getQueryParameter("transactionDate"));
        response.setSellerOrderId(url.getQueryParameter("sellerOrderId"));
        response.setCustomInformation(url.getQueryParameter("customInformation"));
        return response;
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel checkStatusResponseModel, String chargeStatus) {
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {
    }

    /**
     * Handles the payment status pending/success/failure
     *
     * @param responseModel response model
     */
    private void handlePaymentStatus(UnipayResponseModel responseModel) {
        // The strings must match exactly; any other status, such as lowercase "success", makes no
        // callback.
        switch (responseModel.getStatus()) {
            case "SUCCESS":
                if (responseModel.getMerchant_order_id() != null && !responseModel.getMerchant_order_id().isEmpty()) {
                    merchantOrderId = responseModel.getMerchant_order_id();
                    giveControlBackToClient(responseModel.getMerchant_order_id(), responseModel.getTracking_id());
                } else {
                    giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
                }
                break;
            case "PENDING":
                // PENDING needs both an order ID and a non-empty URL; they are saved for the
                // callback and for onPayClicked before the sheet opens.
                if (responseModel.getMerchant_order_id() != null && !responseModel.getMerchant_order_id().isEmpty() &&
                        responseModel.getData() != null && responseModel.getData().getUrl() != null &&
                        !responseModel.getData().getUrl().isEmpty()) {
                    merchantOrderId = responseModel.getMerchant_order_id();
                    redirectUrl = responseModel.getData().getUrl();
                    showBottomSheet();
                } else {
                    giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
                }
                break;
            case "FAILED":
                giveControlBackToClient(responseModel, responseModel.getMeta());
                break;
        }
    }
}
