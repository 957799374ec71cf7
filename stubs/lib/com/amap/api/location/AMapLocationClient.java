// Stand-in for the AMap location client (the device's location): startLocation() reports, posted on
// the main looper, the fix that system property amap.location gives as "lat,lng,address"; without a
// usable value it reports an error fix (errorCode 12).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final String PROPERTY = "amap.location";
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Posts one fix per call in this stub, while AMap's client keeps reporting fixes at its
     * interval until stopped, unless it is set to locate once.
     */
    public void startLocation() {
        main.removeCallbacks(report);
        main.post(report);
    }

    public void stopLocation() {
        main.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (listener != null) listener.onLocationChanged(fix());
    }

    private AMapLocation fix() {
        AMapLocation location = new AMapLocation("lbs");
        String value = System.getProperty(PROPERTY, "").trim();
        String[] parts = value.split(",", 3);
        try {
            if (parts.length < 2) throw new NumberFormatException();
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            location.setError(12, value.isEmpty() ? "no location set (system property " + PROPERTY + ")"
                    : "bad " + PROPERTY + " value: " + value);
            return location;
        }
        location.setTime(System.currentTimeMillis());
        if (option.isNeedAddress() && parts.length > 2) location.setAddress(parts[2].trim());
        return location;
    }
}
