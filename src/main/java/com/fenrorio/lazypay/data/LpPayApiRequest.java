/*
 * Body of the pay call. It carries the same address, amount, merchant id, URL, SKU and user fields
 * as LpInitiatePayRequest, plus client details, an OTP, a payment mode and a transaction
 * reference. Setters fill the fields, and Gson writes them under the annotated keys; with the
 * default Gson settings used by LpRequestAdapter, any field left null is omitted from the JSON.
 * LpRequestAdapter also merges in the shared custom params, and source is a constant exposed
 * through getSource.
 */
package com.fenrorio.lazypay.data;

import com.belretia.sdk.classes.Amount;
import com.google.gson.annotations.SerializedName;

public class LpPayApiRequest extends LpRequest {
    @SerializedName("address")
    private LpUserAddress address;

    @SerializedName("amount")
    private Amount amount;

    @SerializedName("clientDetails")
    private LpPayApiClientDetails clientDetails;

    @SerializedName("merchantTxnId")
    private String merchantTxnId;

    @SerializedName("notifyUrl")
    private String notifyUrl;

    /**
     * Sent as a plain string, exactly as set.
     */
    @SerializedName("otp")
    private String otp;

    /**
     * Serialized as the enum's annotated name, for example AUTO_DEBIT, which is the same name
     * LpResponseData uses as a key.
     */
    @SerializedName("paymentMode")
    private LpPaymentMode paymentMode;

    @SerializedName("productSkuDetails")
    private ProductSkuDetail[] productSkuDetails;

    @SerializedName("returnUrl")
    private String returnUrl;

    /**
     * This is a constant with no setter, so every pay request reports the same source.
     */
    @SerializedName("source")
    private final String source = "CITRUS_SDK";

    @SerializedName("txnRefNo")
    private String txnRefNo;

    @SerializedName("userDetails")
    private LpUserContactData userDetails;

    public LpUserAddress getAddress() {
        return address;
    }

    public Amount getAmount() {
        return amount;
    }

    public LpPayApiClientDetails getClientDetails() {
        return clientDetails;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOtp() {
        return otp;
    }

    public LpPaymentMode getPaymentMode() {
        return paymentMode;
    }

    public ProductSkuDetail[] getProductSkuDetails() {
        return productSkuDetails;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTxnRefNo() {
        return txnRefNo;
    }

    public LpUserContactData getUserDetails() {
        return userDetails;
    }

    public void setAddress(LpUserAddress address) {
        this.address = address;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    /**
     * Does the same conversion as in LpInitiatePayRequest: the value becomes the
     * getValueAsFormattedDouble(format) string and the original currency is kept. A null amount
     * throws.
     */
    public void setAmount(Amount amount, String format) {
        String modifiedAmount = amount.getValueAsFormattedDouble(format);
        this.amount = new Amount(modifiedAmount, amount.getCurrency());
    }

    public void setClientDetails(LpPayApiClientDetails clientDetails) {
        this.clientDetails = clientDetails;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPaymentMode(LpPaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setProductSkuDetails(ProductSkuDetail[] productSkuDetails) {
        this.productSkuDetails = productSkuDetails;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setTxnRefNo(String txnRefNo) {
        this.txnRefNo = txnRefNo;
    }

    public void setUserDetails(LpUserContactData userDetails) {
        this.userDetails = userDetails;
    }
}
