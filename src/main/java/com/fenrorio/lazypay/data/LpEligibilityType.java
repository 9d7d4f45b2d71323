package com.fenrorio.lazypay.data;

/**
 * Three eligibility outcomes: ineligible, or eligible with or without auto debit.
 */
public enum LpEligibilityType {
    INELIGIBLE,
    ELIGIBLE_WITHOUT_AUTO_DEBIT,
    ELIGIBLE_WITH_AUTO_DEBIT
}
