package com.pelnenia.beidaotrip.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.account.repo.UserRepo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** What the account tests share: typing and tapping as a user, and fresh accounts. */
internal object Acc {
    /** The server replacement is up; MainActivity's MQTT binding is refused, as these jobs need no MQTT. */
    fun host() {
        TestHost.server
        TestHost.declineMqttBinding()
    }

    private var seq = (System.nanoTime() / 1000 % 100000000).toInt()

    fun phone(): String = "139" + String.format("%08d", seq++ % 100000000)

    fun type(act: Activity, id: Int, text: String) = act.findViewById<EditText>(id).setText(text)

    fun tap(act: Activity, id: Int) {
        val v = act.findViewById<View>(id)
        assertTrue("${act.resources.getResourceEntryName(id)} enabled", v.isEnabled)
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Registers a fresh phone with password 123456 through the app's own repository; gives the phone. */
    fun newUser(): String = phone().also { ph ->
        runBlocking {
            val repo = UserRepo()
            assertTrue(repo.sendCode(ph, "1").isOk)
            assertTrue(repo.register("123456", ph, TestHost.server.lastCode(ph)!!).isOk)
        }
    }
}
