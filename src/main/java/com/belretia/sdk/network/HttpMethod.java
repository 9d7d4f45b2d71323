/*
 * The HTTP verbs an endpoint can use, one per Api.
 */
package com.belretia.sdk.network;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
