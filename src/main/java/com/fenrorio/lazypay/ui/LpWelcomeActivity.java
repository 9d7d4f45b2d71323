/*
 * Runs the LazyPay welcome screen: while an animated progress view shows, it chains three checks
 * through lpApiWrapper callbacks (merchant eligibility, then merchant token, then user
 * eligibility), and each step starts only when the one before succeeds. The user eligibility
 * result picks one of three welcome layouts (OTP, credit card or auto debit) and is kept in
 * globalLpEligibleUserInitFlow, which the pay button reads later. For auto debit, a confirmation
 * sheet leads to attemptAutoDebit, which falls back to initiatePay if it fails. The initiate
 * response then routes to the OTP screen, the credit card screen or a signature-based auto debit.
 * Any failure goes to the base class's handleLazyPayFailure or showResult.
 */
package com.fenrorio.lazypay.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.Environment;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.lazypay.R;
import com.fenrorio.lazypay.common.LazyPay;
import com.fenrorio.lazypay.common.LpSession;
import com.fenrorio.lazypay.data.LpEligibilityResponseRequired;
import com.fenrorio.lazypay.data.LpEligibleUserInitFlow;
import com.fenrorio.lazypay.data.LpInitiatePayResponse;
import com.fenrorio.lazypay.data.LpPayApiCreditCardMetaData;
import com.fenrorio.lazypay.data.LpPaymentMode;
import com.fenrorio.lazypay.data.LpRequest;
import com.fenrorio.lazypay.data.LpRequestCustomParam;

import java.util.List;

public class LpWelcomeActivity extends LpBaseActivity implements View.OnClickListener, LpBaseActivity.OnHandleUserConfirmation {
    /**
     * Set to INELIGIBLE in onCreate and replaced only by handleEligibleUser. A pay-button press
     * before eligibility returns, or after an INELIGIBLE result, therefore goes to
     * handleIneligibleUser.
     */
    private LpEligibleUserInitFlow globalLpEligibleUserInitFlow;
    private Button lpPayButton;
    private TextView tvWelcomeModeMsg;
    private TextView credit_rs_pay_amt;
    private TextView tv_progress_msg;
    private TextView tvLpTnc;
    private ProgressBar mProgressBar;
    /**
     * One-shot 0 to 100 progress animation over 1400 ms, started in onCreate. Every branch that
     * ends the startup check chain calls stopAnim, so it must exist before
     * checkMerchantEligibility runs.
     */
    private ObjectAnimator progressAnim;
    private RelativeLayout progress_layout;
    private RelativeLayout welcome_layout;

    /**
     * Reached only from onUserConfirmed. A true result finishes the screen. A false result or an
     * error falls back to initiatePay, so the server's initiate response chooses the payment route
     * again. The progress is cleared first because initiatePay shows its own.
     */
    private void attemptAutoDebit() {
        displayProgress("Making Lazypay payment...");
        lpApiWrapper.attemptAutoDebit(new Callback<Boolean>() {
            @Override
            public void success(Boolean result) {
                clearProgressBar();
                if (result) {
                    finish();
                } else {
                    // Auto debit failed
                    initiatePay();
                }
            }

            @Override
            public void error(CitrusError error) {
                clearProgressBar();
                // Auto debit failed
                initiatePay();
            }
        });
    }

    /**
     * The third startup step. The merchant logo is stored in the session and saved before
     * handleEligibleUser runs, because the AUTO_DEBIT branch there calls setMerchantLogo, which
     * would otherwise run before the new logo is stored.
     */
    private void checkEligibility() {
        lpApiWrapper.checkEligibility(new Callback<LpEligibilityResponseRequired>() {
            @Override
            public void success(LpEligibilityResponseRequired eligibilityResponseRequired) {
                if (eligibilityResponseRequired.getLpEligibleUserInitFlow() == LpEligibleUserInitFlow.INELIGIBLE) {
                    stopAnim();
                    handleIneligibleUser();
                } else {
                    LpSession.getInstance(LpWelcomeActivity.this)
                            .setMerchantLogo(eligibilityResponseRequired.getMerchantLogo());
                    saveMerchantLogo();
                    handleEligibleUser(eligibilityResponseRequired.getLpEligibleUserInitFlow());
                }
            }

            @Override
            public void error(CitrusError error) {
                stopAnim();
                handleLazyPayFailure(error.getMessage());
            }
        });
    }

