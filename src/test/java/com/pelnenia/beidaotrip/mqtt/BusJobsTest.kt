/*
 * Drives the bus screens under Robolectric against the server replacement and its MQTT broker.
 * Each test binds a fresh MqttService under a new device id, waits for it to connect, opens a
 * screen, and has a bus post its position through the server's device endpoint. Results are read
 * back from the UI: markers are found by tapping their projected screen point and reading the
 * toast that appears, lists through their adapters and views, and dialogs and started intents
 * through Robolectric's shadows. After each test, every bound service is destroyed and the
 * location property is cleared.
 */
package com.pelnenia.beidaotrip.mqtt

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.account.Acc
import com.pelnenia.beidaotrip.home.ui.act.BusNextAct
import com.pelnenia.beidaotrip.home.ui.act.BusNextDetailAct
import com.pelnenia.beidaotrip.home.ui.act.MapAct
import com.pelnenia.beidaotrip.home.ui.act.ShowOnMapAct
import com.pelnenia.beidaotrip.home.ui.act.TravelCharterAct
import com.pelnenia.beidaotrip.mm.MqttService
import com.pelnenia.beidaotrip.order.ui.act.CBOrderDetailAct
import com.pelnenia.beidaotrip.order.ui.act.CallBusAct
import com.pelnenia.beidaotrip.pay.PayAct
import com.quatator.comm.util.SharedPref
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
import java.time.Duration

