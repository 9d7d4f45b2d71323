/*
 * Process-wide holder for the state of one payment flow: the LazyPayConfig stored by
 * LazyPay.initiatePayment, the bill, the initiate-pay response and the merchant logo. getInstance
 * creates the single instance on first use and destroy drops it, so the next getInstance starts
 * empty.
 */
package com.fenrorio.lazypay.common;

import android.content.Context;
import android.text.TextUtils;

import com.belretia.sdk.payment.PaymentBill;
import com.fenrorio.lazypay.data.LpInitiatePayResponse;

@SuppressWarnings("unused")
public class LpSession {
    private static LpSession instance;
    private final Context mContext;

    private LazyPayConfig lazyPayConfig;
    private PaymentBill paymentBill;
    private LpInitiatePayResponse initiatePayResponse;
    private String merchantLogo;

    private LpSession(Context context) {
        mContext = context;
    }

    public static void destroy() {
        instance = null;
    }

    /**
     * The context is used only on creation; later calls return the existing instance and ignore
     * their argument until destroy runs.
     */
    public static LpSession getInstance(Context context) {
        if (instance == null) {
            instance = new LpSession(context);
        }
        return instance;
    }

    public LpInitiatePayResponse getInitiatePayResponse() {
        return initiatePayResponse;
    }

    public void setInitiatePayResponse(LpInitiatePayResponse initiatePayResponse) {
        this.initiatePayResponse = initiatePayResponse;
    }

    public LazyPayConfig getLazyPayConfig() {
        return lazyPayConfig;
    }

    public void setLazyPayConfig(LazyPayConfig lazyPayConfig) {
        this.lazyPayConfig = lazyPayConfig;
    }

    public String getMerchantLogo() {
        // An empty logo string is reported as null, so callers need just one null check.
        return TextUtils.isEmpty(merchantLogo) ? null : merchantLogo;
    }

    public void setMerchantLogo(String merchantLogo) {
        this.merchantLogo = merchantLogo;
    }

    public PaymentBill getPaymentBill() {
        return paymentBill;
    }

    public void setPaymentBill(PaymentBill paymentBill) {
        this.paymentBill = paymentBill;
    }
}
