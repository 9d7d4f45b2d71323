/*
 * Holds string keys for payment types, a numeric default, endpoint URLs built from the client base
 * URL, and four keys prefixed with axis_.
 */
package com.galtatia.ponchopayments.constants;

import com.galtatia.ponchopayments.GaltatiaClient;

public class Others {
    public static final String TEST = "UPI_TEST";
    public static final String UPI = "UPI";
    public static final String PAYLATER = "PAY_LATER";
    public static final String CASH = "CASH";
    public static final String AMAZON = "amazon";
    public static final String CARD = "CARD";
    public static final String WALLET = "WALLET";
    public static final String FREECHARGE = "freecharge";
    public static final String SODEXO = "sodexo";
    public static final String SIMPL = "simpl";
    public static final String FOODCARD = "FOODCARD";
    public static final String NETBANKING = "net banking";
    public static final String PREFERRED = "PREFERRED_PAYMENT";
    public static final String PHONEPE = "phonepe";
    public static final int DEFAULT_TTL = 180;

    /**
     * This is read once, when the class is first initialized, so every endpoint below keeps the
     * base URL returned at that time and later changes do not reach it.
     */
    private static final String ENDPOINT_BASE_URL = GaltatiaClient.getBaseURL();

    /**
     * Paths are joined by plain concatenation, so the base URL must carry its own trailing slash
     * or the path runs straight into it.
     */
    public static final String ENDPOINT_ACCOUNTS = ENDPOINT_BASE_URL + "payment_accounts/client";
    public static final String ENDPOINT_PAYMENT = ENDPOINT_BASE_URL + "payment/client";
    /**
     * Only this endpoint ends in a slash, so a suffix can be appended to it directly.
     */
    public static final String ENDPOINT_TRANSACTION_STATUS = ENDPOINT_BASE_URL + "payment/transaction_status/";
    public static final String ENDPOINT_ORDER_CHECKOUT = ENDPOINT_BASE_URL + "order/checkout";
    public static final String ENDPOINT_ORDER_VALIDATE = ENDPOINT_BASE_URL + "order/validate";

    public static final String AXIS_MERCHANT_TXN_ID = "axis_merchant_txn_id";
    public static final String AXIS_URI = "axis_uri";
    public static final String AXIS_DATA = "axis_data";
    public static final String AXIS_TIMER = "axis_timer";
}
