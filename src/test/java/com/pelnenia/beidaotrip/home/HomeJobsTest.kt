/*
 * Drives the home tab and the bus screens against TestHost's server: the banner and notices, the
 * menu tiles behind their login gate, the area picker, the city and village bus lists, and line
 * detail with its stops, map and following. setUp gives each test the server, a fixed location in
 * the amap.location property, an MQTT binding that never connects, and location and camera
 * permissions. tearDown clears the location and scan properties. The helpers lean on the main
 * looper's clock: waitFor moves it 16 ms per check, row scrolls a list until a holder is bound,
 * and follow and followed check a star against both the row and the server.
 */
package com.pelnenia.beidaotrip.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.MainActivity
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.TestHost
import com.pelnenia.beidaotrip.account.Acc
import com.pelnenia.beidaotrip.account.ui.AttentAct
import com.pelnenia.beidaotrip.account.ui.CommNotifListAct
import com.pelnenia.beidaotrip.account.ui.DocInfoAct
import com.pelnenia.beidaotrip.account.ui.LogInAct
import com.pelnenia.beidaotrip.home.ui.IndexFG
import com.pelnenia.beidaotrip.home.ui.act.BusNextAct
import com.pelnenia.beidaotrip.home.ui.act.BusNextDetailAct
import com.pelnenia.beidaotrip.home.ui.act.FeedBackAct
import com.pelnenia.beidaotrip.home.ui.act.SameBusNextAct
import com.pelnenia.beidaotrip.home.ui.act.ShowOnMapAct
import com.pelnenia.beidaotrip.home.ui.act.TravelCharterAct
import com.pelnenia.beidaotrip.home.ui.act.VillageBusAct
import com.pelnenia.beidaotrip.home.vm.BusVM
import com.pelnenia.beidaotrip.home.vm.HomeVM
import com.pelnenia.beidaotrip.order.dialogTexts
import com.pelnenia.beidaotrip.order.endsPaging
import com.pelnenia.beidaotrip.order.ui.act.CBMakOrderAct
import com.pelnenia.beidaotrip.order.ui.act.CallBusAct
import com.pelnenia.beidaotrip.order.ui.act.CustomBus
import com.quatator.comm.vm.Res
import com.quatator.sharelib.act.Announcement
import com.yxing.ScanCodeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HomeJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestHost.server
        // The location is given as latitude, longitude and address. The village-bus test replaces
        // it with a point in another district, and tearDown clears it.
        System.setProperty("amap.location", "29.5530,106.5450,重庆市渝中区两路口")
        // These jobs only need the MQTT service's binding, not a connection.
        TestHost.answerMqttBindingUnconnected()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        System.clearProperty("amap.location")
        System.clearProperty("yxing.scan")
    }

    /** Runs the main looper, its clock moving on, until [cond] holds. */
    private fun waitFor(cond: () -> Boolean): Boolean = TestHost.idleUntil {
        // 16 ms is about one frame, so animations and delayed posts move on a little between
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        cond()
    }

    private fun RecyclerView.row(i: Int): View {
        // A holder exists only for a bound row, so the list is scrolled to i first, and the row
        // must be bound before its view is returned.
        scrollToPosition(i)
        assertTrue(waitFor { findViewHolderForAdapterPosition(i) != null })
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Binds every row in turn, off-screen ones included. Each entry is the row's texts joined by
     * one space, which is why callers cut at the first space to get a line name.
     */
    private fun RecyclerView.texts(): List<String> =
        (0 until adapter!!.itemCount).map { TestHost.texts(row(it)).joinToString(" ") }

    /**
     * Waits until the list holds at least count items; by default this is the nearby list with one
     * item.
     */
    private fun Activity.list(id: Int = R.id.nearby_rv, count: Int = 1): RecyclerView =
        findViewById<RecyclerView>(id).also { rv -> assertTrue(waitFor { rv.adapter!!.itemCount >= count }) }

    /**
     * Pops the next intent from the activity's queue of started activities, so repeated calls see
     * successive starts.
     */
    private fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps row [i]'s follow star until it reads [label]; rebound, as a scroll rebinds it, the row still reads [label]. */
    private fun RecyclerView.follow(i: Int, label: String) {
        // Reads the star through row each time, since the bound view may change after a rebind.
        val star = { row(i).findViewById<TextView>(R.id.collect_btn).text.toString() }
        row(i).findViewById<View>(R.id.collect_btn).performClick()
        assertTrue(waitFor { star() == label })
        // Forcing a rebind and waiting for it to finish shows that the label comes from the row's
        // data, not only from the tapped view.
        adapter!!.notifyItemChanged(i)
        assertTrue(waitFor { !hasPendingAdapterUpdates() })
        assertEquals(label, star())
    }

    /** The line codes that the logged-in user follows, as the server has them, read through the app's own call. */
    private fun followed(): List<String> = BusVM(app).run {
        // Page one is asked for with false. Once the result is SUCCESS, a null list counts as no
        // follows.
        getCollList(false)
        assertTrue(TestHost.idleUntil { mCollList.value?.stat == Res.Stat.SUCCESS })
        mCollList.value!!.data?.list.orEmpty().map { it.linecode }
    }

    private fun cityBus(): Activity {
        val main = TestHost.main()
        main.findViewById<View>(R.id.menu_a).performClick()
        return TestHost.next(main)!!.also { assertTrue(it is BusNextAct) }
    }

    /** The city-bus list's first line (461, nearest stop 两路口) opened as the list opens it. */
    private fun detail(): Activity {
        val list = cityBus()
        list.list().row(0).performClick()
        // Callers start from a loaded detail, because the line title must be non-empty before the
        // screen is returned.
        return TestHost.next(list)!!.also { d -> assertTrue(waitFor { d.text(R.id.line_title_tv).isNotEmpty() }) }
    }

    @Test
    fun bannerLinkAndLatestNotices() {
        val main = TestHost.main()
        val notices = main.list(R.id.group_rv, 3)
        assertEquals(3, notices.adapter!!.itemCount)
        // The first banner page opens DocInfoAct with the page address in its web extra.
        main.findViewById<ViewGroup>(R.id.banner).getChildAt(0).performClick()
        val web = started(main)
        assertEquals(DocInfoAct::class.java.name, web.component!!.className)
        assertEquals("https://example.com/realtime-bus", web.getStringExtra("web"))
        // The first notice opens an Announcement screen that shows that notice's title.
        notices.row(0).performClick()
        val detail = TestHost.next(main)!!
        assertTrue(detail is Announcement)
        assertTrue(TestHost.texts(detail.window.decorView).contains("461路临时绕行公告"))
    }

    @Test
    fun noticeListAndDetail() {
        val main = TestHost.main()
        main.findViewById<View>(R.id.group_more).performClick()
        val list = TestHost.next(main)!!.also { assertTrue(it is CommNotifListAct) }
        // Waits for four notices. The fourth row's text and the detail it opens are checked, with
        // the end-of-list text confirmed in between.
        val rv = list.list(R.id.rv, 4)
        assertTrue(rv.texts()[3].contains("文明乘车倡议"))
        endsPaging(list, "到底了")
        rv.row(3).performClick()
        val detail = TestHost.next(list)!!
        assertTrue(TestHost.texts(detail.window.decorView).any { it.startsWith("请主动为老") })
    }

    @Test
    fun menuTilesOpenTheirScreensBehindTheLoginGate() {
        val main = TestHost.main()
        val tiles = listOf(R.id.menu_a to BusNextAct::class.java, R.id.menu_b to VillageBusAct::class.java,
            R.id.menu_c to CallBusAct::class.java, R.id.menu_d to CustomBus::class.java,
            R.id.menu_e to TravelCharterAct::class.java, R.id.menu_f to FeedBackAct::class.java)
        // Only the last four tiles are tapped while logged out, and each must start LogInAct.
        // After TestHost.logIn, all six must start their own screens.
        for ((id, _) in tiles.drop(2)) {
            main.findViewById<View>(id).performClick()
            assertEquals(LogInAct::class.java.name, started(main).component!!.className)
        }
        TestHost.logIn()
        for ((id, cls) in tiles) {
            main.findViewById<View>(id).performClick()
            assertEquals(cls.name, started(main).component!!.className)
        }
    }

    @Test
    fun theChosenAreaNarrowsTheBusLists() {
        val main = TestHost.main()
        // Opens the area picker, found as the dialog fragment tagged area in IndexFG's child
        // fragment manager. It waits for the ten areas and taps the row whose whole text equals
        // name, and the locate label must then read name.
        val pick = { name: String ->
            main.findViewById<View>(R.id.locate).performClick()
            val index = main.supportFragmentManager.fragments.first { it is IndexFG }
            val picker = index.childFragmentManager.findFragmentByTag("area") as DialogFragment
            val areas = picker.requireView().findViewById<RecyclerView>(R.id.rv)
            assertTrue(waitFor { areas.adapter!!.itemCount == 10 })
            areas.row(areas.texts().indexOf(name)).performClick()
            assertEquals(name, main.text(R.id.locate))
        }
        // Taps a menu tile and returns the screen it started.
        val lines = { tile: Int -> main.findViewById<View>(tile).performClick(); TestHost.next(main)!! }
        pick("巴南区")
        lines(R.id.menu_a)
        // With that district chosen, the city-bus list toasts that no stop is near, while the
        // village list has exactly one line. Back on the main city, the city list has two lines in
        // this order.
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "附近无站点" })
        assertEquals(listOf("巴南乡村1路"), lines(R.id.menu_b).list().texts().map { it.substringBefore(" ") })
        pick("重庆主城")
        assertEquals(listOf("461路", "118路"), lines(R.id.menu_a).list(count = 2).texts().map { it.substringBefore(" ") })
    }

    @Test
    fun theHomeTabRemindsAUserWithAnOpenOrderWhenItOpens() {
        val booked = Acc.newUser()
        // TestHost.device sends an open call-bus order for booked. Logging in first as booked and
        // then as a second fresh user, only booked may see the reminder, and the assertion message
        // names the phone that failed.
        TestHost.device("callbus/order", "phone" to booked, "buscode" to "C001", "origin" to "三峡博物馆", "originloglat" to "106.5505,29.5615")
        for ((phone, shown) in listOf(booked to View.VISIBLE, Acc.newUser() to View.GONE)) {
            TestHost.logIn(phone)
            // TestHost.main waits for the home's answer to the order notices
            assertEquals(phone, shown, TestHost.main().findViewById<View>(R.id.index_remind).visibility)
        }
    }

    @Test
    fun scannedBargainCodeOpensTheBargainBooking() {
        val main = TestHost.main()
        // The scanner's result is preset through the yxing.scan property, which tearDown clears.
        System.setProperty("yxing.scan", "BG2000000000000001")
        main.findViewById<View>(R.id.qr).performClick()
        val scan = started(main)
        assertEquals(ScanCodeActivity::class.java.name, scan.component!!.className)
        // The scanner runs on the intent main started, and its result is handed back to main. main
        // must then open CBMakOrderAct, whose target shows the expected route.
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, scan).setup().get()
        shadowOf(main).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        val booking = TestHost.next(main)!!.also { assertTrue(it is CBMakOrderAct) }
        assertTrue(waitFor { booking.text(R.id.target_tv) == "沙坪坝 - 解放碑" })
    }

    @Test
    fun cityBusNearbyAndByStopNameWithFollowAndUnfollow() {
        TestHost.logIn(Acc.newUser())
        val list = cityBus()
        val rv = list.list(count = 2)
        // The nearest line lists its stops in order. Searching a stop name then narrows the list
        // to the single line through that stop.
        assertTrue(rv.texts()[0].startsWith("461路 两路口 解放碑 沙坪坝"))
        list.findViewById<SearchView>(R.id.search).setQuery("小龙坎", true)
        assertTrue(waitFor { rv.adapter!!.itemCount == 1 })
        assertEquals("去收藏", rv.row(0).findViewById<TextView>(R.id.collect_btn).text)
        // Following and unfollowing round-trip on the same row, and each is checked again after a
        // rebind.
        rv.follow(0, "已收藏")
        rv.follow(0, "去收藏")
    }

    @Test
    fun villageBusNearbyWithFollowAndUnfollow() {
        // Overrides setUp's location before the village list opens; the override holds until
        // tearDown.
        System.setProperty("amap.location", "29.3700,106.5200,重庆市巴南区鱼洞")
        TestHost.logIn(Acc.newUser())
        val main = TestHost.main()
        main.findViewById<View>(R.id.menu_b).performClick()
        val rv = TestHost.next(main)!!.list()
        assertEquals(1, rv.adapter!!.itemCount)
        assertTrue(rv.texts()[0].startsWith("巴南乡村1路 大江村 鱼洞客运站 集体村"))
        rv.follow(0, "已收藏")
        rv.follow(0, "去收藏")
    }

    @Test
    fun sameStopLinesFromALineStopWithFollowAndUnfollow() {
        TestHost.logIn(Acc.newUser())
        val detail = detail()
        val rv = detail.list(R.id.rv, 14)
        // Row 6 is expanded by a tap before its check_t2 action opens the lines sharing that stop,
        // titled with the stop's name.
        rv.row(6).performClick()
        rv.row(6).findViewById<View>(R.id.check_t2).performClick()
        val same = TestHost.next(detail)!!.also { assertTrue(it is SameBusNextAct) }
        assertTrue(waitFor { same.text(R.id.title_tv) == "同站线路(佛图关)" })
        assertEquals(listOf("461"), same.list().texts().map { it.substringBefore(" ") })
        same.list().follow(0, "已收藏")
        same.list().follow(0, "去收藏")
    }

    @Test
    fun lineDetailStopsNearestStopArrivalsReverseAndFollow() {
        TestHost.logIn(Acc.newUser())
        val detail = detail()
        assertEquals("解放碑 - 沙坪坝", detail.text(R.id.line_title_tv))
        val rv = detail.list(R.id.rv, 14)
        // Row 3 is the nearest stop: it is flagged, shows one vehicle coming, and has an arrival
        // line of minutes, one stop and metres.
        val nearest = rv.row(3)
        assertEquals(View.VISIBLE, nearest.findViewById<View>(R.id.flag_tv).visibility)
        assertEquals("最近车辆 1", TestHost.texts(nearest).first { it.startsWith("最近车辆") })
        assertTrue(TestHost.texts(nearest).any { it.matches(Regex("\\d+分钟·1站·\\d+米")) })
        detail.findViewById<View>(R.id.rever_btn).performClick()
        assertTrue(waitFor { detail.text(R.id.line_title_tv) == "沙坪坝 - 解放碑" })
        val star = detail.findViewById<TextView>(R.id.collect_btn)
        // Each star tap waits for both the label and the latest dialog to stop showing before the
        // server's list is read. The follow must then appear there, and the unfollow must remove
        // it.
        star.performClick()
        assertTrue(waitFor { star.text == "已收藏" && ShadowDialog.getLatestDialog()?.isShowing != true })
        assertTrue(waitFor { "461" in followed() })
        star.performClick()
        assertTrue(waitFor { star.text == "去收藏" && ShadowDialog.getLatestDialog()?.isShowing != true })
        assertTrue(waitFor { "461" !in followed() })
        assertFalse(ShadowToast.getTextOfLatestToast().orEmpty().startsWith("取消失败"))
    }

    @Test
    fun aFailedReverseKeepsTheDirectionAndAFailedLineLoadOnTheMapIsShown() {
        val detail = detail() as BusNextDetailAct
        // Offline, the reverse must toast the line-load failure. After a refresh succeeds, a
        // reverse done online flips the title, so the failed attempt left the direction as it was.
        TestHost.offline {
            detail.findViewById<View>(R.id.rever_btn).performClick()
            assertTrue(waitFor { ShadowToast.getTextOfLatestToast().orEmpty().startsWith("获取线路失败") })
        }
        detail.findViewById<View>(R.id.reflush).performClick()
        assertTrue(waitFor { detail.vm.mLineDetialResult.value?.stat == Res.Stat.SUCCESS })
        detail.findViewById<View>(R.id.rever_btn).performClick()
        assertTrue(waitFor { detail.text(R.id.line_title_tv) == "沙坪坝 - 解放碑" })
        detail.findViewById<View>(R.id.show_map_btn).performClick()
        // The map screen is started online but built offline by next, so its line load fails and a
        // dialog shows the data-error text.
        TestHost.offline {
            TestHost.next(detail)
            assertTrue(waitFor { dialogTexts().contains("数据错误，退出请重试") })
        }
    }

    @Test
    fun lineDetailHandsOverToTheMapAndAnOutsideNavigationApp() {
        // Installs the outside navigation app's package so that the map-app choice has somewhere
        // to go.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        val detail = detail()
        detail.findViewById<View>(R.id.rever_btn).performClick()
        assertTrue(waitFor { detail.text(R.id.line_title_tv) == "沙坪坝 - 解放碑" })
        detail.findViewById<View>(R.id.show_map_btn).performClick()
        val map = started(detail)
        assertEquals(ShowOnMapAct::class.java.name, map.component!!.className)
        // After one reverse, the map screen is started with direction 1.
        assertEquals("1", map.getStringExtra("direction"))
        // Expanding stop 0 and tapping its check_t3 shows a dialog with map_rv. Its first row must
        // start that package, with the stop's name as the dname query parameter.
        detail.list(R.id.rv, 14).let { rv -> rv.row(0).performClick(); rv.row(0).findViewById<View>(R.id.check_t3).performClick() }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.map_rv).row(0).performClick()
        val nav = started(detail)
        assertEquals("com.autonavi.minimap", nav.`package`)
        assertEquals("沙坪坝", nav.data!!.getQueryParameter("dname"))
    }

    private fun tap(map: MapView, at: LatLng): String? {
        // Projects the point to screen coordinates and sends a single ACTION_UP there. The tests
        // read which marker was hit from the latest toast.
        val p = map.map.projection.toScreenLocation(at)
        val t = SystemClock.uptimeMillis()
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0))
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun lineOnTheMapShowsStationsAndBusesRefreshedEveryTenSeconds() {
        val detail = detail()
        detail.findViewById<View>(R.id.show_map_btn).performClick()
        val act = TestHost.next(detail)!!
        val map = act.findViewById<MapView>(R.id.map)
        // Waits for both the nearest-vehicle text and the markers, then expects 14 markers and 两路口
        // as the shown station.
        assertTrue(waitFor { act.text(R.id.last_bus).startsWith("最近车辆") && (act as ShowOnMapAct).makers.isNotEmpty() })
        assertEquals("最近车辆 1", act.text(R.id.last_bus))
        assertEquals(14, (act as ShowOnMapAct).makers.size)
        assertEquals("两路口", act.text(R.id.station_tv))
        // Tapping a station's point toasts its name and makes it the shown station; tapping the
        // bus's point toasts its plate.
        assertEquals("沙坪坝", tap(map, LatLng(29.5592, 106.4560)))
        assertTrue(waitFor { act.text(R.id.station_tv) == "沙坪坝" })
        assertEquals("渝A·D4612", tap(map, LatLng(29.5338, 106.5026)))
        // The bus is moved on the server, then the clock goes on 10 seconds so the map refreshes,
        // and the plate must then be found at the new point.
        TestHost.device("bus/position", "buscode" to "G4612", "lat" to 29.5528, "lng" to 106.5319)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(waitFor { tap(map, LatLng(29.5528, 106.5319)) == "渝A·D4612" })
    }

    @Test
    fun followedLinesInMineOpenTheLineOnTheMap() {
        TestHost.logIn(Acc.newUser())
        // The line is followed through BusVM before Mine opens, so the follows list must come from
        // the server.
        val follow = BusVM(app)
        follow.addCollect("118")
        assertTrue(TestHost.idleUntil { follow.mCollectResult.value?.data != null })
        val main = TestHost.main()
        main.findViewById<BottomNavigationView>(R.id.bottom_menu).selectedItemId = R.id.navigation_mine
        waitFor { main.findViewById<View>(R.id.attention)?.isShown == true }
        main.findViewById<View>(R.id.attention).performClick()
        val follows = TestHost.next(main)!!.also { assertTrue(it is AttentAct) }
        val rv = follows.list(R.id.rv)
        // The 118 row is found by its text rather than its position, and the list's end text is
        // checked before the row is opened on the map.
        val i = rv.texts().indexOfFirst { it.contains("118路") }
        assertEquals("观音桥 - 万达广场 118路", rv.texts()[i])
        endsPaging(follows, "到底了")
        rv.row(i).performClick()
        val act = TestHost.next(follows)!!
        assertTrue(waitFor { (act as ShowOnMapAct).makers.size >= 12 })
    }

    @Test
    fun stopsExpandWithTheirArrivalsInBothLayouts() {
        val detail = detail()
        val rv = detail.list(R.id.rv, 14)
        // Stops start collapsed, and tapping row 0 shows its arrivals with no vehicle coming.
        // map_rever_btn switches to the vb_group layout, whose check_t1 shows one vehicle at first
        // and two once row 13 of rv_b is tapped.
        assertEquals(View.GONE, rv.row(0).findViewById<View>(R.id.check_group).visibility)
        rv.row(0).performClick()
        assertTrue(waitFor { rv.row(0).findViewById<View>(R.id.check_group).isShown })
        assertEquals("最近车辆 0", TestHost.texts(rv.row(0)).first { it.startsWith("最近车辆") })
        detail.findViewById<View>(R.id.map_rever_btn).performClick()
        val line = detail.findViewById<ViewGroup>(R.id.vb_group)
        assertEquals("最近车辆 1", line.findViewById<TextView>(R.id.check_t1).text)
        line.findViewById<RecyclerView>(R.id.rv_b).row(13).performClick()
        assertEquals("最近车辆 2", line.findViewById<TextView>(R.id.check_t1).text)
    }

    @Test
    fun followStateComesFromTheServerAndFollowingNeedsALogin() {
        val star = cityBus().list().row(0).findViewById<TextView>(R.id.collect_btn)
        // Logged out, tapping the star toasts the login-needed failure and leaves the label
        // unfollowed.
        star.performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "收藏失败:请先登录" })
        assertEquals("去收藏", star.text)
        TestHost.logIn(Acc.newUser())
        // Following through BusVM, outside the list and detail, must still show as followed in
        // both when they open; unCollect then undoes it.
        val follow = BusVM(app)
        follow.addCollect("461")
        assertTrue(TestHost.idleUntil { follow.mCollectResult.value?.data != null })
        assertEquals("已收藏", cityBus().list().row(0).findViewById<TextView>(R.id.collect_btn).text)
        assertEquals("已收藏", detail().findViewById<TextView>(R.id.collect_btn).text)
        follow.unCollect("461")
        assertTrue(TestHost.idleUntil { follow.mUnCollectResult.value?.stat == Res.Stat.SUCCESS })
    }

    @Test
    fun aLoadMoreThatFailsIsAskedForAgain() {
        TestHost.logIn()
        val home = HomeVM(app)
        val follows = BusVM(app)
        // The first pages of notices, order messages and follows are loaded with false. Each
        // load-more with true then runs offline and must end in ERROR.
        home.findNotiList(false)
        home.findOrderMsg(false)
        follows.getCollList(false)
        val all = { stat: Res.Stat -> listOf(home.mNotifResult, home.mOrderMsgResult, follows.mCollList).all { it.value?.stat == stat } }
        assertTrue(TestHost.idleUntil { all(Res.Stat.SUCCESS) })
        TestHost.offline {
            home.findNotiList(true)
            home.findOrderMsg(true)
            follows.getCollList(true)
            assertTrue(TestHost.idleUntil { all(Res.Stat.ERROR) })
        }
        // the next load-more asks for page 2 again
        assertEquals(listOf(1, 1, 1), listOf(home.index, home.oIndex, follows.index))
    }

    @Test
    fun theAreaPickerClosesWhenTheScreenIsRecreated() {
        // The controller is kept so the activity can be recreated while the area picker is open,
        // and the recreated IndexFG must not keep the area fragment.
        val ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        TestHost.main(ctl).findViewById<View>(R.id.locate).performClick()
        ctl.recreate()
        val index = ctl.get().supportFragmentManager.fragments.first { it is IndexFG }
        assertTrue(waitFor { index.childFragmentManager.findFragmentByTag("area") == null })
    }

    @Test
    fun unknownStopNameAndShortScanFindNothing() {
        val list = cityBus()
        list.list()
        // An unknown stop name toasts that no stop is near, and a five-character scan result
        // toasts an invalid-code tip.
        list.findViewById<SearchView>(R.id.search).setQuery("无此站", true)
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "附近无站点" })
        val main = TestHost.main()
        System.setProperty("yxing.scan", "12345")
        main.findViewById<View>(R.id.qr).performClick()
        val scan = started(main)
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, scan).setup().get()
        shadowOf(main).receiveResult(scan, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        assertEquals("无效二维码", ShadowToast.getTextOfLatestToast())
    }
}
