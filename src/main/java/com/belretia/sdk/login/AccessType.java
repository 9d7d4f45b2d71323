/*
 * Read by LoginApiPresenter.login, where LIMITED skips the password or OTP screen.
 */
package com.belretia.sdk.login;

/**
 * What a login asks for: the full-scope token (signed in with password or OTP) or only the
 * limited-scope one.
 */
public enum AccessType {
    FULL, LIMITED
}
