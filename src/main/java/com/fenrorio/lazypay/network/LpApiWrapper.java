/*
 * Runs the client side of a pay-later checkout through one shared instance. It checks merchant and
 * user eligibility, fetches a bill, initiates payment, and then finishes the payment by OTP, auto
 * debit, credit card or cancellation. Each step first gets an access token (merchant scope through
 * getMerchantToken, or the user token through getToken or LpTokenUtils), then calls LpClient,
 * LpVaultClient, LpVaultUpdateClient or CitrusClient, chaining nested Callback objects so results
 * arrive asynchronously. Shared state lives in LpSession (payment bill and initiate-pay response)
 * and in lpConfig, which supplies amount, user data and the merchant's final callback. payByOtp,
 * cancelTransaction and the card flow read the initiate-pay response from LpSession, so it must be
 * stored there first. Final outcomes reach the merchant through handleLazyPayResponse,
 * handleLazyPayFailure or handleLazyPayCancel, and each of these clears the session.
 */
package com.fenrorio.lazypay.network;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CitrusException;
import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.LpOption;
import com.belretia.sdk.payment.MerchantPaymentOption;
import com.belretia.sdk.payment.PaymentBill;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.lazypay.R;
import com.fenrorio.lazypay.common.LazyPayConfig;
import com.fenrorio.lazypay.common.LpSession;
import com.fenrorio.lazypay.data.LpCancelRequest;
import com.fenrorio.lazypay.data.LpEligibilityRequest;
import com.fenrorio.lazypay.data.LpEligibilityResponse;
import com.fenrorio.lazypay.data.LpEligibilityResponseRequired;
import com.fenrorio.lazypay.data.LpEligibleUserInitFlow;
import com.fenrorio.lazypay.data.LpInitiatePayRequest;
import com.fenrorio.lazypay.data.LpInitiatePayResponse;
import com.fenrorio.lazypay.data.LpOtpRetryRequest;
import com.fenrorio.lazypay.data.LpOtpRetryResponse;
import com.fenrorio.lazypay.data.LpPayApiClientDetails;
import com.fenrorio.lazypay.data.LpPayApiCreditCardMetaData;
import com.fenrorio.lazypay.data.LpPayApiRequest;
import com.fenrorio.lazypay.data.LpPayApiResponse;
import com.fenrorio.lazypay.data.LpPaymentMode;
import com.fenrorio.lazypay.data.LpRequest;
import com.fenrorio.lazypay.data.LpResponse;
import com.fenrorio.lazypay.data.LpResponseError;
import com.fenrorio.lazypay.data.LpResponseMetaData;
import com.fenrorio.lazypay.data.LpVaultGetTokenRequest;
import com.fenrorio.lazypay.data.LpVaultGetTokenResponse;
import com.fenrorio.lazypay.data.LpVaultTokenHint;
import com.fenrorio.lazypay.data.LpVaultUpdateRequest;
import com.fenrorio.lazypay.token.LpTokenUtils;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is the API wrapper which invokes the respective LazyPay API's via {@link LpClient}
 * or other API's via {@link CitrusClient}
 */

public class LpApiWrapper {
    
    /**
     * Process-wide instance, created lazily by getInstance and dropped by destroy.
     */
    private static LpApiWrapper instance;
    
    /**
     * This is the Activity from the getInstance call that created the instance. Later calls with
     * another Activity do not replace it. It is used for LpSession lookups and string resources.
     */
    private Activity context;
    /**
     * Read from LpSession once in the constructor and set to null by clearSession. A new instance,
     * made through destroy and then getInstance, reads it again.
     */
    protected LazyPayConfig lpConfig;
    protected LpClient lpClient;
    private LpVaultClient lpVaultClient;
    private LpVaultUpdateClient lpVaultUpdateClient;
    protected CitrusClient mCitrusClient;
    protected LpTokenUtils tokenUtils;
    /**
     * Selects which response metadata processPayApiResponse reads and whether the payment option
     * is marked cancelled. AUTO_DEBIT also makes payWithToken require isAutoDebitPaySuccessful on
     * the response.
     */
    public enum PAY_REQ_TYPE {
        OTP, AUTO_DEBIT, CANCEL_TRANSACTION
    }
    /**
     * Private, so instances come only from getInstance. Each client is bound to the environment
     * that the CitrusClient for this context reports.
     */
    private LpApiWrapper(Activity context)
    {
        this.context = context;
        mCitrusClient = CitrusClient.getInstance(context);
        lpClient = LpClient.getInstance(context, mCitrusClient.getEnvironment());
        lpVaultClient = LpVaultClient.getInstance(context, mCitrusClient.getEnvironment());
        lpVaultUpdateClient = LpVaultUpdateClient.getInstance(context, mCitrusClient.getEnvironment());
        // Takes the config that LpSession holds at construction time. Later changes to the session
        // config do not reach this field unless a new instance is built.
        lpConfig = LpSession.getInstance(context).getLazyPayConfig();
        tokenUtils = LpTokenUtils.getInstance(context);
    }
    
    /**
     * Destroys the shared LpSession and drops the config. The terminal handlers call it only after
     * reading the merchant callback, because that callback comes from lpConfig.
     */
    private void clearSession() {
        LpSession.destroy();
        lpConfig = null;
    }
    
    /**
     * Drops the singleton so the next getInstance builds a new wrapper with the new context,
     * clients and config. LpSession is not cleared here.
     */
    public static void destroy() {
        instance = null;
    }
    
    /**
     * The context argument is used only when no instance exists yet. Otherwise the existing
     * wrapper, with its original Activity, is returned.
     */
    public static LpApiWrapper getInstance(Activity context)
    {
        if (instance == null) {
            synchronized (LpApiWrapper.class) {
                if (instance == null)
                    instance = new LpApiWrapper(context);
            }
        }
        return instance;
    }
    
