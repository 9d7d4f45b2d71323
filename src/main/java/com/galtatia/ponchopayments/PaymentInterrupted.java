/*
 * Declares an empty class with no fields or methods.
 */
package com.galtatia.ponchopayments;

public class PaymentInterrupted {
}
