/*
 * Models the body of a bin-details response. It wraps the per-BIN BinDetail together with
 * card-level options, an error message and the shared ResultInfo. Values move in only through
 * setters and out only through getters, with no cross-field checks. Nested objects and lists are
 * held by reference and start as null, while the primitive flags start as false.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchBinDetailsApi;

import com.galtatia.ponchopayments.models.paytm.ResultInfo;

import java.util.ArrayList;

public class FetchBinDetailsBody {

    /**
     * getAuthModes returns this same list, not a copy, so changes made through it alter this body.
     * The list stays null until it is set.
     */
    private ArrayList<String> authModes;
    private BinDetail binDetail;
    private String errorMessage;
    private HasLowSuccessRate hasLowSuccessRate;
    private String iconUrl;
    /**
     * This is a primitive boolean, unlike the Boolean flags in BinDetail, so a missing value reads
     * as false and never as null. Its getter isHybridDisabled gives the bean property
     * hybridDisabled.
     */
    private boolean isHybridDisabled;
    /**
     * oneClickMaxAmount and prepaidCardMaxAmount are both strings; no parsing or numeric check
     * happens here.
     */
    private String oneClickMaxAmount;
    private boolean oneClickSupported;
    private boolean prepaidCard;
    private String prepaidCardMaxAmount;
    /**
     * resultInfo and errorMessage are separate fields, and nothing here keeps them consistent with
     * each other.
     */
    private ResultInfo resultInfo;

    public ArrayList<String> getAuthModes() {
        return authModes;
    }

    public void setAuthModes(ArrayList<String> authModes) {
        this.authModes = authModes;
    }

    public BinDetail getBinDetail() {
        return binDetail;
    }

    public void setBinDetail(BinDetail binDetail) {
        this.binDetail = binDetail;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public HasLowSuccessRate getHasLowSuccessRate() {
        return hasLowSuccessRate;
    }

    public void setHasLowSuccessRate(HasLowSuccessRate hasLowSuccessRate) {
        this.hasLowSuccessRate = hasLowSuccessRate;
    }

    public boolean isHybridDisabled() {
        return isHybridDisabled;
    }

    public void setHybridDisabled(boolean hybridDisabled) {
        isHybridDisabled = hybridDisabled;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getOneClickMaxAmount() {
        return oneClickMaxAmount;
    }

    public void setOneClickMaxAmount(String oneClickMaxAmount) {
        this.oneClickMaxAmount = oneClickMaxAmount;
    }

    public boolean isOneClickSupported() {
        return oneClickSupported;
    }

    public void setOneClickSupported(boolean oneClickSupported) {
        this.oneClickSupported = oneClickSupported;
    }

    public boolean isPrepaidCard() {
        return prepaidCard;
    }

    public void setPrepaidCard(boolean prepaidCard) {
        this.prepaidCard = prepaidCard;
    }

    public String getPrepaidCardMaxAmount() {
        return prepaidCardMaxAmount;
    }

    public void setPrepaidCardMaxAmount(String prepaidCardMaxAmount) {
        this.prepaidCardMaxAmount = prepaidCardMaxAmount;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }
}
