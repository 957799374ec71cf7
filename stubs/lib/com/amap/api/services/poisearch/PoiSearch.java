// Stand-in for the AMap place search (a call to AMap's server in reality): searches the place list
// shipped as com/amap/api/services/places.json on the class path. A place matches when the keyword
// is part of its name or address, the query's city is its city name or code (or empty) and, with a
// bound, it lies within the radius; with a distance-sorted bound the nearest come first. Pages are
// pageSize long, pageNum counted from 1 (0 is taken as 1). The query's type list is not used.
// searchPOIAsyn() answers on the main looper: code 1000, or 1900 if the list cannot be read.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The place list is parsed once and cached statically. Each search then filters it, sorts it if
 * asked and slices out the requested page.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.city = city == null ? "" : city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private static final String PLACES = "/com/amap/api/services/places.json";
    private static JSONArray places;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        main.post(() -> {
            PoiResult result;
            int code = 1000;
            try {
                result = new PoiResult(search());
            } catch (Exception e) {
                result = new PoiResult(new ArrayList<>());
                code = 1900;
            }
            if (listener != null) listener.onPoiSearched(result, code);
        });
    }

    private static synchronized JSONArray places() throws Exception {
        if (places == null) {
            try (InputStream in = PoiSearch.class.getResourceAsStream(PLACES)) {
                if (in == null) throw new IllegalStateException(PLACES + " not on the class path");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                places = new JSONArray(out.toString(StandardCharsets.UTF_8.name()));
            }
        }
        return places;
    }

    private ArrayList<PoiItem> search() throws Exception {
        JSONArray all = places();
        List<PoiItem> found = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject p = all.getJSONObject(i);
            String name = p.getString("name"), address = p.getString("address");
            // An empty keyword matches every place, since contains("") is true.
            if (!name.contains(query.keyword) && !address.contains(query.keyword)) continue;
            if (!query.city.isEmpty() && !query.city.equals(p.getString("city"))
                    && !query.city.equals(p.getString("citycode"))) continue;
            LatLonPoint point = new LatLonPoint(p.getDouble("lat"), p.getDouble("lng"));
            int distance = -1;
            if (bound != null) {
                // Great-circle distance on a 6371 km sphere, rounded to whole metres; a place
                // exactly at the radius is kept.
                distance = (int) Math.round(metres(bound.center, point));
                if (distance > bound.radius) continue;
            }
            // A missing "area" gives an empty string, but any other missing key throws and fails
            // the whole search with 1900.
            found.add(new PoiItem(name, address, point, p.getString("district"), p.getString("type"),
                    p.optString("area"), distance));
        }
        if (bound != null && bound.distanceSort) found.sort(Comparator.comparingInt(PoiItem::getDistance));
        // pageSize below 1 is taken as 1; pageSize 20 with pageNum 3 gives items 40 to 59, or
        // fewer past the end.
        int size = Math.max(query.pageSize, 1), from = (Math.max(query.pageNum, 1) - 1) * size;
        return new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
    }

    private static double metres(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
