/*
 * Static helpers that show either a toast or an alert dialog on the given activity.
 */
package com.fenrorio.sdkui.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.fenrorio.sdkui.R;

public final class MessageUtils {

    private MessageUtils() {
    }

    public static void showMessage(Activity activity, String message, boolean longDuration) {
        Toast.makeText(activity, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog with an OK button; a cancelable one also closes on back or a tap outside.
     */
    public static void showAlert(Activity activity, String message, boolean cancelable) {
        // The OK button has a null listener, so a press only closes the dialog; show builds the
        // dialog and displays it in one call.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.btn_ok, null)
                .setCancelable(cancelable)
                .show();
    }
}
