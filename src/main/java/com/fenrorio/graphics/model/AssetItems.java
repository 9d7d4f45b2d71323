/*
 * Wraps the list of asset items parsed from a code string; the list is stored as given, not
 * copied.
 */
package com.fenrorio.graphics.model;

import java.util.List;

/**
 * A list of assets to fetch.
 */
public class AssetItems {

    private final List<AssetItem> items;

    public AssetItems(List<AssetItem> items) {
        this.items = items;
    }

    public List<AssetItem> getItems() {
        return items;
    }
}
