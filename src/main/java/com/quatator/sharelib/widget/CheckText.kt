package com.quatator.sharelib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import com.quatator.sharelib.R

/**
 * TextView with a left icon that switches between a checked and an unchecked drawable. click()
 * flips the state, redraws the icon, then notifies the listener with the new value.
 */
class CheckText : TextView {

    private var checkedIconRes = R.drawable.ic_around_check
    private var uncheckedIconRes = R.drawable.ic_around_uncheck

    /**
     * Assigning this directly neither redraws the icon nor notifies the listener. Follow it with
     * setCheckRes or use click().
     */
    var checked = false
    private var statListener: StatChange? = null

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

    /**
     * Each call also resets gravity to centre and the icon padding to 16 px, overriding any XML
     * values.
     */
    private fun initView() {
        setCompoundDrawablesWithIntrinsicBounds(
            if (checked) checkedIconRes else uncheckedIconRes,
            0,
            0,
            0
        )
        gravity = Gravity.CENTER
        compoundDrawablePadding = 16
    }

    /**
     * The parameter order is unchecked first, then checked, which is the reverse of the field
     * order.
     */
    fun setCheckRes(uncheck: Int, checked: Int) {
        this.checkedIconRes = checked
        this.uncheckedIconRes = uncheck
        initView()
    }

    fun setStatListener(callback: StatChange) {
        this.statListener = callback
    }

    fun click() {
        this.checked = !this.checked
        initView()
        statListener?.onStatChange(this.checked)
    }
}
