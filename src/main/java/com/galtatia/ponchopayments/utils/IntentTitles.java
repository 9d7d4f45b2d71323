/*
 * Defines the string keys that the library's screens use for Intent extras, Bundle entries and
 * stored responses, grouped by payment provider. Only the string values matter at runtime, so a
 * sender and its receiver must use the same constant. Changing a value breaks any extra still
 * written under the old string.
 */
package com.galtatia.ponchopayments.utils;

public class IntentTitles {

    /** FreeCharge OTP validation **/
    public static final String UNIPAY_FREECHARGE_OTP_ID = "UNIPAY_FREECHARGE_RESPONSE_DATA";
    public static final String FREECHARGE_RESPONSE = "freecharge_response";

    /** Paytm IDs for the elements and strings **/
    public static final String REQUEST_CODE_KEY = "REQUEST_CODE_KEY";
    /**
     * Each of these keys has a different value, so the Paytm form, URI, result URLs, div id, data
     * and app list can sit together in one Bundle without overwriting each other.
     */
    public static final String PAYTM_FORM = "PAYTM_FORM";
    public static final String PAYTM_URI = "paytm_uri";
    public static final String SUCCESS_URL = "success_url";
    public static final String FAILURE_URL = "failure_url";
    public static final String DIV_ID = "div_id";
    public static final String DATA = "DATA";
    public static final String VALID_APPS = "valid_apps";

    //General ID for server response & Intent parcelable
    public static final String NO_RESPONSE_RECEIVED = "no_response_received";

    public final static String CARD_MID = "CARD_MID";

    //Common IDs for Withdraw & Payment
    public static final String UNIPAY_RESPONSE_MODEL = "UNIPAY_RESPONSE_MODEL";
    /**
     * Its value differs from UNIPAY_RESPONSE_MODEL, so a forwarded response and the original model
     * can be stored side by side.
     */
    public static final String UNIPAY_RESPONSE_FORWARDED = "UNIPAY_RESPONSE_FORWARDED";
    public static final String UNIPAY_PHONEPE_MERCHANT_ID = "UNIPAY_PHONEPE_MERCHANT_ID";

    /** AXIS UPI **/
    public static final String MERCHANT_TXN_ID = "merchant_txn_id";

    /** Lazypay UPI **/
    public static final String LAZYPAY_TXN_ID = "lazy_pay_txn_id";
    /**
     * These values are distinct from LAZYPAY_TXN_ID, so all four Lazypay entries can share one
     * Bundle.
     */
    public static final String LAZYPAY_UNIPAY_ACCOUNT_TRANSACTION_ID = "lazypay_account_transaction_id";
    public static final String LAZYPAY_LAST_DATE = "payableDate";
    public static final String LAZYPAY_UNIPAY_DEVICE_INFO = "device_info";

    /** Google Pay identifiers **/
    public static final String GOOGLE_PAY_CHECK_STATUS_RESPONSE = "google_pay_check_status_response";
    /**
     * All four Google Pay keys have distinct values, so the status response, merchant id, time to
     * live and data can travel together.
     */
    public static final String GOOGLE_PAY_MERCHAND_ID = "google_pay_merchant_id";
    public static final String GOOGLE_PAY_TIME_TO_LIVE = "google_pay_time_to_live";
    public static final String GOOGLE_PAY_DATA = "google_pay_data";

    /** Generic UPI Identifiers **/
    public static final String RETRIEVE_OTP = "RETRIEVE_OTP";
    /**
     * RETRIEVE_OTP and this key differ, so an OTP request flag and a server-to-server UPI response
     * can be passed in the same extras.
     */
    public static final String GENERIC_UPI_S2S_RESPONSE = "GENERIC_UPI_S2S_RESPONSE";
}
