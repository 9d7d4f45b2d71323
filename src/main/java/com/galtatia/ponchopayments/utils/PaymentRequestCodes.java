/*
 * Declares no members and holds no state.
 */
package com.galtatia.ponchopayments.utils;

public class PaymentRequestCodes {
}
