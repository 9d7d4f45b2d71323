/*
 * Carries a wallet link result: a Status, a balance string, an unlinked flag and an untyped extra
 * object.
 */
package com.galtatia.ponchopayments.models;

public class LinkWalletResponse {
    private Status status;
    private String balance;
    private boolean isUnLinked;
    private Object usefulData;

    public LinkWalletResponse(Status status, String balance, boolean isUnLinked) {
        this.status = status;
        this.balance = balance;
        this.isUnLinked = isUnLinked;
    }

    /**
     * Calls the three-argument constructor first and then adds usefulData. The other two
     * constructors leave usefulData null.
     */
    public LinkWalletResponse(Status status, String balance, boolean isUnLinked, Object usefulData) {
        this(status, balance, isUnLinked);
        this.usefulData = usefulData;
    }

    /**
     * Sets only status, so balance stays null and isUnLinked stays false.
     */
    public LinkWalletResponse(Status status) {
        this.status = status;
    }

    public String getBalance() {
        return balance;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * The value is typed as Object, so callers must cast it to whatever type was stored.
     */
    public Object getUsefulData() {
        return usefulData;
    }

    public boolean isUnLinked() {
        return isUnLinked;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setUnLinked(boolean unLinked) {
        isUnLinked = unLinked;
    }

    public void setUsefulData(Object usefulData) {
        this.usefulData = usefulData;
    }
}
