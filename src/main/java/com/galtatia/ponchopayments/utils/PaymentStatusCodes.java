package com.galtatia.ponchopayments.utils;

/**
 * Numeric status codes for payment errors.
 */
public class PaymentStatusCodes {

    /** Payment Status **/
    public static final int PAYMENT_FAILED_CODE = 900;
    /** Simpl Payment Constants **/
    public static final int SIMPL_NOT_ELIGIBLE_CODE = 1000;
    /** Error fetching Payment Status Constants **/
    public static final int FETCH_PAYMENT_STATUS_ERROR_CODE = 1100;

}