/**
 * Call a bus, the order's bus on the map, the order reminder and travel charter, against the server
 * replacement and its broker; a bus's report to the server is the device's part.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BusJobsTest {
    /**
     * TestHost.server is read only for the side effect of that access, so the server object is in
     * place before any screen starts; the property gives the location code a fixed position until
     * unlocate clears it.
     */
    @Before
    fun locate() {
        TestHost.server
        System.setProperty("amap.location", "29.5630,106.5516,重庆市渝中区解放碑")
    }

    @After
    fun unlocate() {
        System.clearProperty("amap.location")
        // the app ends with its test: its one MQTT client stops, and reconnects no more under the client id the next test takes
        services.forEach { it.onDestroy() }
    }

    /**
     * Holds every MqttService that bindings() handed out in the current test, so unlocate can
     * destroy each one. JUnit builds a new instance for every test method, so the list starts
     * empty each time.
     */
    private val services = mutableListOf<MqttService>()

    /**
     * Tests call this before opening their screen, so the fresh device id is already stored when
     * the client connects; the returned service is also recorded for teardown.
     */
    private fun bindings(): MqttService {
        // each test is an install of its own, with its own client id, so a late callback or reconnect of an
        // earlier test's client, under the same client handle, does not reach this test's client
        var devId by SharedPref("dev_id", "")
        // System.nanoTime gives each test in the same process its own suffix.
        devId = "test${System.nanoTime()}"
        return TestHost.answerMqttBindings().also { services.add(it) }
    }

    @Test
    fun callBusShowsNearBusesCallsADriverAndMovesTheMarkerOfAReportingBus() {
        TestHost.logIn()
        awaitConnected(bindings())
        val act = Robolectric.buildActivity(CallBusAct::class.java).setup().get()
        val list = act.findViewById<RecyclerView>(R.id.rv)
        // Waits for both the rows and the screen's topics, because a report sent before the
        // subscriptions exist would not reach the map.
        assertTrue(TestHost.idleUntil { (list.adapter?.itemCount ?: 0) > 0 && act.topics.isNotEmpty() })
        // The row of bus K001 is looked up in the adapter data rather than assumed, so the call
        // button of the right row is clicked below.
        val i = act.adapter.data.indexOfFirst { it.buscode == "K001" }
        assertTrue(TestHost.texts(list).contains("赵磊"))

        report("K001", 29.5700, 106.5600)
        // The report goes from the server through the broker to the app asynchronously, so the tap
        // is retried until the marker answers at its new point with the plate.
        assertTrue(TestHost.idleUntil { tap(act.viewBinder.map, LatLng(29.5700, 106.5600)) == "渝A·J8001" })

        list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.btn).performClick()
        assertTrue(TestHost.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("13900001007", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // In this dialog the negative button is the one that dials.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Idling runs the click's posted work, so the dial intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dial = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13900001007", dial.data.toString())
    }

    @Test
    fun afterARefreshEachBusMovesAtMostOnceInFiveSecondsOnTheCallBusMap() {
        awaitConnected(bindings())
        val act = Robolectric.buildActivity(CallBusAct::class.java).setup().get()
        // At least two buses are needed, because a and b are destructured from this data below.
        assertTrue(TestHost.idleUntil { act.adapter.data.size > 1 && act.topics.isNotEmpty() })
        // the user pulls to refresh: the layout comes to rest again once the second list is in
        assertTrue(act.viewBinder.smart.autoRefresh())
        // Each pass advances the looper clock by 500 ms so the refresh can run its course; the
        // state returns to None only after the second list has loaded.
        assertTrue(TestHost.idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); act.viewBinder.smart.state == RefreshState.None })
        val (a, b) = act.adapter.data
        report(a.buscode, 29.5650, 106.5450)
        assertTrue(TestHost.idleUntil { tap(act.viewBinder.map, LatLng(29.5650, 106.5450)) == a.busbrandno })
        // the refreshed list's marker moved, and no marker of the first list stayed behind
        assertNull(tap(act.viewBinder.map, LatLng(a.lat.toDouble(), a.lng.toDouble())))
        report(b.buscode, 29.5580, 106.5620)
        assertTrue(TestHost.idleUntil { tap(act.viewBinder.map, LatLng(29.5580, 106.5620)) == b.busbrandno })
        // This report comes only a few seconds after a's first move, inside its five-second
        // window, so after the wait below no marker may be at the new point.
        report(a.buscode, 29.5700, 106.5700)
        TestHost.idleUntil(1500) { false }
        assertNull(tap(act.viewBinder.map, LatLng(29.5700, 106.5700)))
        // After five seconds of real time the same report is let through, and the marker finally
        // appears at the new point.
        Thread.sleep(5000)
        report(a.buscode, 29.5700, 106.5700)
        assertTrue(TestHost.idleUntil { tap(act.viewBinder.map, LatLng(29.5700, 106.5700)) == a.busbrandno })
    }

    @Test
    fun theServiceHearsItsTopicsAgainAfterTheBrokerDroppedItsConnection() {
        val mq = bindings()
        awaitConnected(mq)
        val heard = mutableListOf<String>()
        mq.addListener(object : com.pelnenia.beidaotrip.mm.MQTTListener() {
            override fun onReciveMsg(topic: String, data: ByteArray) {
                heard.add(topic)
            }
        })
        // The topic is subscribed before the takeover, so the service itself has to restore the
        // subscription when it reconnects.
        mq.subTopic("/localtion/CHJ/K001")
        // another connection under the app's client id takes its session over, so the broker drops the app's
        MqttClient(System.getProperty("beidaotrip.mqtt"), mq.getClientId(), MemoryPersistence()).run {
            connect(MqttConnectOptions().apply { isCleanSession = false })
            disconnect()
            close()
        }
        // This report can only end up in heard if the service reconnected and subscribed to the
        // topic again.
        report("K001", 29.5600, 106.5500)
        assertTrue(TestHost.idleUntil { heard.contains("/localtion/CHJ/K001") })
    }

    @Test
    fun theOrderMapShowsTheOrdersBusAndRefreshesWhenItReports() {
        TestHost.logIn()
        // The order is created through the device endpoint, and its number is read from the JSON
        // reply; note that the origin coordinates are given longitude first.
        val orderNo = TestHost.device("callbus/order", "phone" to "13800000000", "buscode" to "C002", "origin" to "人民大礼堂",
            "originloglat" to "106.5529,29.5626")["orderNo"].asString
        awaitConnected(bindings())
        val detail = Robolectric.buildActivity(CBOrderDetailAct::class.java,
            Intent().putExtra("type", "1").putExtra("orderId", orderNo)).setup().get()
        // Waiting for the plate shows the order detail has loaded before the map button is
        // pressed.
        assertTrue(TestHost.idleUntil { detail.findViewById<TextView>(R.id.car_num).text == "渝A·Z6002" })
        detail.findViewById<View>(R.id.map_btn).performClick()
        val map = TestHost.next(detail) as ShowOnMapAct
        val exp = map.findViewById<TextView>(R.id.exp_cbus_tv)
        assertTrue(TestHost.idleUntil { exp.text.startsWith("车辆距上车点") })
        val before = exp.text.toString()
        // Measured from the origin at 29.5626,106.5529, this report is about 44 m north and 58 m
        // east, roughly 73 m in all, which is the distance the expected text holds.
        report("C002", 29.5630, 106.5535)
        assertTrue(TestHost.idleUntil { exp.text.toString() != before })
        assertEquals("车辆距上车点 1分钟·73 米", exp.text.toString())
    }

    @Test
    fun aReportFromTheBusOfAnOpenOrderShowsTheReminderOnTheHomeTab() {
        val phone = Acc.newUser()
        TestHost.logIn(phone)
        val mq = bindings()
        val main = TestHost.main()
        val remind = main.findViewById<View>(R.id.index_remind)
        // Home subscribes to a topic built from the user's uid; waiting for it makes sure the
        // later report has a listener.
        assertTrue(TestHost.idleUntil { mq.currentTopic.contains("/localtion/OR/${App.context.uid}") })
        assertEquals(View.GONE, remind.visibility)
        // The driver records the order after home has opened, so only the bus's report can show the reminder.
        TestHost.device("callbus/order", "phone" to phone, "buscode" to "C001", "origin" to "三峡博物馆", "originloglat" to "106.5505,29.5615")
        report("C001", 29.5600, 106.5500)
        assertTrue(TestHost.idleUntil { remind.visibility == View.VISIBLE })
    }

    @Test
    fun anOpenLineDetailShowsTheNewArrivalsOfABusThatReports() {
        val mq = bindings()
        awaitConnected(mq)
        val lines = Robolectric.buildActivity(BusNextAct::class.java).setup().get()
        // Grants every permission listed in the screen's permissions array, so the nearby lookup
        // can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*lines.permissions)
        val list = lines.findViewById<RecyclerView>(R.id.nearby_rv)
        assertTrue(TestHost.idleUntil { list.childCount > 0 })
        list.getChildAt(0).performClick()
        val detail = TestHost.next(lines) as BusNextDetailAct
        val stops = detail.findViewById<RecyclerView>(R.id.rv)
        assertTrue(TestHost.idleUntil { TestHost.texts(stops).any { it.startsWith("最近车辆") } })
        // The detail screen is already subscribed to its line's topic before the bus reports.
        assertTrue(mq.currentTopic.contains("/localtion/SS/461"))
        val before = TestHost.texts(stops)
        report("G4611", 29.5532, 106.5521)
        assertTrue(TestHost.idleUntil { TestHost.texts(stops) != before })
    }

    @Test
    fun theOrderMapListensOnTheTopicOfItsOrderKind() {
        val mq = bindings()
        awaitConnected(mq)
        // Maps each order type string to the topic segment the map must use: 1 to CHJ, 2 to CDZ, 3
        // to CLY.
        for ((type, kind) in listOf("1" to "CHJ", "2" to "CDZ", "3" to "CLY")) {
            Robolectric.buildActivity(ShowOnMapAct::class.java,
                Intent().putExtra("type", type).putExtra("buscode", "K001")).setup()
            // lastOrNull checks only the newest subscription, because the activities from earlier
            // loop passes stay alive and their topics remain in currentTopic.
            assertTrue(TestHost.idleUntil { mq.currentTopic.lastOrNull() == "/localtion/$kind/K001" })
        }
    }

    @Test
    fun travelCharterGoesFromTheTripThroughTheQuotesToPay() {
        TestHost.logIn()
        val act = Robolectric.buildActivity(TravelCharterAct::class.java).setup().get()
        fillTrip(act, "12", "王芳", "13912345678")
        act.findViewById<View>(R.id.btn).performClick()
        // The quote dialog is ready once its list holds three rows; the second row is the one
        // chosen.
        assertTrue(TestHost.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv)?.childCount == 3 })
        val quotes = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv)
        val row = quotes.getChildAt(1)
        assertEquals("两江包车服务", row.findViewById<TextView>(android.R.id.text1).text.toString())
        // The price after the currency sign is captured so it can be compared with the price extra
        // given to the pay screen.
        val quote = Regex("¥(\\S+)").find(row.findViewById<TextView>(android.R.id.text2).text)!!.groupValues[1]
        row.performClick()
        assertTrue(TestHost.idleUntil { (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertEquals("023-68001002", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Here the positive button leads to payment, unlike the call-bus dialog, where the
        // negative one dials.
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pay = shadowOf(act).nextStartedActivity
        assertEquals(PayAct::class.java.name, pay.component!!.className)
        assertEquals(quote, pay.getStringExtra("price"))
        // Charter orders reach the pay screen with order type 3.
        assertEquals("3", pay.getStringExtra("orderType"))
        assertTrue(pay.getStringExtra("orderNo")!!.isNotEmpty())
    }

    @Test
    fun theCharterFormTellsWhatIsMissingOrWrong() {
        val act = Robolectric.buildActivity(TravelCharterAct::class.java).setup().get()
        val btn = act.findViewById<View>(R.id.btn)
        // With nothing filled in, the first check to fail is the departure place.
        btn.performClick()
        assertEquals("请选择出发地点", ShadowToast.getTextOfLatestToast())
        // Each case fills a whole trip but breaks one field: zero passengers, an empty contact, or
        // a seven-digit phone. The toast must name exactly that field.
        for ((fields, tip) in listOf(listOf("0", "王芳", "13912345678") to "请填写乘车人数",
            listOf("2", "", "13912345678") to "请填写联系人", listOf("2", "王芳", "1391234") to "请填写正确的联系电话")) {
            fillTrip(act, fields[0], fields[1], fields[2])
            btn.performClick()
            assertEquals(tip, ShadowToast.getTextOfLatestToast())
        }
    }

    /** Fills in the trip: places picked on the map screen, days and times from the pickers, people and contact typed. */
    private fun fillTrip(act: TravelCharterAct, people: String, contact: String, phone: String) {
        // An empty keyword takes the first nearby place, while the destination is found by search.
        pickPlace(act, R.id.rl1, "")
        pickPlace(act, R.id.rl2, "洪崖洞")
        // DatePicker months are zero-based, so 4 is the fifth month; the two rows get days 20 and
        // 22.
        for ((row, day) in listOf(R.id.rl3 to 20, R.id.rl4 to 22)) {
            act.findViewById<View>(row).performClick()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2027, 4, day) }
                .getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        // Both times are set at half past the hour, 8:30 and 18:30.
        for ((row, hour) in listOf(R.id.rl5 to 8, R.id.rl6 to 18)) {
            act.findViewById<View>(row).performClick()
            (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(hour, 30) }
                .getButton(TimePickerDialog.BUTTON_POSITIVE).performClick()
        }
        // Idling lets the picker callbacks reach the screen before the text fields are filled.
        shadowOf(Looper.getMainLooper()).idle()
        act.findViewById<EditText>(R.id.num_input).setText(people)
        act.findViewById<EditText>(R.id.contact_input).setText(contact)
        act.findViewById<EditText>(R.id.ph_input).setText(phone)
    }

    /** Opens the map screen from [row], searches [keyword] (nearby places when empty) and takes the first place. */
    private fun pickPlace(act: TravelCharterAct, row: Int, keyword: String) {
        act.findViewById<View>(row).performClick()
        // The charter screen starts the map for a result; that request intent is used to start
        // MapAct directly and later to deliver its result.
        val req = shadowOf(act).nextStartedActivityForResult.intent
        val map = TestHost.start(req) as MapAct
        val list = map.findViewById<RecyclerView>(R.id.rv)
        assertTrue(TestHost.idleUntil { list.childCount > 0 })
        if (keyword.isNotEmpty()) map.findViewById<EditText>(R.id.input).apply {
            setText(keyword)
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // With an empty keyword, contains("") always holds, so this only waits for a first row.
        assertTrue(TestHost.idleUntil { TestHost.texts(list).firstOrNull()?.contains(keyword) == true })
        map.findViewById<View>(R.id.ok).performClick()
        // The map's result code and intent are delivered back through the charter screen's shadow,
        // matched to the original request.
        shadowOf(act).receiveResult(req, shadowOf(map).resultCode, shadowOf(map).resultIntent)
    }

    /**
     * Registers a listener and waits for a successful connect result. A false result leaves
     * connected false, so the wait fails.
     */
    private fun awaitConnected(mq: MqttService) {
        var connected = false
        mq.addListener(object : com.pelnenia.beidaotrip.mm.MQTTListener() {
            override fun onReciveMsg(topic: String, data: ByteArray) {}
            override fun iniConnectResult(result: Boolean) {
                connected = result
            }
        })
        assertTrue(TestHost.idleUntil { connected })
    }

    /** A bus reports its position, a second after the screen's subscriptions went out. */
    private fun report(bus: String, lat: Double, lng: Double) {
        TestHost.idleUntil(1000) { false }
        TestHost.device("bus/position", "buscode" to bus, "lat" to lat, "lng" to lng)
    }

    /** Taps the map where [p] is; the title of the marker that answered, or null. */
    private fun tap(map: MapView, p: LatLng): String? {
        // The map's current projection turns the coordinate into pixels, so the tap lands wherever
        // that marker is currently drawn.
        val pt = map.map.projection.toScreenLocation(p)
        // The toast count taken before the tap separates a new toast from one left by an earlier
        // tap.
        val count = ShadowToast.shownToastCount()
        // Only an ACTION_UP is dispatched at the point, and it is enough to answer here.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, pt.x.toFloat(), pt.y.toFloat(), 0))
        return if (ShadowToast.shownToastCount() > count) ShadowToast.getTextOfLatestToast() else null
    }
}
