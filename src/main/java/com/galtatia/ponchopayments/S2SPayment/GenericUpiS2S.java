/*
 * Starts a UPI intent payment through a server call and opens the UPI app saved in the customer's
 * payment option. startPayment stores the request, fragment and context, then sends
 * initiate_payment with code 4600. The reply goes to handleUpiIntentResponse, which resolves the
 * returned intent URL against the saved package and launches the first matching activity.
 * showAxisPollingDialog builds a polling dialog from the app's returned data, and onResponse
 * forwards a successful result to the PaymentFragment or adds a pending screen. merchantOrderId,
 * saved at launch, ties these steps together.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.Unipay.UnipayBase;
import com.galtatia.ponchopayments.dialog.PaymentDialog;
import com.galtatia.ponchopayments.fragments.PaymentPendingFragment;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentLogger;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GenericUpiS2S extends UnipayBase implements PaymentStarter, OkHttpTaskListener, PaymentDialog.PaymentResultListener {
    private PaymentRequest paymentRequest;
    private Context context;
    private Fragment fragment;
    private PaymentResultCallback unipayCallback;
    /**
     * Set in launchUpiApp just before the app is started. The polling dialog reads it, so it is
     * null if showAxisPollingDialog runs before any launch.
     */
    private String merchantOrderId;

    @Override
    public void noAvailableInternetConnection(String taskName, int requestCode) {
        giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int requestCode, String url) {
        unipayResponseHandling(result, requestCode);
    }

    /**
     * Requests an intent-type UPI flow over s2s. Code 4600 is the only code unipayResponseHandling
     * accepts.
     */
    @Override
    public void startUnipayPaymentFlow() {
        Map<String, Object> addBody = new HashMap<>();
        addBody.put("upi_flow_type", "intent");
        addBody.put("checksum", paymentRequest.getChecksum());
        PaymentAPIs.initiateUnipayPayment(context,
                this,
                paymentRequest.getAuthToken(),
                4600,
                "s2s",
                "initiate_payment",
                addBody);
    }

    @Override
    public void unipayResponseHandling(String result, int requestCode) {
        UnipayResponseModel unipayResponseModel;
        // An unparseable reply was already reported by getUnipayResponseModel.
        unipayResponseModel = getUnipayResponseModel(result);
        if (unipayResponseModel == null) {
            return;
        }
        // Any other request code is reported as a generic error.
        if (requestCode == 4600) {
            handleUpiIntentResponse(unipayResponseModel);
        } else {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
        }

    }

    /**
     * Fields must be set first because startUnipayPaymentFlow reads context and paymentRequest.
     */
    @Override
    public void startPayment(PaymentResultCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.unipayCallback = callback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, null, callback, context);
        startUnipayPaymentFlow();
    }

    /**
     * Reports the reply with its meta when the success flag is false or missing, or when the
     * intent URL is null or blank; isBlank also rejects a whitespace-only URL such as "  ".
     * Otherwise it looks for the saved app among the activities that handle the URI.
     */
    private void handleUpiIntentResponse(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                if (unipayResponseModel.getData() == null || unipayResponseModel.getData().getIntent_url() == null || unipayResponseModel.getData().getIntent_url().isBlank()) {
                    giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
                    return;
                }
                Uri uri = Uri.parse(unipayResponseModel.getData().getIntent_url());
                String[] packageNames = {paymentRequest.getPaymentOption().getSaved_information().getPackage_name()};
                List<ResolveInfo> intentList = CommonUtils.getWhitelistedApps(context, packageNames, uri);
                // No matching activity, or any exception while launching, ends in a payment-failed
                // status labelled with the payment option name.
                if (!intentList.isEmpty()) {
                    try {
                        launchUpiApp(unipayResponseModel, uri, intentList.get(0));
                    } catch (Exception e) {
                        PaymentLogger.log("something", e.getMessage());
                        giveControlBackToClient(StatusEnum.PAYMENT_FAILED_CODE.getCode(), context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
                    }
                } else {
                    giveControlBackToClient(StatusEnum.PAYMENT_FAILED_CODE.getCode(), context.getString(StatusEnum.PAYMENT_FAILED_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
                }


            } else {
                giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
            }
        } else {
            giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
        }
    }

    /**
     * The order id is saved before launching, so it is ready when the app returns. The explicit
     * component sends the view intent to the chosen app only, and its result reaches the fragment
     * under request code 1008.
     */
    private void launchUpiApp(UnipayResponseModel model, Uri uri, ResolveInfo appInfo) {
        merchantOrderId = model.getMerchant_order_id();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        int flag = 524288;
        intent.addFlags(flag);
        intent.setComponent(new ComponentName(appInfo.activityInfo.packageName, appInfo.activityInfo.name));
        fragment.startActivityForResult(intent, 1008);
    }

    public void showAxisPollingDialog(Intent data) {
        String url = "";
        if (data != null && data.hasExtra("response")) {
            url = data.getStringExtra("response");
        } else {
            // This branch reports an error and returns without starting the polling dialog.
            giveControlBackToClient(900,
                    context.getString(R.string.text_payment_option_selection_error, paymentRequest.getPaymentOption().getLabel()));
            return;
        }
        // The app's response extra becomes the dialog's url argument, and this object is the
        // listener for onResponse and onCancelled. The context is held through a WeakReference.
        new PaymentDialog(new WeakReference<Context>(context),
                merchantOrderId,
                this,
                180,
                PaymentDialog.PaymentProvider.AXIS,
                url,
                paymentRequest);
    }


    @Override
    public void checkPaymentPending(UnipayResponseModel unipayModel, String orderID) {
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {
    }

    @Override
    public void onCancelled(Boolean isCancelled) {

    }

    @Override
    public void onResponse(UnipayResponseModel unipayResponseModel, String responseString) {
        //Forward the response on success, otherwise show the pending screen
        try {
            // A null model goes to the pending branch. A null success flag throws
            // NullPointerException on unboxing, and the catch turns that into a labelled pending
            // error.
            if (unipayResponseModel != null && unipayResponseModel.getSuccess()) {
                forwardUpiResponse(responseString);
            } else {
                Intent intent = new Intent();
                intent.putExtra("payment_pending_success_parameter", responseString);
                PaymentPendingFragment paymentPendingFragment = new PaymentPendingFragment();
                // The pending screen gets the raw reply and request code 4600, the code of the
                // initiation step.
                paymentPendingFragment.setPaymentData(unipayResponseModel, paymentRequest, context, false, 4600, intent, fragment);
                // commitAllowingStateLoss lets the transaction commit even after the host saved
                // its state, though it may then be lost on restore.
                fragment.getChildFragmentManager().beginTransaction().add(paymentPendingFragment, paymentPendingFragment.getTag()).commitAllowingStateLoss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            giveControlBackToClient(StatusEnum.PAYMENT_PENDING_NULLPOINTER_EXCEPTION_CODE.getCode(), context.getResources().getString(StatusEnum.PAYMENT_PENDING_NULLPOINTER_EXCEPTION_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }

    }

    /**
     * Casts the stored fragment to PaymentFragment, so any other fragment type throws
     * ClassCastException. The raw reply travels under GENERIC_UPI_S2S_RESPONSE.
     */
    public void forwardUpiResponse(String responseString) {
        Intent intent = new Intent();
        intent.putExtra("GENERIC_UPI_S2S_RESPONSE", responseString);
        ((PaymentFragment) fragment).onPaymentConfirmation(intent, "GENERIC_UPI_S2S_RESPONSE");
    }
}
