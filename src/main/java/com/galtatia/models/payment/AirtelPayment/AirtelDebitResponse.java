/*
 * Holds the reply to an Airtel debit call: a Meta block plus the transaction id, amount and
 * add-money link. The values are set and read through plain accessors with no checks.
 */
package com.galtatia.models.payment.AirtelPayment;

import com.galtatia.models.meta.Meta;

public class AirtelDebitResponse {
    private Meta meta;
    /**
     * Snake_case names are kept as they are, so any mapping by field name sees these exact keys,
     * and renaming a field changes its key.
     */
    private String transaction_id;
    private String amount;
    private String add_money_link;

    public String getAdd_money_link() {
        return add_money_link;
    }

    public String getAmount() {
        return amount;
    }

    public Meta getMeta() {
        return meta;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setAdd_money_link(String add_money_link) {
        this.add_money_link = add_money_link;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
