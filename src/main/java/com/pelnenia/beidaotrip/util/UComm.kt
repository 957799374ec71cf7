package com.pelnenia.beidaotrip.util

import android.app.Activity
import android.content.Intent
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.account.ui.LogInAct

object UComm {
    /**
     * The login gate: true with a stored token, otherwise opens the login screen and gives false.
     */
    fun isLogin(act: Activity): Boolean {
        if (App.context.token.isNotEmpty()) return true
        act.startActivity(Intent(act, LogInAct::class.java))
        return false
    }
}
