// Stand-in for Google Maps' GoogleMapOptions.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    boolean liteMode;

    public GoogleMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }
}
