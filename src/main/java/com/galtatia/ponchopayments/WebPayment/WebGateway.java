/*
 * Abstract base for web payment gateways that adds the Unipay base and the starter and
 * network-listener roles, and launches payment screens from a fragment so results return there.
 */
package com.galtatia.ponchopayments.WebPayment;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.Unipay.UnipayBase;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;

public abstract class WebGateway extends UnipayBase implements PaymentStarter, OkHttpTaskListener {

    public void startForResult(Intent intent, Fragment fragment, int code) {
        fragment.startActivityForResult(intent, code);
    }

}
