/*
 * Collects the string parameters of one payment bill, from CUST_ID and MID through TXN_AMOUNT,
 * CALLBACK_URL, CHECKSUMHASH, CHANNEL_ID and THEME, each with its own getter and setter. The class
 * stores exactly what callers set and does no formatting, signing or checking, so any value in
 * CHECKSUMHASH must be computed elsewhere. The uppercase field names are repeated in the accessor
 * names.
 */
package com.galtatia.models.paytm;

public class PayTmBill {

    /**
     * All twenty-one of these start null because no constructor or initializer sets them.
     * TXN_AMOUNT is text too, so the amount travels exactly as the caller formats it, for example
     * "150.00" rather than 150.0.
     */
    private String AUTH_MODE, BANK_CODE, CALLBACK_URL, CHANNEL_ID, CHECKSUMHASH, CUST_ID, EMAIL, INDUSTRY_TYPE_ID, IS_SAVED_CARD, MID, MSISDN, ORDER_ID, PAYMENT_DETAILS, PAYMENT_MODE_ONLY,
            PAYMENT_TYPE_ID, PROMO_CAMP_ID, REQUEST_TYPE, SSO_TOKEN, THEME, TXN_AMOUNT, WEBSITE;

    /**
     * Only STORE_CARD defaults to an empty string, so it reads "" rather than null when never set;
     * calling setSTORE_CARD(null) undoes that default.
     */
    private String STORE_CARD = "";

    public String getAUTH_MODE() {
        return AUTH_MODE;
    }

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    public String getCALLBACK_URL() {
        return CALLBACK_URL;
    }

    public String getCHANNEL_ID() {
        return CHANNEL_ID;
    }

    /**
     * Returns exactly what was last set; nothing here recomputes it when other fields change.
     */
    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }

    public String getCUST_ID() {
        return CUST_ID;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public String getINDUSTRY_TYPE_ID() {
        return INDUSTRY_TYPE_ID;
    }

    public String getIS_SAVED_CARD() {
        return IS_SAVED_CARD;
    }

    public String getMID() {
        return MID;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public String getPAYMENT_DETAILS() {
        return PAYMENT_DETAILS;
    }

    public String getPAYMENT_MODE_ONLY() {
        return PAYMENT_MODE_ONLY;
    }

    public String getPAYMENT_TYPE_ID() {
        return PAYMENT_TYPE_ID;
    }

    public String getPROMO_CAMP_ID() {
        return PROMO_CAMP_ID;
    }

    public String getREQUEST_TYPE() {
        return REQUEST_TYPE;
    }

    public String getSSO_TOKEN() {
        return SSO_TOKEN;
    }

    /**
     * Returns null only if null was explicitly set, because of the empty-string default.
     */
    public String getSTORE_CARD() {
        return STORE_CARD;
    }

    public String getTHEME() {
        return THEME;
    }

    /**
     * Returned as text exactly as set; no numeric parsing or rounding happens here.
     */
    public String getTXN_AMOUNT() {
        return TXN_AMOUNT;
    }

    public String getWEBSITE() {
        return WEBSITE;
    }

    public void setAUTH_MODE(String AUTH_MODE) {
        this.AUTH_MODE = AUTH_MODE;
    }

    public void setBANK_CODE(String BANK_CODE) {
        this.BANK_CODE = BANK_CODE;
    }

    public void setCALLBACK_URL(String CALLBACK_URL) {
        this.CALLBACK_URL = CALLBACK_URL;
    }

    public void setCHANNEL_ID(String CHANNEL_ID) {
        this.CHANNEL_ID = CHANNEL_ID;
    }

    public void setCHECKSUMHASH(String CHECKSUMHASH) {
        this.CHECKSUMHASH = CHECKSUMHASH;
    }

    public void setCUST_ID(String CUST_ID) {
        this.CUST_ID = CUST_ID;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public void setINDUSTRY_TYPE_ID(String INDUSTRY_TYPE_ID) {
        this.INDUSTRY_TYPE_ID = INDUSTRY_TYPE_ID;
    }

    public void setIS_SAVED_CARD(String IS_SAVED_CARD) {
        this.IS_SAVED_CARD = IS_SAVED_CARD;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public void setPAYMENT_DETAILS(String PAYMENT_DETAILS) {
        this.PAYMENT_DETAILS = PAYMENT_DETAILS;
    }

    public void setPAYMENT_MODE_ONLY(String PAYMENT_MODE_ONLY) {
        this.PAYMENT_MODE_ONLY = PAYMENT_MODE_ONLY;
    }

    public void setPAYMENT_TYPE_ID(String PAYMENT_TYPE_ID) {
        this.PAYMENT_TYPE_ID = PAYMENT_TYPE_ID;
    }

    public void setPROMO_CAMP_ID(String PROMO_CAMP_ID) {
        this.PROMO_CAMP_ID = PROMO_CAMP_ID;
    }

    public void setREQUEST_TYPE(String REQUEST_TYPE) {
        this.REQUEST_TYPE = REQUEST_TYPE;
    }

    public void setSSO_TOKEN(String SSO_TOKEN) {
        this.SSO_TOKEN = SSO_TOKEN;
    }

    public void setSTORE_CARD(String STORE_CARD) {
        this.STORE_CARD = STORE_CARD;
    }

    public void setTHEME(String THEME) {
        this.THEME = THEME;
    }

    public void setTXN_AMOUNT(String TXN_AMOUNT) {
        this.TXN_AMOUNT = TXN_AMOUNT;
    }

    public void setWEBSITE(String WEBSITE) {
        this.WEBSITE = WEBSITE;
    }
}
