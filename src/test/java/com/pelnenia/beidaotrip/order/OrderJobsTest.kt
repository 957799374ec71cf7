/*
 * Robolectric tests that drive the order flows screen by screen against the test server behind
 * TestHost: searching and booking custom-bus trips, managing passengers, bargain bookings, the
 * order centre's tabs with paging, paying and cancelling, and the order detail. The top-level
 * helpers are shared with OrderRulesTest in this package. callBusOrder seeds orders, orderCentre
 * opens a loaded list, and rows lays a list out so row views exist. row, clickRow and items read
 * that list, while started and giveBack pass intents and results between screens. Every wait polls
 * through TestHost.idleUntil, so each helper runs after TestHost.logIn and the screen it reads.
 */
package com.pelnenia.beidaotrip.order

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.account.repo.PassengerRepo
import com.pelnenia.beidaotrip.home.ui.act.ShowOnMapAct
import com.pelnenia.beidaotrip.home.ui.dialog.AddParsengerDF
import com.pelnenia.beidaotrip.http.entity.OrderListItem
import com.pelnenia.beidaotrip.http.entity.Passenger
import com.pelnenia.beidaotrip.http.entity.PostCBusOrder
import com.pelnenia.beidaotrip.http.entity.PostTBOrder
import com.pelnenia.beidaotrip.order.repo.OrderRepo
import com.pelnenia.beidaotrip.order.ui.act.BusLineInfo
import com.pelnenia.beidaotrip.order.ui.act.CBMakOrderAct
import com.pelnenia.beidaotrip.order.ui.act.CBOrderDetailAct
import com.pelnenia.beidaotrip.pay.PayAct
import com.pelnenia.beidaotrip.wxapi.WXPayEntryActivity
import com.quatator.comm.dailog.DefaultLoading
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.runBlocking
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
import java.time.Duration
import java.time.LocalDate

/**
 * Creates a call-bus order for the default user through TestHost's device endpoint, with its
 * status sent as text, and returns the new order number; OrderRulesTest shows 0, 1, 2 and 10 as
 * cancelled, unpaid, to travel and done.
 */
fun callBusOrder(status: Int): String = TestHost.device("callbus/order", "phone" to "13800000000", "buscode" to "K001", "origin" to "解放碑",
    "originloglat" to "106.5772,29.5577", "destinaion" to "大坪", "destinaionlogat" to "106.5157,29.5406", "orderstatus" to "$status")["orderNo"].asString

/**
 * Measures and lays the list out by hand so its view holders are bound for the current data; 720
 * px is the 360dp width of the test configuration at xhdpi (2x), and the 20000 px cap lets a long
 * list bind many rows at once.
 */
fun rows(act: Activity, id: Int): RecyclerView = act.findViewById<RecyclerView>(id).apply {
    measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 720, measuredHeight)
}

/**
 * Only works on a position already bound by rows or row; for any other position the holder is null
 * and the !! throws.
 */
fun clickRow(rv: RecyclerView, pos: Int) = rv.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()

/**
 * The cast is unchecked, so a wrong T shows up only when an element is used; data is the adapter's
 * own list, not a copy made here.
 */
@Suppress("UNCHECKED_CAST")
fun <T> items(rv: RecyclerView) = (rv.adapter as BaseQuickAdapter<T, *>).data

/**
 * Latest toast ever shown, not only since the last action, so a repeated message can match a stale
 * toast; null before any toast.
 */
