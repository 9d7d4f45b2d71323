/*
 * Base for wallet payments, built on the web gateway and adding wallet linking, HTTP callbacks and
 * payment start. It holds the status code and message that subclasses fill in before building a
 * client response. It also maps lack of network to the callback that fits the hosting fragment.
 */
package com.galtatia.ponchopayments.S2SPayment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.WebPayment.WebGateway;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;
import com.galtatia.ponchopayments.paymentInterface.WalletLinker;
import com.galtatia.ponchopayments.utils.StatusEnum;

public abstract class WalletPayment extends WebGateway implements WalletLinker, OkHttpTaskListener, PaymentStarter {
    /**
     * Package-private, so subclasses in this package set it, e.g. after a balance or unlink reply.
     */
    int statusCode;
    String statusMessage;

    void notifyInternetError(LinkWalletCallback linkWalletCallback, PaymentResultCallback paymentCallback, Fragment fragment, Context context) {
        // A link screen gets an internet-error LinkWalletResponse, a payment screen gets onError,
        // and any other fragment type gets no report.
        if (fragment instanceof LinkFragment) {
            Status status = new Status(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
            LinkWalletResponse response = new LinkWalletResponse(status);
            giveControlBackToClient(response);
        } else if (fragment instanceof PaymentFragment) {
            paymentCallback.onError(StatusEnum.INTERNET_ERROR_CODE.getCode(), context.getString(StatusEnum.INTERNET_ERROR_CODE.getResourceId()));
        }
    }
}
