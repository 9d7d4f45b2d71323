/*
 * Gson maps the fields to and from JSON by their SerializedName keys through one shared instance,
 * and both converters pass null through. expiry is set only by setExpiry or read from JSON;
 * nothing here derives it from expiresIn.
 */
package com.belretia.sdk.classes;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

/**
 * An OAuth access token: the token, its refresh token, its lifetime in seconds and, once stored,
 * its absolute expiry in epoch seconds. JSON uses the OAuth keys.
 */
public class AccessToken {

    /**
     * Gson instances are thread-safe, so one is shared by all calls.
     */
    private static final Gson GSON = new Gson();

    @SerializedName("access_token")
    protected String accessToken;
    @SerializedName("refresh_token")
    protected String refreshToken;
    @SerializedName("token_type")
    protected String tokenType;
    @SerializedName("expires_in")
    protected long expiresIn;
    @SerializedName("expiry")
    protected long expiry;

    /**
     * Null for null, empty or malformed JSON.
     */
    public static AccessToken fromJSON(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Keys missing from the JSON leave strings null and longs 0, so a token stored without
            // expiry reads back with expiry 0.
            return GSON.fromJson(json, AccessToken.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Null for a null token; a subclass's own fields are written too.
     */
    public static String toJSON(AccessToken accessToken) {
        return accessToken == null ? null : GSON.toJson(accessToken);
    }

    /**
     * The Authorization header value, "Bearer TOKEN" unless the server named another type; null
     * without a token.
     */
    public String getHeaderAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        // For example, type "bearer" and token "abc" give "bearer abc"; the type's case is kept as
        // the server sent it.
        return (TextUtils.isEmpty(tokenType) ? "Bearer" : tokenType) + " " + accessToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }
}
