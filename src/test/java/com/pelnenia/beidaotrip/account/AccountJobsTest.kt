/*
 * Robolectric tests that drive each account job through the app's screens against the server
 * replacement: logging in, registering, recovering and changing a password, changing the phone,
 * the real-name check, editing the profile, the mine tab and the main screen's gating. Each test
 * types and taps through Acc, starts the screen an activity asked for with TestHost.next, and
 * polls with TestHost.idleUntil because answers arrive off the main looper. Accounts come from
 * Acc.newUser or Acc.phone, so tests do not share a number, and a job is often confirmed by
 * logging in again with the changed details.
 */
package com.pelnenia.beidaotrip.account

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.MainActivity
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.account.Acc.newUser
import com.pelnenia.beidaotrip.account.Acc.phone
import com.pelnenia.beidaotrip.account.Acc.tap
import com.pelnenia.beidaotrip.account.Acc.type
import com.pelnenia.beidaotrip.account.ui.DocInfoAct
import com.pelnenia.beidaotrip.account.ui.EditAct
import com.pelnenia.beidaotrip.account.ui.EditPwdAct
import com.pelnenia.beidaotrip.account.ui.FindPwdAct
import com.pelnenia.beidaotrip.account.ui.LogInAct
import com.pelnenia.beidaotrip.account.ui.MDPhoneAct
import com.pelnenia.beidaotrip.account.ui.RegistAct
import com.pelnenia.beidaotrip.account.ui.SettingAct
import com.pelnenia.beidaotrip.account.ui.VerifiedAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** One test a job of the account: driven through the app's screens against the server replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountJobsTest {
    /**
     * Runs before every test: starts the server replacement and refuses the MQTT binding.
     */
    @Before
    fun host() = Acc.host()

    @Test
    fun logInWithPhoneAndPasswordSavesTokenAndUid() {
        // Collects what OkHttp logs through java.util.logging during the login, so the end can
        // check the password does not appear in it.
        val logged = StringBuffer()
        val okLog = Logger.getLogger("okhttp3.OkHttpClient")
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.append(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        okLog.addHandler(handler)
        val act = Robolectric.buildActivity(LogInAct::class.java).setup().get()
        type(act, R.id.ucaunt, "13800000000")
        type(act, R.id.pwd, "123456")
        // The login button stays disabled until check_tv is tapped, even with both fields filled.
        assertFalse(act.findViewById<View>(R.id.login_btn).isEnabled)
        tap(act, R.id.check_tv)
        tap(act, R.id.login_btn)
        assertTrue(TestHost.idleUntil { act.isFinishing })
        assertEquals(MainActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(App.context.token.startsWith("bearer "))
        // The user id comes from a later request, so it is polled for; 10001 is the id the server
        // replacement gives this phone.
        assertTrue(TestHost.idleUntil { App.context.uid == "10001" })
        // Removed before asserting so the handler does not stay on the shared logger when the
        // assertion fails.
        okLog.removeHandler(handler)
        assertFalse(logged.contains("password=123456"))
    }

    @Test
    fun registerWithSmsCodeAndPasswordTwice() {
        val login = Robolectric.buildActivity(LogInAct::class.java).setup().get()
        tap(login, R.id.regist)
        val act = TestHost.next(login) as RegistAct
        // A phone from Acc's counter, so this registration does not reuse another test's number.
        val ph = phone()
        type(act, R.id.phnoe, ph)
        tap(act, R.id.send)
        // The code exists only once the send request reaches the server, so it is polled for
        // before being typed.
        assertTrue(TestHost.idleUntil { TestHost.server.lastCode(ph) != null })
        type(act, R.id.verfiy, TestHost.server.lastCode(ph)!!)
        type(act, R.id.pwd, "abc123")
        type(act, R.id.pwd2, "abc123")
        tap(act, R.id.check_tv)
        tap(act, R.id.regist_btn)
        assertTrue(TestHost.idleUntil { act.isFinishing })
        // Logging in with the new password confirms the account exists on the server.
        TestHost.logIn(ph, "abc123")
    }

    @Test
    fun findForgottenPassword() {
        // newUser registers through the repository directly, so only the recovery runs through
        // screens.
        val ph = newUser()
        val login = Robolectric.buildActivity(LogInAct::class.java).setup().get()
        tap(login, R.id.forget)
        val act = TestHost.next(login) as FindPwdAct
        type(act, R.id.phnoe, ph)
        tap(act, R.id.send)
        assertTrue(TestHost.idleUntil { TestHost.server.lastCode(ph) != null })
        type(act, R.id.verfiy, TestHost.server.lastCode(ph)!!)
        type(act, R.id.pwd, "new789")
        type(act, R.id.pwd2, "new789")
        tap(act, R.id.regist_btn)
        assertTrue(TestHost.idleUntil { act.isFinishing })
        // Logging in with new789 succeeds only if the reset reached the server.
        TestHost.logIn(ph, "new789")
    }

    @Test
    fun changePasswordFromSettings() {
        val ph = newUser()
        TestHost.logIn(ph, "123456")
        val settings = Robolectric.buildActivity(SettingAct::class.java).setup().get()
        tap(settings, R.id.modif_pwd)
        val act = TestHost.next(settings) as EditPwdAct
        // No phone is typed: the code goes to the logged-in account's phone and is read back with
        // lastCode(ph) once the success toast shows.
        tap(act, R.id.send)
        assertTrue(TestHost.idleUntil { ShadowToast.getTextOfLatestToast() == "发送成功" })
        type(act, R.id.code_ed, TestHost.server.lastCode(ph)!!)
        type(act, R.id.pwd_ed, "pwd456")
        tap(act, R.id.setting_btn)
        assertTrue(TestHost.idleUntil { act.isFinishing })
        TestHost.logIn(ph, "pwd456")
    }

    @Test
    fun changePhoneNumberFromSettings() {
        TestHost.logIn(newUser(), "123456")
        val settings = Robolectric.buildActivity(SettingAct::class.java).setup().get()
        tap(settings, R.id.modif_ph)
        val act = TestHost.next(settings) as MDPhoneAct
        val ph = phone()
        type(act, R.id.ph_input, ph)
        tap(act, R.id.send)
        assertTrue(TestHost.idleUntil { TestHost.server.lastCode(ph) != null })
        val send = act.findViewById<TextView>(R.id.send)
        // While the resend countdown runs the button is disabled; 61 seconds of looper time end it
        // and restore the label.
        assertTrue(TestHost.idleUntil { !send.isEnabled })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(send.isEnabled && send.text.toString() == "发送验证码")
        type(act, R.id.code_input, TestHost.server.lastCode(ph)!!)
        tap(act, R.id.btn)
        assertTrue(TestHost.idleUntil { act.isFinishing })
        // The app's saved phone changes, and logging in with the new number and the old password
        // shows the server moved the account.
        assertEquals(ph, App.context.ph)
        TestHost.logIn(ph, "123456")
    }

    @Test
    fun realNameCheckFromSettings() {
        val ph = newUser()
        TestHost.logIn(ph, "123456")
        val settings = Robolectric.buildActivity(SettingAct::class.java).setup().get()
        tap(settings, R.id.auth)
        val act = TestHost.next(settings) as VerifiedAct
        type(act, R.id.name_ed, "张三")
        type(act, R.id.sfz_ed, "50010119900101123X")
        type(act, R.id.ph_ed, ph)
        tap(act, R.id.send)
        assertTrue(TestHost.idleUntil { ShadowToast.getTextOfLatestToast() == "发送成功" })
        // After a successful send the button is disabled.
        assertFalse(act.findViewById<View>(R.id.send).isEnabled)
        type(act, R.id.code_ed, TestHost.server.lastCode(ph)!!)
        tap(act, R.id.check)
        tap(act, R.id.setting_btn)
        assertTrue(TestHost.idleUntil { act.isFinishing })
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun editNameAndAvatarFromTheMineTab() {
        TestHost.logIn(newUser(), "123456")
        val img = File.createTempFile("avatar", ".png")
        // A solid red 64x64 PNG, so the avatar shown later can be checked by its centre pixel.
        img.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Set only for this test and cleared in finally even when an assertion fails, so later
        // tests start without it.
        System.setProperty("imageselector.file", img.path)
        try {
            val ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
            val main = TestHost.main(ctl)
            main.findViewById<BottomNavigationView>(R.id.bottom_menu).selectedItemId = R.id.navigation_mine
            // Waiting for the default name shows the mine tab has loaded the logged-in profile
            // before the avatar is tapped.
            assertTrue(TestHost.idleUntil { main.findViewById<TextView>(R.id.uname)?.text?.startsWith("用户") == true })
            tap(main, R.id.ucover)
            val act = TestHost.next(main) as EditAct
            // Granted before cover is tapped so no permission request is pending when the picker
            // starts.
            shadowOf(act.application).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
            tap(act, R.id.cover)
            // The picker is started for a result; building it with TestHost.start and handing its
            // result code and intent back plays the system's part.
            val picker = shadowOf(act).nextStartedActivityForResult
            val gallery = TestHost.start(picker.intent)
            shadowOf(act).receiveResult(picker.intent, shadowOf(gallery).resultCode, shadowOf(gallery).resultIntent)
            assertTrue(TestHost.idleUntil { ShadowToast.getTextOfLatestToast() == "上传成功" })
            type(act, R.id.ed_name, "小明")
            tap(act, R.id.btn)
            assertTrue(TestHost.idleUntil { ShadowToast.getTextOfLatestToast() == "更新成功" })
            // Pausing and resuming the main screen makes the mine tab load the profile again, so
            // the new name and the red avatar can be seen there.
            ctl.pause().resume()
            assertTrue(TestHost.idleUntil { main.findViewById<TextView>(R.id.uname).text == "小明" })
            val cover = main.findViewById<ImageView>(R.id.ucover)
            assertTrue(TestHost.idleUntil { (cover.drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) } == Color.RED })
        } finally {
            System.clearProperty("imageselector.file")
        }
    }

    @Test
    fun mineTabShowsProfileCallsServiceAndLogsOut() {
        TestHost.logIn()
        val main = TestHost.main()
        main.findViewById<BottomNavigationView>(R.id.bottom_menu).selectedItemId = R.id.navigation_mine
        assertTrue(TestHost.idleUntil { main.findViewById<TextView>(R.id.uph)?.text == "13800000000" })
        tap(main, R.id.kf_group)
        assertTrue(TestHost.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        // The service dialog shows the service number; its negative button starts ACTION_DIAL with
        // that number.
        val call = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(TestHost.texts(call.window!!.decorView).contains("023-67890000"))
        call.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:023-67890000", dial.action to dial.dataString)
        tap(main, R.id.about)
        // The about entry opens a document screen whose page contains its title.
        shown(TestHost.next(main)!!, "关于我们")
        tap(main, R.id.setting_group)
        assertEquals(SettingAct::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // quit asks for confirmation; the negative button confirms, clears the token and sends the
        // user to LogInAct.
        tap(main, R.id.quit)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LogInAct::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing && App.context.token.isEmpty())
    }

    @Test
    fun documentsAreShownFromTheirKeys() {
        val login = Robolectric.buildActivity(LogInAct::class.java).setup().get()
        val auth = Robolectric.buildActivity(VerifiedAct::class.java).setup().get()
        // Each screen's check_content opens DocInfoAct for its own document, told apart here by a
        // text its page must contain.
        for ((from, text) in listOf(login to "用户注册协议", auth to "实名认证说明")) {
            tap(from, R.id.check_content)
            shown(TestHost.next(from) as DocInfoAct, text)
        }
    }

    /**
     * Passes once the WebView's latest loadDataWithBaseURL data holds text; polled because the
     * page is loaded after the screen starts.
     */
    private fun shown(doc: Activity, text: String) {
        val wv = shadowOf(doc.findViewById<WebView>(R.id.wv))
        assertTrue(text, TestHost.idleUntil { wv.lastLoadDataWithBaseURL?.data?.contains(text) == true })
    }

    @Test
    fun mainScreenGatesOrdersAndMineAndLeavesOnBackTwice() {
        // No login is done in this test, so the orders and mine tabs send the user to LogInAct
        // instead of showing.
        val main = TestHost.main()
        val menu = main.findViewById<BottomNavigationView>(R.id.bottom_menu)
        assertEquals(listOf("首页", "发现", "订单", "我的"), (0 until menu.menu.size()).map { menu.menu.getItem(it).title.toString() })
        for (tab in listOf(R.id.navigation_order, R.id.navigation_mine)) {
            menu.selectedItemId = tab
            assertEquals(LogInAct::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        menu.selectedItemId = R.id.navigation_found
        // One press is a down and an up event; the first press only shows a toast and keeps the
        // screen, the second finishes it.
        val back = { listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { main.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
        back()
        assertEquals("连续返回退出", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        back()
        assertTrue(main.isFinishing)
    }
}
