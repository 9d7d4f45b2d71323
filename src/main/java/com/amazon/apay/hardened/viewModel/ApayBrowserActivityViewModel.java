/*
 * Keeps the browser payment screen's state in a ViewModel so it survives configuration changes:
 * operation, client, URL and intent details, plus flags for lifecycle and user events, and a
 * static app-switch count.
 */
package com.amazon.apay.hardened.viewModel;

import android.app.PendingIntent;

import androidx.lifecycle.ViewModel;

import com.amazon.apay.hardened.constant.Operation;

public class ApayBrowserActivityViewModel extends ViewModel {
    /**
     * Boxed, so it stays null until set, unlike the primitive flags below.
     */
    public Boolean isOnNewIntentCalled;
    public Operation currentOperation;
    public String clientId;
    public String payUrl;
    public PendingIntent completionIntent;
    public PendingIntent cancelIntent;
    public String codeChallenge;
    /**
     * App switches.
     */
    public static int appSwitches = 0;
    public boolean hasBrowserLaunched  = false;
    public boolean isOnStopCalled = false;
    public boolean cancelBtnClicked = false;
    public boolean onBackPressed = false;
}
