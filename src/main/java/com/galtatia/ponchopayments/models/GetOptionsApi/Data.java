/*
 * Maps the data object of a payment-options JSON response through Gson, with each @SerializedName
 * giving the JSON key that a field is filled from. It groups the preferred instrument, the list of
 * payment methods, gateway details keyed by string, and a pending TTL.
 */
package com.galtatia.ponchopayments.models.GetOptionsApi;

import com.google.gson.annotations.SerializedName;
import com.galtatia.ponchopayments.models.PaymentMethod;

import java.util.ArrayList;
import java.util.HashMap;

public class Data {

    @SerializedName("preferred_payment_instrument")
    private PreferredPaymentInstrument instrument;

    @SerializedName("payment_methods")
    private ArrayList<PaymentMethod> paymentMethods;

    @SerializedName("payment_gateways_info")
    private HashMap<String, GatewayDetails> gatewayInfo;

    /**
     * Boxed, so it stays null when the key is absent from the JSON instead of reading as 0;
     * callers must check for null before unboxing.
     */
    @SerializedName("payment_pending_ttl")
    private Integer paymentPendingTtl;

    public HashMap<String, GatewayDetails> getGatewayInfo() {
        return gatewayInfo;
    }

    public PreferredPaymentInstrument getInstrument() {
        return instrument;
    }

    public ArrayList<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public Integer getPaymentPendingTtl() {
        return paymentPendingTtl;
    }

    public void setGatewayInfo(HashMap<String, GatewayDetails> gatewayInfo) {
        this.gatewayInfo = gatewayInfo;
    }

    public void setInstrument(PreferredPaymentInstrument instrument) {
        this.instrument = instrument;
    }

    public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void setPaymentPendingTtl(Integer paymentPendingTtl) {
        this.paymentPendingTtl = paymentPendingTtl;
    }
}
