/*
 * Base type for UPI payments, combining Unipay base behavior, payment start and HTTP task
 * callbacks.
 */
package com.galtatia.ponchopayments.S2SPayment;

import com.galtatia.networkwrapper.OkHttpTaskListener;
import com.galtatia.ponchopayments.Unipay.UnipayBase;
import com.galtatia.ponchopayments.paymentInterface.PaymentStarter;

public abstract class UPIPayment extends UnipayBase implements PaymentStarter, OkHttpTaskListener {
}
