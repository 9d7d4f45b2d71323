/*
 * Top-level object that Gson fills from a pass info JSON body. It holds the customer's pass
 * summary, both the full and the purchased pass lists, the offer benefits, branding text entries,
 * a trial-expired flag and the participating brand ids. Each field with @SerializedName maps a
 * snake_case key onto a camelCase Java name.
 */
package com.galtatia.models.pass;

import com.google.gson.annotations.SerializedName;
import com.galtatia.eatclubMembership.BrandingInfo;
import com.galtatia.models.meta.Meta;

import java.util.List;

public class PassInfoResponse {
    @SerializedName("customer_pass_details")
    private CustomerPassDetails customerPassDetails;
    /**
     * all_passes and purchased_passes are separate JSON arrays, and both are parsed into the same
     * Pass type.
     */
    @SerializedName("all_passes")
    private List<Pass> allPasses;
    @SerializedName("purchased_passes")
    private List<Pass> purchasedPasses;
    private Meta meta;
    @SerializedName("offer_benefits")
    private OfferBenefits offerBenefits;
    @SerializedName("branding_text")
    private List<BrandingInfo> brandingInfoList;
    /**
     * This is a boxed Boolean bound to eatclub_trial_expired, so it stays null when the key is
     * absent, and callers of getTrialExpired must handle null.
     */
    @SerializedName("eatclub_trial_expired")
    private Boolean isTrialExpired;
    /**
     * Brand ids arrive as a plain list of integers under participating_brands.
     */
    @SerializedName("participating_brands")
    private List<Integer> participatingBrandList;

    public Boolean getTrialExpired() {
        return isTrialExpired;
    }

    public void setTrialExpired(Boolean trialExpired) {
        isTrialExpired = trialExpired;
    }

    public List<BrandingInfo> getBrandingInfoList() {
        return brandingInfoList;
    }

    public void setBrandingInfoList(List<BrandingInfo> brandingInfoList) {
        this.brandingInfoList = brandingInfoList;
    }

    public List<Integer> getParticipatingBrandList() {
        return participatingBrandList;
    }

    public void setParticipatingBrandList(List<Integer> participatingBrandList) {
        this.participatingBrandList = participatingBrandList;
    }

    public void setCustomerPassDetails(CustomerPassDetails customerPassDetails) {
        this.customerPassDetails = customerPassDetails;
    }

    public List<Pass> getPurchasedPasses() {
        return purchasedPasses;
    }

    public void setPurchasedPasses(List<Pass> purchasedPasses) {
        this.purchasedPasses = purchasedPasses;
    }

    public List<Pass> getAllPasses() {
        return allPasses;
    }

    public void setAllPasses(List<Pass> allPasses) {
        this.allPasses = allPasses;
    }

    public OfferBenefits getOfferBenefits() {
        return offerBenefits;
    }

    public void setOfferBenefits(OfferBenefits offerBenefits) {
        this.offerBenefits = offerBenefits;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public CustomerPassDetails getCustomerPassDetails() {
        return customerPassDetails;
    }
}
