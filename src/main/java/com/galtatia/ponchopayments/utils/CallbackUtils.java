package com.galtatia.ponchopayments.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.LinkFragment;
import com.galtatia.ponchopayments.PaymentFragment;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.models.Status;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;

/**
 * Routes a cancellation-style error to the callback that matches the fragment type.
 */
public class CallbackUtils {

    /**
     * @param currentFragment Current Fragment, decides which callback receives the error
     * @param activityContext Activity Context
     * @param walletCode      Code which represent Wallet. Examples [FREECHARGE_WALLET_CODE, SODEXO_PAYMENT]
     * @param linkWalletCb    App implemented Wallet Linking Callback
     * @param paymentCb       App implemented Payment Callback
     * @param isSdkCall       true reports KEEP_LOADER, false reports CHANGED_MIND
     */
    public static void dispatchError(Fragment currentFragment, Context activityContext, String walletCode, LinkWalletCallback linkWalletCb, PaymentResultCallback paymentCb, boolean isSdkCall) {
        try {
            int statusCode;
            String statusMessage;
            if (!isSdkCall) {
                statusCode = StatusEnum.CHANGED_MIND.getCode();
                statusMessage = activityContext.getString(StatusEnum.CHANGED_MIND.getResourceId());
            } else {
                statusCode = StatusEnum.KEEP_LOADER.getCode();
                statusMessage = activityContext.getString(StatusEnum.KEEP_LOADER.getResourceId());
            }
            // The fragment's type chooses the callback, so the other callback may be null. When
            // the fragment is neither type, nothing is reported.
            if(currentFragment instanceof PaymentFragment) {
                paymentCb.onError(statusCode, statusMessage);
                return;
            }
            if (currentFragment instanceof LinkFragment) {
                LinkWalletResponse linkWalletResponse = new LinkWalletResponse(new Status(statusCode, statusMessage));
                linkWalletCb.onWalletLinking(walletCode, linkWalletResponse);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
