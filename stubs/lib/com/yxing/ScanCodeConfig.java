// Stand-in for the yxing QR scanner's configuration: starts the scanner activity for request code 1
// (from the fragment when one is given, else from the activity), and makes QR images with ZXing.
package com.yxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Style and audio settings are dropped; start launches the given scanner class with no extras.
 */
public class ScanCodeConfig {
    private static final int REQUEST_CODE = 1;
    private static final int QR_SIZE = 400;
    private final Activity activity;
    private final Fragment fragment;

    private ScanCodeConfig(Builder builder) {
        activity = builder.activity;
        fragment = builder.fragment;
    }

    public static Builder create(Activity activity, Fragment fragment) {
        return new Builder(activity, fragment);
    }

    public void start(Class<?> scanActivity) {
        if (fragment != null) {
            fragment.startActivityForResult(new Intent(fragment.requireContext(), scanActivity), REQUEST_CODE);
        } else {
            activity.startActivityForResult(new Intent(activity, scanActivity), REQUEST_CODE);
        }
    }

    public static Bitmap createQRCode(String content) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // A 400-pixel square with a one-module margin; an encoding failure gives null.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException e) {
            return null;
        }
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            // Set modules become opaque black pixels and the others opaque white, row by row.
            for (int x = 0; x < w; x++) pixels[y * w + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;

        private Builder(Activity activity, Fragment fragment) {
            this.activity = activity;
            this.fragment = fragment;
        }

        public Builder setStyle(int style) {
            return this;
        }

        public Builder setPlayAudio(boolean playAudio) {
            return this;
        }

        public ScanCodeConfig buidler() {
            return new ScanCodeConfig(this);
        }
    }
}
