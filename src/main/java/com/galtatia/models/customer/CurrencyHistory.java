/*
 * Read-only record of one wallet transaction.
 */
package com.galtatia.models.customer;

/**
 * One wallet transaction. created_at is in seconds; transaction_type is "credit" or "debit".
 */
public class CurrencyHistory {

    private int amount;
    private String reason;
    private String remark;
    private String transaction_type;
    /**
     * The value is in seconds, not milliseconds, so multiply by 1000 before building a Java time
     * value; for example, 90 becomes 90000 ms.
     */
    private long created_at;

    public int getAmount() {
        return amount;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public long getCreated_at() {
        return created_at;
    }
}
