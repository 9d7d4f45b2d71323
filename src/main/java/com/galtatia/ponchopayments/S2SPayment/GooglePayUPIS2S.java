/*
 * Runs a server-to-server UPI payment through the wallet payments client. startPayment stores the
 * callback, fragment, a weak context reference and the request, then posts an initiate request
 * tagged 3900. Every network reply comes back through onTaskComplete and is routed by request
 * code: 3900 builds the readiness check and either opens the wallet sheet (2009) or the collect
 * activity (1007), and 3902 handles the status check. After handleActivityResult, a 185 s timeout
 * runs while validatePayment asks for the status. intentModule and merchantOrderId are set only by
 * a successful initiate reply, so validation must come after it.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient;
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.activity.GooglePayCollectFlowActivity;
import com.galtatia.ponchopayments.fragments.PaymentPendingFragment;
import com.galtatia.ponchopayments.models.GooglePay.GooglePayIntentModule;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements Runnable so that run() can trigger validatePayment, and so that stopTimer can pass
 * this instance to handler.removeCallbacks.
 */
public class GooglePayUPIS2S extends UPIPayment implements Runnable {
    private PaymentsClient paymentsClient;
    private GooglePayIntentModule intentModule;
    private PaymentRequest paymentRequest;
    private String merchantOrderId;
    /**
     * A raw weak reference, so every use casts to Context and first checks get() for null. If the
     * context has been collected, methods report GENERIC_ERROR_CODE or use the literal fallback
     * message.
     */
    private WeakReference contextRef;
    /**
     * Created by startTimeout and cancelled by stopTimer.
     */
    private CountDownTimer timer;
    private PaymentResultCallback callback;
    private Fragment fragment;
    private Handler handler = new Handler();
    private boolean timerBoolean = false;

    @Override
    public void startUnipayPaymentFlow() {
        // Without this check the cast below would pass a null context into the API call.
        if (contextRef.get() == null) {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }
        Map<String, String> params = new HashMap<>();

        params.put("upi_flow_type", "intent");
        params.put("client_phone_number", paymentRequest.getPhoneNo());
        params.put("checksum", paymentRequest.getChecksum());

        // Request code 3900 is what routes the reply to handleInitiateResponse.
        PaymentAPIs.initiateUnipayPayment((Context) contextRef.get(), this, paymentRequest.getAuthToken(), 3900, "s2s", "initiate_payment", params);
    }

    @Override
    public void startPayment(PaymentResultCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.callback = callback;
        this.fragment = fragment;
        this.contextRef = new WeakReference(context);
        this.paymentRequest = paymentRequest;
        // Reads the context back from the new weak reference, so both hold the same context.
        unipaySetProperties(paymentRequest, null, callback, (Context) contextRef.get());
        // Must be set before the initiate reply arrives, because checkReadyToPay and
        // requestPaymentData use it.
        paymentsClient = Wallet.getPaymentsClient();

        startUnipayPaymentFlow();
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {
        // Reads the raw status response that checkPaymentPending stored under this key.
        String tagName = data.getStringExtra("payment_pending_success_parameter");
        // Stopping first keeps the 185 s timeout from also reporting a failure after confirmation.
        stopTimer();
        // Re-keys the payload so onPaymentConfirmation gets the same key as the success path in
        // handleStatusResponse.
        data.putExtra("google_pay_check_status_response", tagName);
        ((PaymentFragment) fragment).onPaymentConfirmation(data, "google_pay_check_status_response");
    }

    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponseModel, String unipayResponseString) {
        try {
            // A null fragment throws here and lands in the NullPointerException branch below.
            if (!fragment.isDetached()) {
                Intent intent = new Intent();
                // The raw response travels inside the intent so redirectionToPaymentMethodSuccess
                // can forward it later.
                intent.putExtra("payment_pending_success_parameter", unipayResponseString);
                PaymentPendingFragment paymentPendingFragment = new PaymentPendingFragment();
                paymentPendingFragment.setPaymentData(unipayResponseModel, paymentRequest, (Context) contextRef.get(), false, 3900, intent, fragment);
                // Added without a container view. commitAllowingStateLoss lets the commit go ahead
                // even after the host has saved its state.
                fragment.getChildFragmentManager().beginTransaction().add(paymentPendingFragment, paymentPendingFragment.getTag()).commitAllowingStateLoss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // Ends the flow with the pending-NPE code, and the message is formatted with the
            // payment option's label.
            giveControlBackToClient(StatusEnum.PAYMENT_PENDING_NULLPOINTER_EXCEPTION_CODE.getCode(), ((Context) contextRef.get()).getString(StatusEnum.PAYMENT_PENDING_NULLPOINTER_EXCEPTION_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }
    }

    private void checkReadyToPay(String googlePayAllowedPaymentMethods, final String googlePayTransactionInfo) throws NoSuchAlgorithmException {

        if (contextRef.get() == null) {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }

        // googlePayAllowedPaymentMethods is the baseRequest JSON built in handleInitiateResponse.
        Task<Boolean> task = paymentsClient.isReadyToPay((Context) contextRef.get(), googlePayAllowedPaymentMethods);

        if (task == null) {
            // This exception propagates to handleInitiateResponse, whose catch ends the flow with
            // a null model and meta.
            throw new NoSuchAlgorithmException();
        }

        task.addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // A failed readiness task falls back to the collect flow.
                boolean Ready = task.isSuccessful() && task.getResult(RuntimeException.class);
                if (Ready) {
                    requestPaymentData(googlePayTransactionInfo);
                } else {
                    launchCollectFlow();
                }
            }
        });
    }

