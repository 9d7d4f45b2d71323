/*
 * Runs a headless fragment that starts a payment through the PaymentStarter chosen by the option
 * code, then turns each returned screen result into a success or failure callback to the host
 * activity. The option code comes from the fragment arguments. The request comes from
 * PaymentViewModel: it is read in onActivityCreated and kept current by an observer.
 * onActivityResult dispatches first on the result code and then on the request code to one of
 * three paths: a method on the current handler cast to its concrete type, a PaymentPendingFragment
 * child, or onPaymentConfirmation, which parses a JSON extra into onSuccess or onError. When the
 * developer setting that finishes activities is on, a result stored in the arguments is replayed
 * through dontKeepOnActivityResult instead of starting a new payment, and two UPI codes get a
 * settings dialog before any payment starts.
 */
package com.galtatia.ponchopayments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.models.meta.Meta;
import com.galtatia.ponchopayments.DontKeepActivities.PaymentResultHandler;
import com.galtatia.ponchopayments.S2SPayment.AmazonWalletS2S;
import com.galtatia.ponchopayments.S2SPayment.CardPayment;
import com.galtatia.ponchopayments.S2SPayment.CredPayS2S;
import com.galtatia.ponchopayments.S2SPayment.GenericUpiS2S;
import com.galtatia.ponchopayments.S2SPayment.GooglePayUPIS2S;
import com.galtatia.ponchopayments.S2SPayment.PaytmWalletS2S;
import com.galtatia.ponchopayments.S2SPayment.PhonePeWalletS2S;
import com.galtatia.ponchopayments.SDKPayment.PhonePeSDK;
import com.galtatia.ponchopayments.SDKPayment.SimplBillPaymentSDK;
import com.galtatia.ponchopayments.WebPayment.MobikwikWeb;
import com.galtatia.ponchopayments.fragments.PaymentPendingFragment;
import com.galtatia.ponchopayments.models.PaymentOption;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.PaymentResponse;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.PaymentCallbackInterface;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;
import com.galtatia.ponchopayments.utils.PaymentLogger;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class transfers the call to payment
 * interfaces for different payment gateway and
 * also obtains the result once the payment
 * is done.
 */
public class PaymentFragment extends Fragment implements PaymentResultCallback {

    /**
     * Used as the log tag for the PaymentLogger calls in onSuccess.
     */
    public static final String PAYMENT_FRAGMENT_TAG = "paymentFragment";
    /**
     * Argument key for the result Intent stored by the four-argument factory. When
     * onActivityCreated finds it, it replays that result instead of calling makePayment.
     */
    public static final String DONT_KEEP_ACTIVITIES_INTENT_KEY = "DONT_KEEP_ACTIVITIES_INTENT_KEY";
    /**
     * Intent extra read by dontKeepOnActivityResult. When it is absent the default 0 equals
     * Activity.RESULT_CANCELED, so the replay is treated as a cancellation.
     */
    public static final String DONT_KEEP_ACTIVITIES_RESULTCODE = "DONT_KEEP_ACTIVITIES_RESULTCODE";

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created in onCreateView, which
     * runs before onActivityCreated reads from it.
     */
    private PaymentViewModel paymentViewModel;
    /**
     * Null until onActivityCreated. After that the observer keeps it in step, and onSuccess reads
     * it again just before building the response.
     */
    private PaymentRequest paymentRequest;
    /**
     * Read from the "payment_code" argument. It selects the handler and drives the switches in
     * isDontKeepActivityNotSupported and processPaymentWithDontKeepActivities.
     */
    private String paymentOptionCode;

    /**
     * The attached activity, set in onAttach and cleared in onDetach. onError and onSuccess send
     * nothing while it is null.
     */
    private PaymentCallbackInterface callback;
    /**
     * Set by makePayment, dontKeepOnActivityResult or onRedirectionForTryAgain. onActivityResult
     * casts it per request code, so a result whose code belongs to another handler type throws
     * ClassCastException.
     */
    private PaymentStarter paymentInterface;
    /**
     * True only when the setting is on and the code is one of the two UPI codes. In that case
     * makePayment shows the settings dialog instead of starting.
     */
    private boolean dontKeepActivitiesNotSupported = false;

