/*
 * Holds the fixed inputs of one request: the calling activity, a client id, optional completion
 * and cancel pending intents and an optional Custom Tabs intent. The constructor checks the
 * activity with the validation helper, then tags the context with a fresh random UUID, so two
 * instances built from equal inputs still get distinct ids. Each static create overload passes
 * null for the intents it omits and ends in that constructor.
 */
package com.amazon.apay.hardened.external.model;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;

import androidx.browser.customtabs.CustomTabsIntent;

import com.amazon.apay.hardened.util.ValidationUtil;

import java.util.UUID;

public final class APayRequestContext {
    public final Activity context;

    public final String clientId;
    public final UUID requestContextId;
    public final PendingIntent completionIntent;
    public final PendingIntent cancelIntent;
    public final CustomTabsIntent customTabsIntent;

    public APayRequestContext(Activity context, String clientId, PendingIntent completionIntent,
                               PendingIntent cancelIntent, CustomTabsIntent customTabsIntent) {
        ValidationUtil.validateContext(context);

        // A random version 4 UUID; getId turns it into its 36-character hyphenated string on each
        // call.
        requestContextId = UUID.randomUUID();
        this.context = context;
        this.clientId = clientId;
        this.completionIntent = completionIntent;
        this.cancelIntent = cancelIntent;
        this.customTabsIntent = customTabsIntent;
    }

    public static APayRequestContext create(Activity context, String clientId) {
        // Both pending intents and the Custom Tabs intent are null; the casts select the
        // five-argument overload.
        return create(context, clientId, (PendingIntent) null, (PendingIntent) null, (CustomTabsIntent) null);
    }
    
    public static APayRequestContext create(Activity context, String clientId, PendingIntent completionPendingIntent,
                                            PendingIntent cancelPendingIntent, CustomTabsIntent customTabsIntent) {
        return new APayRequestContext(context, clientId, completionPendingIntent, cancelPendingIntent, customTabsIntent);
    }

    public static APayRequestContext create(Activity context, String clientId, PendingIntent completionPendingIntent,
                                            CustomTabsIntent customTabsIntent) {
        // Only the cancel intent is left null here.
        return new APayRequestContext(context, clientId, completionPendingIntent, null, customTabsIntent);
    }

    public static APayRequestContext create(Activity context, String clientId, CustomTabsIntent customTabsIntent) {
        // Neither completion nor cancel pending intent is set; only the Custom Tabs intent is
        // passed on.
        return new APayRequestContext(context, clientId, null, null, customTabsIntent);
    }

    /**
     * Returns the stored Activity, typed as its Context supertype.
     */
    public Context getContext() {
        return context;
    }

    public String getId() {
        return requestContextId.toString();
    }

    public String getClientId() {
        return clientId;
    }

    public PendingIntent getCompletionIntent() {
        return completionIntent;
    }

    public PendingIntent getCancelIntent() {
        return cancelIntent;
    }

    public CustomTabsIntent getCustomTabsIntent() {
        return customTabsIntent;
    }
}
