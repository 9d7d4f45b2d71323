/*
 * Describes one saved payment instrument: bank and channel names and codes, icon and logo links, a
 * CardDetail, card type, token status, par, fingerprint, offer and savedCardEmisubventionDetail
 * strings, a list of auth modes, and a set of flags. Every value is stored and returned as given
 * with no validation, and no flag is derived from another; for example, isCoftPaymentSupported is
 * not computed from isCardCoft or isEligibleForCoft. All flags are primitive booleans defaulting
 * to false, while reference fields default to null.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

import java.util.ArrayList;

public class SavedInstrument {


    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * instrument; it is null until setAuthModes runs.
     */
    public ArrayList<String> getAuthModes() {
        return authModes;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * The getter and setter use the plural name cardDetails but carry a single CardDetail; by
     * JavaBeans naming the property is cardDetails.
     */
    public CardDetail getCardDetails() {
        return cardDetails;
    }

     public String getCardType() {
        return cardType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }


    public String getIconUrl() {
        return iconUrl;
    }

    public String getIssuingBank() {
        return issuingBank;
    }



    /**
     * The par value is an opaque string here; nothing in this class checks its length or format.
     */
    public String getPar() {
        return par;
    }

    /**
     * Two offer-detail strings are kept side by side, and setting one leaves the other untouched,
     * so a caller that reads only one may miss data held in the other.
     */
    public String getPaymentOfferDetails() {
        return paymentOfferDetails;
    }

    public String getPaymentOfferDetailsV2() {
        return paymentOfferDetailsV2;
    }

    public String getPriority() {
        return priority;
    }

    public String getSavedCardEmisubventionDetail() {
        return savedCardEmisubventionDetail;
    }

    public String getTokenStatus() {
        return tokenStatus;
    }

    /**
     * The field name already starts with "is", so the accessors are isCardCoft and setCardCoft; by
     * JavaBeans naming the property is cardCoft, not isCardCoft.
     */
    public boolean isCardCoft() {
        return isCardCoft;
    }

    public boolean isCoftPaymentSupported() {
        return isCoftPaymentSupported;
    }

    public boolean isCorporateCard() {
        return corporateCard;
    }

    public boolean isEligibleForCoft() {
        return isEligibleForCoft;
    }

    public boolean isEmiAvailable() {
        return isEmiAvailable;
    }

    public boolean isEmiHybridDisabled() {
        return isEmiHybridDisabled;
    }

    /**
     * PaymentMode and PayChannelOption hold this flag as a nullable Boolean, but here it is a
     * primitive, so an unset value reads false rather than null.
     */
    public boolean isHybridDisabled() {
        return isHybridDisabled;
    }

    public boolean isOneClickSupported() {
        return oneClickSupported;
    }

    public boolean isPrepaidCard() {
        return prepaidCard;
    }

    public void setAuthModes(ArrayList<String> authModes) {
        this.authModes = authModes;
    }

    public void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * The parameter name differs from the field isCardCoft, so this bare assignment targets the
     * field; naming the parameter isCardCoft would make it assign to itself and leave the field
     * false.
     */
    public void setCardCoft(boolean cardCoft) {
        isCardCoft = cardCoft;
    }

    public void setCardDetails(CardDetail cardDetails) {
        this.cardDetails = cardDetails;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setCoftPaymentSupported(boolean coftPaymentSupported) {
        isCoftPaymentSupported = coftPaymentSupported;
    }

    public void setCorporateCard(boolean corporateCard) {
        this.corporateCard = corporateCard;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEligibleForCoft(boolean eligibleForCoft) {
        isEligibleForCoft = eligibleForCoft;
    }

    public void setEmiAvailable(boolean emiAvailable) {
        isEmiAvailable = emiAvailable;
    }

    public void setEmiHybridDisabled(boolean emiHybridDisabled) {
        isEmiHybridDisabled = emiHybridDisabled;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setHybridDisabled(boolean hybridDisabled) {
        isHybridDisabled = hybridDisabled;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public void setOneClickSupported(boolean oneClickSupported) {
        this.oneClickSupported = oneClickSupported;
    }

    public void setPar(String par) {
        this.par = par;
    }

    public void setPaymentOfferDetails(String paymentOfferDetails) {
        this.paymentOfferDetails = paymentOfferDetails;
    }

    public void setPaymentOfferDetailsV2(String paymentOfferDetailsV2) {
        this.paymentOfferDetailsV2 = paymentOfferDetailsV2;
    }

    public void setPrepaidCard(boolean prepaidCard) {
        this.prepaidCard = prepaidCard;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setSavedCardEmisubventionDetail(String savedCardEmisubventionDetail) {
        this.savedCardEmisubventionDetail = savedCardEmisubventionDetail;
    }

    public void setTokenStatus(String tokenStatus) {
        this.tokenStatus = tokenStatus;
    }

    private String tokenStatus;
    private String savedCardEmisubventionDetail;
    private boolean isHybridDisabled;
    private boolean isEmiAvailable;
    private String par;
    private CardDetail cardDetails;
    private String channelName;
    private String channelCode;
    private String bankName;
    private boolean isCardCoft;
    private String iconUrl;
    private boolean isCoftPaymentSupported;
    private boolean oneClickSupported;
    private boolean isEligibleForCoft;
    private String cardType;
    private boolean corporateCard;
    private String fingerPrint;
    private boolean prepaidCard;
    /**
     * No fixed set of values is enforced on this list; duplicates and an empty list are both
     * accepted.
     */
    private ArrayList<String> authModes;
    private String issuingBank;
    private String bankLogoUrl;
    private String priority;
    private String displayName;
    private boolean isEmiHybridDisabled;
    private String paymentOfferDetails;
    private String paymentOfferDetailsV2;

}
