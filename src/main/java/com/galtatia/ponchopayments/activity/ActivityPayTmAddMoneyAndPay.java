/*
 * Pays an order from a Paytm wallet. When the balance is too low it tops the wallet up first, and
 * when the screen is launched with a balance of "-999" it links the wallet by OTP. onCreate reads
 * the balance extra and the PaymentRequest from the view model, then fills the views. The primary
 * button's label acts as the state that onPrimaryClicked and performPrimaryAction dispatch on.
 * Network calls go through PaymentApi with this activity as listener, and onTaskComplete routes
 * their replies by request code. Successful payments and top-ups end with setResult followed by
 * onBackPressed, passing the caller's REQUEST_CODE_KEY back.
 */
package com.galtatia.ponchopayments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.paytm.PayTmAddMoneyResponse;
import com.galtatia.models.paytm.PayTmBill;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentApi;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;
import com.galtatia.util.FontUtils;
import com.galtatia.util.PaymentMethodUtils;

import org.json.JSONObject;

/**
 * Implements OkHttpTaskListener so it can pass itself to every PaymentApi call made here; replies
 * arrive in onTaskComplete and offline failures in noAvailableInternetConnection.
 */
public class ActivityPayTmAddMoneyAndPay extends GaltatiaProjectActivity implements OkHttpTaskListener {

