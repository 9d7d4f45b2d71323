/*
 * Entry point for the pay-later flow. initiatePayment clears any earlier session, checks the
 * context, the CitrusClient setup and the LazyPayConfig, stores the config in the shared LpSession
 * and opens LpWelcomeActivity. destroy tears down the session along with the client and token
 * singletons, and isValidClick is a static debounce for UI taps.
 */
package com.fenrorio.lazypay.common;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.belretia.sdk.CitrusClient;
import com.fenrorio.lazypay.network.LpApiWrapper;
import com.fenrorio.lazypay.network.LpClient;
import com.fenrorio.lazypay.network.LpVaultClient;
import com.fenrorio.lazypay.network.LpVaultUpdateClient;
import com.fenrorio.lazypay.token.LpTokenUtils;
import com.fenrorio.lazypay.ui.LpWelcomeActivity;

public class LazyPay {

    /**
     * Elapsed-realtime timestamp of the last accepted click; only isValidClick writes it.
     */
    private static long mLastClickTime;

    /**
     * Destroys Lazy Pay session and client instances
     */
    public static void destroy() {
        // Clears the session first, then drops each client and token singleton.
        destroySession();
        LpClient.deleteInstance();
        LpVaultClient.deleteInstance();
        LpVaultUpdateClient.deleteInstance();
        LpTokenUtils.deleteInstance();
    }

    private static void destroySession() {
        LpSession.destroy();
        LpApiWrapper.destroy();
    }

    /**
     * Initiates Lazy Pay Flow
     *
     * @param context Context
     * @param config  LazyPay config
     * @throws LazyPayException LazyPayException
     */
    public static void initiatePayment(Context context, LazyPayConfig config) throws LazyPayException {
        // Runs before any check, so even a call that then throws leaves no earlier config or bill
        // in the session.
        destroySession();

        if (context == null) {
            throw new LazyPayException(LpResponseMessages.INVALID_LP_CONTEXT);
        }

        try {
            // An IllegalArgumentException from this call is reported with the same message as a
            // false validate().
            if (!CitrusClient.getInstance(context).validate()) {
                throw new LazyPayException(LpResponseMessages.CITRUS_CLIENT_UNINITIALIZED);
            }
        } catch (IllegalArgumentException ie) {
            throw new LazyPayException(LpResponseMessages.CITRUS_CLIENT_UNINITIALIZED);
        }

        String error = LazyPayConfig.validate(config);
        if (!TextUtils.isEmpty(error)) throw new LazyPayException(error);

        // Because destroySession ran above, this creates a new session bound to the application
        // context.
        LpSession lpSession = LpSession.getInstance(context.getApplicationContext());
        lpSession.setLazyPayConfig(config);

        Intent intent = new Intent(context, LpWelcomeActivity.class);
        context.startActivity(intent);
    }

    public static boolean isValidClick() {
        // Rejects taps less than 1000 ms after the last accepted one. For example, a tap accepted
        // at 5000 makes a tap at 5600 rejected (600) without updating the time, so a tap at 6100
        // is accepted (1100).
        long _time = SystemClock.elapsedRealtime() - mLastClickTime;
        if (_time < 1000) {
            return false;
        }

        mLastClickTime = SystemClock.elapsedRealtime();

        return true;
    }

    /**
     * Signs out from LazyPay
     *
     * @param context Context
     * @return result of the sign-out
     */
    public static boolean signOutFromLazyPay(Context context) {
        return LpApiWrapper.signOutFromLazyPay(context);
    }
}
