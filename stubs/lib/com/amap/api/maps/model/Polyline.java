// Stand-in for an AMap polyline: keeps its options and the geodesic switch.
package com.amap.api.maps.model;

public final class Polyline {
    private final PolylineOptions options;
    private boolean geodesic;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }
}
