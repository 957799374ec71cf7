/*
 * Runs the complaint, feedback and message screens end to end under Robolectric against TestHost's
 * server, and checks the local refusals of the complaint and feedback forms. Jobs makes a
 * logged-in user and opens MainActivity on a tab. Tests then tap through, take each started screen
 * from TestHost.next, and wait with Jobs.until or TestHost.idleUntil for server answers. Paging is
 * checked with settle and endsPaging from the order tests, including a load-more that fails
 * offline and is then retried.
 */
package com.pelnenia.beidaotrip.complaint

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelnenia.beidaotrip.MainActivity
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.account.Acc
import com.pelnenia.beidaotrip.account.Acc.type
import com.pelnenia.beidaotrip.account.repo.UserRepo
import com.pelnenia.beidaotrip.account.ui.AddComplaintAct
import com.pelnenia.beidaotrip.account.ui.ComplaintAct
import com.pelnenia.beidaotrip.account.ui.MsgListAct
import com.pelnenia.beidaotrip.home.ui.act.FeedBackAct
import com.pelnenia.beidaotrip.order.endsPaging
import com.pelnenia.beidaotrip.order.settle
import com.donkingliang.imageselector.ImageSelectorActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ComplaintJobsTest {
    private fun tap(act: Activity, id: Int) = act.findViewById<View>(id).performClick()
    /**
     * rows counts the adapter's items, not the views laid out on screen.
     */
    private fun rows(act: Activity, id: Int = R.id.rv) = act.findViewById<RecyclerView>(id).adapter!!.itemCount

    private fun mine(): MainActivity {
        Jobs.newUser()
        return Jobs.main(R.id.navigation_mine)
    }

    @Test
    fun fileAComplaintFromMineAndSeeItListed() {
        val main = mine()
        tap(main, R.id.complaint)
        // The ComplaintAct is built from the intent MainActivity started, and its controller is
        // kept so the list can be paused and resumed later.
        val ctl = Robolectric.buildActivity(ComplaintAct::class.java, shadowOf(main).nextStartedActivity).setup()
        val list = ctl.get()
        settle(list)
        tap(list, R.id.btn)
        val add = TestHost.next(list) as AddComplaintAct
        type(add, R.id.cnm_ed, "渝A12345")
        type(add, R.id.cname_ed, "王师傅")
        type(add, R.id.content_ed, "到站不停")
        tap(add, R.id.btn)
        assertTrue(TestHost.idleUntil { add.isFinishing })
        // The list is cycled through pause and resume before the new complaint is looked for. Then
        // until moves the clock on until the driver row exists.
        ctl.pause().resume()
        assertTrue(Jobs.until { list.findViewById<TextView>(R.id.driver) != null })
        assertEquals("『渝A12345 王师傅』", list.findViewById<TextView>(R.id.driver).text.toString())
    }

    @Test
    fun sendFeedbackWithTypeTextAndPicturesFromHome() {
        Jobs.newUser()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = Jobs.main(R.id.navigation_home)
        tap(main, R.id.menu_f)
        val act = TestHost.next(main) as FeedBackAct
        // Four temporary files are offered to the picker through the imageselector.file property,
        // which is cleared in finally so no later test sees them.
        val pics = (1..4).map { File.createTempFile("pic$it", ".png").path }
        try {
            System.setProperty("imageselector.file", pics.joinToString(","))
            tap(act, R.id.add_pic_btn)
            val pick = shadowOf(act).nextStartedActivityForResult
            // The picker runs on the intent the feedback screen started for a result, and its
            // result code and intent are handed back to that screen.
            val picker = Robolectric.buildActivity(ImageSelectorActivity::class.java, pick.intent).setup().get()
            shadowOf(act).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        } finally {
            System.clearProperty("imageselector.file")
        }
        assertEquals(3, rows(act, R.id.img_rv))
        val types = act.findViewById<RecyclerView>(R.id.type_rv)
        // Waits until the second type row is bound before tapping it to choose that type.
        TestHost.idleUntil { types.findViewHolderForAdapterPosition(1) != null }
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        type(act, R.id.descr_ed, "查询页面打不开")
        tap(act, R.id.btn)
        assertTrue(TestHost.idleUntil { act.isFinishing })
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun messagesFromMine() {
        val main = mine()
        tap(main, R.id.msg_group)
        val act = TestHost.next(main) as MsgListAct
        // until advances the clock 100 ms per check so delayed posts run, and it stops once the
        // first message title shows.
        assertTrue(Jobs.until { act.findViewById<TextView>(R.id.n_title)?.text == "欢迎使用" })
        endsPaging(act, "到底了")
    }

    @Test
    fun complaintListPagesByTwentyUntilNoMore() {
        Jobs.newUser()
        // 21 complaints are committed through UserRepo, blocking, so the list holds one more than
        // its first page of 20.
        runBlocking { repeat(21) { UserRepo().commitComplaint("李师傅", "渝B12345", "第${it}次") } }
        val act = Robolectric.buildActivity(ComplaintAct::class.java).setup().get()
        val smart = act.findViewById<SmartRefreshLayout>(R.id.smart)
        settle(act)
        assertEquals(20, rows(act))
        // a load-more that fails, without a network, is asked for again by the next one
        TestHost.offline { smart.autoLoadMore(); settle(act) }
        assertEquals(20, rows(act))
        // Back online, the next load-more brings the 21st complaint.
        smart.autoLoadMore()
        settle(act)
        assertEquals(21, rows(act))
        endsPaging(act, "到底了 哦!")
        // After the end-of-list text appears the count is unchanged, so reaching the end adds no
        // rows.
        assertEquals(21, rows(act))
    }

    @Test
    fun complaintAndFeedbackFormsRefuseWhatTheyCheck() {
        TestHost.server
        val add = Robolectric.buildActivity(AddComplaintAct::class.java).setup().get()
        // Each case refills all three fields, so only one bad field is tried at a time: an empty
        // plate, an empty driver name, whitespace-only content, and a plate missing its leading
        // character.
        for ((fields, tip) in listOf(
            listOf("", "王师傅", "到站不停") to "请填写车牌",
            listOf("渝A12345", "", "到站不停") to "请填写司机称呼",
            listOf("渝A12345", "王师傅", " ") to "请填写投诉内容",
            listOf("A12345", "王师傅", "到站不停") to "无效车牌"
        )) {
            listOf(R.id.cnm_ed, R.id.cname_ed, R.id.content_ed).zip(fields).forEach { (id, t) -> type(add, id, t) }
            tap(add, R.id.btn)
            assertEquals(tip, ShadowToast.getTextOfLatestToast())
        }
        val feed = Robolectric.buildActivity(FeedBackAct::class.java).setup().get()
        tap(feed, R.id.btn)
        assertEquals("选择类型", ShadowToast.getTextOfLatestToast())
        // The feedback form asks for a type first. The type is set straight through checkType so
        // that the empty-content tip can be reached.
        feed.checkType = "其他问题"
        tap(feed, R.id.btn)
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        assertTrue(!add.isFinishing && !feed.isFinishing)
    }
}

/** A fresh user logged in through the app's own UserRepo and UserVM; the main screen on a tab. */
internal object Jobs {
    /** MainActivity on [tab], its MQTT binding declined, as these jobs need no MQTT. */
    fun main(tab: Int): MainActivity {
        TestHost.server
        TestHost.declineMqttBinding()
        val main = TestHost.main()
        // Idling the main looper after choosing the tab lets the tab's fragment come up before the
        // caller reads its views.
        main.findViewById<BottomNavigationView>(R.id.bottom_menu).selectedItemId = tab
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** Runs the main looper, its clock moving on (delayed posts, animations), until [cond] holds. */
    fun until(cond: () -> Boolean) = TestHost.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); cond() }

    /**
     * Returns the new user's phone number after TestHost.logIn has logged it in.
     */
    fun newUser(): String {
        TestHost.server
        return Acc.newUser().also { TestHost.logIn(it) }
    }
}
