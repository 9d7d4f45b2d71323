/*
 * Shared content type for JSON request bodies; the private constructor keeps the class from being
 * instantiated.
 */
package com.belretia.sdk.network;

public final class NetworkConstants {

    public static final String CONTENT_TYPE_JSON = "application/json";

    private NetworkConstants() {
    }
}