    /**
     * A token only counts when it is non-null and its header access token is non-empty. Anything
     * else ends the chain with the merchant-token-failed message instead of checking eligibility.
     */
    private void checkMerchantToken() {
        lpApiWrapper.getMerchantToken(new Callback<AccessToken>() {
            @Override
            public void success(AccessToken accessToken) {
                if (accessToken != null && !TextUtils.isEmpty(accessToken.getHeaderAccessToken())) {
                    displayLocalProgressMsg("Checking eligibility for LazyPay...");
                    checkEligibility();
                } else {
                    stopAnim();
                    // Handle/show failure
                    handleLazyPayFailure(new CitrusError(getString(R.string.lp_merchant_token_failed), CitrusResponse.Status.FAILED));
                }
            }

            @Override
            public void error(CitrusError error) {
                stopAnim();
                handleLazyPayFailure(error);
            }
        });
    }

    private void displayLocalProgressMsg(String message) {

    }

    /**
     * Each eligible flow sets the welcome message and the button label. ON_BOARDED and CREDIT_CARD
     * fill the amount text but keep it and the terms hidden; only AUTO_DEBIT shows the amount, the
     * terms and the merchant logo. After the switch, the progress layout is always swapped for the
     * welcome layout, including in the INELIGIBLE case.
     */
    private void handleEligibleUser(LpEligibleUserInitFlow lpEligibleUserInitFlow) {
        globalLpEligibleUserInitFlow = lpEligibleUserInitFlow;
        switch (lpEligibleUserInitFlow) {
            case ON_BOARDED:
                tvWelcomeModeMsg.setText(getString(R.string.msg_welcome_otp_flow));
                lpPayButton.setText(getString(R.string.btn_confirm_with_otp));
                credit_rs_pay_amt.setVisibility(View.GONE);
                credit_rs_pay_amt.setText(getString(R.string.rs_pay_amount, LpSession.getInstance(this).getLazyPayConfig().getAmount().getValue()));
                tvLpTnc.setVisibility(View.GONE);
                break;
            case CREDIT_CARD:
                tvWelcomeModeMsg.setText(getString(R.string.msg_welcome_credit_card_flow));
                lpPayButton.setText(getString(R.string.btn_sign_up));
                credit_rs_pay_amt.setVisibility(View.GONE);
                credit_rs_pay_amt.setText(getString(R.string.rs_pay_amount, LpSession.getInstance(this).getLazyPayConfig().getAmount().getValue()));
                tvLpTnc.setVisibility(View.GONE);
                break;
            case AUTO_DEBIT:
                tvWelcomeModeMsg.setText(getString(R.string.msg_welcome_auto_debit_flow));
                lpPayButton.setText(getString(R.string.btn_place_order));
                credit_rs_pay_amt.setText(getString(R.string.rs_pay_amount, LpSession.getInstance(this).getLazyPayConfig().getAmount().getValue()));
                credit_rs_pay_amt.setVisibility(View.VISIBLE);
                setUpTnC();
                setMerchantLogo();
                tvLpTnc.setVisibility(View.VISIBLE);
                break;
            case INELIGIBLE:
                handleIneligibleUser();
                break;
            default:
                break;
        }
        stopAnim();
        progress_layout.setVisibility(View.GONE);
        welcome_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Modes are checked in a fixed priority: OTP, then CREDIT_CARD, then AUTO_DEBIT. For example,
     * [AUTO_DEBIT, OTP] opens the OTP screen. If CREDIT_CARD is listed but its card data is
     * invalid, the AUTO_DEBIT branch is never tried and the generic failure is shown. A null
     * response or an empty mode list also fails, and the response is stored in the session only
     * when the list is non-empty.
     */
    private void handleInitiatePayResponse(LpInitiatePayResponse initiatePayResponse) {
        boolean failFlag = true;
        if (initiatePayResponse != null) {
            List<LpPaymentMode> paymentModes = initiatePayResponse.getPaymentModes();
            if (paymentModes != null && !paymentModes.isEmpty()) {
                LpSession.getInstance(this).setInitiatePayResponse(initiatePayResponse);
                if (paymentModes.contains(LpPaymentMode.OTP)) {
                    failFlag = false;
                    showOtpActivity();
                } else if (paymentModes.contains(LpPaymentMode.CREDIT_CARD)) {
                    //Verify data
                    if (initiatePayResponse.hasValidCreditCardData()) {
                        failFlag = false;
                        showCreditCardActivity(initiatePayResponse);
                    }
                } else if (paymentModes.contains(LpPaymentMode.AUTO_DEBIT)) {
                    failFlag = false;
                    payByAutoDebit(initiatePayResponse.getSignature());
                }
            }
        }
        if (failFlag) {
            handleLazyPayFailure(new CitrusError("Error in initiating payment, please try again later", CitrusResponse.Status.FAILED));
        }
    }

    /**
     * Auto debit asks the user to confirm first: this activity is passed as the confirmation
     * handler, so onUserConfirmed continues the flow. Every other flow goes straight to
     * initiatePay.
     */
    private void initPaymentProcess() {
        if (globalLpEligibleUserInitFlow == LpEligibleUserInitFlow.AUTO_DEBIT) {
            showBottomSheetDialog(this);
        } else {
            initiatePay();
        }
    }

    private void initiatePay() {
        displayProgress("Initiating payment...");
        lpApiWrapper.initiatePay(new Callback<LpInitiatePayResponse>() {
            @Override
            public void success(LpInitiatePayResponse lpInitiatePayResponse) {
                clearProgressBar();
                handleInitiatePayResponse(lpInitiatePayResponse);
            }

            @Override
            public void error(CitrusError error) {
                clearProgressBar();
                handleLazyPayFailure(error);
            }
        });
    }

    /**
     * The signature comes from the initiate-pay response that offered AUTO_DEBIT. Only an error
     * keeps the activity open, to show the failure.
     */
    private void payByAutoDebit(String signature) {
        displayProgress("Making Lazypay payment...");
        lpApiWrapper.payByAutoDebit(signature, new Callback<Boolean>() {
            @Override
            public void success(Boolean aBoolean) {
                // Either result finishes this activity; the wrapper then hands the transaction
                // response, success or failure, to the merchant callback.
                clearProgressBar();
                finish();
            }

            @Override
            public void error(CitrusError error) {
                clearProgressBar();
                handleLazyPayFailure(error);
            }
        });
    }

    /**
     * Chooses the production or sandbox terms text by the client environment and fills in the
     * transaction date. On API 24 and above the string is parsed as HTML with the legacy mode, and
     * with the older single-argument call below that. LinkMovementMethod makes links in the text
     * tappable. Runs once in onCreate and again for the AUTO_DEBIT layout.
     */
    private void setUpTnC() {
        String tncText;
        if (CitrusClient.getInstance(this).getEnvironment() == Environment.PRODUCTION) {
            tncText = getString(R.string.lp_auto_debit_terms_prod, getTxnDate());
        } else {
            tncText = getString(R.string.lp_auto_debit_terms_sbox, getTxnDate());
        }
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(tncText, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(tncText);
        }
        tvLpTnc.setText(spanned);
        tvLpTnc.setClickable(true);
        tvLpTnc.setMovementMethod(new LinkMovementMethod());
    }

    /**
     * The toolbar back button asks for cancel confirmation only when LazyPay.isValidClick() allows
     * the click. The hardware back key in onBackPressed has no such check.
     */
    private void setUpToolBarClickListener() {
        toolbar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LazyPay.isValidClick())
                    showTxnCancelDialog(false);
            }
        });
    }

    /**
     * Opens the credit card screen only when the card metadata and its redirect URL are non-null;
     * no extras are put on the intent. Otherwise it shows a failed result instead of calling
     * handleLazyPayFailure.
     */
    private void showCreditCardActivity(LpInitiatePayResponse initiatePayResponse) {
        LpPayApiCreditCardMetaData creditCardMetaData = initiatePayResponse.getResponseData().getCreditCardResponseData();
        if (creditCardMetaData != null && creditCardMetaData.getLpRedirectUrl() != null) {
            Intent intent = new Intent(this, LpCreditCardActivity.class);
            startActivity(intent);
            finish();
        } else {
            showResult(getString(R.string.lp_failed), "Error in initiating payment, please try again later");
        }
    }

    private void showOtpActivity() {
        Intent intent = new Intent(this, LpOtpActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Listeners are removed before end(), so the animator jumping to its final value does not send
     * end callbacks to them. The later cancel() then has nothing left running.
     */
    private void stopAnim() {
        progressAnim.removeAllListeners();
        progressAnim.end();
        progressAnim.cancel();
    }

    /**
     * The first step of the startup chain. A false result shows the merchant-eligibility-failed
     * message. An error uses the error status name as the result title and its message as the
     * body.
     */
    public void checkMerchantEligibility() {
        displayLocalProgressMsg("Checking Merchant details...");
        lpApiWrapper.checkMerchantEligibility(new Callback<Boolean>() {
            @Override
            public void success(Boolean isMerchantEligible) {
                if (isMerchantEligible) {
                    checkMerchantToken();
                } else {
                    stopAnim();
                    showResult(getString(R.string.lp_failed), getString(R.string.lp_merchant_eligibility_failed));
                }
            }

            @Override
            public void error(CitrusError error) {
                stopAnim();
                showResult(error.getStatus().name(), error.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        showTxnCancelDialog(false);
    }

    /**
     * Only the pay button starts payment, and it re-checks the stored flow, so INELIGIBLE users
     * get the ineligible handling again. A click on any other view registered with this listener
     * closes the screen. Both paths are gated by LazyPay.isValidClick().
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_lp_welcome_pay) {
            if (LazyPay.isValidClick()) {
                if (globalLpEligibleUserInitFlow == LpEligibleUserInitFlow.INELIGIBLE) {
                    handleIneligibleUser();
                } else {
                    initPaymentProcess();
                }
            }
        } else {
            if (LazyPay.isValidClick())
                finish();
        }
    }

    /**
     * Order matters here. The layouts, the terms view and progressAnim are set up before setUpTnC
     * and before the async chain, because the callbacks call stopAnim and change these views. The
     * request custom params carrying the SDK version are set before checkMerchantEligibility makes
     * the first API call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lazypay_welcome);
        setUpToolbar();
        setUpToolBarClickListener();
        setUpUserDetails();
        CitrusLogger.d("Date : " + getTxnDate());
        globalLpEligibleUserInitFlow = LpEligibleUserInitFlow.INELIGIBLE;
        progress_layout = (RelativeLayout) findViewById(R.id.progress_layout);
        welcome_layout = (RelativeLayout) findViewById(R.id.welcome_layout);
        tv_progress_msg = (TextView) findViewById(R.id.tv_progress_msg);
        welcome_layout.setVisibility(View.GONE);
        progress_layout.setVisibility(View.VISIBLE);
        mProgressBar = (ProgressBar) findViewById(R.id.circular_progress_bar);
        progressAnim = ObjectAnimator.ofInt(mProgressBar, "progress", 0, 100);
        progressAnim.setDuration(1400);
        progressAnim.setInterpolator(new DecelerateInterpolator());
        progressAnim.start();
        tvWelcomeModeMsg = (TextView) findViewById(R.id.tv_welcome_mode_msg);
        tvLpTnc = (TextView) findViewById(R.id.tv_lp_tnc);
        credit_rs_pay_amt = (TextView) findViewById(R.id.credit_rs_pay_amt);
        setUpTnC();
        lpPayButton = (Button) findViewById(R.id.btn_lp_welcome_pay);
        lpPayButton.setOnClickListener(this);
        LpRequest.setCustomParams(new LpRequestCustomParam(lpConfig.getSdkVersion()));
        checkMerchantEligibility();
    }

    /**
     * Called after the user accepts the auto debit confirmation sheet opened by
     * initPaymentProcess.
     */
    @Override
    public void onUserConfirmed() {
        attemptAutoDebit();
    }

    /**
     * Cancelling the confirmation does nothing, so the user stays on the welcome layout and can
     * press pay again.
     */
    @Override
    public void onUserCancel() {

    }
}
