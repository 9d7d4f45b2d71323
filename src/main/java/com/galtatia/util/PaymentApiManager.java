/*
 * Builds and sends the app's payment-related HTTP requests, with one static method per backend
 * call, grouped by the payment flow each serves. Each public method first gets an Android Context,
 * mostly by casting the OkHttpTaskListener it receives. It then puts the call's parameters into a
 * single HashMap wrapped in a one-element list, or into a Gson JSON string, a URL query, or no
 * body at all. Finally it hands them to an OkHttpTask configured with a URL constant, an HTTP
 * method, a header set from Util.getHeaders and an ASYNC_* request code. The same listener is
 * registered as the callback, so answers arrive later and the listener uses the request code to
 * tell which call responded. The class keeps no state of its own; its fields only name request
 * codes and the exact parameter keys the server receives.
 */
package com.galtatia.util;

import amazonpay.silentpay.AuthorizationResponse;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.activities.OrderPostPaymentActivity;
import com.galtatia.models.PaymentCodeOtp;
import com.galtatia.models.customer.Address;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.SimplBill;
import com.galtatia.models.payment.epaylater.Location;
import com.galtatia.models.payment.lazypay.LazyPayPayment;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.networkwrapper.RequestMethod;
import com.lansaro.android.sdk.SimplTransactionAuthorization;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, so callers use it without creating an instance, and concurrent calls
 * share nothing but the constants.
 */
public class PaymentApiManager {


    /**
     * Request codes are handed to OkHttpTask and passed back to the listener with the response.
     * They are numbered in blocks per flow; for example, 2200–2208 belong to the payTm* methods
     * and 3300–3306 to the airtel* methods. A listener that starts several calls can only route
     * the answers correctly if the codes it handles are distinct.
     */
    public static final int ASYNC_POST_CUSTOMER_CHECKOUT=1100;
    public static final int ASYNC_VALIDATE_ORDER=1101;

    public static final int ASYNC_PAYPAL_ELIGIBILITY_CHECK=2000;
    public static final int ASYNC_PAYPAL_CHECK_STATUS=2001;
    public static final int ASYNC_PAYPAL_UNLINK_ACCOUNT=2002;
    public static final int ASYNC_PAYPAL_LINK_ACCOUNT=2003;
    public static final int ASYNC_PAYPAL_AUTOMATIC_PAYMENT=2004;
    public static final int ASYNC_PAYPAL_CONFIRM_ORDER=2005;
    public static final int ASYNC_PAYPAL_GET_ACCESS_TOKEN=2006;
    public static final int ASYNC_PAYPAL_CONFIRM_ORDER_ACCESS_TOKEN=2007;

    public static final int ASYNC_GET_PAYTM_GENERATE_OTP=2200;
    public static final int ASYNC_DELETE_PAYTM_UNLINK=2201;
    /**
     * fetchBillForPaytm, payTmUpiCheckout and payTmNetBankingCheckout all report under this one
     * code. The request code alone therefore does not tell the listener which of those three calls
     * produced a given response.
     */
    public static final int ASYNC_PAYTM_BILL_GENERATOR=2202;
    public static final int ASYNC_GET_PAYTM_ONE_TAP_CODE=2203;
    public static final int ASYNC_GET_PAYTM_ADD_MONEY=2204;
    public static final int ASYNC_GET_PAYTM_VALIDATE_OTP=2205;
    public static final int ASYNC_DELETE_PAYTM_SAVED_CARD=2206;
    public static final int ASYNC_PAYTM_GET_INSTRUMENTS=2207;
    public static final int ASYNC_PAYTM_CHECK_STATUS=2208;
    /**
     * The 2100 block sits after the 2200 block in source order but is numerically separate from
     * it; only its values matter to listeners, not where it is declared.
     */
    public static final int ASYNC_GET_PHONPE_ACCOUNT=2100;
    public static final int ASYNC_PHONEPE_GET_BILL=2101;
    public static final int ASYNC_PHONEPE_UPDATE_PAYMENT=2102;
    public static final int ASYNC_EPAYLATER_GET_BILL=2600;
    public static final int ASYNC_MOBIKWIK_CREATE=2700;
    public static final int ASYNC_OLA_GET_BILL=2800;
    public static final int ASYNC_PAYU_GET_BILL=2900;
    public static final int ASYNC_SODEXO_GET_SAVED_CARD=2300;
    public static final int ASYNC_SODEXO_DELETE_SAVED_CARD=2301;
    public static final int ASYNC_SODEXO_CREATE_TRANSACTION=2302;

    /**
     * LazyPay codes occupy 2500–2503, and the eligibility check comes last at 2503 even though it
     * is declared on its own.
     */
    public static final int ASYNC_LAZYPAY_AUTO_DEBIT=2500;
    public static final int ASYNC_LAZYPAY_REQUEST_OTP=2501;
    public static final int ASYNC_LAZYPAY_VALIDATE_OTP=2502;

    public static final int ASYNC_LAZYPAY_ELIGIBILITY=2503;
    public static final int ASYNC_AXIS_CHECK_STATUS =2400;
    public static final int ASYNC_AXIS_VALIDATE_VPA =2401;
    public static final int ASYNC_AXIS_GENERATE_TOKEN =2402;
    public static final int ASYNC_AXIS_GENERATE_INTENT =2403;

    public static final int ASYNC_GOOGLE_PAY_INITIATE_INTENT =3200;
    public static final int ASYNC_GOOGLE_PAY_CHECK_STATUS =3201;

    /**
     * 3202 continues the 3200 block started by the intent and status codes above it;
     * googlePayCollect is the only method that sends it.
     */
    public static final int ASYNC_GOOGLE_PAY_INITIATE_COLLECT =3202;

    public static final int ASYNC_FREECHARGE_GET_BILL =3000;
    public static final int ASYNC_FREECHARGE_CHECK_LINKING =3001;
    public static final int ASYNC_FREECHARGE_CHECK_WALLET_BALANCE =3002;
    public static final int ASYNC_FREECHARGE_VALIDATE_OTP =3003;
    public static final int ASYNC_FREECHARGE_DEBIT_WALLET_BALANCE =3004;
    public static final int ASYNC_FREECHARGE_CREATE =3005;
    public static final int ASYNC_FREECHARGE_GENERATE_OTP =3006;
    public static final int ASYNC_FREECHARGE_UNLINK_ACCOUNT =3007;

    /**
     * Used only by initGenericUpiBillGenerator. That method posts to the same URL as
     * initAxisIntent, so this code is what separates its response from ASYNC_AXIS_GENERATE_INTENT.
     */
    public static final int ASYNC_GENERIC_UPI_BILL_GENERATOR =3500;

    public static final int ASYNC_SIMPL_GET_BILL =3100;
    public static final int ASYNC_SIMPL_ORDER_UPDATE =3101;

    public static final int ASYNC_AMAZON_PAY_LINK =3400;
    public static final int ASYNC_AMAZON_WALLET_BALANCE =3401;
    public static final int ASYNC_UNLINK_AMAZON_PAY_ACCOUNT =3402;
    public static final int ASYNC_AMAZON_PAY_DEBIT =3403;
    public static final int ASYNC_AMAZON_PAY_VALIDATE =3404;

    public static final int ASYNC_AIRTEL_GENERATE_OTP =3300;
    public static final int ASYNC_AIRTEL_VALIDATE_OTP =3301;
    public static final int ASYNC_AIRTEL_FETCH_BALANCE =3302;
    public static final int ASYNC_AIRTEL_DEBIT =3303;
    public static final int ASYNC_AIRTEL_DELINK =3304;
    public static final int ASYNC_AIRTEL_CHECK_LINKING =3305;
    public static final int ASYNC_AIRTEL_LINK_ACCOUNT =3306;
    /**
     * Carries 3307, next to the airtel* codes, but it is sent by fetchSavedCardCheckSum and not by
     * any airtel call.
     */
    public static final int ASYNC_SAVED_CARD_CHECKSUM =3307;
    /**
     * Parameter keys as the server receives them, including spelling and case. Constants that look
     * alike are not interchangeable: ADDRESS_ID ("address_id") and ADDRESS_ID_CAMELCASE
     * ("addressId") send different fields, and so do CURRENCY_REDEEM ("currencyRedeem") and
     * CURRENCY_REDEEM_SNAKE ("currency_redeem"). Each method uses the spelling its endpoint
     * expects.
     */
    private static final String ADDRESS_ID = "address_id";
    private static final String OUTLET_SERVICE_TYPE = "outlet_service_type";
    private static final String REMARK = "remark";
    /**
     * Plain "id"; deleteSavedCardPaytm uses it to carry the card id.
     */
    private static final String MM_ID = "id";
    private static final String ORDER_TIME = "order_time";
    private static final String CASH_ORDER_ID = "cash_order_id";
    private static final String WEBSITE = "WEBSITE";
    /**
     * Snake-case redeem key, used by googlePayCollect, googlePayIntent, the generic UPI and PayPal
     * auto-pay bodies, the freeCharge debit/create bodies and the lazyPay calls. The camel-case
     * twin below is used by the other bill generators.
     */
    private static final String CURRENCY_REDEEM_SNAKE = "currency_redeem";

