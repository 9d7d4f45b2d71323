/*
 * Tells which secret a sign-in used, PASSWORD or OTP.
 */
package com.belretia.sdk.login;

/**
 * The secret the user signs in with.
 */
public enum PasswordType {
    PASSWORD, OTP
}
