/*
 * Shows a wallet payment sheet with an amount, a linked account and feature texts, and reports
 * close and pay taps to a listener. setData supplies the listener, the amount and the account.
 * onViewCreated then finds the views, styles the pay button and fills the texts and click
 * handlers, in that order. The dialog opens fully expanded. A pay tap only shows the progress bar;
 * it neither disables controls nor blocks cancel.
 */
package com.galtatia.ponchopayments.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.progressview.IndeterminateLinearProgress;
import com.galtatia.util.FontUtils;

/**
 * Paytm wallet sheet. setData must be called before the view is created; a sheet that the system
 * re-creates (after rotation or process death) has had no setData, so it closes.
 */
public class PaytmBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Host callbacks: close is reported after the sheet dismisses, and pay is reported while the
     * sheet stays open.
     */
    public interface PaytmListener {
        void onCloseClicked();

        void onPayClicked();
    }

    private TextView amountText;
    /**
     * Held as setData gave it and only formatted in populateContent; the same applies to
     * linkedAccount.
     */
    private String amount;
    private Button payButton;
    private ImageView closeImage;
    private PaytmListener listener;
    private TextView walletText;
    private String linkedAccount;
    private TextView linkedAccountText;
    private TextView feature2Text;
    private TextView feature1Text;
    private TextView amountToPayText;
    private TextView featuresText;

    /**
     * Shown when pay is tapped; this class only ever makes it visible.
     */
    IndeterminateLinearProgress progress;

    /**
     * Needs bindViews to have run first and both strings from setData; a null linkedAccount throws
     * at its length() call.
     */
    private void populateContent() {
        // The resource is a format string, so the amount fills its placeholder; the same amount
        // goes into both the button text and the label.
        String payText = getString(R.string.paytm_pay_from_wallet, this.amount);
        this.payButton.setText(payText);
        String amountLabel = getString(R.string.amount_to_be_paid, this.amount);
        this.amountText.setText(amountLabel);
        SpannableString linkedText = new SpannableString(getString(R.string.text_account_linked, this.linkedAccount));
        // Bolds only the account number at the end of the text. This assumes the string resource
        // ends with the account; for example, a 20-character result with a 10-character account
        // bolds 10..20.
        linkedText.setSpan(new StyleSpan(Typeface.BOLD), linkedText.length() - this.linkedAccount.length(), linkedText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        this.linkedAccountText.setText(linkedText);
        // Bold goes to the headings, the amount and the button, and Regular goes to the feature
        // texts and the account text.
        FontUtils.setCustomFont(getContext(), this.amountToPayText, "Bold");
        FontUtils.setCustomFont(getContext(), this.amountText, "Bold");
        FontUtils.setCustomFont(getContext(), this.walletText, "Bold");
        FontUtils.setCustomFont(getContext(), this.payButton, "Bold");
        FontUtils.setCustomFont(getContext(), this.featuresText, "Regular");
        FontUtils.setCustomFont(getContext(), this.feature1Text, "Regular");
        FontUtils.setCustomFont(getContext(), this.feature2Text, "Regular");
        FontUtils.setCustomFont(getContext(), this.linkedAccountText, "Regular");
        // Close dismisses first, then tells the listener.
        this.closeImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
                listener.onCloseClicked();
            }
        });
        // Pay leaves the sheet open and its controls active; only the progress bar changes.
        this.payButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                progress.setVisibility(View.VISIBLE);
                listener.onPayClicked();
            }
        });
    }

    /**
     * Looks up each view once; the fields stay null until this runs from onViewCreated.
     */
    private void bindViews(View view) {
        this.linkedAccountText = (TextView) view.findViewById(R.id.text_account_linked);
        this.amountText = (TextView) view.findViewById(R.id.amount_to_be_paid);
        this.closeImage = (ImageView) view.findViewById(R.id.image_cross);
        this.payButton = (Button) view.findViewById(R.id.button_pay);
        this.progress = (IndeterminateLinearProgress) view.findViewById(R.id.linear_progress);
        this.walletText = (TextView) view.findViewById(R.id.text_paytm_wallet);
        this.feature2Text = (TextView) view.findViewById(R.id.paytm_postpaid_feature_2);
        this.feature1Text = (TextView) view.findViewById(R.id.paytm_postpaid_feature_1);
        this.featuresText = (TextView) view.findViewById(R.id.paytm_postpaid_features);
        this.amountToPayText = (TextView) view.findViewById(R.id.text_amount_to_pay);
    }

    /**
     * UIConstants gives the resource ids for the pay button's text colour and filled background,
     * which are read through the Resources getters without a theme.
     */
    private void applyButtonStyle() {
        this.payButton.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
        this.payButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableFilled()));
    }

    /**
     * Stores the values only in fields, not in the arguments, so it must be called before the
     * sheet is shown.
     */
    public void setData(PaytmListener paytmListener, String amount, String linkedAccount) {
        this.listener = paytmListener;
        this.amount = amount;
        this.linkedAccount = linkedAccount;
    }

    /**
     * On show, skips the collapsed state and expands the material sheet container.
     */
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet));
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Inflates without attaching to the container.
        return layoutInflater.inflate(R.layout.activity_paytm_bottom_sheet_fragment, viewGroup, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null listener means setData never ran for this instance, so the sheet closes and
        // returns before any view lookup.
        if (this.listener == null) {
            dismiss();
            return;
        }
        // Order matters: views are found, then the button is styled, then the texts and handlers
        // are set on the found views.
        bindViews(view);
        applyButtonStyle();
        populateContent();
    }
}
