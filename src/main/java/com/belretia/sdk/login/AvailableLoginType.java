/*
 * LoginApiPresenter and DefaultLoginProcessor compare it to choose limited sign-in, OTP entry or
 * password entry.
 */
package com.belretia.sdk.login;

/**
 * How a found user may sign in, from the login service's response code.
 */
public enum AvailableLoginType {
    LOGIN_NONE, LOGIN_WITH_MOTP, LOGIN_WITH_MOTP_OR_PASSWORD, LOGIN_WITH_LIMITED_ACCESS, LOGIN_WITH_EOTP_OR_PASSWORD
}
