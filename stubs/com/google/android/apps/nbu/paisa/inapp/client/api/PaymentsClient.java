// Stand-in for the Google Pay (India) in-app payments client (not served).
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Google Pay is not installed here, so it is not ready to pay unless a test says so
 * (setReadyToPayForTests); the payment sheet is an intent started for a result (ACTION_PAY, the
 * request JSON in EXTRA_REQUEST) that no app answers unless a test does.
 */
public class PaymentsClient {
    public static final String ACTION_PAY = "com.google.android.apps.nbu.paisa.inapp.PAY";
    public static final String EXTRA_REQUEST = "paymentDataRequest";
    private static volatile boolean readyToPay;

    PaymentsClient() {
    }

    /** Only for tests: whether Google Pay counts as installed and ready. */
    public static void setReadyToPayForTests(boolean ready) {
        readyToPay = ready;
    }

    public Task<Boolean> isReadyToPay(Context context, String isReadyToPayRequestJson) {
        return Tasks.forResult(readyToPay);
    }

    public void loadPaymentData(Activity activity, String paymentDataRequestJson, int requestCode) {
        activity.startActivityForResult(payIntent(paymentDataRequestJson), requestCode);
    }

    public void loadPaymentData(Fragment fragment, String paymentDataRequestJson, int requestCode) {
        fragment.startActivityForResult(payIntent(paymentDataRequestJson), requestCode);
    }

    private static Intent payIntent(String paymentDataRequestJson) {
        return new Intent(ACTION_PAY).putExtra(EXTRA_REQUEST, paymentDataRequestJson);
    }
}
