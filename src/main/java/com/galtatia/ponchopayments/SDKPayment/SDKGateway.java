/*
 * Joins the Unipay base behaviour with the payment-starting and HTTP-listener contracts that
 * concrete SDK gateways implement.
 */
package com.galtatia.ponchopayments.SDKPayment;

import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.Unipay.UnipayBase;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;

public abstract class SDKGateway extends UnipayBase implements PaymentStarter, OkHttpTaskListener {
}
