/*
 * Static endpoint table for the LazyPay network calls. Each Api pairs a relative path with an HTTP
 * method, a JSON content type, the class responses are parsed into, and a name. LpClient's
 * builders pick one of these when assembling an ApiRequest.
 */
package com.fenrorio.lazypay.network;

import com.belretia.sdk.network.Api;
import com.belretia.sdk.network.HttpMethod;
import com.belretia.sdk.network.NetworkConstants;
import com.fenrorio.lazypay.data.LpEligibilityResponse;
import com.fenrorio.lazypay.data.LpInitiatePayResponse;
import com.fenrorio.lazypay.data.LpOtpRetryResponse;
import com.fenrorio.lazypay.data.LpPayApiResponse;
import com.fenrorio.lazypay.data.LpVaultGetTokenResponse;

public class LpApis {

    public final static Api LAZYPAY_ELIGILITY_CHECK = new Api(
            "/api/lazypay/v0/payment/eligibility", HttpMethod.POST,
            NetworkConstants.CONTENT_TYPE_JSON,
            LpEligibilityResponse.class, "LAZYPAY_ELIGILITY_CHECK");

    public final static Api LAZYPAY_INITIATE_PAY = new Api(
            "/api/lazypay/v0/payment/initiate", HttpMethod.POST,
            NetworkConstants.CONTENT_TYPE_JSON,
            LpInitiatePayResponse.class, "LAZYPAY_INITIATE_PAY");

    /**
     * Used both for pay and, in LpClient, for cancel requests, so both parse into
     * LpPayApiResponse.
     */
    public final static Api LAZYPAY_PAY = new Api(
            "/api/lazypay/v0/payment/pay", HttpMethod.POST,
            NetworkConstants.CONTENT_TYPE_JSON,
            LpPayApiResponse.class, "LAZYPAY_PAY");

    public final static Api LAZYPAY_RETRY_OPT = new Api(
            "/api/lazypay/v0/generateOtp", HttpMethod.POST,
            NetworkConstants.CONTENT_TYPE_JSON,
            LpOtpRetryResponse.class, "LAZYPAY_RETRY_OPT");

    /**
     * Sits under the vault path rather than the lazypay payment path used by the others.
     */
    public final static Api LAZYPAY_GET_VAULT_TOKEN = new Api(
            "/api/vault/v1/tokenize/subscription", HttpMethod.POST,
            NetworkConstants.CONTENT_TYPE_JSON, LpVaultGetTokenResponse.class,
            "LAZYPAY_GET_VAULT_TOKEN");

    /**
     * Unlike the others, it uses PUT, has an empty path and declares no response class.
     */
    public final static Api LAZYPAY_VAULT_UPDATE = new Api("", HttpMethod.PUT,
            NetworkConstants.CONTENT_TYPE_JSON, null, "LAZYPAY_VAULT_UPDATE");
}
