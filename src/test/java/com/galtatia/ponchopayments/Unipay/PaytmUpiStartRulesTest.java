/*
 * Sets a PaytmUPIS2S up with an option coded UPI102 on the paytm gateway and a callback that
 * records what reaches it. It then feeds the same refused JSON answer under two request codes and
 * checks the list after each call. onSuccess records a "paid" entry, so a refusal taken as a
 * payment would break the equality check.
 */
package com.galtatia.ponchopayments.Unipay;

import static org.junit.Assert.assertEquals;

import com.galtatia.ponchopayments.S2SPayment.PaytmUPIS2S;
import com.galtatia.ponchopayments.models.PaymentOption;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Paytm UPI's start (the app link, then the collect fallback): a refusal from the payment service reaches the payment screen. */
public class PaytmUpiStartRulesTest {
    @Test
    public void refusedStartIsReported() {
        List<String> errors = new ArrayList<>();
        PaymentResultCallback screen = new PaymentResultCallback() {
            @Override
            public void onSuccess(String merchantOrderId, String trackingId) {
                errors.add("paid " + merchantOrderId);
            }

            @Override
            public void onError(int code, String message) {
                errors.add(message);
            }
        };
        PaymentOption option = new PaymentOption();
        option.setCode("UPI102");
        option.setGateway("paytm");
        PaytmUPIS2S upi = new PaytmUPIS2S();
        upi.unipaySetProperties(new PaymentRequest().setPaymentOption(option).setOrderId(""), null, screen, null);

        String said = "Paytm UPI is not available right now";
        String refused = "{\"success\": false, \"message\": \"" + said + "\"}";
        // Each of the two codes is expected to hand the answer's message to onError exactly once,
        // so the list grows by one entry per call.
        upi.unipayResponseHandling(refused, 4100);
        assertEquals(List.of(said), errors);
        upi.unipayResponseHandling(refused, 4101);
        assertEquals(List.of(said, said), errors);
    }
}
