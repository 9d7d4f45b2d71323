/*
 * Static helpers that send asynchronous HTTP requests through OkHttpTask: Unipay account and
 * payment calls, Paytm option, BIN, direct bank and transaction calls, customer checkout, and a
 * pending-payment lookup. Each helper picks a URL from PaymentConstants and headers from
 * buildHeaders. It gives each request a code so that one shared OkHttpTaskListener can tell the
 * responses apart. The Unipay helpers build their bodies with the static unipayRequestCreator, so
 * initUnipayRequestCreator must run before any of them except checkUnipayLinking and unlinkUnipay,
 * which call it themselves. An IOException during build or send is printed and swallowed, and this
 * code never passes it to the listener.
 */
package com.galtatia.ponchopayments;

import android.content.Context;

import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;
import com.galtatia.ponchopayments.Unipay.UnipayRequestCreator;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.paytm.ContentBody;
import com.galtatia.ponchopayments.models.paytm.RequestBody;
import com.galtatia.ponchopayments.models.unipay.UnipayRequestModel;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PaymentAPIs {

    /**
     * Shared by every Unipay call. Each init call replaces it, so the last PaymentRequest given is
     * the one used by all later Unipay requests.
     */
    private static UnipayRequestCreator unipayRequestCreator;


    /**
     * Type 0 sets only the JSON content type. Type 1 adds Authorization. Type 2 sends a
     * form-urlencoded content type, a custom Accept header and Authorization. Any other type
     * returns an empty map. The auth token is used exactly as passed, with no prefix added.
     */
    private static HashMap buildHeaders(int type, String authToken){
        HashMap<String, String> customHeader = new HashMap<>();
        switch (type){
            case 0:
                customHeader.put("Content-Type",  "application/json");
                break;

            case 2:
                customHeader.put("Content-Type" , "application/x-www-form-urlencoded");
                customHeader.put("Accept", "application/vnd.phpl.v2");
                customHeader.put("Authorization",authToken);
                break;

            case 1:
                customHeader.put("Content-Type" , "application/json");
                customHeader.put("Authorization",authToken);
                break;

        }
        return customHeader;
    }

    /**
     * The request model is serialised with Gson. isAccountRequest chooses between the accounts and
     * payment endpoints, and UTM parameters are appended to that URL. Headers always use type 1,
     * which includes the token.
     */
    public static void sendUnipayRequest(Context context,
                                          OkHttpTaskListener okHttpTaskListener,
                                          UnipayRequestModel requestModel,
                                          int requestCode, boolean isAccountRequest, String authToken) {
        String data = new Gson().toJson(requestModel);
        String url = isAccountRequest ? PaymentConstants.ENDPOINT_UNIPAY_ACCOUNTS
                : PaymentConstants.ENDPOINT_UNIPAY_PAYMENT;

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentUtils.appendUtmParams(url))
                    .setMethod(RequestMethod.POST)
                            .setRequestCode(requestCode)
                            .setHeader(buildHeaders(1 , authToken))
                            .setCallback(okHttpTaskListener)
                            .build()
                            .executeAsync(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    public static void fetchPaytmPaymentOptions(OkHttpTaskListener okHttpTaskListener,
                                                Context context, RequestBody requestBody, String orderId) {
        try {

            // The URL is built from the merchant id in the body plus the order id argument. The
            // request is tagged 9000 and sends JSON with no Authorization header.
            String url = PaymentConstants.paytmFetchPaymentOptions(requestBody.getBody().getMid(), orderId);
            Gson gson = new Gson();
            String json = gson.toJson(requestBody);

            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(9000)
                    .setHeader(buildHeaders(0,null))
                    .setCallback(okHttpTaskListener)
                    .build()
                    .executeAsync(json);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void fetchPaytmBinDetails(OkHttpTaskListener okHttpTaskListener,
                                            Context context, RequestBody requestBody, String orderId) {
        try {

            // Same shape as fetchPaytmPaymentOptions, but with the BIN-detail URL and request code
            // 9001.
            String url = PaymentConstants.paytmFetchBinDetail(requestBody.getBody().getMid(), orderId);
            Gson gson = new Gson();
            String json = gson.toJson(requestBody);

            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(9001)
                    .setHeader(buildHeaders(0 , null))
                    .setCallback(okHttpTaskListener)
                    .build()
                    .executeAsync(json);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void requestPaytmDirectBank(OkHttpTaskListener okHttpTaskListener,
                                              Context context, String mid, String txtToken, ContentBody contentBody) {
        try {

            // Unlike the other Paytm calls, the URL comes from the mid and txtToken arguments, and
            // the body is a ContentBody. It is tagged 9003.
            String url = PaymentConstants.paytmDirectBankRequest(mid, txtToken);
            Gson gson = new Gson();
            String json = gson.toJson(contentBody);

            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(9003)
                    .setHeader(buildHeaders(0, null))
                    .setCallback(okHttpTaskListener)
                    .build()
                    .executeAsync(json);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    public static void processPaytmTransaction(OkHttpTaskListener okHttpTaskListener,
                                               Context context, RequestBody requestBody) {
        try {

            // Both the merchant id and the order id come from the body itself. It is tagged 9002.
            String url = PaymentConstants.paytmProcessTranstion(requestBody.getBody().getMid(), requestBody.getBody().getOrderId());
            Gson gson = new Gson();
            String json = gson.toJson(requestBody);

            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(9002)
                    .setHeader(buildHeaders(0,null))
                    .setCallback(okHttpTaskListener)
                    .build()
                    .executeAsync(json);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void initUnipayRequestCreator(PaymentRequest paymentRequest) {
        unipayRequestCreator = new UnipayRequestCreator(paymentRequest);
    }

    /**
     * Builds the body with the shared creator and sends it to the accounts endpoint.
     */
    public static void initiateUnipayLinking(Context context, OkHttpTaskListener okHttpTaskListener, String authToken, int requestCode, String clientId, String userSso, Map params) {
        UnipayRequestModel unipayRequestModel = unipayRequestCreator.unipayInitiateLinking(clientId, userSso, params);
        sendUnipayRequest(context, okHttpTaskListener, unipayRequestModel, requestCode, true, authToken);
    }

    public static void postCustomerCheckout(OkHttpTaskListener okHttpTaskListener,
                                            Context context, String auth, HashMap params){
        // The params map is wrapped in a one-element list, and that list is the request body.
        ArrayList<HashMap<String, String>> paramsList = new ArrayList<>();
        paramsList.add(params);

        try {
            // Tagged 1100 with type-2 form headers. Connection retry is turned off for this
            // request only.
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentUtils.appendUtmParams(PaymentConstants.ENDPOINT_POST_CUSTOMER_CHECKOUT))
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(1100)
                    .setHeader(buildHeaders(2 , auth))
                    .setCallback(okHttpTaskListener)
                    .enableRetryConnection(false)
                    .build()
                    .executeAsync(paramsList);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    public static void getPendingPayment(OkHttpTaskListener okHttpTaskListener,
                                         Context context, String auth, String paymentCode) {
        try {
            // A GET with an empty body. paymentCode is appended directly to the endpoint path
            // before the UTM parameters, and it is tagged 5000 with type-1 headers.
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(PaymentUtils.appendUtmParams(PaymentConstants.ENDPOINT_GET_PAYMENT_PENDING + paymentCode))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(5000)
                    .setHeader(buildHeaders(1,auth))
                    .setCallback(okHttpTaskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Sends to the payment endpoint and needs the creator to be set up already.
     */
    public static void initiateUnipayPayment(Context context, OkHttpTaskListener okHttpTaskListener, String auth, int requestCode, String clientId, String userSso, Map params) {
        UnipayRequestModel unipayRequestModel = unipayRequestCreator.unipayInitiatePayment(clientId, userSso, params);
        sendUnipayRequest(context, okHttpTaskListener, unipayRequestModel, requestCode, false, auth);
    }

    /**
     * Sends to the payment endpoint and needs the creator to be set up already.
     */
    public static void addUnipayMoney(Context context, OkHttpTaskListener okHttpTaskListener,String auth, int requestCode, String clientId, String userSso, Map params) {
        UnipayRequestModel unipayRequestModel = unipayRequestCreator.unipayAddMoney(clientId, userSso, params);
        sendUnipayRequest(context, okHttpTaskListener, unipayRequestModel, requestCode, false, auth);
    }

    /**
     * Sends to the accounts endpoint and needs the creator to be set up already.
     */
    public static void validateUnipayLinking(Context context, OkHttpTaskListener okHttpTaskListener, String auth, int requestCode, String clientId, String userSso, Map params) {
        UnipayRequestModel unipayRequestModel = unipayRequestCreator.unipayValidateLinking(clientId, userSso, params);
        sendUnipayRequest(context, okHttpTaskListener, unipayRequestModel, requestCode, true, auth);
    }

    public static void checkUnipayLinking(Context context, OkHttpTaskListener okHttpTaskListener,String auth, int requestCode, String clientId, String userSso, Map params, PaymentRequest paymentRequest) {
        // Rebuilds the shared creator from paymentRequest first, so this call works without an
        // earlier init. It also replaces the creator for every later Unipay call.
        initUnipayRequestCreator(paymentRequest);
        UnipayRequestModel unipayRequestModel = unipayRequestCreator.unipayCheckLinking(clientId, userSso, params);
        sendUnipayRequest(context, okHttpTaskListener, unipayRequestModel, requestCode, true, auth);
    }

    public static void unlinkUnipay(Context context, OkHttpTaskListener okHttpTaskListener,String auth, int requestCode, String clientId, String userSso, Map params, PaymentRequest paymentRequest) {
        // Rebuilds the shared creator from paymentRequest first, as checkUnipayLinking does, and
        // sends to the accounts endpoint.
        initUnipayRequestCreator(paymentRequest);
        UnipayRequestModel unipayRequestModel = unipayRequestCreator.unipayUnlink(clientId, userSso, params);
        sendUnipayRequest(context, okHttpTaskListener, unipayRequestModel, requestCode, true, auth);
    }

    public static void checkUnipayStatus(Context context, OkHttpTaskListener okHttpTaskListener, String auth, int requestCode, String clientId, String userSso, Map params) {
        UnipayRequestModel unipayRequestModel = unipayRequestCreator.unipayStatusCheck(clientId, userSso, params);
        sendUnipayRequest(context, okHttpTaskListener, unipayRequestModel, requestCode, false, auth);
    }

    public static void checkUnipayStatusById(Context context, OkHttpTaskListener okHttpTaskListener, String auth, int requestCode, String paymentId) {
        // Looks up status by paymentId alone, with no client id, SSO or params, on the payment
        // endpoint.
        UnipayRequestModel unipayRequestModel = unipayRequestCreator.unipayStatusCheck(paymentId);
        sendUnipayRequest(context, okHttpTaskListener, unipayRequestModel, requestCode, false, auth);
    }

    public static void validateUnipayPayment(Context context, OkHttpTaskListener okHttpTaskListener,String auth, int requestCode, String clientId, String userSso, Map params) {
        UnipayRequestModel unipayRequestModel;
        // Request code 3602 chooses the overload that takes userSso, then clientId, then the
        // "merchant_order_id" value from params cast to String. A non-String value there throws
        // ClassCastException. Every other code uses the map overload.
        if (requestCode == 3602) {
            unipayRequestModel = unipayRequestCreator.unipayValidatePayment(userSso, clientId, (String) params.get("merchant_order_id"));
        } else {
            unipayRequestModel = unipayRequestCreator.unipayValidatePayment(clientId, userSso, params);
        }
        sendUnipayRequest(context, okHttpTaskListener, unipayRequestModel, requestCode, false, auth);
    }

    public static void debitUnipayPayment(Context context, OkHttpTaskListener okHttpTaskListener,String auth, int requestCode, String clientId, String userSso, Map params) {
        // Sends to the payment endpoint and needs the creator to be set up already.
        UnipayRequestModel unipayRequestModel = unipayRequestCreator.unipayDebitPayment(clientId, userSso, params);
        sendUnipayRequest(context, okHttpTaskListener, unipayRequestModel, requestCode, false, auth);
    }


}
