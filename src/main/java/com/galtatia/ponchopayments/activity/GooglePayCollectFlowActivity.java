/*
 * Collects the payer's phone number for a Google Pay collect request and starts that payment on
 * the server. onCreate reads the PaymentRequest from PaymentViewModel, binds and styles the views,
 * fills the amount and phone fields, then wires the submit, contact-picker and back buttons.
 * Submitting sends an initiate call tagged with request code 3901, and the JSON reply comes back
 * through onTaskComplete, where Gson parses it. On success the merchant order id and time-to-live
 * go to GooglePayTimerActivity and this screen finishes. Failures hide the progress overlay and
 * show a toast, and a lost connection swaps in the error view.
 */
package com.galtatia.ponchopayments.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.ConnectionErrorView;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.FontHelper;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.util.HashMap;
import java.util.Map;

public class GooglePayCollectFlowActivity extends GaltatiaProjectActivity implements OkHttpTaskListener {

    /**
     * Request code for the contact picker, matched in onActivityResult to read the chosen
     * contact's phone number.
     */
    private static final int PHONE_REQUEST_CODE = 4001;
    /**
     * Request code passed with the READ_CONTACTS permission request; onActivityResult opens the
     * picker again when a result with this code and RESULT_OK arrives.
     */
    private static final int PERMISSION_REQUEST_CODE = 4002;
    /**
     * Filled from PaymentViewModel in setupViewModel and replaced by its observer, so later
     * updates to the LiveData change what the next API call sends.
     */
    private PaymentRequest paymentRequest;
    private TextView amountView;
    private EditText phoneInput;
    private Button submitButton;
    private RelativeLayout progressLayout;
    private IndeterminateCircularProgress circularProgress;
    private ConnectionErrorView networkView;
    private TextView titleView;
    private ImageView contactImage;
    private ImageView backIcon;
    /**
     * Passed to CommonUtils.intentCreateToast for every error and invalid-number message.
     */
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the request is read before the views are bound, and the views must be
        // bound before applyStyles, populateData and setListeners touch them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_pay_verify);
        setupViewModel();
        bindViews();
        applyStyles();
        // Without a request there is no amount, phone or token to show or send, so the screen
        // closes before populateData dereferences it.
        if (paymentRequest == null) {
            onBackPressed();
            return;
        }
        populateData();
        setListeners();
        // A null request is already caught before populateData dereferences it, so this check
        // only repeats that guard.
        if (paymentRequest == null)
            onBackPressed();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontHelper.applyTypeface(this, titleView, "Bold");
    }

    /**
     * Builds and sends the collect-flow initiate call; the reply arrives in onTaskComplete with
     * request code 3901, which handleResponse matches.
     */
    private void initiatePayment() {
        // The overlay stays visible until showError or noAvailableInternetConnection hides it, or
        // until a successful reply finishes the activity.
        progressLayout.setVisibility(View.VISIBLE);
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("upi_flow_type", "collect");
        // The phone number is sent as it stands in the field, including any value filled from the
        // contact picker.
        extraParams.put("client_phone_number", phoneInput.getText().toString());
        extraParams.put("checksum", paymentRequest.getChecksum());
        PaymentAPIs.initiateUnipayPayment(this, this, paymentRequest.getAuthToken(), 3901, "s2s", "initiate_payment", extraParams);
    }

    private void applyStyles() {
        submitButton.setTextColor(getResources().getColor(UIConstants.getButtonColorHollow()));
        submitButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableHollow()));
        circularProgress.setOuterColor(getResources().getColor(UIConstants.getButtonTextColor()));
        circularProgress.setImgRes(getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    private void setupViewModel() {
        // ViewModelProvider scoped to this activity returns the same PaymentViewModel for as long
        // as this activity's ViewModelStore lives.
        PaymentViewModel paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        // Takes the value present right now so onCreate can check it for null straight away,
        // because the observer may not run until the lifecycle reaches STARTED.
        paymentRequest = paymentViewModel.getPaymentRequestValue();
        //observe the change
        paymentViewModel.getPaymentRequest().observe(this, paymentRequest -> {
            this.paymentRequest = paymentRequest;
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        amountView = (TextView) CommonUtils.genericView(this, R.id.amount_to_be_paid);
        phoneInput = (EditText) CommonUtils.genericView(this, R.id.edit_validate_otp);
        submitButton = (Button) CommonUtils.genericView(this, R.id.button_add_money_wallet);
        progressLayout = (RelativeLayout) CommonUtils.genericView(this, R.id.relative_progress);
        titleView = (TextView) CommonUtils.genericView(this, R.id.text_title);
        contactImage = (ImageView) CommonUtils.genericView(this, R.id.image_contact);
        backIcon = (ImageView) CommonUtils.genericView(this, R.id.button_back_icon);
        circularProgress = (IndeterminateCircularProgress) CommonUtils.genericView(this, R.id.circular_progress);
        // The retry callback only hides the error view and restores the title; it does not resend
        // the initiate request, so the user must press submit again.
        networkView = new ConnectionErrorView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", () -> {
            networkView.setVisible(false);
            titleView.setText(getString(R.string.title_payment_method));
        });
    }

    @Override
    public void setListeners() {
        submitButton.setOnClickListener(v -> initiatePayment());
        contactImage.setOnClickListener(v -> {
            // Without READ_CONTACTS the picker is not opened on this click; a permission request
            // is made and the method returns.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, PERMISSION_REQUEST_CODE);
                return;
            }
            Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactIntent, PHONE_REQUEST_CODE);
        });
        backIcon.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void noAvailableInternetConnection(String url, int stage) {
        // Hides the progress overlay from initiatePayment so the user can retry once the
        // connection view is dismissed.
        progressLayout.setVisibility(View.GONE);
        networkView.setVisible(true);
        titleView.setText(getString(R.string.title_data_services));
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String url) {
        handleResponse(response, requestCode);
    }

    /**
     * This method is used to set the data in views.
     */
    @Override
    public void populateData() {
        // Raises the soft keyboard so the phone field can be edited at once.
        showKeyboard(phoneInput);
        // The Unipay request creator receives this payment request here, before initiatePayment
        // can send anything.
        PaymentAPIs.initUnipayRequestCreator(paymentRequest);
        titleView.setText(getString(R.string.title_google));
        phoneInput.setText(paymentRequest.getPhoneNo());
        String amount = getString(R.string.amount_to_be_paid, paymentRequest.getAmount());
        amountView.setText(amount);
        // Moves the cursor to the end of the prefilled number so that typing appends to it.
        phoneInput.setSelection(phoneInput.getText().length());
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Only request code 3901 is acted on; replies with any other code are parsed but ignored. When
     * parsing fails, parseResponse has already shown the error.
     */
    private void handleResponse(String response, int reqType) {
        Pair pair = parseResponse(response);
        Boolean isParsed = (Boolean) pair.first;
        if (isParsed) {
            UnipayResponseModel responseModel = (UnipayResponseModel) pair.second;
            switch (reqType) {
                case 3901: {
                    onInitiateResult(responseModel);
                    break;
                }
            }
        }
    }

    private void onInitiateResult(final UnipayResponseModel response) {
        // getSuccess() returns a Boolean that may be null, so null counts as failure and goes to
        // showError.
        if (response.getSuccess() != null && response.getSuccess()) {
            // The time-to-live falls back to 180 when data or ttl is missing;
            // GooglePayTimerActivity counts this value down as seconds, so 180 gives a 03:00
            // timer.
            int ttl = response.getData() != null && response.getData().getTtl() != null ? response.getData().getTtl() : 180;
            Intent intent = new Intent(this, GooglePayTimerActivity.class);
            intent.putExtra("google_pay_merchant_id", response.getMerchant_order_id());
            intent.putExtra("google_pay_time_to_live", ttl);
            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to the timer
            // screen, so the timer's setResult reaches whoever started this screen even though
            // this one finishes right after.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        } else {
            showError(response, response.getMeta());
        }
    }

    /**
     * Returns a Pair of (parsed flag, model). A Gson exception or null model gives false; a null
     * model also shows the parsing error. When a meta block is present its message is shown, but
     * the flag stays true, so handleResponse still passes the model on.
     */
    private Pair parseResponse(String response) {
        Boolean isParsed = true;
        UnipayResponseModel responseModel = null;
        try {
            Gson gson = new Gson();
            responseModel = gson.fromJson(response, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            isParsed = false;
        }
        if (responseModel == null) {
            isParsed = false;
            showError(null, null);
        } else
        if (responseModel.getMeta() != null)
        {
            showError(null, responseModel.getMeta());
        }
        return new Pair(isParsed, responseModel);
    }

    /**
     * Chooses the message in this order: both arguments null gives the parsing-error string
     * formatted with the payment option's label; otherwise meta's message, or else the response's
     * message, is used, and an empty or null message falls back to the generic error string.
     */
    protected void showError(final UnipayResponseModel response, final Meta meta) {
        String errorMsg;
        if(response == null && meta == null) {
            errorMsg = getString(StatusEnum.PARSING_ERROR_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel());
        } else if(meta == null) {
            errorMsg = response.getMessage() != null && !response.getMessage().isEmpty() ? response.getMessage() : getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
        } else {
            errorMsg = meta.getMessage() != null && !meta.getMessage().isEmpty() ? meta.getMessage() : getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
        }
        progressLayout.setVisibility(View.GONE);
        CommonUtils.intentCreateToast(this, toast, errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick is handled; a canceled picker leaves the phone field as it was.
        if (requestCode == PHONE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            assert contactData != null;
            Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                String hasNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // HAS_PHONE_NUMBER is read as a string and parsed; only the value 1 leads to a
                // lookup of the contact's numbers.
                int num = Integer.parseInt(hasNumber);
                if (num == 1 /*true*/) {
                    // Looks up every phone row whose CONTACT_ID equals the picked contact's _ID.
                    Cursor phones = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                    assert phones != null;
                    // Each number found overwrites the field, so for a contact with several
                    // numbers the last row read is the one that stays.
                    while (phones.moveToNext()) {
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String validatedPhoneNumber = CommonUtils.validMobileNumber(phoneNumber);
                        validatedPhoneNumber = validatedPhoneNumber.replaceAll(" ", "");
                        // Numbers with at least 10 characters after spaces are removed keep only
                        // their last 10: for example "919876543210" (12 characters) becomes
                        // "9876543210".
                        if (validatedPhoneNumber.length() >= 10) {
                            // taking last 10 digits as mobile number
                            phoneInput.setText(validatedPhoneNumber.substring(validatedPhoneNumber.length() - 10));
                            phoneInput.setSelection(phoneInput.getText().length());
                        } else {
                            // A shorter number clears the field to a single space and shows a long
                            // toast.
                            phoneInput.setText(" ");
                            CommonUtils.intentCreateToast(this, toast, "Invalid Phone Number", Toast.LENGTH_LONG);
                        }
                    }
                    phones.close();
                }
            }
            if (cursor != null)
                cursor.close();
        }
        if (requestCode == PERMISSION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(contactIntent, PHONE_REQUEST_CODE);
        }
    }
}
