/*
 * Shows a bottom sheet that opens expanded, with the amount to pay and the PhonePe wallet balance,
 * and reports pay clicks and dismissal to a PhonePeListener. configure must be called before the
 * sheet is shown. View setup parses the amount and balance strings, and dismissal calls the
 * listener.
 */
package com.galtatia.ponchopayments.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.UIConstants;

public class PhonePeBottomSheetFragment extends BottomSheetDialogFragment {
    private PhonePeListener listener;
    private Button payButton;
    private TextView amountText;
    private TextView balanceText;
    private String walletBalance;
    private String amountToPay;

    /**
     * Both strings must parse as floats; refreshViews throws on null or non-numeric values.
     */
    public void configure(PhonePeListener phonePeListener, String amount, String balance) {
        this.listener = phonePeListener;
        this.walletBalance = balance;
        this.amountToPay = amount;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialogInterface -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Skipping the collapsed state means a downward drag from expanded hides the sheet
            // instead of stopping at the peek height.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.galtatia.ponchopayments.R.layout.fragment_phonepe_bottom_sheet, container, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires on every dismissal, including after a pay click if the sheet is then closed, so
        // the listener must handle both events.
        listener.onSheetDismissed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        refreshViews();
    }

    private void bindViews(View view) {
        payButton = view.findViewById(com.galtatia.ponchopayments.R.id.btn_pay_using_phonepe);
        amountText = view.findViewById(com.galtatia.ponchopayments.R.id.txt_amount_to_be_paid);
        balanceText = view.findViewById(com.galtatia.ponchopayments.R.id.txt_available_balance);
        // The click is only forwarded; this sheet does not dismiss itself or start any payment.
        payButton.setOnClickListener(v -> listener.onPayClicked());
    }

    private void refreshViews() {
        // Compares the balance passed to configure; for example a balance of 50 against an amount
        // of 120 relabels the button as a wallet top-up.
        if (Float.parseFloat(walletBalance) < Float.parseFloat(amountToPay)) {
            payButton.setText(com.galtatia.ponchopayments.R.string.topup_phonepe_wallet);
        }
        payButton.setTextColor(getResources().getColor(UIConstants.getButtonColorHollow()));
        payButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableHollow()));
        // The balance shown is then reread from stored preferences, falling back to -999 when
        // nothing is stored, so it can differ from the value used in the comparison above.
        walletBalance = CommonUtils.getValue(getActivity(), "PREF_PHONEPE_WALLET_BALANCE", "-999");
        balanceText.setText(getString(com.galtatia.ponchopayments.R.string.amount_to_be_paid, walletBalance));
        amountText.setText(getString(com.galtatia.ponchopayments.R.string.amount_to_be_paid, amountToPay));
    }

    public interface PhonePeListener {
        void onPayClicked();
        void onSheetDismissed();
    }
}
