/*
 * An activity that hosts a payment screen flow and carries out the presenter's callbacks. onCreate
 * reads the style, user, amount, flow and override extras and copies theme colors into
 * CitrusConfig. It then shows either the amount screen or a sign-in check that leads to the
 * payment options fragment. Most PaymentView callbacks are forwarded to that fragment, which is
 * found by the tag "5", the id it is given in replaceFragment. Payment outcomes are stored in
 * resultModel with resultPending set. deliverPendingResult hands them to the caller while the
 * activity is resumed, and handleResultModel then shows ResultFragment or finishes.
 */
package com.fenrorio.sdkui.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.classes.CashoutInfo;
import com.belretia.sdk.classes.CitrusConfig;
import com.belretia.sdk.classes.CitrusException;
import com.belretia.sdk.login.AccessType;
import com.belretia.sdk.login.CitrusLoginApi;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.DebitCardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.payment.PaymentType;
import com.belretia.sdk.response.CitrusError;
import com.fenrorio.sdkui.R;
import com.fenrorio.sdkui.presenter.contract.PaymentPresenter;
import com.fenrorio.sdkui.presenter.impl.PaymentPresenterImpl;
import com.fenrorio.sdkui.ui.fragments.AmountFragment;
import com.fenrorio.sdkui.ui.fragments.PaymentOptionsFragment;
import com.fenrorio.sdkui.ui.fragments.ResultFragment;
import com.fenrorio.sdkui.ui.utils.CitrusFlowManager;
import com.fenrorio.sdkui.ui.utils.Logger;
import com.fenrorio.sdkui.ui.utils.MessageUtils;
import com.fenrorio.sdkui.ui.utils.PPConfig;
import com.fenrorio.sdkui.ui.utils.ResultModel;
import com.fenrorio.sdkui.ui.utils.SessionHelper;
import com.fenrorio.sdkui.ui.utils.UIConstants;
import com.fenrorio.sdkui.ui.utils.UiUtils;
import com.fenrorio.sdkui.view.contract.PaymentView;
import com.google.android.material.snackbar.Snackbar;

public class CitrusUIActivity extends BaseActivity implements PaymentView {
    /**
     * Built in onCreate from this view and the client singleton; startPayment and the sign-in
     * check hand payments and logins to it.
     */
    private PaymentPresenter paymentPresenter;
    /**
     * Latest payment outcome, holding either an error or a transaction response;
     * deliverPendingResult reads it.
     */
    private ResultModel resultModel;
    /**
     * Set when a new outcome arrives, and cleared by startPayment and by deliverPendingResult, so
     * each outcome is delivered at most once.
     */
    private boolean resultPending;
    /**
     * True between onResume/onResumeFragments and onPause/onStop; onTransactionError delivers
     * immediately only while it is true.
     */
    private boolean resumed;
    /**
     * Taken from the "override_result_screen" extra; when true, handleResult may finish the
     * activity instead of adding ResultFragment.
     */
    private boolean overrideResultScreen;
    private int colorPrimary;
    /**
     * Set by onTransactionResponse and nulled by onTransactionError; deliverPendingResult uses it
     * to choose which extra goes into the result intent.
     */
    private TransactionResponse transactionResponse;
    /**
     * Always this activity once onCreate has run; the sign-in error callback checks it for null
     * before touching views.
     */
    private Activity activity;

