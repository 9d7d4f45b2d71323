// Stand-in for Google Maps' UiSettings: the gesture switches, kept (there are no gestures here).
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomGestures = true, scrollGestures = true, rotateGestures = true;
    private boolean scrollDuringRotateOrZoom = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        // Only these three switches change; the real call also sets tilt gestures.
        zoomGestures = scrollGestures = rotateGestures = enabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGestures;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGestures;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setScrollGesturesEnabledDuringRotateOrZoom(boolean enabled) {
        scrollDuringRotateOrZoom = enabled;
    }
}
