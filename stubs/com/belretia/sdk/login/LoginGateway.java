package com.belretia.sdk.login;

import android.content.Context;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.classes.SendOTPResponse;
import com.belretia.sdk.classes.UpdateMobileResponse;
import com.belretia.sdk.classes.VerifyMobileResponse;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;

/**
 * Stand-in for the payment SDK's client to its login service, a partner server that can't be had:
 * every call fails as on a device without a network.
 */
public class LoginGateway {

    private static LoginGateway instance;

    private LoginGateway() {
    }

    public static synchronized LoginGateway getInstance(Context context, Environment environment) {
        if (instance == null) {
            instance = new LoginGateway();
        }
        return instance;
    }

    void findUser(String mobile, String email, Callback<FindUserResponse> callback) {
        offline(callback);
    }

    void signIn(FindUserResponse findUserResponse, String password, PasswordType passwordType, Callback<AccessToken> callback) {
        offline(callback);
    }

    void forgotPassword(String email, Callback<CitrusResponse> callback) {
        offline(callback);
    }

    void sendMobileVerificationCode(String mobile, Callback<UpdateMobileResponse> callback) {
        offline(callback);
    }

    void sendOtp(String mobile, String uuid, Callback<SendOTPResponse> callback) {
        offline(callback);
    }

    void verifyMobile(String otp, Callback<VerifyMobileResponse> callback) {
        offline(callback);
    }

    private static void offline(Callback<?> callback) {
        callback.error(new CitrusError("Could not connect to the server. Please check your internet connection", CitrusResponse.Status.FAILED));
    }
}
