/*
 * The browserOpened flag drives the flow. The first onResume opens the page in a custom tab and
 * sets the flag; any later onResume without a redirect finishes with RESULT_CANCELED. The flag is
 * saved with the instance state, so a recreation while the tab is showing does not open the page
 * again.
 */
package com.galtatia.ponchopayments.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens the wallet's authorization page ("APayURL") in the browser and waits for the page to
 * redirect back to the app: the redirect arrives here as a VIEW intent (see the manifest), and
 * its data goes back to the caller. Coming back without a redirect is a cancel.
 */
public class ProxyActivity extends GaltatiaProjectActivity {

    private static final String KEY_BROWSER_OPENED = "browser_opened";
    private boolean browserOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browserOpened = savedInstanceState != null && savedInstanceState.getBoolean(KEY_BROWSER_OPENED);
        // A redirect that starts a new instance is answered at once.
        if (getIntent().getData() != null) {
            finishWithRedirect(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A redirect delivered to the running instance is answered the same way.
        if (intent.getData() != null) {
            finishWithRedirect(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After finishWithRedirect this resume still runs. Returning here keeps the cancel branch
        // from replacing RESULT_OK.
        if (isFinishing()) {
            return;
        }
        if (!browserOpened) {
            String url = getIntent().getStringExtra("APayURL");
            if (url == null) {
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // Set before launching, so the resume that follows the user's return takes the cancel
            // branch.
            browserOpened = true;
            new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url));
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_BROWSER_OPENED, browserOpened);
    }

    private void finishWithRedirect(Intent redirect) {
        Intent result = new Intent();
        result.setData(redirect.getData());
        // The redirect's extras are copied along with its data URI.
        if (redirect.getExtras() != null) {
            result.putExtras(redirect.getExtras());
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
