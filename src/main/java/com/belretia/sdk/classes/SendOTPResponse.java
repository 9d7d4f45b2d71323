package com.belretia.sdk.classes;

/**
 * The login service's answer to a request for a sign-in OTP.
 */
public class SendOTPResponse {
}
