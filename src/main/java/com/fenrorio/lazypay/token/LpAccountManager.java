/*
 * Keeps one user's scope token in a private preferences file: addAccount stamps the token with an
 * absolute expiry, stores it encrypted and stores the user as plain JSON, and getLpScopeToken
 * hands the token back only when the stored user equals the one asked about. A mismatch wipes the
 * whole file, so at most one user's token is kept at a time. A single static instance is created
 * lazily and cleared by destroyInstance.
 */
package com.fenrorio.lazypay.token;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.logger.CitrusLogger;
import com.belretia.sdk.login.BaseAccountManager;
import com.belretia.sdk.login.CitrusAccount;
import com.belretia.sdk.login.TokenType;

import java.util.Date;

/**
 * Account manager which manages LazyPay access token. Stores the token in SharedPreference.
 */
public class LpAccountManager extends BaseAccountManager {

    public static final TokenType LAZYPAY_SCOPE_TOKEN = new TokenType("LAZYPAY_SCOPE");
    private static final String LAZYPAY_SCOPE_TOKEN_STR = LAZYPAY_SCOPE_TOKEN.name();
    private static final String LAZYPAY_USER_STR = "LP_USER";
    private static final String LP_USER_SHARED_PREFERENCES_NAME = "LpUserInfo";

    private static LpAccountManager instance;

    private SharedPreferences mLpTokenPrefs;

    private LpAccountManager(Context context) {
        super(context);

        mLpTokenPrefs = mContext.getSharedPreferences(LP_USER_SHARED_PREFERENCES_NAME, Context
                .MODE_PRIVATE);
    }

    /**
     * Not synchronized; the first caller's context opens the preferences and later contexts are
     * ignored.
     */
    public static LpAccountManager getManager(Context context) {
        if (null == instance) {
            instance = new LpAccountManager(context);
        }

        return instance;
    }

    public static void destroyInstance() {
        instance = null;
    }

    @Override
    public void addAccount(CitrusAccount account) {
        if (account == null) {
            return;
        }
        // Any other CitrusAccount subtype fails this cast with a ClassCastException; a null
        // account or null token stores nothing.
        LpAccount lpAccount = (LpAccount) account;

        AccessToken lazyPayScopeToken = lpAccount.getLpScopeToken();

        if (lazyPayScopeToken == null) {
            return;
        }

        // Turns the relative lifetime into epoch seconds: with the clock at t seconds and
        // expiresIn 3600, the stored expiry is t + 3600.
        long expiry = (new Date().getTime() / 1000) + lazyPayScopeToken.getExpiresIn();
        lazyPayScopeToken.setExpiry(expiry);

        String encryptedLpToken = encrypt(AccessToken.toJSON(lazyPayScopeToken));
        saveInSharedPrefs(LAZYPAY_SCOPE_TOKEN_STR, encryptedLpToken);
        // Both values are written with apply(), so they reach disk in the background and the
        // method returns before the write finishes.
        saveInSharedPrefs(LAZYPAY_USER_STR, CitrusUser.toJSON(lpAccount.getCitrusUser()));
    }


    @Override
    public boolean deleteAccount(CitrusAccount account) {
        // Ignores its argument and empties the whole file; commit() writes synchronously and
        // returns whether it succeeded.
        SharedPreferences.Editor editor = mLpTokenPrefs.edit();
        editor.clear();
        return editor.commit();
    }

    /**
     * Returns null for a null user, when no user is stored, or after a different stored user has
     * been cleared; no expiry check happens here.
     */
    public AccessToken getLpScopeToken(CitrusUser user) {
        AccessToken lpToken = null;
        if (null == user) {
            return null;
        }

        CitrusUser storedUser = getStoredCitrusUser();

        if (storedUser != null) {
            if (storedUser.equals(user)) {
                CitrusLogger.i("User matched ! Returning existing user's token");
                lpToken = getCurrentUserLpToken();
            } else {
                CitrusLogger.w("Different user logged into LazyPay. Cleaning existing user's " +
                        "token");
                deleteAccount(null);
            }
        }

        return lpToken;
    }

    private CitrusUser getStoredCitrusUser() {
        CitrusUser citrusUser = null;
        // The user value holds plain JSON written by addAccount.
        String userJson = mLpTokenPrefs.getString(LAZYPAY_USER_STR, null);
        if (!TextUtils.isEmpty(userJson)) {
            citrusUser = CitrusUser.fromJSON(userJson);
        }
        return citrusUser;
    }

    private AccessToken getCurrentUserLpToken() {
        AccessToken lpToken = null;

        if (mLpTokenPrefs.contains(LAZYPAY_SCOPE_TOKEN_STR)) {
            String encryptedLpTokenStr = mLpTokenPrefs.getString(LAZYPAY_SCOPE_TOKEN_STR, null);

            if (!TextUtils.isEmpty(encryptedLpTokenStr)) {
                lpToken = AccessToken.fromJSON(decrypt(encryptedLpTokenStr));
            }
        }
        return lpToken;
    }

    private void saveInSharedPrefs(String key, String token) {
        SharedPreferences.Editor editor = mLpTokenPrefs.edit();
        editor.putString(key, token);
        editor.apply();
    }
}
