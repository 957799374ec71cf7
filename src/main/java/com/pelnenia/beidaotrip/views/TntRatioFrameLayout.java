/*
 * Sizes a FrameLayout so its height equals its width times a ratio, where the ratio comes from the
 * RatioDraweeView styleable attribute or from setRatio. onMeasure reads whichever side is fixed
 * and turns the other side into an exact size before the normal FrameLayout measuring runs.
 */
package com.pelnenia.beidaotrip.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelnenia.beidaotrip.R;

/**
 * 支持按比例设置的FrameLayout
 */

public class TntRatioFrameLayout extends FrameLayout {

    private float ratio = 0; // 宽高比

    /**
     * The ratio stays 0 here, so setRatio must be called before the first measure pass, or
     * onMeasure throws.
     */
    public TntRatioFrameLayout(Context context) {
        super(context);
    }

    public TntRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRatio(context, attrs);
    }

    public TntRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRatio(context, attrs);
    }

    public TntRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRatio(context, attrs);
    }

    private void initRatio(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioDraweeView);
        // Absent means 0.
        ratio = a.getFloat(R.styleable.RatioDraweeView_ratio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Example: width EXACTLY 400 and ratio 0.75 give a height of (int)(300 + .5) = 300; the
        // +.5 rounds to the nearest pixel.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0) {
            // 如果宽度填满了，就要设置高度
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (widthSize * ratio + .5f), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0) {
            // 如果高度填满了，就要设置宽度
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (heightSize / ratio + .5f), MeasureSpec.EXACTLY);
        } else {
            // This is reached when both sides are EXACTLY, neither is, or the ratio is 0.
            throw new RuntimeException("无法设定宽高比");
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    // 动态设置宽高比
    public void setRatio(float ratio){
        // The new value is only read by onMeasure, so it applies at the next measure pass.
        this.ratio = ratio;
    }
}
