/*
 * Sends a vault update: vaultUpdate checks the base client's validate() and that the request
 * carries a vault token, serializes the request to JSON with gson, and runs it through the
 * executor as a string API so the callback receives a String. The request is built for
 * LpApis.LAZYPAY_VAULT_UPDATE, then its relative URL is replaced by the one the request itself
 * carries. A single lazily created static instance is shared until destroy or deleteInstance
 * clears it.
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
import com.fenrorio.lazypay.data.LpVaultUpdateRequest;

public class LpVaultUpdateClient extends LpBaseClient {

    private static LpVaultUpdateClient instance = null;

    private LpVaultUpdateClient(Context context, Environment environment) {
        super(context, environment);
    }

    /**
     * Only the first call's context and environment take effect; the inner null check stops two
     * threads that both saw null from each building an instance.
     */
    public static LpVaultUpdateClient getInstance(Context context, Environment environment) {
        if (instance == null) {
            synchronized (LpVaultUpdateClient.class) {
                if (null == instance) {
                    instance = new LpVaultUpdateClient(context, environment);
                }
            }
        }

        return instance;
    }

    @Override
    public String getBaseUrl() {
        return lpEnvironment.getVaultTokenUpdateUrl();
    }

    public void vaultUpdate(String userToken,
            LpVaultUpdateRequest request, Callback<String> callback) {
        if (!validate()) {
            sendError(callback, new CitrusError("Invalid Parameters for API", CitrusResponse.Status.FAILED));
            return;
        }
        // An empty or null vault token fails with the same message as a failed validate().
        if (TextUtils.isEmpty(request.getVaultToken())) {
            sendError(callback, new CitrusError("Invalid Parameters for API", CitrusResponse.Status.FAILED));
            return;
        }
        String requestBody = gson.toJson(request, LpVaultUpdateRequest.class);
        ApiRequest apiRequest = getVaultUpdateApi(userToken, requestBody, request.getVaultUpdateUrl());

        executor.executeStringApi(this, apiRequest, callback);
    }

    private ApiRequest getVaultUpdateApi(String userToken, String requestBody, String vaultUpdateUrl) {
        RequestBody requestBodyObj = new RequestBody(RequestBodyType.JSON, requestBody);
        ApiRequest apiRequest =  new ApiRequest.Builder(LpApis.LAZYPAY_VAULT_UPDATE)
                .authorizationToken(userToken)
                .requestBody(requestBodyObj)
                .build();
        // This is set after build(), so the request's own update URL replaces any relative URL the
        // builder set.
        apiRequest.setRelativeUrl(vaultUpdateUrl);
        return apiRequest;
    }

    @Override
    public void destroy() {
        instance = null;
    }

    public static void deleteInstance() {
        instance = null;
    }

}
