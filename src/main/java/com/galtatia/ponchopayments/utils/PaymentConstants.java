/*
 * Gathers the constants of the payments code. It holds service endpoints built from GaltatiaClient
 * settings, Paytm URL builders, brand names and ids, wallet, UPI and pay-later codes, and
 * preference and bundle keys, plus a few public non-final statics that any code can change at
 * runtime. Static fields are initialised in declaration order, so the base URLs must stay above
 * the endpoints that concatenate them. The String literals are compile-time constants, but fields
 * set from method calls are not, so reading one of those triggers class initialisation and with it
 * the GaltatiaClient calls.
 */
package com.galtatia.ponchopayments.utils;

import com.galtatia.ponchopayments.GaltatiaClient;

public class PaymentConstants {
    /**
     * Public and not final, so any code can flip it at runtime.
     */
    public static boolean buildProdEndpoint = true;

    /**
     * These are evaluated once, when the class initialises, so GaltatiaClient must already be
     * configured before PaymentConstants is first touched. Changes made to GaltatiaClient later are
     * not picked up.
     */
    public static final String ENDPOINT_BASE_URL = GaltatiaClient.getBaseURL();
    /**
     * The Paytm paths below are appended with no separator, so this base must already end with a
     * slash, or the host and path run together.
     */
    public static final String paytmBaseUrl = GaltatiaClient.getPaytmUrl();
    public static final boolean paytmJsCheckout = GaltatiaClient.getPaytmJsCheckout();
    /**
     * Also appended with no separator, so ENDPOINT_BASE_URL needs a trailing slash for
     * "payment_accounts/client" to form a valid path.
     */
    public static final String ENDPOINT_UNIPAY_ACCOUNTS = ENDPOINT_BASE_URL + "payment_accounts/client";
    public static final String ENDPOINT_UNIPAY_PAYMENT = ENDPOINT_BASE_URL + "v2/payment/client";
    /**
     * Paytm's page that adds money to the wallet; %s is the order id of the add-money bill.
     */
    public static final String ENDPOINT_GET_PAYTM_EXPRESS_PAYMENT = paytmBaseUrl + "theia/processTransaction?ORDER_ID=%s";
    /**
     * Unlike its neighbours, this field is not final and can be reassigned, though it is first
     * computed from ENDPOINT_BASE_URL at class initialisation.
     */
    public static String ENDPOINT_GET_PAYMENT_PENDING = ENDPOINT_BASE_URL + "payment/transaction_status/";
    public static String ENDPOINT_POST_CUSTOMER_CHECKOUT = ENDPOINT_BASE_URL + "v2/order/checkout";
    /**
     * These strings are the exact case labels in CommonUtils.getWebsiteForPaytmPG, which requires
     * compile-time constants. Any other spelling, including different letter case, falls through
     * to PAYTM_PG_WEBSITE_DEBUG.
     */
    public static final String BRAND_NAME_BOX8 = "box8";
    public static final String BRAND_NAME_MOJO_PIZZA = "mojopizza";
    public static final String BRAND_NAME_EATCLUB = "eatclub";
    public static final String BRAND_NAME_ITMINAAN = "itminaanbiryani";
    public static final String BRAND_NAME_MEALFUL_WRAPS = "mealfulwraps";
    public static final int BRAND_ID_BOX8 = 1;
    public static final int BRAND_ID_MOJO_PIZZA = 13;
    public static final int BRAND_ID_EATCLUB = 19;
    public static final String WALLET_NOT_LINKED = "Wallet not linked";
    /**
     * Bundle Key
     **/
    public static final String BUNDLE_FREECHARGE_OTP_VALIDATION = "BUNDLE_FREECHARGE_OTP_VALIDATION";
    //Paytm PG website parameter per brand, APPSTAGING for staging
    public static final String PAYTM_PG_WEBSITE_DEBUG = "APPSTAGING";
    public static final String PAYTM_PG_WEBSITE_RELEASE_BOX8 = "ponchowap";
    public static final String PAYTM_PG_WEBSITE_RELEASE_MOJO = "PonHosWAP";
    /**
     * Eatclub, Itminaan and Mealful all resolve to the same Paytm website value.
     */
    public static final String PAYTM_PG_WEBSITE_RELEASE_EATCLUB = "WEBPROD";
    public static final String PAYTM_PG_WEBSITE_RELEASE_ITMINAAN = "WEBPROD";
    public static final String PAYTM_PG_WEBSITE_RELEASE_MEALFUL = "WEBPROD";
    public static final String AMAZON_WALLET_CODE = "WAL106";
    public static final String FREECHARGE_WALLET_CODE = "WAL104";
    /**
     * Generic Constants
     **/
    public static final String PREF_USER_FREECHARGE_WALLET_LINKED = "PREF_USER_FREECHARGE_WALLET_LINKED";
    public static final String PREF_PHONEPE_WALLET_BALANCE = "PREF_PHONEPE_WALLET_BALANCE";
    public static final String PAYMENT_PENDING_SUCCESS_PARAMETER = "payment_pending_success_parameter";
    public static final String PAYTM_WALLET_CODE = "WAL101";
    /**
     * The PayPal eligibility reply (JSON) as the PayPal screens last stored it; null until then.
     */
    public static String PAYPAL_PAYMENT_ELIGIBILITY;
    /**
     * Whether the customer may pay later with Simpl; while false its option (PAYL101) is hidden.
     */
    public static boolean IS_SIMPL_ELIGIBLE;
    public static final String MOBIKWIK_WALLET_CODE = "WAL102";
    public static final String PHONEPE_WALLET_CODE = "PhonePe::Wallet";
    public static final String OLA_WALLET_CODE = "WAL105";
    public static final String OLA_POSTPAID_WALLET_CODE = "Ola::PostPaid";
    public static final String UNLINKED_BALANCE = "-999";
    public static final String WARNING_UNEXPECTED = "Oops! That is unexpected";
    public static final String WARNING_SOMETHING_WRONG = "Something went wrong";
    public static final String PAYTM_CARD = "Paytm::Card::V2";
    public static final String GOOGLE_PAY_UPI_CODE = "GPAY";
    /**
     * Wallet Code
     **/
    public static final String PAYTM_UPI_CODE = "UPI102";
    public static final String PHONEPE_UPI_CODE = "UPI101";
    public static final String AXIS_UPI_CODE = "UPI103";
    public static final String ICICI_UPI_CODE = "ICICI_UPI";
    public static final String GENERIC_UPI_CODE = "GENERIC_UPI_CODE";
    public static final String CREDPAY_CODE = "Credpay";
    public static final String PAYTM_POSTPAID_V2 = "PAYL107";
    public static final String LAZYPAY_S2S_PAYLATER_CODE = "PAYL104";
    public static final String SIMPL_UNIPAY_CODE = "PAYL106";
    public static final String SIMPL_PAYLATER_CODE = "PAYL101";
    public static final String SODEXO_PAYMENT = "PLUXEE";
    public static final String PAYTM_APP_INVOKE = "PAYTM_APPINVOKE";
    /**
     * Payment Types
     **/
    public static final String CARD_PAYMENT = "card";
    public static final String CASH_PAYMENT = "cash";
    public static final String NETBANKING_PAYMENT = "NETBANK";
    public static final String PAYTM_CARD_PAYMENT = "paytm_card";
    /**
     * Payment Response Keys
     **/
    public static final String PAYMENT_PAYTM_UPI_RESPONSE = "payment_paytm_upi_response";
    public static final String PAYMENT_AXIS_UPI_RESPONSE = "payment_axis_upi_response";
    public static final String PAYMENT_LAZYPAY_S2S_RESPONSE = "payment_lazypay_s2s_response";
    public static final String WEB_PAYMENT_RESPONSE = "web_payment_response";
    public static final String WEB_PAYMENT_UNIPAY_RESPONSE_MODEL = "web_payment_unipay_response_model";
    public static final String PAYMENT_OPTION_ID = "payment_option_id";
    public static final String TRACKING_ID = "tracking_id";
    public static final String MERCHANT_ID = "merchant_id";
    public static final String AMAZON_PAY_URL_KEY = "APayURL";
    public static final String PREF_AMAZON_PAY_RESULT = "APayRes";
    /**
     * Because this is initialised through a method call, it is not inlined into other classes, and
     * reading it forces PaymentConstants, and so GaltatiaClient, to initialise.
     */
    public static final String CREDPAY_PACKAGE = getCredPayPackage();

