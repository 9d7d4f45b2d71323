/*
 * Collects card number, expiry and CVV for a LazyPay credit-card payment and submits them through
 * the inherited lpApiWrapper. onCreate builds the screen only when the session holds an
 * initiate-pay response with credit-card data; otherwise it reports a failure and finishes. The
 * pay button leads to onSaveAndPayClicked, which validates the fields, requires an email when the
 * user has none, builds the holder name from the config user and calls initiateCreditCardPayment.
 * Both the back key and the toolbar back button open the base cancel dialog in transaction-cancel
 * mode.
 */
package com.fenrorio.lazypay.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.ImageLoader;
import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.Environment;
import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.widgets.ExpiryDate;
import com.fenrorio.lazypay.R;
import com.fenrorio.lazypay.common.LazyPay;
import com.fenrorio.lazypay.common.LpSession;
import com.fenrorio.lazypay.data.LpInitiatePayResponse;

public class LpCreditCardActivity extends LpBaseActivity implements View.OnClickListener {
    private ImageLoader mImageLoader;
    private LpInitiatePayResponse initiatePayResponse;
    private Toolbar toolbar;
    private TextView tv_credit_rs_pay_amt;
    private RelativeLayout inner_email_verify_layout;
    private EditText et_done_verify_email;
    private ImageView img_done_verify_email;

    /**
     * Checks the card number, then the expiry, then the CVV, and returns the message for the first
     * failure, or null when all pass. The card needs a recognised scheme and a non-empty
     * normalized form. The expiry only needs both parts present, and the CVV only needs to be
     * non-empty, with no length check.
     */
    private String getValidationErrorMessage(String cardNumber,
                                             String normalizedCardNumber,
                                             Month expiryMonth,
                                             Year expiryYear,
                                             String cvv) {
        String errorMessage = null;
        if (!isCardNumberValid(cardNumber) || TextUtils.isEmpty(normalizedCardNumber)) {
            errorMessage = getString(R.string.lp_cc_invalid_card_no);
        } else if (expiryMonth == null || expiryYear == null) {
            errorMessage = getString(R.string.lp_cc_invalid_card_expiry);
        } else if (TextUtils.isEmpty(cvv)) {
            errorMessage = getString(R.string.lp_cc_invalid_card_cvv);
        }
        return errorMessage;
    }

    /**
     * The Boolean result decides the outcome: true finishes the screen, while false shows a
     * failure dialog and keeps the screen open for another try. A CitrusError shows its message in
     * the error snackbar and also leaves the screen open.
     */
    private void initiateCreditCardPayment(String holderName,
                                           String cardNo,
                                           String cvv,
                                           Month month,
                                           Year year) {
        displayProgress("Making card payment...");
        lpApiWrapper.initiateCreditCardPayment(holderName, cardNo, cvv, month, year, new Callback<Boolean>() {
            @Override
            public void success(Boolean aBoolean) {
                clearProgressBar();

                if (!aBoolean) {
                    showResult(getString(R.string.lp_failed),
                            "Error occurred while processing Credit Card Payment.");
                } else {
                    finish();
                }
            }

            @Override
            public void error(CitrusError error) {
                clearProgressBar();
                showErrorSnackbar(error.getMessage());
            }

        });
    }

    /**
     * Valid only when CardOption resolves a scheme from the number and that scheme is not UNKNOWN;
     * a null scheme also counts as invalid.
     */
    private boolean isCardNumberValid(String cardNo) {
        CardOption.CardScheme cardScheme = CardOption.CardScheme.getCardSchemeUsingNumber(cardNo);
        return cardScheme != null && !cardScheme.equals(CardOption.CardScheme.UNKNOWN);
    }