    /**
     * @see BaseActivity#getLayoutResource()
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_citrus_ui;
    }

    /**
     * @see PaymentView#onOperationCanceled()
     */
    @Override
    public void onOperationCanceled() {
        // Skipped while finishing; otherwise the work is posted 200 ms later on the calling
        // thread's looper, then the progress is hidden, the canceled message is shown and one back
        // step is taken.
        if (!isFinishing()) {
            new Handler(Looper.myLooper())
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onLoadingDismissed();
                            MessageUtils.showMessage(CitrusUIActivity.this, getString(R.string.error_msg_operation_canceled),
                                    false);
                            onBackPressed();
                        }
                    }, 200);
        }
    }

    /**
     * @see PaymentView#onNoInternet()
     */
    @Override
    public void onNoInternet() {
        if (!isFinishing()) {
            MessageUtils.showAlert(this, getString(R.string.no_internet_connection), true);
        }
    }

    /**
     * @see PaymentView#onLoadingDismissed()
     */
    @Override
    public void onLoadingDismissed() {
        hideProgress();
    }

    /**
     * @see PaymentView#refreshFragment()
     */
    @Override
    public void refreshFragment() {
        // Does nothing when no fragment with tag "5" exists or it is of another type; the same
        // lookup guards the other forwarding callbacks.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(5));
        if (fragment != null && fragment instanceof PaymentOptionsFragment) {
            ((PaymentOptionsFragment) fragment).refresh();
        }
    }

    /**
     * @see PaymentView#updateAmount(Amount)
     */
    @Override
    public void updateAmount(Amount amount) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(5));
        if (fragment != null && fragment instanceof PaymentOptionsFragment) {
            ((PaymentOptionsFragment) fragment).updateAmount(amount);
        }
    }

    /**
     * @see PaymentView#onPaymentOptionSelected(PaymentOption)
     */
    @Override
    public void onPaymentOptionSelected(PaymentOption paymentOption) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(5));
        if (fragment != null && fragment instanceof PaymentOptionsFragment) {
            ((PaymentOptionsFragment) fragment).onPaymentOptionSelected(paymentOption);
        }
    }

    /**
     * @see PaymentView#onCardOptionSelected(CardOption)
     */
    @Override
    public void onCardOptionSelected(CardOption cardOption) {
        // Only debit and credit card options start a payment, and both take the same path apart
        // from the log line; any other CardOption subtype is ignored.
        if (cardOption instanceof DebitCardOption) {
            Logger.getInstance().debug("CitrusActivity$ is Debit card");
            startPayment(cardOption);
        } else if (cardOption instanceof CreditCardOption) {
            Logger.getInstance().debug("CitrusActivity$ is Credit card");
            startPayment(cardOption);
        }
    }

    /**
     * @see PaymentView#onResultReady(ResultModel, boolean, boolean)
     */
    @Override
    public void onResultReady(final ResultModel result, boolean shouldPop,
                              boolean shouldScroll) {
        // The result is put under the "result" extra before handling, so the caller receives it
        // even if handleResult finishes the activity.
        Intent intent = new Intent();
        intent.putExtra("result", result);
        setActivityResult(intent);
        if (shouldPop) {
            UiUtils.hideKeyboard(activity);
        }
        // shouldScroll is passed on as shouldPopScreen and then reaches handleResult as
        // shouldComeFirst, where it decides between finishing and showing ResultFragment.
        handleResultModel(result, shouldScroll);
    }

    /**
     * @see PaymentView#startPayment(PaymentOption)
     */
    @Override
    public void startPayment(PaymentOption paymentOption) {
        // The customer is built from the stored email and mobile plus name and address from the
        // PPConfig singleton; the amount string was formatted in onCreate.
        CitrusUser citrusUser = new CitrusUser(getEmail(), getMobile(),
                PPConfig.getInstance().getFirstName(), PPConfig.getInstance().getLastName(),
                PPConfig.getInstance().getAddress());
        Amount amount = new Amount(this.amount);
        try {
            PaymentType.PGPayment payment = new PaymentType.PGPayment(amount,
                    CitrusFlowManager.billGenerator, paymentOption, citrusUser);
            // Clearing the flag before the call keeps an outcome left from an earlier attempt from
            // being delivered again during this payment.
            resultPending = false;
            paymentPresenter.makePayment(payment);
        } catch (CitrusException e) {
            Logger.getInstance().info("CitrusActivity$", "CitrusException" + e.getMessage());
        }
    }

    /**
     * @see PaymentView#onLoginRequested()
     */
    @Override
    public void onLoginRequested() {
        // Stores the current email and mobile again, then shows the payment options fragment under
        // id 5.
        setUserCredentials(this.email, this.mobile);
        replaceFragment(PaymentOptionsFragment.newInstance(), 5);
    }

    /**
     * @see PaymentView#onPaymentOptionAction(PaymentOption, int)
     */
    @Override
    public void onPaymentOptionAction(PaymentOption paymentOption, int i) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(5));
        if (fragment != null && fragment instanceof PaymentOptionsFragment) {
            ((PaymentOptionsFragment) fragment).onPaymentOptionAction(paymentOption, i);
        }
    }

    private void setActivityResult(Intent intent) {
        activity.setResult(RESULT_OK, intent);
    }

    /**
     * @see PaymentView#onCashoutInfo(CashoutInfo)
     */
    @Override
    public void onCashoutInfo(CashoutInfo cashoutInfo) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(5));
        if (fragment != null && fragment instanceof PaymentOptionsFragment) {
            ((PaymentOptionsFragment) fragment).onCashoutInfo(cashoutInfo);
        }
    }

    /**
     * @param emailId The users email addressId
     * @param mobileNo The users mobileNo no
     */
    public void setUserCredentials(String emailId, String mobileNo) {
        this.email = emailId;
        this.mobile = mobileNo;
    }

    public void setScrollEnabled(boolean shouldScroll) {
        this.scrollEnabled = shouldScroll;
    }

    /**
     * Handle the result passed to this activity or any fragment for Payment or Withdraw
     *
     * @param result Result of the Payment Transaction or Withdraw Transaction
     */
    public void handleResultModel(ResultModel result, boolean shouldPopScreen) {
        // When the stack holds more than one screen, onBackPressed is called once for each screen
        // above the first. With a size of 3, the loop runs for counts 3 and 2, so it is called
        // twice.
        int size = screenStack.size();
        boolean isSuccess = true;
        if ((screenStack.get(size - 1) != 0 || screenStack.get(screenStack.size() - 1) != 5)
                && !screenStack.isEmpty()) {
            if (screenStack.size() > 1) {
                Logger.getInstance().debug("CitrusActivity$ Screen Size = " + screenStack.size());
                for (int screenCount = screenStack.size(); screenCount > 1; screenCount--) {
                    onBackPressed();
                }
            } else {
                Logger.getInstance().debug("CitrusActivity$ Screen Size = " + screenStack.size());
            }
        }

        // For payments, a missing transaction response with an error counts as failure; with no
        // error, nothing happens. Any status other than SUCCESSFUL is a failure. For withdrawals,
        // only a missing payment response stops handling, and success stays true.
        if (result.isNotWithdraw()) {
            if (result.getTransactionResponse() == null) {
                if (result.getError() != null) {
                    handleResult(false, result, shouldPopScreen);
                }
                return;
            }
            if (result.getTransactionResponse().getTransactionStatus()
                    != TransactionResponse.TransactionStatus.SUCCESSFUL) {
                isSuccess = false;
            }
        } else if (result.getPaymentResponse() == null) {
            return;
        }

        handleResult(isSuccess, result, shouldPopScreen);
    }

    /**
     * @see PaymentView#onTransactionResponse(TransactionResponse)
     */
    @Override
    public void onTransactionResponse(TransactionResponse transactionResponse) {
        // Only stored here, even while resumed; deliverPendingResult sends it on the next
        // onResumeFragments.
        resultPending = true;
        this.transactionResponse = transactionResponse;
        resultModel = new ResultModel(null, transactionResponse);
    }

    /**
     * @see PaymentView#onError(CitrusError)
     */
    @Override
    public void onError(CitrusError error) {
    }

    /**
     * @see PaymentView#onTransactionError(CitrusError)
     */
    @Override
    public void onTransactionError(CitrusError error) {
        // The error replaces any stored response. Nulling transactionResponse makes
        // deliverPendingResult send the ResultModel under "result". Delivery is immediate if
        // resumed, otherwise it waits for onResumeFragments.
        resultPending = true;
        resultModel = new ResultModel(error, null);
        transactionResponse = null;
        if (resumed) {
            deliverPendingResult();
        }
    }

    /**
     * @see PaymentView#showProgress(int)
     */
    @Override
    public void showProgress(int progressTextResId) {
        // The resource id is resolved to text here before it reaches setProgress.
        setProgress(false, getString(progressTextResId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 12120 are handled. RESULT_OK stores the logged-in email
        // and mobile when data is present and shows the options fragment; any other result code
        // finishes the activity.
        if (requestCode == 12120) {
            if (resultCode == RESULT_OK) {
                Logger.getInstance().debug("CitrusActivity$ Login successful");
                if (data != null) {
                    setUserCredentials(data.getStringExtra("logged_in_email"),
                            data.getStringExtra("logged_in_mobile"));
                }
                replaceFragment(PaymentOptionsFragment.newInstance(), 5);
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The "key_style" extra defaults to -1, which selects the default theme. setTheme runs
        // before super.onCreate so that views created there use it.
        style = getIntent().getIntExtra("key_style", -1);
        setTheme(style == -1 ? R.style.AppTheme_default : style);
        super.onCreate(savedInstanceState);
        scrollEnabled = false;
        SessionHelper.init(this);
        paymentPresenter = new PaymentPresenterImpl(this, CitrusClient.getInstance(this));
        setScreenTitle("Citrus UI");
        activity = this;
        setUserCredentials(getIntent().getStringExtra("key_email"),
                getIntent().getStringExtra("key_mobile"));
        // The amount extra is parsed as a double and reformatted; a missing extra leaves amount
        // null.
        amount = getIntent().getStringExtra("key_amount");
        if (amount != null) {
            amount = UiUtils.formatAmount(Double.valueOf(amount));
        }
        // The flow extra defaults to 0. Only FLOW_AMOUNT and FLOW_LOGIN show a screen; other
        // values leave the activity without a first screen.
        int flow = getIntent().getIntExtra("key_flow", 0);
        overrideResultScreen = getIntent().getBooleanExtra("override_result_screen",
                false);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = activity.getTheme();

        // get colorPrimary value of current theme
        theme.resolveAttribute(R.attr.colorPrimary, typedValue, true);
        progressDialog = new ProgressDialog(this);

        // With resolveRefs set to true, data holds the resolved primary color as an int, which is
        // then formatted through the color_string resource.
        TypedValue primaryValue = new TypedValue();
        theme.resolveAttribute(R.attr.colorPrimary, primaryValue, true);
        colorPrimary = primaryValue.data;

        String colorPrimaryCode = String.format(getString(R.string.color_string),
                colorPrimary);

        TypedValue primaryDarkValue = new TypedValue();
        theme.resolveAttribute(R.attr.colorPrimaryDark, primaryDarkValue, true);
        int primaryColorDark = primaryDarkValue.data;

        String colorPrimaryDarkCode = String.format(getString(R.string.color_string),
                primaryColorDark);

        TypedValue textPrimaryValue = new TypedValue();
        theme.resolveAttribute(UIConstants.TEXT_COLOR_PRIMARY_ATTR, textPrimaryValue, true);
        int textColorPrimary = textPrimaryValue.data;

        String textColorPrimaryCode = String.format(getString(R.string.color_string),
                textColorPrimary);

        // The three formatted colors go into the CitrusConfig singleton, so they are shared with
        // whatever reads that config later.
        CitrusConfig citrusConfig = CitrusConfig.getInstance();

        citrusConfig.setColorPrimary(colorPrimaryCode);
        citrusConfig.setColorPrimaryDark(colorPrimaryDarkCode);
        citrusConfig.setTextColorPrimary(textColorPrimaryCode);

        if (flow == UIConstants.FLOW_AMOUNT) {
            showAmountScreen();
        } else if (flow == UIConstants.FLOW_LOGIN) {
            startLoginCheck();
        }
    }

    private void showAmountScreen() {
        // The screen is recorded before the network check, so it is on the stack even when only
        // the error dialog appears.
        addScreen(0);
        if (isNetworkAvailable(this)) {
            replaceFragment(AmountFragment.newInstance(email, mobile, amount), 0);
        } else {
            showErrorDialog(getString(R.string.no_internet_connection_try_later));
        }
    }

    private void startLoginCheck() {
        try {
            // Screen 5 is recorded first. A processing progress is shown while the client checks
            // the sign-in state asynchronously.
            addScreen(5);
            if (isNetworkAvailable(this)) {
                CitrusClient client = CitrusClient.getInstance(this);
                setProgress(false, getString(R.string.progrees_msg_processing));
                client.isUserSignedIn(new Callback<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        handleSignInStatus(aBoolean);
                    }

                    public void handleSignInStatus(Boolean aBoolean) {
                        // A signed-in user goes straight to the options fragment. Otherwise a
                        // login request with the stored mobile and email, full access and no login
                        // dialog is sent to the presenter while a logging-in message is shown.
                        if (aBoolean) {
                            hideProgress();
                            replaceFragment(PaymentOptionsFragment.newInstance(), 5);
                        } else {
                            AccessType accessType = AccessType.FULL;
                            CitrusLoginApi citrusLoginApi = new CitrusLoginApi.Builder(CitrusUIActivity.this)
                                    .mobile(mobile).email(email).accessType(accessType)
                                    .showLoginDialog(false).build();
                            showProgressMessage(getString(R.string.progrees_msg_logging_user));
                            paymentPresenter.login(citrusLoginApi);
                        }
                    }


                    @Override
                    public void error(CitrusError error) {
                        // Hides the progress and shows a short Snackbar (duration -1 is
                        // Snackbar.LENGTH_SHORT) with the error message on the content view.
                        if (activity != null) {
                            hideProgress();
                            View rootView = findViewById(android.R.id.content);
                            if (rootView != null) {
                                Snackbar.make(rootView, "could not get linkUserGetProfile status " + error.getMessage(), -1).show();
                            }
                        }
                    }
                });
            } else {
                showErrorDialog(getString(R.string.no_internet_connection_try_later));
            }
        } catch (Exception e) {
            showErrorDialog(getString(R.string.label_something_went_wrong));
            Logger.getInstance().error("Exception", e);
        }
    }

    /**
     * @param requestMessage The message to show to the user
     */
    private void showErrorDialog(String requestMessage) {

        // A single-button, untitled dialog. Tapping OK dismisses it, and both OK and cancel post
        // one onBackPressed 400 ms later.
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // inflate dialog layout
        View dialogLayout = View.inflate(this, R.layout.dialog_signle_button_layout, null);

        TextView dialogHeader = dialogLayout.findViewById(R.id.single_btn_dialog_header);
        TextView dialogDescription = dialogLayout.findViewById(R.id.single_btn_dialog_message);
        TextView dialogButton = dialogLayout.findViewById(R.id.single_btn_dialog_btn);

        dialogHeader.setVisibility(View.GONE);
        dialogDescription.setText(requestMessage);
        dialogButton.setText(getString(R.string.btn_ok));


        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                new Handler(Looper.myLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackPressed();
                            }
                        }, 400);
            }
        });

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new Handler(Looper.myLooper())
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackPressed();
                            }
                        }, 400);
            }
        });

        /*set dialog background transparent*/
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Sets the enter and exit animation style for the dialog window.
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;

        /*set all child views color if they are text bg and text related*/
        UiUtils.applyColor(UiUtils.getColor(this, R.color.citrus_white),
                dialogLayout, this);

        dialog.setContentView(dialogLayout);
        dialog.show();
    }

    /**
     * @param outcome outcome of the Payment/Cashout transaction
     */
    private void handleResult(boolean outcome, ResultModel result, boolean shouldComeFirst) {
        // The heading defaults to the error text. On success it becomes the all-done text and the
        // amount is reset to "0".
        @StringRes int headingRes = R.string.text_error;
        if (outcome) {
            headingRes = R.string.text_all_done;
            this.amount = "0";
        }

        setScreenTitle(getString(headingRes));

        // With the override flag set and shouldComeFirst false, the activity finishes, keeping the
        // result already set by the caller. deliverPendingResult always passes false, so there the
        // override always finishes. Otherwise pending screens are cleared and ResultFragment is
        // added under id 2.
        if (overrideResultScreen && !shouldComeFirst) {
            finish();
        } else {
            clearPendingScreens();
            addFragment(ResultFragment.newInstance(result), 2);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * @see BaseActivity#onResumeFragments()
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        resumed = true;
        try {
            // Delivery runs here so that an outcome stored while paused or stopped reaches the
            // user once fragments resume; exceptions are logged rather than thrown out of the
            // lifecycle call.
            deliverPendingResult();
        } catch (Exception e) {
            Logger.getInstance().error("Exception", e);
        }
    }

    /**
     * @see BaseActivity#onStop()
     */
    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Deliver pending payment or cashout result.
     */
    private void deliverPendingResult() {
        // resultPending is cleared before delivery, so a later resume skips this outcome. A stored
        // transaction response goes under INTENT_EXTRA_TRANSACTION_RESPONSE; otherwise the
        // ResultModel goes under "result". handleResultModel then runs with false.
        try {
            if (resultPending && resultModel != null) {
                resultPending = false;
                if (transactionResponse != null) {
                    Intent intent = new Intent();
                    intent.putExtra(CitrusFlowManager.INTENT_EXTRA_TRANSACTION_RESPONSE,
                            transactionResponse);
                    activity.setResult(RESULT_OK, intent);
                } else {
                    setActivityResult(new Intent().putExtra("result", resultModel));
                }
                handleResultModel(resultModel, false);
            }
        } catch (Exception e) {
            // Failures during delivery are logged only at debug level, and the flag stays cleared.
            Logger.getInstance().debug("Exception", e);
        }
    }

    /**
     * The theme's primary color resolved in onCreate; it is 0 until onCreate has run.
     */
    public int getColorPrimary() {
        return colorPrimary;
    }

    /**
     * Package-private. onCreate sets it to false and setScrollEnabled changes it.
     */
    boolean scrollEnabled;

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }
}
