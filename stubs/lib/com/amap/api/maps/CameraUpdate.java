// Stand-in for the AMap camera update: a new target and/or zoom, or bounds to fit with padding.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * Fits bounds with a flat degrees-to-pixels scale, unlike AMap's Mercator map, so bounds far
     * from the equator can get a different zoom than in AMap.
     */
    CameraPosition apply(CameraPosition current, int width, int height) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : current.target, zoom != null ? zoom : current.zoom);
        }
        if (bounds.southwest == null) return current;
        LatLng sw = bounds.southwest, ne = bounds.northeast;
        LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
        double dLat = ne.latitude - sw.latitude, dLng = ne.longitude - sw.longitude;
        int w = width - 2 * padding, h = height - 2 * padding;
        float z = current.zoom;
        if (w > 0 && h > 0 && (dLat > 0 || dLng > 0)) {
            double ppd = Math.min(dLng > 0 ? w / dLng : Double.MAX_VALUE, dLat > 0 ? h / dLat : Double.MAX_VALUE);
            z = (float) Math.max(3, Math.min(20, Math.log(ppd * 360 / 256) / Math.log(2)));
        }
        return new CameraPosition(centre, z);
    }
}
