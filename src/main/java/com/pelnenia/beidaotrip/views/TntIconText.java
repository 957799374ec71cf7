package com.pelnenia.beidaotrip.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 图标文字: shows an icon given as text (the icon strings)
 */
public class TntIconText extends AppCompatTextView {

    public TntIconText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconText(String iconText) {
        setText(iconText);
    }
}
