/*
 * Maps a payment option code to the flow that handles its activity result. UPI101 gives
 * PhonePeFlow, WAL102 gives WalletFlow, PAYL106 gives SimplBillFlow and GENERIC_UPI_CODE gives
 * GenericUpiFlow.
 */
package com.galtatia.ponchopayments.DontKeepActivities;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;

abstract class PaymentFlowFactory {
    static PaymentFlow create(String paymentOptionCode, Fragment fragment, PaymentStarter paymentProvider,
                              PaymentRequest request, PaymentResultCallback paymentCallback, LinkWalletCallback linkWalletCallback) {
        // Matching is exact and case-sensitive, and a null code makes this switch throw
        // NullPointerException.
        switch (paymentOptionCode) {
            case "UPI101":
                return new PhonePeFlow(fragment, paymentProvider, request, paymentCallback, linkWalletCallback);

            case "WAL102":
                return new WalletFlow(fragment, paymentProvider, request, paymentCallback, linkWalletCallback);

            case "PAYL106":
                return new SimplBillFlow(fragment, paymentProvider, request, paymentCallback, linkWalletCallback);

            case "GENERIC_UPI_CODE":
                return new GenericUpiFlow(fragment, paymentProvider, request, paymentCallback, linkWalletCallback);
        }
        // Any unlisted code yields null, so callers must check the result before using it.
        return null;
    }
}
