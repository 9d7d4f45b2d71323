/*
 * Shows a bottom sheet with an email, an amount and a single pay area. It reports the tap and the
 * sheet's closing to a listener. onCreateView reads the "e-mail" and "payable" argument strings
 * before it inflates. onViewCreated then finds the views, fills them and wires the tap. A tap
 * enters the processing state until setProcessing(false) or dismiss.
 */
package com.galtatia.ponchopayments.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.progressview.IndeterminateLinearProgress;

public class PayPalBottomSheetFragment extends BottomSheetDialogFragment {

    public interface PayPalListener {
        void onPayClicked();

        void onSheetStateChanged(boolean isProcessing);
    }

    /**
     * Read in onCreateView from the arguments, then shown by bindViews.
     */
    String email;
    PayPalListener listener;
    TextView paymentAmountText;
    String payableAmount;
    TextView emailText;
    LinearLayout payLayout;
    TextView buttonAmountText;
    IndeterminateLinearProgress progress;
    View blockerView;

    /**
     * Fills the texts right after lookup, so onCreateView must already have read the arguments. A
     * missing key gives null, which a TextView shows as empty text.
     */
    private void bindViews(View view) {
        this.blockerView = view.findViewById(R.id.view_blocker);
        this.payLayout = (LinearLayout) view.findViewById(R.id.linear_pay);
        this.progress = (IndeterminateLinearProgress) view.findViewById(R.id.linear_progress);
        this.buttonAmountText = (TextView) view.findViewById(R.id.text_btn_amount);
        this.emailText = (TextView) view.findViewById(R.id.text_paypal_email);
        this.paymentAmountText = (TextView) view.findViewById(R.id.text_payment_amount);
        this.buttonAmountText.setText(this.payableAmount);
        this.paymentAmountText.setText(this.payableAmount);
        this.emailText.setText(this.email);
    }

    public void setListener(PayPalListener payPalListener) {
        this.listener = payPalListener;
    }

    /**
     * Cancelability is set in both branches, so back and outside taps close the sheet only when it
     * is not processing.
     */
    public void setProcessing(boolean isProcessing) {
        int blockerVisibility;
        if (isProcessing) {
            this.progress.setVisibility(View.VISIBLE);
            this.payLayout.setClickable(false);
            this.payLayout.setEnabled(false);
            getDialog().setCancelable(false);
            blockerVisibility = View.VISIBLE;
        } else {
            this.progress.setVisibility(View.GONE);
            this.payLayout.setClickable(true);
            this.payLayout.setEnabled(true);
            getDialog().setCancelable(true);
            blockerVisibility = View.GONE;
        }
        this.blockerView.setVisibility(blockerVisibility);
    }

    /**
     * Clears processing, closes, then notifies. onDismiss below also notifies, so the listener can
     * hear false twice for one dismiss.
     */
    public void dismiss() {
        setProcessing(false);
        super.dismiss();
        this.listener.onSheetStateChanged(false);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The arguments must be set when the fragment is created, with string values under these
        // two keys.
        this.email = getArguments().getString("e-mail");
        this.payableAmount = getArguments().getString("payable");
        return layoutInflater.inflate(R.layout.fragment_bottom_sheet_paypal_dialog, viewGroup, false);
    }

    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        this.listener.onSheetStateChanged(false);
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        bindViews(view);
        // A tap disables the pay area and the dialog's cancel before the listener runs, so a
        // second tap cannot start another payment.
        this.payLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                setProcessing(true);
                listener.onPayClicked();
            }
        });
    }
}
