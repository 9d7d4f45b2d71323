/*
 * Wraps one list of saved card details, stored as given by the setter and null until set, so
 * readers must check before iterating.
 */
package com.galtatia.ponchopayments.models;

import com.galtatia.ponchopayments.models.unipay.SodexoSavedCardDetails;

import java.util.ArrayList;

public class SodexoCheckLinkingData {
    private ArrayList<SodexoSavedCardDetails> card_data;

    public ArrayList<SodexoSavedCardDetails> getCard_data() {
        return card_data;
    }

    public void setCard_data(ArrayList<SodexoSavedCardDetails> card_data) {
        this.card_data = card_data;
    }
}
