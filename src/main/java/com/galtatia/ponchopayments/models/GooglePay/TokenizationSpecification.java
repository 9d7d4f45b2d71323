package com.galtatia.ponchopayments.models.GooglePay;

/**
 * Tokenization part of a Google Pay allowed payment method. No field of it is read by the app, so none is kept.
 */
public class TokenizationSpecification {
}
