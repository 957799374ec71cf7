// Stand-in for the AMap map view (the real one renders natively): a plain light view that holds an
// AMap. The map counts as loaded (posted) once onCreate was called and the view has a size; a tap
// is handed to the map so the marker under it is clicked.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MapView extends View {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMap map;
    private boolean created;
    private boolean loadPosted;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(this);
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        loadWhenReady();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        loadWhenReady();
    }

    private void loadWhenReady() {
        if (created && !loadPosted && getWidth() > 0 && getHeight() > 0) {
            loadPosted = true;
            main.post(() -> getMap().onLoaded());
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        main.removeCallbacksAndMessages(null);
        if (map != null) map.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
            getMap().tap(event.getX(), event.getY());
        }
        return true;
    }
}
