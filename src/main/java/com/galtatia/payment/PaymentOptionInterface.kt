/*
 * Declares the payment-option callbacks an implementer must handle. Only onOptionClick and
 * onCardOptionClick accept a null option.
 */
package com.galtatia.payment

import com.galtatia.ponchopayments.models.PaymentOption

interface PaymentOptionInterface {
    fun onOptionClick(paymentOption: PaymentOption?, value: String?)

    fun setCardPaymentMethod(paymentOption: PaymentOption, cardNumber: String)

    fun onCardOptionClick(paymentOption: PaymentOption?)

    fun handleChecklinkingForCred(paymentOption: PaymentOption)

    fun onSaveCardClick(save: Boolean)
}
