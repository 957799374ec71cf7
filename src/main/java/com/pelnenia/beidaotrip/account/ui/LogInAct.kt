/*
 * Login screen. btnClick validates the phone and password fields and calls UserVM.login. The
 * mLoginResult observer set up in initVM reacts to the result by fetching user info and moving to
 * MainActivity. Stored values under the "ph" and "pwd" SharedPref keys pre-fill the form; "ph" is
 * also written by FindPwdAct. The login button's enabled state follows the checkTv toggle, and
 * other clicks open the user agreement, password recovery or registration.
 */
package com.pelnenia.beidaotrip.account.ui

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quatator.comm.util.SharedPref
import com.quatator.comm.vm.Res
import com.quatator.sharelib.isPhNum
import com.quatator.sharelib.widget.StatChange
import com.pelnenia.beidaotrip.MainActivity
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.UserVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityLogInBinding

const val KEY_FINISH = "with_finish"

class LogInAct : BaseAct() {

    /**
     * Read-only delegates: this screen never writes them and only uses them for pre-fill.
     */
    private val pd: String by SharedPref<String>("pwd", "")
    private val ph: String by SharedPref<String>("ph", "")
    private val vm: UserVM by lazy { ViewModelProvider(this).get(UserVM::class.java) }
    private val viewBinder: ActivityLogInBinding by lazy {
        ActivityLogInBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
    }

    override fun initContent() {
        setContentView(viewBinder.root);
    }

    override fun initVM() {
        vm.mLoginResult.observe(this, {
            when (it.stat) {
                Res.Stat.LOADING -> showLoading("")
                // On success, user info is requested, then MainActivity is started and this screen
                // is finished, so pressing back does not return to login.
                Res.Stat.SUCCESS -> {
                    vm.getUserInfo()
                    hideLoading()
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
                Res.Stat.ERROR -> {
                    hideLoading()
                    showTips(it.msg)
                }
                else -> {}
            }
        })
    }

    override fun initView() {

        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).apply {
            setText(R.string.login_title);
        }

        findViewById<View>(R.id.back_btn).apply {
            visibility = View.GONE;
        }

        // The password is filled only when a phone number is stored. With an empty "ph" both
        // fields stay blank.
        if (!TextUtils.isEmpty(ph)) {
            viewBinder.ucaunt.setText(ph)
            viewBinder.pwd.setText(pd)
        }
        // The button starts in the toggle's current state and then follows every onStatChange, so
        // logging in requires the toggle to be checked.
        viewBinder.loginBtn.isEnabled = viewBinder.checkTv.checked

        viewBinder.checkTv.setStatListener(object : StatChange {
            override fun onStatChange(b: Boolean) {
                viewBinder.loginBtn.isEnabled = b
            }

        })
    }

    fun btnClick(v: View) {
        val ph = viewBinder.ucaunt.text.toString().trim();
        val pwd = viewBinder.pwd.text.toString().trim();
        when (v) {
            viewBinder.loginBtn -> {
                // The first failing check wins: empty phone, then empty password, then number
                // format. For example, a blank phone with a password shows the phone prompt. Both
                // values are trimmed first.
                when {
                    TextUtils.isEmpty(ph) -> {
                        showTips("请输入手机号")
                        return
                    }
                    TextUtils.isEmpty(pwd) -> {
                        showTips("请输入密码");
                        return
                    }
                    !ph.isPhNum() -> {
                        showTips("无效手机号");
                        return
                    }
                }
                vm.login(ph, pwd);
            }
            // Opens the agreement through DocInfoAct with its title and the "useregagreement" key.
            viewBinder.checkContent -> {
                DocInfoAct.goProlci(this, "用户注册协议", "useregagreement");
            }
            viewBinder.checkTv -> {
                viewBinder.checkTv.click();
            }
            viewBinder.forget -> {
                startActivity(Intent(this, FindPwdAct::class.java));
            }
            viewBinder.regist -> {
                startActivity(Intent(this, RegistAct::class.java));
            }
        }
    }
}
