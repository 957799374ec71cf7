/*
 * Screen for resetting a password by phone. btnClick reads the form, validates it and asks UserVM
 * either to send a code or to submit the reset. initVM observes three UserVM streams that drive
 * the loading dialog, the send button's text and enabled state, and closing the screen. The phone
 * number lives in the delegated property ph under the "ph" key, which LogInAct also reads, so the
 * last number typed here pre-fills both screens. initView's findViewById calls rely on the layout
 * set in initContent.
 */
package com.pelnenia.beidaotrip.account.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quatator.comm.util.SharedPref
import com.quatator.comm.vm.Res
import com.quatator.sharelib.isPhNum
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.UserVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityFindPwdBinding

class FindPwdAct : BaseAct() {
    /**
     * Reads and writes go through the SharedPref delegate under key "ph". btnClick assigns it on
     * every click, before the number is validated.
     */
    private var ph: String by SharedPref<String>("ph", "")
    private val vm: UserVM by lazy { ViewModelProvider(this).get(UserVM::class.java) }

    private val viewBinder: ActivityFindPwdBinding by lazy {
        ActivityFindPwdBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
    }

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // On ERROR the send button, disabled in btnClick, is re-enabled so the user can retry. On
        // SUCCESS the button stays disabled and vm.timer is started.
        vm.mSendReuslt.observe(this, {
            when (it.stat) {
                Res.Stat.LOADING -> {
                    showLoading("")
                }

                Res.Stat.ERROR -> {
                    hideLoading();
                    viewBinder.send.isEnabled = true;
                    showTips("发送验证码：${it.msg}");
                }
                Res.Stat.SUCCESS -> {
                    hideLoading();
                    vm.timer.start()
                }
                else -> {}
            }
        });

        // Only SUCCESS values are used. Any number other than -1 replaces the button text, so 42
        // shows "42". The end value restores the label and re-enables the button.
        vm.mCounter.observe(this, {
            if (it.stat == Res.Stat.SUCCESS) {
                val data = it.data
                // -1 marks the end of the countdown
                if (data == -1) {
                    viewBinder.send.text = "发送验证码";
                    viewBinder.send.isEnabled = true;
                } else {
                    viewBinder.send.text = "$data";
                }

            }

        })

        // A successful reset closes the screen with finish(). Errors show the message and leave
        // the form filled in.
        vm.mFindPwdResult.observe(this, {
            when (it.stat) {
                Res.Stat.LOADING -> {
                    showLoading("")
                }
                Res.Stat.SUCCESS -> {
                    hideLoading();
                    finish()
                }
                Res.Stat.ERROR -> {
                    hideLoading();
                    showTips(it.msg)
                }
                else -> {}
            }
        })
    }

    override fun initView() {
        initBlueTopBar();
        findViewById<TextView>(R.id.title_tv).apply {
            setText(R.string.retrieve_pwd_title);
        }

        findViewById<View>(R.id.back_btn).apply {
            visibility = View.VISIBLE;
            setOnClickListener {
                finish();
            };
        }

        viewBinder.registBtn.setText(R.string.retrieve_pwd_title);
        // Pre-fills the phone field from the stored number.
        viewBinder.phnoe.setText(ph)

    }

    /**
     * Shared click handler for the send, submit and check views. The phone check runs before the
     * dispatch, so an invalid number blocks every branch, including the checkTv toggle.
     */
    fun btnClick(v: View) {
        ph = viewBinder.phnoe.text.toString();
        val verfiy = viewBinder.verfiy.text.toString().trim();
        val pwd = viewBinder.pwd.text.toString().trim();
        val checkpwd = viewBinder.pwd2.text.toString().trim();
        if (!ph.isPhNum()) {
            showTips("无效手机号")
            return;
        }
        when (v) {
            viewBinder.send -> {
                // Disabled before the request so repeated taps cannot send again. Only an
                // mSendReuslt ERROR or a counter value of -1 enables it again.
                viewBinder.send.isEnabled = false;
                vm.sendFindPwdCode(viewBinder.phnoe.text.toString());
            }
            viewBinder.registBtn -> {
                // Checks run in the order code, password, confirmation, equality, and stop at the
                // first failure with a tip. Values are trimmed, so "abc " and "abc" match, while
                // "abc" and "abd" reach the mismatch tip.
                if (TextUtils.isEmpty(verfiy)) {
                    showTips("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showTips("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(checkpwd)) {
                    showTips("请确认密码")
                    return;
                }
                if (pwd != checkpwd) {
                    showTips("密码不一致")
                    return;
                }
                vm.findPwd(ph, pwd, verfiy)
            }
            viewBinder.checkTv -> {
                viewBinder.checkTv.click();
            }
        }
    }
}