    public PaymentFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param paymentCode selected payment code
     * @param request complete payment request object
     * @return A new instance of fragment PaymentFragment.
     */
    public static PaymentFragment newInstance(String paymentCode,
                                              PaymentRequest request) {
        PaymentFragment fragment = new PaymentFragment();
        Bundle args = new Bundle();
        // Only the code goes into the arguments. Arguments survive fragment recreation, so
        // onCreate restores the code after the activity is rebuilt.
        args.putString("payment_code", paymentCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like newInstance(paymentCode, request): the fragment reads the request and the option from
     * the payment view model, so the callers' options list is not kept.
     */
    public static PaymentFragment newInstance(String paymentCode, PaymentRequest request, List<?> options) {
        return newInstance(paymentCode, request);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @param paymentCode selected payment code
     * @param request complete payment request object
     * @param options PaymentOptions list
     * @param intent this is the intent data which is received from activity result
     * @return A new instance of fragment PaymentFragment.
     */
    public static PaymentFragment newInstance(String paymentCode,
                                              PaymentRequest request,
                                              List<?> options,
                                              Intent intent) {
        PaymentFragment fragment = newInstance(paymentCode, request);
        // Reuses the bundle from the two-argument factory so "payment_code" stays beside the
        // Intent. The null check covers a fragment that has no arguments.
        Bundle args = (fragment.getArguments() != null) ? fragment.getArguments() : new Bundle();

        // With a null intent, getParcelable returns null in onActivityCreated and the fragment
        // falls back to makePayment.
        args.putParcelable(DONT_KEEP_ACTIVITIES_INTENT_KEY, intent);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called to do initial creation of a fragment and called only once.
     *
     * @param savedInstanceState specifies either a new state of fragment or recreated state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Left null when there are no arguments. The later switches on this code need a
            // non-null value.
            paymentOptionCode = getArguments().getString("payment_code");
        }
    }

    /**
     *
     * @param inflater is used to inflate any layout in the fragment.
     * @param container parent view to which the fragment UI is attached.
     * @param savedInstanceState state of the fragment if it's recreated.
     * @return view
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning null gives the fragment no view; it only hosts the lifecycle and receives
        // screen results. The view model must be created here because onActivityCreated, which
        // uses it, runs afterwards.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        return null;
    }

    /**
     * Suppresses the lint check that asks for the view lifecycle owner when observing. This
     * fragment has no view, so it observes with its own lifecycle.
     */
    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reading the value directly makes sure paymentRequest is set before makePayment runs
        // later in this same call. Waiting for the observer would not guarantee that.
        paymentRequest = paymentViewModel.getPaymentRequestValue();
        paymentViewModel.getPaymentRequest().observe(this, pr -> paymentRequest = pr);

        // Reads a global setting through getContext(), so this needs the fragment to be attached,
        // which it is at this point in the lifecycle.
        dontKeepActivitiesNotSupported = isDontKeepActivityNotSupported(paymentOptionCode);
        if (getArguments() != null && getArguments().getParcelable(DONT_KEEP_ACTIVITIES_INTENT_KEY) != null) {
            // deliver the result received while the activity was destroyed
            Intent data = getArguments().getParcelable(DONT_KEEP_ACTIVITIES_INTENT_KEY);
            // The return that follows skips makePayment, so a replayed result never starts a
            // second payment.
            dontKeepOnActivityResult(data);
            return;
        }

        // payment with given PaymentOption is made
        makePayment();
    }

    /**
     *
     * @param activity on activity to which this fragment has to be attached.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must implement PaymentCallbackInterface; otherwise this cast throws
        // ClassCastException while the fragment attaches.
        callback = (PaymentCallbackInterface) activity;
    }

    private boolean isDontKeepActivityNotSupported(String paymentOptionCode) {
        // The ALWAYS_FINISH_ACTIVITIES global setting is 1 when activities are destroyed as soon
        // as they are left. The default of 0 treats a missing setting as off.
        boolean dont_keep_activity = Settings.Global.getInt(getContext().getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1;

        if (!dont_keep_activity) {
            // return false when dont keep activity of dev option isn't enabled
            return false;
        }

        // check if payment is done using google_pay or generic upi
        boolean isCodeValid = false;
        // Only "GPAY" and "GENERIC_UPI_CODE" give true. Every other code gives false even when the
        // setting is on, so those codes start the payment normally.
        switch (paymentOptionCode) {
            case "GPAY":
                isCodeValid = true;
                break;
            case "GENERIC_UPI_CODE":
                isCodeValid = true;
                break;
        }

        return isCodeValid;
    }

    private void showDontKeepActivityDialog() {
        // The dialog offers two choices: open the developer settings, or cancel with the
        // DONT_KEEP_ACTIVITY_ENABLED status.
        new AlertDialogBox.Builder()
                .setTitle(getString(R.string.dont_keep_activity_msg))
                .setTextNegativeAction(getString(R.string.cancel))
                .setTextPositiveAction(getString(R.string.text_system_settings))
                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                    @Override
                    public void onPositiveActionAlert() {
                        Intent in = new Intent(
                                Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);

                        // Request code 0 goes through this class's startActivityForResult
                        // override. On return, RESULT_CANCELED with code 0 reaches the default
                        // branch and reports a payment cancel. RESULT_OK with code 0 falls into
                        // handleUnipayResult, which has no case 0, so nothing is reported.
                        startActivityForResult(in, 0);
                    }

                    @Override
                    public void onNegativeActionAlert() {
                        // cancel payment as dont keep activities is enabled on the device
                        onError(StatusEnum.DONT_KEEP_ACTIVITY_ENABLED.getCode(), getString(StatusEnum.DONT_KEEP_ACTIVITY_ENABLED.getResourceId()));
                    }
                })
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .setNegativeActionButtonFont("Bold")
                .buildDialog(getContext());
    }

    private void dontKeepOnActivityResult(Intent intent) {
        // The handler is looked up again because the recreated fragment never ran makePayment, so
        // paymentInterface would still be null.
        paymentInterface = Instance.getPaymentInterface(paymentOptionCode);
        int resultCode = intent.getIntExtra(DONT_KEEP_ACTIVITIES_RESULTCODE, 0);
        // Gets back the request code that startActivityForResult put on the outgoing intent. It is
        // 0 when the replayed intent does not carry that extra.
        int requestCode = intent.getIntExtra("REQUEST_CODE_KEY", 0);
        // RESULT_FIRST_USER is 1, RESULT_CANCELED is 0 and RESULT_OK is -1. Any other result code
        // falls through and sends no callback.
        if (resultCode == Activity.RESULT_FIRST_USER) {
            // result handled by the payment specific handler
            handleResultInOtherClass(requestCode, resultCode, intent);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // payment cancelled
            cancelPaymentWithDontKeepActivities(requestCode, resultCode, intent);
        } else if (resultCode == Activity.RESULT_OK) {
            // payment completed, processed per payment option
            processPaymentWithDontKeepActivities(requestCode, resultCode, intent);
        }
    }

    private void handleResultInOtherClass(int requestCode, int resultCode, Intent intent) {
        // The handler receives the option code, a weak reference to this fragment, the current
        // request, and this fragment as the result callback.
        PaymentResultHandler resultHandler = new PaymentResultHandler(paymentOptionCode, new WeakReference<>(this), paymentRequest, this);
        resultHandler.onActivityResult(requestCode, resultCode, intent);
    }

    private void cancelPaymentWithDontKeepActivities(int requestCode, int resultCode, Intent intent) {
        // Cancellations follow the same routing as a normal result, so their error codes match the
        // case where nothing was replayed.
        onActivityResult(requestCode, resultCode, intent);
    }

    private void processPaymentWithDontKeepActivities(int requestCode, int resultCode, Intent intent) {
        // Only called for RESULT_OK. For example, "UPI101" goes to PaymentResultHandler and "card"
        // goes through onActivityResult. A code in none of these groups returns without any
        // callback.
        switch (paymentOptionCode) {
            case "cash":
            case "WAL101":
            case "paytm_card":
            case "WAL105":
            case "WAL104":
            case "WAL102":
            case "NETBANK":
            case "card":
            case "PAYL101":
            case "PAYL104":
            case "UPI102":
            case "ICICI_UPI":
            case "UPI103":
            case "PLUXEE":
            case "Ola::PostPaid":
                onActivityResult(requestCode, resultCode, intent);
                return;
            case "UPI101":
            case "PAYL106":
                handleResultInOtherClass(requestCode, resultCode, intent);
                return;
            case "WAL106":
            case "GENERIC_UPI_CODE":
            case "GPAY":
                // These three codes cannot finish their flow after the activity was destroyed, so
                // the replayed success is reported as the DONT_KEEP_ACTIVITY_ENABLED error.
                onError(StatusEnum.DONT_KEEP_ACTIVITY_ENABLED.getCode(), getString(StatusEnum.DONT_KEEP_ACTIVITY_ENABLED.getResourceId()));
                return;
        }
    }

    /**
     * Saves the state of the fragment.
     *
     * @param outState state to be preserved
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved. After recreation the state comes back only from the arguments
        // and the view model.
        super.onSaveInstanceState(outState);
    }

    /**
     * This is implemented to free up all the resource
     * used by PaymentFragment when destroyed.
     */
    @Override
    public void onDestroyView() {
        // Only this handler type keeps a timer. Stopping it here keeps it from running once the
        // fragment's view lifecycle ends.
        if (paymentInterface instanceof GooglePayUPIS2S) {
            ((GooglePayUPIS2S) paymentInterface).stopTimer();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops results that arrive after detach from reaching a destroyed
        // activity. onError and onSuccess check it first.
        callback = null;
    }

    private void makePayment() {
        // Returns null for a code it does not know, which the check below reports as
        // INVALID_PAYMENT_OPTION_CODE.
        paymentInterface = Instance.getPaymentInterface(paymentOptionCode);

        if (paymentInterface == null) {
            // payment option code is invalid
            onError(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getCode(), getString(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getResourceId()));
            return;
        }

        // The flag is negatively named: false means the payment may start now.
        if (!dontKeepActivitiesNotSupported) {
            // trigger payment only when dont keep activities is supported
            // for requested payment method
            paymentInterface.startPayment(this, this, getContext(), paymentRequest);
        } else {
            showDontKeepActivityDialog();
        }
    }

    /**
     * Routes the result of a payment screen to the
     * matching payment handler.
     *
     * @param requestCode starting code of the intent
     * @param resultCode end code of the intent.
     * @param data incoming data from the intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Routing is by result code first: RESULT_OK, RESULT_FIRST_USER and RESULT_CANCELED. Any
        // other result code is ignored.
        super.onActivityResult(requestCode, resultCode, data);

        // for payment option 199 a cancelled result is treated as success
        if (resultCode == Activity.RESULT_CANCELED && requestCode == 1008) {
            // Assumes the request has a non-null payment option. The option id is checked only
            // when both the request code and the result code match.
            if (paymentRequest != null && paymentRequest.getPaymentOption().getId() == 199) {
                // force success
                resultCode = Activity.RESULT_OK;
            }
        }

        // Each listed request code belongs to one handler type. For example, 1004 with RESULT_OK
        // casts paymentInterface and calls validatePaymentResponse. Codes not listed go to
        // handleUnipayResult.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    ((MobikwikWeb)paymentInterface).handleWebPaymentResponse(data);
                    break;
                // pending states
                case 1002:
                case 1005:
                case 1006:
                case 6001:
                    openPaymentPending(data);
                    break;
                case 1004:
                    ((PhonePeSDK) paymentInterface).validatePaymentResponse(data);
                    break;
                case 1007:
                    onPaymentConfirmation(data, "google_pay_data");
                    break;
                case 1003:
                case 6004:
                    openPaymentPendingFromWebView(data);
                    break;
                case 2003:
                    ((AmazonWalletS2S)paymentInterface).handleRedirectIntent(data);
                    break;
                case 2004:
                    ((AmazonWalletS2S)paymentInterface).handleAmazonAuthIntent(data);
                    break;
                case 2001:
                case 2002:
                    handleFreechargeResult(data);
                    break;
                case 2000:
                    onPaymentConfirmation(data, "payment_paytm_upi_response");
                    break;
                case 1008:
                    ((GenericUpiS2S)paymentInterface).showAxisPollingDialog(data);
                    break;
                case 2009:
                    ((GooglePayUPIS2S)paymentInterface).handleActivityResult(data);
                    break;
                case 6003:
                    ((CardPayment)paymentInterface).handleResultIntent(data);
                    break;
                default:
                    handleUnipayResult(requestCode, resultCode, data);
            }
        } else if (resultCode == Activity.RESULT_FIRST_USER) {
            // Only these three request codes are handled under RESULT_FIRST_USER. Any other code
            // sends no callback.
            if (requestCode == 2009) {
                ((GooglePayUPIS2S)paymentInterface).handleAccountError(data);
            } else if (requestCode == 6003) {
                onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            } else if (requestCode == 6004) {
                onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // The cancel status is the default; only one case below replaces it.
            int errorCode = StatusEnum.PAYMENT_CANCEL_CODE.getCode();
            String errorMessage = getString(StatusEnum.PAYMENT_CANCEL_CODE.getResourceId());

            // payment cancelled scenario
            switch (requestCode) {
                case 1005:
                    // For example, request 1005 cancelled with "isInternetView" set to true
                    // reports FETCH_PAYMENT_STATUS_ERROR_CODE instead of PAYMENT_CANCEL_CODE.
                    if (data != null && data.getBooleanExtra("isInternetView", false)) {
                        errorCode = StatusEnum.FETCH_PAYMENT_STATUS_ERROR_CODE.getCode();
                        errorMessage = getString(StatusEnum.FETCH_PAYMENT_STATUS_ERROR_CODE.getResourceId());
                    }
                    onError(errorCode, errorMessage);
                    break;
                case 1006:
                case 2000:
                    // paymentCancelDialog decides between the unknown-state dialog and a plain
                    // cancel from the "no_response_received" extra.
                    paymentCancelDialog(data);
                    break;
                default:
                    onError(errorCode, errorMessage);
            }
        }
    }

    private void handleUnipayResult(int requestCode, int resultCode, Intent data) {
        // Reached only from the RESULT_OK default branch. A request code not listed here sends no
        // callback.
        switch (requestCode) {
            case 5000:
            case 5001:
            case 5002:
            case 5003:
            case 5007:
            case 5008:
            case 5009:
            case 5010:
            case 5012:
            case 6001:
                openPaymentPending(data);
                break;
            case 5011:
                ((SimplBillPaymentSDK)paymentInterface).handleWebResponse(data, "web_payment_response");
                break;
            case 5106:
                ((PhonePeWalletS2S)paymentInterface).startRedirectionFlow();
                break;
            case 5013:
                ((CredPayS2S)paymentInterface).showPollingDialog(data);
                break;
            case 5014:
            case 6002:
                onPaymentConfirmation(data, "generic_custom_upi");
                break;
            case 3008:
                // Needs a non-null data intent. A missing or empty response string sends the
                // result to the handler's own validation instead of the pending screen.
                String paytmS2SResponse = data.getStringExtra("web_payment_response");
                if (paytmS2SResponse != null && !paytmS2SResponse.isEmpty()) {
                    // open paymentPendingFragment
                    openPaymentPending(data);
                } else {
                    ((PaytmWalletS2S)paymentInterface).validatePaymentResponse(data);
                }
                break;
        }
    }

    /**
     * If any error is obtain during the payment transaction
     * then it will be received and will be processes accordingly.
     *
     * @param code error code of the PaymentManager library.
     * @param errorMessage detailed error message of the payment transaction.
     */
    @Override
    public void onError(int code, String errorMessage) {
        Status status = new Status(code, errorMessage);
        // The failure response carries only the status; it has no amount or order id.
        PaymentResponse response = new PaymentResponse(status);
        if (callback != null) {
            callback.onPaymentFailure(response, paymentOptionCode);
        }
    }

    /**
     * If the payment is successful then the callback interface
     * of the PaymentManager is called so as to retrieve the
     * information about the success status.
     *
     * @param orderId order id obtained from the successful transaction.
     * @param transactionId id associated of the transaction.
     */
    @Override
    public void onSuccess(String orderId, String transactionId) {
        PaymentLogger.log(PAYMENT_FRAGMENT_TAG, "before payment request");
        // Re-reads the request so the amount in the response comes from the latest request in the
        // view model.
        paymentRequest = paymentViewModel.getPaymentRequestValue();
        PaymentLogger.log(PAYMENT_FRAGMENT_TAG, String.valueOf(paymentRequest));
        String message = "Success";
        // getString throws when the fragment is not attached. In that case the literal "Success"
        // is kept as the message.
        try {
            message = getString(StatusEnum.SUCCESS_CODE.getResourceId());
        } catch (Exception ignore) { }
        Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), message);
        PaymentLogger.log(PAYMENT_FRAGMENT_TAG, String.valueOf(status));
        // The request amount fills both amount fields of the response.
        PaymentResponse response = new PaymentResponse(paymentRequest.getAmount(), orderId, paymentRequest.getAmount(), status,
                transactionId);
        if (callback != null) {
            callback.onPaymentSuccess(response, paymentOptionCode);
        }
    }

