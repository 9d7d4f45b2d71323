/*
 * Builds the body section of a paytm message through chained setters, each returning this. It
 * combines plain strings such as orderId, paymentMode and requestType with nested objects:
 * BankForm for the forms, CoftConsent, and ResultInfo and TxnInfo for status and transaction
 * details. Nothing here checks that the fields fit together, and unset fields stay null.
 */
package com.galtatia.ponchopayments.models.paytm;

public class Body {

    /**
     * All plain fields are Strings, so values such as bin and orderId are stored verbatim, with no
     * parsing or length checks.
     */
    private String authMode;
    private BankForm bankForm;
    private String bin;
    private String cardInfo;
    private CoftConsent coftConsent;
    private String mid;
    private String orderId;
    private String paymentMode;
    private String preferredOtpPage;
    private String requestType;
    private ResultInfo resultInfo;
    private TxnInfo txnInfo;

    public String getAuthMode() {
        return authMode;
    }

    public BankForm getBankForm() {
        return bankForm;
    }

    public String getBin() {
        return bin;
    }

    public String getCardInfo() {
        return cardInfo;
    }

    public CoftConsent getCoftConsent() {
        return coftConsent;
    }

    public String getMid() {
        return mid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPreferredOtpPage() {
        return preferredOtpPage;
    }

    public String getRequestType() {
        return requestType;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public TxnInfo getTxnInfo() {
        return txnInfo;
    }

    /**
     * Every setter returns this, so a body can be built in one expression, e.g. new
     * Body().setMid(m).setOrderId(o).setTxnInfo(t); the last value set for a field wins.
     */
    public Body setAuthMode(String authMode) {
        this.authMode = authMode;
        return this;
    }

    /**
     * The setter stores the reference, not a copy, so later changes to the BankForm show through
     * this Body.
     */
    public Body setBankForm(BankForm bankForm) {
        this.bankForm = bankForm;
        return this;
    }

    public Body setBin(String bin) {
        this.bin = bin;
        return this;
    }

    public Body setCardInfo(String cardInfo) {
        this.cardInfo = cardInfo;
        return this;
    }

    public Body setCoftConsent(CoftConsent coftConsent) {
        this.coftConsent = coftConsent;
        return this;
    }

    public Body setMid(String mid) {
        this.mid = mid;
        return this;
    }

    public Body setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public Body setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
        return this;
    }

    public Body setPreferredOtpPage(String preferredOtpPage) {
        this.preferredOtpPage = preferredOtpPage;
        return this;
    }

    public Body setRequestType(String requestType) {
        this.requestType = requestType;
        return this;
    }

    public Body setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
        return this;
    }

    public Body setTxnInfo(TxnInfo txnInfo) {
        this.txnInfo = txnInfo;
        return this;
    }
}
