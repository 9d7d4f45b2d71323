/*
 * Sends a payment initiation or a linking check for one provider app to a server-to-server
 * backend, then acts on the reply. startPayment and linkWallet store the fragment, context and
 * request in fields before any request goes out, because every later step reads them. Replies
 * reach unipayResponseHandling, which picks a handler by request code: 5900 for initiation and
 * 5901 for the linking check. An initiation reply opens the provider app, a redirection screen or
 * a timed popup. showPollingDialog and onResponse then forward a successful result to the
 * PaymentFragment or add a pending screen.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTask;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentAPIs;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.activity.AxisPopupActivity;
import com.galtatia.ponchopayments.dialog.PaymentDialog;
import com.galtatia.ponchopayments.fragments.PaymentPendingFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.WalletLinker;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.PaymentUtils;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CredPayS2S extends S2SGateway implements PaymentDialog.PaymentResultListener, WalletLinker {
    private PaymentResultCallback unipayCallback;
    /**
     * These three fields are set by startPayment or linkWallet before any request is sent, and
     * every handler below reads them.
     */
    private Fragment fragment;
    private Context context;
    private PaymentRequest paymentRequest;
    /**
     * Filled from the initiation reply in handlePaymentInitiation before any route is chosen, then
     * read by launchAxisPopup and showPollingDialog; it stays null until a 5900 reply arrives.
     */
    private String merchantOrderId;

    @Override
    public void noAvailableInternetConnection(String taskName, int requestCode) {
        giveControlBackToClient(StatusEnum.INTERNET_ERROR_CODE);
    }

    @Override
    public void onTaskComplete(OkHttpTask task, String result, int requestCode, String url) {
        unipayResponseHandling(result, requestCode);

    }

    /**
     * Builds the initiation body and sends it as flow "redirection" with request code 5900,
     * returning at once; the reply comes back through onTaskComplete into handlePaymentInitiation.
     * It reads paymentRequest and context, so startPayment must have set them.
     */
    @Override
    public void startUnipayPaymentFlow() {
        // Checked on every call, so app_present reflects whether the provider package is installed
        // at the moment of sending.
        boolean isPackagePresent = isPackageInstalled(PaymentConstants.CREDPAY_PACKAGE);
        Map<String, Object> addBody = new HashMap<>();
        addBody.put("client_phone_number", paymentRequest.getPhoneNo());
        addBody.put("app_present", isPackagePresent);
        addBody.put("device", "mobile");
        addBody.put("os", "android");
        addBody.put("channel", "app");
        addBody.put("remark", "NA");
        addBody.put("checksum", paymentRequest.getChecksum());

        PaymentAPIs.initiateUnipayPayment(context,
                this,
                paymentRequest.getAuthToken(),
                5900,
                "redirection",
                "initiate_payment",
                addBody);
    }

    /**
     * Sends a check_linking request with code 5901, which unipayResponseHandling routes to
     * sendEligibilityResponse.
     */
    public void checkLinkingStatus() {
        boolean isPackagePresent = isPackageInstalled(PaymentConstants.CREDPAY_PACKAGE);
        Map<String, Object> addBody = new HashMap<>();
        addBody.put("app_present", isPackagePresent);
        addBody.put("device", "mobile");
        addBody.put("os", "android");
        addBody.put("channel", "app");
        // The order id is added only when it is present and non-empty; otherwise the body carries
        // just the four device fields.
        if (paymentRequest != null && paymentRequest.getOrderId() != null && !paymentRequest.getOrderId().isEmpty())
            addBody.put("cash_order_id", paymentRequest.getOrderId());
        PaymentAPIs.checkUnipayLinking(context,
                this,
                paymentRequest.getAuthToken(),
                5901,
                "s2s",
                "check_linking",
                addBody,
                paymentRequest);

    }

    /**
     * Turns the raw reply into a model, and an unparseable reply ends in a generic error. Code
     * 5900 goes to the initiation handler and 5901 to the eligibility reply. Any other code is
     * treated as a failure using the reply's meta.
     */
    @Override
    public void unipayResponseHandling(String result, int requestCode) {
        UnipayResponseModel unipayResponseModel = getUnipayResponseModel(result);
        if (unipayResponseModel == null) {
            giveControlBackToClient(StatusEnum.GENERIC_ERROR_CODE);
            return;
        }
        switch (requestCode) {
            case 5900:
                handlePaymentInitiation(unipayResponseModel);
                break;
            case 5901:
                sendEligibilityResponse(unipayResponseModel);
                break;
            default:
                handleFailure(unipayResponseModel);
                break;
        }
    }


    /**
     * The fields must be set before startUnipayPaymentFlow runs, because it reads context and
     * paymentRequest directly.
     */
    @Override
    public void startPayment(PaymentResultCallback callback, Fragment fragment, Context context, PaymentRequest paymentRequest) {
        this.fragment = fragment;
        this.unipayCallback = callback;
        this.paymentRequest = paymentRequest;
        this.context = context;
        unipaySetProperties(paymentRequest, null, callback, context);
        startUnipayPaymentFlow();
    }


    @Override
    public void checkPaymentPending(UnipayResponseModel unipayModel, String orderID) {
    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {
    }

    /**
     * Stores the same shared state as startPayment. Only the WALLET_FETCH_BALANCE request id sends
     * a request, compared ignoring case; any other id returns without contacting the server.
     */
    @Override
    public void linkWallet(Context context, LinkWalletCallback callback, String requestID, Fragment fragment, PaymentRequest paymentRequest) {
        this.context = context;
        this.linkWalletCallback = callback;
        this.fragment = fragment;
        this.paymentRequest = paymentRequest;
        unipaySetProperties(paymentRequest, callback, null, context);
        if (requestID.equalsIgnoreCase(LinkFragment.WALLET_REQUEST.WALLET_FETCH_BALANCE.name())) {
            checkLinkingStatus();
        }
    }


    /**
     * Requires a true success flag and non-null data, then tries the launch routes in a fixed
     * order: intent URL, then redirection URL, then a timer paired with a non-empty merchant order
     * id. For example, a reply carrying both intent_url and url only opens the intent. A reply
     * with neither URL but ttl 120 and an order id opens the popup with timer 120. Any other shape
     * ends in handleFailure.
     */
    private void handlePaymentInitiation(UnipayResponseModel unipayResponseModel) {
        if (unipayResponseModel.getSuccess() && unipayResponseModel.getData() != null) {
            String url = unipayResponseModel.getData().getIntent_url();
            String redirectionUrl = unipayResponseModel.getData().getUrl();
            Integer timer = unipayResponseModel.getData().getTtl();
            // Saved before branching, so the popup and the later polling dialog can read it
            // whichever route is taken.
            merchantOrderId = unipayResponseModel.getMerchant_order_id();
            if (url != null && !url.isEmpty()) {
                openWhitelistedIntent(unipayResponseModel, url);
            } else if (redirectionUrl != null && !redirectionUrl.isEmpty()) {
                launchRedirection(unipayResponseModel);
            } else if ((timer != null) && merchantOrderId != null && !merchantOrderId.isEmpty()) {
                launchAxisPopup(unipayResponseModel, timer);
            } else {
                handleFailure(unipayResponseModel);
            }
        } else {
            handleFailure(unipayResponseModel);
        }
    }


    /**
     * The fragment receives this activity's result under request code 5012.
     */
    private void launchRedirection(UnipayResponseModel unipayResponseModel) {
        Intent intent = PaymentUtils.createUnipayIntent(context, unipayResponseModel, paymentRequest, "redirection");
        fragment.startActivityForResult(intent, 5012);
    }

    /**
     * Resolves the URI only against the provider package and launches the first match under
     * request code 5013. If nothing matches, list[0] throws inside the try, and the catch turns
     * that into handleFailure.
     */
    private void openWhitelistedIntent(UnipayResponseModel model, String url) {
        Uri uri = Uri.parse(url);
        String[] packageNames = {PaymentConstants.CREDPAY_PACKAGE};
        List<ResolveInfo> intentList = CommonUtils.getWhitelistedApps(context, packageNames, uri);
        ResolveInfo[] list = intentList.toArray(new ResolveInfo[0]);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            int flag = 524288;
            intent.addFlags(flag);
            // The explicit component sends the view intent straight to the resolved activity, not
            // to any other app that handles the URI.
            intent.setComponent(new ComponentName(list[0].activityInfo.packageName, list[0].activityInfo.name));
            fragment.startActivityForResult(intent, 5013);

        } catch (Exception e) {
            handleFailure(model);
            e.printStackTrace();
        }
    }

    /**
     * Hands the saved merchant order id and the reply's timer to the popup activity as extras; its
     * result returns to the fragment under request code 5014.
     */
    private void launchAxisPopup(UnipayResponseModel unipayResponseModel, Integer timer) {
        Intent intent = new Intent(context, AxisPopupActivity.class);
        intent.putExtra("axis_merchant_txn_id", merchantOrderId);
        intent.putExtra("axis_timer", timer);
        intent.putExtra("payment_option_id", "Credpay");
        fragment.startActivityForResult(intent, 5014);
    }


    /**
     * Builds a polling dialog for the saved merchantOrderId with this object as its listener, so
     * results arrive in onResponse or onCancelled. The context is wrapped in a WeakReference, so
     * the dialog does not hold it strongly.
     */
    public void showPollingDialog(Intent data) {
        new PaymentDialog(new WeakReference<Context>(context),
                merchantOrderId,
                this,
                180,
                PaymentDialog.PaymentProvider.CREDPAY,
                "",
                paymentRequest);
    }

    @Override
    public void onCancelled(Boolean isCancelled) {

    }

    /**
     * A null model goes to the pending branch. A model whose success flag is null makes the
     * Boolean unboxing throw NullPointerException, and the catch reports that as a
     * pending-null-pointer error labelled with the payment option.
     */
    @Override
    public void onResponse(UnipayResponseModel unipayResponseModel, String responseString) {
        //Forward the response on success, otherwise show the pending screen
        try {
            if (unipayResponseModel != null && unipayResponseModel.getSuccess()) {
                forwardUnipayResponse(responseString);
            } else {
                // The raw reply travels under payment_pending_success_parameter together with
                // request code 5900, the code of the initiation step.
                Intent intent = new Intent();
                intent.putExtra("payment_pending_success_parameter", responseString);
                PaymentPendingFragment paymentPendingFragment = new PaymentPendingFragment();
                paymentPendingFragment.setPaymentData(unipayResponseModel, paymentRequest, context, false, 5900, intent, fragment);
                // The fragment is added without a container and with commitAllowingStateLoss, so
                // the commit does not throw after the host has saved its state, though the
                // transaction may then be lost on restore.
                fragment.getChildFragmentManager().beginTransaction().add(paymentPendingFragment, paymentPendingFragment.getTag()).commitAllowingStateLoss();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            giveControlBackToClient(StatusEnum.PAYMENT_PENDING_NULLPOINTER_EXCEPTION_CODE.getCode(), context.getResources().getString(StatusEnum.PAYMENT_PENDING_NULLPOINTER_EXCEPTION_CODE.getResourceId(), paymentRequest.getPaymentOption().getLabel()));
        }

    }

    /**
     * Hands the raw reply to the host under the key UNIPAY_RESPONSE_FORWARDED. The cast requires
     * the stored fragment to be a PaymentFragment; any other type throws ClassCastException.
     */
    public void forwardUnipayResponse(String responseString) {
        Intent intent = new Intent();
        intent.putExtra("UNIPAY_RESPONSE_FORWARDED", responseString);
        ((PaymentFragment) fragment).onPaymentConfirmation(intent, "UNIPAY_RESPONSE_FORWARDED");
    }

    /**
     * Reports the reply together with its meta block. Used for every unsuccessful or unrecognised
     * reply above.
     */
    private void handleFailure(UnipayResponseModel unipayResponseModel) {
        giveControlBackToClient(unipayResponseModel, unipayResponseModel.getMeta());
    }

    /**
     * The status is always success. The eligibility outcome travels in the extra map as eligible
     * and message, plus offer when data is present. The balance is null and the linked flag is
     * true in every case.
     */
    private void sendEligibilityResponse(UnipayResponseModel unipayResponseModel) {
        Status status = new Status(StatusEnum.SUCCESS_CODE.getCode(), context.getString(StatusEnum.SUCCESS_CODE.getResourceId()));
        Map<String, Object> extra = new HashMap<>();
        extra.put("eligible", unipayResponseModel.getEligible());
        extra.put("message", unipayResponseModel.getMessage());
        if (unipayResponseModel.getData() != null)
            extra.put("offer", unipayResponseModel.getData().getOffer_subtext());
        LinkWalletResponse linkWalletResponse = new LinkWalletResponse(status, null, true, extra);
        giveControlBackToClient(linkWalletResponse);
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is not found, which maps to
     * false; any normal return means true.
     */
    private boolean isPackageInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }
}