    private static final String PAYMENT_METHOD = "payment_method";
    private static final String CHANNEL = "channel";
    private static final String PAYMENT_TYPE_ID = "PAYMENT_TYPE_ID";
    private static final String PAYMENT_DETAILS = "PAYMENT_DETAILS";
    private static final String CUST_ID_PAYTM = "CUST_ID";
    private static final String THEME = "THEME";
    private static final String CHANNEL_ID = "CHANNEL_ID";
    /**
     * "payment_mode" in snake case, sent only by postCustomerCheckout. PAYMENT_MODE1 below is the
     * separate "paymentMode" key.
     */
    private static final String PAYMENT_MODE = "payment_mode";

    private static final String DEVICE_ID ="device_id" ;
    private static final String BANK_CODE = "BANK_CODE";
    /**
     * Camel-case redeem key. Switching a method between this and CURRENCY_REDEEM_SNAKE changes the
     * field name the server sees.
     */
    private static final String CURRENCY_REDEEM = "currencyRedeem";
    private static final String IS_SAVED_CARD = "IS_SAVED_CARD";
    private static final String STORE_CARD = "STORE_CARD";
    private static final String AUTH_MODE = "AUTH_MODE";
    private static final String PAYMENT_OPTION_ID = "payment_option_id" ;
    private static final String ADDRESS_LOCALITY ="address_locality" ;
    private static final String COUPON_CODE ="couponCode" ;
    private static final String SESSION_ID_CAMELCASE ="sessionId" ;
    private static final String ADDRESS_ID_CAMELCASE ="addressId" ;
    private static final String DEVICE_INFO ="DeviceInfo" ;
    private static final String PAYMENT_CODE ="payment_code" ;
    private static final String TXN_AMOUNT ="TXN_AMOUNT" ;
    private static final String ORDERID ="ORDERID" ;
    /**
     * Shared by axisValidateVpa and generateAxisToken, so both send the VPA under the same key.
     */
    private static final String CUSTOMER_VPA_AXIS = "customerVpa";
    /**
     * MERCHANT_TXN_ID_AXIS, MERCHANT_TXN_ID_LAZYPAY and MERCHANT_TXN_ID all hold "merchantTxnId",
     * so whichever one a method uses, the key on the wire is the same.
     */
    private static final String MERCHANT_TXN_ID_AXIS ="merchantTxnId";

    private static final String FLOW_TYPE ="flow_type" ;
    private static final String GATEWAY_RESPONSE ="gateway_response" ;
    private static final String LOCATION ="location" ;
    private static final String CLIENT_PHONE_NUMBER ="client_phone_number" ;
    private static final String OTP ="otp" ;
    private static final String AMOUNT ="amount" ;
    private static final String MERCHANT_TXN_ID_LAZYPAY ="merchantTxnId" ;
    /**
     * Upper-case "OTP", used only by lazyPayValidateOtp. The freeCharge and airtel OTP calls send
     * the lower-case OTP key instead.
     */
    private static final String OTP_LAZYPAY ="OTP" ;
    private static final String CONTEXT ="context" ;
    private static final String ADD_MONEY ="add_money" ;
    private static final String PHONE_NO = "phone_no";
    /**
     * "paymentMode" in camel case, used by initMobiKwikWalletPayment. It is distinct from
     * PAYMENT_MODE's "payment_mode".
     */
    private static final String PAYMENT_MODE1 = "paymentMode";
    private static final String PAYMENT_METHOD_NONCE = "payment_method_nonce";
    private static final String MERCHANT_TXN_ID = "merchantTxnId";
    private static final String SOURCE_ID ="sourceId" ;
    private static final String PAYPAL_CLIENT_METADATA_ID ="paypal_client_metadata_id" ;
    /**
     * Sent as the text form of a boolean: payPalLinkAccount sends its autoDebitOption argument,
     * and the two PayPal auto-pay bodies send a fixed "true".
     */
    private static final String CREATE_ORDER = "create_order";

