// Stand-in for the donkingliang image selector's builder (the gallery is a device): starts
// ImageSelectorActivity for a result; camera, crop and preview have no effect here.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

/**
 * Builder that carries only single and max count to the launched activity.
 */
public class ImageSelector {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean single;
        private int maxSelectCount;

        private Builder() {
        }

        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public Builder setCrop(boolean crop) {
            return this;
        }

        public Builder setCropRatio(float ratio) {
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setMaxSelectCount(int maxSelectCount) {
            this.maxSelectCount = maxSelectCount;
            return this;
        }

        /**
         * A max count of 0 lets ImageSelectorActivity return every path.
         */
        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.SINGLE, single)
                    .putExtra(ImageSelectorActivity.MAX_SELECT_COUNT, maxSelectCount);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
