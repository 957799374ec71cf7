/*
 * Changes the password using a verification code sent to the phone number held in App.context.ph.
 * Tapping send disables the button and calls UserVM.sendMdPwd; on success the view model's timer
 * starts, and each mCounter value is written onto the button until -1 restores it. The setting
 * button checks that the code and the new password are not empty, then calls UserVM.edPwd, and a
 * successful result closes the screen.
 */
package com.pelnenia.beidaotrip.account.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.UserVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityEditPwdBinding

class EditPwdAct : BaseAct() {

    private val viewBinder by lazy { ActivityEditPwdBinding.inflate(LayoutInflater.from(this)) }
    private val vm by lazy { ViewModelProvider(this).get(UserVM::class.java) }

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // On ERROR the send button is re-enabled here because the click handler disabled it; on
        // SUCCESS it stays disabled while the timer runs.
        vm.mSendReuslt.observe(this) {
            if (it.stat == Res.Stat.LOADING) showLoading()
            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                hideLoading()
                showTips(msg)
                // 发送失败时允许重新发送
                viewBinder.send.isEnabled = true
            }
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                showTips("发送成功")
                vm.timer.start()
            }
        }
        vm.mCounter.observe(this) {
            // States other than SUCCESS, and null data, are ignored.
            if (it.stat == Res.Stat.SUCCESS) {
                it.data?.let { counter ->
                    if (counter == -1) {
                        viewBinder.send.text = "发送验证码"
                        viewBinder.send.isEnabled = true
                    } else {
                        viewBinder.send.text = counter.toString()
                    }
                }
            }
        }
        vm.mEdResult.observe(this) {
            if (it.stat == Res.Stat.LOADING) showLoading()
            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                hideLoading()
                showTips(msg)
            }
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                showTips("操作成功")
                // The screen closes only on SUCCESS; on ERROR it stays open so the input can be
                // corrected.
                finish()
            }
        }
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "修改密码"
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
        // The phone number is shown for reading only; both requests take it from App.context.ph,
        // not from this view.
        viewBinder.phEd.text = App.context.ph
        viewBinder.send.setOnClickListener {
            // The button is disabled before the request, so repeated taps cannot send again while
            // a request is pending or the countdown runs.
            viewBinder.send.isEnabled = false
            vm.sendMdPwd(App.context.ph)
        }
        viewBinder.settingBtn.setOnClickListener {
            val code = viewBinder.codeEd.text.toString().trim()
            val pwd = viewBinder.pwdEd.text.toString().trim()
            // The check runs after trimming, so spaces alone count as empty; no other rule on the
            // code or the password is applied here.
            if (code.isEmpty() || pwd.isEmpty()) {
                showTips("请填写完整")
            } else {
                vm.edPwd(App.context.ph, code, pwd)
            }
        }
    }

}
