/*
 * Exercises the older screens by starting them through Robolectric and driving their views, with
 * the shared TestHost server answering requests: login, register, password retrieval, index,
 * notices, preferences, complaints, recharge and the web bridge. Small helpers start activities,
 * idle the main looper, click, capture the toast an action shows, and read the custom dialog's
 * message from the window. Login and registration helpers are built on these and reused by later
 * tests, and fragments are hosted in a bare AppCompatActivity. Login state lives in the DataModel
 * singleton, so tests needing a guest clear it first and the area test restores the default area
 * afterwards.
 */
package com.pelnenia.beidaotrip.old

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.GridView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.amap.api.location.AMapLocation
import com.google.gson.Gson
import com.pelnenia.beidaotrip.AppRegister
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.account.Acc
import com.pelnenia.beidaotrip.account.Acc.type
import com.pelnenia.beidaotrip.http.HOST
import com.pelnenia.beidaotrip.js.AndroidJs
import com.pelnenia.beidaotrip.models.api.bean.Area
import com.pelnenia.beidaotrip.models.api.bean.Notice
import com.pelnenia.beidaotrip.models.data.DataModel
import com.pelnenia.beidaotrip.models.locations.LocationModel
import com.pelnenia.beidaotrip.uis.common.AgreementActivity
import com.pelnenia.beidaotrip.uis.common.LoginActivity
import com.pelnenia.beidaotrip.uis.common.RegisterActivity
import com.pelnenia.beidaotrip.uis.common.RetrievePwdActivity
import com.pelnenia.beidaotrip.uis.index.IndexFragment
import com.pelnenia.beidaotrip.uis.index.NoticeDetailActivity
import com.pelnenia.beidaotrip.uis.personal.PersonalFragment
import com.pelnenia.beidaotrip.uis.personal.prefrences.PrefrencesFragment
import com.pelnenia.beidaotrip.uis.personal.prefrences.complains.ComplainSubmitActivity
import com.pelnenia.beidaotrip.uis.recharge.YKRechargeActivity
import com.pelnenia.beidaotrip.views.TntRatioFrameLayout
import com.quatator.comm.ui.DefWeb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The older Java version's screens and handlers, started as the app starts them, against the server replacement.
 * (Native graphics as in StartTest: the same sandbox, so the same TestHost server.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OldVersionTest {
    /**
     * setup() takes the activity through create, start, resume and visible, so the returned
     * activity is already on screen.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(cls, intent).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun click(v: View) = v.performClick().also { idle() }
    /**
     * The toast record is reset first, so a toast from an earlier step is not mistaken for this
     * action's. The idleUntil result is ignored, so the caller gets null when no toast appeared.
     */
    private fun toastAfter(action: () -> Unit): String? {
        ShadowToast.reset()
        action()
        TestHost.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        return ShadowToast.getTextOfLatestToast()
    }
    /**
     * Each call takes the next started intent off the shadow's queue, so successive calls see
     * successive starts.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity
    /**
     * Child 0 of this group is used as the code input and child 1 as the send-code button
     * throughout this class.
     */
    private fun verifyField(a: Activity) = a.findViewById<ViewGroup>(R.id.input_verify)
    /**
     * Returns null while no view with dialog_msg is attached to the window.
     */
    private fun dialogText(a: Activity): String? = a.window.decorView.findViewById<TextView>(R.id.dialog_msg)?.text?.toString()

    private fun login(phone: String, pwd: String): LoginActivity = start(LoginActivity::class.java).also {
        type(it, R.id.input_phone, phone)
        type(it, R.id.input_password, pwd)
        click(it.findViewById(R.id.btn_login))
    }

    /**
     * A successful login is expected to finish the login screen, so waiting for that confirms it.
     */
    private fun logInDemoUser() = login("13800000000", "123456").also { assertTrue(TestHost.idleUntil { it.isFinishing }) }

    /** Fills a register / retrieve form, getting the SMS code through its own button. */
    private fun fillCodeForm(a: Activity, phone: String, pwd: String, confirm: String = pwd) {
        type(a, R.id.input_phone, phone)
        click(verifyField(a).getChildAt(1))
        // Waits until the server holds a code for the phone and the send button has been disabled.
        assertTrue(TestHost.idleUntil { TestHost.server.lastCode(phone) != null && !verifyField(a).getChildAt(1).isEnabled })
        (verifyField(a).getChildAt(0) as EditText).setText(TestHost.server.lastCode(phone))
        type(a, R.id.input_set_password, pwd)
        type(a, R.id.input_confirm_password, confirm)
    }

    private fun register(phone: String, pwd: String): RegisterActivity = start(RegisterActivity::class.java).also {
        fillCodeForm(it, phone, pwd)
        // Without the agreement box checked, registration stops at the agreement toast, as
        // registerFormChecksAndTheAgreement shows.
        it.findViewById<android.widget.CheckBox>(R.id.cb_agree).isChecked = true
        click(it.findViewById(R.id.btn_register))
        assertTrue(TestHost.idleUntil { dialogText(it) == "注册成功" })
        // Dismisses the success dialog so the register screen can finish.
        click(it.window.decorView.findViewById(R.id.dialog_btn))
    }

    private fun host(fragment: Fragment): AppCompatActivity = start(AppCompatActivity::class.java).also {
        // commitNow attaches the fragment synchronously, so requireView works as soon as this
        // returns.
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    @Test
    fun loginSavesTheUserAndItsMessage() {
        TestHost.server
        val a = login("13800000000", "123456")
        assertTrue(TestHost.idleUntil { a.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("10001", DataModel.getInstance().userNo)
        assertEquals("13800000000", DataModel.getInstance().userMessage.tel)
        assertEquals("13800000000", DataModel.getInstance().account)
        // A wrong password for the same phone yields the credential-error toast instead of
        // finishing.
        assertEquals("用户名或密码错误", toastAfter { login("13800000000", "654321") })
        val empty = start(LoginActivity::class.java)
        // The new login screen is prefilled with the phone of the last login.
        assertEquals("13800000000", empty.findViewById<EditText>(R.id.input_phone).text.toString())
        type(empty, R.id.input_phone, "")
        assertEquals("请输入手机号", toastAfter { click(empty.findViewById(R.id.btn_login)) })
        // The register link is checked by the class name of the intent it starts.
        assertEquals(RegisterActivity::class.java.name, next(empty.also { click(it.findViewById(R.id.tv_to_register)) }).component!!.className)
    }

    @Test
    fun registerThenRetrievePasswordThenLogIn() {
        TestHost.server
        val phone = Acc.phone()
        assertTrue(register(phone, "abc123").isFinishing)
        val retrieve = start(RetrievePwdActivity::class.java)
        // Retrieval reuses the code form, this time with the new password.
        fillCodeForm(retrieve, phone, "xyz789")
        click(retrieve.findViewById(R.id.btn_retrieve_password))
        assertTrue(TestHost.idleUntil { dialogText(retrieve) == "密码已重置，请重新登录" })
        // Logging in with the new password shows the reset took effect.
        val a = login(phone, "xyz789")
        assertTrue(TestHost.idleUntil { a.isFinishing })
        assertEquals(phone, DataModel.getInstance().userMessage.tel)
    }

    @Test
    fun registerFormChecksAndTheAgreement() {
        TestHost.server
        val a = start(RegisterActivity::class.java)
        // The code button checks the phone first: empty gives one toast, and a three-digit number
        // gives the format toast.
        assertEquals("请输入手机号", toastAfter { click(verifyField(a).getChildAt(1)) })
        type(a, R.id.input_phone, "123")
        assertEquals("手机号格式不正确", toastAfter { click(verifyField(a).getChildAt(1)) })
        // The confirmation differs only in its last character, so submission stops at the mismatch
        // check before the agreement check.
        fillCodeForm(a, Acc.phone(), "abc123", "abc124")
        assertEquals("两次输入的密码不一致", toastAfter { click(a.findViewById(R.id.btn_register)) })
        type(a, R.id.input_confirm_password, "abc123")
        assertEquals("请阅读并同意用户协议和隐私政策", toastAfter { click(a.findViewById(R.id.btn_register)) })
        click(a.findViewById(R.id.tv_privacy))
        val agreement = TestHost.next(a)!!
        assertTrue(agreement is AgreementActivity)
        assertTrue(TestHost.texts(agreement.window.decorView).contains("用户协议和隐私政策"))
        assertTrue(agreement.findViewById<TextView>(R.id.tv_agreement).text.contains("位置信息"))
        val retrieve = start(RetrievePwdActivity::class.java)
        fillCodeForm(retrieve, "13800000000", "123456")
        (verifyField(retrieve).getChildAt(0) as EditText).setText("000000x")
        assertEquals("验证码错误", toastAfter { click(retrieve.findViewById(R.id.btn_retrieve_password)) })
    }

    @Test
    fun indexShowsAreaBannersWeatherNoticesAndOpensItsPages() {
        TestHost.server
        // Logged out, so the grid item at position 3 below leads to login.
        DataModel.getInstance().clearLogin()
        // Weather for city code 500100, the default area restored at the end of the next test, is
        // posted before the fragment loads.
        TestHost.device("weather", "cityCode" to "500100", "weather" to "晴", "temperature" to "25")
        val index = IndexFragment()
        val a = host(index)
        val root = index.requireView()
        val notices = root.findViewById<ListView>(R.id.lv_notices)
        assertTrue(TestHost.idleUntil { (notices.adapter?.count ?: 0) > 0 && root.findViewById<TextView>(R.id.tv_weather).text.isNotEmpty() })
        assertEquals("主城区", root.findViewById<TextView>(R.id.tv_area).text.toString())
        assertEquals("晴 25℃", root.findViewById<TextView>(R.id.tv_weather).text.toString())
        assertEquals("461路临时绕行公告", (notices.adapter.getView(0, null, notices).findViewById<TextView>(R.id.tv_title)).text)
        val grid = root.findViewById<GridView>(R.id.gv_indexs)
        assertEquals(6, grid.adapter.count)
        // Eight seconds of looper time pass before the border's background colour is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(8))
        assertEquals(Color.parseColor("#FF711C"), (root.findViewById<View>(R.id.layout_border).background as ColorDrawable).color)

        // A null view and position 0 are enough to run the list's item click listener.
        notices.performItemClick(null, 0, 0)
        assertTrue(TestHost.idleUntil { shadowOf(a).peekNextStartedActivity() != null })
        val detail = next(a)
        assertEquals(DefWeb::class.java.name, detail.component!!.className)
        // A notice opens as a web page under /files/notice/, named by the notice's id.
        assertTrue(detail.getStringExtra("url")!!.endsWith("/files/notice/1.html"))
        grid.performItemClick(null, 0, 0)
        assertTrue(next(a).getStringExtra("url")!!.contains("/bdcx/ssgj/index.html?userNo="))
        // Grid position 3 needs a login, so as a guest it starts the login screen.
        grid.performItemClick(null, 3, 3)
        assertEquals(LoginActivity::class.java.name, next(a).component!!.className)
        click(root.findViewById(R.id.tv_notices_more))
        // The more-notices link carries the selected area code.
        assertTrue(next(a).getStringExtra("url")!!.contains("/bdcx/notice/list.html?region=500100"))
    }

    @Test
    fun indexPicksAnAreaAndOffersTheLocatedOne() {
        TestHost.server
        // The finally block clears the location property and resets the area, because DataModel is
        // a singleton shared with later tests.
        try {
            val index = IndexFragment()
            val a = host(index)
            val area = index.requireView().findViewById<TextView>(R.id.tv_area)
            assertTrue(TestHost.idleUntil { DataModel.getInstance().areas.isNotEmpty() })
            click(index.requireView().findViewById(R.id.layout_area))
            val picker = a.window.decorView.findViewById<GridView>(com.orhanobut.dialogplus.R.id.dialogplus_list)
            // Position 8 of the picker grid is the district chosen and checked here.
            assertEquals("渝北区", picker.adapter.getItem(8))
            picker.performItemClick(null, 8, 8)
            assertEquals("渝北区", area.text.toString())
            // With a position now supplied, a second index fragment is expected to offer switching
            // to the located district.
            System.setProperty("amap.location", "29.5630,106.5516,重庆市渝中区解放碑")
            val again = IndexFragment()
            val b = host(again)
            assertTrue(TestHost.idleUntil { dialogText(b) == "定位显示你在渝中区，是否切换？" })
            click(b.window.decorView.findViewById(R.id.dialog_btn))
            assertEquals("渝中区", again.requireView().findViewById<TextView>(R.id.tv_area).text.toString())
        } finally {
            System.clearProperty("amap.location")
            DataModel.getInstance().setArea(Area().apply { code = "500100"; name = "主城区" })
        }
    }

    @Test
    fun noticeDetailShowsTheNotice() {
        // The content's HTML tags are expected to be stripped and the time shown to the minute, as
        // the assertion below spells out.
        val notice = Gson().fromJson("""{"announcementId":"7","title":"停运通知","content":"<b>明日</b>停运","createtime":"2024-05-01 08:30:00"}""", Notice::class.java)
        val a = start(NoticeDetailActivity::class.java, Intent().putExtra(NoticeDetailActivity.EXTRA_NOTICE, notice))
        assertEquals(listOf("停运通知", "2024-05-01 08:30", "明日停运"), listOf(R.id.tv_notice_title, R.id.tv_notice_time, R.id.tv_notice_content)
            .map { a.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun prefrencesShowUnreadAboutAndSendGuestsToLogin() {
        TestHost.server
        DataModel.getInstance().clearLogin()
        val personal = PersonalFragment()
        val a = host(personal)
        // The preferences fragment is added through PersonalFragment once its host is up.
        personal.addFragment(PrefrencesFragment())
        idle()
        assertEquals("我的", a.findViewById<TextView>(R.id.title_tv).text.toString())
        // As a guest, messages lead to login, while the privacy entry opens the agreement without
        // one.
        click(a.findViewById(R.id.layout_msgs))
        assertEquals(LoginActivity::class.java.name, next(a).component!!.className)
        click(a.findViewById(R.id.layout_privacy))
        assertEquals(AgreementActivity::class.java.name, next(a).component!!.className)

        // After logging in, a fresh pair of fragments is expected to show an unread count above
        // zero.
        logInDemoUser()
        val personal2 = PersonalFragment()
        val b = host(personal2)
        personal2.addFragment(PrefrencesFragment())
        val unread = b.findViewById<TextView>(R.id.tv_unread)
        assertTrue(TestHost.idleUntil { unread.visibility == View.VISIBLE })
        assertTrue(unread.text.toString().toInt() > 0)
        // Leaving the about page before its answer comes: the answer finds no view and is dropped.
        b.findViewById<View>(R.id.layout_about).performClick()
        // executePendingTransactions completes the about page's add, and popBackStackImmediate
        // removes it before its request answers.
        personal2.childFragmentManager.run { executePendingTransactions(); popBackStackImmediate() }
        idle()
        click(b.findViewById(R.id.layout_about))
        assertTrue(TestHost.idleUntil { b.findViewById<TextView>(R.id.tv_about)?.text?.contains("客服电话") == true })
        assertEquals("关于我们", b.findViewById<TextView>(R.id.title_tv).text.toString())
    }

    @Test
    fun complainSubmitChecksFieldsAndFilesTheComplaint() {
        TestHost.server
        logInDemoUser()
        val a = start(ComplainSubmitActivity::class.java)
        assertEquals("请填写投诉内容", toastAfter { click(a.findViewById(R.id.btn_submit)) })
        type(a, R.id.input_content, "司机未到站停车")
        assertEquals("请选择发生时间", toastAfter { click(a.findViewById(R.id.btn_submit)) })
        // The time field opens a date picker and then a time picker; both defaults are accepted,
        // and the field must end up holding date and time with seconds 00.
        click(a.findViewById(R.id.input_time))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(a.findViewById<EditText>(R.id.input_time).text.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00")))
        type(a, R.id.input_person, "461路司机")
        type(a, R.id.input_phone, "13800000000")
        assertEquals("投诉已提交", toastAfter { click(a.findViewById(R.id.btn_submit)) })
        // A successful submission clears the content field.
        assertEquals("", a.findViewById<EditText>(R.id.input_content).text.toString())
    }

    @Test
    fun personalCentreShowsMessagesAndComplaintsAndFilesOne() {
        TestHost.server
        val phone = Acc.phone()
        register(phone, "abc123")
        // A newly registered account is used, so its lists start with one message and one
        // complaint.
        assertTrue(login(phone, "abc123").let { TestHost.idleUntil { it.isFinishing } })
        val personal = PersonalFragment()
        val a = host(personal)
        personal.addFragment(PrefrencesFragment())
        // A local function, so each call reads whatever list the container holds after navigation
        // has swapped it.
        fun list() = a.findViewById<ViewGroup>(R.id.personal_container).getChildAt(0) as ListView
        click(a.findViewById(R.id.layout_msgs))
        assertTrue(TestHost.idleUntil { list().adapter.count == 1 })
        assertEquals("欢迎使用", (list().adapter.getItem(0) as Notice).title)
        click(a.findViewById(R.id.back_btn))
        click(a.findViewById(R.id.layout_complains))
        // Kept as a value because this same list view must later show the new complaint.
        val complains = list()
        assertTrue(TestHost.idleUntil { complains.count == 1 })
        click(complains.getChildAt(0))
        val form = TestHost.next(a) as ComplainSubmitActivity
        type(form, R.id.input_content, "车内空调未开")
        type(form, R.id.input_time, "2024-05-01 08:30:00")
        type(form, R.id.input_person, "118路司机")
        type(form, R.id.input_phone, phone)
        assertEquals("投诉已提交", toastAfter { click(form.findViewById(R.id.btn_submit)) })
        // The form's result is delivered to the host by hand, which is expected to reload the
        // complaint list to two items.
        shadowOf(a).receiveResult(form.intent, shadowOf(form).resultCode, null)
        assertTrue(TestHost.idleUntil { complains.count == 2 })
        assertEquals("118路司机", (complains.getItemAtPosition(1) as Notice).title)
        complains.performItemClick(null, 1, 1)
        idle()
        // The complaint detail dialog is expected to contain only its title text.
        assertEquals(listOf("投诉详情"), TestHost.texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun rechargeChecksItsChoicesAndStaysUnpaid() {
        val a = start(YKRechargeActivity::class.java)
        assertEquals("请选择充值金额", toastAfter { click(a.findViewById(R.id.btn_recharge)) })
        val grid = a.findViewById<GridView>(R.id.gv_amounts)
        // Picks the amount at position 1; after that, only the payment method is missing.
        grid.performItemClick(null, 1, 1)
        idle()
        assertEquals("请选择支付方式", toastAfter { click(a.findViewById(R.id.btn_recharge)) })
        click(a.findViewById(R.id.cb_alipay))
        click(a.findViewById(R.id.btn_recharge))
        assertTrue(TestHost.idleUntil { dialogText(a) != null })
        // The Alipay path shows the message dialog with its icon hidden.
        assertEquals(View.GONE, a.window.decorView.findViewById<View>(R.id.dialog_icon).visibility)
        click(a.window.decorView.findViewById(R.id.dialog_btn))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        click(a.findViewById(R.id.cb_wechat))
        // The two payment boxes exclude each other, so checking one unchecks the other.
        assertTrue(!a.findViewById<android.widget.CheckBox>(R.id.cb_alipay).isChecked)
        click(a.findViewById(R.id.btn_recharge))
        assertTrue(TestHost.idleUntil { dialogText(a) == "未能打开微信支付，订单未支付" })
        click(a.findViewById(R.id.tv_desc))
        // The description link opens a page whose content extra holds the recharge agreement.
        assertTrue(next(a).getStringExtra("content")!!.contains("充值协议"))
    }

    @Test
    fun webScreenHostsTheBridgeAndHandsTheLoginBack() {
        TestHost.server
        DataModel.getInstance().clearLogin()
        val web = start(DefWeb::class.java, Intent().putExtra("url", "$HOST/bdcx/ssgj/index.html"))
        val view = web.findViewById<WebView>(R.id.web)
        (shadowOf(view).getJavascriptInterface("android") as AndroidJs).toLogin()
        val login = TestHost.next(web) as LoginActivity
        type(login, R.id.input_phone, "13800000000")
        type(login, R.id.input_password, "123456")
        click(login.findViewById(R.id.btn_login))
        assertTrue(TestHost.idleUntil { login.isFinishing })
        // Returning the login result to the web screen makes it call the page's loginResult with
        // user number, phone and name.
        shadowOf(web).receiveResult(login.intent, shadowOf(login).resultCode, null)
        assertTrue(TestHost.idleUntil { shadowOf(view).lastEvaluatedJavascript != null })
        assertEquals("javascript:loginResult('10001', '13800000000', '演示用户')", shadowOf(view).lastEvaluatedJavascript)
        // The page reads the location as JSON text (a bridge hands a page no Java Map).
        LocationModel.getInstance().onLocationChanged(AMapLocation("lbs").apply { latitude = 29.563; longitude = 106.5516 })
        // The location getter returns JSON text with lng and lat both as strings.
        assertEquals("""{"lng":"106.5516","lat":"29.563"}""", (shadowOf(view).getJavascriptInterface("android") as AndroidJs).location)
        // Full brightness for a code keeps the screen on; restoring lets it go off again.
        (shadowOf(view).getJavascriptInterface("android") as AndroidJs).run { maxBrightness(); idle(); restoreBrightness(); idle() }
        // A zero result of the AND means FLAG_KEEP_SCREEN_ON has been cleared again after
        // restoreBrightness.
        assertEquals(0, web.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Test
    fun ratioFrameLayoutSizesItselfAndItsChildFromTheWidth() {
        // The width drives the size: with ratio 0.5 and an exact width of 300, the height becomes
        // 150, and the child is measured to the same 300 by 150.
        val frame = TntRatioFrameLayout(RuntimeEnvironment.getApplication()).apply { setRatio(0.5f); addView(View(context)) }
        frame.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        assertEquals(listOf(300, 150, 300, 150), listOf(frame.measuredWidth, frame.measuredHeight, frame.getChildAt(0).measuredWidth, frame.getChildAt(0).measuredHeight))
    }

    @Test
    fun wechatRefreshReachesAppRegister() {
        val refresh = Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
        // Checks that an AppRegister receiver is registered for this refresh action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).any { it is AppRegister })
        // The broadcast is sent and the looper idled, so the receiver runs; the test passes as
        // long as it throws nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(refresh)
        idle()
    }
}
