/*
 * Holds the attributes returned for one card BIN inside a bin-details response body: identifiers,
 * channel, country, currency, issuer and several flags. It is a plain mutable holder, and each
 * field is read and written only through its own getter and setter pair. No method derives,
 * validates or converts anything. Text fields such as cnMin, cnMax and cvvL stay as strings. Flags
 * use the Boolean wrapper, so a value that was never set stays null rather than false.
 */
package com.galtatia.ponchopayments.models.CardTokenization.FetchBinDetailsApi;

/**
 * Has no constructor logic or equality methods, so two instances with the same values are still
 * different objects.
 */
public class BinDetail {

    /**
     * This is a Boolean wrapper, so null means the value was never set, which is different from
     * false. The accessors getActive and setActive give the bean property active, not isActive, so
     * a bean-based mapper matches that name.
     */
    private Boolean isActive;
    private String bin;
    private Boolean binTokenization;
    private String cardPrefix;
    private String channelCode;
    private String channelName;
    /**
     * cnMax and cnMin are kept as text and nothing here parses them, so callers must convert or
     * compare them themselves and allow for null.
     */
    private String cnMax;
    private String cnMin;
    /**
     * As with isActive, the accessors below drop the is prefix, so the bean property is
     * coftPaymentSupported. The fields isEligibleForCoft and isIndian follow the same pattern.
     */
    private Boolean isCoftPaymentSupported;
    private String countryCode;
    private String countryName;
    /**
     * The numeric codes for country and currency are strings, so leading zeros survive: a value
     * like "007" keeps both zeros instead of becoming 7.
     */
    private String countryNumericCode;
    private String currencyCode;
    private String currencyName;
    private String currencyNumericCode;
    private String currencySymbol;
    /**
     * cvvL is a string, while cvvR and expR are Boolean wrappers. Read the wrappers with a null
     * check, because auto-unboxing a null into boolean throws NullPointerException.
     */
    private String cvvL;
    private Boolean cvvR;
    private Boolean isEligibleForCoft;
    private Boolean expR;
    private Boolean isIndian;
    private String issuingBank;
    private String issuingBankCode;
    private String paymentMode;

    /**
     * Returns null, not false, when the flag was never set, and using that null directly in an if
     * test throws.
     */
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public Boolean getBinTokenization() {
        return binTokenization;
    }

    public void setBinTokenization(Boolean binTokenization) {
        this.binTokenization = binTokenization;
    }

    public String getCardPrefix() {
        return cardPrefix;
    }

    public void setCardPrefix(String cardPrefix) {
        this.cardPrefix = cardPrefix;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getCnMax() {
        return cnMax;
    }

    public void setCnMax(String cnMax) {
        this.cnMax = cnMax;
    }

    public String getCnMin() {
        return cnMin;
    }

    public void setCnMin(String cnMin) {
        this.cnMin = cnMin;
    }

    public Boolean getCoftPaymentSupported() {
        return isCoftPaymentSupported;
    }

    public void setCoftPaymentSupported(Boolean coftPaymentSupported) {
        isCoftPaymentSupported = coftPaymentSupported;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryNumericCode() {
        return countryNumericCode;
    }

    public void setCountryNumericCode(String countryNumericCode) {
        this.countryNumericCode = countryNumericCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencyNumericCode() {
        return currencyNumericCode;
    }

    public void setCurrencyNumericCode(String currencyNumericCode) {
        this.currencyNumericCode = currencyNumericCode;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getCvvL() {
        return cvvL;
    }

    public void setCvvL(String cvvL) {
        this.cvvL = cvvL;
    }

    public Boolean getCvvR() {
        return cvvR;
    }

    public void setCvvR(Boolean cvvR) {
        this.cvvR = cvvR;
    }

    public Boolean getEligibleForCoft() {
        return isEligibleForCoft;
    }

    public void setEligibleForCoft(Boolean eligibleForCoft) {
        isEligibleForCoft = eligibleForCoft;
    }

    public Boolean getExpR() {
        return expR;
    }

    public void setExpR(Boolean expR) {
        this.expR = expR;
    }

    public Boolean getIndian() {
        return isIndian;
    }

    /**
     * Stores the argument as is, so passing null resets the flag to unknown.
     */
    public void setIndian(Boolean indian) {
        isIndian = indian;
    }

    public String getIssuingBank() {
        return issuingBank;
    }

    public void setIssuingBank(String issuingBank) {
        this.issuingBank = issuingBank;
    }

    public String getIssuingBankCode() {
        return issuingBankCode;
    }

    public void setIssuingBankCode(String issuingBankCode) {
        this.issuingBankCode = issuingBankCode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * Accepts any text, because no set of allowed payment modes is enforced here.
     */
    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }
}
