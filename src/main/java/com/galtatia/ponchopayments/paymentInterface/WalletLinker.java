package com.galtatia.ponchopayments.paymentInterface;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.models.PaymentRequest;

/**
 * Act as Entry Point for wallet linking
 */
public interface WalletLinker {
    /**
     * @param activityContext   Context of the Activity
     * @param callbackInterface Callback for the linking result
     * @param walletCode        Code which represent Wallet. Examples [CARD_PAYMENT, SODEXO_PAYMENT]
     * @param fragment          Current Fragment of POS App.
     * @param paymentRequest    Payment Request made by POS App
     */
    void linkWallet(Context activityContext, LinkWalletCallback callbackInterface, String walletCode, Fragment fragment, PaymentRequest paymentRequest);
}
