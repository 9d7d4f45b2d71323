/*
 * Collects the one-time password that confirms a pay-later transaction and submits it. onCreate
 * reads the initiate-pay response from the session and checks four of its values, then fills the
 * screen and wires the listeners. The confirm button is enabled only when the OTP field is
 * non-empty and the agreement box is checked. Confirming leads through a confirmation sheet to
 * onUserConfirmed, which sends the payment. An SMS broadcast receiver, live only between onResume
 * and onPause, fills in the OTP automatically, and a 30-second countdown controls when the resend
 * link can be used again.
 */
package com.fenrorio.lazypay.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.Environment;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.lazypay.R;
import com.fenrorio.lazypay.common.LazyPay;
import com.fenrorio.lazypay.common.LpSession;
import com.fenrorio.lazypay.data.LpInitiatePayResponse;
import com.fenrorio.lazypay.data.LpPaymentMode;
import com.fenrorio.lazypay.sms_parsing.LpSmsParser;

/**
 * Implements OnHandleUserConfirmation so the base class's bottom-sheet confirmation can hand
 * control back through onUserConfirmed and onUserCancel.
 */
public class LpOtpActivity extends LpBaseActivity implements View.OnClickListener,
        LpBaseActivity.OnHandleUserConfirmation {

    private Button confirmButton;
    private TextView tvRetryOtp;
    private EditText et_lp_otp;
    /**
     * Reference number passed to retryOtp; with the next three fields it comes from the
     * initiate-pay response, and a null in any of them makes the session invalid.
     */
    private String mTxnRefNo;
    private LpPaymentMode mPaymentMode;
    private String citrusTxnId;
    private String mSignature;
    /**
     * Created once in onCreate; registered in each onResume and unregistered in each onPause.
     */
    private BroadcastReceiver readSmsReceiver;
    /**
     * One timer serves every resend; start() on the same instance restarts the 30-second count.
     */
    private CountDownTimer myCountDownTimer;
    private TextView otp_rs_pay_amt;
    private TextView label_otp_sent_to_mobile;
    private AppCompatCheckBox lp_otp_check_box_agreement;
    private TextView tv_Tnc;

    private void handleInvalidSession() {
        handleLazyPayFailure("Invalid Parameters for OTP screen");
    }

    private void initListeners() {
        et_lp_otp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field disables the button outright; typing while the box is
                // unchecked leaves the button in its current state.
                if(TextUtils.isEmpty(s)){
                    confirmButton.setEnabled(false);
                    confirmButton.setClickable(false);
                    confirmButton.setFocusable(false);
                }else{
                    // Enabling needs both conditions, so text alone never turns the button on.
                    if(lp_otp_check_box_agreement.isChecked()) {
                        confirmButton.setEnabled(true);
                        confirmButton.setClickable(true);
                        confirmButton.setFocusable(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_lp_otp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go action leads to the same empty check and confirmation sheet as
                // the button.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    payByOtp();
                    return true;
                }
                return false;
            }
        });
        lp_otp_check_box_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the text-watcher rule from the checkbox side; unchecking only clears the
                // enabled flag.
                if(isChecked && !TextUtils.isEmpty(et_lp_otp.getText().toString())){
                    confirmButton.setEnabled(true);
                    confirmButton.setClickable(true);
                    confirmButton.setFocusable(true);
                }else{
                    confirmButton.setEnabled(false);
                }
            }
        });
    }

    private void initReceiver() {
        readSmsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Expects the OTP under the "OTP_VALUE" extra of the "OTP_SMS_RECEIVED" broadcast
                // registered in onResume.
                String otp = intent.getExtras().getString("OTP_VALUE");
                CitrusLogger.d("Message otp received");
                // Skips empty values and skips once the activity is finishing, so a late broadcast
                // never writes into a closing screen.
                if (!TextUtils.isEmpty(otp) && !isFinishing() && et_lp_otp != null) {
                    et_lp_otp.setText(otp);
                    try {
                        // Moves the caret to the end of the filled-in OTP so the user can keep
                        // editing from there.
                        et_lp_otp.setSelection(et_lp_otp.getText().length());
                    } catch (Exception exception) {
                        CitrusLogger.e("El Otp Exception : ", exception);
                    }
                }
            }
        };
    }

    private void initTimer() {
        // Runs 30000 ms with a tick every 1000 ms; integer division shows whole seconds, e.g.
        // 29999 ms remaining displays 29.
        myCountDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(!isFinishing()){
                    tvRetryOtp.setText(getString(R.string.lp_otp_resend_timer, millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // Undoes what the resend click did: enables the link again and restores its active
                // colour.
                if(!isFinishing()){
                    tvRetryOtp.setText(R.string.lp_otp_resend_opt);
                    tvRetryOtp.setEnabled(true);
                    tvRetryOtp.setTextColor(ContextCompat.getColor(LpOtpActivity.this, R.color.button_color));
                }
            }
        };
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.btn_lp_otp_confirm);
        tvRetryOtp = (TextView) findViewById(R.id.tv_lp_otp_resend);
        et_lp_otp = (EditText) findViewById(R.id.et_lp_otp);
        otp_rs_pay_amt = (TextView) findViewById(R.id.otp_rs_pay_amt);
        label_otp_sent_to_mobile = (TextView) findViewById(R.id.label_otp_sent_to_mobile);
        lp_otp_check_box_agreement = (AppCompatCheckBox) findViewById(R.id.lp_otp_check_box_agreement);
        tv_Tnc = (TextView) findViewById(R.id.tv_lp_tnc);
        // Entries are matched in order, so an unchecked box takes LTGRAY and a checked box takes
        // button_color.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked}, // unchecked
                new int[] {  android.R.attr.state_checked}  // checked
        };
        int[] colors = new int[] {
                Color.LTGRAY,
                ContextCompat.getColor(this, R.color.button_color)
        };
        ColorStateList myList = new ColorStateList(states, colors);
        lp_otp_check_box_agreement.setSupportButtonTintList(myList);
    }

    private void payByOtp() {
        // Looks up the same view id held in et_lp_otp; an empty entry shows a message and does not
        // open the sheet.
        if (TextUtils.isEmpty(((EditText) findViewById(R.id.et_lp_otp)).getText().toString())) {
            showResult(getString(R.string.lp_invalid_details), "OTP cannot be empty");
        } else {
            // Hands over this activity as the confirmation handler; the payment itself starts only
            // in onUserConfirmed.
            showBottomSheetDialog(this);
        }
    }

    private void payByOtp(String otp) {
        // The progress dialog stays up until one of the two callbacks clears it.
        displayProgress("Making Lazypay payment...");
        lpApiWrapper.payByOtp(otp, new Callback<Boolean>() {
            @Override
            public void success(final Boolean result) {
                clearProgressBar();
                // On success the screen closes; on error it stays open so the user can retry with
                // another OTP.
                finish();
            }

            @Override
            public void error(final CitrusError error) {
                clearProgressBar();
                showErrorSnackbar(error.getMessage());
            }
        });
    }

    private void requestSMSPermission() {
        // Runtime permission requests exist only from API 23; on older versions the permission is
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
                // This request code is the one checked in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_SMS}, LpSmsParser.PERMISSIONS_REQUEST_CODE_READ_SMS);
            }
        }
    }

    private void retryOtp() {
        displayProgress("Re-generating OTP...");
        // Regenerates the OTP for the transaction reference taken from the initiate-pay response.
        lpApiWrapper.retryOtp(mTxnRefNo, new Callback<Integer>() {
            @Override
            public void error(CitrusError error) {
                clearProgressBar();
                showErrorSnackbar(error.getMessage());
            }

            @Override
            public void success(Integer retryCount) {
                clearProgressBar();
                // A null count shows nothing; for example 2 shows "2 attempts remaining", while 0
                // also hides the resend link, and INVISIBLE keeps its layout space.
                if(retryCount!=null) {
                    if (retryCount <= 0)
                        findViewById(R.id.tv_lp_otp_resend).setVisibility(View.INVISIBLE);
                    showResult("OTP re-generated", String.format("%d attempts remaining", retryCount));
                }
            }
        });
    }

    private void setUpScreenDetails() {
        CitrusUser user = LpSession.getInstance(this).getLazyPayConfig()
                .getCitrusUser();
        otp_rs_pay_amt.setText(getString(R.string.rs_pay_amount, LpSession.getInstance(this).getLazyPayConfig()
                .getAmount().getValue()));
        String tombString;
        // Picks the terms text for production or sandbox from the SDK client's environment.
        if (CitrusClient.getInstance(this).getEnvironment() == Environment.PRODUCTION) {
            tombString =  getString(R.string.lp_otp_terms_prod);
        } else {
            tombString =  getString(R.string.lp_otp_terms_sandbox);
        }
        // The two-argument fromHtml exists only from API 24; older versions need the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_Tnc.setText(Html.fromHtml(tombString, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_Tnc.setText(Html.fromHtml(tombString));
        }
        tv_Tnc.setText(Html.fromHtml(tombString));
        tv_Tnc.setClickable(true);
        // Makes the links inside the HTML terms text respond to taps.
        tv_Tnc.setMovementMethod(new LinkMovementMethod());
        lp_otp_check_box_agreement.setText(getString(R.string.lp_otp_agree_to_pay, getTxnDate()));
        // The mobile number goes into the string format first, and the result is then parsed as
        // HTML.
        label_otp_sent_to_mobile.setText(Html.fromHtml(getString(R.string.lp_otp_sent_to_mobile,
                user.getMobileNo())));

    }

    private void setUpToolBarClickListener() {
        toolbar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar back arrow and the system back key both ask for cancel confirmation
                // instead of leaving directly.
                showTxnCancelDialog(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.showTxnCancelDialog(true);
    }

    @Override
    public void onClick(View view) {
        // Both actions run only when LazyPay.isValidClick() allows the click.
        if (view.getId() == R.id.btn_lp_otp_confirm) {
            if (LazyPay.isValidClick())
                payByOtp();
        } else if (view.getId() == R.id.tv_lp_otp_resend) {
            if(LazyPay.isValidClick()) {
                retryOtp();
                // The link is disabled and greyed right away; the timer's onFinish enables it
                // again after 30 seconds, whether or not retryOtp has answered.
                tvRetryOtp.setEnabled(false);
                tvRetryOtp.setTextColor(ContextCompat.getColor(LpOtpActivity.this, R.color.confirm_btn_disabled));
                // onCreate already builds the timer, so this only covers the case where the field
                // is null.
                if (myCountDownTimer == null) {
                    initTimer();
                }
                myCountDownTimer.start();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lazypay_otp_screen);
        setUpToolbar();
        setUpToolBarClickListener();
        initViews();
        initReceiver();
        initTimer();
        // A null response means no payment was started for this screen, so the session is treated
        // as invalid.
        LpInitiatePayResponse response = LpSession.getInstance(this).getInitiatePayResponse();
        if (response != null) {
            mTxnRefNo = response.getTxnRefNo();
            mPaymentMode = response.getPaymentModes().get(0);
            citrusTxnId = response.getLpTxnId();
            // User details and merchant logo are set before the field check, so they run even for
            // an invalid session.
            setUpUserDetails();
            setMerchantLogo();
            mSignature = response.getSignature();
            // On any null the listeners and click handlers are never attached, so confirm and
            // resend stay inactive.
            if (mTxnRefNo == null || mPaymentMode == null || mSignature == null || citrusTxnId == null) {
                handleInvalidSession();
            } else {
                setUpScreenDetails();
                initListeners();
                confirmButton.setOnClickListener(this);
                tvRetryOtp.setOnClickListener(this);
                // The SMS permission is requested only for a valid session, after the screen is
                // fully wired.
                requestSMSPermission();
            }
        } else {
            handleInvalidSession();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example if registration in onResume failed; the error is logged and
            // ignored.
            unregisterReceiver(readSmsReceiver);
        } catch (IllegalArgumentException exception) {
            CitrusLogger.e("IllegalArgumentException", exception);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Android can deliver an empty result array when the request is interrupted, hence the
        // length check.
        if (requestCode == LpSmsParser.PERMISSIONS_REQUEST_CODE_READ_SMS && grantResults.length > 0) {
            int result = grantResults[0];

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; registration is
            // repeated on each resume to pair with onPause.
            ContextCompat.registerReceiver(this, readSmsReceiver, new IntentFilter("OTP_SMS_RECEIVED"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (IllegalArgumentException exception) {
            CitrusLogger.e("IllegalArgumentException", exception);
        }
    }

    @Override
    public void onUserConfirmed() {
        // Reads the field at confirmation time, so any edit made while the sheet was open is
        // included.
        String otp = ((EditText) findViewById(R.id.et_lp_otp)).getText().toString();
        payByOtp(otp);
    }

    /**
     * Cancelling the sheet changes nothing; the user stays on the screen with the entered OTP
     * intact.
     */
    @Override
    public void onUserCancel() {

    }

}
