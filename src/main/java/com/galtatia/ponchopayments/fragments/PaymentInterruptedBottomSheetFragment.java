/*
 * Tells the user a payment did not complete and offers up to two actions, styled for the request's
 * brand. initialize must be called first with the data, the request and the hosting
 * PaymentFragment. onViewCreated then binds the views and applies fonts, fills images and labels,
 * and wires the buttons, in that order. Setting up the listeners immediately calls
 * onPendingPaymentError on the host. The primary action either asks the host to retry with the
 * same request or simply closes the sheet. Dismissal failures are caught and turned into a cancel
 * plus onPendingPaymentException on the host.
 */
package com.galtatia.ponchopayments.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.PaymentInterruptedData;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.utils.FontHelper;
import com.galtatia.ponchopayments.views.CustomTextView;

public class PaymentInterruptedBottomSheetFragment extends BottomSheetDialogFragment {

   private PaymentInterruptedData data;
   private String paymentId;
   private Intent intent;
   private PaymentRequest request;
   /**
    * Held as a Fragment but cast to PaymentFragment at each use, so any other fragment here throws
    * ClassCastException.
    */
   private Fragment paymentFragment;
   private ImageView imageView;
   private CustomTextView descriptionText;
   private CustomTextView headingText;
   private Button primaryButton;
   private CustomTextView secondaryButton;

    private void applyBrandContent() {
        // Switching on a String throws NullPointerException when the brand is null. A brand that
        // matches none of the three cases keeps the image and background from the layout.
        switch (request.getBrand()){
            case "eatclub":
                imageView.setImageResource(R.drawable.transaction_interrupted_eatclub);
                primaryButton.setBackground(getResources().getDrawable(R.drawable.background_button_payment_interrupted_eatclub));
                break;
            case "mojopizza":
                imageView.setImageResource(R.drawable.transaction_interrupted_mojo);
                primaryButton.setBackground(getResources().getDrawable(R.drawable.background_button_payment_interrupted_mojo));
                break;
            case "box8":
                imageView.setImageResource(R.drawable.transaction_interrupted_box8);
                primaryButton.setBackground(getResources().getDrawable(R.drawable.background_button_payment_interrupted_box8));
                break;
        }
        // If any piece of the server data is missing, fixed strings are used instead: the default
        // message, a change-method label on the primary button and a hidden secondary button.
        // INVISIBLE rather than GONE keeps the secondary button's space in the layout.
        if (data == null || data.getActionButtons() == null  || data.getActionButtons().isEmpty() || data.getMessage() == null){
            descriptionText.setText(R.string.payment_not_complete_message);
            primaryButton.setText(R.string.change_method);
            secondaryButton.setVisibility(View.INVISIBLE);
            return;
        }
        descriptionText.setText(data.getMessage());
        // Only the first two action buttons are used, so with three entries the third label is
        // never shown. With one entry, only the primary button gets a label.
        if (data.getActionButtons().size() > 1){
            primaryButton.setText(data.getActionButtons().get(0).getLabel());
            secondaryButton.setText(data.getActionButtons().get(1).getLabel());
        } else {
            primaryButton.setText(data.getActionButtons().get(0).getLabel());
            secondaryButton.setVisibility(View.INVISIBLE);
        }
    }

    public void initialize(PaymentInterruptedData data, String paymentId, Intent intent, PaymentRequest request, Fragment paymentFragment) {
        this.data = data;
        this.intent = intent;
        this.request = request;
        this.paymentFragment = paymentFragment;
        this.paymentId = paymentId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate because it must be in place before onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(dialogInterface -> {

            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            // design_bottom_sheet comes from the material library's R, not from the app's R
            // imported here.
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setSkipCollapsed(true);
            // The sheet opens fully expanded, and skipping the collapsed state lets a downward
            // drag hide it directly.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        });

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_interrupted_bottom_sheet, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        applyBrandContent();
        setListeners();
    }

    private void setListeners() {
        ((PaymentFragment) paymentFragment).onPendingPaymentError(null, null);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The label is compared with the literal "TRY AGAIN", so only a label with
                    // exactly that text triggers the retry; any other label only closes the sheet.
                    if(primaryButton.getText().equals("TRY AGAIN")) {
                        ((PaymentFragment) paymentFragment).onRedirectionForTryAgain(request);
                        // dismissAllowingStateLoss lets the sheet close even after the host's
                        // state has been saved.
                        dismissAllowingStateLoss();
                    } else {
                        dismissAllowingStateLoss();
                    }
                }catch (IllegalStateException e){
                    // If dismissing throws IllegalStateException, the dialog is cancelled directly
                    // and the host is told through onPendingPaymentException.
                    getDialog().cancel();
                    ((PaymentFragment) paymentFragment).onPendingPaymentException();
                }
            }
        });
        secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dismissAllowingStateLoss();
                } catch (IllegalStateException e) {
                    getDialog().cancel();
                    ((PaymentFragment) paymentFragment).onPendingPaymentException();
                }
            }
        });
    }

    private void bindViews(View view) {
        imageView = view.findViewById(R.id.payment_interrupted_image);
        descriptionText = view.findViewById(R.id.interrupted_description);
        headingText = view.findViewById(R.id.interrupted_msg_heading);
        primaryButton = view.findViewById(R.id.cta_button1);
        secondaryButton = view.findViewById(R.id.cta_button2);
        // Fonts are applied at bind time, so they are in place before applyBrandContent sets any
        // text; the heading keeps its text from the layout.
        FontHelper.applyTypeface(getContext(), headingText, "Bold");
        FontHelper.applyTypeface(getContext(), descriptionText, "Regular");
        FontHelper.applyTypeface(getContext(), primaryButton, "Bold");
        FontHelper.applyTypeface(getContext(), secondaryButton, "Bold");
    }

}
