/*
 * Shows a countdown screen while a UPI payment is completed elsewhere, and polls the server every
 * five seconds for its status. onCreate reads the merchant transaction id and timer length from
 * the intent and takes the payment request from the activity's view model; initData then starts
 * the timer and the first delayed poll, with the activity itself posted to the handler as the
 * Runnable. Each response passes through parseResponse and handleUnipayResponse, which re-posts
 * the poll while the status is PENDING or INITIATED and otherwise returns the raw body as the
 * activity result. Every exit goes through onBackPressed, which asks for confirmation unless
 * exitConfirmed is already set.
 */
package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.ConnectionErrorView;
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
import java.util.concurrent.TimeUnit;

/**
 * A popup class that shows a countdown for UPI payment from Axis
 */
public class AxisPopupActivity extends GaltatiaProjectActivity implements OkHttpTaskListener, Runnable {

	private Button cancelButton;
	private TextView otpTimerView;
	private CountDownTimer countDownTimer;
	private IndeterminateCircularProgress progressView;
	private TextView titleView;
	private LinearLayout backButtonLayout;
	private TextView amountView;
	private RelativeLayout progressLayout;
	private Toast toast;
	/**
	 * Countdown length in seconds, read from the "axis_timer" extra or from saved state; it is 0
	 * when the extra is missing, and a CountDownTimer of 0 ms calls onFinish at once.
	 */
	private int timerSeconds;
	private Long remainingMinutes;
	private String merchantTxnId;
	/**
	 * While false, onBackPressed opens the confirmation dialog instead of leaving; it is set by
	 * the dialog's yes action, the timer ending, finishWithResult and a missing payment request.
	 */
	private boolean exitConfirmed = false;
	private Long remainingSeconds;
	/**
	 * Bound to the looper of the thread that creates the activity; polls are queued here by
	 * posting this activity as a Runnable.
	 */
	private Handler handler = new Handler();
	private PaymentRequest paymentRequest;
	private PaymentViewModel paymentViewModel;
	private ConnectionErrorView noNetworkView;

