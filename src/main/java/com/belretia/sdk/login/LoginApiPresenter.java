/*
 * Every step runs through LoginGateway callbacks: login calls findUser, and when a password or OTP
 * is needed the listener shows a screen whose answer returns through proceed. proceed must be
 * given the FindUserResponse from that login, since the stored account takes its user and
 * limited-scope token from it. Both sign-in paths end by adding one CitrusAccount and calling
 * sendResponse. The mobile and OTP methods hand the caller's callback straight to the gateway.
 */
package com.belretia.sdk.login;

import com.belretia.sdk.Callback;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.SendOTPResponse;
import com.belretia.sdk.classes.UpdateMobileResponse;
import com.belretia.sdk.classes.VerifyMobileResponse;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;

/**
 * Runs a login against the login service: finds the user, keeps the account once signed in and
 * tells the listener what to do next.
 */
class LoginApiPresenter {

    private final LoginEventListener listener;
    private final LoginGateway loginGateway;
    private final BaseAccountManager accountManager;

    LoginApiPresenter(LoginEventListener listener, LoginGateway loginGateway, BaseAccountManager accountManager) {
        this.listener = listener;
        this.loginGateway = loginGateway;
        this.accountManager = accountManager;
    }

    /**
     * A user who may only have limited access, or a login that asks for no more, is signed in with
     * the limited-scope token at once; any other is shown the login screen for a password or OTP.
     */
    void login(String mobile, String email, final AccessType accessType) {
        loginGateway.findUser(mobile, email, new Callback<FindUserResponse>() {
            @Override
            public void success(FindUserResponse response) {
                // A null response, or one carrying an ErrorResponse, ends the login with
                // sendError, using the error's message or a fixed text.
                if (response == null || response.getErrorResponse() != null) {
                    listener.sendError(new CitrusError(response == null ? "Could not find the user" : response.getErrorResponse().getMessage()));
                } else if (accessType == AccessType.LIMITED || response.getAvailableLoginType() == AvailableLoginType.LOGIN_WITH_LIMITED_ACCESS) {
                    // A limited account stores no full-scope token.
                    accountManager.addAccount(new CitrusAccount(response.getCitrusUser(), response.getLimitedScopeToken(), null));
                    listener.sendResponse();
                } else {
                    listener.onShowLoginScreen(response);
                }
            }

            @Override
            public void error(CitrusError error) {
                listener.sendError(error);
            }
        });
    }

    void proceed(final FindUserResponse findUserResponse, String password, final PasswordType passwordType) {
        loginGateway.signIn(findUserResponse, password, passwordType, new Callback<AccessToken>() {
            @Override
            public void success(AccessToken fullScopeToken) {
                // A full sign-in stores both the limited-scope token from findUser and the new
                // full-scope token.
                accountManager.addAccount(new CitrusAccount(findUserResponse.getCitrusUser(), findUserResponse.getLimitedScopeToken(), fullScopeToken));
                listener.sendResponse();
            }

            @Override
            public void error(CitrusError error) {
                // A failed sign-in goes to onLoginError with the password type rather than
                // sendError, so the login is not ended here.
                listener.onLoginError(passwordType, error);
            }
        });
    }

    void forgotPassword(String email) {
        loginGateway.forgotPassword(email, new Callback<CitrusResponse>() {
            // Success does nothing; the listener hears only of failures.
            @Override
            public void success(CitrusResponse response) {
            }

            @Override
            public void error(CitrusError error) {
                listener.sendError(error);
            }
        });
    }

    void sendMobileVerificationCode(String mobile, Callback<UpdateMobileResponse> callback) {
        loginGateway.sendMobileVerificationCode(mobile, callback);
    }

    void sendOtpToMobile(String mobile, Callback<SendOTPResponse> callback) {
        // Exactly one of mobile and uuid is passed; the other is null.
        loginGateway.sendOtp(mobile, null, callback);
    }

    void sendOtpToUuid(String uuid, Callback<SendOTPResponse> callback) {
        loginGateway.sendOtp(null, uuid, callback);
    }

    void verifyMobile(String otp, Callback<VerifyMobileResponse> callback) {
        loginGateway.verifyMobile(otp, callback);
    }
}
