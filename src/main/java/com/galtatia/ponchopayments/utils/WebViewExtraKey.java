/*
 * Declares seven constant names for web view extras; PaymentUtils here builds its intents with
 * string literals instead.
 */
package com.galtatia.ponchopayments.utils;

public enum WebViewExtraKey {
    REDIRECT_URL,
    FAILURE_URL,
    SUCCESS_URL,
    POST_DATA,
    RETURN_URL,
    DIV_ID,
    PAYMENT_OPTION_CODE
}
