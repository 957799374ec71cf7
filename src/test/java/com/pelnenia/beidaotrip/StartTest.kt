package com.pelnenia.beidaotrip

import android.os.Looper
import android.view.View
import com.pelnenia.beidaotrip.account.ui.LogInAct
import com.pelnenia.beidaotrip.splash.SplashAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    @Test
    fun firstStartAsksForPrivacyAgreementThenCountsDownToLogin() {
        TestHost.server
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(TestHost.texts(dialog.window!!.decorView).contains("用户协议&隐私政策"))
        dialog.findViewById<View>(R.id.ok_btn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(LogInAct::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
