/*
 * Robolectric tests of the start: the privacy dialog SplashAct shows on a first start, agreeing to
 * or declining it, the login a later start with a token does by itself, and how CommAct reports
 * denied permissions. Activities are built with Robolectric against the server replacement, and
 * the main looper is advanced by hand, so the splash countdown only moves when idleFor runs.
 */
package com.pelnenia.beidaotrip

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnenia.beidaotrip.account.ui.LogInAct
import com.pelnenia.beidaotrip.splash.SplashAct
import com.pelnenia.beidaotrip.splash.vm.SplashVM
import com.quatator.comm.ui.CommAct
import com.quatator.comm.ui.PERMISSION_REQ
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
        // Reading the lazy server starts it before the splash sends any request.
        TestHost.server
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(TestHost.texts(dialog.window!!.decorView).contains("用户协议&隐私政策"))
        dialog.findViewById<View>(R.id.ok_btn).performClick()
        // Advancing the looper clock by 4 seconds lets the splash countdown end and start the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(LogInAct::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun decliningPrivacyClosesAndALaterStartWithATokenLogsInByItself() {
        TestHost.server
        val declined = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_btn).performClick()
        assertTrue(declined.isFinishing)
        Robolectric.buildActivity(SplashAct::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_btn).performClick()
        TestHost.logIn()
        // A token the test can tell apart; the wait below passes only once the splash has stored
        // another one.
        App.context.token = "bearer stale"
        val later = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        assertTrue(TestHost.idleUntil { App.context.token != "bearer stale" })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component!!.className)
        App.context.pwd = ""
        val refused = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        // Clears what earlier starts queued, so the assertion below sees only the activity started
        // after the error.
        shadowOf(refused).clearNextStartedActivities()
        // The error is posted straight into the view model's login result, so the failure path
        // runs without the server answering.
        ViewModelProvider(refused)[SplashVM::class.java].mLoginResult.onError("认证失败")
        assertTrue(TestHost.idleUntil { refused.isFinishing })
        assertEquals(LogInAct::class.java.name, shadowOf(refused).nextStartedActivity.component!!.className)
    }

    class DenialProbe : CommAct() {
        val reported = mutableListOf<List<String>>()
        override fun initContent() {}
        override fun initView() {}
        /**
         * Copied with toList so each entry keeps the report as it was passed.
         */
        override fun onPermissionDenied(permission: MutableList<String>) { reported += permission.toList() }
    }

    @Test
    fun eachPermissionAnswerReportsOnlyItsOwnDenialsOnce() {
        val act = Robolectric.buildActivity(DenialProbe::class.java).setup().get()
        val (coarse, fine) = Manifest.permission.ACCESS_COARSE_LOCATION to Manifest.permission.ACCESS_FINE_LOCATION
        // The first answer denies coarse only and reports [coarse]; the second grants coarse and
        // reports nothing; the third denies fine and reports [fine], so an earlier denial is not
        // reported again by a later answer.
        act.onRequestPermissionsResult(PERMISSION_REQ, arrayOf(coarse, fine), intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED))
        act.onRequestPermissionsResult(PERMISSION_REQ, arrayOf(coarse), intArrayOf(PackageManager.PERMISSION_GRANTED))
        act.onRequestPermissionsResult(PERMISSION_REQ, arrayOf(fine), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(listOf(listOf(coarse), listOf(fine)), act.reported)
    }
}