fun tip(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/**
 * Gathers the visible text of every dialog still showing, in the order Robolectric recorded them.
 */
fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { TestHost.texts(it.window!!.decorView) }

/** Hands what [callee] set as its result back to [caller], as the system does when it finishes. */
fun giveBack(caller: Activity, callee: Activity) =
    shadowOf(caller).receiveResult(callee.intent, shadowOf(callee).resultCode, shadowOf(callee).resultIntent)

/**
 * The latest dialog must be a date picker; updateDate takes a 0-based month, so a March date
 * passes 2.
 */
fun pickDate(day: LocalDate) = (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
    updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
    getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/** The next intent that [act] starts and that [match] accepts, waited for; others on the way are dropped. */
fun started(act: Activity, match: (Intent) -> Boolean): Intent {
    var found: Intent? = null
    // generateSequence ends at the first null, so each poll drains every queued started intent,
    // and firstOrNull stops at the first match and keeps it in found.
    assertTrue(TestHost.idleUntil { generateSequence { shadowOf(act).nextStartedActivity }.firstOrNull(match)?.also { found = it } != null })
    // found is set whenever the assertion above passed.
    return found!!
}

/**
 * Compares the component's class name, so an implicit intent (no component, such as a dial intent)
 * never matches.
 */
fun started(act: Activity, cls: Class<*>) = started(act) { it.component?.className == cls.name }

fun texts(act: Activity) = TestHost.texts(act.window.decorView)

/**
 * Lets the pull-to-refresh of [act] (the order centre, a list screen) end, as a user's pause would: its clock moves
 * on until no refresh or load-more runs or closes, for the layout starts a new one only from rest.
 */
fun settle(act: Activity) = assertTrue(TestHost.idleUntil {
    // Each poll moves the main looper's clock on by two seconds, enough for the refresh layout's
    // animations and delays to run out.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    // The activity must contain the refresh layout with id smart; State None is its rest state.
    act.findViewById<SmartRefreshLayout>(R.id.smart).state == RefreshState.None
})

/** Loads more past the last page of [act]'s list: the tip [tip], then the list takes no further load-more. */
fun endsPaging(act: Activity, tip: String) {
    val smart = act.findViewById<SmartRefreshLayout>(R.id.smart)
    // Settles first because the layout starts a load-more only from rest.
    settle(act)
    smart.autoLoadMore()
    // Polls in 100 ms steps until the exact tip appears.
    assertTrue(TestHost.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowToast.getTextOfLatestToast() == tip })
    settle(act)
    // autoLoadMore returns whether it started a load; false means the list now refuses load-more.
    assertFalse(smart.autoLoadMore())
}

/** The main screen's order centre on tab [tab] (0 call bus, 1 custom bus, 2 charter) of [phone]'s user, its list loaded. */
fun orderCentre(tab: Int, phone: String = "13800000000"): Pair<Activity, RecyclerView> {
    TestHost.logIn(phone)
    val main = TestHost.main()
    // Selecting the order item in the bottom menu shows the order centre with the call-bus list
    // (rva) first.
    main.findViewById<BottomNavigationView>(R.id.bottom_menu).selectedItemId = R.id.navigation_order
    // tab indexes this three-entry list, so only 0, 1 and 2 are valid.
    val id = listOf(R.id.rva, R.id.rvb, R.id.rvc)[tab]
    // For tab 0 the loop runs once; for tabs 1 and 2 it first waits on the call-bus list, then
    // switches tabs and waits on the chosen list.
    for (rv in listOf(R.id.rva, id).distinct()) {
        // The tab strip's children are taken in the same order as the lists above.
        if (rv != R.id.rva) main.findViewById<ViewGroup>(R.id.tab).getChildAt(tab).performClick()
        // Needs at least one order of that kind for the user, or the wait fails.
        assertTrue(TestHost.idleUntil { main.findViewById<View>(rv) != null && items<OrderListItem>(rows(main, rv)).isNotEmpty() })
        settle(main)
    }
    // Lays the list out again so the caller gets bound rows for the loaded data.
    return main to rows(main, id)
}

/** The row of the order [no] in the list, or of the first order that [pick] accepts, laid out. */
fun row(rv: RecyclerView, no: String? = null, pick: (OrderListItem) -> Boolean = { it.orderNo == no }): View {
    // With no match indexOfFirst gives -1, and the !! below throws.
    val pos = items<OrderListItem>(rv).indexOfFirst(pick)
    rv.scrollToPosition(pos)
    // Re-lays the list after the scroll so the target row is bound; rv's context must be the
    // activity itself.
    rows(rv.context as Activity, rv.id)
    return rv.findViewHolderForAdapterPosition(pos)!!.itemView
}

/** The booking screen's passenger list (a bottom sheet), opened with its add button. */
fun passengerList(mak: Activity): Dialog {
    mak.findViewById<View>(R.id.add_btn).performClick()
    val fm = (mak as AppCompatActivity).supportFragmentManager
    // The list counts as open only once its dialog shows and its inner list has at least one
    // child, meaning the passengers have loaded.
    fun shown() = (fm.findFragmentByTag("add_parsenger_df") as DialogFragment?)?.dialog
        ?.takeIf { it.isShowing && it.findViewById<RecyclerView>(R.id.rv).childCount > 0 }
    assertTrue(TestHost.idleUntil { shown() != null })
    return shown()!!
}

/** Bookings start here: tomorrow's trips from 观音桥 to 重庆北站, the first one tapped; returns the trips screen. */
fun tomorrowsFirstTripPicked(): Activity = TestHost.start(Intent(App.context, BusLineInfo::class.java)
    .putExtra("date", "${LocalDate.now().plusDays(1)}").putExtra("origin", "观音桥").putExtra("dest", "重庆北站")).also { trips ->
    assertTrue(TestHost.idleUntil { items<Any>(rows(trips, R.id.rv)).isNotEmpty() })
    // Tapping the first trip starts the booking screen, which callers take with
    // TestHost.next(trips).
    clickRow(rows(trips, R.id.rv), 0)
}

/** Books on the booking screen: chooses the passenger in row [choose] (none if null), gives the phone, agrees, submits. */
fun bookFromMakeOrder(mak: Activity, phone: String = "13800000000", choose: Int? = 0) {
    // A null choose skips choosing, so the booking goes to the server without a passenger.
    if (choose != null) passengerList(mak).run {
        clickRow(findViewById(R.id.rv), choose)
        findViewById<View>(R.id.ok).performClick()
    }
    mak.findViewById<TextView>(R.id.ph_input).text = phone
    // check_tv is the agreement tick; the submit below does not wait, so callers wait on the
    // outcome.
    mak.findViewById<View>(R.id.check_tv).performClick()
    mak.findViewById<View>(R.id.btn).performClick()
}

/** Taps the [stars]th star of a rating view, as a finger would. */
fun rate(v: View, stars: Int) {
    // Aims at the middle of the chosen star, taking five stars spread evenly over the width: on a
    // 500 px view, 4 stars gives 500 × 3.5 / 5 = 350.
    val x = v.width * (stars - 0.5f) / 5
    // Only an ACTION_UP event is sent, at half the view's height.
    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, v.height / 2f, 0))
}

