/*
 * Builds a card payment request through a staged builder. cardBuilder() returns an ICVV, so
 * callers must set the CVV first, then the payment method, and then continue through
 * PaymentRequest's context stage before build(). The constructor copies both values into the
 * request. When both the payment method and the inherited payment option are present, it also
 * copies the card details and the save flags into the option's saved card info.
 */
package com.galtatia.ponchopayments.models;

import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.ponchopayments.models.GetOptionsApi.CardInfo;

public class CardOptions extends PaymentRequest {


    private PaymentMethodType paymentMethodType;
    private String CVV;


    public CardOptions(CardOptions.Builder builder) {
        super(builder);
        paymentMethodType = builder.paymentMethodType;
        CVV = builder.CVV;
        // The card flows read the CVV from the request and the card from the option's saved card;
        // a card saved at the gateway (its id kept in mmid) is sent by that id.
        setCvv(CVV);
        // Runs only when a payment method was given and the inherited request already has a
        // payment option; otherwise the saved card info is left untouched.
        if (paymentMethodType != null && getPaymentOption() != null) {
            CardInfo card = getPaymentOption().getSaved_information().getCards_info();
            card.setCardId(paymentMethodType.getMmid());
            card.setCardNumber(paymentMethodType.getCardNumber());
            card.setExpiryDate(paymentMethodType.getCardExpiry());
            card.setCardType(paymentMethodType.getType());
            card.setSavedLocally(paymentMethodType.isSavedLocally());
            card.setGoingToSaveCard(paymentMethodType.isGoingToSaveCard());
            // For example, savedLocally=false with mmid "abc" gives 1, while savedLocally=true, or
            // a null or empty mmid, gives 0.
            boolean savedAtGateway = !paymentMethodType.isSavedLocally() && paymentMethodType.getMmid() != null && !paymentMethodType.getMmid().isEmpty();
            getPaymentOption().setIs_saved_card(savedAtGateway ? 1 : 0);
        }
    }

    public CardOptions() {

    }

    /**
     * The return type exposes only setCVV, which returns IPaymentMethodType, whose setter returns
     * PaymentRequest.IContext, so the calls can only be chained in this order.
     */
    public static ICVV cardBuilder() {
        return new CardOptions.Builder();
    }

    public String getCVV() {
        return CVV;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

    /**
     * The Builder class for CardOptions
     */
    public static class Builder extends PaymentRequest.Builder implements IPaymentMethodType, ICVV {

        private PaymentMethodType paymentMethodType;
        private String CVV;

        @Override
        public CardOptions build() {
            return new CardOptions(this);
        }

        /**
         * Stores the CVV as given (null included) and narrows the chain to the payment-method
         * step.
         */
        @Override
        public IPaymentMethodType setCVV(String CVV) {
            this.CVV = CVV;
            return this;
        }

        @Override
        public PaymentRequest.IContext setPaymentMethodType(PaymentMethodType paymentMethodType) {
            this.paymentMethodType = paymentMethodType;
            return this;
        }

    }

    /**
     * Interfaces to enforce order of method calls
     */
    public interface IPaymentMethodType {
        PaymentRequest.IContext setPaymentMethodType(PaymentMethodType paymentMethodType);

    }

    public interface ICVV {
        IPaymentMethodType setCVV(String CVV);
    }
}
