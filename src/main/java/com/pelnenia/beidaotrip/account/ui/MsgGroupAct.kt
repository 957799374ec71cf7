/*
 * Shows a menu of two message categories and opens the message list for the one chosen. initView
 * sets up the top bar and registers this activity as the click listener for both category views.
 * onClick maps each view to its own category label and passes that label to
 * MsgListAct.gotMsgListAct.
 */
package com.pelnenia.beidaotrip.account.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityMsgGroupBinding

class MsgGroupAct : BaseAct(), View.OnClickListener {

    private val viewBinder by lazy { ActivityMsgGroupBinding.inflate(LayoutInflater.from(this)) }
    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initView() {
        initBlueTopBar()
        val title_tv = findViewById<TextView>(R.id.title_tv)
        title_tv.setText(R.string.msgs_title)
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }

        viewBinder.high.setOnClickListener(this)
        viewBinder.nomal.setOnClickListener(this)
    }

    /**
     * A click on any other view does nothing.
     */
    override fun onClick(v: View) {
        if (v == viewBinder.nomal) {
            MsgListAct.gotMsgListAct(this, "一般信息")
        } else if (v == viewBinder.high) {
            MsgListAct.gotMsgListAct(this, "紧急信息")
        }
    }


}