    /**
     * Requires setUpToolbar to have run first, because toolbar_back_btn is looked up there.
     */
    private void setUpToolBarClickListener() {
        toolbar_back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTxnCancelDialog(true);
            }
        });
    }

    /**
     * Back never leaves the screen directly; it opens the cancel dialog with isCancelTxn true, so
     * Yes cancels the transaction through lpApiWrapper.
     */
    @Override
    public void onBackPressed() {
        showTxnCancelDialog(true);
    }

    @Override
    public void onClick(View v) {
        // Only the pay button is registered with this listener, and LazyPay.isValidClick gates it.
        if (LazyPay.isValidClick()) {
            onSaveAndPayClicked(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lp_credit_card);
        setUpToolbar();
        setUpToolBarClickListener();
        initiatePayResponse = LpSession.getInstance(this).getInitiatePayResponse();
        if (initiatePayResponse != null && initiatePayResponse.getResponseData().getCreditCardResponseData() != null) {
            // setUpUserDetails must come before setMerchantLogo, because it caches the logo view
            // that the logo callbacks write to.
            setUpUserDetails();
            setMerchantLogo();
            tv_credit_rs_pay_amt = (TextView) findViewById(R.id.credit_rs_pay_amt);
            inner_email_verify_layout = (RelativeLayout) findViewById(R.id.inner_email_verify_layout);
            tv_credit_rs_pay_amt.setText(getString(R.string.rs_pay_amount, LpSession.getInstance(this).getLazyPayConfig().getAmount().getValue()));

            et_done_verify_email = (EditText) findViewById(R.id.et_verify_email);
            img_done_verify_email = (ImageView) findViewById(R.id.img_done_verify_email);

            // The email box is shown only when the session user has no email; onSaveAndPayClicked
            // reads this visibility to decide whether an email is required.
            if (TextUtils.isEmpty(LpSession.getInstance(this).getLazyPayConfig().getCitrusUser().getEmailId())) {
                inner_email_verify_layout.setVisibility(View.VISIBLE);
            } else {
                inner_email_verify_layout.setVisibility(View.GONE);
            }
            et_done_verify_email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    final String emailString = s.toString().trim();
                    if (validate(emailString)) {
                        img_done_verify_email.setVisibility(View.VISIBLE);
                    } else {
                        img_done_verify_email.setVisibility(View.GONE);
                    }
                }
            });

            TextView tnCText = (TextView) findViewById(R.id.tv_lp_tnc);
            String tnCLabel = null;
            // The terms text is chosen by the SDK environment, and the LinkMovementMethod set
            // below makes links in the parsed HTML respond to taps.
            if (CitrusClient.getInstance(LpCreditCardActivity.this)
                    .getEnvironment() == Environment.PRODUCTION) {
                tnCLabel = getString(R.string.lp_otp_terms_prod);
            } else {
                tnCLabel = getString(R.string.lp_otp_terms_sandbox);
            }
            Spanned result;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(tnCLabel, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(tnCLabel);
            }
            tnCText.setText(result);
            tnCText.setClickable(true);
            tnCText.setMovementMethod(new LinkMovementMethod());
            Button payRewardsButton = (Button) findViewById(R.id.btn_credit_card_pay);
            payRewardsButton.setOnClickListener(this);
        } else {
            handleLazyPayFailure("Invalid Parameters for Credit Card screen");
        }
    }

    public void onSaveAndPayClicked(View view) {
        EditText cardName = (EditText) findViewById(R.id.et_credit_card_enter_card_no);
        ExpiryDate monthYear = (ExpiryDate) findViewById(R.id.et_cardExpiry);
        EditText cardCvv = (EditText) findViewById(R.id.et_cardCvv);

        String cardNo = cardName.getText().toString();
        // The normalized number is what gets sent; the raw text is used only for the scheme check.
        String normalizedCardNo = CardOption.normalizeCardNumber(cardNo);
        Month expiryMonth = monthYear.getMonth();
        Year expiryYear = monthYear.getYear();
        String cvv = cardCvv.getText().toString();

        String errorMessage = getValidationErrorMessage(cardNo, normalizedCardNo, expiryMonth, expiryYear, cvv);
        // A user without an email on record is asked for one: it must match the email pattern,
        // and it then goes with the payer's contact details.
        boolean emailAsked = inner_email_verify_layout.getVisibility() == View.VISIBLE;
        String email = et_done_verify_email.getText().toString().trim();
        // The email is checked only after the card fields pass, so card errors are shown first.
        if (TextUtils.isEmpty(errorMessage) && emailAsked && !validate(email)) {
            errorMessage = "Please enter a valid email";
        }
        if (!TextUtils.isEmpty(errorMessage)) {
            showErrorSnackbar(errorMessage);
        } else {
            // The entered email is written into the config user's contact data before the payment
            // starts.
            if (emailAsked)
                lpConfig.getUser().getUserContactData().setEmailId(email);
            // The holder name is the first name plus a space and the last name, and a last name
            // without a first name is dropped: first "A" with last "B" gives "A B", while an empty
            // first name gives "" whatever the last name is.
            String fullName = "";
            //full name
            String firstName = lpConfig.getUser().getFirstName();
            if (!TextUtils.isEmpty(firstName)) {
                fullName = fullName + firstName;
                String lastname = lpConfig.getUser().getLastName();
                if (!TextUtils.isEmpty(lastname)) {
                    fullName = fullName + " " + lastname;
                }
            }
            initiateCreditCardPayment(fullName, normalizedCardNo, cvv, expiryMonth, expiryYear);
        }
    }
}
