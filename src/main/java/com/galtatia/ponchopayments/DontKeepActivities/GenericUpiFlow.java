/*
 * Handles the activity result of a generic UPI payment. For request code 1008 it reads the
 * "response" extra, extracts the transaction reference, and opens a PaymentDialog with the
 * provider, 180, the AXIS provider, the raw response and the request. A null Intent ends the flow
 * through giveControlBackToClient with code 900 and a message that names the payment option's
 * label.
 */
package com.galtatia.ponchopayments.DontKeepActivities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.ponchopayments.R;
import com.galtatia.ponchopayments.S2SPayment.GenericUpiS2S;
import com.galtatia.ponchopayments.dialog.PaymentDialog;
import com.galtatia.ponchopayments.models.PaymentRequest;
import com.galtatia.ponchopayments.models.unipay.UnipayResponseModel;
import com.galtatia.ponchopayments.paymentInterface.LinkWalletCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentResultCallback;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;
import com.galtatia.ponchopayments.utils.DataStructuresAndAlgorithmsUtils;

import java.lang.ref.WeakReference;

class GenericUpiFlow extends PaymentFlow {
    /**
     * Taken from the fragment once, at construction, and used here only for the error message
     * string.
     */
    private Context context;

    public GenericUpiFlow(Fragment fragment, PaymentStarter paymentProvider, PaymentRequest paymentRequest,
                          PaymentResultCallback paymentCallback, LinkWalletCallback linkWalletCallback) {
        super(fragment, paymentProvider, paymentRequest, paymentCallback, linkWalletCallback);
        this.context = fragment.getContext();
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        // Only 1008 is handled, so a result with any other request code is dropped without a
        // callback.
        switch (requestCode) {
            case 1008:
                handleGenericUpiResponse(data);
                break;
        }
    }

    private void handleGenericUpiResponse(Intent data) {
        if (data == null) {
            giveControlBackToClient(900, context.getString(R.string.text_payment_option_selection_error,
                    paymentRequest.getPaymentOption().getLabel()));
            return;
        }
        String response = data.getStringExtra("response");
        // The reference is the text between "txnRef=" and the next "&" or the end. For example,
        // "a=1&txnRef=AB12&b=2" gives "AB12".
        String txnRef = extractTxnRef(response);
        // The provider must be a GenericUpiS2S, or this cast throws ClassCastException.
        new PaymentDialog(
                new WeakReference<>(context),
                txnRef,
                (GenericUpiS2S) paymentProvider,
                180,
                PaymentDialog.PaymentProvider.AXIS, response, paymentRequest);
    }

    private String extractTxnRef(String response) {
        return DataStructuresAndAlgorithmsUtils.substringBetween(response, "txnRef=", "&");
    }
    /**
     * Both callbacks are empty: this flow only reacts to the returned Intent.
     */
    @Override
    public void checkPaymentPending(UnipayResponseModel unipayResponse, String paymentOptionCode) {

    }

    @Override
    public void redirectionToPaymentMethodSuccess(Intent data) {

    }
}
