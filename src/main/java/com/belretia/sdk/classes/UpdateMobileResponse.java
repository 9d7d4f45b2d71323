package com.belretia.sdk.classes;

/**
 * The login service's answer to a request to send a mobile verification code.
 */
public class UpdateMobileResponse {
}
