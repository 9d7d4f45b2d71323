/*
 * Pairs each status with a numeric code and a string resource id for its message. The codes run
 * consecutively from 200 to 222 in declaration order, and several statuses share one message
 * resource.
 */
package com.galtatia.ponchopayments.utils;

import com.galtatia.ponchopayments.R;

public enum StatusEnum {
    /**
     * No lookup by code is defined here, so keeping codes unique and consecutive is done by hand
     * when adding a constant.
     */
    SUCCESS_CODE(200, R.string.success_code),
    GENERIC_ERROR_CODE(201, R.string.something_wrong),
    ACCOUNT_NOT_LINKED(202, R.string.account_not_linked),
    FETCH_PAYMENT_STATUS_ERROR_CODE(203, R.string.payment_status_not_confirmed),
    INTERNET_ERROR_CODE(204, R.string.no_internet),
    PAYMENT_CANCEL_CODE(205, R.string.almost_there),
    /**
     * This resource is shared by codes 206, 207, 219, 220 and 222, so the message alone cannot
     * tell these statuses apart; use getCode for that.
     */
    PAYMENT_FAILED_CODE(206, R.string.text_payment_option_selection_error),
    PARSING_ERROR_CODE(207, R.string.text_payment_option_selection_error),
    WALLET_UNLINKED(208, R.string.wallet_unlinked),
    AMOUNT_MISMATCH(209, R.string.amount_mismatch),
    INVALID_CVV(210, R.string.invalid_cvv),
    INVALID_PAYMENT_OPTION_CODE(211, R.string.invalid_payment_option_code),
    CHANGED_MIND(212, R.string.changed_mind),
    KEEP_LOADER(213, R.string.keep_loader),
    CARD_CHECKSUM_PAYTM_FAILURE(214, R.string.card_checksum_paytm_failure),
    DONT_KEEP_ACTIVITY_ENABLED(215, R.string.dont_keep_activity_toast),
    ACCOUNT_ELIGIBLE(216, R.string.account_eligible),
    ACCOUNT_NOT_ELIGIBLE(217, R.string.account_ineligible),
    UNIPAY_MISMATCH(218, R.string.unipay_mismatch),
    PAYMENT_PENDING_NULLPOINTER_EXCEPTION_CODE(219, R.string.text_payment_option_selection_error),
    PAYMENT_PENDING_ILLEGAL_STATE_EXCEPTION_CODE(220, R.string.text_payment_option_selection_error),
    HIDE_TOAST(221, R.string.hide_toast),
    NON_200_RESPONSE(222, R.string.text_payment_option_selection_error);


    /**
     * code is the numeric status; resourceId is an R.string id to be resolved through Resources,
     * not text.
     */
    private final int code;
    private final int resourceId;

    StatusEnum(int code, int resourceId) {
        this.code = code;
        this.resourceId = resourceId;
    }

    public int getCode() {
        return code;
    }

    public int getResourceId() {
        return resourceId;
    }
}
