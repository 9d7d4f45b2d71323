/*
 * Waits for the payer to approve a Google Pay collect request, counting down the time-to-live it
 * receives and polling the server until payment succeeds or time runs out. onCreate reads the
 * order id and time-to-live from the intent, then populateData starts both a CountDownTimer for
 * the display and a five-second Handler loop. In that loop, run sends a validate call with request
 * code 3902, and each unsuccessful reply posts the next poll. A successful reply returns the raw
 * JSON to the caller with RESULT_OK. A reply that fails to parse, has meta or has no success flag
 * returns RESULT_CANCELED. stopTimer, called from onBackPressed and onDestroy, halts both loops
 * and marks the handler so a reply that is still in flight does not poll again.
 */
package com.galtatia.ponchopayments.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.dialogbox.AlertDialogBox;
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
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class GooglePayTimerActivity extends GaltatiaProjectActivity implements OkHttpTaskListener, Runnable {

    private PaymentRequest paymentRequest;
    private TextView timerText;
    private TextView actionText;
    private TextView labelText;
    private TextView titleView;
    private TextView progressText;
    private ImageView backIcon;
    private ProgressBar progressBar;
    private CountDownTimer timer;
    /**
     * Seconds left, used only for the progress bar; it starts at timeToLive and drops by one on
     * each tick.
     */
    private int remainingSeconds;
    /**
     * Countdown length in seconds, taken from the intent; it is 0 when the extra is missing.
     */
    private int timeToLive;
    private Long minutesLeft, secondsLeft;
    private ConnectionErrorView networkView;
    private PaymentViewModel viewModel;
    /**
     * Handler on the thread that creates this activity, normally the main thread; it runs this
     * activity's run() for polling and also holds message 0 as the stop mark.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_pay_collect_flow);
        timeToLive = getIntent().getIntExtra("google_pay_time_to_live", 0);
        remainingSeconds = timeToLive;
        setupViewModel();
        bindViews();
        applyStyles();
        populateData();
        setListeners();
        if (paymentRequest == null)
            onBackPressed();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        FontHelper.applyTypeface(this, titleView, "Bold");
        FontHelper.applyTypeface(this, actionText, "Bold");
        FontHelper.applyTypeface(this, progressText, "Bold");
    }

    private void validatePayment() {
        Map<String, String> extraParams = new HashMap<>();
        // The merchant order id comes from the initiate reply that GooglePayCollectFlowActivity
        // forwarded in the intent.
        extraParams.put("merchant_order_id", getIntent().getStringExtra("google_pay_merchant_id"));
        // The reply arrives in onTaskComplete with request code 3902, which is the only code
        // handleResponse acts on.
        PaymentAPIs.validateUnipayPayment(this, this, paymentRequest.getAuthToken(), 3902, "s2s", "validate_payment", extraParams);
    }

    private void stopTimer(){
        timer.cancel();
        // a pending message 0 tells the validation result not to poll again
        handler.sendEmptyMessage(0);
        handler.removeCallbacks(this);
    }

    private void applyStyles() {
        actionText.setTextColor(getResources().getColor(UIConstants.getButtonColorHollow()));
    }

    /**
     * The listener given to the dialog builder calls onBackPressed, which stops the timer and
     * polling before leaving.
     */
    private void showExitDialog() {
        new AlertDialogBox.Builder()
                .setTitle(getString(R.string.msg_dialog_axis_popup))
                .setTextNegativeAction(getString(R.string.button_no))
                .setTextPositiveAction(getString(R.string.button_yes))
                .setAlertDialogSingleActionListener(() -> onBackPressed())
                .setTitleTextFont("Regular")
                .setNegativeActionButtonFont("Bold")
                .setPositiveActionButtonFont("Bold")
                .buildDialog(this);
    }

    private void startTimer() {
        // The first validate call is made five seconds after the countdown starts; later calls are
        // scheduled by handleValidateResult.
        handler.postDelayed(this, 5000L);
        // Example: timeToLive 180 gives a 180000 ms timer that ticks once per second.
        timer = new CountDownTimer(timeToLive * 1000, 1000L) {
            public void onTick(long millisUntilFinished) {
                // Progress is remaining seconds as a percentage of timeToLive with integer
                // division: with 180, the first tick shows 180*100/180 = 100, the next 17900/180 =
                // 99.
                progressBar.setProgress(remainingSeconds * 100 / (timeToLive * 1000 / 1000));
                remainingSeconds--;
                minutesLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                // Seconds within the current minute: for 125000 ms, minutes are 2 and seconds are
                // 125 - 120 = 5, so the display reads "02:05".
                secondsLeft = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                String minText = (minutesLeft < 10 ? "0" : "") + minutesLeft;
                String secText = (secondsLeft < 10 ? "0" : "") + secondsLeft;
                // Under one minute the display becomes "00:ss" and the label switches to the
                // seconds text; for 45000 ms it reads "00:45".
                if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) <= 0) {
                    timerText.setText(String.format("%s%s", "00:", secText));
                    labelText.setText(getString(R.string.msg_secs));
                } else {
                    timerText.setText(String.format("%s:%s", minText, secText));
                }
            }

            public void onFinish() {
                // Time ran out without a successful validate, so the screen closes without setting
                // RESULT_OK.
                onBackPressed();
            }
        }.start();
    }

    private void setupViewModel() {
        // The ViewModel is kept in a field, though its request value is read the same way as on
        // the collect screen.
        viewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        paymentRequest = viewModel.getPaymentRequestValue();
        //observe the change
        viewModel.getPaymentRequest().observe(this, paymentRequest -> {
            this.paymentRequest = paymentRequest;
        });
    }

    @Override
    public void bindViews() {
        super.bindViews();
        timerText = (TextView) CommonUtils.genericView(this, R.id.text_view_time);
        actionText = (TextView) CommonUtils.genericView(this, R.id.button_add_money_wallet);
        progressBar = (ProgressBar) CommonUtils.genericView(this, R.id.progressBarCircle);
        labelText = (TextView) CommonUtils.genericView(this, R.id.text_view);
        titleView = (TextView) CommonUtils.genericView(this, R.id.text_title);
        backIcon = (ImageView) CommonUtils.genericView(this, R.id.button_back_icon);
        progressText = (TextView) CommonUtils.genericView(this, R.id.text_progress);
        networkView = new ConnectionErrorView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", new ConnectionErrorView.RetryListener() {
            @Override
            public void onRetry() {
                networkView.setVisible(false);
                titleView.setText(getString(R.string.title_payment_method));
                // Polling resumes after a connection retry only when stopTimer has not marked the
                // handler and the activity is still alive.
                if (!handler.hasMessages(0) && !isFinishing() && !isDestroyed())
                    handler.post(GooglePayTimerActivity.this);
            }
        });
    }

    @Override
    public void setListeners() {
        actionText.setOnClickListener(v -> showExitDialog());
        backIcon.setOnClickListener(v -> showExitDialog());
    }

    @Override
    public void noAvailableInternetConnection(String url, int stage) {
        // Unlike the collect screen there is no progress overlay to hide here; polling pauses
        // until the retry callback posts the next run.
        networkView.setVisible(true);
        titleView.setText(getString(R.string.title_data_services));
    }

    @Override
    public void onBackPressed() {
        try {
            // Stopping the timer and handler first keeps a tick or poll from running against a
            // finishing activity; if anything in this block throws, the activity is simply
            // finished.
            stopTimer();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            super.onBackPressed();
            return;
        }catch (Exception e){
            finish();
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String url) {
        // requestCode is used as the request type and matched against 3902.
        handleResponse(response, requestCode);
    }

    @Override
    public void run() {
        // Each run sends one validate request; the reply decides whether another is scheduled.
        validatePayment();
    }

    /**
     * This method is used to set the data in views.
     */
    @Override
    public void populateData() {
        // The Unipay request creator receives this payment request before the countdown starts the
        // first validate call.
        PaymentAPIs.initUnipayRequestCreator(paymentRequest);
        titleView.setText(getString(R.string.title_google));
        startTimer();
    }

    private void handleResponse(String response, int reqType) {
        Pair pair = parseResponse(response);
        // A null pair means parsing failed or meta was present, and showError then ends the screen
        // as canceled.
        if (pair == null)
            showError(null, null);
        else {
            Boolean isParsed = (Boolean) pair.first;
            if (isParsed) {
                UnipayResponseModel responseModel = (UnipayResponseModel) pair.second;
                switch (reqType) {
                    case 3902: {
                        handleValidateResult(responseModel, response);
                        break;
                    }
                }
            }
        }
    }

    private void handleValidateResult(final UnipayResponseModel response, String resp) {
        if (response.getSuccess() != null) {
            if (response.getSuccess()) {
                // The countdown is canceled first so onFinish cannot fire while the activity is
                // leaving.
                timer.cancel();
                Intent intent = new Intent();
                // The caller receives the full validate JSON, not just the parsed model.
                intent.putExtra("google_pay_data", resp);
                // The result must be set before onBackPressed finishes the activity, or it would
                // not be delivered.
                setResult(Activity.RESULT_OK, intent);
                onBackPressed();
            } else if (!handler.hasMessages(0) && !isFinishing() && !isDestroyed()) {
                // success=false means the payment is still pending, so the same call is repeated
                // five seconds later.
                handler.postDelayed(this, 5000L);
            }
        } else {
            showError(response, response.getMeta());
        }
    }

    /**
     * Returns null for a Gson exception, a null model, or any reply that carries meta; only a
     * reply without meta yields (TRUE, model).
     */
    private Pair parseResponse(String response) {
        UnipayResponseModel responseModel = null;
        try {
            Gson gson = new Gson();
            responseModel = gson.fromJson(response, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (responseModel == null)
            return null;
        if (responseModel.getMeta() != null)
            return null;
        return new Pair(Boolean.TRUE, responseModel);
    }

    /**
     * The arguments are not used: every error ends the wait by returning RESULT_CANCELED to the
     * caller.
     */
    protected void showError(final UnipayResponseModel response, final Meta meta) {
        setResult(Activity.RESULT_CANCELED, new Intent());
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        try {
            // stopTimer runs here as well so that polling stops even when the activity is
            // destroyed without going through onBackPressed.
            stopTimer();
            super.onDestroy();
            return;
        }catch (Exception e){
            finish();
        }
    }
}
