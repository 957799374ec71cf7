/*
 * Drives the account activities under Robolectric against TestHost's server and checks the tip
 * each form toasts for bad input or for a server refusal. Acc.host runs before each test. Each
 * test builds its activity with setup(), fills fields with type, presses buttons with tap and
 * reads the latest toast. A check the form makes on its own is read right after the tap, while a
 * server refusal goes through tipAfter, because that answer arrives only after the looper has run.
 */
package com.pelnenia.beidaotrip.account

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.account.Acc.newUser
import com.pelnenia.beidaotrip.account.Acc.phone
import com.pelnenia.beidaotrip.account.Acc.tap
import com.pelnenia.beidaotrip.account.Acc.type
import com.pelnenia.beidaotrip.account.ui.EditAct
import com.pelnenia.beidaotrip.account.ui.EditPwdAct
import com.pelnenia.beidaotrip.account.ui.FindPwdAct
import com.pelnenia.beidaotrip.account.ui.LogInAct
import com.pelnenia.beidaotrip.account.ui.MDPhoneAct
import com.pelnenia.beidaotrip.account.ui.RegistAct
import com.pelnenia.beidaotrip.account.ui.VerifiedAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The checks and error paths the account forms rest on: each form's own checks and the server's refusals. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AccountRulesTest {
    @Before
    fun host() = Acc.host()

    /**
     * Null when no toast has been shown since the last ShadowToast.reset, and the edit-form check
     * at the end depends on that.
     */
    private fun tip() = ShadowToast.getTextOfLatestToast()

    /**
     * For tips that come from the server: idleUntil keeps running until the latest toast equals
     * text, and on failure the message shows what was toasted instead.
     */
    private fun tipAfter(text: String) = assertTrue("tip $text, got ${tip()}", TestHost.idleUntil { tip() == text })

    @Test
    fun logInNeedsTheAgreementAPhoneAndTheRightPassword() {
        val act = Robolectric.buildActivity(LogInAct::class.java).setup().get()
        // The login button stays disabled until the agreement is ticked, so check_tv must be
        // tapped before any of the taps below can reach the checks.
        assertFalse(act.findViewById<View>(R.id.login_btn).isEnabled)
        tap(act, R.id.check_tv)
        tap(act, R.id.login_btn)
        assertEquals("请输入手机号", tip())
        type(act, R.id.ucaunt, "12345")
        type(act, R.id.pwd, "123456")
        tap(act, R.id.login_btn)
        assertEquals("无效手机号", tip())
        // A well-formed number with a wrong password is refused by the server, and the form stays
        // open with the app's token still empty.
        type(act, R.id.ucaunt, "13800000000")
        type(act, R.id.pwd, "wrong1")
        tap(act, R.id.login_btn)
        tipAfter("用户名或密码错误")
        assertFalse(act.isFinishing)
        assertEquals("", App.context.token)
    }

    @Test
    fun registerChecksPasswordsAndCodeSendingCountsDown() {
        val act = Robolectric.buildActivity(RegistAct::class.java).setup().get()
        val send = act.findViewById<TextView>(R.id.send)
        type(act, R.id.phnoe, "13800000000")
        tap(act, R.id.send)
        tipAfter("发送验证码：该手机号已注册")
        assertTrue(send.isEnabled)
        val ph = phone()
        type(act, R.id.phnoe, ph)
        tap(act, R.id.send)
        // Once a code is sent for a fresh number, the button text turns into a number (the
        // countdown) and the button is disabled.
        assertTrue(TestHost.idleUntil { send.text.toString().toIntOrNull() != null })
        assertFalse(send.isEnabled)
        // Moving the main looper's clock on by 61 seconds runs the countdown out, which restores
        // the label and enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("发送验证码", send.text.toString())
        assertTrue(send.isEnabled)
        // The real code from the server and a ticked agreement still fail on mismatched passwords,
        // which the form refuses before any request.
        type(act, R.id.verfiy, TestHost.server.lastCode(ph)!!)
        type(act, R.id.pwd, "abc123")
        type(act, R.id.pwd2, "abc124")
        tap(act, R.id.check_tv)
        tap(act, R.id.regist_btn)
        assertEquals("密码不一致", tip())
    }

    @Test
    fun findPasswordRefusesAWrongCode() {
        val ph = newUser()
        val act = Robolectric.buildActivity(FindPwdAct::class.java).setup().get()
        type(act, R.id.phnoe, "1380000")
        tap(act, R.id.send)
        assertEquals("无效手机号", tip())
        type(act, R.id.phnoe, ph)
        tap(act, R.id.send)
        assertTrue(TestHost.idleUntil { TestHost.server.lastCode(ph) != null })
        // Picks a code that cannot match the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        type(act, R.id.verfiy, if (TestHost.server.lastCode(ph) == "000000") "111111" else "000000")
        type(act, R.id.pwd, "new789")
        type(act, R.id.pwd2, "new789")
        tap(act, R.id.regist_btn)
        tipAfter("验证码错误")
        assertFalse(act.isFinishing)
    }

    @Test
    fun loggedInFormsCheckTheirFields() {
        val ph = newUser()
        TestHost.logIn(ph, "123456")
        val pwd = Robolectric.buildActivity(EditPwdAct::class.java).setup().get()
        tap(pwd, R.id.setting_btn)
        assertEquals("请填写完整", tip())

        val phone = Robolectric.buildActivity(MDPhoneAct::class.java).setup().get()
        tap(phone, R.id.btn)
        assertEquals("输入新手机号", tip())
        type(phone, R.id.ph_input, phone())
        type(phone, R.id.code_input, "000000")
        tap(phone, R.id.btn)
        // The server refuses an unissued code, and the stored phone ph is still the logged-in
        // user's number.
        tipAfter("修改失败:验证码已失效，请重新获取")
        assertEquals(ph, App.context.ph)

        val auth = Robolectric.buildActivity(VerifiedAct::class.java).setup().get()
        // The verification button is disabled until check is tapped. With the ID field empty the
        // form reports incomplete information, and a ten-digit ID number is refused as invalid.
        assertFalse(auth.findViewById<View>(R.id.setting_btn).isEnabled)
        tap(auth, R.id.check)
        type(auth, R.id.ph_ed, ph)
        type(auth, R.id.name_ed, "张三")
        type(auth, R.id.code_ed, "123456")
        tap(auth, R.id.setting_btn)
        assertEquals("信息不完整", tip())
        type(auth, R.id.sfz_ed, "5001011990")
        tap(auth, R.id.setting_btn)
        assertEquals("无效身份证号", tip())

        val edit = Robolectric.buildActivity(EditAct::class.java).setup().get()
        // Toasts are reset so that a whitespace-only name can be shown to produce no toast at all.
        ShadowToast.reset()
        type(edit, R.id.ed_name, "  ")
        tap(edit, R.id.btn)
        assertNull(tip())
    }
}
