package com.fenrorio.lazypay.data;

/**
 * Four init flows: auto debit, credit card, ineligible and on-boarded.
 */
public enum LpEligibleUserInitFlow {
    AUTO_DEBIT,

    CREDIT_CARD,

    INELIGIBLE,

    ON_BOARDED;
}
