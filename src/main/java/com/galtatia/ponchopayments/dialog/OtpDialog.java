/*
 * Collects a one-time code typed by the user and hands it to an OtpListener. The constructor sets
 * the layout and a full-width, wrap-height, centered window, then stores the context, listener and
 * mobile number. onCreate binds the views, styles them from UIConstants and wires the listeners,
 * in that order, because styling and wiring read the bound view fields. Typing toggles the submit
 * control through CommonUtils.isValidString. Submitting passes the text to onOtpSubmitted and
 * dismisses, while resend calls onResend and leaves the dialog open.
 */
package com.galtatia.ponchopayments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.progressview.IndeterminateCircularProgress;

public class OtpDialog extends Dialog {

    /**
     * Kept from the constructor because applyStyle resolves colors and drawables through it; the
     * text watcher uses getContext() instead.
     */
    private Context context;
    private OtpListener listener;
    private String mobileNumber;
    private RelativeLayout progressLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        applyStyle();
        setupListeners();
        // Back presses and outside touches no longer close the dialog, so only the close icon or a
        // submit dismisses it.
        setCancelable(false);
    }

    private void bindViews() {
        progressLayout = findViewById(R.id.relative_progress);
        submitButton = findViewById(R.id.text_validate);
        otpPromptText = findViewById(R.id.enter_otp_text);
        resendButton = findViewById(R.id.button_resend_otp);
        otpInput = findViewById(R.id.edit_validate_otp);
        closeButton = findViewById(R.id.image_cross);
        progressView = findViewById(R.id.circular_progress);
    }

    private void applyStyle() {
        // The color and drawable come from resource ids returned by UIConstants, so the resend
        // text and the loader ring share the configured button color.
        resendButton.setTextColor(context.getResources().getColor(UIConstants.getButtonTextColor()));
        progressView.setOuterColor(context.getResources().getColor(UIConstants.getButtonTextColor()));
        progressView.setImgRes(context.getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    public interface OtpListener {
        void onOtpSubmitted(String otp);
        void onResend();
    }


    public OtpDialog(Context context, String mobileNumber, OtpListener onOtpSubmitted) {
        super(context);
        setContentView(R.layout.activity_paytm_dialog);
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_animation_fade);
        wlmp.copyFrom(window.getAttributes());
        wlmp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlmp);
        window.setGravity(Gravity.CENTER);
        this.context = context;
        this.listener = onOtpSubmitted;
        this.mobileNumber = mobileNumber;
    }

    private IndeterminateCircularProgress progressView;
    private ImageView closeButton;
    private EditText otpInput;
    private TextView resendButton;
    private TextView otpPromptText;
    private TextView submitButton;

    public void setupListeners() {

        // The progress overlay is shown just before the dialog is dismissed in the same click, and
        // the entered text goes to the listener exactly as typed, without trimming.
        submitButton.setOnClickListener(v -> {
            progressLayout.setVisibility(View.VISIBLE);
            listener.onOtpSubmitted(otpInput.getText().toString());
            dismiss();
        });
        closeButton.setOnClickListener(v -> dismiss());
        resendButton.setOnClickListener(resendView -> {
            listener.onResend();
        }
        );

        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit re-checks the whole current text. A string that
                // CommonUtils.isValidString accepts enables submit and colors it red_error;
                // anything else disables it and greys it with grey7.
                if (CommonUtils.isValidString(charSequence.toString())) {
                    submitButton.setEnabled(true);
                    submitButton.setTextColor(getContext().getResources().getColor(R.color.red_error));
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setTextColor(getContext().getResources().getColor(R.color.grey7));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The prompt is built from the text_send_otp format string, with the mobile number given
        // to the constructor as its argument.
        String otpText = getContext().getString(R.string.text_send_otp, mobileNumber);
        otpPromptText.setText(otpText);
    }
}
