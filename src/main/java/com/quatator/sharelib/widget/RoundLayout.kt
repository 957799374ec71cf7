/*
 * A FrameLayout whose setBgColor replaces its background with a one-colour shape rounded at the
 * bottom corners only.
 */
package com.quatator.sharelib.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A container painted in one colour with rounded bottom corners.
 */
class RoundLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun setBgColor(color: Int) {
        val r = 24 * resources.displayMetrics.density
        background = GradientDrawable().apply {
            setColor(color)
            // Pairs run top-left, top-right, bottom-right, bottom-left; r is 24dp in pixels, 48 at
            // xhdpi.
            cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
        }
    }
}
