/*
 * Shows the OTP entry step of the login flow, backed by an AccountsViewModel shared with the
 * hosting activity. onViewCreated subscribes to a countdown value and to an OTP emitted by the
 * view model, picks sign-in or sign-up banners from the "last_fragment" argument, then binds views
 * and click handlers. While the fragment is started, the view model's SMS listener is registered
 * for local "ACTION_OTP_RETRIEVED" broadcasts. An OTP emitted by the view model is written into
 * the field and submitted automatically unless progress is showing. While the countdown is above
 * zero the SMS and WhatsApp resend options stay hidden; at zero they appear and the timer text
 * becomes clickable for another SMS resend.
 */
package com.galtatia.fragments.Authentication;

import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fr.view.widget.OtpEditText;
import com.galtatia.R;
import com.galtatia.util.Constants;
import com.galtatia.util.CustomTextView;
import com.galtatia.util.LoginFlowUtil;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.AccountsViewModel;

public class OTPVerifyFragment extends Fragment implements View.OnClickListener {
    private AccountsViewModel accountsViewModel;
    private OtpEditText otpEditText;
    private Button submitButton;
    private CustomTextView otpSentToMobileText;
    private TextView resendOtpTimer;
    private ConstraintLayout smsOtpButton, whatsappOtpButton;
    private ImageView backButton;
    /**
     * True only when the resend comes from tapping the timer text; every other click resets it to
     * false before the value reaches generateOTP.
     */
    private Boolean isResending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_otp_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        accountsViewModel = new ViewModelProvider(requireActivity()).get(AccountsViewModel.class);
        // Each emitted value redraws the timer text and toggles the resend options.
        accountsViewModel.getOtpTimerLiveData().observe(getViewLifecycleOwner(), integer -> {
            setResendOtpTimerText(integer);
        });
        accountsViewModel.getOtpLiveData().observe(getViewLifecycleOwner(), otp -> {
            handleOTP(otp);
        });
        Bundle bundle = getArguments();
        // Defaults to sign-in banners; only a "last_fragment" argument equal to SIGN_UP_FRAGMENT
        // switches to the sign-up ones.
        String last_fragment = Constants.SIGN_IN_FRAGMENT;
        if (bundle != null && bundle.containsKey("last_fragment") && bundle.getString("last_fragment").equals(Constants.SIGN_UP_FRAGMENT)) {
            last_fragment = Constants.SIGN_UP_FRAGMENT;
        }
        LoginFlowUtil.loadBanners(view, last_fragment, true);
        // Must run before setEventForViews, which attaches listeners to the fields assigned here.
        initializeViews(view);
        setEventForViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so the listener only receives broadcasts
        // while the fragment is visible; both calls must use the same listener instance.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                accountsViewModel.getSmsRetrieverListener(), new IntentFilter("ACTION_OTP_RETRIEVED"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(accountsViewModel.getSmsRetrieverListener());
    }

    private void handleOTP(String otp) {
        otpEditText.setText(otp);
        // Auto-submits only when progress is known and false; if progress is null (never set) or
        // true, the code is filled in but the user must tap submit.
        if(accountsViewModel.progress().getValue()!= null && !accountsViewModel.progress().getValue())
            submitButton.performClick();
    }

    private void initializeViews(View view) {
        otpEditText = (OtpEditText) Util.genericView(view, R.id.edit_otp);
        submitButton = (Button) Util.genericView(view, R.id.button_submit);
        smsOtpButton = (ConstraintLayout) Util.genericView(view, R.id.layout_sms_otp_button);
        whatsappOtpButton = (ConstraintLayout) Util.genericView(view, R.id.layout_whatsapp_otp_button);
        resendOtpTimer = (TextView) Util.genericView(view, R.id.otp_timer);
        backButton = (ImageView) Util.genericView(view, R.id.back_button);
        otpSentToMobileText = (CustomTextView) Util.genericView(view, R.id.otp_sent_text);
        // The first sub-header assumes SMS delivery; onResendOtpClick replaces it when the channel
        // changes.
        otpSentToMobileText.setText(getSubHeader(true));
    }

    private SpannableString getSubHeader(boolean sms) {
        String message = getString(R.string.msg_otp_sent);
        SpannableString spannableString;
        if(sms){
            spannableString = new SpannableString(message + " " + accountsViewModel.getPhone_no());
        }else{
            spannableString = new SpannableString(message + " " + accountsViewModel.getPhone_no() +" "+getString(R.string.via_WhatsApp));
        }
        // The colour span starts at message.length()+1, skipping the separating space, so only the
        // phone number and any WhatsApp suffix are highlighted; for an 11-character message the
        // span starts at index 12.
        spannableString.setSpan(new ForegroundColorSpan(getResources()
                        .getColor(R.color.snackbar_bg)), message.length()+1, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    private void setEventForViews() {
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        smsOtpButton.setOnClickListener(this);
        whatsappOtpButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The otp_timer case can only fire after setResendOtpTimerText has registered this
        // listener at zero.
        switch (view.getId()) {
            case R.id.back_button:
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.button_submit:
                isResending = false;
                accountsViewModel.showProgress(true);
                // Falls back to an empty string when the field has no text, so signInWithOTP
                // always receives a non-null value.
                String otp = "";
                if (otpEditText.getText() != null) {
                    otp = otpEditText.getText().toString();
                }
                accountsViewModel.signInWithOTP(otp);
                break;
            case R.id.layout_sms_otp_button:
                isResending = false;
                onResendOtpClick(true);
                break;
            case R.id.layout_whatsapp_otp_button:
                isResending = false;
                // Only the WhatsApp resend turns progress on here; the SMS resend paths do not.
                accountsViewModel.showProgress(true);
                onResendOtpClick(false);
                break;
            case R.id.otp_timer:
                isResending = true;
                onResendOtpClick(true);
                break;
        }
    }

    private void onResendOtpClick(boolean sms) {
        // Does nothing when no phone number is stored, leaving the timer and header unchanged.
        if(!accountsViewModel.getPhone_no().isEmpty()) {
            // Removing the timer's listener blocks repeated resend taps until the countdown
            // reaches zero and setResendOtpTimerText adds it back.
            resendOtpTimer.setOnClickListener(null);
            accountsViewModel.generateOTP(sms,isResending);
            otpSentToMobileText.setText(getSubHeader(sms));
            accountsViewModel.restartResendOTPTimer();
        }
    }

    private void setResendOtpTimerText(Integer time) {
        // Pads single digits to two characters: 7 becomes "07" and 12 stays "12".
        String seconds = (time >= 10) ? String.valueOf(time) : "0" + time;
        if(time > 0) {
            SpannableString spannableString = new SpannableString(getString(R.string.resend_otp_in_00) + seconds);
            // Highlights from the fixed index 10 to the end, so the coloured part depends on the
            // length of the resend_otp_in_00 text.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.snackbar_bg)), 10, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            smsOtpButton.setVisibility(View.GONE);
            whatsappOtpButton.setVisibility(View.GONE);
            resendOtpTimer.setText(spannableString);
        }else{
            // Reached at zero or below: shows a grey prompt and reveals both resend buttons.
            SpannableString spannableString = new SpannableString(getString(R.string.resend_otp_via));
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#707786")), 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            resendOtpTimer.setText(spannableString);
            smsOtpButton.setVisibility(View.VISIBLE);
            whatsappOtpButton.setVisibility(View.VISIBLE);
            resendOtpTimer.setOnClickListener(this);
        }
    }
}
