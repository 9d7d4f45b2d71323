package com.galtatia.ponchopayments.paymentInterface;

import com.galtatia.models.payment.PaymentMethodType;

import java.util.List;

/**
 * <p>This interface should be implemented by all host apps<p/>
 * <p>This interface contains BackEnd specific functions which the payment SDK depends on</p>
 */
public interface ClientCallback {

    /**
     * This function is used by the SDK to display saved cards.
     * @param getSavedCardPaymentMethods the saved cards list.
     */
    void getSavedCardPaymentMethods(List<PaymentMethodType> getSavedCardPaymentMethods);

}
