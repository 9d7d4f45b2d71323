/*
 * Shows a bottom sheet with two payment buttons and an agreement checkbox, and reports each choice
 * to a listener. onCreateView inflates the layout, and onViewCreated finds the views before it
 * wires the handlers, so the view fields are null until then. A button tap turns off the dialog's
 * cancel and enters the processing state before it calls the listener. setProcessing(false), which
 * dismiss also runs, restores the controls. setListener must be called before any tap or close,
 * because every callback uses the listener.
 */
package com.galtatia.ponchopayments.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.progressview.IndeterminateLinearProgress;

public class PayPalAutoBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Host callbacks; this class only ever calls onSheetStateChanged with false.
     */
    public interface AutoPayListener {
        void onNormalPayment();

        void onAutomaticPayment();

        void onSheetStateChanged(boolean isProcessing);

        void onAgreementChanged(boolean agreed);
    }

    AutoPayListener listener;
    Button autoPayButton;
    Button normalPayButton;
    CheckBox agreementCheckBox;
    IndeterminateLinearProgress progress;
    View blockerView;

    /**
     * Must run after bindViews, because each handler is set on a field that bindViews fills. The
     * taps call getDialog() directly, so they rely on the sheet being shown as a dialog.
     */
    private void setClickListeners() {
        this.normalPayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Cancel is turned off before the listener runs, so back or an outside tap cannot
                // close the sheet while the chosen payment runs.
                getDialog().setCancelable(false);
                setProcessing(true);
                listener.onNormalPayment();
            }
        });
        this.autoPayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                getDialog().setCancelable(false);
                setProcessing(true);
                listener.onAutomaticPayment();
            }
        });
        // The checkbox state is only passed on; nothing here enables or disables the buttons from
        // it.
        this.agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                listener.onAgreementChanged(isChecked);
            }
        });
    }

    private void bindViews(View view) {
        this.blockerView = view.findViewById(R.id.view_blocker);
        this.autoPayButton = (Button) view.findViewById(R.id.button_automatic_payment);
        this.normalPayButton = (Button) view.findViewById(R.id.button_normal_payment);
        this.agreementCheckBox = (CheckBox) view.findViewById(R.id.checkbox_agreement);
        this.progress = (IndeterminateLinearProgress) view.findViewById(R.id.linear_progress);
    }

    public void setListener(AutoPayListener autoPayListener) {
        this.listener = autoPayListener;
    }

    /**
     * Sets clickable and enabled together on all three controls, along with the visibility of the
     * progress bar and the blocker; false restores each of them.
     */
    public void setProcessing(boolean isProcessing) {
        // The blocker hides when not processing.
        int blockerVisibility = View.GONE;
        if (isProcessing) {
            this.progress.setVisibility(View.VISIBLE);
            this.autoPayButton.setClickable(false);
            this.autoPayButton.setEnabled(false);
            this.normalPayButton.setClickable(false);
            this.normalPayButton.setEnabled(false);
            this.agreementCheckBox.setClickable(false);
            this.agreementCheckBox.setEnabled(false);
            blockerVisibility = View.VISIBLE;
        } else {
            this.progress.setVisibility(View.GONE);
            this.autoPayButton.setClickable(true);
            this.autoPayButton.setEnabled(true);
            this.normalPayButton.setClickable(true);
            this.normalPayButton.setEnabled(true);
            this.agreementCheckBox.setClickable(true);
            this.agreementCheckBox.setEnabled(true);
            // Only this branch touches cancelability; in the processing case the click handlers
            // have already turned cancel off.
            if (getDialog() != null) {
                getDialog().setCancelable(true);
            }
        }
        this.blockerView.setVisibility(blockerVisibility);
    }

    /**
     * The controls are reset before the dialog closes, and then the listener is told. Closing the
     * dialog also leads the framework to onDismiss below, which notifies again, so the listener
     * can get two false calls for one dismiss.
     */
    public void dismiss() {
        setProcessing(false);
        super.dismiss();
        this.listener.onSheetStateChanged(false);
    }

    /**
     * On show, looks up the material library's sheet container by its id and opens it fully
     * expanded.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
                behavior.setSkipCollapsed(true);
                // With collapse skipped, the sheet opens
                // and hides without a half state.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates without attaching; the parent is passed only for layout parameters.
        return layoutInflater.inflate(R.layout.bottom_paypal_auto_payment, viewGroup, false);
    }

    /**
     * Runs for every way the dialog closes, including swipe, back and outside taps, not only for
     * calls to dismiss.
     */
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        this.listener.onSheetStateChanged(false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The views are found before the listeners are set, because the listeners are attached to
        // those fields.
        bindViews(view);
        setClickListeners();
    }
}