    /**
     * Makes request to get the vault token
     */
    private void getVaultToken(final CardOption cardOption, String txnImageUrlHint, String txnImageUrlValue, Callback<Boolean> callback) {
        // The card fields are read before the asynchronous merchant-token call so the nested
        // callbacks can build the vault request from them.
        final String cardNumber = cardOption.getCardNumber();
        final String expiry = cardOption.getCardExpiry();
        final String holderName = cardOption.getCardHolderName();
        // Chain: merchant token, then a vault token for the card, then the vault update, then the
        // card payment in makeCreditCardPayment. A failure at any step goes to the callback's
        // error.
        getMerchantToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken response) {
                LpVaultGetTokenRequest.LpVaultCard card = new LpVaultGetTokenRequest.LpVaultCard();
                card.setPan(cardNumber);
                card.setExpiry(expiry);
                card.setHolder(holderName);
                // Hint key and value come from the caller. initiateCreditCardPayment passes null
                // for both.
                LpVaultTokenHint lpVaultTokenHint = new LpVaultTokenHint();
                lpVaultTokenHint.setKey(txnImageUrlHint);
                lpVaultTokenHint.setValue(txnImageUrlValue);
                LpVaultGetTokenRequest request = new LpVaultGetTokenRequest();
                request.setCard(card);
                request.setLpVaultTokenHint(lpVaultTokenHint);
                String token = response.getHeaderAccessToken();
                getVaultTokenForCard(token, request, new Callback<LpVaultGetTokenResponse>() {
                    @Override
                    public void success(LpVaultGetTokenResponse response) {
                        // A null response or a missing token is reported as a failure with the
                        // generic card message.
                        if (response != null && response.getToken() != null) {
                            // Requires the initiate-pay response in LpSession. Its credit card
                            // metadata supplies the URL that the vault update is sent to.
                            LpPayApiCreditCardMetaData creditCardResponseData = LpSession.getInstance(context).getInitiatePayResponse().getResponseData().getCreditCardResponseData();
                            // The same merchant-scope token is reused for the update call,
                            // together with the new vault token, the hint and the fingerprint.
                            updateVaultToken(token, cardOption, response.getToken(), lpVaultTokenHint, response.getFingerPrint(), creditCardResponseData.getVaultUpdateUrl(), callback);                            
                        } else {
                            CitrusError error = new CitrusError("Error occurred while processing Credit Card Payment.", CitrusResponse.Status.FAILED);
                            callback.error(error);
                        }
                    }
                    
                    @Override
                    public void error(CitrusError error) {
                        // Uses the generic card message when LpResponseError derives no text from
                        // the error.
                        String errorMsg = LpResponseError.getErrorMessage(error);
                        if (TextUtils.isEmpty(errorMsg))
                            errorMsg = "Error occurred while processing Credit Card Payment.";
                        CitrusError err = new CitrusError(errorMsg, CitrusResponse.Status.FAILED);
                        callback.error(err);
                    }
                });
            }
            
