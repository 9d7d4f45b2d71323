/*
 * Holds one refund record: amount and credit as floats, plus creation time, payment mode, remark
 * and status kept as plain strings, each read and written through its own getter and setter.
 */
package com.galtatia.models.pastorder;

public class Refund {
    /**
     * Set to 0 explicitly, matching the float default, so getAmount returns 0 until setAmount is
     * called.
     */
    private float amount = 0;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    private String created_at;
    private float credit;
    private String payment_mode;
    private String remark;
    private String status;

    public float getAmount() {
        return amount;
    }


    public String getCreated_at() {
        return created_at;
    }

    public float getCredit() {
        return credit;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getRemark() {
        return remark;
    }


    public String getStatus() {
        return status;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCredit(float credit) {
        this.credit = credit;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    public void setStatus(String status) {
        this.status = status;
    }
}
