/*
 * Shows nearby buses you can call, both on a map and in a pull-to-refresh list, lets the user
 * phone a bus's driver, and moves each bus marker as live positions arrive over MQTT. A refresh
 * asks CallBusVM for buses near the app's stored coordinates. The result fills the list, redraws
 * the bus markers and rebuilds one topic per bus. Markers in makers and strings in topics follow
 * the same order as the bus list, so a topic's index picks the marker it moves. Subscriptions are
 * dropped in onDestroy before the service is unbound.
 */
package com.pelnenia.beidaotrip.order.ui.act

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.idlestar.ratingstar.RatingStarView
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.yes
import com.quatator.comm.extension.yesOrNo
import com.quatator.comm.util.L
import com.quatator.comm.util.UImg
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.http.HOST
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityCallBusBinding
import com.pelnenia.beidaotrip.http.entity.CallBus
import com.pelnenia.beidaotrip.mm.MQTTListener
import com.pelnenia.beidaotrip.mm.MQ_DELAY
import com.pelnenia.beidaotrip.mm.MqttService
import com.pelnenia.beidaotrip.order.vm.CallBusVM
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import org.json.JSONObject

/**
 * 叫班车
 */
class CallBusAct : BaseAct() {
    /**
     * Inflated on first access, which is initContent's setContentView, and reused from then on.
     */
    internal val viewBinder by lazy { ActivityCallBusBinding.inflate(LayoutInflater.from(this)) }
    private
    val vm by lazy { ViewModelProvider(this)[CallBusVM::class.java] }
    /**
     * Bus markers only, in bus-list order. The own-location marker is never added here, so indexes
     * stay aligned with topics.
     */
    private val makers = mutableListOf<Marker>()
    /**
     * One MQTT topic per bus, in the same order as makers. It is cleared and rebuilt on every
     * successful load.
     */
    internal val topics by lazy { mutableListOf<String>() }
    private var ph = "10086"

