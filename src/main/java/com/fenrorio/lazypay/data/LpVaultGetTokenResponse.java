/*
 * Gson target for the vault tokenization reply, registered as the response class of the
 * get-vault-token API. The expiry value is kept as the raw string the server sends.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

public class LpVaultGetTokenResponse implements LpResponse {

    @SerializedName("expires")
    private String expires;

    @SerializedName("token")
    private String token;

    @SerializedName("fingerPrint")
    private String fingerPrint;

    public String getExpires() {
        return expires;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public String getToken() {
        return token;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