    public void launchCollectFlow() {
        if (contextRef.get() == null) {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }
        Intent intent = new Intent((Context) contextRef.get(), GooglePayCollectFlowActivity.class);
        // Request code 1007 marks the result of the collect activity for the fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, 1007);
    }

    private void requestPaymentData(String googlePayTransactionInfo) {
        try {
            // The transaction info is the Gson-serialised intent module. The result returns to the
            // fragment under request code 2009.
            paymentsClient.loadPaymentData(fragment, googlePayTransactionInfo, 2009);
        } catch (Exception e) {
            e.printStackTrace();
            // Only a dialog is shown here, and the result callback is not invoked from this path.
            showErrorDialog("An error has occurred within the Tez SDK while creating the request. Please check the log for more details.");
        }
    }

    public void handleAccountError(Intent intent) {
        // Falls back to 8 when the extra is absent. Only 409 ends the flow, with code 900 and the
        // account-error string; any other code is ignored.
        switch ((intent.getIntExtra("errorCode", 8))) {
            case 409:
                giveControlBackToClient(900, contextRef.get() != null ? ((Context) contextRef.get()).getString(R.string.text_google_pay_account_error) : "Something Went Wrong");
                break;
            default:
                break;
        }
    }

    @Override
    public void unipayResponseHandling(String unipayResponseString, int requestCode) {
        // An unparseable reply (null model) and any unknown request code are dropped without a
        // callback.
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(unipayResponseString);
        if (unipayResponseModel != null) {
            if (requestCode == 3900) {
                handleInitiateResponse(unipayResponseModel, unipayResponseString);
            } else if (requestCode == 3902) {
                handleStatusResponse(unipayResponseModel, unipayResponseString);
            }
        }
    }


