package com.galtatia.ponchopayments.paymentInterface;

import com.galtatia.ponchopayments.models.LinkWalletResponse;

/**
 * Act as a bridge between Library and POS App for Link Wallet scenario
 */
public interface LinkWalletCallback {

    /**
     * Response on wallet linking
     *
     * @param walletCode         Code which represent Wallet. Examples [FREECHARGE_WALLET_CODE, SODEXO_PAYMENT]
     * @param linkWalletResponse Response Model Containing Status Code & Message
     */
    void onWalletLinking(String walletCode, LinkWalletResponse linkWalletResponse);
}
