/*
 * Builds request bodies with UnipayRequestCreator from a PaymentRequest and a free-form field map,
 * then checks where each input lands. The gateway sits at the top level of the body, and the rest
 * goes into the payload.
 */
package com.galtatia.ponchopayments.Unipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galtatia.ponchopayments.models.PaymentOption;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.Payload;
import com.galtatia.ponchopayments.models.unipay.UnipayRequestModel;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** The body the payment module sends to start a payment, built from the request the checkout fills. */
public class UnipayRequestCreatorTest {
    @Test
    public void initiatePaymentCarriesTheOptionTheOrderAndTheCallersFields() {
        PaymentOption option = new PaymentOption();
        // The option id is an int here, but the payload is expected to hold it as the string "42".
        option.setId(42);
        option.setGateway("paytm");
        PaymentRequest request = new PaymentRequest().setPaymentOption(option).setOrderId("")
                .setAddressId("addr-token").setOutletServiceCode("delivery").setCreditsApplied(true);
        Map<String, Object> fields = new HashMap<>();
        fields.put("otp", "123456");
        // Map entries go into typed payload fields by key: the String "123456" into otp and the
        // Float 249.5 into amount, with no conversion.
        fields.put("amount", 249.5f);

        UnipayRequestModel body = new UnipayRequestCreator(request).unipayInitiatePayment("sdk", "initiate_payment", fields);
        Payload payload = body.getPayload();
        assertEquals("paytm", body.getGateway());
        assertEquals("initiate_payment", body.getRequest_type());
        assertEquals("sdk", payload.getFlow_type());
        assertEquals("42", payload.getPayment_option_id());
        assertEquals("addr-token", payload.getAddress_token());
        assertEquals(Boolean.TRUE, payload.getCurrency_redeem());
        assertEquals("123456", payload.getOtp());
        assertEquals(Float.valueOf(249.5f), payload.getAmount());
        // no cash order yet: the field is left out rather than sent empty
        assertNull(payload.getCash_order_id());

        // The same request is reused with an order id and read by a new creator, which takes a
        // null field map and still fills cash_order_id.
        request.setOrderId("ORD-9");
        assertEquals("ORD-9", new UnipayRequestCreator(request).unipayInitiatePayment("sdk", "initiate_payment", null)
                .getPayload().getCash_order_id());
    }

    @Test
    public void unlinkWithoutAnOptionCarriesTheCallersFields() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("upi_id", "ravi@okaxis");

        // With no payment option on the request, the body has no gateway. The upi_id entry from
        // the map still reaches its typed payload field, and the request type is passed through as
        // given.
        UnipayRequestModel body = new UnipayRequestCreator(new PaymentRequest()).unipayUnlink("s2s", "unlink", fields);
        assertEquals("unlink", body.getRequest_type());
        assertEquals("ravi@okaxis", body.getPayload().getUpi_id());
        assertNull(body.getGateway());
    }
}
