// Stand-in for the Google Pay (India) in-app client: hands out the stand-in PaymentsClient.
package com.google.android.apps.nbu.paisa.inapp.client.api;

public final class Wallet {
    private static final PaymentsClient CLIENT = new PaymentsClient();

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient() {
        return CLIENT;
    }
}
