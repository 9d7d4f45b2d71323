/*
 * Shows a bottom sheet with an amount to pay and an available balance, and relays the pay click
 * and the dismissal to the listener interface declared below. setDetails must be called before the
 * sheet is shown, because the views are filled from its values and the listener is called without
 * a null check. When the dialog appears, it is forced fully expanded.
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

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatia.ponchopayments.utils.UIConstants;

public class AmazonBottomSheetFragment extends BottomSheetDialogFragment {

    private TextView amountText;
    private TextView balanceText;
    private Button payButton;

    private String amount;
    private String balance;

    private AmazonPayListener listener;

    public void setDetails(AmazonPayListener listener, String amount, String balance) {
        this.listener = listener;
        this.balance = balance;
        this.amount = amount;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The container is looked up on show, after the fragment's content view has been placed in
        // the dialog.
        dialog.setOnShowListener(dialogInterface -> {

            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            // Skipping the collapsed state means a downward drag hides the sheet outright instead
            // of stopping at the peek height.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The app's R is fully qualified because the imported R belongs to the material library,
        // which supplies design_bottom_sheet.
        return inflater.inflate(com.galtatia.ponchopayments.R.layout.fragment_amazon_bottom_sheet, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the fragment's own dismissal handling, so the listener is told once the sheet
        // is gone.
        listener.onDismissed();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        populateViews();
    }

    private void bindViews(View view) {
        payButton = view.findViewById(com.galtatia.ponchopayments.R.id.btn_pay_using_amazonpay);
        amountText = view.findViewById(com.galtatia.ponchopayments.R.id.txt_amount_to_be_paid);
        balanceText = view.findViewById(com.galtatia.ponchopayments.R.id.txt_available_balance);

        payButton.setOnClickListener(clickedView -> {
           listener.onPayClicked();
        });
    }

    private void populateViews() {
        payButton.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
        payButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableFilled()));

        // With a balance of "120.50", this reads as the msg_available_balance text followed by ":
        // ₹120.50"; the amount instead goes through the amount_to_be_paid format string.
        balanceText.setText(getString(com.galtatia.ponchopayments.R.string.msg_available_balance) + ": ₹" + balance);
        amountText.setText(getString(com.galtatia.ponchopayments.R.string.amount_to_be_paid, amount));
    }

    public  interface  AmazonPayListener {
        public  void onPayClicked();
        public void onDismissed();
    }
}
