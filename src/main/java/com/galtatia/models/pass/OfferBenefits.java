/*
 * Groups offer data that Gson parses from snake_case keys. It holds lists of ids to include and to
 * exclude, per-brand benefit details keyed by string, an offer code with its code type, and a list
 * of pass ids.
 */
package com.galtatia.models.pass;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class OfferBenefits {

    @SerializedName("exc_ids")
    private List<Integer> excIds;
    @SerializedName("inc_ids")
    private List<Integer> incIds;
    /**
     * Because the field type is the concrete HashMap, Gson builds that class. Each value is a
     * BenefitDetails wrapper around one Benefits object.
     */
    @SerializedName("brand_benefits")
    private HashMap<String,BenefitDetails> brandBenefits;
    @SerializedName("offer_code")
    private String offerCode;
    @SerializedName("code_type")
    private String codeType;
    /**
     * The JSON key is the singular pass_id, yet the value is read as a list of integers.
     */
    @SerializedName("pass_id")
    private List<Integer> passIds;

    public List<Integer> getPassIds() {
        return passIds;
    }

    public void setPassIds(List<Integer> passIds) {
        this.passIds = passIds;
    }

    public List<Integer> getExcIds() {
        return excIds;
    }

    public void setExcIds(List<Integer> excIds) {
        this.excIds = excIds;
    }

    public List<Integer> getIncIds() {
        return incIds;
    }

    public void setIncIds(List<Integer> incIds) {
        this.incIds = incIds;
    }

    public HashMap<String, BenefitDetails> getBrandBenefits() {
        return brandBenefits;
    }

    public void setBrandBenefits(HashMap<String, BenefitDetails> brandBenefits) {
        this.brandBenefits = brandBenefits;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }
}
