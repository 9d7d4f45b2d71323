/*
 * Shows a non-cancelable rate-app prompt as an AlertDialog inside a DialogFragment, with positive,
 * negative and neutral buttons that each forward to one method of the InteractionListener.
 * onAttach stores the context that onCreateDialog later uses to build the dialog, and onStart
 * recolors the three buttons once the dialog exists.
 */
package com.galtatia.dialogbox;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class RateAppDialog extends DialogFragment {

    private RateAppDialog.InteractionListener listener;
    private Context context;

    public interface InteractionListener {
        void onPositiveAction();
        void onNeutralAction();
        void onNegativeAction();
    }

    @SuppressWarnings("unused")
    public void setInteractionListener(RateAppDialog.InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();

        // super.onStart() has shown the dialog, so getButton can return the buttons here; the
        // positive one is red and the other two gray.
        final AlertDialog dialog = (AlertDialog) getDialog();
        Button rateButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button noButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button notNowButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        rateButton.setTextColor(Color.RED);
        noButton.setTextColor(Color.GRAY);
        notNowButton.setTextColor(Color.GRAY);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(R.string.msg_rate_us_play_store)
                .setPositiveButton(R.string.button_rate_us, (dialog, id) -> listener.onPositiveAction())
                .setNegativeButton(R.string.button_no, (dialog, id) -> listener.onNegativeAction())
                .setNeutralButton(R.string.button_text_not_now, (dialog, which) -> listener.onNeutralAction());

        // With cancel turned off, back presses and outside taps do not close the dialog, so only
        // the three buttons end it.
        setCancelable(false);

        return builder.create();
    }
}
