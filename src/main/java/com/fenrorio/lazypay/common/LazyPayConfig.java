/*
 * Holds the inputs for one payment (user, amount, bill source, product details and the success
 * callback) and checks them with the static validate, which LazyPay.initiatePayment calls before
 * storing the config in the session. validate returns the message of the first failed rule, or
 * null when all rules pass. setAmount throws instead of storing an amount that is not a positive
 * number. The user is set only through setCitrusUser, which also builds the matching LpUser.
 */
package com.fenrorio.lazypay.common;

import android.text.TextUtils;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.TransactionResponse;
import com.belretia.sdk.classes.Amount;
import com.belretia.sdk.payment.PaymentBill;
import com.fenrorio.lazypay.data.LpUser;
import com.fenrorio.lazypay.data.LpUserContactData;
import com.fenrorio.lazypay.data.ProductSkuDetail;

public class LazyPayConfig {
    private static final String sdkVersion = "1.6-beta";

    private CitrusUser citrusUser;
    private LpUser user;
    private Amount amount;
    private String billUrl;
    private Callback<TransactionResponse> lpPaySuccessfulCallback;
    private PaymentBill paymentBill;
    private ProductSkuDetail[] productDetails;

    /**
     * Checks run in a fixed order and the first failure wins, so a config missing both callback
     * and amount reports only the callback message.
     */
    public static String validate(LazyPayConfig lpConfig) {
        if (null == lpConfig) {
            return LpResponseMessages.INVALID_LP_CONFIG;
        }

        if (lpConfig.getLpPaySuccessfulCallback() == null) {
            return LpResponseMessages.INVALID_LP_CONFIG_CALLBACK;
        }
        if (lpConfig.getAmount() == null) {
            return LpResponseMessages.INVALID_LP_CONFIG_AMOUNT;
        }
        if (lpConfig.getUser() == null) {
            return LpResponseMessages.INVALID_LP_CONFIG_USER;
        }
        if (!LpUserContactData.isValid(lpConfig.getUser().getUserContactData())) {
            return LpResponseMessages.INVALID_LP_CONFIG_USER_CNTCT;
        }
        if (lpConfig.getUser().getUserAddress() == null) {
            return LpResponseMessages.INVALID_LP_CONFIG_USER_ADDRS;
        }

        // Exactly one bill source is allowed, either a non-empty URL or a PaymentBill;
        // TextUtils.isEmpty treats a null URL as absent too.
        boolean billAbsent = TextUtils.isEmpty(lpConfig.getBillUrl());
        boolean paymentBillAbsent = lpConfig.getPaymentBill() == null;

        if (billAbsent && paymentBillAbsent)
            return LpResponseMessages.INVALID_LP_CONFIG_BILL;
        if (!billAbsent && !paymentBillAbsent) {
            return LpResponseMessages.INVALID_LP_CONFIG_BILL_AMB;
        }

        ProductSkuDetail[] productDetails = lpConfig.getProductDetails();
        // A null or zero-length array fails here; otherwise each entry is checked in order and the
        // first non-null error is returned.
        if (null == productDetails || productDetails.length == 0)
            return LpResponseMessages.INVALID_LP_CONFIG_PRODUCT;
        for (ProductSkuDetail productDetail : productDetails) {
            String error = ProductSkuDetail.validate(productDetail);
            if (error != null) return error;
        }

        return null;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public CitrusUser getCitrusUser() {
        return citrusUser;
    }

    public void setCitrusUser(CitrusUser citrusUser) {
        // A null user is ignored, keeping any previous user and LpUser, so validate fails on the
        // user only if none was ever set.
        if (null == citrusUser) return;
        this.citrusUser = citrusUser;
        this.user = new LpUser(citrusUser);
    }

    public LpUser getUser() {
        return user;
    }

    public Amount getAmount() {
        return amount;
    }

    /**
     * Stores the amount only when its value parses to a number above zero; otherwise it throws and
     * leaves the previous amount in place. For example, "10.50" is stored, while "0", "-5" and
     * "abc" (its NumberFormatException is caught) all throw.
     */
    public void setAmount(Amount amount) throws LazyPayException {
        boolean invalidAmount = true;
        if (amount != null) {
            String amountValue = amount.getValue();
            if (amountValue != null) {
                try {
                    if (Double.parseDouble(amountValue) > 0) {
                        this.amount = amount;
                        invalidAmount = false;
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
        }

        if (invalidAmount) {
            throw new LazyPayException(LpResponseMessages.INVALID_LP_CONFIG_AMOUNT);
        }
    }

    public String getBillUrl() {
        return billUrl;
    }

    public void setBillUrl(String billUrl) {
        this.billUrl = billUrl;
    }

    public Callback<TransactionResponse> getLpPaySuccessfulCallback() {
        return lpPaySuccessfulCallback;
    }

    public void setLpPaySuccessfulCallback(Callback<TransactionResponse> lpPaySuccessfulCallback) {
        this.lpPaySuccessfulCallback = lpPaySuccessfulCallback;
    }

    public PaymentBill getPaymentBill() {
        return paymentBill;
    }

    public void setPaymentBill(PaymentBill paymentBill) {
        this.paymentBill = paymentBill;
    }

    public ProductSkuDetail[] getProductDetails() {
        return productDetails;
    }

    public void setProductDetails(ProductSkuDetail[] productDetails) {
        this.productDetails = productDetails;
    }
}
