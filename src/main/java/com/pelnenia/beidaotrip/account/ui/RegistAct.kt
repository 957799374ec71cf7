/*
 * Registers an account from a phone number, an SMS code and a password typed twice. The register
 * button is enabled only while the agreement checkbox is checked. Sending a code disables the send
 * button, starts the ViewModel's countdown on success, and shows each remaining count on the
 * button until the count reaches -1. A successful registration closes the screen. The phone number
 * is stored in the "ph" SharedPref, which also fills in the field when the screen opens.
 */
package com.pelnenia.beidaotrip.account.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.quatator.comm.util.SharedPref
import com.quatator.comm.vm.Res
import com.quatator.sharelib.isPhNum
import com.quatator.sharelib.widget.StatChange
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.UserVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityRegistBinding

class RegistAct : BaseAct() {
    /**
     * Delegated to SharedPref under the key "ph". Each assignment in btnClick stores the current
     * field text through this delegate.
     */
    private var ph by SharedPref("ph", "")
    private val viewBinder by lazy {
        ActivityRegistBinding.inflate(LayoutInflater.from(this))
    }
    private val vm: UserVM by lazy {
        ViewModelProvider(this).get(UserVM::class.java)
    }


    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        vm.mSendReuslt.observe(this, Observer<Res<Any>> {
            if (it.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            //发送验证码
            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                hideLoading()
                // The send button is turned back on here so the user can retry after a failure.
                viewBinder.send.isEnabled = true
                showTips("发送验证码：" + msg)
            }

            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                vm.timer.start()
            }
        })

        // Each success carries the remaining count. -1 marks the end of the countdown, which
        // restores the button label and turns the button back on.
        vm.mCounter.observe(this, Observer<Res<Int>> {
            if (it.stat == Res.Stat.SUCCESS) {
                val i = it.data
                if (i != -1) {
                    viewBinder.send.text = "${i}"
                } else {
                    viewBinder.send.text="发送验证码"
                    viewBinder.send.isEnabled = true
                }
            }
        })

        //注册
        vm.mRegiResult.observe(this, Observer<Res<Any>> {
            if (it.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                finish()
            }
            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                hideLoading()
                showTips(msg)
            }
        })

    }


    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).setText(R.string.register_title)
        val back = findViewById<View>(R.id.back_btn)
        back.visibility = View.VISIBLE
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        // The phone field is filled from the stored ph.
        viewBinder.phnoe.setText(ph)
        viewBinder.registBtn.setText(R.string.register_title)
        viewBinder.registBtn.apply {
            // The starting state follows the checkbox. From then on, the state listener keeps the
            // two in step.
            isEnabled = viewBinder.checkTv.checked
        }
        viewBinder.checkTv.setStatListener(object : StatChange {
            override fun onStatChange(state: Boolean) {
                viewBinder.registBtn.isEnabled = state
            }

        })
    }

    fun btnClick(v: View) {
        // All four fields are read and ph is stored on every click, including clicks on the
        // checkbox and the agreement link.
        ph = viewBinder.phnoe.text.toString().trim()
        val code = viewBinder.verfiy.text.toString().trim()
        val pwd = viewBinder.pwd.text.toString().trim()
        val pwd2 = viewBinder.pwd2.text.toString().trim()
        if (v == viewBinder.checkTv) {
            viewBinder.checkTv.click()
        } else if (v == viewBinder.checkContent) {
            DocInfoAct.goProlci(this, "用户注册协议", "useregagreement")
        } else if (v == viewBinder.registBtn) {
            // The checks run in this order and the first failure shows its tip. Only input that
            // passes every check reaches vm.regist, whose arguments are password, phone and code.
            if (!ph.isPhNum()) {
                showTips("无效手机号")
            } else if (TextUtils.isEmpty(code)) {
                showTips("请输入验证码")
            } else if (TextUtils.isEmpty(pwd)) {
                showTips("请输入密码")
            } else if (TextUtils.isEmpty(pwd2)) {
                showTips("请确认密码")
            } else if (pwd != pwd2) {
                showTips("密码不一致")
            } else {
                vm.regist(pwd, ph, code)
            }
        } else if (v == viewBinder.login) {
            finish()
        } else if (v == viewBinder.send) {
            if (!ph.isPhNum()) {
                showTips("无效手机号")
            } else {
                // The button is disabled before the request so repeated taps cannot send more
                // codes. It comes back on after an error or when the countdown ends.
                viewBinder.send.isEnabled = false
                vm.sendRegistCode(ph)
            }
        }
    }
}
