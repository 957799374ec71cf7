// Stand-in for the donkingliang image selector screen (the gallery is a device): finishes at once
// with RESULT_OK and, under extra "select_result", the image paths that system property
// imageselector.file names (comma-separated; one if single, at most the max count if one is set);
// RESULT_CANCELED when the property is unset or empty.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    public static final String SINGLE = "single";
    public static final String MAX_SELECT_COUNT = "max_select_count";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int max = getIntent().getBooleanExtra(SINGLE, false) ? 1 : getIntent().getIntExtra(MAX_SELECT_COUNT, 0);
        ArrayList<String> paths = new ArrayList<>();
        for (String path : System.getProperty("imageselector.file", "").split(",")) {
            if (!path.trim().isEmpty() && (max <= 0 || paths.size() < max)) paths.add(path.trim());
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        }
        finish();
    }
}
