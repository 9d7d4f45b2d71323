/*
 * Polls payment status in a loop of three steps. run sends one request with this object as the
 * network listener; onTaskComplete or noAvailableInternetConnection receives the result; and
 * pollAgain either posts run back on the main-thread handler or gives up. The deadline is fixed
 * once, at construction, from uptime, so time the device spends in deep sleep does not count
 * toward it.
 */
package com.galtatia.ponchopayments.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.util.PaymentApiManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the status of a UPI payment once the UPI app has returned, and again every five
 * seconds while the payment is still pending (PENDING or INITIATED, not successful), until the
 * time to live has passed. The first final answer goes to onPaymentResponse as it came; when time
 * runs out, onNoResponse(true). Polling starts on construction and stops with the activity.
 */
public class UpiStatusTask implements OkHttpTaskListener, Runnable {

    /**
     * Outside the Unipay flow, run sends a request only for AXIS; with a null provider nothing is
     * sent, no callback comes, and polling stops.
     */
    public enum UpiProvider {
        AXIS
    }

    public interface UpiStatusListener {
        /**
         * Only true is ever passed here.
         */
        void onNoResponse(Boolean noResponse);

        /**
         * Receives the raw response text, including text that failed to parse as JSON.
         */
        void onPaymentResponse(String response);
    }

    /**
     * Delay between the arrival of one reply and the next request, not between the starts of two
     * requests.
     */
    private static final long POLL_INTERVAL_MS = 5000;
    /**
     * Request code given to the Unipay validate call; onTaskComplete uses it to tell status
     * replies from other replies.
     */
    private static final int UNIPAY_STATUS_CODE = 4003;

    /**
     * Held weakly; run stops once the activity is gone or finishing.
     */
    private final WeakReference<Activity> activityRef;
    private final String merchantTxnId;
    private final UpiStatusListener listener;
    private final UpiProvider provider;
    private final String gatewayResponse;
    private final PaymentRequest paymentRequest;
    /**
     * Uptime in ms after which no further poll is scheduled.
     */
    private final long deadline;
    /**
     * Main-looper handler, so every later run happens on the UI thread, whichever thread delivered
     * the reply.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * gatewayResponse is what the UPI app returned ("" when nothing); ttl is in seconds.
     */
    public UpiStatusTask(WeakReference<Activity> activityRef, String merchantTxnId, UpiStatusListener listener, int ttl,
                         UpiProvider provider, String gatewayResponse, PaymentRequest paymentRequest) {
        this.activityRef = activityRef;
        this.merchantTxnId = merchantTxnId;
        this.listener = listener;
        this.provider = provider;
        this.gatewayResponse = gatewayResponse;
        this.paymentRequest = paymentRequest;
        // For example, ttl 60 at uptime 1000000 gives a deadline of 1060000; the long multiply
        // keeps a large ttl from overflowing int.
        this.deadline = SystemClock.uptimeMillis() + ttl * 1000L;
        // The first request goes out from the constructor, after every field above is set, so
        // polling starts as soon as the object exists.
        run();
    }

    /**
     * One status request: the Unipay flow asks Unipay to validate the payment, the older flow asks
     * the provider's status endpoint.
     */
    @Override
    public void run() {
        Activity activity = activityRef.get();
        // Returning here schedules nothing, so a closed activity ends the loop without any
        // callback.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (paymentRequest != null && paymentRequest.isUnipayFlow()) {
            Map<String, Object> params = new HashMap<>();
            params.put("merchant_order_id", merchantTxnId);
            // Runs on every poll, not only the first one.
            PaymentAPIs.initUnipayRequestCreator(paymentRequest);
            PaymentAPIs.validateUnipayPayment(activity, this, paymentRequest.getAuthToken(), UNIPAY_STATUS_CODE, "s2s",
                    "validate_payment", params);
        } else if (provider == UpiProvider.AXIS) {
            PaymentApiManager.axisCheckStatus(activity, this, merchantTxnId, gatewayResponse);
        }
    }

    private void pollAgain() {
        // Gives up when the next poll would start after the deadline. For example, with a deadline
        // of 1060000 and now 1056000, 1061000 > 1060000, so onNoResponse(true) fires instead of
        // another wait.
        if (SystemClock.uptimeMillis() + POLL_INTERVAL_MS > deadline) {
            listener.onNoResponse(true);
        } else {
            handler.postDelayed(this, POLL_INTERVAL_MS);
        }
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String statusCode) {
        // A reply with any other request code is not a status reply, so it only schedules the next
        // poll.
        if (requestCode != UNIPAY_STATUS_CODE && requestCode != PaymentApiManager.ASYNC_AXIS_CHECK_STATUS) {
            pollAgain();
            return;
        }
        UnipayResponseModel status;
        // Bad JSON leaves status null, which counts as final rather than pending, so the raw text
        // goes to onPaymentResponse.
        try {
            status = new Gson().fromJson(response, UnipayResponseModel.class);
        } catch (RuntimeException e) {
            status = null;
        }
        // Pending only when the reply parsed, success is not true, and the status is PENDING or
        // INITIATED in any letter case. For example, success null with status "initiated" polls
        // again, while success true with "PENDING" is final.
        boolean pending = status != null && !Boolean.TRUE.equals(status.getSuccess()) && status.getStatus() != null
                && (status.getStatus().equalsIgnoreCase("PENDING") || status.getStatus().equalsIgnoreCase("INITIATED"));
        if (pending) {
            pollAgain();
        } else {
            listener.onPaymentResponse(response);
        }
    }

    @Override
    public void noAvailableInternetConnection(String message, int requestCode) {
        // A missing connection is treated like a pending reply: the task tries again until the
        // deadline.
        pollAgain();
    }
}
