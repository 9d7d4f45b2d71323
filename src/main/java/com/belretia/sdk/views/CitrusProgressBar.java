/*
 * A ProgressDialog subclass that adds nothing, so it behaves exactly as Android's own.
 */
package com.belretia.sdk.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The SDK's progress dialog.
 */
public class CitrusProgressBar extends ProgressDialog {

    public CitrusProgressBar(Context context) {
        super(context);
    }
}
