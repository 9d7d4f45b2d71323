/*
 * Same shape as DirectForm, with an action URL, method, type and two string maps, but a separate
 * type, so BankForm can hold one RedirectForm beside its DirectForm list.
 */
package com.galtatia.ponchopayments.models.paytm;

import java.util.HashMap;

public class RedirectForm {

    private String actionUrl;
    /**
     * The content and headers maps are kept by reference; the getters hand out the live map, so
     * edits through them change this form.
     */
    private HashMap<String,String>content;
    private HashMap<String,String>headers;
    private String method;
    private String type;

    public String getActionUrl() {
        return actionUrl;
    }

    public HashMap<String, String> getContent() {
        return content;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public String getMethod() {
        return method;
    }

    public String getType() {
        return type;
    }

    public RedirectForm setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    public RedirectForm setContent(HashMap<String, String> content) {
        this.content = content;
        return this;
    }

    public RedirectForm setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public RedirectForm setMethod(String method) {
        this.method = method;
        return this;
    }

    public RedirectForm setType(String type) {
        this.type = type;
        return this;
    }
}
