/*
 * Body of the pay initiation call: address, amount, merchant transaction id, notify and return
 * URLs, product SKUs and user details. Setters fill these fields, and Gson writes them under the
 * annotated keys. Source and the redirect flag are fixed constants, and LpRequestAdapter merges in
 * the shared custom params at serialization.
 */
package com.fenrorio.lazypay.data;

import com.belretia.sdk.classes.Amount;
import com.google.gson.annotations.SerializedName;

public class LpInitiatePayRequest extends LpRequest {
    @SerializedName("address")
    private LpUserAddress address;

    @SerializedName("amount")
    private Amount amount;

    @SerializedName("merchantTxnId")
    private String merchantTxnId;

    @SerializedName("notifyUrl")
    private String notifyUrl;

    @SerializedName("productSkuDetails")
    private ProductSkuDetail[] productSkuDetails;

    @SerializedName("returnUrl")
    private String returnUrl;

    @SerializedName("userDetails")
    private LpUserContactData userDetails;

    @SerializedName("source")
    private final String source = "CITRUS_SDK";

    /**
     * This value is final with no setter, so every initiation request sends false.
     */
    @SerializedName("isRedirectFlow")
    private final boolean isRedirectFlow = false;

    public LpUserAddress getAddress() {
        return address;
    }

    public Amount getAmount() {
        return amount;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public ProductSkuDetail[] getProductSkuDetails() {
        return productSkuDetails;
    }

    public String getReturnUrl() {
        return returnUrl;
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
     * Replaces the amount with a new Amount whose value is the string returned by
     * getValueAsFormattedDouble(format) and whose currency is copied over. The amount must be
     * non-null, because both calls dereference it.
     */
    public void setAmount(Amount amount, String format) {
        String s = amount.getValueAsFormattedDouble(format);
        this.amount = new Amount(s, amount.getCurrency());
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setProductSkuDetails(ProductSkuDetail[] productSkuDetails) {
        this.productSkuDetails = productSkuDetails;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setUserDetails(LpUserContactData userDetails) {
        this.userDetails = userDetails;
    }
}
