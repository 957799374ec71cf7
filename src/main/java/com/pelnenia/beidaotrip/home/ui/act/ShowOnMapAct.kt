/*
 * Shows a map screen in one of two modes, chosen in initContent by whether the "type" and
 * "buscode" extras are both non-empty. In order mode, it subscribes to a per-bus MQTT topic, and
 * each message (throttled) reloads the order detail through orderVM. That redraws one bus marker
 * and one pickup marker. In station mode, ShowMapVM supplies stations, route points, buses and
 * click results, which become numbered station markers, a polyline and bus markers. The selected
 * station is tracked as the 1-based checkIcon, and getIcon reads it, so every selection change
 * must recompute all station icons. orderFlag is set in initContent, and setServiceCallBack,
 * initVM and initView read it, so initContent must run before them.
 */
package com.pelnenia.beidaotrip.home.ui.act

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.PolylineOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.extension.yesOrNo
import com.quatator.comm.util.L
import com.quatator.comm.vm.Res
import com.quatator.sharelib.canMAR
import com.quatator.sharelib.util.SMap
import com.quatator.sharelib.util.UNavDrive
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityShowOnMapBinding
import com.pelnenia.beidaotrip.home.vm.ShowMapVM
import com.pelnenia.beidaotrip.http.entity.CBus
import com.pelnenia.beidaotrip.http.entity.LinePoint
import com.pelnenia.beidaotrip.http.entity.NStation
import com.pelnenia.beidaotrip.http.entity.OrderInfor
import com.pelnenia.beidaotrip.mm.MQTTListener
import com.pelnenia.beidaotrip.mm.MQ_DELAY
import com.pelnenia.beidaotrip.mm.SensorHelper
import com.pelnenia.beidaotrip.order.vm.OrderVM

class ShowOnMapAct : BaseAct() {

    /**
     * Inflated lazily on first use. The MapView inside it receives the activity lifecycle calls
     * forwarded in onCreate, onResume, onPause and onDestroy.
     */
    private val viewBinder by lazy { ActivityShowOnMapBinding.inflate(LayoutInflater.from(this)) }
    /**
     * vm drives station mode. orderVM drives order mode, and its cached order also feeds
     * navigation in initView.
     */
    private val vm by lazy { ViewModelProvider(this).get(ShowMapVM::class.java) }
    private val orderVM by lazy { ViewModelProvider(this).get(OrderVM::class.java) }
    /**
     * Each is created once in initCBusMaker and then only moved, so repeated order refreshes do
     * not stack duplicate markers.
     */
    private var orderBusMark: Marker? = null
    private var originMark: Marker? = null

    /**
     * Rows in the navigation-app bottom sheet, one per entry of supportMap, showing only the app
     * name.
     */
    private val mapAdapter by lazy {
        object : RvAdapter<SMap>(R.layout.item_smap_rv) {
            override fun convert(holder: BaseViewHolder, item: SMap) {
                holder.setText(R.id.tv, item.name)
            }
        }
    }

    /**
     * Bus rows for the selected station, in a two-column grid. setGone with false keeps index_tv
     * visible. The text reads like "5分钟·3站·800米" from minutes, stop count and distance.
     */
    private val adapter by lazy {
        object : RvAdapter<CBus>(R.layout.item_rv_cbus) {
            override fun convert(holder: BaseViewHolder, item: CBus) {
                holder.setGone(R.id.index_tv, false)
                holder.setText(R.id.tv, "${item.minutes}分钟·${item.stopnum}站·${item.distance}米")
            }
        }
    }


    /**
     * Computed once, on first access, by scanning installed packages for the three UNavDrive.packs
     * entries. The match for packs[0] is inserted at the front, and the others are appended in
     * package-manager order. An empty list makes the nav button show a tip instead of the dialog.
     */
    private val supportMap: List<SMap> by lazy {
        mutableListOf<SMap>().apply {
            packageManager.getInstalledPackages(0).forEach {
                it.packageName.let { name ->
                    when (name) {
                        UNavDrive.packs[0] -> add(0, SMap(UNavDrive.names[0], UNavDrive.packs[0]))
                        UNavDrive.packs[1] -> add(SMap(UNavDrive.names[1], UNavDrive.packs[1]))
                        UNavDrive.packs[2] -> add(SMap(UNavDrive.names[2], UNavDrive.packs[2]))
                    }
                }

            }
        }
    }


