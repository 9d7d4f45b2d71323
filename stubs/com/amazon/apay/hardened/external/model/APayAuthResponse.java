// Stand-in for the Amazon Pay hardened SDK's authorization result (the SDK is not served).
package com.amazon.apay.hardened.external.model;

import android.content.Intent;
import android.net.Uri;

/**
 * Read from the redirect URI that ends the authorization: "code" grants it, "error" denies it;
 * a result without either (or without data) is no response.
 */
public final class APayAuthResponse {
    public enum Status { GRANTED, DENIED }

    private final Status status;
    private final String authCode;
    private final String redirectUri;

    private APayAuthResponse(Status status, String authCode, String redirectUri) {
        this.status = status;
        this.authCode = authCode;
        this.redirectUri = redirectUri;
    }

    public static APayAuthResponse fromIntent(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null || !uri.isHierarchical()) {
            return null;
        }
        String redirectUri = uri.buildUpon().clearQuery().fragment(null).build().toString();
        String code = uri.getQueryParameter("code");
        if (code != null && !code.isEmpty()) {
            return new APayAuthResponse(Status.GRANTED, code, redirectUri);
        }
        return uri.getQueryParameter("error") != null ? new APayAuthResponse(Status.DENIED, null, redirectUri) : null;
    }

    public Status getStatus() {
        return status;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
