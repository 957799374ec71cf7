package com.pelnenia.beidaotrip

import android.app.Activity
import android.os.Looper
import android.view.View
import com.pelnenia.beidaotrip.splash.SplashAct
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start (README): the server replacement and its broker come up, the app starts from its
 * launcher activity, runs to the screen it reaches, and that screen's visible texts are printed and
 * its picture written to target/screenshots/start.png. With -Dstart.agree=true the privacy dialog
 * of a first start is agreed to.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        println("server on http://127.0.0.1:${TestHost.server.httpPort()}, MQTT on ${TestHost.server.mqttPort()}")
        var act: Activity = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            if (dialog != null && System.getProperty("start.agree") == "true" && act is SplashAct) {
                dialog.findViewById<View>(R.id.ok_btn).performClick()
                continue
            }
            act = TestHost.next(act) ?: break
        }
        TestHost.idleUntil(3000) { false }
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        val root = dialog?.window?.decorView ?: act.window.decorView
        println("screen: ${act.javaClass.simpleName}${if (dialog != null) " (dialog)" else ""}")
        TestHost.texts(root).forEach { println("  $it") }
        println("picture: ${TestHost.savePng(root, "start").absolutePath}")
    }
}
