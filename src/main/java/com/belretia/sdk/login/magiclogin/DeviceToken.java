/*
 * Parses a device token, an access token that also carries a device identifier, from JSON text or
 * from a JSON object. fromJSON handles the text form and hands off to fromJSONObject, which
 * accepts device-specific key names and falls back to the generic access-token names.
 */
package com.belretia.sdk.login.magiclogin;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.belretia.sdk.classes.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class DeviceToken extends AccessToken {
    private final String deviceIdentifier;

    public DeviceToken(String accessToken, long accessTokenExpiry, String refreshToken, long refreshTokenExpiry, String deviceIdentifier) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.deviceIdentifier = deviceIdentifier;
    }

    /**
     * Returns null for null or empty text, and for text that does not parse as a JSON object; in
     * that case the parse error is only printed.
     */
    public static DeviceToken fromJSON(String jsonString) {
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                return fromJSONObject(new JSONObject(jsonString));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static DeviceToken fromJSONObject(JSONObject jsonObject) {
        DeviceToken deviceToken = null;

        if (jsonObject != null) {
            // Each field tries the device-specific key first and then the generic one. When both
            // are missing, optString gives "" and optLong gives 0; for example,
            // {"access_token":"a"} yields access token "a" and device identifier "".
            String accessToken = jsonObject.optString("deviceToken", jsonObject.optString("access_token"));
            long accessTokenExpiry = jsonObject.optLong("deviceTokenExpiry", jsonObject.optLong("expiry"));
            String refreshToken = jsonObject.optString("deviceRefreshToken", jsonObject.optString("refresh_token"));
            // Unlike the others, the refresh expiry has no fallback key.
            long refreshTokenExpiry = jsonObject.optLong("deviceRefreshTokenExpiry");
            String deviceIdentifier = jsonObject.optString("citrusDeviceIdentifier", jsonObject.optString("deviceIdentifier"));
            deviceToken = new DeviceToken(accessToken, accessTokenExpiry, refreshToken, refreshTokenExpiry, deviceIdentifier);
        }

        return deviceToken;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }
}
