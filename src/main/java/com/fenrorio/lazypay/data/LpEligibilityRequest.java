/*
 * Carries the amount, address, contact details and product SKUs sent for an eligibility check.
 * Setters fill the fields, and Gson writes them under the annotated keys. LpRequestAdapter merges
 * in the shared custom params when the request is serialized.
 */
package com.fenrorio.lazypay.data;

import com.belretia.sdk.classes.Amount;
import com.google.gson.annotations.SerializedName;

public class LpEligibilityRequest extends LpRequest {
    @SerializedName("amount")
    private Amount amount;
    @SerializedName("address")
    private LpUserAddress lpUserAddress;
    @SerializedName("userDetails")
    private LpUserContactData lpUserContactData;
    /**
     * This is a constant with no setter, so every eligibility request reports the same source.
     */
    @SerializedName("source")
    private final String source = "CITRUS_SDK";
    /**
     * The setter stores the caller's array reference, so later changes to that array show up in
     * the serialized request.
     */
    @SerializedName("productSkuDetails")
    private ProductSkuDetail[] productSkuDetails;

    public Amount getAmount() {
        return amount;
    }

    public LpUserAddress getLpUserAddress() {
        return lpUserAddress;
    }

    public LpUserContactData getLpUserContactData() {
        return lpUserContactData;
    }

    public ProductSkuDetail[] getProductSkuDetails() {
        return productSkuDetails;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setLpUserAddress(LpUserAddress lpUserAddress) {
        this.lpUserAddress = lpUserAddress;
    }

    public void setLpUserContactData(LpUserContactData lpUserContactData) {
        this.lpUserContactData = lpUserContactData;
    }

    public void setProductSkuDetails(ProductSkuDetail[] productSkuDetails) {
        this.productSkuDetails = productSkuDetails;
    }
}
