/*
 * Holds a single asset code, one of the pieces split out of a comma-separated list.
 */
package com.fenrorio.graphics.model;

/**
 * One asset by its code, e.g. a bank's CID.
 */
public class AssetItem {

    private final String code;

    public AssetItem(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
