/*
 * Supplies access tokens for API calls: a stored per-user scope token is preferred, and when none
 * is available a merchant sign-up token from CitrusClient is used instead. Stored tokens live in
 * LpAccountManager; saveLpToken ties a new token to the user held in the LpSession config, and
 * clearAllData wipes them. One lazily created static instance is shared until destroy or
 * deleteInstance clears it.
 */
package com.fenrorio.lazypay.token;

import android.content.Context;
import android.text.TextUtils;

import com.belretia.sdk.Callback;
import com.belretia.sdk.CitrusClient;
import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.network.TokenUtils;
import com.belretia.sdk.response.CitrusError;
import com.belretia.sdk.response.CitrusResponse;
import com.fenrorio.lazypay.common.LpSession;

public class LpTokenUtils extends TokenUtils {

    private LpAccountManager lpAccountManager;

    private CitrusClient citrusClient;

    private static LpTokenUtils instance;

    /**
     * The account manager comes from LpAccountManager.getManager, so it is the same shared
     * instance other callers get.
     */
    private LpTokenUtils(Context context) {
        super(context);
        lpAccountManager = LpAccountManager.getManager(mContext);
        citrusClient = CitrusClient.getInstance(context);
    }

    public static LpTokenUtils getInstance(Context context) {
        if (null == instance) {
            synchronized (LpTokenUtils.class) {
                if (null == instance) {
                    instance = new LpTokenUtils(context);
                }
            }
        }

        return instance;
    }

    public void saveLpToken(AccessToken accessToken) {
        if (accessToken == null) {
            return;
        }
        LpSession session = LpSession.getInstance(mContext);
        // Without a user in the session config nothing is stored, since the manager keys the token
        // to that user.
        CitrusUser citrusUser = session.getLazyPayConfig().getCitrusUser();
        if (citrusUser == null) {
            return;
        }
        LpAccount lpAccount = new LpAccount(citrusUser,accessToken);
        lpAccountManager.addAccount(lpAccount);
    }

    public boolean clearAllData() {
        return lpAccountManager.deleteAccount(null);
    }

    public void getLpToken(final CitrusUser user, final Callback<AccessToken> callback) {
        AccessToken token = lpAccountManager.getLpScopeToken(user);
        // A missing token or an empty header value fails at once; otherwise the token goes through
        // refreshTokenIfRequired, which reports to the same callback.
        if (token == null || TextUtils.isEmpty(token.getHeaderAccessToken())) {
            CitrusError error = new CitrusError("Failed to get LazyPay Token", CitrusResponse
                    .Status.FAILED);
            callback.error(error);
        } else {
            citrusClient.refreshTokenIfRequired(token, callback);
        }
    }

    public void getMerchantScopeToken(final Callback<AccessToken> callback) {
        citrusClient.getSignUpToken(callback);
    }

    public void getToken(CitrusUser user, final Callback<String> tokenCallback) {

        // Falls back only after the user token fails; if the sign-up token also fails, that second
        // error reaches tokenCallback and the first is dropped.
        getLpToken(user, new Callback<AccessToken>() {
            @Override
            public void success(AccessToken token) {
                tokenCallback.success(token.getHeaderAccessToken());
            }

            @Override
            public void error(CitrusError error) {
                getMerchantScopeToken(new Callback<AccessToken>() {
                    @Override
                    public void success(AccessToken token) {
                        tokenCallback.success(token.getHeaderAccessToken());
                    }

                    @Override
                    public void error(CitrusError error) {
                        tokenCallback.error(error);
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {
        // Clears only the static reference; stored tokens stay until clearAllData.
        deleteInstance();
    }

    public static void deleteInstance() {
        instance = null;
    }

}
