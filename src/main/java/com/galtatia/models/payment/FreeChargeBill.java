/*
 * Holder of nine strings, among them amount, merchantTxnId, checksum and loginToken and the furl,
 * surl and s2sUrl values, each with a getter and a setter and no logic.
 */
package com.galtatia.models.payment;

public class FreeChargeBill {
    private String channel;
    private String merchantId;
    private String amount;
    private String merchantTxnId;
    private String furl;
    private String surl;
    /**
     * Stores checksum exactly as given; nothing here computes it or checks it against the other
     * fields, so changing amount or merchantTxnId later leaves it unchanged.
     */
    private String checksum;
    private String loginToken;
    private String s2sUrl;
    public String getAmount() {
        return amount;
    }

    public String getChannel() {
        return channel;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getFurl() {
        return furl;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getSurl() {
        return surl;
    }
    /**
     * getloginToken, gets2sUrl, setloginToken and sets2sUrl keep a lowercase letter after get or
     * set, unlike the other accessors, so callers must use these exact spellings.
     */
    public String getloginToken() {
        return loginToken;
    }
    public String gets2sUrl() {
        return s2sUrl;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setFurl(String furl) {
        this.furl = furl;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantTxnId(String merchantTxnId) {
        this.merchantTxnId = merchantTxnId;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }
    public void setloginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void sets2sUrl(String s2sUrl) {
        this.s2sUrl = s2sUrl;
    }
}
