/*
 * Callbacks a login flow fires: a failed sign-in with the secret used, the login screen with the
 * user lookup, and the final error or success.
 */
package com.belretia.sdk.login;

import com.belretia.sdk.response.CitrusError;

/**
 * What the login presenter tells the login API as a login goes on.
 */
public interface LoginEventListener {

    void onLoginError(PasswordType type, CitrusError error);

    void onShowLoginScreen(FindUserResponse findUserResponse);

    void sendError(CitrusError error);

    void sendResponse();
}