    public static final String PHONEPE_PACKAGE = getPhonePePackage();
    /**
     * Generic Payments
     **/
    public static final String GENERIC_CUSTOM_UPI = "generic_custom_upi";

    private static String getCredPayPackage() {
        return "com.dreamplug.androidapp";
    }

    private static String getPhonePePackage() {
        return "com.phonepe.app";
    }

    /**
     * Paytm Payments APIs for Seamless Flow
     **/

    public static String paytmProcessTranstion(String mid, String orderId) {
        // mid and orderId are inserted as given, with no URL encoding. For example, mid M1 and
        // order 42 give the base followed by "theia/api/v1/processTransaction?mid=M1&orderId=42".
        return paytmBaseUrl + "theia/api/v1/processTransaction?mid=" + mid + "&orderId=" + orderId;
    }

    public static String paytmDirectBankRequest(String mid, String orderId) {
        return paytmBaseUrl + "theia/api/v1/directBankRequest?mid=" + mid + "&orderId=" + orderId;
    }

    public static String paytmFetchPaymentOptions(String mid, String orderId) {
        // The order id is sent under the parameter name referenceId, not orderId.
        return paytmBaseUrl + "theia/api/v2/fetchPaymentOptions?mid=" + mid + "&referenceId=" + orderId;
    }

    public static String paytmFetchBinDetail(String mid, String orderId) {
        // Unlike the three builders above, this path has no "theia/" prefix, and it also sends the
        // order id as referenceId.
        return paytmBaseUrl + "fetchBinDetail?mid=" + mid + "&referenceId=" + orderId;
    }
}