    /**
     * Called from onCreate after workWithViewModel has loaded paymentRequest and initializeViews
     * has found the views, so both are already set here; without a request the screen closes at
     * once.
     */
    @Override
    public void defaultConfigurations() {
        // The overlay stays up until showWalletDetails or the OTP branch below hides it.
        layoutProgress.setVisibility(View.VISIBLE);
        if(paymentRequest==null){
            onBackPressed();
            return;
        }
        // walletBalance must be a numeric string at this point, since Float.parseFloat throws on
        // null or non-numeric text, so the wallet_balance extra is a precondition of this screen.
        if (Float.parseFloat(paymentRequest.getPayableAmount()) > Float.parseFloat(walletBalance)) {
            // Short balance: the balance is rounded up before subtracting, so a payable of 250.5
            // and a balance of 100.2 give 250.5 - 101 = 149.5, which is truncated to 149 below.
            float amount=Float.parseFloat(paymentRequest.getPayableAmount())-(float)Math.ceil(Float.parseFloat(walletBalance));
            amountToAdd = String.valueOf(amount);
        } else {
            // Enough balance: the roles swap and the result is the gap from the rounded-up balance
            // down to the payable amount; a balance of 300.4 and a payable of 250 give 301 - 250 =
            // 51.
            float amount=(float)Math.ceil(Float.parseFloat(walletBalance))-Float.parseFloat(paymentRequest.getPayableAmount());
            amountToAdd = String.valueOf(amount);
        }
        try {
            // The cast truncates toward zero, so the label set next shows a whole number;
            // showWalletDetails later overwrites amountToAdd with the unrounded difference.
            int amtAdd = (int) Float.parseFloat(amountToAdd);
            amountToAdd = String.valueOf(amtAdd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String valueOfAmountPayTm = getString(R.string.paytm_add_money_to_wallet, amountToAdd);
        textPaytmWalletInsufficient.setText(valueOfAmountPayTm);
        // Any balance other than the exact string "-999" is shown directly; "-999" starts the OTP
        // flow that links the wallet, with the button labelled for validation and the title
        // switched to LINK WALLET.
        if (!walletBalance.equalsIgnoreCase("-999")) {
            showWalletDetails();
        }else{
            // The reply is handled in onTaskComplete, which raises the keyboard on editOtp when
            // its meta reports no error.
            PaymentApi.sendWalletOtp(this, paymentRequest.getAuthToken(), this);
            buttonPrimary.setText(getString(R.string.button_validate));
            layoutProgress.setVisibility(View.GONE);
            layoutOtp.setVisibility(View.VISIBLE);
            textTitle.setText("LINK WALLET");
            String mobile = getString(R.string.text_send_otp, paymentRequest.getCustomer().getPhone_no());
            textMobileNumber.setText(mobile);
        }

    }

    // Inits
    @Override
    public void initializeViews() {
        // setupToolbar must run first because layoutBack and textTitle are looked up inside the
        // toolbar it assigns.
        setupToolbar();
        layoutBack = CommonUtils.genericView(toolbar, R.id.button_back);
        textTitle = CommonUtils.genericView(toolbar, R.id.text_title);
        layoutProgress = CommonUtils.genericView(this, R.id.relative_progress);

        layoutPaytmBalance = CommonUtils.genericView(this, R.id.layout_paytm_balance);
        textAccountBalance = CommonUtils.genericView(this, R.id.text_paytm_account_balance);
        textCartValue = CommonUtils.genericView(this, R.id.text_cart_value);
        editAmount = CommonUtils.genericView(this, R.id.edit_amount_to_add);
        buttonPrimary = CommonUtils.genericView(this, R.id.button_add_money_wallet);
        editOtp = CommonUtils.genericView(this, R.id.edit_validate_otp);
        buttonResendOtp = CommonUtils.genericView(this, R.id.button_resend_otp);
        layoutOtp = CommonUtils.genericView(this, R.id.layout_paytm_otp);

        layoutPostpaidEnabled = CommonUtils.genericView(this, R.id.layout_postpaid_enabled);
        layoutPostpaidEligibleText = CommonUtils.genericView(this, R.id.relative_paytm_postpaid_eligible_text);

        textInsufficientAmount = CommonUtils.genericView(this, R.id.insufficient_amount_text);

        buttonPostpaid = CommonUtils.genericView(this, R.id.button_checkbox_postpaid);

        layoutPaytmWallet = CommonUtils.genericView(this, R.id.relative_paytm_wallet);
        buttonWallet = CommonUtils.genericView(this, R.id.button_checkbox_paytm_wallet);

        textPaytmWalletInsufficient = CommonUtils.genericView(this, R.id.text_paytm_wallet_insufficient);
        textMobileNumber = CommonUtils.genericView(this, R.id.text_mobile_number_2);
        textAmountOne = CommonUtils.genericView(this, R.id.amount_one);
        textAmountTwo = CommonUtils.genericView(this, R.id.amount_two);
        textAmountThree = CommonUtils.genericView(this, R.id.amount_three);

        textPaytmWallet = CommonUtils.genericView(this, R.id.paytm_wallet_text);
        ImageView paytmLogoWallet = CommonUtils.genericView(this, R.id.paytm_image_paytm_wallet);
        textSelectOffer = CommonUtils.genericView(this, R.id.text_select_offer);
        ImageView paytmWalletImage = CommonUtils.genericView(this, R.id.paytm_wallet_image);
        textAccountAvailable = CommonUtils.genericView(this, R.id.paytm_account_available_text);
        textAccountAvailable3 = CommonUtils.genericView(this, R.id.paytm_account_available_text_3);
        textAmount = CommonUtils.genericView(this, R.id.amount);
        textAmountText = CommonUtils.genericView(this, R.id.amount_text);

        textAddAmount = CommonUtils.genericView(this, R.id.add_amount);

        textAccountAvailable1 = CommonUtils.genericView(this, R.id.paytm_account_available_text_1);
        textEnterOtp = CommonUtils.genericView(this, R.id.enter_otp);
        textOtpNotReceived = CommonUtils.genericView(this, R.id.otp_not_received_text);

        textPostpaidText = CommonUtils.genericView(this, R.id.paytm_postpaid_text);

        textAvailableBalance = CommonUtils.genericView(this, R.id.available_balance_text);
        layoutSufficientBalance = CommonUtils.genericView(this, R.id.linear_sufficient_balance_layout);

        textPaytmBalance = CommonUtils.genericView(this, R.id.paytm_balance);
        textAmountPaid = CommonUtils.genericView(this, R.id.amount_paid);
        textPostpaidPayment = CommonUtils.genericView(this, R.id.paytm_postpaid_payment_text);
        circularProgress = CommonUtils.genericView(this, R.id.circular_progress);
    }

    @Override
    public void setEventForViews() {
        // Method references bind each view to one handler: the three amount chips add fixed sums
        // to editAmount, and the postpaid and wallet rows switch the selected payment source.
        layoutBack.setOnClickListener(this::onBackClicked);
        buttonPrimary.setOnClickListener(this::onPrimaryClicked);
        buttonResendOtp.setOnClickListener(this::onResendClicked);
        textAmountOne.setOnClickListener(this::addAmount500);
        textAmountTwo.setOnClickListener(this::addAmount1000);
        textAmountThree.setOnClickListener(this::addAmount1500);
        layoutPostpaidEligibleText.setOnClickListener(this::onPostpaidClicked);
        layoutPaytmWallet.setOnClickListener(this::onWalletClicked);
        // Rewrites these two labels in upper case at runtime, keeping whatever text the layout
        // supplied.
        textAccountAvailable3.setText(textAccountAvailable3.getText().toString().toUpperCase());
        textAccountAvailable1.setText(textAccountAvailable1.getText().toString().toUpperCase());
    }

    @Override
    public void noAvailableInternetConnection(String tag, int code) {
        // Undoes the progress overlay and re-enables the primary button that the request paths
        // disable, so the same action can be tried again.
        layoutProgress.setVisibility(View.GONE);
        buttonPrimary.setEnabled(true);
    }

    // Other views utils

    public void showKeyboard(final EditText paramView) {
        InputMethodManager inputmethodmanager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        inputmethodmanager.showSoftInput(paramView,
                InputMethodManager.SHOW_IMPLICIT);
    }

    private void hideKeyboard(View view) {
        // getCurrentFocus can return null and a detached view has no window token; in either case
        // the call is skipped.
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private Toast toast;
    /**
     * Balance string taken from the wallet_balance extra. The value "-999" selects the OTP link
     * flow in defaultConfigurations and onPrimaryClicked, and a successful link replaces it with
     * the balance from the reply.
     */
    private String walletBalance;

    private LinearLayout layoutBack;
    private TextView textTitle;
    private RelativeLayout layoutProgress;
    private ConstraintLayout layoutPaytmBalance;
    private TextView textAccountBalance;
    private TextView textCartValue;

    private EditText editAmount;

    /**
     * Its label doubles as the screen state: performPrimaryAction compares it with string
     * resources to choose between adding money, validating an OTP and paying directly.
     */
    private Button buttonPrimary;

    /**
     * Top-up amount text, first set to a whole number by defaultConfigurations and then to the
     * unrounded gap by showWalletDetails; onWalletClicked copies it into editAmount.
     */
    private String amountToAdd;

    private PaymentViewModel viewModel;
    /**
     * Read once in workWithViewModel and then kept current by the LiveData observer; every
     * PaymentApi call takes its token, order and option data from it.
     */
    private PaymentRequest paymentRequest;

    private EditText editOtp;
    private TextView buttonResendOtp;

    private LinearLayout layoutOtp;

    private LinearLayout layoutPostpaidEnabled;
    private RelativeLayout layoutPostpaidEligibleText;
    private TextView textInsufficientAmount;
    private Button buttonPostpaid;
    private RelativeLayout layoutPaytmWallet;
    private Button buttonWallet;

    private TextView textPaytmWalletInsufficient;
    private TextView textMobileNumber;
    private TextView textAmountOne;
    private TextView textAmountTwo;
    private TextView textAmountThree;
    private TextView textPaytmWallet;
    private TextView textSelectOffer;
    private TextView textAccountAvailable;
    private TextView textAccountAvailable3;
    private TextView textAmount;
    private TextView textAmountText;

    private TextView textAddAmount;

    private TextView textAccountAvailable1;
    private TextView textEnterOtp;
    private TextView textOtpNotReceived;

    private TextView textPostpaidText;

    private TextView textAvailableBalance;
    private LinearLayout layoutSufficientBalance;

    private TextView textPaytmBalance;
    private TextView textAmountPaid;
    private TextView textPostpaidPayment;

    /**
     * Both flags start false and change only when a link reply contains a PAYL105 entry;
     * onPostpaidClicked ignores taps while postpaidEnabled is false.
     */
    private boolean postpaidEnabled = false;
    private boolean sufficientBalance = false;
    private IndeterminateCircularProgress circularProgress;
    private Toolbar toolbar;

    private void setupToolbar() {
        toolbar = CommonUtils.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar that setSupportActionBar has just installed;
        // zero elevation removes its shadow.
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    private void workWithViewModel() {
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // Reading the current value synchronously lets defaultConfigurations, which runs right
        // after this in onCreate, check the request before any observer callback arrives.
        paymentRequest = viewModel.getPaymentRequestValue();
        // The observer is bound to this activity's lifecycle, so updates arrive only while the
        // activity is at least started and stop once it is destroyed.
        viewModel.getPaymentRequest().observe(this, new Observer<PaymentRequest>() {
            @Override
            public void onChanged(PaymentRequest paymentRequest) {
                ActivityPayTmAddMoneyAndPay.this.paymentRequest = paymentRequest;
            }
        });
    }

    private void onBackClicked(View view) {
        // Focus may be on an EditText, so the keyboard is closed before the screen leaves.
        hideKeyboard(getCurrentFocus());
        onBackPressed();
    }

    // Paytm Wallet
    private void showWalletDetails() {

        // Reached from defaultConfigurations when a real balance was passed in, and from
        // onTaskComplete after a link succeeds, when walletBalance holds the new balance.
        textTitle.setText(getString(R.string.msg_paytm_wallet));
        layoutProgress.setVisibility(View.GONE);
        String amountPay, amountAdd;
        // Insufficient balance: amountPay is the cart total and amountAdd is the raw balance. In
        // the else branch the roles swap and the balance is rounded up, so the difference stays
        // non-negative.
        if (Float.parseFloat(paymentRequest.getPayableAmount()) > Float.parseFloat(walletBalance)) {
            amountPay = String.valueOf(Float.parseFloat(paymentRequest.getPayableAmount()));
            amountAdd = String.valueOf(Float.parseFloat(walletBalance));
            amountToAdd = String.valueOf(Float.parseFloat(amountPay) - Float.parseFloat(amountAdd));
        } else {
            amountPay = String.valueOf((float) Math.ceil(Float.parseFloat(walletBalance)));
            amountAdd = String.valueOf(Float.parseFloat(paymentRequest.getPayableAmount()));
            amountToAdd = String.valueOf(Float.parseFloat(amountPay) - Float.parseFloat(amountAdd));
        }
        // Both balance views show walletBalance exactly as received, while the cart value goes
        // through Float.parseFloat first, so a payable of 250 is shown as 250.0.
        String walletBalanceText = getString(R.string.amount_to_be_paid, walletBalance);
        textAccountBalance.setText(walletBalanceText);
        textPaytmBalance.setText(walletBalanceText);
        String valueToBePaid = getString(R.string.amount_to_be_paid, String.valueOf(Float.parseFloat(paymentRequest.getPayableAmount())));
        textCartValue.setText(valueToBePaid);
        textAmountPaid.setText(valueToBePaid);
        String valueOfAmountPayTm = getString(R.string.paytm_add_money_to_wallet, amountToAdd);
        textPaytmWalletInsufficient.setText(valueOfAmountPayTm);
        // Short balance: the postpaid options and the top-up field appear, prefilled with the gap
        // and with the cursor at its end, and the button label makes a tap start the top-up.
        // Otherwise the sufficient-balance view shows and a tap pays directly.
        if (Float.parseFloat(paymentRequest.getPayableAmount()) > Float.parseFloat(walletBalance)) {
            layoutPostpaidEnabled.setVisibility(View.VISIBLE);
            editAmount.setText(amountToAdd);
            editAmount.setSelection(editAmount.getText().toString().length());
            buttonPrimary.setText(getString(R.string.button_add_money_and_pay));
            String text = getString(R.string.text_paytm_no_offer, paymentRequest.getCustomer().getPhone_no());
            textSelectOffer.setText(text);
        } else {
            layoutSufficientBalance.setVisibility(View.VISIBLE);
            layoutPostpaidEnabled.setVisibility(View.GONE);
            buttonPrimary.setText(getString(R.string.button_pay_securely));
        }
        textInsufficientAmount.setFocusable(true);
        // Request paths disable the button before calling PaymentApi, and this redraw turns it
        // back on.
        buttonPrimary.setEnabled(true);
        (new Handler(getMainLooper())).postDelayed(new Runnable() {
            public void run() {
                hideKeyboard(editAmount);
            }
        }, 200L);
    }

    private void onWalletClicked(View view) {
        // Acts only when the wallet is not already selected, so repeated taps do not overwrite an
        // amount the user has typed into editAmount.
        if (!buttonWallet.isSelected()) {
            buttonWallet.setSelected(true);
            buttonPostpaid.setSelected(false);
            textPaytmWalletInsufficient.setVisibility(View.GONE);
            layoutPaytmBalance.setVisibility(View.VISIBLE);
            // Restores the suggested top-up and discards any edits made before postpaid was
            // chosen.
            editAmount.setText(amountToAdd);
            editAmount.setSelection(editAmount.getText().toString().length());
            buttonPrimary.setText(getString(R.string.button_add_money_and_pay));
        }
    }

    private void onPostpaidClicked(View view) {
        // Taps do nothing when postpaid is already chosen or was not enabled by the link reply;
        // with too little credit a toast appears and the current selection stays.
        if (!buttonPostpaid.isSelected() && postpaidEnabled) {
            if (!sufficientBalance) {
                CommonUtils.intentCreateToast(this, toast, "You have insufficient credit limit. Pay via wallet.", Toast.LENGTH_LONG);
                return;
            } else {
                // Switching to postpaid hides the top-up area and relabels the button, so
                // performPrimaryAction pays with the request's payment option code instead of
                // adding money.
                layoutPaytmWallet.setVisibility(View.VISIBLE);
                buttonWallet.setSelected(false);
                textPaytmWalletInsufficient.setVisibility(View.VISIBLE);
                buttonPostpaid.setSelected(true);
                layoutPaytmBalance.setVisibility(View.GONE);
                buttonPrimary.setText(getString(R.string.button_paytm_postpaid));
            }
        }
    }

    // Paytm wallet Methods
    private void addAmount500(View view) {
        // An empty field counts as zero. Text such as 149 becomes 649.0 after this chip, because
        // String.valueOf on a float always writes a decimal point; other non-numeric text makes
        // parseFloat throw.
        if (editAmount.getText().toString().equals("")) {
            editAmount.setText("0");
        }
        float cartValue = Float.parseFloat(editAmount.getText().toString()) + 500;
        editAmount.setText(String.valueOf(cartValue));
        editAmount.setSelection(editAmount.getText().toString().length());
    }

    private void addAmount1000(View view) {
        // Same as addAmount500 with a step of 1000, so 149 becomes 1149.0.
        if (editAmount.getText().toString().equals("")) {
            editAmount.setText("0");
        }
        float cartValue = Float.parseFloat(editAmount.getText().toString()) + 1000;
        editAmount.setText(String.valueOf(cartValue));
        editAmount.setSelection(editAmount.getText().toString().length());
    }

    private void addAmount1500(View view) {
        // Same as addAmount500 with a step of 1500, so 149.0 becomes 1649.0.
        if (editAmount.getText().toString().equals("")) {
            editAmount.setText("0");
        }
        float cartValue = Float.parseFloat(editAmount.getText().toString()) + 1500;
        editAmount.setText(String.valueOf(cartValue));
        editAmount.setSelection(editAmount.getText().toString().length());
    }

    private void onResendClicked(View view) {
        // Delegates to resendOtp, which clears the old code before requesting a new one.
        resendOtp();
    }

    private void onPrimaryClicked(View view) {
        // Before linking, the balance is "-999" and a tap validates the OTP; the link reply
        // replaces walletBalance, so later taps go to performPrimaryAction.
        if (!walletBalance.equalsIgnoreCase("-999")) {
            performPrimaryAction();
        }else{
            verifyWalletOtp();
        }
    }

    /**
     * Dispatches on the button label set by showWalletDetails, onWalletClicked, onPostpaidClicked
     * or defaultConfigurations, ignoring case; a label that matches none of the four strings does
     * nothing.
     */
    private void performPrimaryAction() {
        if (buttonPrimary.getText().toString().equalsIgnoreCase(getString(R.string.button_add_money_and_pay))) {
            float entered;
            // An empty field counts as 0, which the check below rejects.
            if (editAmount.getText().toString().length() > 0) {
                entered = Float.parseFloat(editAmount.getText().toString());
            } else {
                entered = 0;
            }
            // The minimum top-up uses the raw balance, as the amount prefilled by
            // showWalletDetails does. For example, payable 250.5 and balance 100.2 require at
            // least 150.3.
            float amount = Float.parseFloat(paymentRequest.getPayableAmount()) - Float.parseFloat(walletBalance);
            // Any amount equal to or above the gap passes; entered <= 0 still rejects zero when
            // the balance already covers the order and the gap is negative.
            if (entered <= 0 || entered < amount) {
                CommonUtils.intentCreateToast(this, toast, "Please add Rs. " + amount + " or more.", Toast.LENGTH_LONG);
            } else {
                hideKeyboard(getCurrentFocus());
                layoutProgress.setVisibility(View.VISIBLE);
                // The button stays disabled until a reply, a result or
                // noAvailableInternetConnection turns it back on, so repeated taps cannot send a
                // second top-up while one is pending.
                buttonPrimary.setEnabled(false);
                // Sends the typed amount, not the computed gap; the reply reaches onTaskComplete.
                PaymentApi.addMoneyToWallet(this, paymentRequest.getAddress(), editAmount.getText().toString(), paymentRequest.getAuthToken(),
                        paymentRequest.isCurrencyReedemed(), paymentRequest.getOrderTime(), paymentRequest.getCashOrderId(),
                        paymentRequest.getOutletServiceType(), "order", String.valueOf(paymentRequest.getPaymentOption().getId()),
                        paymentRequest.getBrand(), this);
            }
        } else if (buttonPrimary.getText().toString().equalsIgnoreCase(getString(R.string.button_validate))) {
            hideKeyboard(getCurrentFocus());
            // Empty or invalid OTP text only shows a warning, and no request is sent.
            if (CommonUtils.isValidString(editOtp.getText().toString())) {
                layoutProgress.setVisibility(View.VISIBLE);
                buttonPrimary.setEnabled(false);
                // Postpaid is checked along with the wallet when a PAYL105 option exists;
                // otherwise only the request's own payment option code is sent.
                if (PaymentMethodUtils.getPaymentOptionFromCode("PAYL105") != null) {
                    PaymentApi.validateWalletOtp(this, paymentRequest.getAuthToken(), editOtp.getText().toString(),
                            new String[]{"WAL101", "PAYL105"}, this);
                } else {
                    PaymentApi.validateWalletOtp(this, paymentRequest.getAuthToken(), editOtp.getText().toString(),
                            new String[]{paymentRequest.getPaymentOption().getCode()}, this);
                }
            } else {
                CommonUtils.intentCreateToast(this, toast, getResources().getString(R.string.msg_warning_otp),
                        Toast.LENGTH_SHORT);
            }
        } else if (buttonPrimary.getText().toString().equalsIgnoreCase(getString(R.string.button_paytm_postpaid))
                || buttonPrimary.getText().toString().equalsIgnoreCase(getString(R.string.button_pay_securely))) {
            // Direct payment without a top-up, used both for postpaid and for a wallet balance
            // that already covers the order.
            payWithPaymentCode(paymentRequest.getPaymentOption().getCode());
        }
    }

    private void payWithPaymentCode(String paymentCode) {
        // The overlay and the disabled button stay until the payment reply or a connection failure
        // clears them.
        layoutProgress.setVisibility(View.VISIBLE);
        buttonPrimary.setEnabled(false);
        PaymentApi.payWithWallet(this, paymentRequest.getAuthToken(), paymentRequest.getAddress(), paymentRequest.isCurrencyReedemed(),
                paymentRequest.getOrderTime(), paymentRequest.getCashOrderId(), paymentCode,
                String.valueOf(paymentRequest.getPaymentOption().getId()), this);
    }

    private void resendOtp() {
        // Clearing the field stops an old code from being sent with the new OTP; the button stays
        // enabled during the resend.
        editOtp.setText("");
        layoutProgress.setVisibility(View.VISIBLE);
        PaymentApi.sendWalletOtp(this, paymentRequest.getAuthToken(), this);
    }

    private void verifyWalletOtp() {
        // The overlay stays until onTaskComplete hides it, which it does for any reply.
        layoutProgress.setVisibility(View.VISIBLE);
        // PAYL105 is requested too when available, so the reply can set the postpaid flags.
        String[] codes = PaymentMethodUtils.getPaymentOptionFromCode("PAYL105") != null
                ? new String[]{"WAL101", "PAYL105"} : new String[]{"WAL101"};
        PaymentApi.validateWalletOtp(this, paymentRequest.getAuthToken(), editOtp.getText().toString(), codes, this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate has finished, so all view fields are assigned before fonts are
        // applied.
        super.onPostCreate(savedInstanceState);
        FontUtils.setDefaultFont(this, textTitle);
        FontUtils.setCustomFont(this, textAccountBalance, "Regular");
        FontUtils.setCustomFont(this, textCartValue, "Regular");
        FontUtils.setCustomFont(this, textAccountAvailable, "Regular");
        FontUtils.setCustomFont(this, textPostpaidPayment, "Regular");
        FontUtils.setCustomFont(this, textPaytmWallet, "Regular");
        FontUtils.setCustomFont(this, textSelectOffer, "Regular");
        FontUtils.setCustomFont(this, textAvailableBalance, "Regular");
        FontUtils.setCustomFont(this, textAmount, "Regular");
        FontUtils.setCustomFont(this, textAccountBalance, "Regular");
        FontUtils.setCustomFont(this, textCartValue, "Regular");
        FontUtils.setCustomFont(this, editAmount, "Regular");
        FontUtils.setCustomFont(this, textAmountOne, "Regular");
        FontUtils.setCustomFont(this, textAmountThree, "Regular");
        FontUtils.setCustomFont(this, textAmountTwo, "Regular");
        FontUtils.setCustomFont(this, textAddAmount, "Regular");
        FontUtils.setCustomFont(this, textMobileNumber, "Regular");
        FontUtils.setCustomFont(this, textEnterOtp, "Regular");
        FontUtils.setCustomFont(this, textOtpNotReceived, "Regular");
        FontUtils.setCustomFont(this, buttonResendOtp, "Regular");
        FontUtils.setCustomFont(this, textPostpaidText, "Regular");
        FontUtils.setCustomFont(this, textPaytmBalance, "Regular");
        FontUtils.setCustomFont(this, textAmountText, "Regular");
        FontUtils.setCustomFont(this, textAmountPaid, "Regular");
        // The two upper-cased labels are the only ones set in bold.
        FontUtils.setCustomFont(this, textAccountAvailable3, "Bold");
        FontUtils.setCustomFont(this, textAccountAvailable1, "Bold");
    }

    private void applyThemeColors() {
        // UIConstants supplies resource ids, so the themed colours and drawables are resolved from
        // this activity's resources.
        buttonPrimary.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
        buttonPrimary.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableFilled()));
        circularProgress.setOuterColor(getResources().getColor(UIConstants.getButtonTextColor()));
        circularProgress.setImgRes(getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view setup because defaultConfigurations parses it straight away.
        walletBalance = getIntent().getStringExtra("wallet_balance");
        setContentView(R.layout.activity_paytm_wallet);
        // Slides in from the right; onBackPressed plays the mirror animation when leaving.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Order matters: the request must be loaded and the views found before the theme, the
        // defaults and the listeners use them.
        workWithViewModel();
        initializeViews();
        applyThemeColors();
        defaultConfigurations();
        setEventForViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Every exit path here, including the ones that set a result, goes through this override,
        // so the reverse slide plays each time.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3007: result of the Paytm add-money screen
        if (resultCode == RESULT_OK && (requestCode == 3007
                || data.getIntExtra("REQUEST_CODE_KEY", 0) == 3007)) {
            if (data != null) {
                String paytmResponse = data.getStringExtra("paytm_add_money_response");
                PayTmAddMoneyResponse paytmResponse1 = new Gson().fromJson(paytmResponse, PayTmAddMoneyResponse.class);

                // The Paytm response and bill are passed back to this screen's caller only when
                // the response meta reports no error.
                if (paytmResponse1.getMeta() != null && !paytmResponse1.getMeta().isError()) {
                    Intent intent = new Intent();
                    intent.putExtra("paytm_add_money_response", paytmResponse);
                    intent.putExtra("paytm_add_money", data.getStringExtra("paytm_add_money"));
                    // Copied from the intent that started this screen, defaulting to 0, so the
                    // caller can tell which request the result answers.
                    intent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                } else {
                    if (paytmResponse1.getMeta() != null) {
                        // The button is re-enabled so the user can retry the top-up after the
                        // error message.
                        buttonPrimary.setEnabled(true);
                        CommonUtils.intentCreateToast(this, toast, paytmResponse1.getMeta().getMessage(), Toast.LENGTH_LONG);
                    } else {
                        buttonPrimary.setEnabled(true);
                        CommonUtils.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_LONG);
                    }
                }
            }
        } else {
            // Any other result clears the busy state that the top-up request left behind.
            buttonPrimary.setEnabled(true);
            layoutProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String tag) {
        // Hidden for every request code, including codes the switch does not handle.
        layoutProgress.setVisibility(View.GONE);
        switch (requestCode) {
            // OTP sent
            case 2200:
                try {
                    JSONObject res = new JSONObject(response);
                    Meta meta = new Gson().fromJson(res.getJSONObject("meta").toString(), Meta.class);
                    // Success only raises the keyboard on editOtp; an error shows the server
                    // message, and a missing meta shows a generic one.
                    if (meta != null && !meta.isError()) {
                        showKeyboard(editOtp);
                    } else if (meta != null) {
                        CommonUtils.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_LONG);
                    } else {
                        CommonUtils.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Payment done
            case 2203:
                try {
                    // The whole response is parsed as an add-money response; a null or error meta
                    // re-enables the button and returns before finishing.
                    PayTmAddMoneyResponse response1 = new Gson().fromJson(response, PayTmAddMoneyResponse.class);
                    if (response1.getMeta() == null || response1.getMeta().isError()) {
                        if (response1.getMeta() == null) {
                            buttonPrimary.setEnabled(true);
                            CommonUtils.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_LONG);
                            return;
                        }
                        buttonPrimary.setEnabled(true);
                        CommonUtils.intentCreateToast(this, toast, response1.getMeta().getMessage(), Toast.LENGTH_LONG);
                        return;
                    }
                    // On success the raw response string goes back to the caller unchanged.
                    finishWithResponse(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    buttonPrimary.setEnabled(true);
                }
                break;
            // Add money bill received
            case 2204:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Meta meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    // The bill is parsed only after meta reports success.
                    if (meta == null || meta.isError()) {
                        if (meta != null) {
                            buttonPrimary.setEnabled(true);
                            CommonUtils.intentCreateToast(this, toast, meta.getMessage(), Toast.LENGTH_LONG);
                        } else {
                            buttonPrimary.setEnabled(true);
                            CommonUtils.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_LONG);
                        }
                    } else {
                        // The bill is serialised again and sent to PayTmAddMoneyActivity; its
                        // result comes back through onActivityResult under 3007, both as the
                        // request code and as an extra.
                        final PayTmBill bill = new Gson().fromJson(jsonObject.getJSONObject("bill").toString(),
                                PayTmBill.class);
                        Intent intent = new Intent(this, PayTmAddMoneyActivity.class);
                        intent.putExtra("paytm_add_money", new Gson().toJson(bill));
                        intent.putExtra("REQUEST_CODE_KEY", 3007);
                        startActivityForResult(intent, 3007);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // OTP validated, wallet linked
            case 2205:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Meta meta1 = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                    if (meta1 != null && !meta1.isError()) {
                        hideKeyboard(editOtp);
                        layoutProgress.setVisibility(View.GONE);
                        layoutOtp.setVisibility(View.GONE);
                        // String.valueOf on a double always keeps a decimal point, for example
                        // 523.75 or 0.0, so the new value can never equal "-999" and later taps
                        // take the performPrimaryAction path.
                        walletBalance = String.valueOf(jsonObject.getJSONObject("data")
                                .getJSONObject("WAL101").getDouble("balance"));
                        CommonUtils.setValue(ActivityPayTmAddMoneyAndPay.this,
                                "PREF_USER_PAYTM_WALLET_LINKED", walletBalance);
                        // Without a PAYL105 entry both postpaid flags keep their previous values.
                        if (jsonObject.getJSONObject("data").has("PAYL105")) {
                            postpaidEnabled = jsonObject.getJSONObject("data")
                                    .getJSONObject("PAYL105").getBoolean("enabled");
                            sufficientBalance = jsonObject.getJSONObject("data")
                                    .getJSONObject("PAYL105").getBoolean("sufficient_balance");
                        }
                        // Redraws the screen with the linked balance in place of the OTP layout
                        // hidden above.
                        showWalletDetails();
                    } else if (meta1 != null) {
                        // After a rejected OTP the keyboard is raised again so the user can retype
                        // the code.
                        showKeyboard(editOtp);
                        buttonPrimary.setEnabled(true);
                        CommonUtils.intentCreateToast(this, toast, meta1.getMessage(), Toast.LENGTH_LONG);
                    } else {
                        buttonPrimary.setEnabled(true);
                        CommonUtils.intentCreateToast(this, toast, "Oops! That is unexpected", Toast.LENGTH_LONG);
                    }
                } catch (Exception e) {
                    buttonPrimary.setEnabled(true);
                    e.printStackTrace();
                }
                break;
        }
    }

    private void finishWithResponse(String response) {
        // Used for the direct payment reply; it matches the success branch of onActivityResult but
        // carries no bill extra.
        Intent intent = new Intent();
        intent.putExtra("paytm_add_money_response", response);
        intent.putExtra("REQUEST_CODE_KEY", getIntent().getIntExtra("REQUEST_CODE_KEY", 0));
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
