/*
 * Client identity attached to every request. The client label is fixed at construction as "Android
 * " followed by the running platform release, while the caller supplies the version.
 */
package com.fenrorio.lazypay.data;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

public class LpRequestCustomParam {
    @SerializedName("client")
    private final String client;

    @SerializedName("version")
    private String version;

    public LpRequestCustomParam(String version) {
        this.client = "Android " + Build.VERSION.RELEASE;
        this.version = version;
    }

    public String getClient() {
        return client;
    }

    public String getVersion() {
        return version;
    }
}
