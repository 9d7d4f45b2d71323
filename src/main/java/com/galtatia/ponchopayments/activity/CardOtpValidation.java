/*
 * Runs the bank OTP step of a card payment. It reads a payment-gateway reply passed in the
 * launching intent, shows the bank's amount, logo and help text, and sends submit, resend or
 * cancel requests built from that reply's direct forms. An incoming OTP SMS is picked up through
 * the SMS User Consent flow: a local broadcast carrying the consent intent opens the consent
 * screen, and the message it returns is scanned for a code that is then submitted automatically.
 * pendingAction is shared between each request and onTaskComplete, which reads it to decide what a
 * reply means. Success returns the gateway reply with RESULT_OK, failures return
 * RESULT_FIRST_USER, and the bank-page option hands the result on to a redirection screen.
 */
package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.paytm.ContentBody;
import com.galtatia.ponchopayments.models.paytm.DirectForm;
import com.galtatia.ponchopayments.models.paytm.DisplayField;
import com.galtatia.ponchopayments.models.paytm.Response;
import com.galtatia.ponchopayments.models.paytm.ResultInfo;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.ponchopayments.utils.FontHelper;
import com.galtatia.ponchopayments.utils.PaymentLogger;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own OkHttpTaskListener, so each request sent through PaymentAPIs reports back to
 * onTaskComplete or noAvailableInternetConnection on this instance.
 */
public class CardOtpValidation extends GaltatiaProjectActivity implements OkHttpTaskListener {

    private AppCompatTextView titleText, helperText, enterOtpText, resendOtpText, confirmButton, bankOtpButton;
    private AppCompatEditText otpInput;
    private SimpleDraweeView bankLogo;
    private LinearLayout backButton;
    private ConstraintLayout progressLoader;
    private IndeterminateCircularProgress circularProgress;
    private PaymentRequest paymentRequest;
    private PaymentViewModel viewModel;
    private DisplayField displayField;
    /**
     * responseJson keeps the raw gateway reply and is parsed again for every OTP request and for
     * the bank redirect. cardMid and merchantTxnId come from the same intent and go with each
     * request. pendingAction holds the last action sent: "submit", "resend" or "cancel".
     */
    private String responseJson, pendingAction, cardMid, merchantTxnId;
    /**
     * While true, a back press asks for confirmation first; answering No clears it, so the next
     * back press cancels without asking.
     */
    private boolean shouldConfirmCancel = true;
    /**
     * Gates the resend link: false while the countdown runs, true only after onFinish, and cleared
     * again on each accepted tap so a double tap sends one request.
     */
    private boolean resendEnabled = false;
    /**
     * Mirrors whether the OTP field has any text; the confirm button sends only while this is
     * true, and its tint follows the value.
     */
    private boolean otpEntered = false;
    private StyleSpan extraBoldSpan, mediumSpan, semiBoldSpan;
    private final String logTag = "CardOtpValidation";
    /**
     * Matches a standalone run of four to six digits; the word boundaries stop it matching inside
     * a longer run, so a seven-digit number yields nothing.
     */
    private final String otpPattern = "\\b\\d{4,6}\\b";
    /**
     * Built during field initialisation; the duration it reads is a constant final field, so its
     * value is already fixed even though it is declared further down.
     */
    private CountDownTimer resendTimer = getResendTimer();
    /**
     * Request code for the consent screen, matched again in onActivityResult.
     */
    private final int consentRequestCode = 1;

    /**
     * Eleven seconds with one-second ticks, so the label counts down from about 00:10 before
     * resend unlocks.
     */
    private final long timerDurationMillis = 11000;

