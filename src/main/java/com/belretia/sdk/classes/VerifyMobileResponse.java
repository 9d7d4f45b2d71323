package com.belretia.sdk.classes;

/**
 * The login service's answer to a mobile verification with its code.
 */
public class VerifyMobileResponse {
}
