/*
 * An EditText with two accessors: getInputText turns a null Editable into an empty string, and
 * setInputText simply sets the text.
 */
package com.pelnenia.beidaotrip.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 通用输入框 (hint and input type from the layout)
 */
public class InputCommon extends AppCompatEditText {

    public InputCommon(Context context) {
        super(context);
    }

    public InputCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getInputText() {
        return getText() == null ? "" : getText().toString();
    }

    public void setInputText(String text) {
        setText(text);
    }
}
