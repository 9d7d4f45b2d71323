/*
 * Immutable description of one server endpoint: every field is set once in the constructor and
 * only read back through getters.
 */
package com.belretia.sdk.network;

/**
 * One endpoint of a server: its path, method, body content type, the class its JSON answer is read
 * into, and a name for logs.
 */
public class Api {

    private final String relativeUrl;
    private final HttpMethod httpMethod;
    private final String bodyContentType;
    private final Class<?> clazz;
    private final String name;

    /**
     * No argument is checked here, so any of them may be null.
     */
    public Api(String relativeUrl, HttpMethod httpMethod, String bodyContentType, Class<?> clazz, String name) {
        this.relativeUrl = relativeUrl;
        this.httpMethod = httpMethod;
        this.bodyContentType = bodyContentType;
        this.clazz = clazz;
        this.name = name;
    }

    public String getRelativeUrl() {
        return relativeUrl;
    }

    public HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public String getBodyContentType() {
        return bodyContentType;
    }

    public Class<?> getClazz() {
        return clazz;
    }

    public String name() {
        return name;
    }
}
