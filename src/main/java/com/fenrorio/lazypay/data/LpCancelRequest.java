/*
 * Request body that cancels one transaction by its reference number; serialization always writes
 * cancelTxn as 1 next to txnRefNo.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

public class LpCancelRequest extends LpRequest {
    /**
     * This field is final with an initializer and has no setter, so every instance carries 1, and
     * Gson still writes final fields.
     */
    @SerializedName("cancelTxn")
    private final int cancelTxn = 1;
    @SerializedName("txnRefNo")
    private String txnRefNo;

    public int getCancelTxn() {
        return cancelTxn;
    }

    public String getTxnRefNo() {
        return txnRefNo;
    }

    public void setTxnRefNo(String txnRefNo) {
        this.txnRefNo = txnRefNo;
    }
}
