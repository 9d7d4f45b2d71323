/*
 * Wraps a list of CardDetail entries together with four status strings: codeDetail, httpCode,
 * httpSubCode and responseStatus. The codes are stored as strings, not ints, so numeric
 * comparisons need parsing first.
 */
package com.galtatia.models.paytm;

import java.util.ArrayList;

public class SavedCardDetails {

    private String codeDetail, httpCode, httpSubCode, responseStatus;
    /**
     * Null until set. getResponse returns the stored list itself, so changes made to it show
     * through this object.
     */
    private ArrayList<CardDetail> response;

    public String getCodeDetail() {
        return codeDetail;
    }

    public String getHttpCode() {
        return httpCode;
    }

    public String getHttpSubCode() {
        return httpSubCode;
    }

    public ArrayList<CardDetail> getResponse() {
        return response;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setCodeDetail(String codeDetail) {
        this.codeDetail = codeDetail;
    }

    public void setHttpCode(String httpCode) {
        this.httpCode = httpCode;
    }

    public void setHttpSubCode(String httpSubCode) {
        this.httpSubCode = httpSubCode;
    }

    public void setResponse(ArrayList<CardDetail> response) {
        this.response = response;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }
}
