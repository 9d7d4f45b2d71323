/*
 * Holds a result's code, message and status as three strings, with chained setters that return
 * this.
 */
package com.galtatia.ponchopayments.models.paytm;

public class ResultInfo {

    /**
     * The code is text, not a number, so comparing it calls for string equality, e.g. equals
     * rather than ==.
     */
    private String resultCode;
    private String resultMsg;
    private String resultStatus;

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public ResultInfo setResultCode(String resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public ResultInfo setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
        return this;
    }

    public ResultInfo setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
        return this;
    }
}