    internal val adapter by lazy {
        // Each row renders one bus. The driver is dereferenced with !!, so every bus in the list
        // is expected to carry a driver.
        object : RvAdapter<CallBus>(R.layout.item_rv_callbus_driver) {
            override fun convert(h: BaseViewHolder, item: CallBus) {
                h.setText(R.id.car_num, item.busbrandno)
                h.setText(R.id.dname, item.driver!!.drivername)
                h.setText(R.id.score, "${item.duration}分钟")
                h.setText(R.id.distence, "距离上车点${item.distance}公里")
                h.setText(R.id.set_num, "${item.seatnum}座车")
                // The avatar is loaded only when the driver has a head picture. Its URL is HOST
                // followed by that path.
                item.driver?.headpic?.let {
                    UImg.cicrlImg(
                        this@CallBusAct,
                        h.getView<ImageView>(R.id.dcover),
                        "${HOST}${it}",
                        R.drawable.ic_driver
                    )
                }
                // Maps a score out of 100 onto five stars. For example, a score of 80 gives 80 /
                // 100 * 5 = 4.0 stars.
                h.getView<RatingStarView>(R.id.stars).rating =
                    item.driver!!.score.toFloat() / 100 * 5f
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindMQ()
        viewBinder.map.run {
            // The MapView must receive its lifecycle calls, starting with onCreate and the saved
            // state before the map is used. onResume, onPause and onDestroy are forwarded below.
            this.onCreate(savedInstanceState)
            //显示定位蓝点
            map.setMyLocationEnabled(true)
            //设置定位的类型
            val myLocationStyle = MyLocationStyle()
            myLocationStyle.showMyLocation(true)
            // The blue dot follows and rotates with the device but does not recenter the camera,
            // so the bounds framing set by initMapMark is kept.
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
            map.myLocationStyle = myLocationStyle//设置定位蓝点的Style

            //进行相关的设置
            val uiSettings = map.uiSettings
            uiSettings.isZoomControlsEnabled = false  //设置地图是否可以显示缩放按钮
            uiSettings.isCompassEnabled = true  //设置地图指南针是否能显示
            uiSettings.isScaleControlsEnabled = true  //设置地图默认的比例尺是否显示

            map.setOnMarkerClickListener(object : AMap.OnMarkerClickListener {
                override fun onMarkerClick(item: Marker): Boolean {

                    L._i("marks size:${makers.size}  item:$item")
                    showTips(item.title)
                    L._i("click :${makers.indexOf(item)}")
                    // Highlights the tapped bus. It gets ic_bus_locate and every other bus marker
                    // gets ic_bus_mark_a, so after the first tap no marker keeps the initial
                    // ic_callbus_map_mark icon.
                    makers.forEach {
                        it.setIcon(
                            BitmapDescriptorFactory.fromResource(
                                (it == item).yesOrNo(
                                    R.mipmap.ic_bus_locate, R.mipmap.ic_bus_mark_a
                                )
                            )
                        )
                    }

                    // Returning true reports the click as handled by this listener.
                    return true
                }

            })
        }
    }

    override fun initVM() {
        vm.mCBusListResult.observe(this) {
            when (it.stat) {
                Res.Stat.LOADING -> {
                    showLoading("")
                }
                Res.Stat.SUCCESS -> {
                    val data = it.data
                    hideLoading()
                    viewBinder.smart.finishRefresh()
                    // The list is replaced before the markers are rebuilt, so the rows and the
                    // markers come from the same data.
                    adapter.setList(data)
                    // A refresh replaces the list, so the last list's markers and topics go first.
                    makers.forEach { it.remove() }
                    makers.clear()
                    topics.clear()
                    data?.let { buses ->
                        initMapMark(buses)
                        // Topics are built from buscode in bus order, matching the order in which
                        // initMapMark added the markers.
                        data.forEach { bus ->
                            topics.add("/localtion/CHJ/${bus.buscode}") }
                        // Subscribes the new topics and attaches a position listener. It does
                        // nothing while no service is bound.
                        setServiceCallBack()
                    }
                    // Covers both a null and an empty result: the empty layout is shown along with
                    // a tip.
                    adapter.data.isNullOrEmpty().yes {
                        adapter.setEmptyView(R.layout.emty_layout)
                        showTips("附近没有班车")
                    }
                }
                Res.Stat.ERROR -> {
                    val msg = it.msg
                    viewBinder.smart.finishRefresh()
                    hideLoading()
                    showTips(msg)
                }
                else -> {}
            }
        }
        // Only updates the label here. initMapMark later reads the same value's coordinates
        // through vm.mLocateResult.value.
        vm.mLocateResult.observe(this) {
            if (it.stat == Res.Stat.SUCCESS) {
                val lctName = it.data!!.address
                viewBinder.cLocate.text = "我的位置:${lctName}"
            }
        }

        vm.mCallResult.observe(this) {
            when (it.stat) {
                Res.Stat.LOADING -> {
                    showLoading()
                }
                Res.Stat.SUCCESS -> {
                    val bus = it.data
                    hideLoading()
                    bus?.let {
                        // The dialog shows relationNum. The "确认" button opens the dialer prefilled
                        // through a tel: URI. ACTION_DIAL leaves placing the call to the user.
                        AlertDialog.Builder(this)
                            .setTitle("联系司机")
                            .setMessage(bus.relationNum)
                            .setNegativeButton("确认") { dialog, which ->
                                val intent = Intent(Intent.ACTION_DIAL)
                                val data = Uri.parse("tel:${bus.relationNum}")
                                intent.data = data
                                startActivity(intent)
                                dialog.dismiss()
                            }
                            .setPositiveButton("取消") { dialog, which ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                }
                Res.Stat.ERROR -> {
                    val msg = it.msg
                    hideLoading()
                    showTips("操作失败：${msg}")
                }
                else -> {}
            }
        }
    }

    override fun setServiceCallBack() {
        serviceBinder?.service?.apply {
            if (topics.isNotEmpty()) {
                topics.forEach {
                    subTopic(it)
                }
                addListener(object : MQTTListener() {

                    // Last applied update time per topic, held by this listener. A topic with no
                    // entry counts as 0, so its first message is always applied.
                    val last = mutableMapOf<String, Long>()

                    override fun onReciveMsg(topic: String, message: ByteArray) {
                        // Messages for topics outside the current list are ignored.
                        if (topics.contains(topic)) {
                            val time = System.currentTimeMillis()
                            // 每辆车每 5 秒最多更新一次位置
                            if (time - (last[topic] ?: 0) > MQ_DELAY) {
                                // The payload is JSON text. lat is read as a string and converted,
                                // while lng is read as a number.
                                val js = JSONObject(String(message))

                                // The topic's index in topics selects the marker at the same index
                                // in makers, which relies on both lists being filled in bus order.
                                val mark = makers.get(topics.indexOf(topic))
                                mark.setPosition(LatLng(js.getString("lat").toDouble(),
                                    js.getDouble("lng")))
                                // The timestamp is stored only after the marker has moved, so a
                                // message that fails to parse does not start a new throttle
                                // window.
                                last[topic] = time
                            }
                        }
                    }
                })
            }
        }


    }

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).apply {
            setText(R.string.index_grid_callbus)
        }
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
        viewBinder.rv.layoutManager = LinearLayoutManager(this)
        viewBinder.rv.adapter = adapter
        adapter.run {
            addChildClickViewIds(R.id.btn)
            // Only the view with id R.id.btn reports clicks, and position indexes adapter.data.
            setOnItemChildClickListener { _, _, position ->
                val driver = adapter.data[position].driver

                driver?.let {
                    // The call result comes back through mCallResult, whose SUCCESS branch opens
                    // the contact dialog.
                    vm.makeCall(driver?.driverId)
                }
            }
        }


        viewBinder.cLocate.setOnClickListener {
            showTips(viewBinder.cLocate.text.toString())
        }
        viewBinder.smart.run {
            setEnableLoadMore(false)
            setEnableRefresh(true)
            setRefreshHeader(ClassicsHeader(this@CallBusAct))
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Reads App.context's lat and lng at the moment of each refresh. The list
                    // result arrives through mCBusListResult.
                    vm.findDataList(App.context.lat, App.context.lng)
                }
            })
        }
    }

    /**
     * Adds one marker per bus and gathers their positions into a bounds builder. It also adds a
     * hidden own-location marker so the camera frame includes the user, then animates the camera
     * to fit.
     */
    internal fun initMapMark(buses: List<CallBus>?) {
        buses ?: return
        val bounds = LatLngBounds.builder()
        //绘制班车点
        buses.forEach {
            makers.add(viewBinder.map.map.addMarker(MarkerOptions().apply {
                this.position(LatLng(it.lat!!.toDouble(), it.lng.toDouble()))
                this.title(it.busbrandno)
                this.draggable(false)
                this.visible(true)
                this.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_callbus_map_mark))
            }).apply {
                this.isClickable = true
                bounds.include(this.position)
            })
        }
        //绘制我的位置
        viewBinder.map.map.addMarker(MarkerOptions().apply {
            // Comes from the last location result. It is null if none has arrived yet, in which
            // case no position is set on the options.
            val loc = vm.mLocateResult.value?.data?.let {
                LatLng(it.latitude, it.longitude)
            }
            loc?.let {
                this.position(it)
            }
            // Kept invisible because the blue dot already shows the user; this marker only widens
            // the bounds.
            this.visible(false)
        }).apply {
            bounds.include(this.position)
        }
        // 150 is the padding kept between the fitted bounds and the map edges.
        viewBinder.map.map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds.build(), 150
            )
        )
    }

    override fun onResume() {
        super.onResume()
        viewBinder.map.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinder.map.onPause()
    }

    override fun onDestroy() {
        // Topics are unsubscribed before unBindMQ, while the service can still be reached through
        // serviceBinder.
        topics.isNotEmpty().yes {
            serviceBinder?.service?.listUnSub(topics.toTypedArray())
        }
        unBindMQ()
        super.onDestroy()
        // The map is destroyed after super.onDestroy, last of the teardown steps.
        viewBinder.map.onDestroy()
    }
}
