// Stand-in for the Amazon Pay hardened SDK's entry point (the SDK is not served by a registry).
package com.amazon.apay.hardened.external;

import android.content.Intent;

import com.amazon.apay.hardened.external.model.APayRequestContext;

/**
 * Amazon's sign-in page is not reachable here: authorization is an intent started for a result
 * (ACTION_AUTHORIZE with the client id and code challenge as extras) that nothing answers unless a
 * test does; the answer's data is the redirect URI (see APayAuthResponse, APayError).
 */
public final class AmazonPayManager {
    public static final String ACTION_AUTHORIZE = "com.amazon.apay.hardened.AUTHORIZE";
    public static final String EXTRA_CLIENT_ID = "clientId";
    public static final String EXTRA_CODE_CHALLENGE = "codeChallenge";
    public static final String EXTRA_REQUEST_ID = "requestContextId";

    private AmazonPayManager() {
    }

    public static Intent getAuthorizationIntent(APayRequestContext requestContext, String codeChallenge) {
        if (codeChallenge == null || codeChallenge.isEmpty()) {
            throw new IllegalArgumentException("codeChallenge is empty");
        }
        return new Intent(ACTION_AUTHORIZE)
                .putExtra(EXTRA_CLIENT_ID, requestContext.getClientId())
                .putExtra(EXTRA_CODE_CHALLENGE, codeChallenge)
                .putExtra(EXTRA_REQUEST_ID, requestContext.getId());
    }
}
