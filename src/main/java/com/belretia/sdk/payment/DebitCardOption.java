/*
 * A card whose type is DEBIT; normalising and validation come from CardOption.
 */
package com.belretia.sdk.payment;

import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;

public class DebitCardOption extends CardOption {

    public DebitCardOption(String cardHolderName, String cardNumber, String cardCVV, Month cardExpiryMonth, Year cardExpiryYear) {
        super(cardHolderName, cardNumber, cardCVV, cardExpiryMonth, cardExpiryYear);
    }

    @Override
    public CardType getCardType() {
        return CardType.DEBIT;
    }
}
