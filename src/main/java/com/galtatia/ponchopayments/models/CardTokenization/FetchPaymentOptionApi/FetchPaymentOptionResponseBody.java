/*
 * Models the body of a payment-option response. It holds tokens, merchant and user details, login
 * state, limit information, two MerchantPayOption sets and many flags beside the shared
 * ResultInfo. It is a mutable holder: setters store values as given, and getters return them
 * unchanged, with nested objects shared by reference. Some flags are Boolean wrappers that can be
 * null and others are primitive booleans that default to false, so how you read a flag depends on
 * its declared type. Amounts and the retry count stay as strings, and parsing them is left to the
 * caller.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchPaymentOptionApi;

import com.galtatia.ponchopayments.models.paytm.ResultInfo;

public class FetchPaymentOptionResponseBody {

    /**
     * accessToken is kept as a plain string and returned unchanged. guestToken below is a separate
     * field, and nothing here ties the two together.
     */
    private String accessToken;
    /**
     * Boolean wrappers in this class are null when never set, while the primitive boolean fields
     * read false in that case. Only the wrappers need null checks before unboxing.
     */
    private Boolean activeMerchant;
    private Boolean addDescriptionMandatory;
    private String addMoneyDestination;
    /**
     * addMoneyPayOption and merchantPayOption share the MerchantPayOption type but are independent
     * fields, so setting one never touches the other.
     */
    private MerchantPayOption addMoneyPayOption;
    /**
     * This is kept as a string even though it names a count. Parse it at the caller and handle
     * null or non-numeric text, because Integer.parseInt would throw on either.
     */
    private String allowedRetryCountsForMerchant;
    private boolean disableCustomVPAInUPICollect;
    private String guestToken;
    private String iconBaseUrl;
    /**
     * The field name starts with is, but its accessors drop that prefix, so the bean property is
     * postpaidEnabledOnMerchantAndDisabledOnUser.
     */
    private boolean isPostpaidEnabledOnMerchantAndDisabledOnUser;
    private boolean locationPermission;
    /**
     * Each nested object is held by reference: getters return the same instance, so changes made
     * through it show up in this body.
     */
    private LoginInfo loginInfo;
    private MerchantDetails merchantDetails;
    private MerchantLimitInfo merchantLimitInfo;
    private MerchantPayOption merchantPayOption;
    private boolean merchantUPIVerified;
    private Boolean nativeJsonRequestSupported;
    private Boolean onTheFlyKYCRequired;
    /**
     * oneClickMaxAmount and prepaidCardMaxAmount reuse the names of the bin-details body fields
     * but are separate values here. Both are held as text.
     */
    private String oneClickMaxAmount;
    private boolean otpAuthorised;
    /**
     * paymentFlow is declared Boolean, so it holds only true, false or null.
     */
    private Boolean paymentFlow;
    private Boolean pcfEnabled;
    private String prepaidCardMaxAmount;
    /**
     * resultInfo sits beside the payload fields, and nothing here makes the other fields depend on
     * its value.
     */
    private ResultInfo resultInfo;
    private UserDetails userDetails;
    private Boolean walletOnly;
    private Boolean zeroCostEmi;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Boolean getActiveMerchant() {
        return activeMerchant;
    }

    public void setActiveMerchant(Boolean activeMerchant) {
        this.activeMerchant = activeMerchant;
    }

    public Boolean getAddDescriptionMandatory() {
        return addDescriptionMandatory;
    }

    public void setAddDescriptionMandatory(Boolean addDescriptionMandatory) {
        this.addDescriptionMandatory = addDescriptionMandatory;
    }

    public String getAddMoneyDestination() {
        return addMoneyDestination;
    }

    public void setAddMoneyDestination(String addMoneyDestination) {
        this.addMoneyDestination = addMoneyDestination;
    }

    public MerchantPayOption getAddMoneyPayOption() {
        return addMoneyPayOption;
    }

    public void setAddMoneyPayOption(MerchantPayOption addMoneyPayOption) {
        this.addMoneyPayOption = addMoneyPayOption;
    }

    public String getAllowedRetryCountsForMerchant() {
        return allowedRetryCountsForMerchant;
    }

    public void setAllowedRetryCountsForMerchant(String allowedRetryCountsForMerchant) {
        this.allowedRetryCountsForMerchant = allowedRetryCountsForMerchant;
    }

    /**
     * This getter uses the primitive is form, so the bean property is
     * disableCustomVPAInUPICollect.
     */
    public boolean isDisableCustomVPAInUPICollect() {
        return disableCustomVPAInUPICollect;
    }

    public void setDisableCustomVPAInUPICollect(boolean disableCustomVPAInUPICollect) {
        this.disableCustomVPAInUPICollect = disableCustomVPAInUPICollect;
    }

    public String getGuestToken() {
        return guestToken;
    }

    public void setGuestToken(String guestToken) {
        this.guestToken = guestToken;
    }

    public String getIconBaseUrl() {
        return iconBaseUrl;
    }

    public void setIconBaseUrl(String iconBaseUrl) {
        this.iconBaseUrl = iconBaseUrl;
    }

    public boolean isPostpaidEnabledOnMerchantAndDisabledOnUser() {
        return isPostpaidEnabledOnMerchantAndDisabledOnUser;
    }

    public void setPostpaidEnabledOnMerchantAndDisabledOnUser(boolean postpaidEnabledOnMerchantAndDisabledOnUser) {
        isPostpaidEnabledOnMerchantAndDisabledOnUser = postpaidEnabledOnMerchantAndDisabledOnUser;
    }

    public boolean isLocationPermission() {
        return locationPermission;
    }

    public void setLocationPermission(boolean locationPermission) {
        this.locationPermission = locationPermission;
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public MerchantDetails getMerchantDetails() {
        return merchantDetails;
    }

    public void setMerchantDetails(MerchantDetails merchantDetails) {
        this.merchantDetails = merchantDetails;
    }

    public MerchantLimitInfo getMerchantLimitInfo() {
        return merchantLimitInfo;
    }

    public void setMerchantLimitInfo(MerchantLimitInfo merchantLimitInfo) {
        this.merchantLimitInfo = merchantLimitInfo;
    }

    public MerchantPayOption getMerchantPayOption() {
        return merchantPayOption;
    }

    public void setMerchantPayOption(MerchantPayOption merchantPayOption) {
        this.merchantPayOption = merchantPayOption;
    }

    public boolean isMerchantUPIVerified() {
        return merchantUPIVerified;
    }

    public void setMerchantUPIVerified(boolean merchantUPIVerified) {
        this.merchantUPIVerified = merchantUPIVerified;
    }

    /**
     * Returns null when the value was never set, and unboxing that null into boolean throws
     * NullPointerException.
     */
    public Boolean getNativeJsonRequestSupported() {
        return nativeJsonRequestSupported;
    }

    public void setNativeJsonRequestSupported(Boolean nativeJsonRequestSupported) {
        this.nativeJsonRequestSupported = nativeJsonRequestSupported;
    }

    public Boolean getOnTheFlyKYCRequired() {
        return onTheFlyKYCRequired;
    }

    public void setOnTheFlyKYCRequired(Boolean onTheFlyKYCRequired) {
        this.onTheFlyKYCRequired = onTheFlyKYCRequired;
    }

    public String getOneClickMaxAmount() {
        return oneClickMaxAmount;
    }

    public void setOneClickMaxAmount(String oneClickMaxAmount) {
        this.oneClickMaxAmount = oneClickMaxAmount;
    }

    public boolean isOtpAuthorised() {
        return otpAuthorised;
    }

    public void setOtpAuthorised(boolean otpAuthorised) {
        this.otpAuthorised = otpAuthorised;
    }

    public Boolean getPaymentFlow() {
        return paymentFlow;
    }

    public void setPaymentFlow(Boolean paymentFlow) {
        this.paymentFlow = paymentFlow;
    }

    public Boolean getPcfEnabled() {
        return pcfEnabled;
    }

    public void setPcfEnabled(Boolean pcfEnabled) {
        this.pcfEnabled = pcfEnabled;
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

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public Boolean getWalletOnly() {
        return walletOnly;
    }

    public void setWalletOnly(Boolean walletOnly) {
        this.walletOnly = walletOnly;
    }

    public Boolean getZeroCostEmi() {
        return zeroCostEmi;
    }

    public void setZeroCostEmi(Boolean zeroCostEmi) {
        this.zeroCostEmi = zeroCostEmi;
    }
}
