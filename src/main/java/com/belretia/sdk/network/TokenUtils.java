/*
 * Keeps one process-wide holder of the sign-in and sign-up ids and secrets plus the vanity.
 * getInstance creates it lazily under a class lock, and later calls return that same object
 * whatever context they pass. destroy drops the static reference, so the next getInstance builds a
 * fresh object whose fields stay null until init runs again. validate requires all five values to
 * be non-empty.
 */
package com.belretia.sdk.network;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding the SDK sign-in/sign-up credentials and the vanity.
 *
 */
public class TokenUtils {

    private static TokenUtils instance = null;

    protected String signinId;
    protected String signinSecret;
    private String signupId;
    private String signupSecret;
    private String vanity;
    protected Context mContext;

    protected TokenUtils(Context context) {
        mContext = context;
    }

    /**
     * Clears only the static reference; code still holding the old object keeps its values.
     */
    public static void deleteInstance() {
        instance = null;
    }

    public static TokenUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenUtils.class) {
                if (instance == null) {
                    instance = new TokenUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * release all the resources
     */
    public void destroy() {
        deleteInstance();
    }

    public String getSigninId() {
        return signinId;
    }

    public String getSigninSecret() {
        return signinSecret;
    }

    public String getSignupId() {
        return signupId;
    }

    public String getSignupSecret() {
        return signupSecret;
    }

    public String getVanity() {
        return vanity;
    }

    /**
     * Treats "expiry" as whole seconds since the epoch and compares it with the current time
     * truncated to seconds; a missing or non-numeric field leaves the result true. For expiry
     * 1000, a clock of 999.9 s gives 999 and not expired, while 1000.0 s counts as expired because
     * equality is treated as expired.
     */
    protected boolean hasExpired(JSONObject token) {
        boolean expired = true;
        try {
            long expiryTime = token.getLong("expiry");
            expired = expiryTime > (new Date().getTime() / 1000) ? false : true;
        } catch (JSONException e) {
        }
        return expired;
    }

    public void init(String signupId, String signupSecret, String signinId, String signinSecret, String vanity) {
        this.signupId = signupId;
        this.signupSecret = signupSecret;
        this.signinId = signinId;
        this.signinSecret = signinSecret;
        this.vanity = vanity;
    }

    public void setVanity(String vanity) {
        this.vanity = vanity;
    }

    /**
     * Validates that the sign-in and sign-up credentials and the vanity are set
     *
     * @return boolean true if success, else throws exception
     */
    public boolean validate() {
        // Null and "" both count as blank, so any unset field fails; failure is reported by
        // throwing, never by returning false.
        if (TextUtils.isEmpty(signinId) || TextUtils.isEmpty(signinSecret) || TextUtils.isEmpty(signupId) || TextUtils.isEmpty(signupSecret) || TextUtils
                .isEmpty(vanity)) {
            throw new IllegalArgumentException("Please make sure SignIn Id, SignIn Secret, " +
                    "SignUp Id, SignUp Secret & Vanity are not blank");
        }

        return true;
    }
}
