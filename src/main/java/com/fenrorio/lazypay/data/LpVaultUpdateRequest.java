/*
 * Request body for updating a vault token. The token is fixed at construction, while the hint and
 * fingerprint are set afterwards.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

public class LpVaultUpdateRequest extends LpRequest {

    /**
     * Marked transient so Gson leaves it out of the JSON body. It is only read back through
     * getVaultUpdateUrl.
     */
    private transient final String vaultUpdateUrl;

    @SerializedName("hint")
    private LpVaultTokenHint hint;

    @SerializedName("fingerPrint")
    private String fingerPrint;

    /**
     * Serialized as "token". It is final, so it cannot change after the constructor.
     */
    @SerializedName("token")
    private final String vaultToken;

    public LpVaultUpdateRequest(String vaultToken, String vaultUpdateUrl) {
        this.vaultToken = vaultToken;
        this.vaultUpdateUrl = vaultUpdateUrl;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public LpVaultTokenHint getHint() {
        return hint;
    }

    public String getVaultToken() {
        return vaultToken;
    }

    public String getVaultUpdateUrl() {
        return vaultUpdateUrl;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setHint(LpVaultTokenHint hint) {
        this.hint = hint;
    }
}
