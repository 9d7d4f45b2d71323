/*
 * Wraps a Head and a Body as one message object. Both setters return this, e.g. new
 * RequestBody().setHead(h).setBody(b).
 */
package com.galtatia.ponchopayments.models.paytm;

public class RequestBody {

    private Body body;
    private Head head;

    public Body getBody() {
        return body;
    }

    public Head getHead() {
        return head;
    }

    public RequestBody setBody(Body body) {
        this.body = body;
        return this;
    }

    public RequestBody setHead(Head head) {
        this.head = head;
        return this;
    }
}
