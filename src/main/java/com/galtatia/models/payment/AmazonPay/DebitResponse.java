/*
 * Wraps an Amazon Pay debit reply: a Meta block, the DebitOrderDetails in data, a status and a pay
 * URL.
 */
package com.galtatia.models.payment.AmazonPay;

import com.galtatia.models.meta.Meta;

public class DebitResponse {
    private Meta meta;
    private DebitOrderDetails data;
    /**
     * Kept apart from the status inside data; the two are stored independently and nothing here
     * keeps them in step.
     */
    private String status;
    private String payUrl;

    public DebitOrderDetails getData() {
        return data;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setData(DebitOrderDetails data) {
        this.data = data;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
