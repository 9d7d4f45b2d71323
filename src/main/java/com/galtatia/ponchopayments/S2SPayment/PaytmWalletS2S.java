/*
 * Pays from an external wallet app and picks one of three launch paths from whether the app is
 * installed and which version it is. startPayment stores its arguments, reads the app's version
 * name from the package manager, and sends an initiate request under 4900 with mode "sdk" when a
 * version is found and "redirection" otherwise. The 4900 reply launches the app's splash screen
 * for versions below 8.6.0, its recharge screen for newer ones, or the unipay activity when no
 * version is known, all for result under 3008. validatePaymentResponse turns returned data into a
 * 4901 validation request, whose reply either reports success or opens a pending screen.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.fragments.PaymentPendingFragment;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.PaytmParams;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.utils.PaymentLogger;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.util.HashMap;
import java.util.Map;

public class PaytmWalletS2S extends WalletPayment {
    private PaymentResultCallback paymentCallback;
    private LinkWalletCallback linkCallback;
    private Fragment fragment;
    private Context context;
    private String orderId;
    private String linkedStatusCode = "-999";
    /**
     * After startUnipayPaymentFlow this holds the installed version name or null; null and empty
     * both select the unipay activity in handleInitiateResponse.
     */
    private String paytmVersion = "";
    private PaymentRequest paymentRequest;
    /**
     * Either "sdk" or "redirection", fixed by initiatePayment and reused by the validation request
     * and the unipay intent, so validation has to come after initiation.
     */
    private String paymentMode;

    @Override
    public void startUnipayPaymentFlow() {
        // A null version name, whether from a failed lookup or a missing name, selects the
        // redirection mode.
        String packageName = getInstalledPaytmVersion(context);
        boolean isPackageInstalled = (packageName != null);
        paytmVersion = packageName;
        initiatePayment(isPackageInstalled);
    }

    @Override
    public void unipayResponseHandling(String response, int requestCode) {
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(response);
        if (unipayResponseModel == null) {
            return;
        }

        // Codes other than 4900 and 4901 are ignored.
        switch (requestCode) {
            case 4900:
                handleInitiateResponse(unipayResponseModel);
                break;
            case 4901:
                handleTransactionResult(unipayResponseModel);
        }

    }

    private void handleInitiateResponse(UnipayResponseModel unipayResponseModel) {
        // A null success flag or null data ends with the generic error, while a false flag with
        // data passes the server's meta along.
        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getData() != null) {
                if (unipayResponseModel.getSuccess()) {
                    if (paytmVersion != null && !paytmVersion.isEmpty()) {
                        // Compared against "8.6.0": for example "8.5.2" gives -1 and takes the
                        // splash screen, while "8.6.0" gives 0 and "10.1" gives 1, both taking the
                        // recharge screen.
                        if (compareVersions(paytmVersion, "8.6.0") < 0) {

                            orderId = unipayResponseModel.getData().getMerchant_order_id();

                            launchJarvisSplash(unipayResponseModel.getData().getAmount(),
                                    unipayResponseModel.getData().getMerchant_order_id(),
                                    unipayResponseModel.getData().getToken(),
                                    unipayResponseModel.getData().getMid());
                        } else {
                            orderId = unipayResponseModel.getData().getMerchant_order_id();

                            launchRechargeActivity(unipayResponseModel.getData().getAmount(),
                                    unipayResponseModel.getData().getMerchant_order_id(),
                                    unipayResponseModel.getData().getToken(),
                                    unipayResponseModel.getData().getMid());
                        }
                    } else {
                        // No known version means "redirection" was sent, so the unipay intent is
                        // built with that mode.
                        launchPaytmWalletFlow(unipayResponseModel);
                    }
                } else {
                    giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
                }
            } else {
                giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
            }
        } else {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
        }
    }

    private void handleTransactionResult(UnipayResponseModel unipayResponseModel) {

        if (unipayResponseModel.getSuccess() != null) {
            if (unipayResponseModel.getSuccess()) {
                // Success reports the merchant order id and tracking id taken from the validation
                // reply.
                giveControlBackToClient(unipayResponseModel.getMerchant_order_id(),
                        unipayResponseModel.getTracking_id());
            } else {
                // A failed validation is shown as possibly pending, not as an error. The pending
                // screen re-polls with code 4900. A null success flag is reported as a generic error.
                checkPaymentPending(unipayResponseModel, null);
            }
        } else {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
        }

    }

    private void launchPaytmWalletFlow(UnipayResponseModel unipayResponseModel) {
        // Started for result under the same 3008 code as the direct app launches.
        Intent intent = PaymentUtils.createUnipayIntent(context, unipayResponseModel, paymentRequest, paymentMode);
        startForResult(intent, fragment, 3008);
    }

    @Override
    public void startPayment(PaymentResultCallback paymentResultCallback,
                             Fragment fragment, Context context, PaymentRequest paymentRequest) {
        // Stored before the flow starts because the version check, the request and every launch
        // read these fields.
        this.paymentCallback = paymentResultCallback;
        this.fragment = fragment;
        this.context = context;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest,null,paymentResultCallback,context);
        startUnipayPaymentFlow();
    }


    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponseModel, String pendingSuccessParam) {
        try {
            Intent intent = new Intent();
            intent.putExtra("payment_pending_success_parameter", pendingSuccessParam);
            PaymentPendingFragment paymentPendingFragment = new PaymentPendingFragment();
            // The pending fragment gets the reply, the request, code 4900 and an intent carrying
            // pendingSuccessParam, which is null when called from handleTransactionResult.
            paymentPendingFragment.setPaymentData(unipayResponseModel, paymentRequest,
                    this.context, Boolean.FALSE, 4900,
                    intent, fragment);
            // Added as a child without a container view; commitAllowingStateLoss lets the add go
            // through even after the host's state has been saved.
            fragment.getChildFragmentManager().beginTransaction().add(paymentPendingFragment, paymentPendingFragment.getTag())
                    .commitAllowingStateLoss();
        } catch (NullPointerException e) {
            // A NullPointerException during setup, such as from a null fragment, becomes the
            // pending-null-pointer status, whose message is formatted with the payment option's
            // label.
            e.printStackTrace();
            giveControlBackToClient(StatusEnum.PAYMENT_PENDING_NULLPOINTER_EXCEPTION_CODE.getCode(),
                    this.context.getResources().getString(StatusEnum.PAYMENT_PENDING_NULLPOINTER_EXCEPTION_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }
    }

    @Override
    public void noAvailableInternetConnection(String errorMessage, int requestCode) {
        // Both callbacks are passed because only one is set, depending on whether startPayment or
        // linkWallet was the entry point.
        notifyInternetError(linkCallback, paymentCallback, fragment, context);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String url) {
        unipayResponseHandling(response, requestCode);
    }


    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {
        // Reports the success parameter and tracking id from the returned intent's extras; a
        // missing extra arrives as null.
        giveControlBackToClient(data.getStringExtra("payment_pending_success_parameter"),
                data.getStringExtra("tracking_id"));

    }


    @Override
    public void linkWallet(Context context, LinkWalletCallback linkWalletCallback, String transactionType, Fragment fragment, PaymentRequest paymentRequest) {
        this.context = context;
        this.linkCallback = linkWalletCallback;
        this.fragment = fragment;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, linkWalletCallback, null,context);
        // Matched case-insensitively against the WALLET_REQUEST names; an unmatched type calls
        // nothing.
        if (transactionType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_LINK.name())) {
            linkAccount();
        } else if (transactionType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_UNLINK.name())) {
            unlinkWallet();
        } else if (transactionType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            fetchBalance();
        } else if (transactionType.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_ADD_MONEY.name())) {
            addMoney();
        }
    }

    public void fetchBalance() {

    }

    public void linkAccount() {
    }

    public void addMoney() {
    }

    public void unlinkWallet() {
    }

    private void initiatePayment(boolean isPresent) {
        Map<String, Object> paramMap = new HashMap<>();

        // paytm_version carries the presence flag, and paytm_present carries the version string
        // only when the app was found.
        paramMap.put("paytm_version", isPresent);
        if (isPresent) {
            paramMap.put("paytm_present", paytmVersion);
        }
        paramMap.put("checksum", paymentRequest.getChecksum());
        // For example, when no app is found the mode is "redirection" and no version parameter is
        // sent.
        paymentMode = isPresent ? "sdk" : "redirection";
        PaymentAPIs.initiateUnipayPayment(context, this, paymentRequest.getAuthToken(), 4900, paymentMode, "initiate_payment", paramMap);
    }


    public void validatePaymentResponse(Intent data) {
        String responseString = data.getStringExtra("response");
        // A missing response extra counts as a cancellation and sends no validation request.
        if (responseString == null) {
            giveControlBackToClient(StatusEnum.PAYMENT_CANCEL_CODE);
            return;
        }
        // The app's JSON is parsed with Gson into the params model and sent whole under
        // paytm_params with code 4901; a malformed string makes fromJson throw.
        PaytmParams paytmParams = new Gson().fromJson(responseString, PaytmParams.class);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("paytm_params", paytmParams);
        PaymentAPIs.validateUnipayPayment(context, this, paymentRequest.getAuthToken(), 4901, paymentMode, "validate_payment", paramMap);
    }

    private void launchRechargeActivity(String amode, String merchant_order_id, String token, String mid) {
        Intent intent = new Intent();
        // The recharge activity in the app package is targeted directly by component name, and the
        // amount goes in as a string extra.
        intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRRechargePaymentActivity"));
        intent.putExtra("paymentmode", 2);
        intent.putExtra("enable_paytm_invoke", true);
        intent.putExtra("paytm_invoke", true);
        intent.putExtra("price", amode);
        intent.putExtra("nativeSdkEnabled", true);
        intent.putExtra("orderid", merchant_order_id);
        intent.putExtra("txnToken", token);
        intent.putExtra("mid", mid);
        fragment.startActivityForResult(intent, 3008);
    }

    private void launchJarvisSplash(String amode, String merchant_order_id, String token, String mid) {
        Intent intent = new Intent();

        Bundle packetbundle = new Bundle();
        // This screen takes the amount as a double inside a bundle, so a non-numeric amount string
        // throws NumberFormatException here, before any launch.
        packetbundle.putDouble("nativeSdkForMerchantAmount", Double.parseDouble(amode));
        packetbundle.putString("orderid", merchant_order_id);
        packetbundle.putString("txnToken", token);
        packetbundle.putString("mid", mid);


        intent.setComponent(new ComponentName("net.one97.paytm", "net.one97.paytm.AJRJarvisSplash"));
        intent.putExtra("paymentmode", 2);
        intent.putExtra("bill", packetbundle);
        fragment.startActivityForResult(intent, 3008);
    }


    private String getInstalledPaytmVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // A NameNotFoundException means the package is absent, which is logged and returns
            // null.
            PackageInfo packageInfo = packageManager.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            PaymentLogger.log(PaymentLogger.getTag(getClass()), "Paytm app not installed");
        }
        return null;
    }

    // Sign of comparing two dotted version strings; 1 if either is empty.
    private int compareVersions(String presentVersion, String supportedVersion) {
        if (TextUtils.isEmpty(presentVersion) || TextUtils.isEmpty(supportedVersion)) {
            return 1;
        }
        String[] presentVersions = presentVersion.split("\\.");
        String[] supportedVersions = supportedVersion.split("\\.");
        int i = 0;

        // Skips leading parts that are equal as text; for example "8.08" against "8.8" stops at
        // "08" versus "8", which then compare equal as integers and give 0.
        while (i < presentVersions.length && i < supportedVersions.length
                && presentVersions[i].equalsIgnoreCase(supportedVersions[i])) {
            i++;
        }

        if (i < presentVersions.length && i < supportedVersions.length) {
            // The first differing part is compared as integers, for example "8.10.1" against
            // "8.6.0" gives 10 versus 6 and returns 1; a non-numeric part throws
            // NumberFormatException.
            return Integer.signum(Integer.valueOf(presentVersions[i]).compareTo(Integer.valueOf(supportedVersions[i])));
        }

        return Integer.signum(presentVersions.length - supportedVersions.length);
    }
}