    /**
     * Created on the first location fix and moved on later fixes.
     */
    internal var mLocMarker: Marker? = null

    /**
     * Order mode needs both extras. For example, type "2" with buscode "B12" gives topic
     * "/localtion/CDZ/B12", and any type other than "1" or "2" falls to the CLY form. bindMQ runs
     * in both modes, but only order mode subscribes, in setServiceCallBack.
     */
    override fun initContent() {

        setContentView(viewBinder.root)
        // A missing extra becomes an empty string, which leaves orderFlag false and the screen in
        // station mode.
        orderType = intent.getStringExtra("type") ?: ""
        busCode = intent.getStringExtra("buscode") ?: ""
        if (orderType.length > 0 && busCode.length > 0) {
            orderFlag = true
            topic = when (orderType) {
                "1" -> {
                    "/localtion/CHJ/$busCode"
                }
                "2" -> {
                    "/localtion/CDZ/$busCode"
                }
                else -> {
                    "/localtion/CLY/$busCode"
                }
            }

        }
        bindMQ()

    }

    /**
     * Set only in initContent. The rest of the activity branches on orderFlag.
     */
    private var orderType = ""
    private var busCode = ""
    private var orderFlag = false
    private var topic = ""

    /**
     * Order mode subscribes to topic and reloads the order detail on matching messages. The
     * payload itself is never read; the message only acts as a trigger. Station mode instead asks
     * vm for the station list from the launching intent. The listener depends on orderNo, which
     * initVM fills.
     */
    override fun setServiceCallBack() {
        //1.订单地图需要订阅主题
        if(orderFlag){
            serviceBinder?.service?.apply {
                subTopic(topic)
                addListener(object : MQTTListener(){

                    // Starts at 0, so the first matching message always passes the check. After
                    // that, messages arriving within MQ_DELAY ms of the last accepted one are
                    // dropped.
                    var last = 0L
                    override fun onReciveMsg(str: String, data: ByteArray) {
                        // Messages on any other subscribed topic are ignored.
                        if(TextUtils.equals(str,topic)){
                            val current = System.currentTimeMillis()
                            if(current - last > MQ_DELAY){
                                orderVM.getOrderDetail(orderNo,orderType)
                                last = current
                            }
                        }
                    }
                })
            }

        }else{
            //2.普通地图调用普通接口
            vm.getStaionList(intent)
        }

    }

    /**
     * In order mode, requests the order detail immediately when "orderId" is present, without
     * waiting for an MQTT message. All observers are registered in both modes; the LiveData of the
     * unused mode is simply not fed here.
     */
    override fun initVM() {

        if(orderFlag){
            orderNo = intent.getStringExtra("orderId") ?: ""
            orderNo.isNotEmpty().yes {
                orderVM.getOrderDetail(orderNo,orderType)
            }
        }

        //1.观察详情
        orderVM.mOrder.observe(this){res ->
            if(res.stat == Res.Stat.LOADING){
                showLoading()
            }
            // The error dialog cannot be cancelled, and its only button closes the activity.
            if(res.stat == Res.Stat.ERROR){
                hideLoading()
                showTips(res.msg)
                showError()
            }
            if(res.stat == Res.Stat.SUCCESS){
                hideLoading()
                res.data?.let {
                    // On a loaded order, the station grid is replaced by a single line giving the
                    // bus distance. The station label shows the order origin, and the two markers
                    // are placed or moved.
                    viewBinder.expLine.visibility = View.GONE
                    viewBinder.expCbusTv.apply {
                        visibility = View.VISIBLE
                        text = "车辆距上车点 ${it.bus.minutes}分钟·${it.bus.praseDistance()}"
                        canMAR()
                    }
                    viewBinder.stationTv.text = it.order.origin
                    initCBusMaker(it)
                }
            }

        }
        //2.观察站点
        vm.mList.observe(this) { res ->
            if (res.stat == Res.Stat.SUCCESS) {
                // A null list reaches initMaker, which then draws nothing.
                res.data.apply {
                    initMaker(this)
                }
            }
        }

        //3.观察线路点
        vm.mPList.observe(this) { res ->
            if (res.stat == Res.Stat.SUCCESS) {
                res.data.apply {
                    initLine(this)
                }
            }
        }
        //3.观察地图点击是否请求成功
        vm.mClickResult.observe(this) { res ->
            if (res.stat == Res.Stat.SUCCESS) {
                res.data?.let {
                    // Also stores the clicked station that the navigation dialog uses in station
                    // mode. A null vehiclenum is shown as 0.
                    viewBinder.stationTv.text = it.statName
                    viewBinder.expCbusTv.text = "已过站${it.vehiclenum ?: 0}辆车"
                }
            }
        }

        //4.观察地图是否能定位成功
        vm.mLocate.observe(this) { res ->
            if (res.stat == Res.Stat.SUCCESS) {
                // Centres the camera on the located point at zoom 13.
                L._e("min ${res.data} 13f")
                viewBinder.map.apply {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(res.data, 13F))
                }
            }
        }