	/**
	 * Stops pending polls and the countdown; the catch covers countDownTimer still being null when
	 * initData leaves before starting it.
	 */
	private void cancelTimer() {
		try {
			handler.removeCallbacks(this);
			countDownTimer.cancel();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies the configured colors and drawables, and swaps the texts for Credpay
	 */
	private void applyStyling() {
		cancelButton.setTextColor(getResources().getColor(UIConstants.getButtonTextColor()));
		cancelButton.setBackground(getResources().getDrawable(UIConstants.getBackgroundDrawableHollow()));
		progressView.setOuterColor(getResources().getColor(UIConstants.getButtonColorHollow()));
		progressView.setImgRes(getResources().getDrawable(UIConstants.getLoaderDrawable()));

		// Change text and styling for credpay
		if(getIntent().hasExtra("payment_option_id") && getIntent().getStringExtra("payment_option_id").equalsIgnoreCase("Credpay")) {
			titleView.setText(R.string.payment);
			TextView info = findViewById(R.id.string_accept_request);
			TextView openApp = findViewById(R.id.string_open_app);
			TextView completePayment = findViewById(R.id.string_complete_payment);

			info.setText(R.string.text_info_upi2_cred);
			openApp.setText(R.string.axis_pay_features_1_cred);
			completePayment.setText(R.string.axis_pay_features_3_cred);
		}
	}

	/**
	 * Shows a confirmation dialog when trying to leave the activity
	 */
	private void showExitDialog() {
		// The yes action sets exitConfirmed before calling onBackPressed again, so the second call
		// leaves instead of reopening this dialog.
		new AlertDialogBox.Builder()
				.setTitle(getString(R.string.msg_dialog_axis_popup))
				.setTextNegativeAction(getString(R.string.button_no))
				.setTextPositiveAction(getString(R.string.button_yes))
				.setAlertDialogSingleActionListener(() -> {
					exitConfirmed = true;
					onBackPressed();
				}).setTitleTextFont("Regular")
				.setNegativeActionButtonFont("Bold")
				.setPositiveActionButtonFont("Bold")
				.buildDialog(this);
	}


	/**
	 * A function to start the countdown timer with the received timer value
	 */
	private void startCountdown() {
		// The long multiplication keeps large second counts from overflowing int, e.g. 300 s gives
		// 300000 ms, ticking once a second.
		countDownTimer = new CountDownTimer(timerSeconds * 1000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
				// Seconds left over after whole minutes, e.g. 125000 ms gives 2 minutes and 125 -
				// 120 = 5 seconds, shown as "02:05".
				remainingSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
				String minutes = remainingMinutes < 10 ? "0" + remainingMinutes : remainingMinutes.toString();
				String seconds = remainingSeconds < 10 ? "0" + remainingSeconds : remainingSeconds.toString();

				// Show only the seconds part once less than a minute remains
				if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) <= 0) {
					// For example 42000 ms gives "00:42".
					otpTimerView.setText(String.format("%s%s", "00:", seconds));
				} else {
					otpTimerView.setText(String.format("%s:%s", minutes, seconds));
				}
			}

			/**
			 * Method to trigger when countdown finishes
			 */
			@Override
			public void onFinish() {
				// A timeout leaves without calling setResult, so the caller gets the default
				// canceled result.
				exitConfirmed = true;
				onBackPressed();
			}
		}.start();
	}

	/**
	 * Observes the view model for any changes propogated by other classes
	 */
	private void observeViewModel() {
		// The view model is scoped to this activity; the value is read at once because initData
		// needs it inside onCreate, and the observer keeps the field current afterwards.
		paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
		paymentRequest = paymentViewModel.getPaymentRequestValue();
		paymentViewModel.getPaymentRequest().observe(this, localPaymentRequest -> paymentRequest = localPaymentRequest);
	}

	@Override
	public void initViews() {
		cancelButton = findViewById(R.id.button_cancel);
		otpTimerView = findViewById(R.id.text_otp_timer);
		titleView = (TextView) CommonUtils.genericView(this, R.id.text_title);
		backButtonLayout = (LinearLayout) CommonUtils.genericView(this, R.id.button_back);
		amountView = (TextView) CommonUtils.genericView(this, R.id.text_amount);
		progressLayout = (RelativeLayout) CommonUtils.genericView(this, R.id.relative_progress);
		titleView.setText(getString(R.string.axis_title));
		progressView = (IndeterminateCircularProgress) CommonUtils.genericView(this, R.id.circular_progress);
		// The retry action hides the error view and posts one poll immediately rather than after
		// the usual delay.
		noNetworkView = new ConnectionErrorView(findViewById(R.id.layout_nonetwork), "true",
				() -> {
					noNetworkView.setVisible(false);
					handler.post(this);
				});
	}

	@Override
	public void initListeners() {
		super.initListeners();

		// Listener to exit the current screen
		cancelButton.setOnClickListener(view -> onBackPressed());
		backButtonLayout.setOnClickListener(view -> onBackPressed());
	}

	/**
	 * Requests the validation status of the payment; called repeatedly through the handler
	 */
	public void validatePayment() {
		// The request code 4003 is the one handleTaskResponse switches on; the reply arrives
		// through onTaskComplete, and paymentRequest must be non-null, which initData checks
		// before the first poll.
		Map<String, String> params = new HashMap<>();
		params.put("merchant_order_id", merchantTxnId);
		PaymentAPIs.validateUnipayPayment(this, this, paymentRequest.getAuthToken(), 4003, "s2s", "validate_payment", params);
	}

	@Override
	public void noAvailableInternetConnection(String customErrorCode, int requestCode) {
		// No new poll is posted here, so polling pauses until the retry action of the error view
		// runs.
		progressLayout.setVisibility(View.GONE);
		noNetworkView.setVisible(true);
		titleView.setText(getString(R.string.title_data_services));
	}

	@Override
	public void onBackPressed() {
		try {
			if(exitConfirmed) {
				// The timer and queued polls are stopped before finishing so no tick or poll
				// reaches the closing activity.
				cancelTimer();
				super.onBackPressed();
				progressLayout.setVisibility(View.GONE);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			} else {
				showExitDialog();
			}
		}catch(Exception e) {
			e.printStackTrace();
			// Any failure while leaving, such as views not yet set, still closes the screen.
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog_axis_upi);

		// Get the transaction id and timer duration from the intent
		merchantTxnId = getIntent().getStringExtra("axis_merchant_txn_id");
		timerSeconds = getIntent().getIntExtra("axis_timer", 0);
		// The view model is read first so initData can check the payment request, and views are
		// found before styling and listeners use them.
		observeViewModel();
		initViews();
		applyStyling();
		initListeners();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Removes queued polls and the running countdown so neither calls back into the destroyed
		// activity.
		cancelTimer();
		super.onDestroy();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		FontHelper.applyTypeface(this, titleView, "Bold");
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		noNetworkView.setVisible(false);
		// Reads the length saved by onSaveInstanceState under the same key and starts a countdown
		// with that full length.
		timerSeconds = savedInstanceState.getInt("axis_uri");
		startCountdown();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onRestoreInstanceState.
		outState.putInt("axis_uri", timerSeconds);
	}

	@Override
	public void onTaskComplete(OkHttpTask task, String responseBody, int requestCode, String requestId) {
		noNetworkView.setVisible(false);
		handleTaskResponse(responseBody, requestCode);
	}

	@Override
	public void run() {
		// Each run of the Runnable sends one validation request.
		validatePayment();
	}

	@Override
	public void initData() {
		super.initData();

		// Without a payment request there is no auth token or amount, so the screen leaves at
		// once, skipping the dialog.
		if (paymentRequest == null) {
			exitConfirmed = true;
			onBackPressed();
			return;
		}
		// Display the amount
		amountView.setText(getString(R.string.amount_to_be_paid, paymentRequest.getAmount()));

		// Start the countdown timer
		startCountdown();

		// Validate payment every 5 seconds
		handler.postDelayed(this, 5000);
	}

	/**
	 * Polls again while the payment is pending, otherwise returns the result; shows the error if no success flag is present
	 * @param paymentResponse The parsed validation response
	 * @param responseBody The raw validation response
	 */
	private void handleUnipayResponse(UnipayResponseModel paymentResponse, String responseBody) {
		// With the success flag true the result is returned; with it false a PENDING or INITIATED
		// status re-polls and any other status returns the result. Example: a body with success
		// false and status "PENDING" posts another poll after 5000 ms. Without the flag an error
		// is shown and no further poll is posted.
		if(paymentResponse.getSuccess() != null) {
			if(!paymentResponse.getSuccess()) {
				// Ensure that instance state is still available
				if(!isFinishing() && !isDestroyed()) {
					// If pending, poll again
					if (paymentResponse.getStatus() != null && (paymentResponse.getStatus().equalsIgnoreCase("PENDING") || paymentResponse.getStatus().equalsIgnoreCase("INITIATED"))) {
						handler.postDelayed(this, 5000);
					} else {
						finishWithResult(responseBody);
					}
				} else {
					finishWithResult(responseBody);
				}
			} else {
				finishWithResult(responseBody);
			}
		} else if(paymentResponse.getMeta() != null) {
			// If error, show error
			showError(paymentResponse, paymentResponse.getMeta());
		} else {
			showError(paymentResponse, null);
		}
	}

	private void handleTaskResponse(String responseBody, int requestCode) {
		Pair<Boolean, UnipayResponseModel> parseResponse = parseResponse(responseBody);
		// Only parsed, non-null responses are handled, and only for request code 4003; other codes
		// are ignored.
		if (parseResponse.first && parseResponse.second != null) {
			switch (requestCode) {
				case 4003:
					UnipayResponseModel paymentResponse = parseResponse.second;
					handleUnipayResponse(paymentResponse, responseBody);
					break;
			}
		}
	}

	private Pair<Boolean, UnipayResponseModel> parseResponse(String responseBody) {
		UnipayResponseModel responseUnipay;
		boolean isSuccessful;
		try {
			// Gson returns null for an empty body and throws on malformed JSON; both end with a
			// null model here.
			responseUnipay = new Gson().fromJson(responseBody, UnipayResponseModel.class);
			isSuccessful = true;
		} catch (Exception e) {
			e.printStackTrace();
			isSuccessful = false;
			responseUnipay = null;
		}

		// A null model shows the parsing error; a model with meta shows its error but is still
		// returned for further handling.
		if (responseUnipay == null) {
			showError(null, null);
		} else if (responseUnipay.getMeta() != null) {
			showError(null, responseUnipay.getMeta());
		}
		return new Pair<>(isSuccessful, responseUnipay);
	}

	/**
	 * Goes back to the previous screen with the validation response as the result
	 */
	private void finishWithResult(String responseBody) {
		// Cancelling the countdown first stops onFinish from leaving without a result.
		countDownTimer.cancel();
		progressLayout.setVisibility(View.GONE);
		Intent intent = new Intent();

		// The body is parsed again into the model extra and also passed raw under
		// "generic_custom_upi", with 6002 under "REQUEST_CODE_KEY".
		intent.putExtra("UNIPAY_RESPONSE_MODEL", new Gson().fromJson(responseBody, UnipayResponseModel.class));
		intent.putExtra("generic_custom_upi", responseBody);
		intent.putExtra("REQUEST_CODE_KEY", 6002);
		// The result is set before onBackPressed so it is delivered when the activity finishes.
		setResult(Activity.RESULT_OK, intent);
		exitConfirmed = true;
		onBackPressed();
	}

	/**
	 * Updates the screen visibility to  show the error details to the user
	 * @param paymentResponse An error object returned from the API that contains the code and error message
	 */
	private void showError(UnipayResponseModel paymentResponse, Meta meta) {
		progressLayout.setVisibility(View.GONE);
		noNetworkView.setVisible(false);
		String error;
		// With neither object, the parsing error text is formatted with the payment option label,
		// so paymentRequest must be non-null here.
		if (paymentResponse == null && meta == null) {
			StatusEnum.PARSING_ERROR_CODE.getCode();
			error = getString(
					StatusEnum.PARSING_ERROR_CODE.getResourceId(),
					paymentRequest.getPaymentOption().getLabel()
			);
		} else {
			if (meta == null) {
				StatusEnum.GENERIC_ERROR_CODE.getCode();
			} else {
				meta.getCode();
			}
			// Without meta, the response message is used if non-empty; with meta, its message is
			// used if non-empty; otherwise the generic error text, e.g. meta with an empty message
			// gives the generic text.
			error = (meta == null) ?
					(paymentResponse.getMessage() != null && !paymentResponse.getMessage().isEmpty()) ?
						paymentResponse.getMessage()
						:
						getString(
							StatusEnum.GENERIC_ERROR_CODE.getResourceId()
						)
					:
					(meta.getMessage() != null && !meta.getMessage().isEmpty()) ?
						meta.getMessage()
						:
						getString(
								StatusEnum.GENERIC_ERROR_CODE.getResourceId()
						);
		}

		// The error is shown as a short toast through the shared toast field.
		CommonUtils.intentCreateToast(this, toast, error, Toast.LENGTH_SHORT);
	}

}
