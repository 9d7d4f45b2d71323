/*
 * Carries a transaction token and a privacy-consent flag, both set only in the constructor, since
 * no setters are declared.
 */
package com.lansaro.android.sdk;

public class SimplTransactionAuthorization {
    private String transactionToken;
    private boolean privacyConsent;

    public SimplTransactionAuthorization(String transactionToken, boolean privacyConsent) {
        this.transactionToken = transactionToken;
        this.privacyConsent = privacyConsent;
    }

    public String getTransactionToken() {
        return transactionToken;
    }

    public boolean isPrivacyConsent() {
        return privacyConsent;
    }

    @Override
    public String toString() {
        // Only the token is printed, and the consent flag is left out of the string.
        return "SimplTransactionAuthorization{" +
                "transactionToken='" + transactionToken + '\'' +
                '}';
    }
}
