/*
 * Base of all request bodies, holding custom params in one static field that every request shares.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

public abstract class LpRequest {
    public static String KEY_SIGNATGURE_HEADER = "signature";
    /**
     * Because the field is static, Gson's default exclusion skips it, so LpRequestAdapter adds it
     * by hand.
     */
    @SerializedName("customParams")
    private static LpRequestCustomParam customParams;

    public static LpRequestCustomParam getCustomParams() {
        return customParams;
    }

    public static void setCustomParams(LpRequestCustomParam customParams) {
        LpRequest.customParams = customParams;
    }
}
