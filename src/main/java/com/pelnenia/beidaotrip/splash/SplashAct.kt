/*
 * Splash screen that decides whether the app opens on the main screen or on login. While agreePriv
 * is 0 it shows the privacy dialog first: declining closes the screen and accepting starts the
 * countdown. Otherwise it starts the countdown at once when there is no token, or asks SplashVM to
 * log in again and waits for mLoginResult before starting it. When the countdown ends, or the
 * timer label is tapped, goPass picks the next screen from the token at that moment. Pausing
 * cancels the countdown and resuming starts it again.
 */
package com.pelnenia.beidaotrip.splash

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import com.quatator.comm.dailog.DefaultPrivecDialog
import com.quatator.comm.extension.yes
import com.quatator.comm.util.SharedPref
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.MainActivity
import com.pelnenia.beidaotrip.account.ui.KEY_FINISH
import com.pelnenia.beidaotrip.account.ui.LogInAct
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivitySplashBinding
import com.pelnenia.beidaotrip.splash.vm.SplashVM

class SplashAct : BaseAct() {


    private val agreePriv by SharedPref("agreePriv", 0)
    private val viewBinder by lazy {
        ActivitySplashBinding.inflate(LayoutInflater.from(this))
    }
    private val vm by lazy {
        ViewModelProvider(this).get(SplashVM::class.java)
    }
    /**
     * The total length is read from count the first time the timer is used (3 gives 3000 ms), and
     * each later start runs that full length again.
     */
    private val timer by lazy {
        object : CountDownTimer(1000L * count, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // count keeps going down across restarts, because onTick never resets it.
                count -= 1
                viewBinder.tvTimer.text = "$count s"
            }

            override fun onFinish() {
                goPass()
            }
        }
    }
    private val privDF by lazy {
        DefaultPrivecDialog(this, { finish() }, { timer.start() })
    }
    private var count = 3
    private var isPause = false

    private fun goPrivate() {
        showTips("goPrivet")
    }

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // SUCCESS and most errors both start the countdown, so a failed background login still
        // reaches goPass.
        vm.mLoginResult.observe(this) {
            if (it.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                timer.start()
            }

            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                // Only this message stops the countdown and opens the login screen, passing on
                // the launching intent's KEY_FINISH. Other errors still count down.
                if (it.msg == "认证失败") {
                    timer.cancel()
                    startActivity(Intent(this@SplashAct, LogInAct::class.java)
                        .putExtra(KEY_FINISH, intent.getBooleanExtra(KEY_FINISH, false)))
                    finish()
                } else {
                    timer.start()
                }
            }
        }
    }

    override fun initView() {

        viewBinder.tvContent.text = "1.1.2"
        viewBinder.tvTimer.setOnClickListener { goPass() }
        // The value 0 means privacy has not been accepted, so no timer or login runs until the
        // dialog's accept callback starts the timer.
        if (agreePriv == 0) {
            privDF.show()
        } else {
            if (TextUtils.isEmpty(App.context.token)) {
                timer.start()
            } else {
                // A stored token is checked by logging in again, and the countdown starts only
                // once a result comes back.
                vm.autoLogin()
            }
        }
    }


    private fun goPass() {
        if (App.context.token.isNotEmpty()) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            startActivity(Intent(this, LogInAct::class.java))
        }
        // Cancelling here stops onFinish from calling goPass a second time after the label was
        // tapped.
        timer.cancel()
        finish()
    }

    override fun onPause() {
        super.onPause()
        timer.cancel()
        isPause = true
    }

    override fun onResume() {
        super.onResume()
        isPause.yes {
            // The agreePriv check keeps the countdown from starting behind a privacy dialog that
            // is still open.
            if (agreePriv != 0) timer.start()
        }
    }
}
