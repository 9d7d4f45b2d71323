/*
 * Holds header values: a token, its type and a txnToken, each a string set through chained setters
 * that return this.
 */
package com.galtatia.ponchopayments.models.paytm;

public class Head {

    /**
     * token and txnToken are separate fields; setting one leaves the other unchanged.
     */
    private String token;
    private String tokenType;
    private String txnToken;

    public String getToken() {
        return token;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getTxnToken() {
        return txnToken;
    }

    public Head setToken(String token) {
        this.token = token;

        return this;
    }

    public Head setTokenType(String tokenType) {
        this.tokenType = tokenType;
        return this;
    }

    public Head setTxnToken(String txnToken) {
        this.txnToken = txnToken;
        return this;
    }
}
