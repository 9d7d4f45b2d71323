/*
 * Builds a non-cancelable, full-screen dialog with a transparent window background showing the
 * dialog_progress layout; all setup runs in the constructor, so callers only need show().
 */
package com.fr.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.galtatia.R;

public class CustomProgress extends Dialog {

    public CustomProgress(Context context) {
        super(context);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The feature request has to come before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

        lp.copyFrom(window.getAttributes());
        // This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        setCancelable(false);

    }

}
