// Stand-in for the AMap marker image factory.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    /**
     * Keeps only the id in this stub; AMap decodes the resource into a bitmap here.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap, null);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(0, null, assetName);
    }
}
