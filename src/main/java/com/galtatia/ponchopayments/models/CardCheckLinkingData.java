/*
 * Wraps a list of CardInfo entries.
 */
package com.galtatia.ponchopayments.models;

import com.galtatia.ponchopayments.models.GetOptionsApi.CardInfo;

import java.util.ArrayList;

public class CardCheckLinkingData {

    private ArrayList<CardInfo> cards_info;

    /**
     * Only the data list is kept: message and statusCode are accepted but not stored, and setData
     * later replaces the whole list.
     */
    public CardCheckLinkingData(String message, String statusCode, ArrayList<CardInfo> data) {
        this.cards_info = data;
    }

    public ArrayList<CardInfo> getCards_info() {
        return cards_info;
    }

    public void setData(ArrayList<CardInfo> cards_info) {
        this.cards_info = cards_info;
    }
}
