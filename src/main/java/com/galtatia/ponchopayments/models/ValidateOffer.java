/*
 * Groups a status text, a message, a success flag, a PaymentOffer, a Meta and eligible and linked
 * flags. Plain getters and setters read and write each field with no checks, so nothing ties
 * success to status or eligible to linked. Booleans read false and objects null until set.
 */
package com.galtatia.ponchopayments.models;

import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.models.unipay.PaymentOffer;

public class ValidateOffer {
    private String status;
    private String message;
    private boolean success;
    private PaymentOffer data;
    private Meta meta;
    private boolean eligible;
    private boolean linked;

    public PaymentOffer getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getStatus() {
        return status;
    }

    public boolean isEligible() {
        return eligible;
    }

    public boolean isLinked() {
        return linked;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(PaymentOffer data) {
        this.data = data;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }

    public void setLinked(boolean linked) {
        this.linked = linked;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
