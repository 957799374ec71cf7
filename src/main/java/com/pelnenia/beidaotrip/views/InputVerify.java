/*
 * A horizontal row of a numeric code field, which takes the spare width, and a button sized to its
 * text. The caller wires the button through setOnBtnVerifyClickListener and, once a code is sent,
 * calls countDown. countDown disables the button and runs mTick, which reschedules itself every
 * second on the view's handler. The countdown ends with the button enabled and its label restored,
 * and detaching the view cancels any pending tick.
 */
package com.pelnenia.beidaotrip.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelnenia.beidaotrip.R;

/**
 * 验证码输入框: a code field and its "get code" button, which counts down after a code is sent.
 */
public class InputVerify extends LinearLayout {

    private final EditText mEtVerify;
    private final Button mBtnVerify;
    private int mSeconds;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // countDown stores seconds + 1, so the first, immediate run shows the full count. For
            // example, countDown(60) shows 60 at once and 1 after 59 seconds, and re-enables the
            // button at 60 seconds. countDown(0) re-enables it at once.
            if (--mSeconds > 0) {
                mBtnVerify.setText(getContext().getString(R.string.input_verify_count_down, mSeconds));
                postDelayed(this, 1000);
            } else {
                mBtnVerify.setEnabled(true);
                mBtnVerify.setText(R.string.input_verify_btn);
            }
        }
    };

    public InputVerify(Context context) {
        this(context, null);
    }

    public InputVerify(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEtVerify = new EditText(context);
        mEtVerify.setHint(R.string.input_verify_hint);
        mEtVerify.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(mEtVerify, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBtnVerify = new Button(context);
        mBtnVerify.setText(R.string.input_verify_btn);
        addView(mBtnVerify, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getVerifyText() {
        return mEtVerify.getText().toString();
    }

    public void setOnBtnVerifyClickListener(final OnBtnVerifyClickListener listener) {
        mBtnVerify.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBtnVerifyClick(v);
            }
        });
    }

    /**
     * Disables the button for the given seconds, showing those left.
     */
    public void countDown(int seconds) {
        // Drops a pending tick, so a repeat call restarts the count instead of running two chains
        // side by side.
        removeCallbacks(mTick);
        mSeconds = seconds + 1;
        mBtnVerify.setEnabled(false);
        mTick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending tick so it no longer runs after the view leaves the window.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    public interface OnBtnVerifyClickListener {
        void onBtnVerifyClick(View v);
    }
}
