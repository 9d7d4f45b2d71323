/*
 * Groups an AccountBalance, a payerAccountExists flag and a subWalletDetails string in one mutable
 * holder with plain getters and setters.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

public class BalanceInfo {

    private AccountBalance accountBalance;
    /**
     * This is a Boolean wrapper, so null means unknown rather than false. subWalletDetails is raw
     * text that nothing here parses.
     */
    private Boolean payerAccountExists;
    private String subWalletDetails;

    public AccountBalance getAccountBalance() {
        return accountBalance;
    }

    public Boolean getPayerAccountExists() {
        return payerAccountExists;
    }

    public String getSubWalletDetails() {
        return subWalletDetails;
    }

    public void setAccountBalance(AccountBalance accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setPayerAccountExists(Boolean payerAccountExists) {
        this.payerAccountExists = payerAccountExists;
    }

    public void setSubWalletDetails(String subWalletDetails) {
        this.subWalletDetails = subWalletDetails;
    }
}
