/*
 * TextView with a fixed background whose text colour follows its enabled state: blue when enabled,
 * white when disabled. The overridden setEnabled keeps the colour in sync on every change.
 */
package com.quatator.sharelib.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView

import com.quatator.sharelib.R

class VerifiText : TextView {

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        setBackgroundResource(R.drawable.bg_verifi_text)
        // This runs after the super constructor, so the view always starts enabled, even if the
        // XML says otherwise. It goes through the override below, which sets the initial blue
        // colour.
        isEnabled = true
    }

    override fun setEnabled(enabled: Boolean) {
        setTextColor(
            Color.parseColor(
                if (enabled) {
                    "#0084FF"
                } else {
                    "#FFFFFF"
                }
            )
        )
        super.setEnabled(enabled)
    }
}
