/*
 * Pairs a user with a scope access token, passing null for the parent's other two arguments;
 * LpAccountManager stores both.
 */
package com.fenrorio.lazypay.token;

import com.belretia.sdk.CitrusUser;
import com.belretia.sdk.classes.AccessToken;
import com.belretia.sdk.login.CitrusAccount;

public class LpAccount extends CitrusAccount {

    private final AccessToken lpScopeToken;

    public LpAccount(CitrusUser citrusUser, AccessToken lpScopeToken) {
        super(citrusUser, null, null);
        this.lpScopeToken = lpScopeToken;
    }

    public AccessToken getLpScopeToken() {
        return lpScopeToken;
    }
}
