/*
 * onCreate keeps only the apps that both resolve a VIEW intent for the passed URI and appear in
 * the passed package list. It launches one directly or offers them in a chooser. onActivityResult
 * wraps whatever the chosen app returned into the extras the caller reads, and always finishes.
 */
package com.galtatia.ponchopayments.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hands a UPI intent URI to one of the whitelisted UPI apps (a chooser when there are several)
 * and returns the app's answer. The result carries a response model with the merchant
 * transaction id, so the payment screen polls the order's status for the outcome.
 */
public class PaytmIntentActivity extends GaltatiaProjectActivity {

    private static final int REQUEST_UPI_APP = 6101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance already launched the app, so it only waits for onActivityResult
        // instead of launching twice.
        if (savedInstanceState != null) {
            return;
        }
        String uri = getIntent().getStringExtra("paytm_uri");
        String[] validApps = getIntent().getStringArrayExtra("valid_apps");
        List<ResolveInfo> apps = new ArrayList<>();
        if (uri != null && validApps != null) {
            for (ResolveInfo app : getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), 0)) {
                if (Arrays.asList(validApps).contains(app.activityInfo.packageName)) {
                    apps.add(app);
                }
            }
        }
        // A missing URI, a missing package list or no matching app ends at once with
        // RESULT_CANCELED.
        if (apps.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Intent> appIntents = new ArrayList<>();
        for (ResolveInfo app : apps) {
            appIntents.add(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.activityInfo.packageName));
        }
        // The first app becomes the chooser's target and the rest its extra choices, so with three
        // matches the chooser offers all three. With one app there is no chooser.
        Intent launch = appIntents.remove(0);
        if (!appIntents.isEmpty()) {
            launch = Intent.createChooser(launch, null);
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, appIntents.toArray(new Intent[0]));
        }
        startActivityForResult(launch, REQUEST_UPI_APP);
    }

    /**
     * No answer from the UPI app counts as a cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_UPI_APP) {
            return;
        }
        // Any returned data counts as an answer and gives RESULT_OK, whatever result code the UPI
        // app set.
        if (data == null) {
            setResult(RESULT_CANCELED);
        } else {
            UnipayResponseModel responseModel = new UnipayResponseModel();
            // The merchant id comes from the launch intent, not from the app's reply.
            responseModel.setMerchant_order_id(getIntent().getStringExtra("merchant_txn_id"));
            Intent result = new Intent();
            // Echoes the caller's own code back, or 0 if none was passed.
            result.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
            result.putExtra("UNIPAY_RESPONSE_MODEL", responseModel);
            result.putExtra("generic_custom_upi", data.getStringExtra("response"));
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
