/*
 * Shows a blocking progress dialog while a payment's outcome is checked with the server once, then
 * reports the parsed result. The constructor sizes the window, binds views, styles the loader,
 * calls startCountdown and shows itself. startCountdown posts this Runnable after 1 ms and starts
 * a timer that dismisses after timeoutSeconds. run sends one provider-specific request through
 * PaymentAPIs with this dialog as the callback, and onTaskComplete parses the reply with Gson,
 * forwards it to the PaymentResultListener and dismisses. The handler and timer are shared with
 * the dismiss listener wrapper, which cancels both.
 */
package com.galtatia.ponchopayments.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.ConnectionErrorView;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.utils.UIConstants;
import com.galtatia.progressview.IndeterminateCircularProgress;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class PaymentDialog extends Dialog implements OkHttpTaskListener, Runnable {
    /**
     * This is a raw reference that is cast to Context at each use. The constructor needs it to
     * still hold a Context, because super receives its get() result.
     */
    private final WeakReference contextRef;
    private final PaymentRequest request;
    private final PaymentResultListener listener;
    private RelativeLayout progressLayout;
    private ConnectionErrorView noNetworkView;
    private final Handler handler = new Handler();
    private IndeterminateCircularProgress progressView;
    /**
     * Only run reads this flag. If it is set to true before the 1 ms post fires, run dismisses
     * instead of sending the validation request.
     */
    public boolean dismissRequested = false;
    private int timeoutSeconds;
    private final PaymentProvider provider;
    private CountDownTimer countDownTimer;
    private String orderId;

    public interface PaymentResultListener {
        void onResponse(UnipayResponseModel model, String response);
        void onCancelled(Boolean cancelled);
    }

    public PaymentDialog(WeakReference contextRef, String merchantOrderId, PaymentResultListener paymentResultListener, int timeoutSeconds, PaymentProvider provider, String upiPackage, PaymentRequest request) {
        super((Context) (contextRef.get()));
        this.orderId = merchantOrderId;
        this.listener = paymentResultListener;
        // Used as the total countdown length in seconds: 30 gives a 30000 ms timer that dismisses
        // the dialog when it ends.
        this.timeoutSeconds = timeoutSeconds;
        this.provider = provider;
        this.request = request;
        this.contextRef = contextRef;

        setContentView(R.layout.dialog_axis_payment);
        WindowManager.LayoutParams wlmp = new WindowManager.LayoutParams();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialog_animation_fade);
        wlmp.copyFrom(window.getAttributes());
        wlmp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wlmp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlmp);
        window.setGravity(Gravity.CENTER);

        setCancelable(false);
        bindViews();

        applyProgressStyle();

        startCountdown();

        show();
    }

    /**
     * Picks the API call and its parameters from provider; the request codes passed here are the
     * ones onTaskComplete matches. A null provider matches no branch, so nothing is sent and only
     * the countdown ends the dialog.
     */
    private void validatePayment() {
        Map<String, String> params = new HashMap<>();

        if (provider == PaymentProvider.CREDPAY){
            params.put("merchant_order_id", orderId);
            PaymentAPIs.validateUnipayPayment((Context) contextRef.get(), this, request.getAuthToken(), 4003,
                    "s2s", "validate_payment", params);
        } else if (provider == PaymentProvider.PAYTM) {
            params.put("ORDERID", orderId);
            params.put("upi_flow_type", "intent");
            PaymentAPIs.validateUnipayPayment((Context) contextRef.get(), this, request.getAuthToken(), 4101,
                    "s2s", "validate_payment", params);
        } else if (provider == PaymentProvider.PHONEPE) {
            params.put("merchant_order_id", orderId);
            // This branch looks up status by order id, passing orderId directly as an argument.
            PaymentAPIs.checkUnipayStatusById((Context) contextRef.get(), this, request.getAuthToken(), 3601, orderId);
        } else if (provider == PaymentProvider.AXIS) {
            params.put("merchant_order_id", orderId);
            params.put("upi_flow_type", "intent");
            PaymentAPIs.validateUnipayPayment((Context) contextRef.get(), this, request.getAuthToken(), 4101,
                    "s2s", "validate_payment", params);
        }
    }

    private void bindViews() {
        progressLayout = findViewById(R.id.relative_progress);
        progressView = findViewById(R.id.circular_progress);
        // The retry action of the error view only hides the view again; it starts no new request.
        noNetworkView = new ConnectionErrorView((LinearLayout) findViewById(R.id.layout_nonetwork), "true", () -> {
            noNetworkView.setVisible(false);
        });
    }

    private void applyProgressStyle() {
        progressView.setOuterColor(((Context) contextRef.get()).getResources().getColor(UIConstants.getButtonTextColor()));
        progressView.setImgRes(((Context) contextRef.get()).getResources().getDrawable(UIConstants.getLoaderDrawable()));
    }

    public void startCountdown(){
        progressLayout.setVisibility(View.VISIBLE);
        // Posting instead of calling validatePayment directly lets the constructor finish,
        // including show(), before the request starts.
        handler.postDelayed(this, 1);
        // The multiplication is done in long so large values don't overflow. For example,
        // 2,200,000 seconds gives 2,200,000,000 ms, above the int maximum of 2,147,483,647. The
        // 1000 ms tick does nothing; only onFinish acts.
        countDownTimer = new CountDownTimer(timeoutSeconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // This override does not check cancelability, so back still closes the dialog despite
        // setCancelable(false), reporting onCancelled(true) first.
        listener.onCancelled(true);
        dismiss();
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String statusCode) {
        try {
            Gson gs = new Gson();
            UnipayResponseModel unipayResponseModel = gs.fromJson(response, UnipayResponseModel.class);
            // Only the three request codes sent by validatePayment are forwarded. Any other code
            // is ignored, and the dialog stays until the timer ends.
            switch (requestCode) {
                case 4101:
                case 4003:
                case 3601:
                    listener.onResponse(unipayResponseModel, response);
                    dismiss();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
    }

    public enum PaymentProvider {
        PAYTM,
        AXIS,
        PHONEPE,
        CREDPAY,
    }

    @Override
    public void run() {
        // run is posted once per startCountdown, so one validation request goes out per countdown.
        if (!dismissRequested){
            validatePayment();
        } else {
            dismiss();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        // The pending validation and the countdown are stopped when the dialog is dismissed. The
        // listener is only attached if the dialog is already showing.
        if (isShowing()){
            super.setOnDismissListener(dialog -> {
                handler.removeCallbacks(this);
                countDownTimer.cancel();
                // The cleanup still runs when the caller passes a null listener.
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
            });
        }
    }
}