    public void onRedirectionForTryAgain(PaymentRequest request) {
        // The lookup uses the new request's option code, so the handler can change while
        // paymentOptionCode, which is passed in the callbacks, keeps its old value.
        PaymentStarter starter = Instance.getPaymentInterface(request.getPaymentOption().getCode());
        paymentInterface = starter;
        if (paymentInterface != null)
            starter.startPayment(this, this, getContext(), request);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The launch is silently skipped when there is no activity or it is finishing. The request
        // code is stored on the outgoing intent under the key that the result readers look for.
        if (getActivity() != null && !getActivity().isFinishing()) {
            intent.putExtra("REQUEST_CODE_KEY", requestCode);
            super.startActivityForResult(intent, requestCode);
        }
    }

    private void openPaymentPending(Intent data) {
        try {
            // Picks the model extra by request code. For example, 5002 with a successful web model
            // sets the key to "web_payment_response", and paymentMethodsSuccessRedirection then
            // confirms with that key.
            int requestCode = data.getIntExtra("REQUEST_CODE_KEY", 0);
            String paramValue = "";
            // Stores an empty string under this extra. The later assignments to paramValue do not
            // change it, so readers of the extra see an empty string.
            data.putExtra("payment_pending_success_parameter", paramValue);
            boolean isSPIResponse = true;

            UnipayResponseModel responseModel;
            if (requestCode == 6001 ||
                    requestCode == 1005) {
                responseModel = data.getParcelableExtra("UNIPAY_RESPONSE_MODEL");
                isSPIResponse = false;
            } else {
                responseModel = data.getParcelableExtra("web_payment_unipay_response_model");
            }
            // Boolean.TRUE.equals treats a null success flag the same as false, so the payment
            // goes to the pending screen.
            if (responseModel == null || !Boolean.TRUE.equals(responseModel.getSuccess())) {
                // payment pending
                PaymentPendingFragment fragment = new PaymentPendingFragment();
                fragment.setPaymentData(responseModel, paymentRequest, getContext(), isSPIResponse, requestCode, data, this);
                // Adds the pending fragment as a view-less child. commitAllowingStateLoss lets the
                // commit go through even after the state has been saved.
                getChildFragmentManager().beginTransaction().add(fragment, fragment.getTag()).commitAllowingStateLoss();
            } else {
                // payment completed
                if (isSPIResponse) {
                    paramValue = "web_payment_response";
                } else if (requestCode == 1005) {
                    paramValue = "payment_lazypay_s2s_response";
                } else if (requestCode == 6001) {
                    paramValue = "generic_custom_upi";
                }

                paymentMethodsSuccessRedirection(requestCode, data, paramValue);
            }
        } catch (Exception e) {
            // The exception is only printed, so no success or failure callback reaches the host
            // here.
            e.printStackTrace();
        }
    }

