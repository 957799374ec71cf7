// Stand-in for the yxing QR scanner screen (the camera is a device): finishes at once with RESULT_OK
// and the code under extra "code", taken from the starting intent's extra "code" or else from
// system property yxing.scan; with neither, RESULT_CANCELED.
package com.yxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class ScanCodeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("code");
        if (TextUtils.isEmpty(code)) code = System.getProperty("yxing.scan");
        if (TextUtils.isEmpty(code)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("code", code));
        }
        finish();
    }
}