/**
 * Native graphics give bitmaps real pixels, which the QR decoding below reads; the qualifiers make
 * the screen 720 px wide, matching rows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class OrderJobsTest {
    @Before
    fun host() = TestHost.answerMqttBindingUnconnected()

    private fun pickStation(custom: Activity, side: Int, kwd: String) {
        // side is the view tapped: left_tv for the origin, right_tv for the destination.
        custom.findViewById<View>(side).performClick()
        val pick = TestHost.next(custom)!!
        // a user types once the picker's opening list (every stop) is on screen
        assertTrue(TestHost.idleUntil { items<Any>(rows(pick, R.id.rv)).size > 1 })
        // Submits the query at once, as pressing search would.
        pick.findViewById<SearchView>(R.id.search).setQuery(kwd, true)
        // The keyword must narrow the list to exactly one stop, which is then tapped.
        assertTrue(TestHost.idleUntil { items<Any>(rows(pick, R.id.rv)).size == 1 })
        clickRow(rows(pick, R.id.rv), 0)
        // The picker's chosen stop reaches the custom-bus screen only through this hand-back.
        giveBack(custom, pick)
    }

    @Test
    fun customBusSearchTripsTimetableAndBook() {
        TestHost.logIn()
        val main = TestHost.main()
        // menu_d on the main screen opens the custom-bus search.
        main.findViewById<View>(R.id.menu_d).performClick()
        val custom = TestHost.next(main)!!
        pickStation(custom, R.id.left_tv, "沙坪")
        pickStation(custom, R.id.right_tv, "解放碑")
        custom.findViewById<View>(R.id.time_tv).performClick()
        val day = LocalDate.now().plusDays(1)
        pickDate(day)
        // The date field shows the picked day as ISO text once the picker's answer is applied.
        assertTrue(TestHost.idleUntil { custom.findViewById<TextView>(R.id.time_tv).text == day.toString() })
        custom.findViewById<View>(R.id.btn).performClick()
        val trips = TestHost.next(custom)!!
        // This route has four trips tomorrow, listed by departure time.
        assertTrue(TestHost.idleUntil { items<Any>(rows(trips, R.id.rv)).size == 4 })
        assertTrue(texts(trips).containsAll(listOf("07:20", "07:50", "08:20", "17:40", "预计45分钟")))
        // Row 1 is the second trip, the 07:50 departure the booking screen is then checked for.
        clickRow(rows(trips, R.id.rv), 1)
        val mak = TestHost.next(trips)!!
        assertTrue(texts(mak).containsAll(listOf("沙坪坝 - 解放碑", "$day 07:50 发车")))
        mak.findViewById<View>(R.id.stations_btn).performClick()
        assertTrue(TestHost.idleUntil { dialogTexts().contains("途经站点") })
        assertTrue(dialogTexts().containsAll(listOf("小龙坎", "07:56", "07:57", "解放碑", "08:35")))
        bookFromMakeOrder(mak)
        // Booking ends by starting the order detail, which TestHost.start launches from that
        // intent.
        val detail = TestHost.start(started(mak, CBOrderDetailAct::class.java))
        assertTrue(TestHost.idleUntil { texts(detail).contains("待支付") })
        assertTrue(texts(detail).containsAll(listOf("定制出行订单", "普通订单", "张晓明", "¥12.00", "上车时间：$day 07:50")))
    }

    @Test
    fun passengersAddEditChooseAndDelete() {
        TestHost.logIn()
        val trips = tomorrowsFirstTripPicked()
        val mak = TestHost.next(trips)!!
        // Random digits give an 18-character card number that differs between runs, so each run
        // adds a new passenger rather than meeting one from before.
        val card = "5001031990" + (1000000..9999999).random() + "X"
        // Eleven digits: "139" plus eight random ones.
        val phone = "139" + (10000000..99999999).random()
        // Goes through the whole form: send the code, read it back from the test server, agree,
        // submit, then wait until the form closes and compare its last tip.
        fun fill(act: Activity, name: String, tipAfter: String) {
            act.findViewById<TextView>(R.id.name_input).text = name
            act.findViewById<TextView>(R.id.sfz_input).text = card
            act.findViewById<TextView>(R.id.ph_input).text = phone
            act.findViewById<View>(R.id.send).performClick()
            assertTrue(TestHost.idleUntil { tip() == "发送成功" })
            act.findViewById<TextView>(R.id.code_input).text = TestHost.server.lastCode(phone)
            act.findViewById<View>(R.id.check_tv).performClick()
            act.findViewById<View>(R.id.btn).performClick()
            assertTrue(TestHost.idleUntil { act.isFinishing })
            assertEquals(tipAfter, tip())
        }
        // The row of this test's passenger, or null when it is not bound.
        fun mine(list: Dialog) = list.findViewById<RecyclerView>(R.id.rv).let { rv ->
            rv.findViewHolderForAdapterPosition(items<Passenger>(rv).indexOfFirst { it.cardno == card })?.itemView
        }
        // The add button inside the passenger list opens the passenger form.
        passengerList(mak).findViewById<View>(R.id.add_btn).performClick()
        fill(TestHost.next(mak)!!, "王小二", "添加成功")

        var list = passengerList(mak)
        // The list masks the card number down to its first four and last four characters.
        assertTrue(TestHost.texts(mine(list)!!).containsAll(listOf("王小二", "身份证5001**********${card.takeLast(4)}")))
        // The icon on a row opens the same form for editing.
        mine(list)!!.findViewById<View>(R.id.iv).performClick()
        val edit = TestHost.next(mak)!!
        // Waits until the form has loaded the saved passenger, so the edit overwrites loaded
        // values.
        assertTrue(TestHost.idleUntil { edit.findViewById<TextView>(R.id.name_input).text.toString() == "王小二" })
        fill(edit, "王二", "操作成功")

        list = passengerList(mak)
        mine(list)!!.performClick()
        list.findViewById<View>(R.id.ok).performClick()
        // Choosing in the list and confirming puts the edited name on the booking screen's own
        // passenger list.
        assertTrue(TestHost.texts(rows(mak, R.id.parsenger_rv)).contains("王二"))

        mine(passengerList(mak))!!.findViewById<View>(R.id.iv).performClick()
        val del = TestHost.next(mak)!!
        // The delete button appears only on the form of an existing passenger, once it has loaded.
        assertTrue(TestHost.idleUntil { del.findViewById<View>(R.id.delet).isShown })
        del.findViewById<View>(R.id.delet).performClick()
        assertTrue(TestHost.idleUntil { del.isFinishing })
        assertEquals("删除成功", tip())
        assertTrue(items<Passenger>(passengerList(mak).findViewById(R.id.rv)).none { it.cardno == card })
        // the deleted passenger's form, opened again, says so and stops loading
        val again = TestHost.start(del.intent)
        assertTrue(TestHost.idleUntil { tip() == "乘车人不存在" })
        // Dialogs wrap their activity in a ContextWrapper, so this checks that no dialog of the
        // new form is still showing.
        assertTrue(ShadowDialog.getShownDialogs().none { (it.context as ContextWrapper).baseContext == again && it.isShowing })
    }

    @Test
    fun passengerListComesBackWorkingWhenTheBookingIsRecreated() {
        TestHost.logIn()
        val trips = tomorrowsFirstTripPicked()
        // Built through a controller, not TestHost, so the test can recreate the booking screen
        // with the intent the trips screen started.
        val ctl = Robolectric.buildActivity(CBMakOrderAct::class.java, shadowOf(trips).nextStartedActivity).setup()
        passengerList(ctl.get())
        ctl.recreate()
        // the restored list closes; the booking shows its own list again, whose pick reaches it
        val fm = ctl.get().supportFragmentManager
        // singleOrNull gives null unless exactly one passenger list fragment exists, so a restored
        // copy next to a new one keeps the wait going.
        fun shown() = fm.fragments.filterIsInstance<AddParsengerDF>().singleOrNull()?.dialog?.takeIf { it.isShowing }
        // Elvis binds before the comparison, so a missing dialog or list counts as zero rows.
        assertTrue(TestHost.idleUntil { shown()?.findViewById<RecyclerView>(R.id.rv)?.childCount ?: 0 > 0 })
        clickRow(shown()!!.findViewById(R.id.rv), 0)
        shown()!!.findViewById<View>(R.id.ok).performClick()
        assertTrue(TestHost.texts(rows(ctl.get(), R.id.parsenger_rv)).contains("张晓明"))
    }

    @Test
    fun bargainBookingFromAScannedCode() {
        TestHost.logIn()
        val day = LocalDate.now().plusDays(1)
        // Reads tomorrow's trips straight from the repository; index 2 is the third trip, the
        // 08:20 one.
        val trip = runBlocking { OrderRepo().getCSchulingList("$day", "沙坪坝", "解放碑") }.data!![2].schedulingId!!
        // Seeds a bargain for one passenger at a total of 9.5 and keeps its id.
        val id = TestHost.device("bargain", "schedulingId" to trip, "passengernum" to "1", "sumprice" to "9.5")["bargainingId"].asString
        // The bargin_id extra opens the booking screen on that bargain in place of a picked trip.
        val mak = TestHost.start(Intent(App.context, CBMakOrderAct::class.java).putExtra("bargin_id", id))
        assertTrue(TestHost.idleUntil { texts(mak).containsAll(listOf("沙坪坝 - 解放碑", "$day 08:20 发车")) })
        bookFromMakeOrder(mak)
        val detail = TestHost.start(started(mak, CBOrderDetailAct::class.java))
        assertTrue(TestHost.idleUntil { texts(detail).contains("待支付") })
        assertTrue(texts(detail).containsAll(listOf("议价订单", "¥9.50", "张晓明")))
    }

    @Test
    fun orderCentreTabsPagingPayAndCancel() {
        // Twenty cancelled orders plus one unpaid one give the call-bus list more than one page.
        repeat(20) { callBusOrder(0) }
        val no = callBusOrder(1)
        val (main, rva) = orderCentre(0)
        val day = LocalDate.now().plusDays(2)
        // Creates one unpaid custom-bus order and one unpaid charter order through the
        // repositories; unpaid[0] and unpaid[1] belong to tabs 1 and 2.
        val unpaid = runBlocking {
            val trip = OrderRepo().getCSchulingList("$day", "沙坪坝", "解放碑").data!![0]
            val me = PassengerRepo().getPassengerList(1).data!!.list!![0].passagerId
            listOf(OrderRepo().commitCBusOrder(PostCBusOrder("", trip.driverId!!, "", "1", mutableListOf(me), "13800000000", trip.schedulingId!!, "", App.context.uid)),
                OrderRepo().commitTBOrder(PostTBOrder("张晓明", "13800000000", "武隆仙女山", "107.7300,29.4600", "", "$day 18:00",
                    "解放碑", "106.5772,29.5577", "20", "$day 08:00", App.context.uid))).map { it.data!!.orderNo }
        }
        // The first page holds exactly 20 rows.
        assertEquals(20, items<OrderListItem>(rva).size)
        main.findViewById<SmartRefreshLayout>(R.id.smart).autoLoadMore()
        assertTrue(TestHost.idleUntil { items<OrderListItem>(rva).size > 20 })
        settle(main)
        row(rva, no).findViewById<View>(R.id.cancel_btn).performClick()
        assertTrue(TestHost.idleUntil { tip() == "操作成功" })
        settle(main)
        // The cancel shows only after the list reloads with the order at status 0.
        assertTrue(TestHost.idleUntil { items<OrderListItem>(rows(main, R.id.rva)).first { it.orderNo == no }.orderstatus == 0 })
        assertTrue(TestHost.texts(row(rva, no)).containsAll(listOf("订单号:$no", "已取消")))
        for ((tab, rv) in listOf(1 to R.id.rvb, 2 to R.id.rvc)) {
            main.findViewById<ViewGroup>(R.id.tab).getChildAt(tab).performClick()
            assertTrue(TestHost.idleUntil { rows(main, rv).isShown && items<OrderListItem>(rows(main, rv)).isNotEmpty() })
            settle(main)
            // Switching tabs hides the call-bus list.
            assertFalse(main.findViewById<View>(R.id.rva).isShown)
            // each kind pays and cancels through its own call
            row(rows(main, rv), unpaid[tab - 1]).findViewById<View>(R.id.order_btn).performClick()
            TestHost.start(started(main, PayAct::class.java)).findViewById<View>(R.id.btn).performClick()
            // Paying by the pay screen's default method fails in the test environment with this
            // coded message.
            assertTrue(TestHost.idleUntil { dialogTexts().contains("支付失败:6001") })
            ShadowDialog.getLatestDialog().dismiss()
            row(rows(main, rv), unpaid[tab - 1]).findViewById<View>(R.id.cancel_btn).performClick()
            assertTrue(TestHost.idleUntil { items<OrderListItem>(rows(main, rv)).first { it.orderNo == unpaid[tab - 1] }.orderstatus == 0 })
            settle(main)
        }
    }

    @Test
    fun orderDetailStatusPassengersQrCodeMapAndDriverCall() {
        val (main, rvb) = orderCentre(1)
        // The first custom-bus order with status 2 (paid) in the list; it is matched below by
        // identity.
        val paid = items<OrderListItem>(rvb).first { it.orderstatus == 2 }
        row(rvb) { it === paid }.performClick()
        val detail = TestHost.start(started(main, CBOrderDetailAct::class.java))
        assertTrue(TestHost.idleUntil { texts(detail).contains("乘车码") })
        assertTrue(texts(detail).containsAll(listOf("定制出行订单", "张晓明", "138****0000", "订单号   ${paid.orderNo}")))
        // The code image must be a BitmapDrawable; native graphics give it real pixels.
        val qr = (detail.findViewById<ImageView>(R.id.code_iv).drawable as BitmapDrawable).bitmap
        // Reads the pixels as ARGB ints, the form RGBLuminanceSource takes.
        val px = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // ZXing turns the pixels into luminance, binarizes them and decodes the QR code to its
        // text.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, px)))).text
        // The code carries the order number, a slash and 2.
        assertEquals("${paid.orderNo}/2", code)
        detail.findViewById<View>(R.id.map_btn).performClick()
        // The map screen receives the order number under orderId.
        val map = started(detail, ShowOnMapAct::class.java)
        assertEquals(paid.orderNo, map.getStringExtra("orderId"))

        // Opens the detail of a fresh call-bus order with status 2 directly by type and order
        // number.
        val call = TestHost.start(Intent(App.context, CBOrderDetailAct::class.java).putExtra("type", "1").putExtra("orderId", callBusOrder(2)))
        assertTrue(TestHost.idleUntil { call.findViewById<View>(R.id.take_call).isShown })
        // a call that fails (the session ended) ends the loading and says so
        val token = App.context.token
        // An empty token makes the server refuse the request.
        App.context.token = ""
        call.findViewById<View>(R.id.take_call).performClick()
        assertTrue(TestHost.idleUntil { tip() == "操作失败:请先登录" })
        assertTrue(ShadowDialog.getShownDialogs().none { it is DefaultLoading && it.isShowing })
        // Restores the session so the next tap reaches the server.
        App.context.token = token
        call.findViewById<View>(R.id.take_call).performClick()
        assertTrue(TestHost.idleUntil { dialogTexts().contains("联系司机") })
        assertTrue(dialogTexts().contains("13900001007"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The dial intent is implicit, so it is matched by action, not by class.
        val dial = started(call) { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:13900001007", dial.dataString)
    }

    /** On a 360x800 phone the passenger list starts just above the bottom of the screen. */
    @Test
    @Config(qualifiers = "+h800dp")
    fun orderDetailListsEveryPassenger() {
        // This user's paid custom-bus order has several passengers.
        val (main, rvb) = orderCentre(1, "13810000003")
        row(rvb) { it.orderstatus == 2 }.performClick()
        val detail = TestHost.start(started(main, CBOrderDetailAct::class.java))
        assertTrue(TestHost.idleUntil { texts(detail).contains("李华") })
        assertTrue(TestHost.texts(detail.findViewById(R.id.p_rv)).contains("李小雨"))
    }

    @Test
    fun payByAlipayAndWechatLeavesTheOrderUnpaid() {
        val no = callBusOrder(1)
        val (main, rva) = orderCentre(0)
        row(rva, no).findViewById<View>(R.id.order_btn).performClick()
        val pay = TestHost.start(started(main, PayAct::class.java))
        // The pay screen shows the same amount as the order's row.
        assertTrue(texts(pay).contains(items<OrderListItem>(rva).first { it.orderNo == no }.payamount))
        // The countdown must read between 02:00:00 and 01:59:50, so the check tolerates up to ten
        // seconds of elapsed time.
        assertTrue(texts(pay).any { it.matches(Regex("支付剩余时间: 0(2:00:00|1:59:5\\d)")) })
        pay.findViewById<View>(R.id.btn).performClick()
        assertTrue(TestHost.idleUntil { dialogTexts().contains("支付失败:6001") })
        ShadowDialog.getLatestDialog().dismiss()
        // wx_iv selects the second pay method before submitting again.
        pay.findViewById<View>(R.id.wx_iv).performClick()
        pay.findViewById<View>(R.id.btn).performClick()
        val wx = TestHost.start(started(pay, WXPayEntryActivity::class.java))
        // The pay entry screen finishes at once when it cannot open the payment, leaving the tip
        // checked next.
        assertTrue(wx.isFinishing)
        assertEquals("未能打开微信支付，订单未支付", tip())
        // Delivers the entry screen's result to the pay screen, which must stay open.
        giveBack(pay, wx)
        assertFalse(pay.isFinishing)
        // The server still holds the order at status 1 (unpaid).
        assertEquals(1, runBlocking { OrderRepo().getOrderDetail(no, "1") }.data!!.order.orderstatus)
    }
}
