// Stand-in for an AMap search result place: title (name), snippet (address), point, district,
// type, business area and distance in metres from the search centre (-1 without a centre).
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final LatLonPoint latLonPoint;
    private final String adName;
    private final String typeDes;
    private final String businessArea;
    private final int distance;

    public PoiItem(String title, String snippet, LatLonPoint latLonPoint, String adName, String typeDes,
                   String businessArea, int distance) {
        this.title = title;
        this.snippet = snippet;
        this.latLonPoint = latLonPoint;
        this.adName = adName;
        this.typeDes = typeDes;
        this.businessArea = businessArea;
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getAdName() {
        return adName;
    }

    public String getTypeDes() {
        return typeDes;
    }

    public String getBusinessArea() {
        return businessArea;
    }

    public int getDistance() {
        return distance;
    }
}