    /**
     * Asks ENDPOINT_GET_PAYTM_BILL_GENERATOR to build a bill for whatever PAYMENT_TYPE_ID and
     * PAYMENT_DETAILS the caller supplies. It adds fixed THEME, CHANNEL_ID, AUTH_MODE ("3D") and
     * CHANNEL values plus saved-card flags taken from savedCard. Because isEmpty() is called on
     * them, outletServiceType, custId, orderTime, cashOrderID and paymentOptionId must be
     * non-null. savedCard must be non-null as well, and address must be non-null whenever
     * outletServiceType is empty.
     */
    public static void fetchBillForPaytm(OkHttpTaskListener taskListener, String sessionId, Address address, boolean currencyRedeem, String orderTime, String cashOrderID, String outletServiceType, String paymentTypeId, String paymentDetails, String custId, PaymentMethodType savedCard,String paymentOptionId) {
        Context context;
        // Derives the Context from the listener. A Fragment supplies its host context, while an
        // Activity or Service is itself a Context. Any other listener type falls through to the
        // Service cast and throws ClassCastException, so callers must be one of these three.
        // Fragment.getContext() returns null while the fragment is not attached to a host. Every
        // method below resolves its Context this same way unless noted.
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        // The request body is a list holding this single map; all parameters for the call go into
        // paramsQuote.
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(SESSION_ID_CAMELCASE, sessionId);
        // getAddressId returns "" when there is no usable address, so address_id is always present
        // in the body, sometimes blank.
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        // A non-empty outletServiceType from the caller takes precedence. An empty one falls back
        // to the address's own outlet service code, which requires a non-null address on that
        // path.
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        // The WEBSITE value depends on the resolved context, so a null context from a detached
        // fragment reaches Util.getParameterForPayTmWebsite unchanged.
        paramsQuote.put(WEBSITE, Util.getParameterForPayTmWebsite(context));
        // String.valueOf on the boolean yields the text "true" or "false", so this key is sent in
        // both cases.
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        paramsQuote.put(PAYMENT_TYPE_ID, paymentTypeId);
        paramsQuote.put(PAYMENT_DETAILS, paymentDetails);
        // An empty custId leaves CUST_ID out of the body entirely rather than sending a blank
        // value.
        if (!custId.isEmpty())
            paramsQuote.put(CUST_ID_PAYTM, custId);
        // orderTime and cashOrderID are checked independently, so the body may carry both, either
        // one, or neither.
        if (!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if (!cashOrderID.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderID);
        }
        paramsQuote.put(THEME, "merchant");
        paramsQuote.put(CHANNEL_ID, "WAP");
        paramsQuote.put(AUTH_MODE, "3D");
        paramsQuote.put(CHANNEL, "ANDROID");
        // REMARK is sent as an empty string instead of being omitted.
        paramsQuote.put(REMARK, "");
        // PAYMENT_OPTION_ID is added only for a positive integer. For example, "12" is sent, while
        // "0" or "-3" parse but are skipped. "abc" throws NumberFormatException, which is printed,
        // and the request goes out without the key. An empty string skips the parse altogether.
        try {
            if (!paymentOptionId.isEmpty()) {
                if(Integer.parseInt(paymentOptionId)>0)
                    paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A card not saved locally is marked IS_SAVED_CARD=1. A locally saved card gets
        // STORE_CARD=1 only when isGoingToSaveCard() is true, and otherwise neither flag is set.
        // Because of the if/else, the two flags never appear together.
        if (!savedCard.isSavedLocally()) {
            paramsQuote.put(IS_SAVED_CARD, "1");
        } else {
            if (savedCard.isGoingToSaveCard())
                paramsQuote.put(STORE_CARD, "1");
        }
        params.add(paramsQuote);
        // An IOException from build or executeAsync is caught and printed here, and this method
        // does not notify taskListener itself in that case.
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_PAYTM_BILL_GENERATOR)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYTM_BILL_GENERATOR)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as fetchBillForPaytm, except PAYMENT_TYPE_ID is fixed to "UPI", AUTH_MODE is
     * "USRPWD", and there are no saved-card or customer-id fields. It posts to
     * ENDPOINT_GET_PAYTM_BILL_GENERATOR_UPI but reuses ASYNC_PAYTM_BILL_GENERATOR as its request
     * code. The non-null rules for outletServiceType, orderTime, cashOrderId and address match
     * fetchBillForPaytm.
     */
    public static void payTmUpiCheckout(OkHttpTaskListener taskListener, String sessionId, Address address, boolean currencyRedeem, String orderTime, String cashOrderId, String outletServiceType,String paymentOptionId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(SESSION_ID_CAMELCASE, sessionId);
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        paramsQuote.put(WEBSITE, Util.getParameterForPayTmWebsite(context));
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        if(!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if(!cashOrderId.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        }
        paramsQuote.put(THEME, "merchant");
        paramsQuote.put(CHANNEL_ID, "WAP");
        // AUTH_MODE here is "USRPWD", where fetchBillForPaytm sends "3D"; the value is tied to
        // this endpoint.
        paramsQuote.put(AUTH_MODE, "USRPWD");
        paramsQuote.put(PAYMENT_TYPE_ID, "UPI");
        paramsQuote.put(CHANNEL, "ANDROID");
        paramsQuote.put(REMARK, "");
        // Unlike fetchBillForPaytm, paymentOptionId is put without parsing or an emptiness check,
        // so "" or "0" is sent as given.
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);

        params.add(paramsQuote);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_PAYTM_BILL_GENERATOR_UPI)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYTM_BILL_GENERATOR)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a status check for an order under ORDERID, with flow_type fixed to "intent" and the
     * gateway's raw response attached. The context argument acts as a fallback: it is replaced
     * when the listener is a Fragment, Activity or Service and kept otherwise. This means any
     * listener type works here as long as a usable context is passed in.
     */
    public static void paytmUpiCheckStatus(Context context, OkHttpTaskListener taskListener, String orderId, String gatewayResponse) {
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else if (taskListener instanceof Service) {
            context = ((Service) taskListener);
        }
        // Building the map inside the try block does not change behaviour, because only the
        // builder chain can throw the IOException being caught.
        try {
            List<HashMap<String, String>> params = new ArrayList<>();
            HashMap<String, String> paramsQuote = new HashMap<>();
            paramsQuote.put(ORDERID, orderId);
            paramsQuote.put(FLOW_TYPE, "intent");
            paramsQuote.put(GATEWAY_RESPONSE, gatewayResponse);
            params.add(paramsQuote);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_PAYTM_UPI_CHECK_STATUS)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYTM_CHECK_STATUS)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Net-banking version of the bill request. PAYMENT_TYPE_ID is fixed to "NB", the caller's
     * bankCode is added, and the request goes to ENDPOINT_GET_PAYTM_BILL_GENERATOR_NB under the
     * shared ASYNC_PAYTM_BILL_GENERATOR code. Empty-string handling matches payTmUpiCheckout.
     */
    public static void payTmNetBankingCheckout(OkHttpTaskListener taskListener, String sessionId, Address address, boolean currencyRedeem, String orderTime, String cashOrderId, String outletServiceType, String bankCode,String paymentOptionId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(SESSION_ID_CAMELCASE, sessionId);
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        paramsQuote.put(WEBSITE, Util.getParameterForPayTmWebsite(context));
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        // bankCode is put without any check; the value the caller passes is the value the server
        // receives.
        paramsQuote.put(BANK_CODE, bankCode);
        if(!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if (!cashOrderId.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        }
        paramsQuote.put(THEME, "merchant");
        paramsQuote.put(CHANNEL_ID, "WAP");
        paramsQuote.put(AUTH_MODE, "USRPWD");
        paramsQuote.put(PAYMENT_TYPE_ID, "NB");
        paramsQuote.put(CHANNEL, "ANDROID");
        paramsQuote.put(REMARK, "");
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_PAYTM_BILL_GENERATOR_NB)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYTM_BILL_GENERATOR)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a DELETE with no body to PAYTM_WALLET_UNLINK. The empty string passed to executeAsync
     * stands for "no parameters", and the result arrives under ASYNC_DELETE_PAYTM_UNLINK.
     */
    public static void unlinkPayTmWallet(OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYTM_WALLET_UNLINK)
                    .setMethod(RequestMethod.DELETE)
                    .setRequestCode(ASYNC_DELETE_PAYTM_UNLINK)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts wallet linking by POSTing with no body to PAYTM_WALLET_LINK_GENERATE_OTP. It uses the
     * "V3" header set from Util.getHeaders, where the bill calls above use "V1".
     */
    public static void payTmLinkWalletGenerateOtp(OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYTM_WALLET_LINK_GENERATE_OTP)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_GET_PAYTM_GENERATE_OTP)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the OTP together with the given payment codes to PAYTM_WALLET_LINK_VALIDATE_OTP. The
     * body is a PaymentCodeOtp object serialized by Gson into a JSON string, not the usual list of
     * maps.
     */
    public static void payTmValidateWalletOtp(OkHttpTaskListener taskListener, String otp, String paymentCode[]) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        PaymentCodeOtp paymentCodeOtp = new PaymentCodeOtp();
        List<String> codes = new ArrayList<>();
        // Collections.addAll copies the array elements in order. An empty array produces an empty
        // code list, and a null array throws NullPointerException before any request is built.
        Collections.addAll(codes, paymentCode);
        paymentCodeOtp.setPayment_code(codes);
        paymentCodeOtp.setOtp(otp);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYTM_WALLET_LINK_VALIDATE_OTP)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_GET_PAYTM_VALIDATE_OTP)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(new Gson().toJson(paymentCodeOtp));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a wallet top-up of amount. It works in two modes chosen by context1: an order mode
     * that carries the full order details, and a plain add-money mode. Both modes also send
     * TXN_AMOUNT, CHANNEL_ID, WEBSITE, CHANNEL and PAYMENT_OPTION_ID. context1 must be non-null.
     */
    public static void payTmWalletAddBalance(OkHttpTaskListener taskListener, Address address, String amount, String sessionId, boolean currencyRedeem, String orderTime, String cashOrderId, String outletServiceType, String context1,String paymentOptionId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        // The match ignores case, so "order", "Order" and "ORDER" all select order mode. In that
        // mode CONTEXT carries the caller's own spelling of the word.
        if (context1.equalsIgnoreCase("order")) {
            paramsQuote.put(CONTEXT, context1);
            paramsQuote.put(SESSION_ID_CAMELCASE, sessionId);
            paramsQuote.put(ADDRESS_ID, getAddressId(address));
            paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
            paramsQuote.put(REMARK, "");
            if(!outletServiceType.isEmpty()){
                paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
            }else {
                paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
            }
            // Exactly one of the two keys is sent. With cashOrderId "" the body carries ORDER_TIME
            // (even if orderTime is also empty). With cashOrderId "C1" it carries
            // CASH_ORDER_ID="C1" and orderTime is dropped.
            if (cashOrderId.isEmpty())
                paramsQuote.put(ORDER_TIME, orderTime);
            else
                paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        } else
            paramsQuote.put(CONTEXT, ADD_MONEY);
        // These keys are added after the branch, so both modes send them.
        paramsQuote.put(TXN_AMOUNT, amount);
        paramsQuote.put(CHANNEL_ID, "WAP");
        paramsQuote.put(WEBSITE, Util.getParameterForPayTmWebsite(context));
        paramsQuote.put(CHANNEL, "ANDROID");
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYTM_WALLET_ADD_MONEY_BALANCE)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_GET_PAYTM_ADD_MONEY)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pays with a previously linked wallet, identified by a single paymentCode string. Unlike the
     * bill generators, it always reads the outlet service code from address, so address must be
     * non-null. It sends no sessionId or WEBSITE.
     */
    public static void payTmOneTapPayment(OkHttpTaskListener taskListener, Address address,
                                          boolean currencyRedeem, String orderTime, String cashOrderId, String paymentCode,String paymentOptionId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        paramsQuote.put(REMARK, "");
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        // Exactly one of ORDER_TIME and CASH_ORDER_ID is sent, with a non-empty cashOrderId taking
        // precedence, as in payTmWalletAddBalance.
        if (cashOrderId.isEmpty())
            paramsQuote.put(ORDER_TIME, orderTime);
        else
            paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        // Here PAYMENT_CODE is one plain string. payTmValidateWalletOtp and getWalletBalance send
        // their codes as a list inside JSON instead.
        paramsQuote.put(PAYMENT_CODE, paymentCode);
        paramsQuote.put(CHANNEL, "ANDROID");
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYTM_WALLET_ONE_TAP_PAYMENT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_GET_PAYTM_ONE_TAP_CODE)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns an address into the address_id text. A non-null address with id > 0 gives its decimal
     * id, for example 57 → "57". A null address, or one with id 0 or below, gives "". Callers rely
     * on the "" case to test whether a real address exists.
     */
    private static String getAddressId(Address address) {
        if(address != null && address.getId() > 0) {
            return address.getId()+"";
        }else {
            return "";
        }
    }

    /**
     * Posts the card id under "id" and the customer id under CUST_ID to
     * ENDPOINT_GET_PAYTM_CHECKSUM_FOR_DELETE_SAVED_CARD. The answer arrives as
     * ASYNC_DELETE_PAYTM_SAVED_CARD. Neither value is checked before sending.
     */
    public static void deleteSavedCardPaytm(OkHttpTaskListener taskListener, String cardId, String custId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(MM_ID, cardId);
        paramsQuote.put(CUST_ID_PAYTM, custId);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_PAYTM_CHECKSUM_FOR_DELETE_SAVED_CARD)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_DELETE_PAYTM_SAVED_CARD)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a checksum for one saved card with a bodiless GET. String.format inserts cardId into
     * the ENDPOINT_SAVED_CARD_CHECKSUM template, so the template's placeholder decides where the
     * id appears in the URL. It passes 30, 30, 30 to setTimeOutTimeout, overriding whatever the
     * builder uses by default.
     */
    public static void fetchSavedCardCheckSum(OkHttpTaskListener taskListener, String cardId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(String.format(Constants.ENDPOINT_SAVED_CARD_CHECKSUM,cardId ))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_SAVED_CARD_CHECKSUM)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .setTimeOutTimeout(30,30,30)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, it posts the payment codes to PAYTM_GET_INSTRUMENTS and reports under
     * ASYNC_PAYTM_GET_INSTRUMENTS. The body is the same Gson-serialized PaymentCodeOtp as in
     * payTmValidateWalletOtp, with the code list set and no OTP set on it.
     */
    public static void getWalletBalance(OkHttpTaskListener taskListener, String paymentCode[]) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        PaymentCodeOtp paymentCodeOtp = new PaymentCodeOtp();
        List<String> codes = new ArrayList<>();
        Collections.addAll(codes, paymentCode);
        paymentCodeOtp.setPayment_code(codes);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYTM_GET_INSTRUMENTS)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYTM_GET_INSTRUMENTS)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(new Gson().toJson(paymentCodeOtp));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Places a cash order. The body has payment_mode "Cash", channel "App", and the delivery notes
     * as REMARK. The outlet service code always comes from address, so address must be non-null
     * even though getAddressId would tolerate null.
     */
    public static void postCustomerCheckout(OkHttpTaskListener taskListener, Address address, String notesForDelivery, boolean currencyRedeem) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        paramsQuote.put(REMARK, notesForDelivery);
        // CURRENCY_REDEEM is sent only as "true". A false currencyRedeem is expressed by leaving
        // the key out, unlike the bill generators, which send "false".
        if (currencyRedeem) {
            paramsQuote.put(CURRENCY_REDEEM, "true");
        }
        paramsQuote.put(PAYMENT_MODE, "Cash");
        paramsQuote.put(CHANNEL, "App");
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_POST_CUSTOMER_CHECKOUT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_POST_CUSTOMER_CHECKOUT)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls payment status by merchant transaction id, sending the ORDERID argument under
     * "merchantTxnId". flow_type and the literal "reference_id" key are optional and travel
     * together.
     */
    public static void googlePayCheckStatus(final OkHttpTaskListener taskListener, String flow_type, String reference_id, String ORDERID) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        // Both strings must be non-empty for either to be sent. For example, flow_type "intent"
        // with an empty reference_id sends neither. Both arguments must be non-null because
        // isEmpty() is called on each.
        if (!flow_type.isEmpty() && !reference_id.isEmpty()) {
            paramsQuote.put(FLOW_TYPE, flow_type);
            paramsQuote.put("reference_id", reference_id);
        }
        paramsQuote.put(MERCHANT_TXN_ID, ORDERID);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.GOOGLE_PAY_CHECK_STATUS)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_GOOGLE_PAY_CHECK_STATUS)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a collect-style payment for the given phone number. It takes addressId and
     * currencyRedeem as ready-made strings and sends outletServiceType as given, with no fallback
     * because no Address is passed. orderTime and cashOrderID are sent only when non-empty.
     */
    public static void googlePayCollect(final OkHttpTaskListener taskListener, String addressId, String currencyRedeem, String orderTime, String paymentOptionId, String cashOrderID, String outletServiceType, String phone_number) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            List<HashMap<String, String>> params = new ArrayList<>();
            HashMap<String, String> paramsQuote = new HashMap<>();
            // currencyRedeem is already a String here, so String.valueOf returns it unchanged, or
            // the text "null" if it is null.
            paramsQuote.put(CURRENCY_REDEEM_SNAKE, String.valueOf(currencyRedeem));
            paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
            paramsQuote.put(ADDRESS_ID, addressId);
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
            paramsQuote.put(CLIENT_PHONE_NUMBER, phone_number);
            if (!orderTime.isEmpty()) {
                paramsQuote.put(ORDER_TIME, orderTime);
            }
            if (!cashOrderID.isEmpty()) {
                paramsQuote.put(CASH_ORDER_ID, cashOrderID);
            }
            params.add(paramsQuote);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.GOOGLE_PAY_INITIATE_COLLECT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_GOOGLE_PAY_INITIATE_COLLECT)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bill request to ENDPOINT_GET_FREECHARGE_BILL_GENERATOR with "V1" headers and channel
     * "ANDROID". It has no payment option or payment type fields. The outlet fallback and the
     * independent orderTime/cashOrderId checks work as in fetchBillForPaytm.
     */
    public static void getFreeChargeBill(OkHttpTaskListener taskListener, String sessionId, Address address, boolean currencyRedeem, String orderTime, String cashOrderId, String outletServiceType) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(SESSION_ID_CAMELCASE, sessionId);
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        if (!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if (!cashOrderId.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        }
        paramsQuote.put(REMARK, "");
        paramsQuote.put(CHANNEL, "ANDROID");

        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_FREECHARGE_BILL_GENERATOR)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_FREECHARGE_GET_BILL)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether the freeCharge account is linked, using a bodiless POST with "V3" headers; the
     * answer arrives as ASYNC_FREECHARGE_CHECK_LINKING.
     */
    public static void freeChargeCheckLinking(OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.FREECHARGE_CHECK_LINKING)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_FREECHARGE_CHECK_LINKING)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the freeCharge wallet balance with a GET and no body, reporting under
     * ASYNC_FREECHARGE_CHECK_WALLET_BALANCE.
     */
    public static void checkFreechargeWalletBalance(OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.FREECHARGE_CHECK_WALLET_BALANCE)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_FREECHARGE_CHECK_WALLET_BALANCE)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user's OTP under the lower-case "otp" key to FREECHARGE_VALIDATE_OTP. The value is
     * passed unchecked.
     */
    public static void validateFreechargeOtp(OkHttpTaskListener taskListener, String otp) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(OTP, otp);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.FREECHARGE_VALIDATE_OTP)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_FREECHARGE_VALIDATE_OTP)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Debits the freeCharge wallet. It takes every order field from a LazyPayPayment model instead
     * of separate arguments. The address goes under the camel-case "addressId" key and redeem
     * under "currency_redeem". lazyPayPayment and its getCashOrderId() must be non-null.
     */
    public static void freeChargeDebitWallet(OkHttpTaskListener taskListener, LazyPayPayment lazyPayPayment) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(PAYMENT_OPTION_ID, lazyPayPayment.getPaymentOptionId());
        paramsQuote.put(CURRENCY_REDEEM_SNAKE, lazyPayPayment.getCurrencyRedeem());
        paramsQuote.put(OUTLET_SERVICE_TYPE, lazyPayPayment.getOutletServiceType());
        paramsQuote.put(ADDRESS_ID_CAMELCASE, lazyPayPayment.getAddressId());
        // Exactly one of the two is sent: a non-empty cash order id replaces ORDER_TIME entirely.
        if (lazyPayPayment.getCashOrderId().isEmpty()) {
            paramsQuote.put(ORDER_TIME, lazyPayPayment.getOrderTime());
        } else {
            paramsQuote.put(CASH_ORDER_ID, lazyPayPayment.getCashOrderId());
        }
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.FREECHARGE_DEBIT_WALLET_BALANCE)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_FREECHARGE_DEBIT_WALLET_BALANCE)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same key set as freeChargeDebitWallet, only inserted in a different order, which
     * HashMap does not preserve anyway. It differs only in posting to FREECHARGE_CREATE under
     * ASYNC_FREECHARGE_CREATE.
     */
    public static void createFreeChargePayment(OkHttpTaskListener taskListener, LazyPayPayment lazyPayPayment) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();

        paramsQuote.put(ADDRESS_ID_CAMELCASE, lazyPayPayment.getAddressId());
        paramsQuote.put(PAYMENT_OPTION_ID, lazyPayPayment.getPaymentOptionId());
        paramsQuote.put(CURRENCY_REDEEM_SNAKE, lazyPayPayment.getCurrencyRedeem());
        paramsQuote.put(OUTLET_SERVICE_TYPE, lazyPayPayment.getOutletServiceType());
        // A non-empty cash order id wins over the order time, so only one of the two keys reaches
        // the server.
        if (lazyPayPayment.getCashOrderId().isEmpty()) {
            paramsQuote.put(ORDER_TIME, lazyPayPayment.getOrderTime());
        } else {
            paramsQuote.put(CASH_ORDER_ID, lazyPayPayment.getCashOrderId());
        }

        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.FREECHARGE_CREATE)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_FREECHARGE_CREATE)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks FREECHARGE_GENERATE_OTP to send an OTP, via a POST with no body. The OTP is later
     * submitted through validateFreechargeOtp.
     */
    public static void generateFreechargeOtp(OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.FREECHARGE_GENERATE_OTP)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_FREECHARGE_GENERATE_OTP)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlinks the account by POSTing with no body to FREECHARGE_UNLINK_ACCESS_TOKEN, reporting
     * under ASYNC_FREECHARGE_UNLINK_ACCOUNT.
     */
    public static void unlinkFreechargeAccount(OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.FREECHARGE_UNLINK_ACCESS_TOKEN)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_FREECHARGE_UNLINK_ACCOUNT)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches a bill with a GET. The caller's query text is concatenated directly onto
     * ENDPOINT_GET_SIMPL_BILL_GENERATOR, so any leading "?" or separator must already be part of
     * query. validateOrder, by contrast, inserts the "?" itself.
     */
    public static void initSimplPayment(OkHttpTaskListener taskListener, String query) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {


            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_SIMPL_BILL_GENERATOR + query)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_SIMPL_GET_BILL)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to Constants.AXIS_GENERATE_INTENT, the same URL initAxisIntent uses, but sends redeem
     * under "currency_redeem" rather than "currencyRedeem". It reports under
     * ASYNC_GENERIC_UPI_BILL_GENERATOR, so the listener can tell the two calls apart. address must
     * be non-null when outletServiceType is empty.
     */
    public static void initGenericUpiBillGenerator(final OkHttpTaskListener taskListener, Address address, boolean currencyRedeem, String paymentOptionId, String orderTime, String cashOrderID, String outletServiceType){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        try {
            List<HashMap<String, String>> params = new ArrayList<>();
            HashMap<String, String> paramsQuote = new HashMap<>();
            // The list and map are built inside the try block here; this is harmless, since only
            // the builder chain can throw IOException.
            paramsQuote.put(ADDRESS_ID, getAddressId(address));
            paramsQuote.put(CURRENCY_REDEEM_SNAKE, String.valueOf(currencyRedeem));
            paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
            if(!orderTime.isEmpty()) {
                paramsQuote.put(ORDER_TIME, orderTime);
            }
            if(!cashOrderID.isEmpty()) {
                paramsQuote.put(CASH_ORDER_ID, cashOrderID);
            }
            if(!outletServiceType.isEmpty()){
                paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
            }else {
                paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
            }
            params.add(paramsQuote);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AXIS_GENERATE_INTENT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_GENERIC_UPI_BILL_GENERATOR)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a UPI intent from AXIS_GENERATE_INTENT with the address id, redeem flag (camel-case
     * key), payment option and order fields, and reports under ASYNC_AXIS_GENERATE_INTENT. Its
     * body differs from initGenericUpiBillGenerator's only in the redeem key.
     */
    public static void initAxisIntent(final OkHttpTaskListener taskListener, Address address,
                                      boolean currencyRedeem, String paymentOptionId,
                                      String orderTime,String cashOrderID, String outletServiceType) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        // Uses the camel-case "currencyRedeem" key. Changing it to the snake-case constant would
        // make the body identical to the generic UPI call's.
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        if(!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if(!cashOrderID.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderID);
        }
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AXIS_GENERATE_INTENT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AXIS_GENERATE_INTENT)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bill request for the EPayLater flow. On top of the usual order fields it sends the formatted
     * locality of the address, a device id, the caller's Location as JSON, a fixed channel
     * "android" and payment_method "Epaylater". The outlet fallback again needs a non-null address
     * when outletServiceType is empty.
     */
    public static void initEPayLater(OkHttpTaskListener taskListener, String sessionId, Address address, boolean currencyRedeem, String orderTime, String cashOrderId, String outletServiceType, Location location,String paymentOptionId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(SESSION_ID_CAMELCASE, sessionId);
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        String addressLocality = "";
        // The device id comes from OrderPostPaymentActivity.getMacAddr() and is sent as whatever
        // text that method returns.
        String deviceId = OrderPostPaymentActivity.getMacAddr();
        // The locality is read only when getAddressId is non-empty, which already implies a
        // non-null address with id > 0. Without a real address, ADDRESS_LOCALITY is sent as "".
        if (!getAddressId(address).isEmpty()) {
            addressLocality = address.getFormatted_locality();
        }
        paramsQuote.put(ADDRESS_LOCALITY, addressLocality);
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        if (!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if (!cashOrderId.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        }
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        // Gson serializes the whole Location into one JSON string stored under a single key. A
        // null location becomes the text "null".
        paramsQuote.put(LOCATION, new Gson().toJson(location));
        // This call sends a lower-case "android" channel, while the payTm* and airtel calls send
        // "ANDROID"; each value belongs to its own endpoint.
        paramsQuote.put(CHANNEL, "android");
        paramsQuote.put(PAYMENT_METHOD, "Epaylater");
        paramsQuote.put(REMARK, "");
        paramsQuote.put(DEVICE_ID, deviceId);
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);

        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_POST_EPAYLATER_BILL_GENERATOR)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_EPAYLATER_GET_BILL)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates a wallet payment at ENDPOINT_MOBIKIWIK_CREATE with paymentMode "Wallet" and channel
     * "android". Its handling of the order fields differs from its neighbours, as described below.
     */
    public static void initMobiKwikWalletPayment(OkHttpTaskListener taskListener , Address address, boolean currencyRedeem, String orderTime, String cashOrderID,String outletServiceType,String paymentOptionId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        // ORDER_TIME is put even when empty, while CASH_ORDER_ID is added only when non-empty.
        // With a cash order id, the body therefore carries both keys.
        paramsQuote.put(ORDER_TIME, orderTime);
        if (!cashOrderID.isEmpty())
            paramsQuote.put(CASH_ORDER_ID, cashOrderID);
        paramsQuote.put(CHANNEL, "android");
        paramsQuote.put(PAYMENT_MODE1, "Wallet");
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_MOBIKIWIK_CREATE)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_MOBIKWIK_CREATE)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Bill request to ENDPOINT_GET_OLA_BILL_GENERATOR that additionally sends couponCode under
     * "couponCode" exactly as given, even if empty. The other fields follow the usual pattern:
     * outlet fallback, optional order time and cash order id, empty REMARK.
     */
    public static void olaBillGenerator(OkHttpTaskListener taskListener, String sessionId, Address address, boolean currencyRedeem, String couponCode, String orderTime, String cashOrderId, String outletServiceType,String paymentOptionId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(SESSION_ID_CAMELCASE, sessionId);
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        paramsQuote.put(COUPON_CODE, couponCode);
        if (!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if (!cashOrderId.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        }
        paramsQuote.put(REMARK, "");
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_OLA_BILL_GENERATOR)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_OLA_GET_BILL)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * POSTs with no body to a full URL built by the caller, so this method adds no path or query
     * of its own. The answer arrives as ASYNC_PHONEPE_UPDATE_PAYMENT.
     */
    public static void updatePhonePePayment(OkHttpTaskListener taskListener, String url) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(url)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PHONEPE_UPDATE_PAYMENT)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks a billing agreement's status by appending "?ba_token=" and the token to
     * PAYPAL_CHECK_STATUS and issuing a GET. The token is appended exactly as given.
     */
    public static void payPalCheckStatus(OkHttpTaskListener taskListener,String baToken) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYPAL_CHECK_STATUS+"?ba_token="+baToken)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_PAYPAL_CHECK_STATUS)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The endpoint argument is appended after a "?" on PAYPAL_GET_ACCESS_TOKEN, so it must be
     * query text without its own leading "?". The answer arrives as ASYNC_PAYPAL_GET_ACCESS_TOKEN.
     */
    public static void payPalInitSdk(OkHttpTaskListener taskListener, String endpoint){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYPAL_GET_ACCESS_TOKEN+"?"+endpoint)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_PAYPAL_GET_ACCESS_TOKEN)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a GET URL carrying address_id and cash_order_id, each only when non-empty, with the
     * first one present taking the "?". Both arguments must be non-null.
     */
    public static void payPalAutoPayEligibility(OkHttpTaskListener taskListener, String outletID,String cashOrderId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        // Worked cases: ("12", "C9") gives base?address_id=12&cash_order_id=C9. ("", "C9") gives
        // base?cash_order_id=C9. ("12", "") gives base?address_id=12. ("", "") leaves the bare
        // base URL. The values are appended as they are.
        String paypalEndPoint = Constants.PAYPAL_ELIGIBILITY_AUTO_PAY;
        if (!outletID.isEmpty()) {
            paypalEndPoint = paypalEndPoint +"?address_id="+outletID;
        }
        // The inner check on outletID decides whether cash_order_id is joined with "&" or starts
        // the query with "?", so a second "?" never appears.
        if (!cashOrderId.isEmpty()) {
            if (!outletID.isEmpty())
                paypalEndPoint = paypalEndPoint + "&cash_order_id=" + cashOrderId;
            else
                paypalEndPoint = paypalEndPoint + "?cash_order_id=" + cashOrderId;
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(paypalEndPoint)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_PAYPAL_ELIGIBILITY_CHECK)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Links an account for an outlet by passing outlet_id in the URL query. The body carries
     * create_order as "true" or "false" from autoDebitOption. The answer arrives as
     * ASYNC_PAYPAL_LINK_ACCOUNT.
     */
    public static void payPalLinkAccount(OkHttpTaskListener taskListener, String outletID, boolean autoDebitOption) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(CREATE_ORDER, String.valueOf(autoDebitOption));
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYPAL_LINK_ACCOUNT+"?outlet_id="+outletID)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYPAL_LINK_ACCOUNT)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlinks the account with a bodiless POST to PAYPAL_UNLINK_ACCOUNT.
     */
    public static void payPalUnlinkAccount(OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYPAL_UNLINK_ACCOUNT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYPAL_UNLINK_ACCOUNT)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms an order by posting the payment method nonce, merchant transaction id and amount to
     * PAYPAL_CONFIRM_ORDER. It reports under ASYNC_PAYPAL_CONFIRM_ORDER_ACCESS_TOKEN rather than
     * ASYNC_PAYPAL_CONFIRM_ORDER, which payPalAutomaticConfirmOrder uses. All three values are
     * sent unchecked.
     */
    public static void payPalPostNonce(OkHttpTaskListener taskListener, String payment_method_nonce, String merchantTxnId, String amount) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(PAYMENT_METHOD_NONCE, payment_method_nonce);
        paramsQuote.put(MERCHANT_TXN_ID, merchantTxnId);
        paramsQuote.put(AMOUNT, amount);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYPAL_CONFIRM_ORDER)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYPAL_CONFIRM_ORDER_ACCESS_TOKEN)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirms an order for automatic payment. It sends the order fields, the client metadata id,
     * a fixed create_order "true" and an empty REMARK to PAYPAL_AUTOMATIC_CONFIRM_ORDER, and the
     * answer arrives as ASYNC_PAYPAL_CONFIRM_ORDER. address must be non-null when
     * outletServiceType is empty.
     */
    public static void payPalAutomaticConfirmOrder(OkHttpTaskListener taskListener, Address address,
                                                   String paymentOptionId, boolean currencyRedeem, String orderTime,
                                                   String cashOrderID, String outletServiceType, String payPalClientMetaDataId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        paramsQuote.put(CURRENCY_REDEEM_SNAKE, String.valueOf(currencyRedeem));
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        if(!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if(!cashOrderID.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderID);
        }
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        // The client metadata id is put unconditionally, so a null argument is stored as a null
        // map value.
        paramsQuote.put(PAYPAL_CLIENT_METADATA_ID, payPalClientMetaDataId);
        paramsQuote.put(CREATE_ORDER, "true");
        paramsQuote.put(REMARK, "");

        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYPAL_AUTOMATIC_CONFIRM_ORDER)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYPAL_CONFIRM_ORDER)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same body as payPalAutomaticConfirmOrder but sends it to the link-account URL
     * with outlet_id in the query, reporting under ASYNC_PAYPAL_AUTOMATIC_PAYMENT. outletID only
     * shapes the URL and address only feeds the body, so the two can differ.
     */
    public static void payPalInitAutoPay(OkHttpTaskListener taskListener, String outletID, Address address,
                                         String paymentOptionId, String orderTime, String cashOrderID,
                                         String outletServiceType, boolean currencyRedeem, String paypalClientMetadataId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        paramsQuote.put(CURRENCY_REDEEM_SNAKE, String.valueOf(currencyRedeem));
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        if(!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if(!cashOrderID.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderID);
        }
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        paramsQuote.put(PAYPAL_CLIENT_METADATA_ID, paypalClientMetadataId);
        paramsQuote.put(CREATE_ORDER, "true");
        paramsQuote.put(REMARK, "");
        params.add(paramsQuote);
        try {
            // Shares its URL with payPalLinkAccount; only the body and the request code separate
            // the two responses.
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.PAYPAL_LINK_ACCOUNT+"?outlet_id="+outletID)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYPAL_AUTOMATIC_PAYMENT)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Auto-debits using fields the caller has already turned into strings. Every key is put
     * unconditionally, including both ORDER_TIME and CASH_ORDER_ID, so empty values go out as
     * empty strings. HashMap accepts nulls, so a null argument is stored as a null value.
     */
    public static void lazyPayAutoDebit(OkHttpTaskListener taskListener, String paymentOptionId, String orderTime, String currencyRedeem, String cashOrderId, String outletServiceType, String addressId, String merchantTxnId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        paramsQuote.put(ORDER_TIME, orderTime);
        paramsQuote.put(CURRENCY_REDEEM_SNAKE, currencyRedeem);
        paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        paramsQuote.put(OUTLET_SERVICE_TYPE, outletServiceType);
        paramsQuote.put(ADDRESS_ID_CAMELCASE, addressId);
        paramsQuote.put(MERCHANT_TXN_ID_LAZYPAY, merchantTxnId);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.LAZYPAY_AUTO_DEBIT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_LAZYPAY_AUTO_DEBIT)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks eligibility. It sends the address id, a caller-built DeviceInfo string, the redeem
     * flag under "currency_redeem" and the payment option, along with the usual optional order
     * fields and the outlet fallback, which needs a non-null address when outletServiceType is
     * empty.
     */
    public static void lazyPayEligibility(OkHttpTaskListener taskListener, Address address, String deviceInfo, boolean currencyRedeem, String paymentOptionId, String orderTime, String cashOrderId, String outletServiceType) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        paramsQuote.put(DEVICE_INFO, deviceInfo);
        paramsQuote.put(CURRENCY_REDEEM_SNAKE, String.valueOf(currencyRedeem));
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        if (!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if (!cashOrderId.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        }
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.LAZYPAY_ELIGIBILTY)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_LAZYPAY_ELIGIBILITY)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an OTP with a bodiless GET to LAZYPAY_REQUEST_OTP; the code the user receives is
     * then sent through lazyPayValidateOtp.
     */
    public static void lazyPayOtpRequest(OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.LAZYPAY_REQUEST_OTP)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_LAZYPAY_REQUEST_OTP)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Posts the OTP under the upper-case "OTP" key. The freeCharge and airtel validations use
     * lower-case "otp", so the constants must not be swapped between these calls.
     */
    public static void lazyPayValidateOtp(OkHttpTaskListener taskListener, String OTP) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(OTP_LAZYPAY, OTP);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.LAZYPAY_VALIDATE_OTP)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_LAZYPAY_VALIDATE_OTP)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Lists saved cards with a bodiless GET to SODEXO_SAVED_CARD, answered as
     * ASYNC_SODEXO_GET_SAVED_CARD.
     */
    public static void getSodexoSavedCard(OkHttpTaskListener taskListener){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.SODEXO_SAVED_CARD)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_SODEXO_GET_SAVED_CARD)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * The delete URL comes from Constants.SODEXO_REMOVE_SAVED_CARD(cardId), a method rather than a
     * format string. The request is a DELETE with no body.
     */
    public static void deleteSodexoSavedCard(OkHttpTaskListener taskListener,String cardId){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.SODEXO_REMOVE_SAVED_CARD(cardId))
                    .setMethod(RequestMethod.DELETE)
                    .setRequestCode(ASYNC_SODEXO_DELETE_SAVED_CARD)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a transaction at SODEXO_CREATE_TRANSACTION. It adds sourceId only when id is
     * non-empty, so an empty id sends a body without that key. The other fields follow the
     * bill-generator pattern with the camel-case redeem key.
     */
    public static void initSodexoPayment(OkHttpTaskListener taskListener, Address address,String id, boolean currencyRedeem, String orderTime, String cashOrderId, String outletServiceType, String paymentOptionId){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        if (!id.isEmpty()) {
            paramsQuote.put(SOURCE_ID, id);
        }
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        if (!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if (!cashOrderId.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        }
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.SODEXO_CREATE_TRANSACTION)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_SODEXO_CREATE_TRANSACTION)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches account details with a bodiless GET to ENDPOINT_GET_PHONEPE_ACCOUNT_DETAILS.
     */
    public static void getPhonePeAccount(OkHttpTaskListener taskListener){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_PHONEPE_ACCOUNT_DETAILS)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_GET_PHONPE_ACCOUNT)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends the caller's endpoint text directly onto ENDPOINT_GET_PHONEPE_BILL_GENERATOR and
     * issues a GET, so any separator must already be part of that text.
     */
    public static void initPhonePeBilGenerator(OkHttpTaskListener taskListener, String endpoint){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_PHONEPE_BILL_GENERATOR+endpoint)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_PHONEPE_GET_BILL)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same key set as olaBillGenerator, including couponCode as given. It differs only
     * in posting to ENDPOINT_GET_PAYU_BILL_GENERATOR under ASYNC_PAYU_GET_BILL.
     */
    public static void payUBillGenerator(OkHttpTaskListener taskListener, String sessionId, Address address, boolean currencyRedeem, String couponCode, String orderTime, String cashOrderId, String outletServiceType,String paymentOptionId) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(SESSION_ID_CAMELCASE, sessionId);
        paramsQuote.put(ADDRESS_ID, getAddressId(address));
        if(!outletServiceType.isEmpty()){
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        }else {
            paramsQuote.put(OUTLET_SERVICE_TYPE, address.getOutletServiceCode());
        }
        paramsQuote.put(CURRENCY_REDEEM, String.valueOf(currencyRedeem));
        paramsQuote.put(COUPON_CODE, couponCode);
        if(!orderTime.isEmpty()) {
            paramsQuote.put(ORDER_TIME, orderTime);
        }
        if(!cashOrderId.isEmpty()) {
            paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        }
        paramsQuote.put(REMARK, "");
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_PAYU_BILL_GENERATOR)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_PAYU_GET_BILL)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the merchant transaction id and the raw gateway response to AXIS_CHECK_STATUS. Like
     * paytmUpiCheckStatus, it keeps the passed context when the listener is not a Fragment,
     * Activity or Service, instead of failing a cast.
     */
    public static void axisCheckStatus(Context context, OkHttpTaskListener taskListener, String merchantTxnId,String gatewayResponse) {
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else if (taskListener instanceof Service) {
            context = ((Service) taskListener);
        }

        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(MERCHANT_TXN_ID_AXIS, merchantTxnId);
        paramsQuote.put(GATEWAY_RESPONSE,gatewayResponse);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AXIS_CHECK_STATUS)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AXIS_CHECK_STATUS)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Validates a VPA by posting it under "customerVpa". The answer arrives as
     * ASYNC_AXIS_VALIDATE_VPA.
     */
    public static void axisValidateVpa(OkHttpTaskListener taskListener, String vpaID) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(CUSTOMER_VPA_AXIS, vpaID);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AXIS_VALIDATE_VPA)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AXIS_VALIDATE_VPA)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a token for a VPA payment. cashOrderID is the only argument checked: it is skipped
     * when null or empty. Every other field, including ORDER_TIME, is put as given, with addressId
     * and currencyRedeem taken as ready strings.
     */
    public static void generateAxisToken(OkHttpTaskListener taskListener,String cashOrderID,String addressId,String currencyRedeem,
                                         String paymentOptionId,String orderTime,String outletServiceType,String vpaID) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        if(cashOrderID!=null && !cashOrderID.isEmpty())
            paramsQuote.put(CASH_ORDER_ID,cashOrderID);
        paramsQuote.put(ADDRESS_ID,addressId);
        paramsQuote.put(CURRENCY_REDEEM,currencyRedeem);
        paramsQuote.put(PAYMENT_OPTION_ID,paymentOptionId);
        paramsQuote.put(ORDER_TIME,orderTime);
        paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
        paramsQuote.put(CUSTOMER_VPA_AXIS,vpaID);
        params.add(paramsQuote);

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AXIS_GENERATE_TOKEN)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AXIS_GENERATE_TOKEN)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exchanges the authorization result for a link. It posts the response's client id, redirect
     * URI and auth code together with the caller's codeVerifier under literal snake-case keys.
     * shop must be non-null because its getters are called directly.
     */
    public static void callAmazonPayLinkAPI(AuthorizationResponse shop, String codeVerifier, OkHttpTaskListener taskListener){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put("client_id", shop.getClientId());
        paramsQuote.put("redirect_uri", shop.getRedirectUri());
        paramsQuote.put("code", shop.getAuthCode());
        paramsQuote.put("code_verifier", codeVerifier);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_AMAZON_PAY_AUTHENTICATION)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AMAZON_PAY_LINK)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the linked wallet balance with a bodiless GET and "V3" headers.
     */
    public static void callAmazonWalletBalanceApi(OkHttpTaskListener taskListener){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_AMAZON_PAY_WALLET_BALANCE)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_AMAZON_WALLET_BALANCE)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlinks the account using a GET with no body, not the POST or DELETE that other unlink calls
     * here use; the method is fixed by this endpoint.
     */
    public static void unlinkAmazonPayAccount(OkHttpTaskListener taskListener){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_AMAZON_PAY_UNLINK)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_UNLINK_AMAZON_PAY_ACCOUNT)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Debits the wallet, putting every argument unconditionally, including both ORDER_TIME and
     * CASH_ORDER_ID. It sets setTimeOutTimeout(30, 30, 30) to override the builder's default
     * timeouts.
     */
    public static void callAmazonPayDebit(OkHttpTaskListener taskListener, String paymentMethod, String paymentOptionId, String addressId, String currencyRedeem,String remark,String outletServiceType, String orderTime, String cashOrderId){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(PAYMENT_METHOD, paymentMethod);
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        paramsQuote.put(ADDRESS_ID, addressId);
        paramsQuote.put(CURRENCY_REDEEM, currencyRedeem);
        paramsQuote.put(REMARK, remark);
        paramsQuote.put(OUTLET_SERVICE_TYPE, outletServiceType);
        paramsQuote.put(ORDER_TIME, orderTime);
        paramsQuote.put(CASH_ORDER_ID, cashOrderId);
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_AMAZON_PAY_DEBIT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AMAZON_PAY_DEBIT)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .setTimeOutTimeout(30,30,30)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * String.format fills the ENDPOINT_AMAZON_PAY_VALIDATE template's two placeholders with "app"
     * and "1", then appends query directly. A template with a different number of placeholders
     * would make the format call fail or leave text unfilled.
     */
    public static void callAmazonPayValidate(OkHttpTaskListener taskListener, String query){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(String.format(Constants.ENDPOINT_AMAZON_PAY_VALIDATE, "app", "1") + query)
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_AMAZON_PAY_VALIDATE)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the URL as ENDPOINT_GET_VALIDATE_ORDER + "?" + query, then passes it through
     * Util.getUrlWithUtmParameters before the GET. query must not start with "?" itself.
     */
    public static void validateOrder(OkHttpTaskListener taskListener, String query){
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Util.getUrlWithUtmParameters(Constants.ENDPOINT_GET_VALIDATE_ORDER+"?"+query))
                    .setMethod(RequestMethod.GET)
                    .setRequestCode(ASYNC_VALIDATE_ORDER)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a completed authorization back to the server. It sends the transaction token from
     * the authorization and the amount, transaction id and custom parameters from the bill, under
     * literal keys that mix camel and snake case. authorization, bill and
     * bill.getCustomParameters() must be non-null.
     */
    public static void simplOrderUpdate(final OkHttpTaskListener taskListener, SimplTransactionAuthorization authorization, SimplBill bill) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put("transaction_token", authorization.getTransactionToken());
        paramsQuote.put("amount_in_paise", bill.getAmount_in_paise());
        paramsQuote.put("merchantTxnId", bill.getMerchantTxnId());
        paramsQuote.put("sessionId", bill.getCustomParameters().getSessionId());
        // A null address id or payment method is replaced by "", so those two keys never carry
        // null.
        paramsQuote.put("addressId", bill.getCustomParameters().getAddressId() != null ? bill.getCustomParameters().getAddressId() : "");
        paramsQuote.put("outletServiceType", bill.getCustomParameters().getOutletServiceType());
        paramsQuote.put("currencyRedeem", bill.getCustomParameters().getCurrencyRedeem());
        paramsQuote.put("payment_method", bill.getCustomParameters().getPayment_method() != null ? bill.getCustomParameters().getPayment_method() : "");
        // String.valueOf turns order time and cash order id into text whatever their declared
        // type; a null object value would become "null", not "".
        paramsQuote.put("orderTime", String.valueOf(bill.getCustomParameters().getOrderTime()));
        paramsQuote.put("cashOrderId", String.valueOf(bill.getCustomParameters().getCash_order_id()));
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.ENDPOINT_GET_SIMPL_ORDER_UPDATE)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_SIMPL_ORDER_UPDATE)
                    .setHeader(Util.getHeaders(context, "V1"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Starts an intent-style payment. It sends the address id through getAddressId, the redeem
     * flag under "currency_redeem", and outletServiceType as given, with no fallback to the
     * address. orderTime and cashOrderID are added only when non-empty.
     */
    public static void googlePayIntent(OkHttpTaskListener taskListener, Address address, boolean currencyRedeem, String orderTime, String paymentOptionId, String cashOrderID, String outletServiceType) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }

        try {
            List<HashMap<String, String>> params = new ArrayList<>();
            HashMap<String, String> paramsQuote = new HashMap<>();
            paramsQuote.put(CURRENCY_REDEEM_SNAKE, String.valueOf(currencyRedeem));
            paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
            paramsQuote.put(ADDRESS_ID, getAddressId(address));
            paramsQuote.put(OUTLET_SERVICE_TYPE,outletServiceType);
            if (!orderTime.isEmpty()) {
                paramsQuote.put(ORDER_TIME, orderTime);
            }
            if (!cashOrderID.isEmpty()) {
                paramsQuote.put(CASH_ORDER_ID, cashOrderID);
            }
            params.add(paramsQuote);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.GOOGLE_PAY_INITIATE_INTENT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_GOOGLE_PAY_INITIATE_INTENT)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests an OTP for phoneNo under "phone_no", with setTimeOutTimeout(30, 30, 30) as used by
     * most airtel* calls.
     */
    public static void airtelGenerateOtp(final OkHttpTaskListener taskListener, String phoneNo) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            List<HashMap<String, String>> params = new ArrayList<>();
            HashMap<String, String> paramsQuote = new HashMap<>();
            paramsQuote.put(PHONE_NO, phoneNo);
            params.add(paramsQuote);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AIRTEL_GENERATE_OTP)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AIRTEL_GENERATE_OTP)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the OTP and the same phone number under "otp" and "phone_no" to AIRTEL_VALIDATE_OTP,
     * answered as ASYNC_AIRTEL_VALIDATE_OTP.
     */
    public static void airtelValidateOtp(final OkHttpTaskListener taskListener, String otp, String phoneNo) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            List<HashMap<String, String>> params = new ArrayList<>();
            HashMap<String, String> paramsQuote = new HashMap<>();
            paramsQuote.put(OTP, otp);
            paramsQuote.put(PHONE_NO, phoneNo);
            params.add(paramsQuote);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AIRTEL_VALIDATE_OTP)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AIRTEL_VALIDATE_OTP)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether the account is linked with a bodiless POST. Unlike the other airtel* methods,
     * it does not set the 30, 30, 30 timeouts.
     */
    public static void airtelCheckLinking(final OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AIRTEL_CHECK_LINKING)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AIRTEL_CHECK_LINKING)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlinks the account by POSTing with no body to AIRTEL_UNLINK, reporting under
     * ASYNC_AIRTEL_DELINK.
     */
    public static void airtelUnlinkAccount(final OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AIRTEL_UNLINK)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AIRTEL_DELINK)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Links the account for phoneNo, sending it under "phone_no" to AIRTEL_LINK_ACCOUNT.
     */
    public static void airtelLinkAccount(final OkHttpTaskListener taskListener, String phoneNo) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            List<HashMap<String, String>> params = new ArrayList<>();
            HashMap<String, String> paramsQuote = new HashMap<>();
            paramsQuote.put(PHONE_NO, phoneNo);
            params.add(paramsQuote);
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AIRTEL_LINK_ACCOUNT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AIRTEL_LINK_ACCOUNT)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Debits the wallet with the caller's string fields, the camel-case redeem key and channel
     * "ANDROID". cashOrderID must be non-null since isEmpty() is called on it.
     */
    public static void airtelDebitBalance(final OkHttpTaskListener taskListener, String addressId, String paymentOptionId, String outletServiceType, String remark, String currencyRedeem, String orderTime, String cashOrderID) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        List<HashMap<String, String>> params = new ArrayList<>();
        HashMap<String, String> paramsQuote = new HashMap<>();
        paramsQuote.put(ADDRESS_ID, addressId);
        paramsQuote.put(PAYMENT_OPTION_ID, paymentOptionId);
        paramsQuote.put(OUTLET_SERVICE_TYPE, outletServiceType);
        paramsQuote.put(REMARK, remark);
        paramsQuote.put(CURRENCY_REDEEM, currencyRedeem);
        // Exactly one order key is sent: an empty cashOrderID sends ORDER_TIME (even if empty),
        // otherwise only CASH_ORDER_ID.
        if (cashOrderID.isEmpty())
            paramsQuote.put(ORDER_TIME, orderTime);
        else
            paramsQuote.put(CASH_ORDER_ID, cashOrderID);
        paramsQuote.put(CHANNEL, "ANDROID");
        params.add(paramsQuote);
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AIRTEL_DIRECT_DEBIT)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AIRTEL_DEBIT)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync(params);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the wallet balance with a bodiless POST, not a GET, to AIRTEL_FETCH_BALANCE; the
     * answer arrives as ASYNC_AIRTEL_FETCH_BALANCE.
     */
    public static void airtelFetchBalance(final OkHttpTaskListener taskListener) {
        Context context;
        if (taskListener instanceof Fragment) {
            context = ((Fragment) taskListener).getContext();
        } else if (taskListener instanceof Activity) {
            context = ((Activity) taskListener);
        } else {
            context = ((Service) taskListener);
        }
        try {
            OkHttpTask.builder()
                    .setContext(context)
                    .setUrl(Constants.AIRTEL_FETCH_BALANCE)
                    .setMethod(RequestMethod.POST)
                    .setRequestCode(ASYNC_AIRTEL_FETCH_BALANCE)
                    .setHeader(Util.getHeaders(context, "V3"))
                    .setCallback(taskListener)
                    .setTimeOutTimeout(30, 30, 30)
                    .build()
                    .executeAsync("");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
