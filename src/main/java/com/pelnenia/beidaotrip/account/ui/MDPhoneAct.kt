/*
 * Lets the user change the account's phone number in two steps: request a verification code for
 * the new number, then submit the number and the code. btnClick checks the inputs and calls
 * EditVM's sendEdPhCode or editPh. The activity observes three results from the view model to show
 * loading and tips. After a successful send, the activity starts vm.timer, and its ticks on
 * mCounter set the send button's label and enabled state.
 */
package com.pelnenia.beidaotrip.account.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.EditVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityMDPhoneBinding

class MDPhoneAct : BaseAct() {

    private val viewBinder by lazy { ActivityMDPhoneBinding.inflate(LayoutInflater.from(this)) }
    private val vm by lazy { ViewModelProvider(this).get(EditVM::class.java) }
    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        vm.mCounter.observe(this, {
            // Only successful ticks with a value update the label, so 42 shows as "42 s"; -1 ends
            // the countdown and lets the code be sent again. Other states leave the last text.
            if (it.stat == Res.Stat.SUCCESS && it.data != null) {
                // The counter's data is taken as an Int; data of any other type would make this
                // cast throw.
                val data = it.data as Int
                viewBinder.send.text = if (data == -1) "发送验证码" else "$data s"
                viewBinder.send.isEnabled = data == -1
            }
        })

        // On success the button is disabled before the timer starts, so it stays unusable until
        // the counter reports -1.
        vm.mSendReuslt.observe(this, {
            if (it.stat == Res.Stat.LOADING) showLoading("")
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("发送失败:" + it.msg)
            }
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                // 关闭发送按钮
                viewBinder.send.isEnabled = false
                // 开始倒计时
                vm.timer.start()
            }
        })

        // Success closes the screen after the tip; an error keeps it open so the user can try
        // again.
        vm.mEdPhResult.observe(this, {
            if (it.stat == Res.Stat.LOADING) showLoading("")
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                showTips("修改成功")
                finish()
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("修改失败:" + it.msg)
            }
        })
    }

    override fun initView() {
        initBlueTopBar()
        val title_tv = findViewById<TextView>(R.id.title_tv)
        title_tv.text = "修改手机号"
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
    }

    fun btnClick(v: View) {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        val ph = viewBinder.phInput.text.toString().trim();
        val code = viewBinder.codeInput.text.toString().trim();
        // The phone check comes first for both buttons, so submitting with no phone shows this tip
        // even when the code is also empty.
        if (TextUtils.isEmpty(ph)) {
            showTips("输入新手机号")
            return
        }
        // Views are matched by identity, and any other view passed in does nothing.
        if (v == viewBinder.send) {
            // 发送验证码
            vm.sendEdPhCode(ph)
            return
        }
        if (v == viewBinder.btn) {
            if (TextUtils.isEmpty(code)) {
                showTips("输入验证码")
            } else {
                // 请求修改手机号
                vm.editPh(ph, code)
            }
            return
        }
    }
}
