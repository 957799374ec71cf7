package com.pelnenia.beidaotrip.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.account.repo.PassengerRepo
import com.pelnenia.beidaotrip.account.repo.UserRepo
import com.pelnenia.beidaotrip.home.repo.HomeRepo
import com.pelnenia.beidaotrip.http.entity.PostCBusOrder
import com.pelnenia.beidaotrip.http.entity.PostTBOrder
import com.pelnenia.beidaotrip.order.repo.OrderRepo
import kotlinx.coroutines.runBlocking
import org.eclipse.paho.client.mqttv3.IMqttMessageListener
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The server replacement answers the app's own repos as the app reads the answers, refuses what it
 * should, and sends a bus's reported position and the order reminder out over MQTT.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ServerApiTest {
    private val users = UserRepo()
    private val passengers = PassengerRepo()
    private val orders = OrderRepo()
    private val home = HomeRepo()
    private val host = System.getProperty("beidaotrip.host")!!.also { TestHost.server }

    private fun <T> call(block: suspend () -> T): T = runBlocking { block() }

    private fun freshPhone() = "137" + (10000000..99999999).random()

    private fun code(ph: String) = TestHost.server.lastCode(ph)!!

    private fun register(ph: String) {
        assertTrue(call { users.sendCode(ph, "1") }.isOk)
        assertTrue(call { users.register("123456", ph, code(ph)) }.isOk)
    }

    /** A device's report to the server (bus, driver, back office); returns its data. */
    private fun device(path: String, body: Map<String, Any?>): JsonObject {
        val c = URL(host + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        val answer = Gson().fromJson(c.inputStream.reader().readText(), JsonObject::class.java)
        assertEquals(answer.toString(), 200, answer["status"].asInt)
        return answer["data"].asJsonObject
    }

    private fun status(url: String) = (URL(url).openConnection() as HttpURLConnection).responseCode

    @Test
    fun accountsSmsCodesAndDocuments() {
        val ph = freshPhone()
        assertTrue(call { users.sendCode(ph, "1") }.isOk)
        assertEquals("验证码错误", call { users.register("123456", ph, if (code(ph) == "000000") "111111" else "000000") }.msg)
        assertTrue(call { users.register("123456", ph, code(ph)) }.isOk)
        assertEquals("该手机号已注册", call { users.sendCode(ph, "1") }.msg)
        assertEquals("用户名或密码错误", call { users.login(ph, "654321") }.msg)
        TestHost.logIn(ph)
        assertEquals(ph, call { users.getUserInfo() }.data!!.phone)

        assertTrue(call { users.edInfo("小王") }.isOk)
        val img = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val path = call { users.changeCover(img.path, App.context.uid) }.data as String
        val me = call { users.getUserInfo() }.data!!
        assertEquals("小王" to path, me.userName to me.headPic)
        assertEquals(200, status(host + me.headPic))

        assertTrue(call { users.sendCode(ph, "3") }.isOk)
        assertEquals("请输入18位身份证号码", call { users.verifiUser("王小", ph, "50010319900101", code(ph)) }.msg)
        assertTrue(call { users.verifiUser("王小", ph, "500103199001011234", code(ph)) }.isOk)

        assertTrue(call { users.sendCode(ph, "5") }.isOk)
        assertTrue(call { users.editPwd(ph, code(ph), "654321") }.isOk)
        assertTrue(call { users.login(ph, "654321") }.isOk)
        assertTrue(call { users.sendCode(ph, "2") }.isOk)
        assertTrue(call { users.findPwd(ph, "123456", code(ph)) }.isOk)
        assertTrue(call { users.login(ph, "123456") }.data!!.access_token.isNotEmpty())

        val newPh = freshPhone()
        assertEquals("该手机号未注册", call { users.sendCode(newPh, "2") }.msg)
        assertTrue(call { users.sendCode(newPh, "4") }.isOk)
        assertTrue(call { users.editPhone(newPh, code(newPh)) }.isOk)
        assertEquals(newPh, call { users.getUserInfo() }.data!!.phone)

        for (key in listOf("useregagreement", "aboutus", "policy", "realnamecert", "ticketreservationprotocol",
            "refundnotice", "endorsentice", "callohone")) {
            assertTrue(key, call { users.getSysInfor(key) }.data!!.paramValue.isNotEmpty())
        }
    }

    @Test
    fun linesStationsBusesAndFollowing() {
        val ph = freshPhone()
        register(ph)
        TestHost.logIn(ph)
        val near = call { orders.getNearByStation("", "0", "11", "29.5577", "106.5772") }.data!!.list!!
        assertEquals("解放碑", near[0].minstation.statName)
        val line = near.first { it.lineName == "461路" }
        assertEquals("2" to "0", line.tickePrice to line.iscollection)
        assertEquals("沙坪坝", line.stationList.last().statName)
        assertEquals(setOf("461路", "118路"), call { orders.getNearByStation("解放碑", "0", "11", "", "") }.data!!.list!!.map { it.lineName }.toSet())
        val village = call { orders.getNearByStation("", "0", "12", "", "") }.data!!.list!!
        assertEquals(listOf("巴南乡村1路"), village.map { it.lineName })

        val detail = call { orders.getLineDetial(line.lineId, "0", "29.5406", "106.5157") }.data!!
        assertEquals("大坪" to "06:30:00", detail.minstation.statName to detail.fisttime)
        val coming = detail.stationList.first { it.statName == "大坪" }.busList!!
        assertTrue(coming.isNotEmpty() && coming.all { it.busbrandno.isNotEmpty() && it.minutes.toInt() >= 0 })
        assertEquals(14, call { orders.findLineP(line.lineId) }.data!!.list!!.count { it.gcjlat.isNotEmpty() })

        assertTrue(call { orders.collectLine(line.lineCode) }.isOk)
        assertTrue(call { orders.collectLine(village[0].lineCode) }.isOk)
        val followed = call { orders.getCollectLineList(1) }.data!!.list!!
        assertEquals(setOf("461", "X101"), followed.map { it.linecode }.toSet())
        assertEquals("1", call { orders.getLineDetial(line.lineId, "1", "", "") }.data!!.iscollection)
        followed.forEach { assertTrue(call { orders.unCollectLine(it.usercollectLineId.toString()) }.isOk) }
        assertEquals("未收藏该线路", call { orders.unCollectLine(line.lineCode) }.msg)
        assertTrue(call { orders.getCollectLineList(1) }.data!!.list!!.isEmpty())

        val buses = call { orders.getNearCallBus("29.5577", "106.5772") }.data!!
        assertEquals("K001", buses[0].buscode)
        assertTrue(buses.all { it.driver.drivername!!.isNotEmpty() && it.lat.isNotEmpty() })
        assertEquals("13900001007", call { orders.makeCall(buses[0].driver.driverId) }.data!!.relationNum)
        assertEquals("司机不存在", call { orders.makeCall("1") }.msg)
    }

    @Test
    fun customBusPassengersOrdersPayCancelRefundRebookAndRating() {
        val me = "13810000003"
        TestHost.logIn(me)
        val friend = freshPhone()
        assertTrue(call { users.sendCode(friend, "6") }.isOk)
        assertEquals("请输入18位身份证号码", call { passengers.addPassenger("王五", friend, "5001031995", code(friend)) }.msg)
        assertTrue(call { passengers.addPassenger("王五", friend, "500103199505053456", code(friend)) }.isOk)
        val people = call { passengers.getPassengerList(1) }.data!!.list!!
        val lihua = people.first { it.realName == "李华" }.passagerId
        val wang = people.first { it.cardno == "500103199505053456" }.passagerId
        assertTrue(call { users.sendCode(friend, "6") }.isOk)
        assertTrue(call { passengers.updatePassenger("王五一", friend, "500103199505053456", code(friend), wang) }.isOk)
        assertEquals("王五一", call { passengers.getPassengerDetail(wang) }.data!!.realName)

        assertEquals(listOf("观音桥"), call { orders.findStationList("观音") }.data!!.map { it.statName })
        val trip = call { orders.getCSchulingList("${LocalDate.now().plusDays(1)} ", "观音桥", "重庆北站") }.data!!.first()
        assertEquals("8" to "重庆北站", trip.price to trip.destinaion)
        val stops = call { orders.getLineStation(trip.schedulingId!!) }.data!!.stationList
        assertEquals(trip.starttime, stops[0].departuretime)
        fun book(type: String, ids: List<String>, bargain: String = "") = call {
            orders.commitCBusOrder(PostCBusOrder(bargain, trip.driverId!!, "", type, ids.toMutableList(), me, trip.schedulingId!!, "", App.context.uid))
        }
        val booked = book("1", listOf(lihua)).data!!
        assertEquals("8.00", booked.payAmount)
        val no = booked.orderNo
        assertEquals(1, call { orders.getOrderList(1, "2") }.data!!.list!!.first { it.orderNo == no }.orderstatus)
        assertTrue(call { orders.payCustBusOrder(no, "2") }.data!!.paybody.contains("out_trade_no"))
        assertTrue(call { orders.payCustBusOrder(no, "1") }.data!!.prepayid.isNotEmpty())
        val unpaid = call { orders.getOrderDetail(no, "2") }.data!!
        assertEquals(1 to listOf("李华"), unpaid.order.orderstatus to unpaid.passengerList.map { it.userName })
        assertEquals("渝A·Z6002", unpaid.bus.busbrandno)
        assertEquals("订单当前状态不能退款", call { orders.CustRefund(no, "不去了", listOf()) }.msg)
        assertEquals("该订单不能改签", call { orders.reBook(trip.schedulingId, no, "改时间") }.msg)
        assertEquals("行程完成后才能评价", call { orders.orderComment(no, trip.driverId, 5, 5, 5, "2") }.msg)
        assertTrue(call { orders.cancleDZOrder(no) }.isOk)
        assertEquals("订单当前状态不能取消", call { orders.cancleDZOrder(no) }.msg)

        val bargain = device("/device/bargain", mapOf("schedulingId" to trip.schedulingId, "passengernum" to 2, "sumprice" to 15))["bargainingId"].asString
        val info = call { orders.getBarginInfo(bargain) }.data!!
        assertEquals(2 to trip.schedulingId, info.passengernum to info.scheduling.schedulingId)
        assertEquals("乘车人数应为2人", book("2", listOf(lihua), bargain).msg)
        assertEquals("15.00", book("2", listOf(lihua, wang), bargain).data!!.payAmount)
        assertTrue(call { passengers.deletPassenger(wang) }.isOk)
        assertEquals("乘车人不存在", call { passengers.getPassengerDetail(wang) }.msg)

        val mine = call { orders.getOrderList(1, "2") }.data!!.list!!
        val paid = mine.first { it.orderstatus == 2 && it.ordertype == "1" }.orderNo
        val later = call { orders.getCSchulingList("${LocalDate.now().plusDays(2)}", "沙坪坝", "解放碑") }.data!!.first()
        val rebooked = call { orders.reBook(later.schedulingId, paid, "行程有变") }.data!!.orderNo
        assertEquals(4, call { orders.getOrderDetail(paid, "2") }.data!!.order.orderstatus)
        assertEquals(2 to "3", call { orders.getOrderDetail(rebooked, "2") }.data!!.order.let { it.orderstatus to it.ordertype })
        assertEquals("该订单不能改签", call { orders.reBook(trip.schedulingId, rebooked, "再改") }.msg)
        assertTrue(call { orders.CustRefund(rebooked, "不去了", listOf()) }.isOk)
        assertEquals(5 to "不去了", call { orders.getOrderDetail(rebooked, "2") }.data!!.order.let { it.orderstatus to it.refundreason })

        val done = mine.first { it.orderstatus == 10 && it.iseval == 0 }.orderNo
        val driver = call { orders.getOrderDetail(done, "2") }.data!!.driver.driverId.toString()
        assertTrue(call { orders.orderComment(done, driver, 5, 4, 3, "2") }.isOk)
        val rated = call { orders.getOrderDetail(done, "2") }.data!!
        assertEquals(listOf("5", "3", "4"), rated.comment.let { listOf(it.dscore, it.sscore, it.pscore) })
        assertEquals("订单已评价", call { orders.orderComment(done, driver, 5, 4, 3, "2") }.msg)

        val callBus = device("/device/callbus/order", mapOf("phone" to me, "buscode" to "K003", "origin" to "观音桥",
            "originloglat" to "106.5318,29.5757", "destinaion" to "解放碑", "destinaionlogat" to "106.5772,29.5577"))["orderNo"].asString
        assertEquals(1, call { orders.getOrderList(1, "1") }.data!!.list!!.first { it.orderNo == callBus }.orderstatus)
        assertTrue(call { orders.payCallBusOrder(callBus, "2") }.isOk)
        assertEquals("订单当前状态不能退款", call { orders.CBRefund(callBus, "不坐了") }.msg)
        assertTrue(call { orders.cancleCBOrder(callBus) }.isOk)
    }

    @Test
    fun travelCharterWithCompanyQuotes() {
        val ph = freshPhone()
        register(ph)
        TestHost.logIn(ph)
        val day = LocalDate.now().plusDays(3)
        fun post(n: String) = PostTBOrder("王先生", ph, "武隆仙女山", "107.7300,29.4600", "", "${day.plusDays(1)} 18:00",
            "解放碑", "106.5772,29.5577", n, "$day 08:00", App.context.uid)
        assertEquals("请填写乘车人数", call { orders.commitTBOrder(post("0")) }.msg)
        val order = call { orders.commitTBOrder(post("20")) }.data!!
        assertTrue(order.payAmount.toDouble() > 0)
        val companies = call { orders.getCompanyList(order.orderNo) }.data!!
        assertEquals(listOf("LY01", "LY02", "LY03"), companies.map { it.deptcode })
        assertEquals(companies[1].phone, call { orders.callCompany(order.orderNo, "LY02") }.data!!.relationNum)
        val listed = call { orders.getOrderList(1, "3") }.data!!.list!!.single()
        assertEquals(1 to "武隆仙女山", listed.orderstatus to listed.destinaion)
        assertTrue(call { orders.payTBusOrder(order.orderNo, "1") }.data!!.sign.isNotEmpty())
        assertTrue(call { orders.cancleTBOrder(order.orderNo) }.isOk)
        assertEquals("订单当前状态不能退款", call { orders.TBRefund(order.orderNo, "不去了") }.msg)
        assertEquals("订单当前状态不能议价", call { orders.callCompany(order.orderNo, "LY01") }.msg)
    }

    @Test
    fun complaintsMessagesNoticesBannersAndAreas() {
        val ph = freshPhone()
        register(ph)
        TestHost.logIn(ph)
        val banners = call { home.getBanner("1") }.data!!.list!!
        assertEquals(2 to 1, banners.size to call { home.getBanner("2") }.data!!.list!!.size)
        assertEquals(200, status(host + banners[0].picPath))
        val notices = call { home.getNotfList(1, 3) }.data!!
        assertEquals(3 to 4, notices.list!!.size to notices.pagination!!.total)
        assertTrue(notices.list!!.all { it.title.isNotEmpty() && it.createtime.isNotEmpty() })
        assertTrue(call { users.getArea("500100") }.data!!.list!!.any { it.name == "渝中区" })

        assertEquals("欢迎使用", call { users.getMsgList(1, "1") }.data!!.list!!.last().messageTitle)
        device("/device/callbus/order", mapOf("phone" to ph, "buscode" to "K001"))
        assertEquals("呼叫班车订单", call { home.getOrderNotif(1) }.data!!.list!!.single().title)

        assertEquals("请填写内容", call { users.commitComplaint("张师傅", "渝A·D4611", "") }.msg)
        assertTrue(call { users.commitComplaint("张师傅", "渝A·D4611", "车辆未进站停靠") }.isOk)
        assertTrue(call { users.addSuggestion("希望增加班次", "1") }.isOk)
        val complaint = call { users.getComplaintList(1, App.context.uid) }.data!!.list!!.single()
        assertEquals("渝A·D4611" to "车辆未进站停靠", complaint.compLincense to complaint.content)

        App.context.token = ""
        assertFalse(call { users.getMsgList(1, "1") }.isOk)
    }

    @Test
    fun busPositionReachesSubscribersAndRemindsTheDemoUser() {
        TestHost.logIn("13800000000")
        val open = listOf("1", "2", "3").flatMap { t ->
            call { orders.getOrderList(1, t) }.data!!.list!!.filter { it.orderstatus in 1..3 }.map { t to it.orderNo }
        }
        val (no, bus) = open.map { (t, no) -> no to call { orders.getOrderDetail(no, t) }.data!!.bus }.first { it.second.buscode!!.isNotEmpty() }
        val got = LinkedBlockingQueue<Pair<String, JsonObject>>()
        val client = MqttClient("tcp://127.0.0.1:${TestHost.server.mqttPort()}", "servertest-${System.nanoTime()}", MemoryPersistence())
        client.connect()
        try {
            val listener = IMqttMessageListener { topic, msg -> got.add(topic to Gson().fromJson(String(msg.payload), JsonObject::class.java)) }
            client.subscribe(arrayOf("/localtion/CHJ/${bus.buscode}", "/localtion/OR/${App.context.uid}"), intArrayOf(1, 1), arrayOf(listener, listener))
            device("/device/bus/position", mapOf("buscode" to bus.buscode, "lat" to bus.lat, "lng" to bus.lng))
            val seen = mutableListOf<Pair<String, JsonObject>>()
            fun position() = seen.firstOrNull { it.first == "/localtion/CHJ/${bus.buscode}" }?.second
            fun reminded() = seen.any { it.first == "/localtion/OR/10001" && it.second["orderNo"].asString == no }
            while (position() == null || !reminded()) seen.add(got.poll(10, TimeUnit.SECONDS) ?: break)
            assertEquals(bus.lat!!.toDouble() to bus.lng!!.toDouble(), position()!!.let { it["lat"].asDouble to it["lng"].asDouble })
            assertTrue(seen.toString(), reminded())
        } finally {
            client.disconnect()
            client.close()
        }
    }
}