        //5.观察路线图结果
        vm.mLineDetialResult.observe(this) {
            // This result only drives the loading indicator and the error dialog; success data is
            // not read here.
            if (it.stat == Res.Stat.LOADING) showLoading()
            if (it.stat == Res.Stat.SUCCESS) it.data.apply {
                hideLoading()
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips(it.msg)
                showError()
            }
        }

        // Every update first removes all previous bus markers, so the map shows only the latest
        // list. A null list therefore clears the buses.
        vm.mBusList.observe(this) { res ->
            if (res.stat == Res.Stat.SUCCESS) {
                res.data.apply {

                    busMarks.forEach {
                        it.remove()
                    }
                    this?.forEach {
                        // A bus whose lat or lng fails to parse is logged and skipped, and the
                        // remaining buses are still drawn.
                        try {
                            viewBinder.map.map.apply {
                                addMarker(MarkerOptions().apply {
                                    position(LatLng(it.lat.toDouble(), it.lng.toDouble()))
                                    visible(true)
                                    title(it.busbrandno)
                                    icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_locate))
                                }).apply {
                                    isClickable = true
                                    busMarks.add(this)
                                }
                            }
                        } catch (e: Exception) {
                            L._e("接口数据错误")
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by both observers that fail.
     */
    private fun showError(){
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage("数据错误，退出请重试")
            .setNegativeButton("退出"){_,_ ->
                finish()
            }
            .show()
    }

    /**
     * Requires bus.lat and bus.lng to be non-null, or the !! throws. originloglat is "lng,lat":
     * "116.40,39.90" becomes LatLng(39.90, 116.40). Without a comma, no pickup marker is drawn and
     * the camera does not move.
     */
    private fun initCBusMaker(res: OrderInfor) {

        res.apply {
            val bus = this.bus
            val latlng = LatLng(bus.lat!!.toDouble(),bus.lng!!.toDouble())
            if(orderBusMark == null){
                orderBusMark = viewBinder.map.map.addMarker(MarkerOptions().apply {
                    position(latlng)
                    title(bus.busbrandno)
                    visible(true)
                    icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_bus_locate))
                })
            }else{
                orderBusMark?.setPosition(latlng)
            }
            order.originloglat?.let {
                if(it.contains(',')){
                    it.split(',').let {s ->
                        val lnglat = LatLng(s[1].toDouble(),s[0].toDouble())
                        if(originMark == null){
                            originMark = viewBinder.map.map.addMarker(MarkerOptions().apply {
                                position(lnglat)
                                visible(true)
                                icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_kk_b))
                            })
                        }else{
                            originMark?.setPosition(lnglat)
                        }

                        // Runs on every refresh, so each MQTT-triggered reload recentres the
                        // camera on the pickup point at zoom 15.
                        viewBinder.map.map.animateCamera(CameraUpdateFactory.newLatLngZoom(lnglat,15F))
                        L._e("busMaker $lnglat 15f")
                    }
                }
            }


        }

    }

    /**
     * Joins the points in list order into one textured polyline 15 px wide. The coordinates are
     * trimmed strings parsed through BigDecimal, so a malformed value throws. Each call adds a new
     * polyline and does not remove the old one.
     */
    private fun initLine(res: List<LinePoint>?) {

        res?.apply {
            val textrue = BitmapDescriptorFactory.fromAsset("icon_road_blue_arrow.png")
            val polylineOptions = PolylineOptions().setCustomTexture(textrue)
            this.forEach {
                polylineOptions.add(LatLng(it.gcjlat.trim().toBigDecimal().toDouble(),it.gcjlng.trim().toBigDecimal().toDouble()))
            }
            viewBinder.map.map.addPolyline(polylineOptions.width(15F)).apply {
                isGeodesic = true
            }
        }
    }


    /**
     * Station markers in the same order as the station list. Index i here must match station i,
     * because the click listener and initMaker both rely on that alignment.
     */
    val makers = mutableListOf<Marker>()
    /**
     * Replaced wholesale on every mBusList update.
     */
    private val busMarks = mutableListOf<Marker>()

    /**
     * Each marker takes its icon from getIcon using the checkIcon current at that moment. When a
     * checked station is met, checkIcon becomes its 1-based position. For example, index 2 gives
     * checkIcon 3 and vm.cliclMark(2). The markers already drawn are repainted, and stations after
     * it pick up the new value as they are added.
     */
    private fun initMaker(res: List<NStation>?) {
        res?.apply {
            forEach {
                val latlng = LatLng(it.lat.trim().toBigDecimal().toDouble(),it.lng.trim().toBigDecimal().toDouble())
                makers.add(viewBinder.map.map.addMarker(MarkerOptions().apply {
                    position(latlng)
                    title(it.statName)
                    draggable(false)
                    visible(true)
                    icon(BitmapDescriptorFactory.fromResource(getIcon(it)))
                }).apply {
                    isClickable = true
                }
                )
                it.checked.yes {
                    this@ShowOnMapAct.checkIcon = this.indexOf(it) + 1
                    // The markers drawn so far took their icons from the previous checkIcon.
                    makers.forEachIndexed { i, marker -> marker.setIcon(BitmapDescriptorFactory.fromResource(getIcon(this[i]))) }
                    vm.cliclMark(this@ShowOnMapAct.checkIcon - 1)
                    adapter.setList(it.busList)

                    val l = it.busList

                    // The count label falls back to 0 for a null or empty bus list.
                    if(l.isNullOrEmpty()) viewBinder.lastBus.text = "最近车辆 0"
                    else viewBinder.lastBus.text = "最近车辆 ${l.size}"
                }
            }

        }

    }

    /**
     * Registered in onResume and unregistered in onPause. It receives the location marker on every
     * fix.
     */
    private val sensorHelper: SensorHelper by lazy {
        SensorHelper(this)
    }

    /**
     * The 1-based position of the selected station. It starts at 1, so a station with orderno 1 is
     * drawn highlighted before any selection. getIcon compares checkIcon with station.orderno, so
     * the selected station is highlighted only when its orderno equals its list position.
     */
    internal var checkIcon = 1

    /**
     * The MapView must receive onCreate with the saved state before it is used. The built-in
     * location dot is hidden, and the location listener below draws its own marker instead.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinder.map.apply {
            onCreate(savedInstanceState)

            //设置定位
            map.isMyLocationEnabled = true
            val myLocationStyle = MyLocationStyle()
            //不显示小蓝点
            myLocationStyle.showMyLocation(false)
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
            map.myLocationStyle =myLocationStyle

            map.uiSettings.also {
                it.isZoomControlsEnabled = false
                it.isCompassEnabled = true
                it.isScaleControlsEnabled = true
            }
            //设置点击事件
            map.setOnMarkerClickListener {

                showTips(it.title)
                it.showInfoWindow()

                makers.contains(it).yes {
                    this@ShowOnMapAct.checkIcon = (makers.indexOf(it) + 1)
                    vm.cliclMark(this@ShowOnMapAct.checkIcon - 1)
                    L._e("checkIcon:${this@ShowOnMapAct.checkIcon}")
                    // Uses the last loaded station list. Icons are recomputed for all markers
                    // because getIcon depends on the new checkIcon.
                    vm.mList.value?.data?.apply stations@{
                        isNotEmpty().yes {
                            this[this@ShowOnMapAct.checkIcon - 1].apply {
                                makers.forEach {marker ->
                                    this@stations[makers.indexOf(marker)].apply {
                                        marker.setIcon(BitmapDescriptorFactory.fromResource(getIcon(this)))
                                    }
                                }
                                adapter.setList(this.busList)

                                val busList = this.busList
                                if(busList.isNullOrEmpty()) viewBinder.lastBus.text = "最近车辆 0"
                                else viewBinder.lastBus.text = "最近车辆 ${busList.size}"
                            }
                        }
                    }

                }

                true
            }
            // The first fix creates the marker, with anchor (0.5, 0.5) so the icon is centred on
            // the position. Later fixes only move it. Every fix passes the marker to sensorHelper.
            map.setOnMyLocationChangeListener { location ->

                val latitude = location.latitude
                val longitude = location.longitude
                val lng = LatLng(latitude, longitude)
                mLocMarker ?: run {
                    mLocMarker = map.addMarker(
                        MarkerOptions().apply {
                            val bm = BitmapFactory.decodeResource(resources, R.mipmap.navi_map_gps_locked)
                            icon(BitmapDescriptorFactory.fromBitmap(bm))
                            anchor(0.5F, 0.5f)
                            visible(true)
                            position(LatLng(latitude, longitude))
                        }
                    )
                }
                mLocMarker?.position = lng
                sensorHelper.setCurrentMarker(mLocMarker)

            }

        }
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "地图查车"
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }

        // Order mode navigates to the order origin, splitting originloglat as "lng,lat". It
        // requires originloglat and origin to be non-null. Station mode navigates to the last
        // clicked station, and does nothing if no click result has loaded yet.
        mapAdapter.setOnItemClickListener { _, _, i ->
            showTips("item :${supportMap[i].name}")

            if (orderFlag) {
                orderVM.mOrder.value?.data?.order?.apply {
                    val latlng = originloglat!!.split(',')
                    UNavDrive.goThirdNav(supportMap[i].name, this@ShowOnMapAct,latlng[1], latlng[0], origin!!)
                }
            } else {
                vm.mClickResult.value?.data?.apply {
                    UNavDrive.goThirdNav(supportMap[i].name, this@ShowOnMapAct, lat, lng, statName)
                }
            }
        }

        // Order mode shows the distance line and hides the bus grid; station mode does the
        // reverse.
        viewBinder.expCbusTv.visibility = yesOrNo(orderFlag, View.VISIBLE, View.GONE)
        viewBinder.rv.visibility = yesOrNo(orderFlag, View.GONE, View.VISIBLE)
        viewBinder.rv.layoutManager = GridLayoutManager(this,2)
        viewBinder.rv.adapter = adapter
    }

    /**
     * Whether expGroup is shown. It starts true to match the initial ic_down_bottom state.
     */
    private var isShow = true

    /**
     * showBtn flips expGroup and its arrow icon. navBtn opens the navigation-app chooser, or a tip
     * when no supported app is installed.
     */
    fun btnClick(v: View) {
        if (v == viewBinder.showBtn) {
            isShow = !isShow
            viewBinder.expGroup.visibility = yesOrNo(isShow, View.VISIBLE, View.GONE)
            viewBinder.showBtn.setImageResource(
                yesOrNo(
                    isShow,
                    R.drawable.ic_down_bottom,
                    R.drawable.ic_up_bottom
                )
            )
        } else if (v == viewBinder.navBtn) {

            showTips("导航到 ${viewBinder.stationTv.text}")
            supportMap.isEmpty().yes {
                showTips("没有安装地图app")
            } other {
                showMapsDialog()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        viewBinder.map.onResume()
        sensorHelper.registerSensorListener()
    }

    override fun onPause() {
        super.onPause()
        viewBinder.map.onPause()
        sensorHelper.unRegisterSensorListener()
    }

    /**
     * The MQTT binding is released before the MapView is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unBindMQ()
        viewBinder.map.onDestroy()
    }

    /**
     * Builds a new sheet on each tap but reuses mapAdapter, refreshing it with supportMap.
     */
    private fun showMapsDialog() {

        BottomSheetDialog(this).also {

            val view = View.inflate(this@ShowOnMapAct, R.layout.list_dailog, null)

            val rv = view.findViewById<RecyclerView>(R.id.map_rv)
            rv.layoutManager = LinearLayoutManager(this)
            rv.adapter = mapAdapter

            mapAdapter.setList(supportMap)
            it.setContentView(view)
            it.show()

        }
    }

    /**
     * flag 1 and flag 3 stations use their own icon pairs, and all other stations use numbered
     * icons. The "b" variant marks the selected station. The number index is orderno - 1, capped
     * at the last entry: orderno 7 gives index 6 (ic_7), and orderno 42 gives index 29 (ic_30).
     * Numbered stations need an orderno of at least 1, or the index goes negative.
     */
    internal fun getIcon(station: NStation): Int {
        val orderno = station.orderno
        return if (station.flag == 1) {
            if (orderno == checkIcon) {
                R.mipmap.ic_kk_b
            } else {
                R.mipmap.ic_kk_a
            }
        } else if (station.flag == 3) {
            if (orderno == checkIcon) {
                R.mipmap.ic_zz_b
            } else {
                R.mipmap.ic_zz_a
            }
        } else {
            if (orderno == checkIcon) {
                bGroup[(if (orderno > bGroup.size) bGroup.lastIndex else orderno - 1)]
            } else {
                aGroup[(if (orderno > bGroup.size) bGroup.lastIndex else orderno - 1)]
            }
        }
    }

    /**
     * Unselected numbered icons, where entry i shows number i + 1. The index is capped with
     * bGroup.size, so both arrays must stay the same length.
     */
    private val aGroup = arrayOf(
        R.mipmap.ic_1_a,
        R.mipmap.ic_2_a,
        R.mipmap.ic_3_a,
        R.mipmap.ic_4_a,
        R.mipmap.ic_5_a,
        R.mipmap.ic_6_a,
        R.mipmap.ic_7_a,
        R.mipmap.ic_8_a,
        R.mipmap.ic_9_a,
        R.mipmap.ic_10_a,
        R.mipmap.ic_11_a,
        R.mipmap.ic_12_a,
        R.mipmap.ic_13_a,
        R.mipmap.ic_14_a,
        R.mipmap.ic_15_a,
        R.mipmap.ic_16_a,
        R.mipmap.ic_17_a,
        R.mipmap.ic_18_a,
        R.mipmap.ic_19_a,
        R.mipmap.ic_20_a,
        R.mipmap.ic_21_a,
        R.mipmap.ic_22_a,
        R.mipmap.ic_23_a,
        R.mipmap.ic_24_a,
        R.mipmap.ic_25_a,
        R.mipmap.ic_26_a,
        R.mipmap.ic_27_a,
        R.mipmap.ic_28_a,
        R.mipmap.ic_29_a,
        R.mipmap.ic_30_a
    )

    /**
     * Selected counterparts of aGroup, in the same order.
     */
    private val bGroup = arrayOf(
        R.mipmap.ic_1_b,
        R.mipmap.ic_2_b,
        R.mipmap.ic_3_b,
        R.mipmap.ic_4_b,
        R.mipmap.ic_5_b,
        R.mipmap.ic_6_b,
        R.mipmap.ic_7_b,
        R.mipmap.ic_8_b,
        R.mipmap.ic_9_b,
        R.mipmap.ic_10_b,
        R.mipmap.ic_11_b,
        R.mipmap.ic_12_b,
        R.mipmap.ic_13_b,
        R.mipmap.ic_14_b,
        R.mipmap.ic_15_b,
        R.mipmap.ic_16_b,
        R.mipmap.ic_17_b,
        R.mipmap.ic_18_b,
        R.mipmap.ic_19_b,
        R.mipmap.ic_20_b,
        R.mipmap.ic_21_b,
        R.mipmap.ic_22_b,
        R.mipmap.ic_23_b,
        R.mipmap.ic_24_b,
        R.mipmap.ic_25_b,
        R.mipmap.ic_26_b,
        R.mipmap.ic_27_b,
        R.mipmap.ic_28_b,
        R.mipmap.ic_29_b,
        R.mipmap.ic_30_b)

    /**
     * Filled from the "orderId" extra in initVM, and reused by the MQTT listener for each reload.
     */
    private  var orderNo = ""
}
