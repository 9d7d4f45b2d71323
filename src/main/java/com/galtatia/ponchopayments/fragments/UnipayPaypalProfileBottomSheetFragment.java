/*
 * Shows a bottom sheet that invites the user to save a card. Its continue button enters the
 * processing state and asks the listener to start linking. The texts are built in onViewCreated
 * around the app name resource. The listener is told that processing ended from dismiss, onCancel
 * and onDismiss, so it must be set before the sheet is shown. The imported R is the material
 * library's, so the app's own layout and strings are referenced by their full name.
 */
package com.galtatia.ponchopayments.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatia.ponchopayments.databinding.UnipayPaypalProfileBottomSheetBinding;

public class UnipayPaypalProfileBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Host callbacks; this class only calls onProcessingChanged with false.
     */
    public interface UnipayPaypalProfileListener {
        void onLinkRequested();

        void onProcessingChanged(boolean processing);
    }

    private UnipayPaypalProfileListener listener;
    private UnipayPaypalProfileBottomSheetBinding binding;

    /**
     * Enters processing first, then asks the host to start linking.
     */
    private void onContinueClicked(View view) {
        setProcessing(true);
        listener.onLinkRequested();
    }

    private static void expandSheet(BottomSheetDialog bottomSheetDialog, DialogInterface sheet) {
        // R here is the material library's, which is where the sheet container id is defined.
        BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet));
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setListener(UnipayPaypalProfileListener listener) {
        this.listener = listener;
    }

    /**
     * true shows the progress bar and the blocker, turns the continue button off and blocks
     * cancel. false undoes each of these and makes the button clickable.
     */
    public void setProcessing(boolean isProcessing) {
        if (isProcessing) {
            binding.linearProgress.setVisibility(View.VISIBLE);
            binding.contentLayout.buttonContinue.setEnabled(false);
            binding.contentLayout.buttonContinue.setEnabled(false);
            binding.viewBlocker.setVisibility(View.VISIBLE);
            if (getDialog() != null) {
                getDialog().setCancelable(false);
            }
        } else {
            binding.linearProgress.setVisibility(View.GONE);
            binding.contentLayout.buttonContinue.setEnabled(true);
            binding.contentLayout.buttonContinue.setClickable(true);
            binding.viewBlocker.setVisibility(View.GONE);
            if (getDialog() != null) {
                getDialog().setCancelable(true);
            }
        }
    }

    @Override
    public void dismiss() {
        // Clears processing, closes, then notifies the host.
        setProcessing(false);
        super.dismiss();
        listener.onProcessingChanged(false);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs on back or an outside tap. The framework then dismisses, which reaches onDismiss,
        // so one cancel can notify the host twice.
        super.onCancel(dialog);
        listener.onProcessingChanged(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet expands on show through expandSheet.
        bottomSheetDialog.setOnShowListener(dialog -> expandSheet(bottomSheetDialog, dialog));
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup fragmentContainer, @Nullable Bundle savedInstanceState) {
        // The app's own R is named in full because the imported R belongs to the material library.
        binding = DataBindingUtil.inflate(layoutInflater, com.galtatia.ponchopayments.R.layout.fragment_unipay_paypal_profile_bottom_sheet, fragmentContainer, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        listener.onProcessingChanged(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Continue is wired before the texts are set; both need the binding from onCreateView.
        binding.contentLayout.buttonContinue.setOnClickListener(clickedView -> onContinueClicked(clickedView));
        // Both messages are built around the app name read from the app's resources.
        String app = binding.getRoot().getContext().getString(com.galtatia.ponchopayments.R.string.app_name);
        StringBuilder sb = new StringBuilder();
        String infoMessage = sb.append("Pay faster for all your future purchases at ").append(app).append(" using your preferred card.").toString();
        binding.contentLayout.textDescription.setText(infoMessage);
        StringBuilder sb2 = new StringBuilder(app);
        // The charge notice is fixed text with the app name in front of it.
        String infoMessage2 = sb2.append(" will confirm your card by making a charge of ₹1. Don’t worry, the amount will be credited to your card.").toString();
        binding.contentLayout.textChargeInfo.setText(infoMessage2);
    }
}
