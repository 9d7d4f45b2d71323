/*
 * Holds fixed lists of payment method and option codes, plus a public mutable code-to-id map in
 * which every entry starts at 0 and can be changed at runtime.
 */
package com.galtatia.payment.utils

object PaymentParser {
    private val linkedPaymentMethods = arrayListOf(
        "WAL-TEST",
        "PAYL",
        "FOOD101",
        "card"
    )
    private val linkedPaymentOptions = arrayListOf(
        "WAL106",
        "WAL104",
        "PhonePe::Wallet",
        "PAYL106",
        "PLUXEE",
        "paytm_card"
    )
    private val checkLinkingPaymentOptions = arrayListOf(
        "Credpay",
        "WAL104",
        "WAL105",
        "Ola::PostPaid"
    )
    val optionToIdMap = hashMapOf(
        "PhonePe::Wallet" to 0,
        "WAL104" to 0,
        "WAL106" to 0,
        "Credpay" to 0,
        "paytm_card" to 0,
        "SAVED_ICICI_UPI" to 0
    )
}
