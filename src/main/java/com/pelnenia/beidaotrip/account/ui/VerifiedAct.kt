/*
 * Real-name verification form that collects a phone number, name, ID number and code. The send
 * button asks UserVM for a code, and the submit button calls realAuth. Each result comes back
 * through LiveData observed in initVM. When sending succeeds, the send button is disabled and
 * vm.timer starts; its ticks arrive through mCounter and relabel the button until -1 enables it
 * again. A successful verification closes the screen. The submit button is enabled only while the
 * agreement check is checked.
 */
package com.pelnenia.beidaotrip.account.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quatator.comm.vm.Res
import com.quatator.sharelib.isIdCard
import com.quatator.sharelib.isPhNum
import com.quatator.sharelib.widget.StatChange
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.UserVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityRealAuthBinding

class VerifiedAct : BaseAct(),StatChange, View.OnClickListener {
    private val viewBinder by lazy { ActivityRealAuthBinding.inflate(LayoutInflater.from(this)) }
    /**
     * Scoped to this activity, so the same UserVM instance is returned for its lifetime, including
     * across configuration changes.
     */
    private val vm by lazy {ViewModelProvider(this).get(UserVM::class.java)}
    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        vm.mSendReuslt.observe(this, Observer {res->
            if (res.stat == Res.Stat.LOADING){
                showLoading()
            }
            if (res.stat == Res.Stat.ERROR){
                hideLoading()
                showTips(res.msg)
            }
            if (res.stat == Res.Stat.SUCCESS){
                hideLoading()
                showTips("发送成功")
                // Disabling the button before the timer starts stops a second request while the
                // countdown runs; only the -1 tick from mCounter turns it back on.
                viewBinder.send.isEnabled = false
                vm.timer.start()
            }
        })

        vm.mCounter.observe(this, Observer {res->
            if (res.stat == Res.Stat.SUCCESS){
                val counter = res.data ?: return@Observer
                // -1 marks the end of the countdown
                if (counter == -1){
                    viewBinder.send.text = "发送验证码"
                    viewBinder.send.isEnabled = true
                }else{
                    // For example, a tick of 59 sets the button label to "59".
                    viewBinder.send.text = "$counter"
                }
            }
        })

        vm.mAuthResult.observe(this, Observer {res->
            if (res.stat == Res.Stat.LOADING){
                showLoading()
            }
            if (res.stat == Res.Stat.ERROR){
                hideLoading()
                showTips(res.msg)
            }
            if (res.stat == Res.Stat.SUCCESS){
                hideLoading()
                showTips("操作成功")
                finish()
            }
        })

        vm.mSysInfor.observe(this, Observer {res->
            if (res.stat == Res.Stat.LOADING){
                showLoading()
            }
            if (res.stat == Res.Stat.ERROR){
                hideLoading()
                showTips(res.msg)
            }
            if (res.stat == Res.Stat.SUCCESS){
                val sysInfor = res.data ?: return@Observer
                // Only an empty paramValue gives feedback; a non-empty value changes nothing on
                // screen.
                if (TextUtils.isEmpty(sysInfor.paramValue)){
                    showTips("该信息未配置")
                }
            }
        })
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "实名认证"
        findViewById<View>(R.id.back_btn).setOnClickListener {finish()}
        with(viewBinder.settingBtn){
            setOnClickListener(this@VerifiedAct)
            // Copies the current check state so the button is correct before any onStatChange
            // callback arrives.
            isEnabled = viewBinder.check.checked
        }

        with(viewBinder.send){
            setOnClickListener(this@VerifiedAct)
        }

        viewBinder.checkContent.setOnClickListener { DocInfoAct.goProlci(this,"实名认证授权书","realnamecert") }
        with(viewBinder.check){
            setStatListener(this@VerifiedAct)
            setOnClickListener { click() }
        }
    }

    override fun onStatChange(checked: Boolean) {
        with(viewBinder.settingBtn){
            isEnabled = checked
        }
    }

    /**
     * One handler serves both the send and submit buttons. The phone field is checked first, so an
     * empty phone stops either action.
     */
    override fun onClick(v: View) {
        val phone = viewBinder.phEd.text.toString().trim()
        val name = viewBinder.nameEd.text.toString().trim()
        val code = viewBinder.codeEd.text.toString().trim()
        val id = viewBinder.sfzEd.text.toString().trim()
        if (TextUtils.isEmpty(phone)){ showTips("请填写手机号")
            return
        }
        if (v == viewBinder.send){
            if (phone.isPhNum()){
               vm.sendAuth(phone)
            }else{
                showTips("无效手机号")
            }
        }else if(v == viewBinder.settingBtn){
            // Submitting needs all four fields to be non-empty, and then an ID that passes
            // isIdCard, before realAuth is called.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id) || TextUtils.isEmpty(code)){
                showTips("信息不完整")
                return
            }
            if (id.isIdCard()){

                vm.realAuth(name,phone,id,code)
            }else{
                showTips("无效身份证号")
            }

        }
    }
}
