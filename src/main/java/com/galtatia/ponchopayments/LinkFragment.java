/*
 * A fragment with no view that runs one wallet request for a wallet code and sends the result to
 * its host, which must implement LinkWalletCallback. onCreate reads wallet_code, wallet_request
 * and sessionId from the arguments. onCreateView creates the view model, and onActivityCreated
 * then reads the PaymentRequest from it. This order matters, because onActivityCreated uses
 * paymentViewModel. If no result intent is stored under DONT_KEEP_ACTIVITIES_INTENT_KEY, the
 * request starts through a WalletLinker from Instance. If one is stored, that result is replayed.
 * Every outcome reaches the host through giveControlBackToClient.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.amazon.apay.hardened.external.model.APayAuthResponse;
import com.amazon.apay.hardened.external.model.APayError;
import com.galtatia.dialogbox.AlertDialogBox;
import com.galtatia.ponchopayments.DontKeepActivities.PaymentResultHandler;
import com.galtatia.ponchopayments.S2SPayment.AmazonWalletS2S;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletLinker;
import com.galtatia.ponchopayments.utils.StatusEnum;
import com.galtatia.ponchopayments.viewModel.PaymentViewModel;

import java.lang.ref.WeakReference;

public class LinkFragment extends Fragment {

    public static final String LINK_FRAGMENT_TAG = "LinkFragment";
    /**
     * Argument key for a result intent handed to a new fragment. When it is present,
     * onActivityCreated replays that result and does not start a new request.
     */
    public static final String DONT_KEEP_ACTIVITIES_INTENT_KEY = "DONT_KEEP_ACTIVITIES_INTENT_KEY";
    /**
     * Extra key inside that intent that holds the result code. If it is missing, the code reads as
     * 0, which equals Activity.RESULT_CANCELED.
     */
    public static final String DONT_KEEP_ACTIVITIES_RESULTCODE = "DONT_KEEP_ACTIVITIES_RESULTCODE";

    /**
     * Set in onAttach from the host context and cleared in onDetach. giveControlBackToClient skips
     * the callback while this is null.
     */
    private LinkWalletCallback callback;
    private String paymentCode;
    private String walletRequest;
    private PaymentRequest paymentRequest;
    private String sessionId;
    private PaymentViewModel paymentViewModel;
    /**
     * Filled by initiateWalletRequest or dontKeepOnActivityResult. handleAmazonLink casts it when
     * Amazon access is granted.
     */
    private WalletLinker linkWalletInterface;

    /**
     * walletRequest is matched against these names with equalsIgnoreCase on toString(), so
     * "wallet_unlink" matches WALLET_UNLINK.
     */
    public static enum WALLET_REQUEST {
        WALLET_LINK,
        WALLET_FETCH_BALANCE,
        WALLET_UNLINK,
        WALLET_ADD_MONEY,
        WALLET_FETCH_BIN_DETAILS,
        WALLET_FETCH_SAVED_CARDS;
    }

    /**
     * The current PaymentRequest is read once so it is ready at once. The observer then replaces
     * the field on every later update, and it uses the fragment itself as lifecycle owner because
     * there is no view.
     */
    @SuppressLint("FragmentLiveDataObserve")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        paymentRequest = paymentViewModel.getPaymentRequestValue();
        paymentViewModel.getPaymentRequest().observe(this, paymentRequest -> this.paymentRequest = paymentRequest);
        if (getArguments()==null || getArguments().getParcelable(DONT_KEEP_ACTIVITIES_INTENT_KEY) == null){
            initiateWalletRequest();
        } else {
            Intent returnIntent = getArguments().getParcelable(DONT_KEEP_ACTIVITIES_INTENT_KEY);
            dontKeepOnActivityResult(returnIntent);
        }
    }

    /**
     * The two checks are separate. RESULT_OK with request code 2003 goes to handleAmazonLink.
     * RESULT_CANCELED with any request code reports PAYMENT_CANCEL_CODE. Other results do nothing
     * here. This method is also called directly when a stored result is replayed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 2003) {
            handleAmazonLink(data);
        }
        if(resultCode == Activity.RESULT_CANCELED){
            StatusEnum cancelledStatusEnum = StatusEnum.PAYMENT_CANCEL_CODE;
            LinkWalletResponse paymentResponse = new LinkWalletResponse(new Status(cancelledStatusEnum.getCode(), getString(cancelledStatusEnum.getResourceId())));
            giveControlBackToClient(paymentCode, paymentResponse);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement LinkWalletCallback makes this cast throw
        // ClassCastException.
        callback = (LinkWalletCallback) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ViewModelProvider(this) ties the view model to this fragment. Returning null means the
        // fragment has no UI.
        paymentViewModel = new ViewModelProvider(this).get(PaymentViewModel.class);
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paymentCode = getArguments().getString("wallet_code");
            walletRequest = getArguments().getString("wallet_request");
            sessionId = getArguments().getString("sessionId");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    /**
     * An unknown code is reported at once as INVALID_PAYMENT_OPTION_CODE, and nothing is started.
     * Otherwise the request goes to the linker, or to the settings dialog when
     * isValidConditionForWalletAPIs refuses it.
     */
    private void initiateWalletRequest() {
        linkWalletInterface = Instance.getWalletInterface(paymentCode);
        if (linkWalletInterface == null) {
            StatusEnum statusEnum = StatusEnum.INVALID_PAYMENT_OPTION_CODE;
            LinkWalletResponse linkWalletResponse = new LinkWalletResponse(new Status(statusEnum.getCode(), getString(statusEnum.getResourceId())));
            giveControlBackToClient(paymentCode, linkWalletResponse);
            return;
        }
        if (isValidConditionForWalletAPIs()) {
            // Passes this fragment along with the callback and request, so this fragment's
            // onActivityResult is where results come back.
            linkWalletInterface.linkWallet(getContext(), callback, walletRequest, this, paymentRequest);
        } else {
            showDontKeepActivityDialog();
        }
    }

    /**
     * Returns false only when the "don't keep activities" setting blocks this code and the request
     * is not fetch balance, unlink or fetch BIN details. For example, with the setting on, WAL106
     * with WALLET_LINK returns false and shows the dialog, while WAL106 with WALLET_UNLINK returns
     * true.
     */
    private boolean isValidConditionForWalletAPIs() {
        if (isDontKeepActivityNotSupported(paymentCode) && !walletRequest.equalsIgnoreCase(WALLET_REQUEST.WALLET_FETCH_BALANCE.toString()) && !walletRequest.equalsIgnoreCase(WALLET_REQUEST.WALLET_UNLINK.toString()) && !walletRequest.equalsIgnoreCase(WALLET_REQUEST.WALLET_FETCH_BIN_DETAILS.toString())) {
            return false;
        }
        return true;
    }

    private boolean isDontKeepActivityNotSupported(String paymentCode) {
        // Reads the global ALWAYS_FINISH_ACTIVITIES setting, with 0 as the default. The method can
        // return true only when the setting is 1.
        if (Settings.Global.getInt(getContext().getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1) {
            // With the setting on, WAL106 is blocked for every request. WAL101 is blocked only for
            // WALLET_ADD_MONEY. Both code checks ignore case.
            if (paymentCode.equalsIgnoreCase("WAL106")) {
                return true;
            }

            if (paymentCode.equalsIgnoreCase("WAL101") && walletRequest.equalsIgnoreCase(WALLET_REQUEST.WALLET_ADD_MONEY.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Cancel reports DONT_KEEP_ACTIVITY_ENABLED to the host. The other button opens developer
     * settings with request code 0. When that screen returns, onActivityResult reports to the host
     * only if the result is RESULT_CANCELED.
     */
    private void showDontKeepActivityDialog() {
        new AlertDialogBox.Builder()
                .setTitle(getString(R.string.dont_keep_activity_msg))
                .setTextNegativeAction(getString(R.string.cancel))
                .setTextPositiveAction(getString(R.string.text_system_settings))
                .setAlertDialogDoubleActionListener(new AlertDialogBox.AlertDialogDoubleActionListener() {
                    @Override
                    public void onNegativeActionAlert() {
                        StatusEnum statusEnum = StatusEnum.DONT_KEEP_ACTIVITY_ENABLED;
                        LinkWalletResponse walletResponse = new LinkWalletResponse(new Status(statusEnum.getCode(), getString(statusEnum.getResourceId())));
                        giveControlBackToClient(paymentCode, walletResponse);
                    }

                    @Override
                    public void onPositiveActionAlert() {
                        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 0);
                    }
                })
                .setTitleTextFont("Regular")
                .setPositiveActionButtonFont("Bold")
                .setNegativeActionButtonFont("Bold")
                .buildDialog(getContext());
    }

    /**
     * For WAL106, a replayed RESULT_OK is not processed; the host gets DONT_KEEP_ACTIVITY_ENABLED
     * instead. Every other code runs onActivityResult with the replayed values.
     */
    private void processWalletRequestWithDontKeepActivities(int requestCode, int resultCode, Intent data) {
        switch (paymentCode) {
            case "WAL106":
                LinkWalletResponse paymentResponse = new LinkWalletResponse(new Status(StatusEnum.DONT_KEEP_ACTIVITY_ENABLED.getCode(), getString(StatusEnum.DONT_KEEP_ACTIVITY_ENABLED.getResourceId())));
                giveControlBackToClient(paymentCode, paymentResponse);
                break;
            default:
                onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * The linker is looked up again because this fragment instance never ran
     * initiateWalletRequest. Results are routed by code: RESULT_FIRST_USER (1) goes to
     * PaymentResultHandler, RESULT_CANCELED (0) to the cancel path, and RESULT_OK (-1) to
     * processWalletRequestWithDontKeepActivities. Any other code is ignored.
     */
    private void dontKeepOnActivityResult(Intent data) {
        linkWalletInterface = Instance.getWalletInterface(paymentCode);
        int resultCode = data.getIntExtra(DONT_KEEP_ACTIVITIES_RESULTCODE, 0);
        int requestCode = data.getIntExtra("REQUEST_CODE_KEY", 0);
        if (resultCode == Activity.RESULT_FIRST_USER) {
            handleResultInOtherClass(requestCode, resultCode, data);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            cancelWalletRequest(requestCode, resultCode, data);
        } else if(resultCode == Activity.RESULT_OK){
            processWalletRequestWithDontKeepActivities(requestCode, resultCode, data);
        }
    }

    private void handleResultInOtherClass(int requestCode, int resultCode, Intent returnIntent) {
        // The handler gets a WeakReference to this fragment together with the current
        // paymentRequest and callback.
        new PaymentResultHandler(paymentCode, new WeakReference<>(LinkFragment.this), paymentRequest, callback).onActivityResult(requestCode, resultCode, returnIntent);
    }

    private void cancelWalletRequest(int requestCode, int resultCode, Intent returnIntent) {
        onActivityResult(requestCode, resultCode, returnIntent);
    }

    /**
     * An exception thrown by the host's callback is printed and swallowed here, so it does not
     * propagate out of the fragment's result handling.
     */
    private void giveControlBackToClient(String paymentCode, LinkWalletResponse linkWalletResponse) {
        try {
            if (callback != null) {
                callback.onWalletLinking(paymentCode, linkWalletResponse);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An error in the intent reports GENERIC_ERROR_CODE. A missing or DENIED auth response reports
     * ACCOUNT_NOT_LINKED. GRANTED passes the intent to the AmazonWalletS2S linker, and any other
     * status sends nothing.
     */
    private void handleAmazonLink(Intent data) {
        Throwable throwable = APayError.fromIntent(data);
        if (throwable != null) {
            StatusEnum statusEnum = StatusEnum.GENERIC_ERROR_CODE;
            String msg;
            try {
                // getString throws when the fragment is not attached. In that case the error's own
                // message is used, or the fixed text if that message is null or empty.
                msg = getString(statusEnum.getResourceId());
            } catch (Exception e) {
                msg = throwable.getMessage() != null && !throwable.getMessage().isEmpty() ? throwable.getMessage() : "Something went wrong";
            }

            Status status = new Status(statusEnum.getCode(), msg);
            LinkWalletResponse walletResponse = new LinkWalletResponse(status);
            giveControlBackToClient(paymentCode, walletResponse);
        } else {
            APayAuthResponse response = APayAuthResponse.fromIntent(data);
            if (response == null || response.getStatus() == APayAuthResponse.Status.DENIED) {
                StatusEnum statusEnum = StatusEnum.ACCOUNT_NOT_LINKED;
                String msg = null;
                try {
                    msg = getString(statusEnum.getResourceId());
                } catch (Exception e) {
                    msg = "Account not linked";
                }

                Status status = new Status(statusEnum.getCode(), msg);
                LinkWalletResponse walletResponse = new LinkWalletResponse(status);
                giveControlBackToClient(paymentCode, walletResponse);
            } else if (response.getStatus() == APayAuthResponse.Status.GRANTED) {
                ((AmazonWalletS2S) linkWalletInterface).handleAmazonAuthIntent(data);
            }
        }
    }
}
