/*
 * Pairs a payment option with what the gateway needs to charge it. The base constructor rejects a
 * null option first, so when both the option and the bill are missing, the option error is the one
 * thrown. Each subclass then checks its own required inputs and throws CitrusException rather than
 * build a half-formed payment.
 */
package com.belretia.sdk.payment;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CitrusException;

/**
 * A payment to hand to the gateway: a gateway payment with a bill (or the bill server's URL and the
 * amount) and the option to pay with, or a LazyPay payment with its bill and LazyPay's answer.
 */
public abstract class PaymentType {

    protected final PaymentBill paymentBill;
    protected final PaymentOption paymentOption;

    /**
     * Package-private, so only classes in this package, such as the nested subclasses, can extend
     * it.
     */
    PaymentType(PaymentBill paymentBill, PaymentOption paymentOption) throws CitrusException {
        if (paymentOption == null) {
            throw new CitrusException("Payment option should not be null.");
        }
        this.paymentBill = paymentBill;
        this.paymentOption = paymentOption;
    }

    public static class PGPayment extends PaymentType {

        private Amount amount;
        private String billUrl;
        private CitrusUser citrusUser;

        public PGPayment(PaymentBill paymentBill, PaymentOption paymentOption) throws CitrusException {
            super(paymentBill, paymentOption);
            if (paymentBill == null) {
                throw new CitrusException("Payment bill should not be null.");
            }
        }

        public PGPayment(Amount amount, String billUrl, PaymentOption paymentOption, CitrusUser citrusUser) throws CitrusException {
            // No bill is passed on this path. The amount and bill URL are kept instead, and the
            // user may be null.
            super(null, paymentOption);
            if (amount == null || billUrl == null) {
                throw new CitrusException("Amount and bill URL should not be null.");
            }
            this.amount = amount;
            this.billUrl = billUrl;
            this.citrusUser = citrusUser;
        }
    }

    public static class LpPayment extends PaymentType {

        /**
         * Takes an LpOption, so a LazyPay payment can only be paired with a LazyPay option.
         */
        public LpPayment(PaymentBill paymentBill, LpOption lpOption) throws CitrusException {
            super(paymentBill, lpOption);
            if (paymentBill == null) {
                throw new CitrusException("Payment bill should not be null.");
            }
        }
    }
}
