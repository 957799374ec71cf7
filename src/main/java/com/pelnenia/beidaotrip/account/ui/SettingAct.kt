/*
 * Screen for account settings. It shows a blue top bar titled from a string resource and closes
 * when the back button is tapped. Each of three rows opens its own screen: VerifiedAct, MDPhoneAct
 * or EditPwdAct.
 */
package com.pelnenia.beidaotrip.account.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivitySettingBinding

class SettingAct:BaseAct() {
    /**
     * The first access inflates the layout, and every later access returns that same instance, so
     * the listeners attach to the views set as content.
     */
    private val viewBinder by lazy {ActivitySettingBinding.inflate(LayoutInflater.from(this))}

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = getString(R.string.personal_tab_infos)
        findViewById<View>(R.id.back_btn).setOnClickListener {finish()}

        viewBinder.auth.setOnClickListener { startActivity(Intent(this, VerifiedAct::class.java)) }
        viewBinder.modifPh.setOnClickListener { startActivity(Intent(this, MDPhoneAct::class.java)) }
        viewBinder.modifPwd.setOnClickListener { startActivity(Intent(this, EditPwdAct::class.java)) }
    }
}
