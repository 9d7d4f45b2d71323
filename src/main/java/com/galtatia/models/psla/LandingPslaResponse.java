/*
 * Gson model for a response that carries a map of BrandPsla entries keyed by string, an overall
 * psla string, an expiry value and metadata. Each @SerializedName ties a field to its JSON key.
 */
package com.galtatia.models.psla;

import com.google.gson.annotations.SerializedName;
import com.galtatia.models.meta.Meta;

import java.util.HashMap;

public class LandingPslaResponse {

    @SerializedName("data")
    private HashMap<String, BrandPsla> data;

    @SerializedName("psla")
    private String psla;

    /**
     * A boxed Long stored in expiresAt but exposed as getExpires_at and setExpires_at. It stays
     * null when the key is absent, so unboxing it to long without a check throws
     * NullPointerException.
     */
    @SerializedName("expires_at")
    private Long expiresAt;

    @SerializedName("meta")
    private Meta meta;

    public HashMap<String, BrandPsla> getData() {
        return data;
    }

    public void setData(HashMap<String, BrandPsla> data) {
        this.data = data;
    }

    public String getPsla() {
        return psla;
    }

    public void setPsla(String psla) {
        this.psla = psla;
    }

    public Long getExpires_at() {
        return expiresAt;
    }

    public void setExpires_at(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
