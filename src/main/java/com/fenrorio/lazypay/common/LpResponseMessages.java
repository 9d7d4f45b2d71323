/*
 * Groups the user-facing strings of the flow as interface constants: progress texts shown while
 * work runs, error texts for failed calls, and the config messages that LazyPayConfig.validate
 * returns and LazyPay wraps in LazyPayException. initiatePayment also uses INVALID_LP_CONTEXT and
 * CITRUS_CLIENT_UNINITIALIZED directly.
 */
package com.fenrorio.lazypay.common;

public interface LpResponseMessages {
    /**
     * Progress and status texts, written as ongoing actions or outcomes rather than errors.
     */
    String CHECKING_ELIGIBILITY = "Checking eligibility for LazyPay...";
    String CHECKING_MERCHANT_DETAILS = "Checking Merchant details...";
    String INITIATING_PAYMENT = "Initiating payment...";
    String RETRYING_OTP = "Re-generating OTP...";
    String OTP_REGENERATED = "OTP re-generated";
    /**
     * Meant for String.format with an int, so 2 gives "2 attempts remaining".
     */
    String OTP_ATTEMPTS_REMAINING = "%d attempts remaining"; // format with the remaining count

    String MAKING_PAYMENT = "Making Lazypay payment...";
    String MAKING_CARD_PAYMENT = "Making card payment...";
    String INVALID_BILL_CONFIG = "Invalid Bill Config.";
    String CANCELLING_TRANSACTION = "Cancelling transaction..";
    String TRANSACTION_CANCELLED = "Transaction cancelled";
    String TRANSACTION_CANCELLED_BY_USER = "Transaction cancelled by user";
    String TRANSACTION_FAILED = "Transaction failed";

    /**
     * Failure texts for screens, API calls and payment steps.
     */
    String INVALID_PARAMETERS = "Invalid Parameters for API";
    String INVALID_PARAM_OTP_SCREEN = "Invalid Parameters for OTP screen";
    String INVALID_PARAM_CARD_SCREEN = "Invalid Parameters for Credit Card screen";
    String ERROR_BILL = "Could not fetch the bill, please try again later";
    String ERROR_OTP_RETRY = "Could not re-generate the OTP. Please try again later";
    String ERROR_UPDATING_VAULT = "Error occurred while processing Credit Card Payment.";
    String ERROR_CARD_PAYMENT = "Error occurred while processing Credit Card Payment.";
    String ERROR_INITIATE_PAY = "Error in initiating payment, please try again later";
    /**
     * Used in LazyPay.initiatePayment both for a false validate() and for an
     * IllegalArgumentException from CitrusClient.getInstance.
     */
    String CITRUS_CLIENT_UNINITIALIZED = "Configuration Keys missing. Initialize CitrusClient first";
    String INVALID_LP_CONTEXT = "Context is null";
    /**
     * validate returns this one when the config itself is null, then checks the callback, amount,
     * user, contact, address, bill and product messages in that order.
     */
    String INVALID_LP_CONFIG = "Invalid LazyPay Config. Please set the configuration first";
    String INVALID_LP_CONFIG_CALLBACK = "Invalid LazyPay Config. Please set Callback";
    String INVALID_LP_CONFIG_AMOUNT = "Invalid LazyPay Config. Please set valid Amount";
    String INVALID_LP_CONFIG_PRODUCT = "Invalid LazyPay Config. Please set Product details";
    String INVALID_LP_CONFIG_PRODUCT_SKU = "Invalid LazyPay Config. Please set Product SKUs";
    String INVALID_LP_CONFIG_USER = "Invalid LazyPay Config. Please set User details";
    String INVALID_LP_CONFIG_USER_CNTCT = "Invalid LazyPay Config. Please set User contact details";
    String INVALID_LP_CONFIG_USER_ADDRS = "Invalid LazyPay Config. Please set User Address";
    /**
     * BILL means neither source is set, and BILL_AMB means both are set.
     */
    String INVALID_LP_CONFIG_BILL = "Invalid LazyPay Config. Please set bill URL or PaymentBill";
    String INVALID_LP_CONFIG_BILL_AMB = "Ambiguity in LazyPay Config. Please set either bill URL or PaymentBill";
    String INVALID_LP_CONFIG_PRODUCT_ID = "Invalid LazyPay Config. Please set Product ID";
    String INVALID_LP_CONFIG_PRODUCT_DESC = "Invalid LazyPay Config. Please set Product description";
    String INVALID_LP_CONFIG_PRODUCT_IMG_URL = "Invalid LazyPay Config. Please set Product image URL";
    String INVALID_LP_CONFIG_PRODUCT_ATTRIBUTES = "Invalid LazyPay Config. Please set Product attributes";
    String INVALID_LP_CONFIG_PRODUCT_SKU_DETAIL = "Invalid LazyPay Config. Please set Product SKU detail";
    String INVALID_LP_CONFIG_PRODUCT_SKU_ID = "Invalid LazyPay Config. Please set SKU id";
    String INVALID_LP_CONFIG_PRODUCT_SKU_PRICE = "Invalid LazyPay Config. Please set a valid SKU price";
    String INVALID_LP_CONFIG_PRODUCT_SKU_ATTR = "Invalid LazyPay Config. Please set valid SKU attributes";
    String SOMETHING_WENT_WRONG = "OOPS! Something Went Wrong!";

    /**
     * Texts for token, eligibility and signature failures.
     */
    String FAILED_LP_TOKEN = "Failed to get LazyPay Token";
    String USER_NOT_ELIGIBLE = "User not eligible for LazyPay";
    String INVALID_SIGNATURE_HEADER = "Invalid Signature header";
    String USER_TOKEN_INVALID = "Invalid User Token";
}
