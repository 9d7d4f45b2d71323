/*
 * A key and value set through setters and written by Gson as key and value; both stay null until
 * they are set.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.annotations.SerializedName;

/**
 * A key and value the vault keeps beside a card token.
 */
public class LpVaultTokenHint {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
