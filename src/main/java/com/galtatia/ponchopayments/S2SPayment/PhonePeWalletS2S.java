/*
 * Runs PhonePe wallet linking, balance checks, unlinking and payments as server calls. Every reply
 * comes back through onTaskComplete and is routed by request code: 5100 balance, 5101 start
 * linking, 5102 OTP check, 5103 unlink, 5104 debit or add money. A payment starts with a balance
 * check. An unlinked wallet goes through the OTP link flow and then checks its balance again,
 * while a linked one opens a bottom sheet whose pay button starts the add-money call. A pending
 * payment reply opens the installed PhonePe app at the URL it returns. Both entry points read the
 * PhonePe version code and stop when the app is missing; the context, fragment, request and flags
 * they store are used by every later step.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.ProgressLoader;
import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.dialog.OtpDialog;
import com.galtatia.ponchopayments.fragments.PhonePeBottomSheetFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.CallbackUtils;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhonePeWalletS2S extends WalletPayment implements PhonePeBottomSheetFragment.PhonePeListener {
    private Context context;
    private Fragment fragment;
    private LinkWalletCallback linkWalletCallback;
    private PaymentRequest paymentRequest;
    /**
     * Holds -1 until read and whenever PhonePe is not installed; it is sent to the server as
     * version_code.
     */
    long versionCode = -1;
    private PhonePeBottomSheetFragment bottomSheetFragment;
    private ProgressLoader progressLoader;
    /**
     * Sentinel text used until a balance reply arrives; the link flow reports it as is if no
     * balance was read.
     */
    private String balance = "-999";
    /**
     * Set only after a successful OTP check, so that a second unlinked balance reply ends the flow
     * instead of starting linking again.
     */
    boolean linkValidated = false;
    /**
     * True only after startRedirectionFlow; it makes a PENDING payment reply count as a cancel
     * instead of opening PhonePe.
     */
    boolean redirecting = false;

    @Override
    public void checkPaymentPending(UnipayResponseModel responseModel, String source) {

    }

    @Override
    public void linkWallet(Context context, LinkWalletCallback paymentCallback, String walletRequestCode, Fragment fragment, PaymentRequest paymentRequest) {
        this.context = context;
        this.linkWalletCallback = paymentCallback;
        this.fragment = fragment;
        this.paymentRequest = paymentRequest;
        linkValidated = false;
        versionCode = getPackageVersionCode(PaymentConstants.PHONEPE_PACKAGE, context);
        // Here the properties are set with the link callback and no payment callback, before the
        // install check.
        unipaySetProperties(paymentRequest, paymentCallback, null, context);
        if (versionCode == -1) {
            giveControlBackToClient(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getCode(), this.context.getString(R.string.phonepe_app_not_found));
            return;
        }
        // The request code is matched case-insensitively against the enum names; an unmatched code
        // starts no call and sends no reply.
        if (walletRequestCode.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            initiateLinking();
        } else if (walletRequestCode.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkWallet();
        } else if (walletRequestCode.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            fetchWalletBalance();
        }
    }

    @Override
    public void onPayClicked() {
        startAddMoney();
    }

    public void startDebitRequest() {
        Map payload = buildRequestParams();
        // Uses request code 5104, like add money, so both replies go to handlePaymentStatus.
        PaymentAPIs.debitUnipayPayment(context, this, paymentRequest.getAuthToken(), 5104, "redirection", "debit", payload);
    }

    public void fetchWalletBalance() {
        Map params = buildRequestParams();
        if (fragment instanceof PaymentFragment) {
            // The amount is sent only in the payment flow, parsed from text, e.g. "49.50" becomes
            // 49.5.
            params.put("amount", Float.parseFloat(paymentRequest.getAmount()));
        }
        PaymentAPIs.checkUnipayLinking(context, this, paymentRequest.getAuthToken(), 5100, "s2s", "check_linking", params, paymentRequest);
    }

    public void startRedirectionFlow() {
        // The flag must be set before the call so that the 5104 reply is read as a redirect.
        redirecting = true;
        startDebitRequest();
        // The loader is dismissed in handlePaymentStatus when the reply arrives.
        showProgressLoader();
    }

    public void initiateLinking() {
        Map params = buildRequestParams();
        PaymentAPIs.initiateUnipayLinking(context, this, paymentRequest.getAuthToken(), 5101, "s2s", "initiate_linking", params);
    }

    public void unlinkWallet() {
        Map params = buildRequestParams();
        PaymentAPIs.unlinkUnipay(context, this, paymentRequest.getAuthToken(), 5103, "s2s", "unlink", params, paymentRequest);
    }

    @Override
    public void noAvailableInternetConnection(String errorMessage, int reqCode) {
        // Lack of network is reported through the base class, which picks the callback by fragment
        // type.
        notifyInternetError(linkWalletCallback, paymentCallback, fragment, context);
    }

    @Override
    public void onTaskComplete(OkHttpTask okHttpTask, String response, int reqCode, String url) {
        unipayResponseHandling(response, reqCode);
    }

    @Override
    public void startUnipayPaymentFlow() {
        fetchWalletBalance();
    }

    @Override
    public void unipayResponseHandling(String response, int reqCode) {
        // A reply that cannot be parsed ends the flow with a generic error before any request code
        // is checked.
        UnipayResponseModel responseModel = getUnipayResponseModel(response);
        if (responseModel == null) {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
            return;
        }
        switch (reqCode) {
            case 5100:
                handleBalanceResponse(responseModel);
                break;
            case 5101:
                onInitiateLinkingResponse(responseModel);
                break;
            case 5102:
                onValidateOtpResponse(responseModel);
                break;
            case 5103:
                onUnlinkResponse(responseModel);
                break;
            case 5104:
                handlePaymentStatus(responseModel);
                break;
            default:
                // Any unknown request code hands the reply's meta back to the client.
                giveControlBackToClient(responseModel, responseModel.getMeta());
                break;
        }
    }

    private void handlePaymentStatus(UnipayResponseModel responseModel) {
        // The loader is cleared for every status reply, so a later redirect can show a new one.
        if (progressLoader != null) {
            progressLoader.dismiss();
            progressLoader = null;
        }
        switch (responseModel.getStatus()) {
            case "PENDING":
                if (redirecting) {
                    giveControlBackToClient(StatusEnum.PAYMENT_CANCEL_CODE);
                } else {
                    // PhonePe can only be opened when both the merchant order id and the intent
                    // URL are present and non-empty.
                    if (responseModel.getMerchant_order_id() == null || responseModel.getMerchant_order_id().isEmpty() || responseModel.getData() == null || responseModel.getData().getIntent_url() == null || responseModel.getData().getIntent_url().isEmpty()) {
                        giveControlBackToClient(StatusEnum.PARSING_ERROR_CODE);
                        return;
                    }
                    // The sheet is closed before leaving for PhonePe.
                    if (bottomSheetFragment != null) {
                        bottomSheetFragment.dismiss();
                    }
                    String intentUri = responseModel.getData().getIntent_url();
                    Uri sendUri = Uri.parse(intentUri);
                    String[] whiteListPorts = new String[1];
                    whiteListPorts[0] = PaymentConstants.PHONEPE_PACKAGE;

                    // Only activities from the PhonePe package that handle this URI are kept, and
                    // the first match is set as the explicit target.
                    List<ResolveInfo> persistentCCApps = CommonUtils.getWhitelistedApps(context, whiteListPorts, sendUri);
                    ResolveInfo[] arr = persistentCCApps.toArray(new ResolveInfo[0]);
                    Intent i = new Intent(Intent.ACTION_VIEW, sendUri);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    i.setComponent(new ComponentName(arr[0].activityInfo.packageName, arr[0].activityInfo.name));
                    // The result comes back to the fragment under request code 5106.
                    fragment.startActivityForResult(i, 5106);
                }
                break;
            case "SUCCESS":
            // Settled statuses go to the payment fragment for confirmation; the cast expects the
            // payment flow, and other statuses get no action.
            case "FAILED":
                ((PaymentFragment) fragment).unipayPaymentConfirmation(responseModel);
                break;
        }
    }

    private void onInitiateLinkingResponse(UnipayResponseModel responseModel) {
        // On success the user enters the OTP the server sent; a failure hands the reply's meta
        // back with the flag set to true.
        if (responseModel.getSuccess()) {
            showOtpDialog();
        } else {
            giveControlBackToClient(responseModel, responseModel.getMeta(), true);
        }
    }

    private void onUnlinkResponse(UnipayResponseModel responseModel) {
        if (responseModel.getSuccess()) {
            // An empty server message falls back to the default success text.
            if (responseModel.getMessage() == null || responseModel.getMessage().isEmpty()) {
                statusMessage = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
            } else {
                statusMessage = responseModel.getMessage();
            }
            Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), statusMessage);
            // Unlinking returns no balance, so the sentinel "-999" is reported.
            LinkWalletResponse response = new LinkWalletResponse(status, "-999", true);
            giveControlBackToClient(response);
        } else {
            giveControlBackToClient(responseModel, responseModel.getMeta(), false);
        }
    }

    public void startAddMoney() {
        Map payload = buildRequestParams();
        // Reached from the bottom sheet's pay button; its 5104 reply usually comes back PENDING
        // and opens PhonePe.
        PaymentAPIs.addUnipayMoney(context, this, paymentRequest.getAuthToken(), 5104, "redirection", "add_money", payload);
    }

    @Override
    public void startPayment(PaymentResultCallback paymentCallback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.paymentCallback = paymentCallback;
        this.paymentRequest = paymentRequest;
        this.context = context;
        redirecting = false;
        linkValidated = false;
        versionCode = getPackageVersionCode(PaymentConstants.PHONEPE_PACKAGE, context);
        if (versionCode == -1) {
            giveControlBackToClient(StatusEnum.INVALID_PAYMENT_OPTION_CODE.getCode(), this.context.getString(R.string.phonepe_app_not_found));
            return;
        }
        // Unlike linkWallet, properties are set only after the install check passes.
        unipaySetProperties(paymentRequest, null, paymentCallback, context);
        startUnipayPaymentFlow();
    }

    private void handleBalanceResponse(UnipayResponseModel responseModel) {
        // A reply that is linked but has no usable balance is treated like an unlinked wallet.
        if (!responseModel.getLinked() || responseModel.getData() == null || responseModel.getData().getUsableBalance() == null) {
            statusCode = StatusEnum.GENERIC_ERROR_CODE.getCode();
            statusMessage = context.getString(StatusEnum.GENERIC_ERROR_CODE.getResourceId());
            if (fragment instanceof PaymentFragment) {
                // The first failure starts linking; after a validated OTP, a second failure ends
                // the flow.
                if (!linkValidated) {
                    initiateLinking();
                } else {
                    giveControlBackToClient(responseModel, responseModel.getMeta());
                }
            }
        } else {
            statusCode = StatusEnum.SUCCESS_CODE.getCode();
            statusMessage = context.getString(StatusEnum.SUCCESS_CODE.getResourceId());
            // The usable balance is truncated to an int and divided by 100, e.g. 12550 becomes
            // "125.5".
            balance = String.valueOf(responseModel.getData().getUsableBalance().intValue() / 100.0);
            // The balance is saved to preferences, and showBottomSheet reads it back from there.
            CommonUtils.setValue(context, "PREF_PHONEPE_WALLET_BALANCE", balance);
            if (fragment instanceof PaymentFragment) {
                // The sheet opens when the wallet can either pay directly or be topped up;
                // otherwise the flow ends.
                if (responseModel.getData().getDebitPossible() || responseModel.getData().getTopupPossible()) {
                    showBottomSheet();
                } else {
                    giveControlBackToClient(responseModel, responseModel.getMeta());
                }
            }
        }
        // The link flow always gets an answer here with the status above, the last known balance
        // and the inverse of the linked flag.
        if (fragment instanceof LinkFragment) {
            Status status = new Status(statusCode, statusMessage);
            LinkWalletResponse response = new LinkWalletResponse(status, balance, !responseModel.getLinked());
            giveControlBackToClient(response);
        }
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {
    }


    private void showProgressLoader() {
        // Guards against stacking a second loader while one is shown.
        if (progressLoader != null) {
            return;
        }
        progressLoader = new ProgressLoader();
        FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the loader be added even after the fragment's state was
        // saved.
        ft.add(progressLoader, progressLoader.getTag()).commitAllowingStateLoss();
    }

    private void showBottomSheet() {
        // The balance shown is the value saved in preferences, with "-999" when none is stored.
        String balance = CommonUtils.getValue(context, "PREF_PHONEPE_WALLET_BALANCE", "-999");
        bottomSheetFragment = new PhonePeBottomSheetFragment();
        bottomSheetFragment.configure(this, paymentRequest.getAmount(), balance);
        fragment.getChildFragmentManager().beginTransaction().add(bottomSheetFragment, bottomSheetFragment.getTag()).commitAllowingStateLoss();
    }

    private Map buildRequestParams() {
        // Returned as a raw Map so callers can add non-string values such as the Float amount.
        Map<String, String> params = new HashMap<>();
        params.put("channel", "ANDROID");
        params.put("version_code", String.valueOf(versionCode));
        params.put("checksum", paymentRequest.getChecksum());
        return params;
    }

    private OtpDialog otpDialog;

    private void showOtpDialog() {
        // One open dialog at a time: a resend only re-shows the input state and never makes a second
        // dialog while the first is open.
        if (otpDialog == null) {
            otpDialog = new OtpDialog(context, paymentRequest.getPhoneNo(), new OtpDialog.OtpListener() {
                @Override
                public void onOtpSubmitted(String otp) {
                    Map params = buildRequestParams();
                    params.put("otp", otp);
                    // The 5102 reply goes to onValidateOtpResponse, which on success fetches the
                    // balance again.
                    PaymentAPIs.validateUnipayLinking(context, PhonePeWalletS2S.this, paymentRequest.getAuthToken(), 5102, "s2s", "validate_linking", params);
                }

                @Override
                public void onResend() {
                    // A resend starts the link call again; its success path calls this method,
                    // which reuses the open dialog.
                    initiateLinking();
                }
            });
            // Clearing the field lets the next call build a new dialog; any dismissal is then
            // reported as an error to the client.
            otpDialog.setOnDismissListener(dialog -> {
                dialog.dismiss();
                otpDialog = null;
                CallbackUtils.dispatchError(fragment, context, paymentRequest.getPaymentOption().getCode(), linkWalletCallback, paymentCallback, false);
            });
            if (otpDialog.getWindow() != null) {
                otpDialog.show();
            }
        }
        // The keyboard is requested on every call, including after a resend into an already open
        // dialog.
        if (otpDialog.getWindow() != null) {
            otpDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onSheetDismissed() {
        // Closing the sheet without paying is reported through the same error dispatch as closing
        // the OTP dialog.
        CallbackUtils.dispatchError(fragment, context, paymentRequest.getPaymentOption().getCode(), linkWalletCallback, paymentCallback, false);
    }

    private void onValidateOtpResponse(UnipayResponseModel responseModel) {
        if (responseModel.getSuccess()) {
            // The flag must be set before the new balance check so that an unlinked reply ends the
            // flow instead of looping back into linking.
            linkValidated = true;
            fetchWalletBalance();
        } else {
            giveControlBackToClient(responseModel, responseModel.getMeta(), true);
        }
    }

    private long getPackageVersionCode(String packageName, Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            // Below API 28 only the int versionCode exists; from API 28 the long code is read.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return pInfo.versionCode;
            } else {
                return pInfo.getLongVersionCode();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
