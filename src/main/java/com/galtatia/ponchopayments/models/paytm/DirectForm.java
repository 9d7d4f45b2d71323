/*
 * Describes one form entry: an action URL, a method and a type string, and two string maps for
 * content and headers. Setters return this for chaining.
 */
package com.galtatia.ponchopayments.models.paytm;

import java.util.HashMap;

public class DirectForm {

    private String actionUrl;
    /**
     * The maps are stored and returned by reference, so a caller editing the map from getContent
     * or getHeaders changes this object's map too.
     */
    private HashMap<String,String> content;
    private HashMap<String,String> headers;
    /**
     * The method is free text, and nothing limits it to particular values.
     */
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

    public DirectForm setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    public DirectForm setContent(HashMap<String, String> content) {
        this.content = content;
        return this;
    }

    public DirectForm setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public DirectForm setMethod(String method) {
        this.method = method;
        return this;
    }

    public DirectForm setType(String type) {
        this.type = type;
        return this;
    }
}
