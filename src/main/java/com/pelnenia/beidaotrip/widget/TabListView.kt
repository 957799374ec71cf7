/*
 * A horizontal row of equal-width tabs rebuilt from a list of Item. setTabList clears the row and
 * creates one TextView per item, colored by its checked flag. A click marks only that item
 * checked, rebuilds the row and then calls onCheck with the index.
 */
package com.pelnenia.beidaotrip.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of tabs; the checked one is shown in blue. Clicking a tab checks it alone and reports its
 * index.
 */
class TabListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    data class Item(var checked: Boolean, var content: String)

    fun setTabList(list: MutableList<Item>, onCheck: (Int) -> Unit) {
        removeAllViews()
        list.forEachIndexed { i, item ->
            addView(TextView(context).apply {
                text = item.content
                gravity = Gravity.CENTER
                setPadding(0, 24, 0, 24)
                setTextColor(if (item.checked) Color.parseColor("#0084FF") else Color.parseColor("#666666"))
                setOnClickListener {
                    // Writes into the list that was passed in, so the caller's items reflect the
                    // new choice.
                    list.forEachIndexed { j, other -> other.checked = j == i }
                    setTabList(list, onCheck)
                    onCheck(i)
                }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
