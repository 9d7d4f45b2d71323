// Stand-in for Google Maps' CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Bounds are fitted into the map view with the Web
 * Mercator projection of Projection.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, width, height) -> position);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition.Builder().target(target).zoom(zoom).tilt(current.tilt).build());
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition.Builder().target(current.target).zoom(zoom).tilt(current.tilt).build());
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, width, height) -> fit(current, bounds, width, height, padding));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, mapWidth, mapHeight) -> fit(current, bounds, width, height, padding));
    }

    /** Centres the bounds; the zoom is the largest that shows them whole (kept when the view has no size yet). */
    private static CameraPosition fit(CameraPosition current, LatLngBounds bounds, int width, int height, int padding) {
        double[] sw = Projection.world(bounds.southwest, 0), ne = Projection.world(bounds.northeast, 0);
        double spanX = Math.abs(ne[0] - sw[0]), spanY = Math.abs(sw[1] - ne[1]);
        float zoom = current.zoom;
        // With no usable view size the current zoom is kept here; Google Maps instead throws when
        // such an update is applied before the map is laid out.
        if (width - 2 * padding > 0 && height - 2 * padding > 0 && (spanX > 0 || spanY > 0)) {
            double scale = Math.min(spanX > 0 ? (width - 2 * padding) / spanX : Double.MAX_VALUE,
                    spanY > 0 ? (height - 2 * padding) / spanY : Double.MAX_VALUE);
            zoom = (float) Math.min(21, Math.log(scale) / Math.log(2));
        }
        return new CameraPosition.Builder().target(bounds.getCenter()).zoom(zoom).tilt(current.tilt).build();
    }
}
