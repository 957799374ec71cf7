/*
 * A process-wide singleton that turns AMap location callbacks into BDLocation objects holding only
 * latitude and longitude. It keeps the latest of these and passes it to registered observers.
 * initialize must run before getInstance, which otherwise throws; it builds the client on the
 * application context and starts locating at once. Each successful fix is stored before any
 * observer hears of it.
 */
package com.pelnenia.beidaotrip.models.locations;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.baidu.location.BDLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位层: the device's location over the AMap location client. Keeps the last fix; each new
 * observer asks for a fresh one, and every observer is told of each fix.
 */
public class LocationModel implements AMapLocationListener {
    private static LocationModel mInstance;

    private final AMapLocationClient mClient;
    private final List<LocationObserver> mObservers = new ArrayList<>();
    private BDLocation mLocation;

    private LocationModel(Context context) {
        mClient = new AMapLocationClient(context);
        mClient.setLocationListener(this);
        mClient.startLocation();
    }

    public static void initialize(Context context) {
        if (mInstance == null) {
            // Using the application context keeps the singleton from holding an Activity alive.
            mInstance = new LocationModel(context.getApplicationContext());
        }
    }

    public static LocationModel getInstance() {
        if (mInstance == null) {
            throw new AssertionError("location model must init first!");
        }
        return mInstance;
    }

    /**
     * The last fix, or null before the first one.
     */
    public BDLocation getLocation() {
        return mLocation;
    }

    public void addLocationObserver(LocationObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
        // This runs even when the observer was already registered, so a repeat add still asks the
        // client to locate again.
        mClient.startLocation();
    }

    public void removeLocationObserver(LocationObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result or any nonzero error code is dropped: mLocation keeps the previous fix and
        // no observer is called.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            return;
        }
        BDLocation location = new BDLocation();
        location.setLatitude(aMapLocation.getLatitude());
        location.setLongitude(aMapLocation.getLongitude());
        mLocation = location;
        // The loop runs over a copy, so an observer may remove itself or add another inside
        // onReceiveLocation without breaking the iteration.
        for (LocationObserver observer : new ArrayList<>(mObservers)) {
            observer.onReceiveLocation(location);
        }
    }

    public interface LocationObserver {
        void onReceiveLocation(BDLocation location);
    }
}
