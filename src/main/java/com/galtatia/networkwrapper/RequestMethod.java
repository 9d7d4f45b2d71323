/*
 * Lists the verbs OkHttpTask sends; each name becomes the HTTP method.
 */
package com.galtatia.networkwrapper;

/**
 * HTTP method of an {@link OkHttpTask}.
 */
public enum RequestMethod {
    GET, POST, PUT, PATCH, DELETE
}
