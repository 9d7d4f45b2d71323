/*
 * Receives one activity result, as request code and data, for a payment flow.
 */
package com.galtatia.ponchopayments.DontKeepActivities;

import android.content.Intent;

interface FlowResultListener {
    void onResult(int requestCode, Intent data);
}
