/*
 * Robolectric tests that check the rules the order screens enforce, reusing the helpers of
 * OrderJobsTest.kt. They cover the actions offered for each order state, the checks made when
 * booking, the passenger form's checks, and the order of conditions for refunds and rebooking.
 * They also follow ratings out to the server and back, and the reload of the orders after a
 * payment is reported. Each test seeds its data through TestHost or the repositories, then waits
 * with TestHost.idleUntil for the screen to catch up.
 */
package com.pelnenia.beidaotrip.order

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.idlestar.ratingstar.RatingStarView
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.home.ui.act.AddPasengerAct
import com.pelnenia.beidaotrip.http.entity.CScheduling
import com.pelnenia.beidaotrip.http.entity.OrderListItem
import com.pelnenia.beidaotrip.order.repo.OrderRepo
import com.pelnenia.beidaotrip.order.ui.OrderFG
import com.pelnenia.beidaotrip.order.ui.act.BusLineInfo
import com.pelnenia.beidaotrip.order.ui.act.CBMakOrderAct
import com.pelnenia.beidaotrip.order.ui.act.CBOrderDetailAct
import com.pelnenia.beidaotrip.order.ui.act.CommentAct
import com.pelnenia.beidaotrip.order.ui.act.CustomBus
import com.pelnenia.beidaotrip.order.ui.act.ReBookAct
import com.pelnenia.beidaotrip.order.ui.act.RefundAct
import com.pelnenia.beidaotrip.order.vm.OrderVM
import com.pelnenia.beidaotrip.pay.PayAct
import com.pelnenia.beidaotrip.wxapi.WXPayEntryActivity
import com.quatator.comm.dailog.DefaultLoading
import com.quatator.comm.vm.Res
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OrderRulesTest {
    @Before
    fun host() = TestHost.answerMqttBindingUnconnected()

    /**
     * JUnit builds a new instance for each test, so each test takes the date when it starts.
     */
    private val tomorrow = LocalDate.now().plusDays(1)

    @Test
    fun eachOrderStateOffersItsOwnActions() {
        // Maps each status to a fresh call-bus order with that status.
        val nos = listOf(0, 1, 2, 10).associateWith { callBusOrder(it) }
        val (_, rva) = orderCentre(0)
        // The row's status label followed by the texts of whichever of the cancel, change and pay
        // buttons are visible, in that order.
        fun shown(state: Int) = row(rva, nos[state]).let { r ->
            TestHost.texts(r.findViewById(R.id.task_type)) + listOf(R.id.cancel_btn, R.id.change_btn, R.id.order_btn)
                .map { r.findViewById<TextView>(it) }.filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
        }
        assertEquals(listOf("已取消"), shown(0))
        assertEquals(listOf("待支付", "取消订单", "去支付"), shown(1))
        assertEquals(listOf("待出行", "去退款"), shown(2))
        assertEquals(listOf("完成", "去评价"), shown(10))
    }

    @Test
    fun bookingChecksStationsPhonePassengersAndSeats() {
        TestHost.logIn()
        val custom = TestHost.start(Intent(App.context, CustomBus::class.java))
        // Searching before any station is picked stops at once with a tip.
        custom.findViewById<View>(R.id.btn).performClick()
        assertEquals("请选择地点", tip())
        custom.findViewById<View>(R.id.left_tv).performClick()
        val pick = TestHost.next(custom)!!
        assertTrue(TestHost.idleUntil { items<Any>(rows(pick, R.id.rv)).size > 1 })
        // the station search fails: the loading ends and the failure is told
        ViewModelProvider(pick as AppCompatActivity)[OrderVM::class.java].mStationList.run {
            onLoading()
            // Idling between the two lets the screen handle the loading state before the error
            // replaces it.
            shadowOf(Looper.getMainLooper()).idle()
            onError("网络错误")
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("网络错误", tip())
        // The error must also close the loading dialog opened for the loading state.
        assertTrue(ShadowDialog.getShownDialogs().none { it is DefaultLoading && it.isShowing })

        // Each call opens a new trips screen, so seat counts are read fresh from the server.
        fun trips() = TestHost.start(Intent(App.context, BusLineInfo::class.java)
            .putExtra("date", "$tomorrow").putExtra("origin", "观音桥").putExtra("dest", "重庆北站")).also {
            assertTrue(TestHost.idleUntil { items<Any>(rows(it, R.id.rv)).size == 4 })
        }
        // Reads the seats text of the fourth trip, row 3.
        fun seatsLeft() = trips().let { TestHost.texts(rows(it, R.id.rv).getChildAt(3)) }.first { it.startsWith("剩余座位") }
        val before = seatsLeft()
        val list = trips()
        clickRow(rows(list, R.id.rv), 3)
        val mak = TestHost.next(list)!!
        // Submitting without a phone is stopped before any request.
        mak.findViewById<View>(R.id.btn).performClick()
        assertEquals("请填写联系电话", tip())
        // With no passenger chosen, the rejection comes from the server.
        bookFromMakeOrder(mak, choose = null)
        assertTrue(TestHost.idleUntil { tip() == "操作失败:请选择乘车人" })
        bookFromMakeOrder(mak)
        assertTrue(TestHost.idleUntil { mak.isFinishing })
        // One booking takes one seat: a before value of "剩余座位 5" must become "剩余座位 4".
        assertEquals("剩余座位 ${before.removePrefix("剩余座位 ").toInt() - 1}", seatsLeft())

        val trip = runBlocking { OrderRepo().getCSchulingList("$tomorrow", "观音桥", "重庆北站") }.data!![0].schedulingId!!
        // This bargain is for two passengers.
        val id = TestHost.device("bargain", "schedulingId" to trip, "passengernum" to "2", "sumprice" to "15")["bargainingId"].asString
        val bargain = TestHost.start(Intent(App.context, CBMakOrderAct::class.java).putExtra("bargin_id", id))
        assertTrue(TestHost.idleUntil { texts(bargain).contains("观音桥 - 重庆北站") })
        bookFromMakeOrder(bargain)
        // Booking it with one passenger is refused by the booking screen itself, so the tip is
        // there without waiting.
        assertEquals("乘客数错误，请设置2人", tip())
    }

    @Test
    fun passengerFormChecksPhoneIdCardAndCode() {
        TestHost.logIn()
        val add = TestHost.start(Intent(App.context, AddPasengerAct::class.java))
        fun submit(id: String, phone: String, code: String = "") {
            add.findViewById<TextView>(R.id.name_input).text = "赵六"
            add.findViewById<TextView>(R.id.sfz_input).text = id
            add.findViewById<TextView>(R.id.ph_input).text = phone
            add.findViewById<TextView>(R.id.code_input).text = code
            add.findViewById<View>(R.id.btn).performClick()
        }
        // A seven-digit phone is rejected before the ID card is checked.
        submit("500103199001015678", "1380000")
        assertEquals("无效手机号", tip())
        // A 14-digit ID card number is rejected.
        submit("50010319900101", "13800000001")
        assertEquals("无效身份证号", tip())
        add.findViewById<TextView>(R.id.sfz_input).text = "500103199001015678"
        // Sending the code uses the phone left in the field by the previous submit.
        add.findViewById<View>(R.id.send).performClick()
        assertTrue(TestHost.idleUntil { tip() == "发送成功" })
        // With a wrong code the form passes its own checks, and the server rejects the submit.
        submit("500103199001015678", "13800000001", "0000000")
        assertTrue(TestHost.idleUntil { tip() == "添加失败:验证码错误" })
    }

    @Test
    fun refundTakesAReasonAfterTheAgreement() {
        val (main, rvb) = orderCentre(1)
        // A paid custom-bus order from 观音桥; its row's order_btn opens the refund.
        val paid = items<OrderListItem>(rvb).first { it.origin == "观音桥" && it.orderstatus == 2 }
        row(rvb) { it === paid }.findViewById<View>(R.id.order_btn).performClick()
        val refund = TestHost.start(started(main, RefundAct::class.java))
        assertTrue(TestHost.idleUntil { TestHost.texts(rows(refund, R.id.rv_a)).contains("身份证5001**********1234") })
        // Submitting stays disabled until the agreement is ticked.
        assertFalse(refund.findViewById<View>(R.id.btn).isEnabled)
        refund.findViewById<View>(R.id.check_tv).performClick()
        assertTrue(refund.findViewById<View>(R.id.btn).isEnabled)
        refund.findViewById<View>(R.id.btn).performClick()
        assertEquals("请选择退票原因", tip())
        // Reason row 5 fills the reason field.
        clickRow(rows(refund, R.id.rv_b), 5)
        assertEquals("司机迟到", refund.findViewById<TextView>(R.id.exp).text.toString())
        refund.findViewById<View>(R.id.btn).performClick()
        assertTrue(TestHost.idleUntil { refund.isFinishing })
        // Type 2 opens a custom-bus order's detail, which now shows the refund request and its
        // reason.
        val detail = TestHost.start(Intent(App.context, CBOrderDetailAct::class.java).putExtra("type", "2").putExtra("orderId", paid.orderNo))
        assertTrue(TestHost.idleUntil { texts(detail).containsAll(listOf("退款申请", "退款理由 司机迟到")) })
        // Page 1 of the charter orders (type "3"); the first one with status 2 is taken.
        val charter = runBlocking { OrderRepo().getOrderList(1, "3") }.data!!.list!!.first { it.orderstatus == 2 }.orderNo
        for ((type, no) in listOf("1" to callBusOrder(2), "3" to charter)) {
            val other = TestHost.start(Intent(App.context, RefundAct::class.java).putExtra("type", type).putExtra("orderId", no))
            // A filled amount field means the order has loaded, after which agreeing and choosing
            // the first reason is enough.
            assertTrue(TestHost.idleUntil { other.findViewById<TextView>(R.id.pay_count).text.isNotEmpty() })
            other.findViewById<View>(R.id.check_tv).performClick()
            clickRow(rows(other, R.id.rv_b), 0)
            other.findViewById<View>(R.id.btn).performClick()
            assertTrue("refund of kind $type", TestHost.idleUntil { other.isFinishing })
        }
    }

    @Test
    fun rebookNeedsTheAgreementAReasonAndAnotherTrip() {
        val (main, rvb) = orderCentre(1)
        // Only a paid custom-bus order from 沙坪坝 with order type 1 is taken.
        val paid = items<OrderListItem>(rvb).first { it.origin == "沙坪坝" && it.orderstatus == 2 && it.ordertype == "1" }
        row(rvb) { it === paid }.findViewById<View>(R.id.change_btn).performClick()
        val rebook = TestHost.start(started(main, ReBookAct::class.java))
        // The passenger list masks the phone number.
        assertTrue(TestHost.idleUntil { TestHost.texts(rows(rebook, R.id.rv)).contains("联系电话:1380**********0000") })
        // The checks come in order: the trip button needs the agreement, then submitting needs a
        // reason and then a picked trip.
        rebook.findViewById<View>(R.id.btn_time).performClick()
        assertEquals("请确认改签协议", tip())
        rebook.findViewById<View>(R.id.btn).performClick()
        assertEquals("请填写改签原因", tip())
        rebook.findViewById<TextView>(R.id.input).text = "行程提前"
        rebook.findViewById<View>(R.id.btn).performClick()
        assertEquals("请选择班线时间", tip())
        rebook.findViewById<View>(R.id.check_tv).performClick()
        rebook.findViewById<View>(R.id.btn_time).performClick()
        val trips = TestHost.next(rebook)!!
        // a user picks another day once today's trips (or the empty list) are on screen
        assertTrue(TestHost.idleUntil { (rows(trips, R.id.rv).adapter as BaseQuickAdapter<*, *>).run { data.isNotEmpty() || hasEmptyView() } })
        // pick_btn opens the date picker for another day.
        trips.findViewById<View>(R.id.pick_btn).performClick()
        pickDate(tomorrow)
        // Waits for tomorrow's four trips; row 0 is the 07:20 departure.
        assertTrue(TestHost.idleUntil { items<CScheduling>(rows(trips, R.id.rv)).count { it.datetime == "$tomorrow" } == 4 })
        clickRow(rows(trips, R.id.rv), 0)
        // Picking a trip finishes the trips screen at once.
        assertTrue(trips.isFinishing)
        // The picked trip reaches the rebooking screen only through this hand-back.
        giveBack(rebook, trips)
        assertTrue(texts(rebook).contains("改签时间        $tomorrow"))
        rebook.findViewById<View>(R.id.btn).performClick()
        val detail = TestHost.start(started(rebook, CBOrderDetailAct::class.java))
        assertTrue(TestHost.idleUntil { texts(detail).containsAll(listOf("改签订单", "乘车码", "上车时间：$tomorrow 07:20")) })
        // After rebooking, the server holds the order at status 4.
        assertEquals(4, runBlocking { OrderRepo().getOrderDetail(paid.orderNo, "2") }.data!!.order.orderstatus)
    }

    @Test
    fun ratingGoesOutAndComesBackInTheOrderOfTheStars() {
        val no = callBusOrder(10)
        val (main, rva) = orderCentre(0)
        row(rva, no).findViewById<View>(R.id.order_btn).performClick()
        val comment = TestHost.start(started(main, CommentAct::class.java))
        assertTrue(TestHost.idleUntil { texts(comment).contains("赵磊") })
        comment.findViewById<View>(R.id.btn).performClick()
        // Submitting with no stars set is refused by the server.
        assertTrue(TestHost.idleUntil { tip() == "操作失败:请为每一项打分（1-5星）" })
        // Rates the three items 5, 4 and 2.
        listOf(R.id.rs1 to 5, R.id.rs2 to 4, R.id.rs3 to 2).forEach { (id, n) -> rate(comment.findViewById(id), n) }
        // The summary line follows the stars just given.
        assertEquals("''体验一般''", comment.findViewById<TextView>(R.id.juge_tv).text.toString())
        comment.findViewById<View>(R.id.btn).performClick()
        assertTrue(TestHost.idleUntil { comment.isFinishing })
        val detail = TestHost.start(Intent(App.context, CBOrderDetailAct::class.java).putExtra("type", "1").putExtra("orderId", no))
        assertTrue(TestHost.idleUntil { detail.findViewById<View>(R.id.juge_group).isShown })
        // The detail must show each rating on the same item it was given for.
        assertEquals(listOf(5f, 4f, 2f), listOf(R.id.rs1, R.id.rs2, R.id.rs3).map { detail.findViewById<RatingStarView>(it).rating })
    }

    @Test
    fun aPaidAnswerRefreshesTheOrdersAndThePayWindowCloses() {
        val no = callBusOrder(1)
        val (main, rva) = orderCentre(0)
        row(rva, no).findViewById<View>(R.id.order_btn).performClick()
        val pay = TestHost.start(started(main, PayAct::class.java))
        pay.findViewById<View>(R.id.wx_iv).performClick()
        pay.findViewById<View>(R.id.btn).performClick()
        // the test answers for WeChat that the order is paid
        shadowOf(pay).receiveResult(started(pay, WXPayEntryActivity::class.java), 101, null)
        assertTrue(pay.isFinishing)
        // The pay screen also starts the order detail; this takes that intent off the queue.
        started(pay, CBOrderDetailAct::class.java)
        // The order list's view model is scoped to the order fragment, so this reads the same
        // LiveData the list shows.
        val list = ViewModelProvider((main as AppCompatActivity).supportFragmentManager.fragments.first { it is OrderFG })[OrderVM::class.java].mAList
        // Keeps the current value so the wait below can tell a new load from the old one.
        val shownBefore = list.value
        // Returning to the main screen with the pay screen's result makes the list load again.
        giveBack(main, pay)
        settle(main)
        assertTrue(TestHost.idleUntil { list.value !== shownBefore && list.value?.stat == Res.Stat.SUCCESS })

        row(rows(main, R.id.rva), no).findViewById<View>(R.id.order_btn).performClick()
        val again = TestHost.start(started(main, PayAct::class.java))
        // Two hours of clock run out the payment countdown, which starts at 02:00:00, and the pay
        // button is disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))
        assertFalse(again.findViewById<View>(R.id.btn).isEnabled)
    }
}
