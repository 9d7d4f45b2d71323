/*
 * Shows a bottom sheet with an automatic payment row and a normal payment row, and reports which
 * one was tapped to a listener. The constructor resolves each row's description once. The sentinel
 * "disabled" marks a row as unavailable; bindOptions greys such a row out and setProcessing keeps
 * it disabled. The fragment is its own click handler: a tap enters the processing state, then
 * calls the listener for the matching row. onViewCreated also hides the automatic row unless an
 * eligibility JSON constant marks it eligible.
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
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.databinding.BottomLayoutBinding;
import com.galtatia.ponchopayments.databinding.FragmentUnipayPaypalBottomSheetBinding;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.util.PaymentMethodUtils;

import org.json.JSONObject;

public class UnipayPaypalBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Host callbacks: one for each row tap, plus onProcessingChanged, which this class only calls
     * with false.
     */
    public interface UnipayPaypalListener {
        void onAutoPayClicked();

        void onNormalPayClicked();

        void onProcessingChanged(boolean processing);
    }

    /**
     * Set in onCreateView; every member that touches views needs it to be non-null.
     */
    private FragmentUnipayPaypalBottomSheetBinding binding;
    private UnipayPaypalListener listener;
    /**
     * Holds either the text to show or the sentinel disabled, which is compared case-insensitively
     * wherever it is read.
     */
    private String normalPayDescription;
    private String autoPayDescription;

    public UnipayPaypalBottomSheetFragment(String property) {
        // This reads the payment options saved by PaymentMethodUtils at construction, so they
        // must be saved first. It is not re-read if the system recreates the fragment.
        autoPayDescription = resolveDescription(property, true);
        // The normal row always uses the fixed code PAYPAL, while the automatic row uses the code
        // passed in.
        normalPayDescription = resolveDescription("PAYPAL", false);
    }

    /**
     * Returns the description of the given payment option, or "disabled" when the option is not available.
     */
    private String resolveDescription(String paymentOptionCode, boolean useDefaultText) {
        // There are three outcomes. No option gives disabled. A non-empty description is returned
        // as is. Otherwise the automatic row gets the default opt-in text and the normal row gets
        // an empty string.
        PaymentOption option = PaymentMethodUtils.getPaymentOptionFromCode(paymentOptionCode);
        if (option == null) {
            return "disabled";
        }
        // An option whose own description reads disabled, in any case, is also treated as
        // unavailable, because callers compare only the text.
        if (option.getDescription() != null && !option.getDescription().isEmpty()) {
            return option.getDescription();
        }
        if (useDefaultText) {
            return "Opt-in to skip OTP flow";
        }
        return "";
    }

    /**
     * Method to bind the primary options; automatic and normal PayPal payments.
     */
    private void bindOptions() {
        // Both rows send their taps to onClick; rows that are unavailable are made unclickable
        // below.
        this.binding.bottomLayout.layoutAutoPay.setOnClickListener(this);
        this.binding.bottomLayout.layoutPaypal.setOnClickListener(this);

        if (!autoPayDescription.equalsIgnoreCase("disabled")) { //checking weather the description not equal to disbaled
            binding.bottomLayout.textAutoPayDescription.setText(autoPayDescription);
        } else {
            // An unavailable row is turned off and greyed, and its description is replaced by a
            // red unavailability notice.
            binding.bottomLayout.layoutAutoPay.setClickable(false);
            binding.bottomLayout.layoutAutoPay.setEnabled(false);
            binding.bottomLayout.layoutAutoPay.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.grey2));
            binding.bottomLayout.textAutoPayDescription.setText("Currently Unavailable");
            binding.bottomLayout.textAutoPayDescription.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.red));
        }

        if (!normalPayDescription.equalsIgnoreCase("disabled")) { //checking weather the description isn't contain disbaled
            binding.bottomLayout.textPaypalDescription.setText(normalPayDescription);
        } else {
            binding.bottomLayout.layoutPaypal.setClickable(false);
            binding.bottomLayout.layoutPaypal.setEnabled(false);
            binding.bottomLayout.layoutPaypal.setBackgroundColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.grey2));
            binding.bottomLayout.textPaypalDescription.setText("Currently Unavailable");
            binding.bottomLayout.textPaypalDescription.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.red));
        }
    }

    private static void expandSheet(BottomSheetDialog bottomSheetDialog, DialogInterface sheet) {
       // Called on show, once the material container exists inside the dialog.
       BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void setListener(UnipayPaypalListener listener) {
        this.listener = listener;
    }

    /**
     * true disables both rows, shows the progress bar and the blocker, and stops cancel. false
     * undoes each of these, except for rows marked unavailable.
     */
    public void setProcessing(boolean isProcessing) {
        if (isProcessing) {
            binding.linearProgress.setVisibility(View.VISIBLE);
            binding.bottomLayout.layoutPaypal.setClickable(false);
            binding.bottomLayout.layoutPaypal.setEnabled(false);
            binding.bottomLayout.layoutAutoPay.setClickable(false);
            binding.bottomLayout.layoutAutoPay.setEnabled(false);
            binding.viewBlocker.setVisibility(View.VISIBLE);
            // Cancelability changes only when a dialog exists.
            if (getDialog() != null) {
                getDialog().setCancelable(false);
            }
        } else {
            binding.linearProgress.setVisibility(View.GONE);
            // A row that bindOptions found unavailable stays disabled.
            binding.bottomLayout.layoutPaypal.setClickable(!normalPayDescription.equalsIgnoreCase("disabled"));
            binding.bottomLayout.layoutPaypal.setEnabled(!normalPayDescription.equalsIgnoreCase("disabled"));
            binding.bottomLayout.layoutAutoPay.setClickable(!autoPayDescription.equalsIgnoreCase("disabled"));
            binding.bottomLayout.layoutAutoPay.setEnabled(!autoPayDescription.equalsIgnoreCase("disabled"));
            binding.viewBlocker.setVisibility(View.GONE);
            if (getDialog() != null) {
                getDialog().setCancelable(true);
            }
        }
    }

    @Override
    public void dismiss() {
        // Processing is cleared before the dialog closes. The framework's onDismiss then notifies
        // as well, so the listener can hear false twice.
        setProcessing(false);
        super.dismiss();
        listener.onProcessingChanged(false);
    }

    @Override
    public void onClick(View view) {
        // Processing starts before the row is matched; the rows are matched by identity against
        // the binding's views.
        setProcessing(true);
        BottomLayoutBinding bottomLayout = binding.bottomLayout;
        if (view == bottomLayout.layoutPaypal) {
            listener.onNormalPayClicked();
        } else if (view == bottomLayout.layoutAutoPay) {
            listener.onAutoPayClicked();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // The sheet expands on show through expandSheet.
        bottomSheetDialog.setOnShowListener(dialog -> expandSheet(bottomSheetDialog, dialog));
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflating through the binding class keeps the binding for later view access; the view is
        // not attached to the container.
        binding = FragmentUnipayPaypalBottomSheetBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Covers every way the sheet closes, including swipe, back and outside taps.
        listener.onProcessingChanged(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindOptions runs first, so the visibility rule below applies on top of the availability
        // styling.
        bindOptions();
        try {
            // getBoolean throws if the key is missing or not a boolean. Any such failure is
            // caught, which leaves the automatic row as bindOptions set it.
            JSONObject eligibility = new JSONObject(PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY);
            binding.bottomLayout.layoutAutoPay.setVisibility(eligibility.getBoolean("auto_pay_eligible") ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
