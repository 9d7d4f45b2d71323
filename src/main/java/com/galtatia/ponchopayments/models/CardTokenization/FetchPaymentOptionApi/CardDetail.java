package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

/**
 * Card details of a saved instrument in the payment options reply. No field of it is read by the app, so none is kept.
 */
public class CardDetail {
}
