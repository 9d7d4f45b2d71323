/*
 * Shows a full-height bottom sheet that cannot be dismissed by the user while a payment is
 * pending. It counts down the request's TTL and polls the pending-payment endpoint as it goes.
 * setPaymentData must run before the view is created, because bindViews reads the intent and
 * request and then starts the countdown. On every fifth counted second verifyPayment calls
 * PaymentAPIs, and the answer arrives in onTaskComplete. SUCCESS goes to onPaymentSuccess, which
 * fills the intent and hands it to the host PaymentFragment. FAILED or timer expiry opens the
 * interrupted sheet instead.
 */
package com.galtatia.ponchopayments.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.PaymentInterruptedData;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.utils.FontHelper;
import com.galtatia.ponchopayments.views.CustomTextView;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPendingFragment extends BottomSheetDialogFragment implements OkHttpTaskListener {
    private UnipayResponseModel unipayResponse;
    /**
     * Own per-tick counter that drives polling; it starts at the TTL and drops by one on each
     * tick, separate from the timer's millisecond value.
     */
    private int remainingSeconds;
    private CountDownTimer countDownTimer;
    private CustomTextView timerText;
    private CustomTextView secondsLabel;
    private CustomTextView titleText;
    private CustomTextView descriptionText;
    private LottieAnimationView animationView;
    private ConstraintLayout backgroundLayout;
    private Context context;
    private Boolean isWebPayment;
    private int paymentType;
    /**
     * Last status payload parsed from a poll; it stays null if the timer expires before any
     * response has been parsed, and is then passed on as null.
     */
    private PaymentInterruptedData interruptedData;
    private Intent intent;
    private Fragment paymentFragment;
    private PaymentRequest paymentRequest;
    /**
     * Read from the launching intent in bindViews and written back unchanged into the intent on
     * success.
     */
    private String pendingSuccessParam;

    @Override
    public void noAvailableInternetConnection(String tag, int requestCode) {

    }

    /**
     * Ticks once per second for ttl seconds. ttl * 1000 is int arithmetic before widening to long,
     * so a very large TTL overflows.
     */
    private void startCountdown(int ttl) {
        remainingSeconds = ttl;
        countDownTimer = new CountDownTimer(ttl * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds modulo 60, so a TTL of 90 first displays 30 (90000 / 1000 =
                // 90, 90 % 60 = 30).
                timerText.setText(String.valueOf(millisUntilFinished / 1000 % 60));
                // Poll the payment status every fifth second
                if (remainingSeconds % 5 == 0 && remainingSeconds > 0)
                    verifyPayment();
                // Decrementing after the check means a TTL of 12 polls when the counter reads 10
                // and 5; the guard stops a poll at 0.
                remainingSeconds--;
            }

            @Override
            public void onFinish() {
                // Reached when no SUCCESS or FAILED status arrived in time, so the user is moved
                // to the interrupted sheet.
                cancelCountdown();
                showInterruptedSheet(interruptedData, paymentFragment);
            }
        };
        countDownTimer.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    /**
     * Must be called before the fragment's view is created; bindViews and applyBrandTheme
     * dereference paymentRequest and intent, and paymentFragment must be a PaymentFragment for the
     * later casts.
     */
    public void setPaymentData(UnipayResponseModel unipayResponse, PaymentRequest paymentRequest, Context context, Boolean isWebPayment, int paymentType, Intent intent, Fragment paymentFragment) {
        this.unipayResponse = unipayResponse;
        this.paymentRequest = paymentRequest;
        this.context = context;
        this.isWebPayment = isWebPayment;
        this.paymentType = paymentType;
        this.intent = intent;
        this.paymentFragment = paymentFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Settings are applied once the sheet is shown, because the bottom sheet container only
        // exists then. With cancelable off and dragging disabled, back and swipe cannot close it,
        // which leaves the code's own dismiss calls as the exits.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
            bottomSheetDialog.setCancelable(false);
            expandSheet(bottomSheetDialog);
        });
        return dialog;
    }

    private void expandSheet(BottomSheetDialog dialog) {
        FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // MATCH_PARENT plus STATE_EXPANDED makes the sheet cover the full screen instead of
        // stopping at its peek height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setDraggable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_pending, container, false);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String tag) {
        // Only a requestCode of 5000 is handled. Any other code is ignored, and the next poll
        // simply tries again.
        if (requestCode == 5000) {
            try {
                JSONObject object = new JSONObject(response);
                // "data" is parsed before "status", so a response without a data object throws
                // here and the status is never checked. The exception is only logged and the
                // countdown keeps running.
                JSONObject data = object.getJSONObject("data");
                String json = data.toString();
                interruptedData = new Gson().fromJson(json, PaymentInterruptedData.class);
                String status = object.getString("status");
                // Any status other than SUCCESS or FAILED, such as a still-pending one, leaves the
                // timer running so the next poll tries again.
                if (status.equalsIgnoreCase("SUCCESS")) {
                    cancelCountdown();
                    onPaymentSuccess(object.getString("merchant_order_id"), object.getString("tracking_id"), pendingSuccessParam);
                } else if (status.equalsIgnoreCase("FAILED")) {
                    cancelCountdown();
                    showInterruptedSheet(interruptedData, paymentFragment);
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Sets the enter and exit animation style on the dialog's window.
        params.windowAnimations = R.style.DialogFragmentAnimation;
        bindViews(view);
    }

    @Override
    public void onDestroyView() {
        // Stops ticks from writing to released views or polling after the view is gone.
        cancelCountdown();
        super.onDestroyView();
    }

    private void bindViews(View view) {
        titleText = view.findViewById(R.id.text_payment_processing);
        descriptionText = view.findViewById(R.id.text_processing_description);
        timerText = view.findViewById(R.id.ttl);
        animationView = view.findViewById(R.id.layout_anim);
        backgroundLayout = view.findViewById(R.id.background_payment_pending);
        secondsLabel = view.findViewById(R.id.seconds);
        // Taken before the countdown starts so it is ready whenever a SUCCESS poll arrives.
        pendingSuccessParam = intent.getStringExtra("payment_pending_success_parameter");
        FontHelper.applyTypeface(getContext(), titleText, "Bold");
        FontHelper.applyTypeface(getContext(), descriptionText, "Regular");
        FontHelper.applyTypeface(getContext(), timerText, "Bold");
        FontHelper.applyTypeface(getContext(), secondsLabel, "Bold");
        // Theming runs after the timer and label views are bound because it recolors them; the
        // countdown starts last so no tick runs against unbound views.
        applyBrandTheme();
        startCountdown(paymentRequest.getTtl());
    }

    private void verifyPayment() {
        try {
            PaymentAPIs.getPendingPayment(this, context, paymentRequest.getAuthToken(), unipayResponse.getMerchant_order_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyBrandTheme() {
        String brand = paymentRequest.getBrand();
        int backgroundResource = 0;
        int animationResource = 0;
        // A null brand throws NullPointerException in the switch. Any unlisted brand keeps both
        // resources at 0, which clears the background and skips the animation.
        switch (brand) {
            case "mojopizza":
                backgroundResource = R.drawable.background_mojo;
                animationResource = R.raw.payment_pending_mojo;
                timerText.setTextColor(getResources().getColor(R.color.ttl_color_mojo));
                secondsLabel.setTextColor(getResources().getColor(R.color.ttl_color_mojo));
                break;
            case "eatclub":
                backgroundResource = R.drawable.background_eatclub;
                animationResource = R.raw.payment_pending_eatclub;
                timerText.setTextColor(getResources().getColor(R.color.ttl_color_eatclub));
                secondsLabel.setTextColor(getResources().getColor(R.color.ttl_color_eatclub));
                break;
            case "box8":
                backgroundResource = R.drawable.background_box8;
                animationResource = R.raw.payment_pending_box8;
                timerText.setTextColor(getResources().getColor(R.color.ttl_color_box8));
                secondsLabel.setTextColor(getResources().getColor(R.color.ttl_color_box8));
                break;
        }
        backgroundLayout.setBackgroundResource(backgroundResource);
        if (animationResource != 0)
            playAnimation(animationResource);
    }

    private void playAnimation(int animationResourceId) {
        animationView.setAnimation(animationResourceId);
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.playAnimation();
    }

    public void onPaymentSuccess(String orderId, String trackingId, String pendingSuccessParam) {
        try {
            // If dismissal throws IllegalStateException, the dialog is cancelled and the host is
            // told through onPendingPaymentException. Execution then still continues to the
            // redirection below.
            dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.cancel();
            }
            PaymentFragment fragment = (PaymentFragment) paymentFragment;
            fragment.onPendingPaymentException();
        }
        intent.putExtra("payment_pending_success_parameter", pendingSuccessParam);
        intent.putExtra("tracking_id", trackingId);
        intent.putExtra("merchant_id", orderId);
        // The key tells the host which flow succeeded: web payments use web_payment_response, type
        // 1005 the LazyPay key, and 6001 the custom UPI key. Any other native type sends an empty
        // key.
        String responseKey = "";
        if(this.isWebPayment){
            responseKey = "web_payment_response";
        }else{
            switch (this.paymentType) {
                case 1005:
                    responseKey = "payment_lazypay_s2s_response";
                    break;
                case 6001:
                    responseKey = "generic_custom_upi";
                    break;
            }
        }
        PaymentFragment fragment = (PaymentFragment) paymentFragment;
        fragment.paymentMethodsSuccessRedirection(this.paymentType, intent, responseKey);
    }

    public void showInterruptedSheet(PaymentInterruptedData interruptedData, Fragment paymentFragment) {
        try {
            // This sheet is dismissed first, then the interrupted sheet is shown in the same
            // parent fragment manager with the last polled data. An IllegalStateException from
            // either step falls back to cancelling the dialog and notifying the host.
            dismissAllowingStateLoss();
            PaymentInterruptedBottomSheetFragment bottomSheetFragment = new PaymentInterruptedBottomSheetFragment();
            bottomSheetFragment.initialize(interruptedData, paymentRequest.getPaymentOption().getCode(), intent, paymentRequest, paymentFragment);
            bottomSheetFragment.show(getParentFragmentManager(), bottomSheetFragment.getTag());
        } catch (IllegalStateException e) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.cancel();
            }
            PaymentFragment fragment = (PaymentFragment) paymentFragment;
            fragment.onPendingPaymentException();
        }
    }
}