            @Override
            public void error(CitrusError error) {
                callback.error(error);
            }
        });
    }
    
    /**
     * Reports a generic failure. It goes to the caller's callback when there is one; otherwise it
     * goes to handleLazyPayFailure, which ends the session and notifies the merchant callback.
     */
    private void handlePayApiException(Callback<Boolean> errorCallback) {
        CitrusError error = new CitrusError("OOPS! Something Went Wrong!", CitrusResponse.Status.FAILED);
        if (errorCallback == null)
            handleLazyPayFailure(error);
        else
            errorCallback.error(error);
    }
    
    /**
     * Builds an AUTO_DEBIT pay request from the bill's transaction id and URLs, plus the amount,
     * address, products and contact data from lpConfig. The given signature is sent as a header,
     * and the user token authorises the PAY call.
     */
    private void lpMakePaymentAutoDebit(PaymentBill bill, String requestSignature, String userToken, final Callback<Boolean> errorCallback) {
        LpPayApiRequest request = new LpPayApiRequest();
        request.setPaymentMode(LpPaymentMode.AUTO_DEBIT);
        request.setMerchantTxnId(bill.getMerchantTransactionId());
        request.setNotifyUrl(bill.getNotifyUrl());
        request.setReturnUrl(bill.getReturnUrl());
        // The amount is formatted with the pattern "#.00", which asks for two fixed decimal
        // places.
        request.setAmount(lpConfig.getAmount(), "#.00");
        request.setAddress(lpConfig.getUser().getUserAddress());
        request.setProductSkuDetails(lpConfig.getProductDetails());
        request.setUserDetails(lpConfig.getUser().getUserContactData());
        Map<String, String> headers = new HashMap<>();
        headers.put(LpRequest.KEY_SIGNATGURE_HEADER, requestSignature);
        payWithToken(PAY_REQ_TYPE.AUTO_DEBIT, userToken, headers, request, errorCallback);        
    }

    /**
     * Pays with the card through CitrusClient.simpliPay after rewriting the session bill from the
     * card metadata in the initiate-pay response. A gateway error is reported as success(false),
     * not as error. Only an exception while building or sending the payment reaches
     * callback.error.
     */
    private void makeCreditCardPayment(CardOption cardOption, final Callback<Boolean> callback) {
        Callback<TransactionResponse> creditCardCallback = new Callback<TransactionResponse>() {
            @Override
            public void error(CitrusError error) {
                CitrusLogger.e("makeCreditCardPayment(): error = "+ error);
                // A declined or failed card payment gives the caller a false result. The session
                // is kept, because no terminal handler runs on this path.
                callback.success(false);
            }
            
            @Override
            public void success(TransactionResponse transactionResponse) {
                CitrusLogger.i("makeCreditCardPayment(): transactionResponse = "+ transactionResponse);
                // The caller is told first. handleLazyPayResponse then clears the session and
                // passes the response to the merchant callback.
                callback.success(true);
                LpInitiatePayResponse initPayResponse = LpSession.getInstance(context).getInitiatePayResponse();
                handleLazyPayResponse(transactionResponse, initPayResponse.getLpTxnId(), null);
            }
        };
        // Changes the PaymentBill held in LpSession in place. Its return URL, signature, access
        // key, merchant transaction id, custom parameters and amount all come from the card
        // metadata. Later readers of the session bill see these values.
        LpPayApiCreditCardMetaData creditCardData = LpSession.getInstance(context).getInitiatePayResponse().getResponseData().getCreditCardResponseData();
        PaymentBill bill = LpSession.getInstance(context).getPaymentBill();
        bill.setReturnUrl(creditCardData.getLpRedirectUrl());
        bill.setRequestSignature(creditCardData.getSignature());
        bill.setMerchantAccessKey(creditCardData.getAccessKey());
        bill.setMerchantTransactionId(creditCardData.getMtx());
        bill.addCustomParameters(creditCardData.getCustomParams());
        Amount amount = new Amount(creditCardData.getAmount());
        Logger.d("makeCreditCardPayment( ): " + amount);
        bill.setAmount(amount);
        
        try {
            // The PGPayment constructor or simpliPay may throw CitrusException. That path reports
            // the card error instead of false.
            PaymentType.PGPayment gp = new PaymentType.PGPayment(bill, cardOption);
            mCitrusClient.simpliPay(gp, creditCardCallback);
        } catch (CitrusException e) {
            e.printStackTrace();
            CitrusError error = new CitrusError("Error occurred while processing Credit Card Payment.", CitrusResponse.Status.FAILED);
            callback.error(error);
        }
    }
    
    /**
     * Calls the PAY API with the given token and headers. On an accepted response it saves any
     * returned user token and then hands the response to processPayApiResponse.
     */
    private void payWithToken(final PAY_REQ_TYPE txnType, String userToken, Map<String, String> headers, LpPayApiRequest request, final Callback<Boolean> errorCallback) {
        executeApi(LpClient.API.PAY, userToken, headers, request, new Callback<LpResponse>() {
            @Override
            public void success(LpResponse response) {
                LpPayApiResponse lpPayApiResponse = (LpPayApiResponse)response;
                // A null response fails. For AUTO_DEBIT the response must also report
                // isAutoDebitPaySuccessful, while OTP only needs a non-null response.
                if (lpPayApiResponse != null && (txnType != PAY_REQ_TYPE.AUTO_DEBIT || lpPayApiResponse.isAutoDebitPaySuccessful())) {
                    AccessToken token = lpPayApiResponse.getToken();
                    // A returned token is saved through LpTokenUtils before the payment continues.
                    // When the token is null, this call is skipped.
                    if (token != null)
                        LpTokenUtils.getInstance(context).saveLpToken(token);
                    processPayApiResponse(lpPayApiResponse, txnType, errorCallback);
                } else {
                    CitrusError error = new CitrusError("OOPS! Something Went Wrong!", CitrusResponse.Status.FAILED);
                    errorCallback.error(error);
                }
            }
            
            @Override
            public void error(CitrusError error) {
                // The message comes only from LpResponseError, with no fallback text here. Any
                // failure is wrapped as FAILED.
                String errorMsg = LpResponseError.getErrorMessage(error);
                CitrusError err = new CitrusError(errorMsg, CitrusResponse.Status.FAILED);
                errorCallback.error(err);
            }
        });
    }
    
    /**
     * Turns a PAY or cancel response into a gateway payment. It updates the session bill's
     * signature and transaction id, builds an LpOption with URL-encoded post data, and submits it
     * through simpliPay. When errorCallback is not null it gets the gateway result, and a
     * completed transaction then goes to handleLazyPayResponse.
     */
    private void processPayApiResponse(final LpPayApiResponse lpPayApiResponse, PAY_REQ_TYPE txnType, final Callback<Boolean> errorCallback) {
        // Changes the bill in LpSession in place, so any later read of the session bill sees the
        // new signature and transaction id.
        PaymentBill bill = LpSession.getInstance(context).getPaymentBill();
        bill.setRequestSignature(lpPayApiResponse.getSignature());
        bill.setMerchantTransactionId(lpPayApiResponse.getTransactionId());
        try {
            Callback<TransactionResponse> callback = new Callback<TransactionResponse>() {
                @Override
                public void error(CitrusError citrusError) {
                    // A gateway error that still carries a transaction status counts as a finished
                    // transaction. The caller gets false, and the response is handed on, which
                    // ends the session.
                    TransactionResponse txnResponse = citrusError.getTransactionResponse();
                    if (txnResponse != null && txnResponse.getTransactionStatus() != null) {
                        if (errorCallback != null)
                            errorCallback.success(false);
                        handleLazyPayResponse(txnResponse, lpPayApiResponse.getTransactionId(), lpPayApiResponse.getMerchantOrderId());
                    } else {
                        if (errorCallback != null)
                            errorCallback.error(citrusError);
                    }
                }
                
                @Override
                public void success(TransactionResponse transactionResponse) {
                    // The caller hears true before handleLazyPayResponse clears the session and
                    // notifies the merchant callback.
                    if (errorCallback != null)
                        errorCallback.success(true);
                    handleLazyPayResponse(transactionResponse, lpPayApiResponse.getTransactionId(), lpPayApiResponse.getMerchantOrderId());
                }
            };
            LpOption option = new LpOption();
            option.setTransactionId(lpPayApiResponse.getTransactionId());
            option.setMerchantOrderId(lpPayApiResponse.getMerchantOrderId());
            option.setAmountValue(lpPayApiResponse.getAmountValue());
            option.setAmountCurrency(lpPayApiResponse.getAmountCurrency());
            option.setSignature(lpPayApiResponse.getSignature());
            LpResponseMetaData responseData = null;
            // Picks the metadata block that matches the request type. Only CANCEL_TRANSACTION
            // marks the option as cancelled.
            switch (txnType) {
                case AUTO_DEBIT:
                    responseData = lpPayApiResponse.getResponseData().getAutoDebitResponseData();
                    option.setTxnCancelled(false);
                    break;
                case OTP:
                    responseData = lpPayApiResponse.getResponseData().getOtpResponseData();
                    option.setTxnCancelled(false);
                    break;
                case CANCEL_TRANSACTION:
                    responseData = lpPayApiResponse.getResponseData().getCancelMetaData();
                    option.setTxnCancelled(true);
                    break;
            }
            String status = null;
            // status is assigned inside the condition. A missing block or an empty status is
            // reported as CANCELLED, not FAILED, and returns before any payment is sent.
            if (responseData == null || TextUtils.isEmpty(status = responseData.getStatus())) {
                CitrusError error = new CitrusError("Transaction cancelled", CitrusResponse.Status.CANCELLED);
                if (errorCallback != null)
                    errorCallback.error(error);
                return;
            }
            try {
                // Post data is a form-style query string. For example, order id A1, status SUCCESS
                // and transaction id T9 give TxId=A1&TxStatus=SUCCESS&amount= plus the formatted
                // bill amount, then &pgTxnNo=T9&issuerRefNo=T9&authIdCode=T9 and the pgRespCode,
                // signature and currency pairs.
                StringBuilder builder = new StringBuilder();
                builder.append("TxId=");
                String txId = lpPayApiResponse.getMerchantOrderId();
                // An empty value keeps its key: with no order id the string still starts with
                // "TxId=".
                if (!TextUtils.isEmpty(txId))
                    builder.append(URLEncoder.encode(txId, "utf-8"));
                
                builder.append("&TxStatus=");
                // status is never empty here because of the check above, so encoding it is always
                // done.
                builder.append(URLEncoder.encode(status, "utf-8"));
                
                // Uses the amount of the session bill, not the amount in the response, formatted
                // with the pattern "#.00".
                String amount = bill.getAmount().getValueAsFormattedDouble("#.00");
                
                builder.append("&amount=");
                if (!TextUtils.isEmpty(amount))
                    builder.append(URLEncoder.encode(amount, "utf-8"));
                
                String transactionId = lpPayApiResponse.getTransactionId();
                // All three keys carry the same transaction id. When that id is empty, all three
                // pairs are left out entirely, unlike the other fields, which keep their keys.
                if (!TextUtils.isEmpty(transactionId)) {
                    builder.append("&pgTxnNo=");
                    builder.append(URLEncoder.encode(transactionId, "utf-8"));
                    
                    builder.append("&issuerRefNo=");
                    builder.append(URLEncoder.encode(transactionId, "utf-8"));
                    
                    builder.append("&authIdCode=");
                    builder.append(URLEncoder.encode(transactionId, "utf-8"));
                }
                
                builder.append("&pgRespCode=");
                String pgRespCode = responseData.getPgResponseCode();
                if (!TextUtils.isEmpty(pgRespCode))
                    builder.append(URLEncoder.encode(pgRespCode, "utf-8"));
                
                builder.append("&signature=");
                String signature = lpPayApiResponse.getSignature();
                if (!TextUtils.isEmpty(signature))
                    builder.append(URLEncoder.encode(signature, "utf-8"));
                
                builder.append("&currency=");
                String currency = lpPayApiResponse.getAmountCurrency();
                if (!TextUtils.isEmpty(currency))
                    builder.append(URLEncoder.encode(currency, "utf-8"));
                
                String postDataString = builder.toString();
                CitrusLogger.d("postDataString = %s", postDataString);
                option.setPostData(postDataString);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                handlePayApiException(errorCallback);
                return;
            }
            // Pairs the updated session bill with the option. The gateway result arrives in the
            // callback built above.
            PaymentType.LpPayment lpPayment = new PaymentType.LpPayment(bill, option);
            mCitrusClient.simpliPay(lpPayment, callback);
        } catch (CitrusException e) {
            e.printStackTrace();
            handlePayApiException(errorCallback);
        }
    }
    
    /**
     * Clears all data held by LpTokenUtils for the given context and returns its result. It does
     * not touch the singleton or LpSession.
     */
    public static boolean signOutFromLazyPay(final Context context)
    {
        LpTokenUtils utils = LpTokenUtils.getInstance(context);
        return utils.clearAllData();
    }
    
    /**
     * Sends the vault token, hint and fingerprint to the update URL from the card metadata. Once
     * the update returns a non-null body, it goes on to the card payment with the same card and
     * callback.
     */
    private void updateVaultToken(String userAccessToken,
                                  final CardOption cardOption,
                                  String vaultToken,
                                  LpVaultTokenHint lpVaultTokenHint,
                                  String fingerPrint,
                                  String vaultUpdateUrl,
                                  final Callback<Boolean> callback) {
        String updateVaultUrl = vaultUpdateUrl;
        LpVaultUpdateRequest request = new LpVaultUpdateRequest(vaultToken, updateVaultUrl);
        request.setHint(lpVaultTokenHint);
        request.setFingerPrint(fingerPrint);
        vaultUpdate(userAccessToken, request, new Callback<String>() {
            @Override
            public void success(String response) {
                // Any non-null body counts as success; its content is not inspected.
                if (response != null)
                {
                    makeCreditCardPayment(cardOption, callback);
                } else {
                    CitrusError error = new CitrusError("Error occurred while processing Credit Card Payment.", CitrusResponse.Status.FAILED);
                    callback.error(error);
                }
            }

            @Override
            public void error(CitrusError error) {
                String errorMsg = LpResponseError.getErrorMessage(error);
                if (TextUtils.isEmpty(errorMsg))
                    errorMsg = "Error occurred while processing Credit Card Payment.";
                CitrusError err = new CitrusError(errorMsg, CitrusResponse.Status.FAILED);
                callback.error(err);
            }
        });
    }

    /**
     * Auto Debit pay flow starts when calling this function.
     * The result is returned in callback
     */
    public void attemptAutoDebit(final Callback<Boolean> errorCallback) {
        // Needs a stored user token. Without one the caller gets false and no bill is fetched.
        CitrusUser user = lpConfig.getCitrusUser();
        tokenUtils.getLpToken(user, new Callback<AccessToken>() {
            @Override
            public void success(AccessToken token) {
                if (token == null) {
                    errorCallback.success(false);
                } else {
                    // getBill prefers the bill in lpConfig and fetches one only when that bill is
                    // missing.
                    getBill(new Callback<PaymentBill>() {
                        @Override
                        public void success(PaymentBill billData) {
                            if (billData == null) {
                                CitrusError error = new CitrusError("Could not fetch the bill, please try again later", CitrusResponse.Status.FAILED);
                                errorCallback.error(error);
                            } else {
                                // Uses the bill's own request signature for the pay header.
                                // payByAutoDebit, by contrast, uses a signature from its caller.
                                String requestSignature = billData.getRequestSignature();
                                lpMakePaymentAutoDebit(billData, requestSignature, token.getHeaderAccessToken(), errorCallback);                                
                            }
                        }
                        
                        @Override
                        public void error(CitrusError error) {
                            errorCallback.error(error);
                        }
                    });
                }
            }
            
            @Override
            public void error(CitrusError error) {
                errorCallback.error(error);
            }
        });
    }
       
    /**
     * Cancels the transaction referenced by the stored initiate-pay response. Completion runs
     * through processPayApiResponse with CANCEL_TRANSACTION, which still submits a gateway payment
     * marked as cancelled.
     */
    public void cancelTransaction(final Callback<Boolean> callback) {
        LpInitiatePayResponse initiatePayResponse = LpSession.getInstance(context).getInitiatePayResponse();
        // With no initiate-pay response the flow ends as a failure through the merchant callback,
        // not the given callback. The null message leads handleLazyPayFailure to use its default
        // text when getMessage returns empty.
        if (initiatePayResponse == null) {
            // The cast picks the String overload of handleLazyPayFailure.
            handleLazyPayFailure((String) null);
            return;
        }
        // Read before the asynchronous token call so the cancel request can use it.
        final String txnRefNo = initiatePayResponse.getTxnRefNo();
        getMerchantToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken response) {
                LpCancelRequest lpCancelRequest = new LpCancelRequest();
                lpCancelRequest.setTxnRefNo(txnRefNo);
                String token = response.getHeaderAccessToken();
                executeApi(LpClient.API.CANCEL_TRANSACTION, token, null, lpCancelRequest, new Callback<LpResponse>() {
                    @Override
                    public void success(LpResponse lpResponse) {
                        // The cancel response is handled as a pay response, and
                        // processPayApiResponse reads its cancel metadata.
                        processPayApiResponse((LpPayApiResponse)lpResponse, PAY_REQ_TYPE.CANCEL_TRANSACTION, callback);
                    }
                    
                    @Override
                    public void error(CitrusError error) {
                        String errorMsg = LpResponseError.getErrorMessage(error);
                        CitrusError err = new CitrusError(errorMsg, CitrusResponse.Status.FAILED);
                        callback.error(err);
                    }
                });
            }
            
            @Override
            public void error(CitrusError error) {
                callback.error(error);
            }
        });        
    }

    /**
     * Initial start point to start LazyPay flow
     * @param callback returns {@link LpEligibilityResponseRequired} on successful eligibility check
     */
    public void checkEligibility(final Callback<LpEligibilityResponseRequired> callback) {
        // Decides which flow the user gets. A null response gives INELIGIBLE as a success. An
        // explicit not-eligible answer becomes an error that carries the server's reason. An
        // eligible user is routed by the listed sign-up modes.
        getMerchantToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken response) {
                LpEligibilityRequest request = new LpEligibilityRequest();
                request.setAmount(lpConfig.getAmount());
                request.setLpUserAddress(lpConfig.getUser().getUserAddress());
                request.setLpUserContactData(lpConfig.getUser().getUserContactData());
                request.setProductSkuDetails(lpConfig.getProductDetails());
                String token = response.getHeaderAccessToken();
                executeApi(LpClient.API.ELIGIBILITY, token, null, request, new Callback<LpResponse>() {
                    @Override
                    public void success(LpResponse response) {
                        final LpEligibilityResponse lpEligibilityResponse = (LpEligibilityResponse)response;
                        if (lpEligibilityResponse == null) {
                            callback.success(new LpEligibilityResponseRequired(LpEligibleUserInitFlow.INELIGIBLE, null));
                        } else if (!lpEligibilityResponse.isUserEligible()) {
                            CitrusError error = new CitrusError(lpEligibilityResponse.getReason(), CitrusResponse.Status.FAILED);
                            callback.error(error);
                        } else {
                            final List<String> userSignUpModes = lpEligibilityResponse.getSignUpModes();
                            // AUTO_DEBIT is chosen only when the server lists it and a user token
                            // exists. Without a token the result is ON_BOARDED, even if ON_BOARDED
                            // is not listed.
                            if (userSignUpModes.contains(LpEligibleUserInitFlow.AUTO_DEBIT.name())) {
                                getAutoDebitToken(new Callback<Boolean>() {
                                    @Override
                                    public void success(Boolean userToken) {
                                        if (userToken) {
                                            callback.success(new LpEligibilityResponseRequired(LpEligibleUserInitFlow.AUTO_DEBIT, lpEligibilityResponse.getMerchantLogo()));
                                        } else {
                                            callback.success(new LpEligibilityResponseRequired(LpEligibleUserInitFlow.ON_BOARDED, lpEligibilityResponse.getMerchantLogo()));
                                        }
                                    }
                                    
                                    @Override
                                    public void error(CitrusError error) {
                                        // Same fallback as the branch below: ON_BOARDED when it is
                                        // listed, otherwise CREDIT_CARD.
                                        if (userSignUpModes.contains(LpEligibleUserInitFlow.ON_BOARDED.name()))
                                            callback.success(new LpEligibilityResponseRequired(LpEligibleUserInitFlow.ON_BOARDED, lpEligibilityResponse.getMerchantLogo()));
                                        else
                                            callback.success(new LpEligibilityResponseRequired(LpEligibleUserInitFlow.CREDIT_CARD, lpEligibilityResponse.getMerchantLogo()));
                                    }
                                });
                            } else {
                                // When AUTO_DEBIT is not listed, the sign-up modes decide. For
                                // example, modes [ON_BOARDED, CREDIT_CARD] give ON_BOARDED, while
                                // [] or [CREDIT_CARD] give CREDIT_CARD.
                                if (userSignUpModes.contains(LpEligibleUserInitFlow.ON_BOARDED.name()))
                                    callback.success(new LpEligibilityResponseRequired(LpEligibleUserInitFlow.ON_BOARDED, lpEligibilityResponse.getMerchantLogo()));
                                else
                                    callback.success(new LpEligibilityResponseRequired(LpEligibleUserInitFlow.CREDIT_CARD, lpEligibilityResponse.getMerchantLogo()));
                            }
                        }
                    }
                    
                    @Override
                    public void error(CitrusError error) {
                        // Server errors reach the caller as FAILED with the message derived by
                        // LpResponseError.
                        String errorMsg = LpResponseError.getErrorMessage(error);
                        CitrusError err = new CitrusError(errorMsg, CitrusResponse.Status.FAILED);
                        callback.error(err);
                    }
                });
            }
            
            @Override
            public void error(CitrusError error) {
                callback.error(error);
            }
        });        
    }
    
    /**
     * Checks if LazyPay payment option is enabled for merchant
     * @param callback returns {@link Boolean} true if merchant is eligible for LazyPay, false otherwise
     */
    public void checkMerchantEligibility(final Callback<Boolean> callback) {
        // A null options response and a disabled flag both give false. Only a request error from
        // CitrusClient reaches callback.error.
        mCitrusClient.getMerchantPaymentOptions(new Callback<MerchantPaymentOption>() {
            @Override
            public void success(MerchantPaymentOption response) {
                if (response != null && response.isLazyPayEnabled())
                    callback.success(true);
                else
                    callback.success(false);
            }
            
            @Override
            public void error(CitrusError error) {
                callback.error(error);
            }
        });
    }
    
    /**
     * Pass-through to LpClient. The concrete type of the response depends on the API, and callers
     * cast it, for example to LpPayApiResponse for PAY.
     */
    public void executeApi(LpClient.API api, String userToken, Map<String, String> headers, LpRequest request, Callback<LpResponse> callback) {        
        lpClient.executeApi(api, userToken, headers, request, callback);
    }

    /**
     * Checks if an auto debit token is available for the user
     * @param callback returns {@link Boolean} true if auto debit is allowed, false otherwise
     */
    public void getAutoDebitToken(final Callback<Boolean> callback) {
        // Reports true when LpTokenUtils yields a non-null user token. A lookup error is also
        // reported as false, so this method never calls callback.error.
        CitrusUser user = lpConfig.getCitrusUser();
        tokenUtils.getLpToken(user, new Callback<AccessToken>() {
            @Override
            public void success(AccessToken userAccessToken) {
                if (userAccessToken == null) {
                    callback.success(false);
                } else {
                    callback.success(true);
                }
            }
            
            @Override
            public void error(CitrusError error) {
                callback.success(false);
            }
        });
    }
    
    /**
     * Uses the bill already in lpConfig when there is one. Otherwise it fetches the bill from the
     * configured bill URL for the config amount, formatted with "#.00".
     */
    public void getBill(final Callback<PaymentBill> callback) {
        PaymentBill paymentBill = lpConfig.getPaymentBill();
        if (paymentBill != null)
            callback.success(paymentBill);
        else {
            mCitrusClient.getBill(lpConfig.getBillUrl(), lpConfig.getAmount(), "#.00", new Callback<PaymentBill>() {
                @Override
                public void success(PaymentBill paymentBill) {
                    // The fetched bill is stored in LpSession, where payByAutoDebit,
                    // makeCreditCardPayment and processPayApiResponse read it. A null bill is
                    // stored and passed on as it is.
                    LpSession.getInstance(context).setPaymentBill(paymentBill);
                    callback.success(paymentBill);
                }
                
                @Override
                public void error(CitrusError error) {
                    callback.error(error);
                }
            });
        }
    }

    /**
     * Returns the merchant scope access token.
     */
    public void getMerchantToken(final Callback<AccessToken> callback) {        
        // Delegates to LpTokenUtils. attemptAutoDebit and getAutoDebitToken use the user token
        // instead.
        tokenUtils.getMerchantScopeToken(callback);
    }

    /**
     * Returns bearer authorization token to start the payment process.
     */
    public void getToken(final Callback<String> callback) {
        // Gets the configured user's token as a string. initiatePay and payByAutoDebit use it to
        // authorise their calls.
        CitrusUser user = lpConfig.getCitrusUser();
        tokenUtils.getToken(user, callback);
    }

    public void getVaultTokenForCard(String userToken,  LpVaultGetTokenRequest request, Callback<LpVaultGetTokenResponse> response) {
        // Pass-through to LpVaultClient. getVaultToken uses it inside the card flow.
        lpVaultClient.getVaultTokenForCard(userToken, request, response);
    }
    
    /**
     * Ends the flow as cancelled. A null error, or one whose message is empty, is replaced by a
     * default CANCELLED error.
     */
    public void handleLazyPayCancel(CitrusError citrusError) {
        CitrusError error = (citrusError == null || TextUtils.isEmpty(citrusError.getMessage()))?
                new CitrusError("Transaction cancelled by user", CitrusResponse.Status.CANCELLED) : citrusError;
        // Read before clearSession, because clearSession sets lpConfig to null.
        Callback<TransactionResponse> lpCallback = lpConfig.getLpPaySuccessfulCallback();
        clearSession();
        lpCallback.error(error);        
    }
    
    public void handleLazyPayCancel(String message) {
        CitrusError error = new CitrusError(message, CitrusResponse.Status.CANCELLED);
        // Wraps the message as CANCELLED. A null or empty message falls back to the default text
        // in the overload above.
        handleLazyPayCancel(error);
    }

    /**
     * Ends the flow as failed. A null error, or one whose message is empty, is replaced by a
     * default FAILED error. The order is: read the callback, clear the session, then notify.
     */
    public void handleLazyPayFailure(CitrusError citrusError) {
        CitrusError error = (citrusError == null || TextUtils.isEmpty(citrusError.getMessage()))?
                new CitrusError("Transaction failed", CitrusResponse.Status.FAILED) : citrusError;
        Callback<TransactionResponse> lpCallback = lpConfig.getLpPaySuccessfulCallback();
        clearSession();
        lpCallback.error(error);
    }

    public void handleLazyPayFailure(String message) {
        // Wraps the message as FAILED. A null or empty message falls back to the default text in
        // the overload above.
        CitrusError error = new CitrusError(message, CitrusResponse.Status.FAILED);
        handleLazyPayFailure(error);
    }
    
    /**
     * Final success path: take the merchant callback from lpConfig, clear the session, then
     * deliver the response, in that order.
     */
    public void handleLazyPayResponse(TransactionResponse transactionResponse) {
        Callback<TransactionResponse> lpCallback = lpConfig.getLpPaySuccessfulCallback();
        clearSession();
        lpCallback.success(transactionResponse);
    }

    /**
     * Success response callback, will be called after LazyPay transaction is complete
     */
    public void handleLazyPayResponse(TransactionResponse transactionResponse, String lpTxId, String orderId) {
        // Logs the ids and then delegates. The log reads the transaction status. The error path in
        // processPayApiResponse checks that this status is not null before calling here.
        CitrusLogger.d("LazyPay transaction completed: txnStatus = %s, txnId = %s, orderId = %s", transactionResponse.getTransactionStatus().toString(), lpTxId, orderId);
        handleLazyPayResponse(transactionResponse);
    }

    /**
     * Initiate the Pay for Creditcard flow in the Lazypay card.
     * Performs validation on the card; if valid, it requests a vault token for the card.
     * The result is returned in the callback.
     */
    public void initiateCreditCardPayment(String cardNumber, String cvv, String cardHolderName, Month expiryMonth,
                                          Year expiryYear, Callback<Boolean> errorCallback) {
        // The card is checked locally before any network call. An invalid card reports the app's
        // invalid-card string resource and makes no request.
        CardOption cardOption = new CreditCardOption(cardNumber, cvv, cardHolderName, expiryMonth, expiryYear);
        if (cardOption.validateCard()) {
            // Both hint values are null, so the vault request goes out with an empty hint.
            String txnImageUrlHint = null;
            String txnImageUrlValue = null;
            getVaultToken(cardOption, txnImageUrlHint, txnImageUrlValue, errorCallback);
        } else {
            CitrusError error = new CitrusError(context.getString(R.string.lp_cc_invalid_card), CitrusResponse.Status.FAILED);
            errorCallback.error(error);
        }
    }

    /**
     * Tries to fetch {@link PaymentBill} for the provided data
     * {@link com.fenrorio.lazypay.common.LazyPayConfig}, if the bill is fetched successfully, 
     * it requests for initiate pay request.
     *
     * @param callback returns the initiate pay response
     */
    public void initiatePay(final Callback<LpInitiatePayResponse> callback) {
        // Chain: bill, then user token, then INITIATE_PAY with the bill's signature in a header.
        // The response is not stored in LpSession here; it only goes to the callback.
        getBill(new Callback<PaymentBill>() {
            @Override
            public void success(PaymentBill billData) {
                getToken(new Callback<String>() {
                    @Override
                    public void success(String response) {
                        LpInitiatePayRequest request = new LpInitiatePayRequest();
                        request.setAmount(lpConfig.getAmount(), "#.00");
                        request.setMerchantTxnId(billData.getMerchantTransactionId());
                        request.setNotifyUrl(billData.getNotifyUrl());
                        request.setReturnUrl(billData.getReturnUrl());
                        request.setUserDetails(lpConfig.getUser().getUserContactData());
                        request.setAddress(lpConfig.getUser().getUserAddress());
                        request.setProductSkuDetails(lpConfig.getProductDetails());
                        String token = response;
                        Map<String, String> headers = new HashMap<>();
                        // The signature is captured so the success callback can attach it to the
                        // response.
                        final String signature = billData.getRequestSignature();
                        headers.put(LpRequest.KEY_SIGNATGURE_HEADER, signature);
                        executeApi(LpClient.API.INITIATE_PAY, token, headers, request, new Callback<LpResponse>() {
                            @Override
                            public void success(LpResponse response) {
                                LpInitiatePayResponse lpInitiatePayResponse = (LpInitiatePayResponse)response;
                                // A null response body is reported as an error, not as a
                                // successful initiate-pay result.
                                if (lpInitiatePayResponse == null) {
                                    CitrusError error = new CitrusError("Error in initiating payment, please try again later", CitrusResponse.Status.FAILED);
                                    callback.error(error);
                                } else {
                                    // The signature sent in the header is copied onto the response
                                    // so it stays with it.
                                    lpInitiatePayResponse.setSignature(signature);
                                    callback.success(lpInitiatePayResponse);
                                }
                            }
                            
                            @Override
                            public void error(CitrusError error) {
                                String errorMsg = LpResponseError.getErrorMessage(error);
                                CitrusError err = new CitrusError(errorMsg, CitrusResponse.Status.FAILED);
                                callback.error(err);
                            }
                        });
                    }
                    
                    @Override
                    public void error(CitrusError error) {
                        callback.error(error);
                    }
                });
            }
            
            @Override
            public void error(CitrusError error) {
                callback.error(error);
            }
        });        
    }

    /**
     * Makes an auto debit payment for the bill saved in the session.
     */
    public void payByAutoDebit(final String signature, final Callback<Boolean> errorCallback) {
        // Uses the bill already in LpSession instead of calling getBill, and the caller's
        // signature instead of the bill's own.
        getToken(new Callback<String>() {
            @Override
            public void success(String token) {
                // A null session bill means getBill or the card flow never stored one. This is
                // reported as an error.
                PaymentBill billData = LpSession.getInstance(context).getPaymentBill();
                if (billData == null) {
                    CitrusError error = new CitrusError("Could not fetch the bill, please try again later", CitrusResponse.Status.FAILED);
                    errorCallback.error(error);
                } else {
                    lpMakePaymentAutoDebit(billData, signature, token, errorCallback);                                
                }                
            }
            
            @Override
            public void error(CitrusError error) {
                errorCallback.error(error);
            }
        });

    }

    /**
     * Processes the LazyPay payment for the entered OTP
     */
    public void payByOtp(String otp, final Callback<Boolean> errorCallback) {
        // Uses the merchant-scope token, the reference number from the stored initiate-pay
        // response and its first payment mode. It requires that response in LpSession with at
        // least one payment mode, since get(0) throws on an empty list.
        getMerchantToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken response) {
                LpInitiatePayResponse initiatePayResponse = LpSession.getInstance(context).getInitiatePayResponse();
                String lPTxnRefNo = initiatePayResponse.getTxnRefNo();
                LpPaymentMode paymentMode = initiatePayResponse.getPaymentModes().get(0);
                LpPayApiRequest request = new LpPayApiRequest();
                request.setPaymentMode(paymentMode);
                request.setTxnRefNo(lPTxnRefNo);
                request.setOtp(otp);
                // Client credentials from CitrusClient are put into the request body.
                LpPayApiClientDetails clientDetails = new LpPayApiClientDetails(mCitrusClient.getSigninId(), mCitrusClient.getSigninSecret());
                request.setClientDetails(clientDetails);
                String token = response.getHeaderAccessToken();
                // No signature header is sent for OTP. The outcome comes through payWithToken and
                // then processPayApiResponse.
                payWithToken(PAY_REQ_TYPE.OTP, token, null, request, errorCallback);
            }
            
            @Override
            public void error(CitrusError error) {
                errorCallback.error(error);
            }
        });
    }
    
    /**
     * Requests a new OTP for the transaction; the callback returns the remaining attempts.
     */
    public void retryOtp(final String lpTxnId, final Callback<Integer> callback) {
        // Uses the merchant-scope token. The lpTxnId is supplied by the caller and is not read
        // from the session.
        getMerchantToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken response) {
                LpOtpRetryRequest request = new LpOtpRetryRequest(lpTxnId);
                String token = response.getHeaderAccessToken();
                executeApi(LpClient.API.OTP_RETRY, token, null, request, new Callback<LpResponse>() {
                    @Override
                    public void success(LpResponse response) {
                        LpOtpRetryResponse retryResponse = (LpOtpRetryResponse)response;
                        // A false status is treated the same as a missing response, and both give
                        // the same regeneration error.
                        if (retryResponse != null && retryResponse.getStatus()) {
                            int attemptsRemaining = retryResponse.getAttemptsRemaining();
                            callback.success(attemptsRemaining);
                        } else {
                            CitrusError error = new CitrusError("Could not re-generate the OTP. Please try again later", CitrusResponse.Status.FAILED);
                            callback.error(error);
                        }
                    }
                    
                    @Override
                    public void error(CitrusError error) {
                        // This overload falls back to the given text when LpResponseError derives
                        // no message from the error.
                        String errorMsg = LpResponseError.getErrorMessage(error, "Could not re-generate the OTP. Please try again later");
                        CitrusError err = new CitrusError(errorMsg, CitrusResponse.Status.FAILED);
                        callback.error(err);
                    }
                });
            }
            
            @Override
            public void error(CitrusError error) {
                callback.error(error);
            }
        });
    }

    /**
     * Sends the vault update request for the card token.
     */
    public void vaultUpdate(String userAccessToken, LpVaultUpdateRequest request, Callback<String> response) {
        // Pass-through to LpVaultUpdateClient. updateVaultToken uses it before the card payment.
        lpVaultUpdateClient.vaultUpdate(userAccessToken, request, response);
    }
       
    
}
