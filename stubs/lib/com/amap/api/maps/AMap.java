// Stand-in for the AMap map controller: keeps the camera, markers, circles, polylines, listeners and
// my-location settings, and projects equirectangularly around the camera target. My-location fixes
// come from AMapLocationClient (system property amap.location); without a fix none is reported.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private boolean loaded;
    private AMapLocationClient locationClient;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    void onLoaded() {
        loaded = true;
        if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
        if (myLocationEnabled) locate();
    }

    void onDestroy() {
        main.removeCallbacksAndMessages(null);
        if (locationClient != null) locationClient.stopLocation();
    }

    private void locate() {
        if (locationClient == null) {
            locationClient = new AMapLocationClient(view.getContext());
            locationClient.setLocationListener(location -> {
                if (location.getErrorCode() == 0 && myLocationEnabled && myLocationChangeListener != null) {
                    myLocationChangeListener.onMyLocationChange(location);
                }
            });
        }
        locationClient.startLocation();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && loaded) locate();
        if (!enabled && locationClient != null) locationClient.stopLocation();
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded && listener != null) main.post(listener::onMapLoaded);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
        final CameraPosition moved = camera;
        main.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(moved);
                cameraChangeListener.onCameraChangeFinish(moved);
            }
        });
    }

    public void animateCamera(CameraUpdate update) {
        // Moves at once and reports through the camera listener on the next main-looper turn,
        // unlike AMap, which animates the camera over time.
        moveCamera(update);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, markers, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        // The options are ignored and nothing is drawn in this stub, unlike AMap, which draws the
        // line from the options' points, width and colour.
        Polyline polyline = new Polyline();
        polylines.add(polyline);
        return polyline;
    }

    /** Clicks the topmost visible, clickable marker within 24 dp of the tapped point. */
    void tap(float x, float y) {
        float slop = 24 * view.getResources().getDisplayMetrics().density;
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            LatLng position = marker.getPosition();
            if (position == null || !marker.isVisible() || !marker.isClickable()) continue;
            Point p = projection.toScreenLocation(position);
            if (Math.hypot(p.x - x, p.y - y) <= slop) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
    }
}
