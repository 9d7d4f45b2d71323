package com.galtatia.ponchopayments.models.CardTokenization.FetchBinDetailsApi;

/**
 * Low-success-rate flag of a card BIN in the BIN details reply. No field of it is read by the app, so none is kept.
 */
public class HasLowSuccessRate {
}
