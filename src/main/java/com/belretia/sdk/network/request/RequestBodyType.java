/*
 * Tells whether a request body is sent as JSON or as a plain string.
 */
package com.belretia.sdk.network.request;

public enum RequestBodyType {
    JSON, STRING
}
