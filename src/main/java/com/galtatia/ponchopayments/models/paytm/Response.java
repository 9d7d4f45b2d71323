/*
 * Nothing here assigns body, so getBody returns null unless a deserializer fills it.
 */
package com.galtatia.ponchopayments.models.paytm;

/**
 * A payment gateway reply: its body carries the result info, the bank form and the transaction.
 */
public class Response {

    private Body body;

    public Body getBody() {
        return body;
    }
}