    /**
     * Expects the broadcast extras to hold the consent intent under EXTRA_CONSENT_INTENT and opens
     * that screen for a result, so the user can allow the message to be read.
     */
    private BroadcastReceiver consentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);

            // If no activity handles the consent intent, the error is only printed and the user
            // must type the OTP by hand.
            try {
                startActivityForResult(consentIntent, consentRequestCode);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The same timer instance is restarted from onStart and after each resend, and it shares the
     * span objects created in populateContent.
     */
    private CountDownTimer getResendTimer(){
        return new CountDownTimer(timerDurationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // toSeconds truncates; for example, 10950 ms left gives 10 and the text "Resend
                // OTP in 00:10".
                String timerText = String.format(Locale.getDefault(), "Resend OTP in 00:%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
                SpannableString spannableString = new SpannableString(timerText);
                // Offsets 0 to 13 cover "Resend OTP in" and 14 to the end cover the 00:ss part, so
                // changing the wording means changing these numbers.
                spannableString.setSpan(mediumSpan, 0, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(extraBoldSpan, 14, timerText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                resendOtpText.setText(spannableString);
                // Set on every tick so resend stays locked until onFinish runs.
                resendEnabled = false;
            }

            @Override
            public void onFinish() {
                SpannableString resendText = new SpannableString("Resend OTP");
                resendText.setSpan(extraBoldSpan, 0, resendText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                resendOtpText.setText(resendText);
                // Teal marks the link as tappable; it turns gray again when tapped or when the
                // screen is populated.
                resendOtpText.setTextColor(ContextCompat.getColorStateList(CardOtpValidation.this, R.color.teal));
                resendEnabled = true;
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_otp_validation);
        // Listens for a local broadcast with action "RETRIEVE_OTP"; it is unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(consentReceiver, new IntentFilter("RETRIEVE_OTP"));

        // A null sender lets a message from any sender be offered; if starting fails, the error is
        // only logged and manual entry still works.
        SmsRetriever.getClient(this).startSmsUserConsent(null).addOnFailureListener(e -> PaymentLogger.log(logTag, e.getMessage()));

        // A missing extra, malformed JSON, or a reply without a body, bank form or display field
        // all leave displayField null, which is handled below.
        try {
            Bundle paymentResponse = getIntent().getExtras();
            responseJson = (String) paymentResponse.get("DATA");
            cardMid = (String) paymentResponse.get("CARD_MID");
            merchantTxnId = (String) paymentResponse.get("merchant_txn_id");
            Response response = new Gson().fromJson(responseJson, Response.class);
            displayField = response.getBody().getBankForm().getDisplayField();
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Finishes with a failure result before any view is touched, so the rest of the screen
        // never sees a null display field.
        if (displayField == null) {
            finishWithFailure();
            return;
        }

        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        paymentRequest = viewModel.getPaymentRequestValue();

        // Views must exist before populateContent fills them and creates the spans the timer uses,
        // and before setListeners attaches handlers.
        initViews();
        populateContent();
        setListeners();
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.button_back);
        titleText = findViewById(R.id.text_title);
        bankLogo = findViewById(R.id.bank_logo);
        helperText = findViewById(R.id.helper_text);
        enterOtpText = findViewById(R.id.enter_otp_text);
        otpInput = findViewById(R.id.otp);
        resendOtpText = findViewById(R.id.resend_otp);
        confirmButton = findViewById(R.id.confirm_button);
        bankOtpButton = findViewById(R.id.bank_otp_button);
        progressLoader = findViewById(R.id.progress_loader);
        circularProgress = (IndeterminateCircularProgress) CommonUtils.genericView(this, R.id.circular_progress);

        // The confirm button starts with the disabled tint until the field has text.
        confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.disable_button));
        circularProgress.setOuterColor(ContextCompat.getColor(this, UIConstants.getButtonTextColor()));
        circularProgress.setImgRes(ContextCompat.getDrawable(this, UIConstants.getLoaderDrawable()));
    }

    @Override
    public void setListeners() {
        backButton.setOnClickListener(v -> onBackPressed());

        otpInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the changes from empty to non-empty and back update the tint, so typing
                // more digits does nothing extra.
                if (!otpEntered && s.length() > 0) {
                    otpEntered = true;
                    confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(CardOtpValidation.this, UIConstants.getButtonColorFilled()));
                } else if (otpEntered && s.length() == 0) {
                    otpEntered = false;
                    confirmButton.setBackgroundTintList(ContextCompat.getColorStateList(CardOtpValidation.this, R.color.disable_button));
                }
            }
        });

        resendOtpText.setOnClickListener(v -> {
            if (resendEnabled) {
                pendingAction = "resend";
                // Sets pendingAction first so the reply is read as a resend; the countdown then
                // starts again from the full duration.
                requestOtpAction(pendingAction);
                resendOtpText.setTextColor(ContextCompat.getColorStateList(this, R.color.gray_text));
                resendEnabled = false;
                resendTimer.start();
            }
        });

        confirmButton.setOnClickListener(v -> {
            if (otpEntered) {
                // The loader is hidden again in onTaskComplete or noAvailableInternetConnection.
                progressLoader.setVisibility(View.VISIBLE);
                pendingAction = "submit";
                requestOtpAction(pendingAction);
            }
        });

        // Uses the stored launch reply, not any later OTP reply.
        bankOtpButton.setOnClickListener(v -> redirectToBank(responseJson));
    }

    @Override
    public void noAvailableInternetConnection(String originalUrl, int requestId) {
        // Hides the loader so the user can retry; the toast shows the enum constant's name.
        progressLoader.setVisibility(View.GONE);
        Toast.makeText(this, StatusEnum.INTERNET_ERROR_CODE.name(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == consentRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                if (message != null) {
                    Pattern pattern = Pattern.compile(otpPattern);
                    Matcher matcher = pattern.matcher(message);
                    // Only the first match is used; for example, "Use 482913 to pay 250.00" fills
                    // in 482913.
                    if (matcher.find()) {
                        String otp = matcher.group(0);
                        otpInput.setText(otp);
                        // Setting the text runs afterTextChanged first, which sets otpEntered, so
                        // this click passes its check and submits without a tap.
                        confirmButton.performClick();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (shouldConfirmCancel) {
            new AlertDialogBox.Builder()
                    .setTitleTextFont(FontHelper.getFontPath("ExtraBold"))
                    .setTitle("Cancel Payment")
                    .setMessage("Are you sure you want to cancel the transaction?")
                    .setTextPositiveAction("Yes")
                    .setTextNegativeAction("No")
                    .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                        @Override
                        public void onPositiveActionAlert() {
                            // The cancel request is sent and the screen closes at once; its reply,
                            // if one arrives, is ignored in onTaskComplete.
                            pendingAction = "cancel";
                            requestOtpAction(pendingAction);
                            CardOtpValidation.super.onBackPressed();
                        }

                        @Override
                        public void onNegativeActionAlert() {
                            // Declining closes the dialog and turns off the prompt for later back
                            // presses.
                            shouldConfirmCancel = false;
                        }
                    })
                    .buildDialog(CardOtpValidation.this);
        } else {
            pendingAction = "cancel";
            requestOtpAction(pendingAction);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer prevents ticks from updating views after the screen is gone.
        resendTimer.cancel();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(consentReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // start() restarts the countdown from the full duration each time the screen becomes
        // visible again.
        resendTimer.start();
        otpInput.requestFocus();
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestId, String originalUrl) {
        // Hidden for every reply, including ones that are not handled below.
        progressLoader.setVisibility(View.GONE);
        try {
            // Only replies with request id 9003 are parsed; any other reply only hides the loader.
            if (requestId == 9003) {
                Response webResponse = new Gson().fromJson(response, Response.class);
                ResultInfo resultInfo = webResponse.getBody().getResultInfo();
                // The reply is read according to pendingAction when it arrives, so a newer action
                // started in the meantime decides how an older reply is treated.
                switch (pendingAction) {
                    case "submit":
                        // Success needs both code "0000" and status "S"; the caller then receives
                        // the raw reply under the "DATA" extra.
                        if (resultInfo.getResultCode().equals("0000") && resultInfo.getResultStatus().equals("S")) {
                            Intent otpSuccessIntent = new Intent();
                            otpSuccessIntent.putExtra("DATA", response);
                            setResult(Activity.RESULT_OK, otpSuccessIntent);
                            finish();
                        } else if (resultInfo.getResultMsg() != null && !resultInfo.getResultMsg().isBlank()) {
                            Toast.makeText(this, resultInfo.getResultMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            finishWithFailure();
                        }
                        break;
                    case "resend":
                        if (resultInfo.getResultCode().equals("0000") && resultInfo.getResultStatus().equals("S")) {
                            // OTP resent, nothing more to do
                        } else if (resultInfo.getResultMsg() != null && !resultInfo.getResultMsg().isBlank()) {
                            Toast.makeText(this, resultInfo.getResultMsg(), Toast.LENGTH_SHORT).show();
                        } else {
                            finishWithFailure();
                        }
                        break;
                    // Nothing to do, because the screen already closed when the cancel was sent.
                    case "cancel":
                        break;
                    default:
                        finishWithFailure();
                }
            }
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            finishWithFailure();
        }
    }

    private void finishWithFailure() {
        // Activity.RESULT_FIRST_USER tells the caller the OTP flow failed.
        setResult(Activity.RESULT_FIRST_USER);
        finish();
    }

    @Override
    public void populateContent() {
        // Only the style of each typeface is carried into a StyleSpan; the timer reuses these
        // spans on every tick, so they must exist before it starts.
        extraBoldSpan = new StyleSpan(FontHelper.getTypeface(this, "ExtraBold").getStyle());
        semiBoldSpan = new StyleSpan(FontHelper.getTypeface(this, "SemiBold").getStyle());
        mediumSpan = new StyleSpan(FontHelper.getTypeface(this, "Medium").getStyle());

        FontHelper.applyTypeface(this, helperText, "SemiBold");
        FontHelper.applyTypeface(this, enterOtpText, "ExtraBold");
        FontHelper.applyTypeface(this, otpInput, "SemiBold");
        FontHelper.applyTypeface(this, confirmButton, "Bold");
        FontHelper.applyTypeface(this, bankOtpButton, "SemiBold");

        progressLoader.setVisibility(View.GONE);

        // The fixed offsets 0 to 8 and 10 to the end depend on the wording of card_otp_title and
        // assume it is at least ten characters long.
        SpannableString spannableString = new SpannableString(getString(R.string.card_otp_title, displayField.getAmount()));
        spannableString.setSpan(extraBoldSpan, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(semiBoldSpan, 10, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        titleText.setText(spannableString);

        // Fresco loads the bank logo from the URL in the display field, drawing it progressively
        // as data arrives.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(displayField.getBankLogo()))
                .setProgressiveRenderingEnabled(true)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build();
        bankLogo.setController(controller);

        // A blank or missing description falls back to a generic helper string built from the bank
        // name.
        String descriptionText = displayField.getDescriptionText();
        if (descriptionText == null || descriptionText.isBlank())
            helperText.setText(getString(R.string.bank_otp_helper_text, displayField.getBankName()));
        else
            helperText.setText(descriptionText);

        // The link starts gray and becomes teal only when the countdown finishes.
        resendOtpText.setTextColor(ContextCompat.getColorStateList(CardOtpValidation.this, R.color.gray_text));
    }

    /**
     * Redirects only when the launch reply reports success and includes a "payonbank" form; any
     * other case, or a parse error, ends with a failure result.
     */
    private void redirectToBank(String intentData) {
        try {
            Response response = new Gson().fromJson(intentData, Response.class);
            ResultInfo resultInfo = response.getBody().getResultInfo();
            if (resultInfo.getResultStatus().equals("S") && resultInfo.getResultCode().equals("0000")) {
                DirectForm form = null;
                // Takes the first form whose type is "payonbank"; forms with no type are skipped
                // instead of throwing.
                for (DirectForm currentForm : response.getBody().getBankForm().getDirectForms()) {
                    if (currentForm.getType() != null && currentForm.getType().equals("payonbank")) {
                        form = currentForm;
                        break;
                    }
                }
                if (form != null) {
                    Intent bankRedirectionIntent = PaymentUtils.createPaytmIntent(this, buildAutoSubmitHtml(form), paymentRequest, "redirection");
                    bankRedirectionIntent.putExtra("REQUEST_CODE_KEY", 6003);
                    // FORWARD_RESULT passes the redirection screen's result straight to this
                    // activity's caller, so finishing here does not lose it.
                    bankRedirectionIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(bankRedirectionIntent);
                    finish();
                } else
                    finishWithFailure();
            } else
                finishWithFailure();
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
            finishWithFailure();
        }
    }

    /**
     * Parses the launch reply again and sends one request for each direct form whose type equals
     * the action; if none match, nothing is sent.
     */
    private void requestOtpAction(String actionType) {
        try {
            Response paymentResponse = new Gson().fromJson(responseJson, Response.class);
            for (DirectForm directForm : paymentResponse.getBody().getBankForm().getDirectForms()) {
                if (directForm.getType().equals(actionType)) {
                    ContentBody contentBody = new ContentBody();
                    contentBody.setRequestType(directForm.getContent().get("requestType"));
                    contentBody.setTxnToken(directForm.getContent().get("txnToken"));
                    // Only a submit carries the OTP; String.valueOf turns the field's Editable
                    // into its current text.
                    if (actionType.equals("submit")) contentBody.setOtp(String.valueOf(otpInput.getText()));
                    PaymentAPIs.requestPaytmDirectBank(this, this, cardMid, merchantTxnId, contentBody);
                }
            }
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Builds a page that posts the form's content as hidden fields to its action URL on load
    private String buildAutoSubmitHtml(DirectForm currentForm) {
        StringBuilder htmlForm = new StringBuilder();
        // Even with no content, the form still gets one unnamed hidden field and is posted.
        if (currentForm.getContent() == null || currentForm.getContent().isEmpty())
            htmlForm.append("<input type=\"hidden\" value=\"Submit Form\">");
        else {
            for (Map.Entry<String, String> hiddenFormElement : currentForm.getContent().entrySet()) {
                // Keys and values are HTML-encoded so quotes cannot break the attribute; for
                // example, a"b becomes a&quot;b.
                htmlForm.append(String.format("<input type=\"hidden\" name=\"%s\" value=\"%s\">", htmlAttribute(hiddenFormElement.getKey()), htmlAttribute(hiddenFormElement.getValue())));
            }
            htmlForm.append("<input type=\"hidden\" value=\"Submit Form\">");
        }
        // The action URL is encoded the same way, and the inline script posts the form as soon as
        // the page loads.
        return String.format("<html><body><form id=\"myForm\" action=\"%s\" method=\"post\">%s</form><script>document.getElementById('myForm').submit();</script></body></html>", htmlAttribute(currentForm.getActionUrl()), htmlForm);
    }

    private static String htmlAttribute(String value) {
        // String.valueOf turns a null into the text "null" instead of throwing.
        return TextUtils.htmlEncode(String.valueOf(value));
    }
}
