// Stand-in for an AMap polyline: keeps the geodesic switch; nothing is drawn.
package com.amap.api.maps.model;

public final class Polyline {
    private boolean geodesic;

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }
}
