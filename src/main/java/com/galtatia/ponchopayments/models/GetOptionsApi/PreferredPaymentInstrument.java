/*
 * Receives the preferred payment instrument from JSON through Gson. It names a preferred method id
 * and option id, along with the bank codes and card types they apply to.
 */
package com.galtatia.ponchopayments.models.GetOptionsApi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PreferredPaymentInstrument {

    /**
     * An Integer rather than an int, so a missing or null JSON value leaves the id null; callers
     * comparing it with an int must check for null before unboxing.
     */
    @SerializedName("payment_method_id")
    private Integer preferredMethodId;

    @SerializedName("applicable_bank_code")
    private ArrayList<String> bankCodes;

    @SerializedName("applicable_card_type")
    private ArrayList<String> cardTypes;

    @SerializedName("payment_option_id")
    private Integer preferredOptionId;


    public ArrayList<String> getBankCodes() {
        return bankCodes;
    }

    public ArrayList<String> getCardTypes() {
        return cardTypes;
    }

    public Integer getPreferredMethodId() {
        return preferredMethodId;
    }

    public Integer getPreferredOptionId() {
        return preferredOptionId;
    }

    public void setBankCodes(ArrayList<String> bankCodes) {
        this.bankCodes = bankCodes;
    }

    public void setCardTypes(ArrayList<String> cardTypes) {
        this.cardTypes = cardTypes;
    }

    public void setPreferredMethodId(Integer preferredMethodId) {
        this.preferredMethodId = preferredMethodId;
    }

    public void setPreferredOptionId(Integer preferredOptionId) {
        this.preferredOptionId = preferredOptionId;
    }
}
