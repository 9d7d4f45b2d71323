/*
 * Holds the twelve string fields of a transaction reply: ids, amount, currency, gateway name,
 * payment mode, status, response code and message, each with plain accessors. Every value,
 * including the checksum flag and the amount, is kept as text, so callers compare or parse them
 * themselves.
 */
package com.galtatia.models.paytm;

public class PayTmResponse {

    /**
     * All twelve start null and stay null until their setters are called.
     */
    private String BANKTXNID, CURRENCY, GATEWAYNAME, IS_CHECKSUM_VALID, MID, ORDERID, PAYMENTMODE, RESPCODE, RESPMSG, STATUS, TXNAMOUNT, TXNID;

    public String getBANKTXNID() {
        return BANKTXNID;
    }

    public String getCURRENCY() {
        return CURRENCY;
    }

    public String getGATEWAYNAME() {
        return GATEWAYNAME;
    }

    /**
     * IS_CHECKSUM_VALID is a String, not a boolean, so any test must compare text; null means it
     * was never set.
     */
    public String getIS_CHECKSUM_VALID() {
        return IS_CHECKSUM_VALID;
    }

    public String getMID() {
        return MID;
    }

    public String getORDERID() {
        return ORDERID;
    }

    public String getPAYMENTMODE() {
        return PAYMENTMODE;
    }

    /**
     * RESPCODE and STATUS are separate fields; nothing here keeps them consistent with each other.
     */
    public String getRESPCODE() {
        return RESPCODE;
    }

    public String getRESPMSG() {
        return RESPMSG;
    }

    public String getSTATUS() {
        return STATUS;
    }

    /**
     * TXNAMOUNT is kept as text, so "10.00" and "10" are different strings here even though they
     * are equal as numbers.
     */
    public String getTXNAMOUNT() {
        return TXNAMOUNT;
    }

    public String getTXNID() {
        return TXNID;
    }

    public void setBANKTXNID(String BANKTXNID) {
        this.BANKTXNID = BANKTXNID;
    }

    public void setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
    }

    public void setGATEWAYNAME(String GATEWAYNAME) {
        this.GATEWAYNAME = GATEWAYNAME;
    }

    public void setIS_CHECKSUM_VALID(String IS_CHECKSUM_VALID) {
        this.IS_CHECKSUM_VALID = IS_CHECKSUM_VALID;
    }

    public void setMID(String MID) {
        this.MID = MID;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public void setPAYMENTMODE(String PAYMENTMODE) {
        this.PAYMENTMODE = PAYMENTMODE;
    }

    public void setRESPCODE(String RESPCODE) {
        this.RESPCODE = RESPCODE;
    }

    public void setRESPMSG(String RESPMSG) {
        this.RESPMSG = RESPMSG;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public void setTXNAMOUNT(String TXNAMOUNT) {
        this.TXNAMOUNT = TXNAMOUNT;
    }

    public void setTXNID(String TXNID) {
        this.TXNID = TXNID;
    }
}
