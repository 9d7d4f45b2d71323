/*
 * Collects a card's type, number, expiry and holder name, checks them, and then either stores the
 * card as JSON under the PREF_TEMP_CARD setting or saves it through CitrusClient and reloads the
 * wallet. onCreate runs initializeViews, defaultConfigurations and setEventForViews in that order,
 * because the later two use the view fields the first assigns. The Add button picks the path: with
 * the save-card toggle off and outside the profile flow the card is kept locally; otherwise
 * isCitrusMerchant, filled by a background thread at start-up, chooses savePaymentOption or
 * saveCardToPayTmPG. Every successful path broadcasts ACTION_ADD_CARD locally, sets RESULT_OK and
 * closes the screen.
 */
package com.galtatia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.classes.Month;
import com.belretia.sdk.classes.Year;
import com.belretia.sdk.payment.CardOption;
import com.belretia.sdk.payment.CreditCardOption;
import com.belretia.sdk.payment.DebitCardOption;
import com.belretia.sdk.payment.PaymentOption;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fr.settings.AppSettings;
import com.fr.view.widget.NoInternetView;
import com.google.gson.Gson;
import com.galtatia.ProjectActivity;
import com.galtatia.R;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.util.Constants;
import com.galtatia.util.FontUtils;
import com.galtatia.util.LogUtils;
import com.galtatia.util.PaymentMethodUtils;
import com.galtatia.util.Util;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddUserFinanceCardActivity extends ProjectActivity implements View.OnClickListener, OkHttpTaskListener {

    private static final String TAG = LogUtils.makeLogTag(AddUserFinanceCardActivity.class.getSimpleName());

    /**
     * One toast handle is passed to every Util.intentCreateToast call on this screen.
     */
    public Toast toast;
    /**
     * Written by the thread started in onCreate; until that thread finishes it reads false, so an
     * Add tap in that window takes the saveCardToPayTmPG branch.
     */
    private boolean isCitrusMerchant = false;

    private LinearLayout button_back, linear_debit, linear_credit, linear_savecard;
    private Button button_debit, button_credit, button_add, button_savecard;
    /**
     * isCARD_SAVE follows the save-card row toggle; isFromProfile comes from the launching intent,
     * hides that row and is echoed back in the result of the wallet path.
     */
    private boolean isCARD_SAVE, isFromProfile;
    private EditText edit_name, edit_month, edit_year, edit_card_no;
    private TextView text_cardno, text_name;
    private Toolbar toolbar;
    private TextView text_title;
    /**
     * Request code matched in onTaskComplete and noAvailableInternetConnection.
     */
    private static final int ASYNC_ADD_CARD = 1001;
    //Citrus
    private RelativeLayout relative_progress;
    private CitrusClient citrusClient;
    private Customer customer;
    private NoInternetView noInternetView;

    /**
     * Maps the scheme name reported by CardOption.CardScheme to the label stored on
     * PaymentMethodType; comparisons are exact-case except for RuPay, and a name matched by no
     * branch yields the empty string.
     */
    private String getCardSchemeName(String name) {
       if(name.equals("visa")){
            return "VISA";
        } else if (name.equals("mcrd")) {
            return "MASTER_CARD";
        }else if (name.equals("mtro")) {
            return "MAESTRO";
        }else if (name.equals("DINERS")) {
            return "DINERS";
        }else if (name.equals("jcb")) {
            return "JCB";
        }else if (name.equals("amex")) {
            return "AMEX";
        }else if (name.equals("DISCOVER")) {
            return "DISCOVER";
        }else if (name.equalsIgnoreCase("RPAY") || name.equalsIgnoreCase("RUPAY")) {
            return "RUPAY";
        }else{
           return "";
       }
    }

    /**
     * Get All Payment Option
     */
    private void getCitrusWallet() {
        // Called only from the success callback of savePaymentOption, so the progress overlay is
        // still showing; this fetches the saved payment options after the new card is added.
        citrusClient.getWallet(new Callback<List<PaymentOption>>() {
            @Override
            public void success(List<PaymentOption> paymentOptions) {
                try {
                    relative_progress.setVisibility(View.GONE);
                    LogUtils.debug("Citrus Payment Options", new Gson().toJson(paymentOptions));
                    // The option list is stored before ACTION_ADD_CARD is broadcast and the screen
                    // closes.
                    PaymentMethodUtils.saveWalletPaymentOptions(AddUserFinanceCardActivity.this, paymentOptions);

                    Intent intent = new Intent("ACTION_ADD_CARD");
                    LocalBroadcastManager.getInstance(AddUserFinanceCardActivity.this).sendBroadcast(intent);

                    // The launch flag is sent back so the caller can tell which flow opened this
                    // screen.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("isFromProfile", isFromProfile);
                    setResult(RESULT_OK, returnIntent);
                    // The result is already set, so going back finishes the activity with
                    // RESULT_OK and plays the closing animation.
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(CitrusError citrusError) {
                relative_progress.setVisibility(View.GONE);
                LogUtils.verbose(TAG, " Citrus error " + citrusError.getMessage());
                // Only an error whose message equals the internet-error string resource, ignoring
                // case, shows the offline view; any other error is shown as a toast.
                if (citrusError.getMessage().equalsIgnoreCase(getString(R.string.msg_citrus_internet_error))) {
                    noInternetView.setVisibility(true);
                } else {
                    Util.intentCreateToast(AddUserFinanceCardActivity.this, toast, citrusError.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }


    /**
     * Is Valid Card
     *
     * @return is Valid
     */
    private boolean isValid() {
        // Checks run in a fixed order and stop at the first failure, which moves focus to that
        // field and shows one long toast; the result is true only when no message was set.
        String errorMsg = "";
        if (!button_credit.isSelected() && !button_debit.isSelected()) {
            errorMsg = "Please Select Card Type!";
        } else if (Util.textIsEmpty(edit_card_no.getText().toString()) || (edit_card_no.getText().toString().length() < 12)) {
            edit_card_no.requestFocus();
            errorMsg = getString(R.string.msg_card_number_validation);
        } else if (Util.textIsEmpty(edit_month.getText().toString())) {
            edit_month.requestFocus();
            errorMsg = "Please Enter Expiry Month!";
        } else if (Util.textIsEmpty(edit_year.getText().toString())) {
            edit_year.requestFocus();
            errorMsg = "Please Enter Expiry Year!";
        } else if (Util.textIsEmpty(edit_name.getText().toString())) {
            edit_name.requestFocus();
            errorMsg = "Please Enter Name!";
        } else if (!Util.isValidName(edit_name.getText().toString())) {
            edit_name.requestFocus();
            errorMsg = "Name should contain Alphabets only!";
        } else if (!isValidCardNumber(edit_card_no.getText().toString().replace("-", ""))) {
            edit_card_no.requestFocus();
            errorMsg = getString(R.string.msg_card_number_validation);
        }
        if (!errorMsg.equalsIgnoreCase(""))
            Util.intentCreateToast(AddUserFinanceCardActivity.this, toast, errorMsg, Toast.LENGTH_LONG);

        return errorMsg.length() == 0;
    }

    /**
     * Luhn check; any character other than an ASCII digit makes the number invalid.
     */
    private boolean isValidCardNumber(String number) {
        // Digits are stored reversed so index 0 is the check digit: even indices are summed as
        // they are, odd ones are doubled. Example "79927398713": reversed 3,1,7,8,9,3,7,2,9,9,7;
        // even sum 3+7+9+7+9+7=42; odd digits 1,8,3,2,9 double to 2,16,6,4,18, reduced to
        // 2,7,6,4,9 = 28; 42+28=70 is divisible by 10, so valid.
        int s1 = 0, s2 = 0;
        int reversedNumber[] = new int[number.length()];
        for (int i = 0, j = reversedNumber.length - 1; i < number.length(); i++, j--) {
            char digit = number.charAt(i);
            if (digit < '0' || digit > '9') {
                return false;
            }
            reversedNumber[j] = digit - '0';
        }
        for (int i = 0; i < reversedNumber.length; i++) {
            if (i % 2 == 0) {
                s1 += reversedNumber[i];
            } else {
                s2 += 2 * reversedNumber[i];
                // A doubled digit of 5 or more is 10 to 18, and subtracting 9 gives the sum of its
                // two digits, e.g. 7 doubles to 14, then 14-9 = 5 = 1+4.
                if (reversedNumber[i] >= 5) {
                    s2 -= 9;
                }
            }
        }
        return (s1 + s2) % 10 == 0;
    }


    /**
     * Save Card Locally
     */
    private void saveCardLocally() {
        // The scheme is detected from the raw number text; when it is null the record is saved
        // with no scheme set.
        CardOption.CardScheme cardScheme = CardOption.CardScheme.getCardSchemeUsingNumber(edit_card_no.getText().toString());
        PaymentMethodType paymentMethod = new PaymentMethodType();
        paymentMethod.setCardHolderName(edit_name.getText().toString());
        paymentMethod.setCardExpiryMonth(edit_month.getText().toString());
        paymentMethod.setCardExpiryYear(edit_year.getText().toString());
        paymentMethod.setCardNumber(edit_card_no.getText().toString());
        // Builds the card record from the form, including the full number as typed, and stores it
        // as Gson JSON under PREF_TEMP_CARD without any network call.
        paymentMethod.setIsSavedLocally(true);


        if (cardScheme != null) {
            LogUtils.verbose(TAG, " Card scheme " + cardScheme.getName());
            paymentMethod.setCardScheme(getCardSchemeName(cardScheme.getName()));
        } else {
            LogUtils.verbose(TAG, " Card scheme is null");
        }

        // Anything other than a selected credit button is stored as DEBIT; isValid has already
        // required one of the two to be selected.
        if (button_credit.isSelected())
            paymentMethod.setType(CardOption.CardType.CREDIT.toString());
        else
            paymentMethod.setType(CardOption.CardType.DEBIT.toString());
        AppSettings.setValue(this, "PREF_TEMP_CARD", new Gson().toJson(paymentMethod));
        LogUtils.verbose(TAG, " Card saved Locally");
        Intent intent = new Intent("ACTION_ADD_CARD");
        LocalBroadcastManager.getInstance(AddUserFinanceCardActivity.this).sendBroadcast(intent);
        // Unlike the wallet path, this result carries no extras.
        setResult(RESULT_OK);
        onBackPressed();
    }

    /**
     * Save Card to Paytm PG
     */
    private void saveCardToPayTmPG() {
        // Builds the same record as saveCardLocally with goingToSaveCard also set to true, then
        // stores it under the same PREF_TEMP_CARD key and sends the same broadcast; no request is
        // made from this method.
        CardOption.CardScheme cardScheme = CardOption.CardScheme.getCardSchemeUsingNumber(edit_card_no.getText().toString());
        PaymentMethodType paymentMethod = new PaymentMethodType();
        paymentMethod.setCardHolderName(edit_name.getText().toString());
        paymentMethod.setCardExpiryMonth(edit_month.getText().toString());
        paymentMethod.setCardExpiryYear(edit_year.getText().toString());
        paymentMethod.setCardNumber(edit_card_no.getText().toString());
        paymentMethod.setIsSavedLocally(true);
        paymentMethod.setGoingToSaveCard(true);

        if (cardScheme != null) {
            LogUtils.verbose(TAG, " Card scheme " + cardScheme.getName());
            paymentMethod.setCardScheme(getCardSchemeName(cardScheme.getName()));
        } else {
            LogUtils.verbose(TAG, " Card scheme is null");
        }

        if (button_credit.isSelected())
            paymentMethod.setType(CardOption.CardType.CREDIT.toString());
        else
            paymentMethod.setType(CardOption.CardType.DEBIT.toString());

        AppSettings.setValue(this, "PREF_TEMP_CARD", new Gson().toJson(paymentMethod));

        LogUtils.verbose(TAG, " Card saved Locally");
        Intent intent = new Intent("ACTION_ADD_CARD");
        LocalBroadcastManager.getInstance(AddUserFinanceCardActivity.this).sendBroadcast(intent);
        setResult(RESULT_OK);
        onBackPressed();
    }

    /**
     * Save Payment Option Here
     */
    private void savePaymentOption() {
        // The overlay is hidden either by the error callback below or by getCitrusWallet once the
        // wallet reload ends.
        relative_progress.setVisibility(View.VISIBLE);
        PaymentOption paymentOption = setCard();
        // On success the wallet is reloaded first, so RESULT_OK is only set after the refreshed
        // options are stored.
        citrusClient.savePaymentOption(paymentOption, new Callback<CitrusResponse>() {
            @Override
            public void success(CitrusResponse citrusResponse) {
                LogUtils.debug("Save Card Success", new Gson().toJson(citrusResponse));
                getCitrusWallet();
            }

            @Override
            public void error(CitrusError citrusError) {
                LogUtils.debug("Save Card Error", new Gson().toJson(citrusError));
                relative_progress.setVisibility(View.GONE);
                if (citrusError.getMessage().equalsIgnoreCase(getString(R.string.msg_citrus_internet_error))) {
                    noInternetView.setVisibility(true);
                } else {
                    Util.intentCreateToast(AddUserFinanceCardActivity.this, toast, citrusError.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Set Card Type & its other Details
     *
     * @return card
     */
    private PaymentOption setCard() {

        // Builds a credit or debit option from the form, following the credit button's selection,
        // and passes an empty string in the third argument.
        String name = edit_name.getText().toString();
        String cardNumber = edit_card_no.getText().toString();
        Month month = Month.getMonth(edit_month.getText().toString());
        Year year = Year.getYear(edit_year.getText().toString());
        PaymentOption paymentOption;
        if (button_credit.isSelected()) {
            paymentOption = new CreditCardOption(name, cardNumber, "", month, year);
        } else {
            paymentOption = new DebitCardOption(name, cardNumber, "", month, year);
        }
        return paymentOption;
    }

    private void setUpToolBar() {
        // setSupportActionBar runs before getSupportActionBar is used, so the action bar calls
        // below have a bar to act on.
        toolbar = Util.genericView(this, R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0F);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setShowHideAnimationEnabled(true);
    }

    @Override
    public void defaultConfigurations() {
        super.defaultConfigurations();
        // Runs after initializeViews because the text watchers below attach to the edit fields it
        // assigns.
        citrusClient = CitrusClient.getInstance(this);
        customer = Util.getCustomer(this);

        // Both labels start hidden and are shown by the watchers once their field has text.
        text_name.setVisibility(View.GONE);
        text_cardno.setVisibility(View.GONE);
        edit_card_no.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The label is shown whenever the card number field is not empty and hidden again
                // when it is cleared.
                if (s.toString().equals("")) {
                    text_cardno.setVisibility(View.GONE);
                } else {
                    text_cardno.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edit_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    text_name.setVisibility(View.GONE);
                } else {
                    text_name.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edit_month.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once the month field reaches two characters, e.g. "0" then "7", focus jumps to
                // the year field.
                if (s.toString().length() == 2) {
                    edit_year.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initializeViews() {
        super.initializeViews();

        setUpToolBar();
        // The back button and title are looked up inside the toolbar, so setUpToolBar must run
        // first.
        button_back = Util.genericView(toolbar, R.id.button_back);
        text_title = Util.genericView(toolbar, R.id.text_title);
        FontUtils.setDefaultFont(this, text_title);
        text_title.setText(getString(R.string.title_add_card));
        Util.setTouchDeligate(button_back, button_back.getRootView(), 30, 50, 20, 10);
        button_add = Util.genericView(this, R.id.button_add);
        edit_card_no = Util.genericView(this, R.id.edit_card_no);
        edit_name = Util.genericView(this, R.id.edit_name);
        relative_progress = Util.genericView(this, R.id.relative_progress);
        linear_debit = Util.genericView(this, R.id.linear_debit);
        linear_credit = Util.genericView(this, R.id.linear_credit);
        linear_savecard = Util.genericView(this, R.id.linear_savecard);
        button_debit = Util.genericView(this, R.id.button_debit);
        button_credit = Util.genericView(this, R.id.button_credit);
        button_savecard = Util.genericView(this, R.id.button_savecard);
        edit_month = Util.genericView(this, R.id.edit_month);
        edit_year = Util.genericView(this, R.id.edit_year);
        // The card-number label is the view with id text_address.
        text_cardno = Util.genericView(this, R.id.text_address);
        text_name = Util.genericView(this, R.id.text_name);
        LinearLayout linear_layout = findViewById(R.id.layout_nonetwork);
        // Retry only hides the offline view; it does not resend the failed request.
        noInternetView = new NoInternetView(linear_layout, null, new NoInternetView.INoInternetView() {
            @Override
            public void onRetryTapped() {
                noInternetView.setVisibility(false);
            }
        });
        Util.behaviourAnalytics(firebaseAnalytics, Constants.CUSTOM_SCREEN_EVENT, Constants.PREVIOUS_SCREEN, getString(R.string.title_add_card));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_finance_card);
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
        initializeViews();
        defaultConfigurations();
        setEventForViews();
        // Missing extra defaults to false, leaving the save-card row visible.
        isFromProfile = getIntent().getBooleanExtra("isFromProfile",false);
        if (isFromProfile) {
            linear_savecard.setVisibility(View.GONE);
        }
        // isCitrusEnabled runs off the main thread; its result is only written to the field read
        // when Add is tapped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                isCitrusMerchant = PaymentMethodUtils.isCitrusEnabled(AddUserFinanceCardActivity.this);
            }
        }).start();
    }

    @Override
    public void setEventForViews() {
        super.setEventForViews();

        button_back.setOnClickListener(this);
        button_add.setOnClickListener(this);
        linear_debit.setOnClickListener(this);
        linear_credit.setOnClickListener(this);
        linear_savecard.setOnClickListener(this);
    }

    /**
     * On All Tasked Completed Method
     *
     * @param okHttpTask  refernce to okHttp Task
     * @param jsonResult  Parameter
     * @param serviceCode Parameter
     * @param headerTag   Parameter
     */
    @Override
    public void onTaskComplete(final OkHttpTask okHttpTask, String jsonResult, int serviceCode, String headerTag) {
        // Dispatches on the service code: 498 retries the request, ASYNC_ADD_CARD reads the
        // response meta.
        switch (serviceCode) {
            // auth token expired: refresh it and retry the request
            case 498:

                // The token refresh and restart run on a new thread, and headers are rebuilt after
                // the refresh so the retried request carries the new token.
                new Thread(() -> {
                    Util.getRefreshAuthToken(AddUserFinanceCardActivity.this);
                    okHttpTask.restartTask(Util.getHeaders(AddUserFinanceCardActivity.this));
                }).start();
                break;

            case ASYNC_ADD_CARD:
                JSONObject jsonObject;
                Meta meta = null;
                try {
                    // On a JSONException meta stays null, so the null branch below also runs.
                    jsonObject = new JSONObject(jsonResult);
                    meta = new Gson().fromJson(jsonObject.getJSONObject("meta").toString(), Meta.class);
                } catch (JSONException e) {
                    Util.intentCreateToast(AddUserFinanceCardActivity.this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                }
                // A non-null meta without an error leads to no further action here.
                if(meta==null || meta.isError()) {
                    if(null!=meta) {
                        Util.intentCreateToast(AddUserFinanceCardActivity.this, toast, meta.getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        Util.intentCreateToast(AddUserFinanceCardActivity.this, toast, "Oops! That is unexpected", Toast.LENGTH_SHORT);
                    }
                }
                break;
        }
    }

    /**
     * On No Internet Connectivity method
     *
     * @param s
     * @param requestCode
     */
    @Override
    public void noAvailableInternetConnection(final String s, int requestCode) {
        // For the add-card request the offline message is only logged.
        switch (requestCode) {
            case ASYNC_ADD_CARD:
                LogUtils.verbose(TAG, s);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-up pair, the reverse of the slide-down used when the screen opens.
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                onBackPressed();
                break;
            case R.id.button_add:
                if (isValid()){
                    // A card is kept only locally unless the save toggle is on or the screen was
                    // opened from the profile.
                    if(!isCARD_SAVE && !isFromProfile) {
                        saveCardLocally();
                    } else {
                        if(isCitrusMerchant) {
                            savePaymentOption();
                        } else {
                            saveCardToPayTmPG();
                        }
                    }
                }
                break;
            case R.id.linear_credit:
                // Re-tapping the selected type returns early; selecting one type always clears the
                // other, so the two stay exclusive.
                if (button_credit.isSelected())
                    return;
                else {
                    button_debit.setSelected(false);
                    button_credit.setSelected(true);
                }
                break;
            case R.id.linear_debit:
                if (button_debit.isSelected())
                    return;
                else {
                    button_debit.setSelected(true);
                    button_credit.setSelected(false);
                }
                break;

            case R.id.linear_savecard:
                // Each tap flips the toggle's selected state and isCARD_SAVE together.
                if (button_savecard.isSelected()) {
                    button_savecard.setSelected(false);
                    isCARD_SAVE = false;
                } else {
                    button_savecard.setSelected(true);
                    isCARD_SAVE = true;
                }
                break;
            default:
                break;
        }
    }
}