    private void openPaymentPendingFromWebView(Intent data) {
        try {
            int requestCode = data.getIntExtra("REQUEST_CODE_KEY", 0);
            String paramValue = "";
            data.putExtra("payment_pending_success_parameter", paramValue);
            paramValue = data.getStringExtra("web_payment_response");
            // Gson returns null for a null string. The getSuccess call below then throws, and the
            // catch reports a cancel.
            UnipayResponseModel responseModel = new Gson().fromJson(paramValue, UnipayResponseModel.class);

            // Success takes priority. Otherwise a status of "FAILED", matched without regard to
            // case, reports a generic error, and any other status opens the pending screen.
            if (responseModel.getSuccess()) {
                // success
                onPaymentConfirmation(data, "web_payment_response");
            } else if (responseModel.getStatus().equalsIgnoreCase("FAILED")) {
                onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            } else {
                // pending
                PaymentPendingFragment fragment = new PaymentPendingFragment();
                fragment.setPaymentData(responseModel, paymentRequest, getContext(), true, requestCode, data, this);
                getChildFragmentManager().beginTransaction().add(fragment, fragment.getTag()).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike openPaymentPending, a failure here still sends a cancel to the host.
            onError(StatusEnum.PAYMENT_CANCEL_CODE.getCode(), getString(StatusEnum.PAYMENT_CANCEL_CODE.getResourceId()));
        }
    }

    /*
     * Method is used for redirection to payment method success screen
     * */
    public void paymentMethodsSuccessRedirection(int requestCode, Intent data, String keyName) {
        // Any key name containing "web" goes straight to web confirmation whatever the request
        // code. Otherwise the request code chooses, and an unlisted code sends no callback.
        if (keyName.contains("web")) {
            onPaymentConfirmation(data, "web_payment_response");
            return;
        }

        switch (requestCode) {
            case 6001:
                onPaymentConfirmation(data, "generic_custom_upi");
                break;
            case 1006:
                onPaymentConfirmation(data, "payment_axis_upi_response");
                break;
            case 4900:
                ((PaytmWalletS2S)paymentInterface).redirectionToPaymentMethodSuccess(data);
                break;
            case 5900:
                ((CredPayS2S)paymentInterface).forwardUnipayResponse(data.getStringExtra("payment_pending_success_parameter"));
                break;
            case 4600:
                ((GenericUpiS2S)paymentInterface).forwardUpiResponse(data.getStringExtra("payment_pending_success_parameter"));
                break;
            case 3900:
                ((GooglePayUPIS2S)paymentInterface).redirectionToPaymentMethodSuccess(data);
                break;
            case 3600:
                ((PhonePeSDK)paymentInterface).redirectionToPaymentMethodSuccess(data);
                break;
            case 1005:
                onPaymentConfirmation(data, "payment_lazypay_s2s_response");
                break;
            case 5001:
                handleFreechargeResult(data);
                break;
        }
    }

    private void handleFreechargeResult(Intent data) {
        // Checks the first key before the web key. When neither extra is present, no callback is
        // sent.
        if (data.hasExtra("freecharge_response")) {
            onPaymentConfirmation(data, "freecharge_response");
        } else if (data.hasExtra("web_payment_response")) {
            onPaymentConfirmation(data, "web_payment_response");
        }
    }

    /**
     * Reports its own errors: a null model gives PARSING_ERROR_CODE, and a model with meta gives
     * the meta code with the meta message or the generic text. Callers must only go on when the
     * model is non-null and has no meta.
     */
    private UnipayResponseModel getUnipayResponseModel(String data) {
        UnipayResponseModel unipayResponseModel = null;

        try {
            // A JSON syntax error is caught here and leaves the model null, which is then reported
            // as a parsing error.
            unipayResponseModel = new Gson().fromJson(data, UnipayResponseModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (unipayResponseModel == null) {
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
        } else if (unipayResponseModel.getMeta() != null) {
            String message;
            if (unipayResponseModel.getMeta().getMessage() != null && !unipayResponseModel.getMeta().getMessage().isEmpty()) {
                message = unipayResponseModel.getMeta().getMessage();
            } else {
                message = getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            }

            onError(unipayResponseModel.getMeta().getCode(), message);
        }

        return unipayResponseModel;
    }

    private void paymentCancelDialog(Intent data) {
        // When "no_response_received" is true, a dialog about the unknown payment state is shown,
        // and either button reports CHANGED_MIND. Otherwise the result is a plain cancel.
        if (data != null && data.getBooleanExtra("no_response_received", false)) {
            AlertDialogBox.Builder builder = new AlertDialogBox.Builder();
            builder.setTitle(getString(R.string.msg_unknown_payment_state))
                    .setTextPositiveAction(getString(R.string.ok_button))
                    .setTitleTextFont("Regular")
                    .setPositiveActionButtonFont("Bold")
                    .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                        @Override
                        public void onNegativeActionAlert() {
                            onError(StatusEnum.CHANGED_MIND.getCode(), getContext().getString(StatusEnum.CHANGED_MIND.getResourceId()));
                        }

                        @Override
                        public void onPositiveActionAlert() {
                            onError(StatusEnum.CHANGED_MIND.getCode(), getContext().getString(StatusEnum.CHANGED_MIND.getResourceId()));
                        }
                    });

            try {
                // A failure while building the dialog is only printed, so no callback is sent.
                builder.buildDialog(requireContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onError(StatusEnum.PAYMENT_CANCEL_CODE.getCode(), getString(StatusEnum.PAYMENT_CANCEL_CODE.getResourceId()));
        }
    }

    /**
     * Expects "meta" and "data" objects, with "msg", "transaction_successful", "merchantTxnId" and
     * "trackingId" inside data. Any missing key throws JSONException and is reported as a parsing
     * error.
     */
    private void previousPaymentConfirmation(String generalResponseModelResponse) {
        try {
            JSONObject responseJson = new JSONObject(generalResponseModelResponse);
            Meta meta = new Gson().fromJson(responseJson.getJSONObject("meta").toString(), Meta.class);
            String message = responseJson.getJSONObject("data").getString("msg");
            boolean transactionSuccess = responseJson.getJSONObject("data").getBoolean("transaction_successful");

            // For example, meta with isError false and transaction_successful true calls onSuccess
            // with merchantTxnId and trackingId. If either condition fails, meta's code is
            // reported instead.
            if (meta != null && (!meta.isError() && transactionSuccess)) {
                // success
                onSuccess(responseJson.getJSONObject("data").getString("merchantTxnId"),
                        responseJson.getJSONObject("data").getString("trackingId"));
            } else if (meta != null) {
                // An empty "msg" falls back to the message from meta.
                String m = message.isEmpty() ? meta.getMessage() : message;
                onError(meta.getCode(), m);
            } else {
                onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            }
        } catch (JSONException e) {
            onError(StatusEnum.PARSING_ERROR_CODE.getCode(), getString(StatusEnum.PARSING_ERROR_CODE.getResourceId()));
            e.printStackTrace();
        }
    }

    public void onPaymentConfirmation(Intent data, String changedKey) {
        // A missing extra is reported as a generic error before paymentRequest is used.
        String response = data.getStringExtra(changedKey);

        if (response == null) {
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), getContext().getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
            return;
        }

        // The "cash" and "online_on_delivery" codes use the meta/data response format. Every other
        // code is parsed as a UnipayResponseModel.
        if (paymentRequest.getPaymentOption().getCode().equals("cash") ||
                paymentRequest.getPaymentOption().getCode().equals("online_on_delivery")) {
            previousPaymentConfirmation(response);
            return;
        }

        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(response);

        // a response that fails to parse or carries meta was reported by getUnipayResponseModel
        if (unipayResponseModel != null && unipayResponseModel.getMeta() == null) {
            PaymentLogger.log("paymentFragment", "unipay response model");
            unipayPaymentConfirmation(unipayResponseModel);
        }
    }

    public void unipayPaymentConfirmation(UnipayResponseModel unipayResponseModel) {
        String message = "";
        // A null message falls back to the meta message or to the literal text. An empty message
        // leaves message as "".
        if (unipayResponseModel.getMessage() == null) {
            if (unipayResponseModel.getMeta() != null && unipayResponseModel.getMeta().getMessage() != null
                    && !unipayResponseModel.getMeta().getMessage().isEmpty()) {
                message = unipayResponseModel.getMeta().getMessage();
            } else {
                message = "Something went wrong";
            }
        } else if (!unipayResponseModel.getMessage().isEmpty()) {
            message = unipayResponseModel.getMessage();
        }

        // Called from onPaymentConfirmation, meta is always null at this point, so the success
        // flag decides the outcome there.
        if (unipayResponseModel.getMeta() != null) {
            onError(unipayResponseModel.getMeta().getCode(), message);
        } else if (unipayResponseModel.getSuccess() != null) {
            // For example, success false with a null message and no meta reports
            // GENERIC_ERROR_CODE with "Something went wrong".
            if (unipayResponseModel.getSuccess()) {
                PaymentLogger.log(PAYMENT_FRAGMENT_TAG, "unipay success");
                onSuccess(unipayResponseModel.getMerchant_order_id(), unipayResponseModel.getTracking_id());
            } else {
                onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), message);
            }
        } else {
            // A null success flag reports the generic resource text, not the message built above.
            onError(StatusEnum.GENERIC_ERROR_CODE.getCode(), getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId()));
        }
    }

    public void onPendingPaymentSuccess(String trackingId, String merchantOrderId, String notificationMessage) {
        // no need to handle this method
    }

    public void onPendingPaymentError(PaymentInterruptedData data, Fragment fragment) {
        // Both arguments are ignored; every pending error becomes the HIDE_TOAST status.
        onError(StatusEnum.HIDE_TOAST.getCode(), getContext().getString(StatusEnum.HIDE_TOAST.getResourceId()));
    }

    public void onPendingPaymentException() {
        // The message resource is formatted with the option label, so paymentRequest and its
        // option must be non-null.
        onError(StatusEnum.PAYMENT_PENDING_ILLEGAL_STATE_EXCEPTION_CODE.getCode(),
                getContext().getString(StatusEnum.PAYMENT_PENDING_ILLEGAL_STATE_EXCEPTION_CODE.getResourceId(),
                        paymentRequest.getPaymentOption().getLabel()));
    }
}
