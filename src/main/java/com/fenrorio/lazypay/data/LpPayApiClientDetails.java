/*
 * Holds a client id and secret that Gson writes under clientId and clientSecret. Both are fixed at
 * construction and have no getters, so they are only read through serialization.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

/**
 * The merchant's SDK sign-in credentials, sent with an OTP payment.
 */
public class LpPayApiClientDetails {

    @SerializedName("clientId")
    private final String clientId;

    @SerializedName("clientSecret")
    private final String clientSecret;

    public LpPayApiClientDetails(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
