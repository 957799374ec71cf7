// Stand-in for the AMap marker image: keeps the resource id, bitmap or asset name it was made from.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;
    final String assetName;

    BitmapDescriptor(int resourceId, Bitmap bitmap, String assetName) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
        this.assetName = assetName;
    }
}
