/*
 * Lists the server environments; CitrusClient here always reports SANDBOX.
 */
package com.belretia.sdk;

/**
 * The SDK's server environment; each client picks its URLs from it.
 */
public enum Environment {
    SANDBOX, PRODUCTION, NONE
}
