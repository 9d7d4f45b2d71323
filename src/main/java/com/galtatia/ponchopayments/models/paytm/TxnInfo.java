/*
 * Holds one transaction's details as fourteen strings, from bank and gateway names to amount,
 * date, status and a checksum hash. Field names, getters and setters all keep the upper-case
 * spelling, e.g. getTXNAMOUNT, and each setter returns this so calls chain. The class only stores
 * values; it checks, parses and verifies nothing.
 */
package com.galtatia.ponchopayments.models.paytm;

public class TxnInfo {

    private String BANKNAME;
    private String BANKTXNID;
    /**
     * The checksum is only stored; nothing in this class computes it or compares it against the
     * other fields.
     */
    private String CHECKSUMHASH;
    private String CURRENCY;
    private String GATEWAYNAME;
    /**
     * MID and ORDERID duplicate Body's mid and orderId fields, and the two copies are set
     * independently.
     */
    private String MID;
    private String ORDERID;
    private String PAYMENTMODE;
    /**
     * RESPCODE and RESPMSG sit beside STATUS as separate values, and nothing ties them together.
     */
    private String RESPCODE;
    private String RESPMSG;
    private String STATUS;
    /**
     * TXNAMOUNT and TXNDATE are strings, so the amount keeps its exact text and the date has no
     * parsed form here.
     */
    private String TXNAMOUNT;
    private String TXNDATE;
    private String TXNID;

    public String getBANKNAME() {
        return BANKNAME;
    }

    public String getBANKTXNID() {
        return BANKTXNID;
    }

    public String getCHECKSUMHASH() {
        return CHECKSUMHASH;
    }

    public String getCURRENCY() {
        return CURRENCY;
    }

    public String getGATEWAYNAME() {
        return GATEWAYNAME;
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

    public String getRESPCODE() {
        return RESPCODE;
    }

    public String getRESPMSG() {
        return RESPMSG;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public String getTXNAMOUNT() {
        return TXNAMOUNT;
    }

    public String getTXNDATE() {
        return TXNDATE;
    }

    public String getTXNID() {
        return TXNID;
    }

    /**
     * Setters return this, e.g. new TxnInfo().setORDERID(o).setSTATUS(s), and overwrite without
     * checks, so passing null clears a field.
     */
    public TxnInfo setBANKNAME(String BANKNAME) {
        this.BANKNAME = BANKNAME;
        return this;
    }

    public TxnInfo setBANKTXNID(String BANKTXNID) {
        this.BANKTXNID = BANKTXNID;
        return this;
    }

    public TxnInfo setCHECKSUMHASH(String CHECKSUMHASH) {
        this.CHECKSUMHASH = CHECKSUMHASH;
        return this;
    }

    public TxnInfo setCURRENCY(String CURRENCY) {
        this.CURRENCY = CURRENCY;
        return this;
    }

    public TxnInfo setGATEWAYNAME(String GATEWAYNAME) {
        this.GATEWAYNAME = GATEWAYNAME;
        return this;
    }

    public TxnInfo setMID(String MID) {
        this.MID = MID;
        return this;
    }

    public TxnInfo setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
        return this;
    }

    public TxnInfo setPAYMENTMODE(String PAYMENTMODE) {
        this.PAYMENTMODE = PAYMENTMODE;
        return this;
    }

    public TxnInfo setRESPCODE(String RESPCODE) {
        this.RESPCODE = RESPCODE;
        return this;
    }

    public TxnInfo setRESPMSG(String RESPMSG) {
        this.RESPMSG = RESPMSG;
        return this;
    }

    public TxnInfo setSTATUS(String STATUS) {
        this.STATUS = STATUS;
        return this;
    }

    public TxnInfo setTXNAMOUNT(String TXNAMOUNT) {
        this.TXNAMOUNT = TXNAMOUNT;
        return this;
    }

    public TxnInfo setTXNDATE(String TXNDATE) {
        this.TXNDATE = TXNDATE;
        return this;
    }

    public TxnInfo setTXNID(String TXNID) {
        this.TXNID = TXNID;
        return this;
    }
}