    private void handleStatusResponse(UnipayResponseModel unipayResponseModel, String unipayResponseString) {
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                stopTimer();
                Intent data = new Intent();
                data.putExtra("google_pay_check_status_response", unipayResponseString);
                ((PaymentFragment) fragment).onPaymentConfirmation(data, "google_pay_check_status_response");
            } else {
                checkPaymentPending(unipayResponseModel, unipayResponseString);
            }
        }
    }

    private void handleInitiateResponse(UnipayResponseModel unipayResponseModel, String unipayResponseString) {
        try {
            // Runs before the success check, so a reply with null data throws here and is reported
            // through the catch as null/null.
            intentModule = unipayResponseModel.getData().getIntent_data();
            JSONObject baseRequest = new JSONObject();
            JSONObject tokenizationSpecification = new JSONObject();
            JSONArray allowedPaymentMethods = new JSONArray();

            // Builds, for example,
            // {"apiVersion":2,"apiVersionMinor":0,"allowedPaymentMethods":[{"type":"UPI"}]} from
            // the server's version fields.
            baseRequest.put("apiVersion", intentModule.getApiVersion());
            baseRequest.put("apiVersionMinor", intentModule.getApiVersionMinor());
            tokenizationSpecification.put("type", "UPI");
            allowedPaymentMethods.put(tokenizationSpecification);
            baseRequest.put("allowedPaymentMethods", allowedPaymentMethods);

            if (unipayResponseModel.getSuccess() != null && unipayResponseModel.getSuccess()) {
                // The order id is required because validatePayment sends it later. If it is null
                // or empty, the flow ends with the server's meta.
                if (unipayResponseModel.getMerchant_order_id() != null && !unipayResponseModel.getMerchant_order_id().isEmpty()) {
                    merchantOrderId = unipayResponseModel.getMerchant_order_id();
                    Gson gson = new Gson();
                    // The whole intent module is serialised unchanged and becomes the transaction
                    // info passed to loadPaymentData.
                    String GooglePayTransactionInfo = gson.toJson(intentModule);
                    checkReadyToPay(baseRequest.toString(), GooglePayTransactionInfo);
                } else {
                    giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
                }
            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
            }
        } catch (Exception e) {
            // Any exception in this method, including the NoSuchAlgorithmException from
            // checkReadyToPay, ends the flow with a null model and meta.
            giveControlBackToClient((UnipayResponseModel) null, (Meta) null);
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        validatePayment();
    }

    public void stopTimer() {
        // Clears the flag even when no timer exists. The null checks make it harmless to call
        // before startTimeout.
        timerBoolean = false;
        if (timer != null && handler != null) {
            timer.cancel();
            handler.removeCallbacks(this);
        }
    }

    private void startTimeout() {
        timerBoolean = true;
        // Fires once after 185 000 ms. onTick is empty, so only onFinish matters unless stopTimer
        // cancels first.
        timer = new CountDownTimer(185000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cancels the timer and removes this Runnable before reporting
                // PAYMENT_FAILED_CODE.
                stopTimer();
                giveControlBackToClient(StatusEnum.PAYMENT_FAILED_CODE.getCode(), contextRef.get() != null ? ((Context) contextRef.get()).getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId()) : "Something Went Wrong");
            }
        }.start();
    }

    private void validatePayment() {
        String errorMessage = "Something Went Wrong";
        // intentModule is null until a successful initiate reply, so a status check before that
        // ends with FETCH_PAYMENT_STATUS_ERROR_CODE.
        if (intentModule == null) {
            giveControlBackToClient(StatusEnum.FETCH_PAYMENT_STATUS_ERROR_CODE.getCode(), contextRef.get() != null ? ((Context) contextRef.get()).getString(StatusEnum.FETCH_PAYMENT_STATUS_ERROR_CODE.getResourceId()) : errorMessage);
            return;
        }

        if (contextRef.get() == null) {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
        } else {
            Map<String, String> params = new HashMap<>();
            // Sends the order id saved in handleInitiateResponse. Code 3902 routes the reply to
            // handleStatusResponse.
            params.put("merchant_order_id", merchantOrderId);
            PaymentAPIs.validateUnipayPayment((Context) contextRef.get(), this, paymentRequest.getAuthToken(), 3902, "s2s", "validate_payment", params);
        }
    }

    public void handleActivityResult(Intent data) {
        if (data == null) {
            // A null result intent ends the flow as failed, with the message formatted with the
            // option label. No timer is started.
            giveControlBackToClient(StatusEnum.PAYMENT_FAILED_CODE.getCode(), contextRef.get() != null ? ((Context) contextRef.get()).getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()) : "Something Went Wrong");
            return;
        }
        // The timeout starts before the status request, so the 185 s window covers the check and
        // any pending screen it opens.
        startTimeout();
        validatePayment();
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int requestCode, String request) {
        // Request code alone decides how the response is handled.
        unipayResponseHandling(response, requestCode);
    }

    @Override
    public void noAvailableInternetConnection(String connection, int requestCode) {
        // Stops the timeout so it cannot report a second failure after the internet error.
        stopTimer();
        giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE.getCode(), contextRef.get() != null ? ((Context) contextRef.get()).getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()) : "Something Went Wrong");
    }

    private void showErrorDialog(String message) {
        if (contextRef.get() == null) {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE.getCode(), "Something Went Wrong");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder((Context) contextRef.get())
                .setTitle("Error Occurred")
                .setMessage(message);
        // An exception from show() is only printed, and no callback follows.
        try {
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
