/*
 * Requests a vault token for a card: getVaultTokenForCard checks the base client's validate() and
 * a non-empty user token, serializes the request to JSON with gson, builds an ApiRequest
 * authorized by the user token and hands it to the shared executor, which reports to the caller's
 * callback. One lazily created static instance is shared; destroy and deleteInstance drop it so
 * the next getInstance builds a new one.
 */
package com.fenrorio.lazypay.network;

import android.content.Context;
import android.text.TextUtils;

import com.belretia.sdk.Callback;
import com.belretia.sdk.Environment;
import com.belretia.sdk.network.request.ApiRequest;
import com.belretia.sdk.network.request.RequestBody;
import com.belretia.sdk.network.request.RequestBodyType;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.lazypay.data.LpVaultGetTokenRequest;
import com.fenrorio.lazypay.data.LpVaultGetTokenResponse;

public class LpVaultClient extends LpBaseClient {

    private static LpVaultClient instance = null;

    private LpVaultClient(Context context, Environment environment) {
        super(context, environment);
    }

    /**
     * Double-checked creation: only the first call's context and environment are used, and later
     * arguments are ignored until the instance is cleared.
     */
    public static LpVaultClient getInstance(Context context, Environment environment) {
        if (instance == null) {
            synchronized (LpVaultClient.class) {
                if (null == instance) {
                    instance = new LpVaultClient(context, environment);
                }
            }
        }

        return instance;
    }

    @Override
    public String getBaseUrl() {
        return lpEnvironment.getVaultTokenUrl();
    }

    public void getVaultTokenForCard(String userToken, LpVaultGetTokenRequest request, Callback<LpVaultGetTokenResponse> callback) {
        // Both failure paths report through sendError with a FAILED status and never reach the
        // executor.
        if (!validate()) {
            sendError(callback, new CitrusError("Invalid Parameters for API", CitrusResponse.Status.FAILED));
            return;
        }

        if(!TextUtils.isEmpty(userToken)) {
            String requestBody = gson.toJson(request, LpVaultGetTokenRequest.class);
            final ApiRequest vaultTokenApi = getVaultTokenForCardApi(userToken, requestBody);
            executor.executeCustomObjectApi(this, vaultTokenApi, callback);
        } else {
            sendError(callback, new CitrusError("Invalid User Token", CitrusResponse.Status.FAILED));
        }
    }

    private ApiRequest getVaultTokenForCardApi(String userToken, String requestBody) {
        RequestBody requestBodyObj = new RequestBody(RequestBodyType.JSON, requestBody);

        // The user token goes in as the authorization token, and the body is sent as JSON.
        return new ApiRequest.Builder(LpApis.LAZYPAY_GET_VAULT_TOKEN)
                .authorizationToken(userToken)
                .requestBody(requestBodyObj)
                .build();
    }

    @Override
    public void destroy() {
        instance = null;
    }

    public static void deleteInstance() {
        instance = null;
    }

}
