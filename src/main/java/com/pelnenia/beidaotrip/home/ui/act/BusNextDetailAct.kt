/*
 * Shows one bus line's stations and the vehicles near them, fetched through BusVM.getLineDetial
 * and fetched again when MQTT messages arrive for the line's code. Every result passes through the
 * mLineDetialResult observer, which stores the Station in `station` and calls updataPage to fill
 * the header, both station lists and the nearest-station panel. One vertical list (adapter) and
 * one horizontal strip (adapterB) show the same stations, and mapReverBtn switches between them
 * through isVertcal. Taps store the chosen NStation in itemClick or itemClickB, and the navigation
 * dialog later uses that station. initView must find an "id" extra for the first request to be
 * sent.
 */
package com.pelnenia.beidaotrip.home.ui.act

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.extension.yesOrNo
import com.quatator.comm.vm.Res
import com.quatator.sharelib.canMAR
import com.quatator.sharelib.util.SMap
import com.quatator.sharelib.util.UNavDrive
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityBusNextDetailBinding
import com.pelnenia.beidaotrip.home.vm.BusVM
import com.pelnenia.beidaotrip.http.entity.CBus
import com.pelnenia.beidaotrip.http.entity.NStation
import com.pelnenia.beidaotrip.http.entity.Station
import com.pelnenia.beidaotrip.mm.MQTTListener
import com.pelnenia.beidaotrip.mm.MQ_DELAY

class BusNextDetailAct : BaseAct() {
    /**
     * Inflated on first access. initContent passes its root to setContentView, so later view
     * access reuses the same binding.
     */
    private val viewBinder by lazy { ActivityBusNextDetailBinding.inflate(LayoutInflater.from(this)) }
    val vm: BusVM by lazy { ViewModelProvider(this).get(BusVM::class.java) }
    /**
     * Inner list of the row the user tapped in the vertical list. Each vehicle shows as
     * minutes·stops·metres, e.g. "3分钟·2站·800米". It is one shared instance, so only one tapped row
     * can show it at a time.
     */
    private val itemAdapter by lazy {
        object : RvAdapter<CBus>(R.layout.item_rv_cbus) {
            override fun convert(holder: BaseViewHolder, item: CBus) {
                holder.setText(R.id.tv,
                    "${item.minutes}分钟·${item.stopnum}站·${item.distance}米")
            }
        }
    }

    /**
     * A separate instance for the nearest-station row, so that row and a tapped row can both list
     * vehicles at once.
     */
    private val minItemAdapter by lazy {
        object : RvAdapter<CBus>(R.layout.item_rv_cbus) {
            override fun convert(holder: BaseViewHolder, item: CBus) {
                holder.setText(R.id.tv,
                    "${item.minutes}分钟·${item.stopnum}站·${item.distance}米")
            }
        }
    }
    /**
     * Feeds checkRv, the panel under the horizontal strip. updataPage fills it from the nearest
     * station, and strip taps refill it.
     */
    private val vbItemAdapter by lazy {
        object : RvAdapter<CBus>(R.layout.item_rv_cbus) {
            override fun convert(holder: BaseViewHolder, item: CBus) {
                holder.setText(R.id.tv,
                    "${item.minutes}分钟·${item.stopnum}站·${item.distance}米")
            }
        }
    }
    /**
     * Position of the tapped row in the vertical list, with -1 for none. It is not reset when a
     * new station list loads, so the same position stays expanded after a refresh or a reverse.
     */
    var checkIndex = -1
    /**
     * The same for the horizontal strip. The tapped item is bolded.
     */
    var checkIndexB = -1
    private val adapter by lazy {
        object : RvAdapter<NStation>(R.layout.item_rv_busnext) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: NStation) {
                // Rows bind nothing while no line detail has loaded. updataPage sets `station`
                // before it calls setList, so normal binds see it.
                station?.let { stat ->
                    val index = data.indexOf(item)
                    // The nearest station is matched by statId, so every row sharing that id is
                    // treated as nearest.
                    val min = (item.statId == stat.minstation.statId)
                    val checkTag = (checkIndex == index)
                    val showChecked = min || checkTag
                    holder.setGone(R.id.bus_iv,!item.hasBus())
                    holder.setText(R.id.tv, item.statName)
                    val typeTipsString = when (item.flag) {
                        1 -> "起点站"
                        2 -> "中途站"
                        3 -> "终点站"
                        4 -> "辅助点"
                        5 -> "转弯点"
                        6 -> "危险点"
                        else -> "轨迹点"
                    }
                    holder.setText(R.id.type_tv, typeTipsString)


                    // Position decides the background and the label. Index 0 gives "首站", the last
                    // index gives "终点站", and others give "第N站", e.g. index 2 gives "第3站". A
                    // one-station list takes the first branch.
                    when (index) {
                        0 -> {
                            holder.setBackgroundResource(R.id.content, R.drawable.bg_station_start)
                            holder.setText(R.id.type_tv, "首站")
                        }
                        data.size - 1 -> {
                            holder.setBackgroundResource(R.id.content, R.drawable.bg_station_end)
                            holder.setText(R.id.type_tv, "终点站")
                        }
                        else -> {
                            holder.setBackgroundResource(R.id.content, R.drawable.bg_station_center)
                            holder.setText(R.id.type_tv, "第${index + 1}站")
                        }
                    }

                    // If a row is both tapped and nearest, the min block runs second, so it ends
                    // up with minItemAdapter.
                    checkTag.yes {
                        holder.getView<RecyclerView>(R.id.rv).let { rv ->
                            rv.layoutManager = LinearLayoutManager(this@BusNextDetailAct)
                            rv.adapter = itemAdapter
                            itemAdapter.setList(item.busList)
                        }
                    }
                    min.yes {
                        holder.getView<RecyclerView>(R.id.rv).let { rv ->
                            rv.layoutManager = LinearLayoutManager(this@BusNextDetailAct)
                            rv.adapter = minItemAdapter
                            minItemAdapter.setList(item.busList)
                        }
                    }
                    // Tapped rows and the nearest row share the highlight icon, the bold name and
                    // the visible check_group.
                    holder.setImageResource(R.id.iv,
                        (min || checkTag).yesOrNo(R.drawable.ic_station_min,
                            R.drawable.ic_station_n))
                    holder.setGone(R.id.check_group, !showChecked)
                    holder.getView<TextView>(R.id.tv)
                        .typeface = (min || checkTag).yesOrNo(Typeface.DEFAULT_BOLD, Typeface.DEFAULT)
                    // The flag label appears only on the nearest station, not on tapped rows.
                    holder.setGone(R.id.flag_tv, !min)
                    // A null busList counts as 0 vehicles.
                    holder.getView<TextView>(R.id.check_t1).let {
                        it.text = "最近车辆 ${
                            item.busList?.size ?: 0
                        }"
                        it.canMAR()
                    }
                }
            }
        }
    }
    /**
     * Horizontal strip of the same stations. Only flags 1–3 set a line image.
     */
    private val adapterB by lazy {
        object : RvAdapter<NStation>(R.layout.item_rv_busnext_b) {
            @SuppressLint("SetTextI18n")
            override fun convert(holder: BaseViewHolder, item: NStation) {
                holder.setText(R.id.tv, item.statName)
                station?.let { stat ->
                    val index = data.indexOf(item)
                    val check = checkIndexB == index
                    val same = (item.statId == stat.minstation.statId)
                    when (item.flag) {
                        1 -> {
                            holder.setImageResource(R.id.line_iv, R.drawable.ic_station_start_b)
                        }
                        2 -> {
                            holder.setImageResource(R.id.line_iv, R.drawable.ic_station_center_b)
                        }
                        3 -> {
                            holder.setImageResource(R.id.line_iv, R.drawable.ic_station_end_b)
                        }
                    }
                    // The bus marker follows hasBus(). The flag and the bold name mark the nearest
                    // station, and the bold name also marks the tapped item.
                    holder.setVisible(R.id.flag_iv,item.hasBus())
                    holder.setGone(R.id.flag_tv, !(same))
                    holder.getView<TextView>(R.id.tv).run {
                        typeface = (same || check).yesOrNo(Typeface.DEFAULT_BOLD, Typeface.DEFAULT)
                    }

                }
            }
        }
    }
    /**
     * Held as "0" or "1" because getLineDetial takes a string. It is flipped only after a
     * successful reverse request.
     */
    var direction = "0"
    /**
     * Taken from the "id" extra in initView and empty until then. Reverse, refresh and map
     * requests send it as it is.
     */
    var lineId = ""
    /**
     * True while the vertical list is shown. It also picks which clicked station the map dialog
     * navigates to.
     */
    private var isVertcal = true
    private val mapAdapter by lazy {
        object : RvAdapter<SMap>(R.layout.item_smap_rv) {
            override fun convert(holder: BaseViewHolder, item: SMap) {
                holder.setText(R.id.tv, item.name)
            }
        }
    }
    /**
     * The last successful line detail with stations. It stays null until one arrives.
     */
    var station: Station? = null

    // Installed navigation apps among the supported ones; the first supported app is listed on top
    val supportMap by lazy {
        // Computed once on first use, so apps installed later are not listed until the activity is
        // created again. Example: if packs[2] is found before packs[0], the list ends as [0, 2].
        packageManager.getInstalledPackages(0).run {
            mutableListOf<SMap>().apply {
                for (x in this@run) {
                    when (x.packageName) {
                        UNavDrive.packs[0] -> {
                            add(0, SMap(UNavDrive.names[0], UNavDrive.packs[0]))
                        }
                        UNavDrive.packs[1] -> {
                            add(SMap(UNavDrive.names[1], UNavDrive.packs[1]))
                        }
                        UNavDrive.packs[2] -> {
                            add(SMap(UNavDrive.names[2], UNavDrive.packs[2]))
                        }
                    }
                }
            }
        }
    }

    /**
     * bindMQ is paired with unBindMQ in onDestroy.
     */
    override fun initContent() {
        setContentView(viewBinder.root)
        bindMQ()
    }

    @SuppressLint("SetTextI18n")
    override fun initVM() {
        vm.mLineDetialResult.observe(this, Observer { res ->
            if (res.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (res.stat == Res.Stat.SUCCESS) {
                val ds = res.data
                hideLoading()
                // The page is only updated when the response has stations, so updataPage can index
                // the first and last station. On an empty list the previous line, direction and
                // station stay as they were, and a reverse request is over.
                ds?.stationList.isNullOrEmpty().yes {
                    showTips("无反向线路")
                    isRever = false
                }.other {
                    // The reverse request asked for the opposite direction without changing
                    // `direction`. It is flipped here only once stations came back, e.g. "0"
                    // becomes "1".
                    isRever.yes {
                        (direction == "0").yes {
                            direction = "1"
                        }.other {
                            direction = "0"
                        }
                        isRever = false

                    }
                    station = ds

                    updataPage()
                }
            }
            if (res.stat == Res.Stat.ERROR) {
                hideLoading()
                // A failed reverse request leaves the direction as it was.
                isRever = false
                showTips("获取线路失败:" + res.msg)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    fun updataPage() {
        station?.let { ds ->
            viewBinder.run {
                // Uses the first and last stations. The observer only calls this when the list is
                // non-empty.
                lineTitleTv.text = ds.let { r ->
                    "${r.stationList[0].statName} - ${r.stationList.last().statName}"
                }
                ticktTv.text = "票价 ${ds.tickePrice} 元"
                // takeLast(8) keeps the last eight characters, so a value ending in "06:30:00"
                // shows as 06:30:00. Shorter strings show whole.
                lineTimeTv.text =
                    "运行时间:" + "${ds.fisttime.takeLast(8)} - ${ds.lasttime.takeLast(8)}"
                // A null busnum shows as 0 vehicles.
                passBusTv.text = "共${ds.busnum ?: 0}辆"
                adapter.setList(ds.stationList)
                adapterB.setList(ds.stationList)
                // The collect state comes from the server on every load and overwrites any local
                // toggle.
                collectBtn.let { c ->
                    c.checked = ds.isCollect
                    c.text = c.checked.yesOrNo("已收藏", "去收藏")
                    c.setCheckRes(R.drawable.ic_star_emty, R.drawable.ic_star)
                }
                (ds.minstation.busList == null).other {
                    ds.minstation.busList?.let { acc ->
                        checkT1.text = "最近车辆 ${acc.size}"
                        checkT1.canMAR()
                        checkRv.layoutManager = LinearLayoutManager(this@BusNextDetailAct)
                        checkRv.adapter = vbItemAdapter
                        vbItemAdapter.setList(acc)
                    }
                }
                // Listeners are set again on each page update. checkT2 uses the strip item the
                // user tapped, or the nearest station if none was tapped.
                checkT2.setOnClickListener {
                    startActivity(Intent(this@BusNextDetailAct,
                        SameBusNextAct::class.java).apply {
                        putExtra("station_name", itemClickB?.statName ?: ds.minstation.statName)

                    })
                }
                checkT3.setOnClickListener {
                    supportMap.isEmpty().yes {
                        showTips("没有安装地图app")
                    }.other {
                        showMapsDialog()
                    }

                }
            }

        }

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        initBlueTopBar()
        val back = findViewById<View>(R.id.back_btn)
        val title = findViewById<TextView>(R.id.title_tv)
        back.setOnClickListener {
            finish()
        }
        intent.getStringExtra("title")?.let {
            title.text = it
        }
        // Read as an int (default 0) and stored as its string form.
        direction = intent.getIntExtra("direction", 0).toString()
        // Without an "id" extra no request is sent, and the page stays empty.
        intent.getStringExtra("id")?.let { id ->
            lineId = id
            vm.getLineDetial(lineId, direction)
        }
        viewBinder.collectBtn.run {
            setCheckRes(R.drawable.ic_star_emty, R.drawable.ic_star)
        }
        viewBinder.rv.layoutManager = LinearLayoutManager(this)
        viewBinder.rvB.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        viewBinder.rv.adapter = adapter
        viewBinder.rvB.adapter = adapterB
        // Rebinding every row collapses the row that was tapped before and expands the new one.
        adapter.setOnItemClickListener { _, _, position ->
            checkIndex = position
            adapter.notifyDataSetChanged()
        }
        adapterB.setOnItemClickListener { _, _, position ->
            itemClickB = adapterB.data[position]
            checkIndexB = position
            adapterB.notifyDataSetChanged()
            // A null busList shows "0".
            itemClickB?.busList.let {
                viewBinder.checkT1.text = "最近车辆 ${it?.size ?: "0"}"
                vbItemAdapter.setList(it)
            }
        }
        adapter.addChildClickViewIds(R.id.check_t2, R.id.check_t3)
        adapter.setOnItemChildClickListener { _, v, position ->
            itemClick = adapter.data[position]
            when (v.id) {
                R.id.check_t2 -> {
                    startActivity(Intent(this, SameBusNextAct::class.java).apply {
                        putExtra("station_name", itemClick?.statName)
                    })
                }
                R.id.check_t3 -> {
                    supportMap.isEmpty().yes {
                        showTips("没有安装地图app")
                    }.other {
                        showMapsDialog()
                    }
                }
            }
        }
        // Vertical mode navigates to the row whose button was tapped. Strip mode uses the tapped
        // strip item, or the nearest station if none. If the chosen station is null, nothing
        // happens.
        mapAdapter.setOnItemClickListener { _, _, position ->
            val station = isVertcal.yesOrNo(itemClick, itemClickB ?: station?.minstation)
            station?.let {
                // The position indexes supportMap, which is the same list showMapsDialog gave
                // mapAdapter.
                UNavDrive.goThirdNav(
                    supportMap[position].name,
                    this,
                    it.lat,
                    it.lng,
                    it.statName)
            }
        }
    }

    /**
     * Nothing is subscribed when the "code" extra is missing.
     */
    override fun setServiceCallBack() {
        intent.getStringExtra("code")?.let { code ->
            // Subscribes now when the broker is connected, else once the connection comes up.
            serviceBinder?.service?.subTopic("/localtion/SS/$code")
            serviceBinder?.service?.addListener(object : MQTTListener() {
                // Kept per listener and starting at 0, so the first matching message always
                // triggers a reload.
                var last = 0L
                override fun iniConnectResult(result: Boolean) {
                    if (result) serviceBinder?.service?.subTopic("/localtion/SS/$code")
                }
                override fun onReciveMsg(topic: String, data: ByteArray) {
                    // Messages on either topic start the throttled reload. The payload is not
                    // read.
                    if (topic == "/localtion/SS/$code" || topic == "/location/NC/$code") {
                        // Reload the line at most once every 5 seconds
                        val cur = System.currentTimeMillis()
                        if (cur - last > MQ_DELAY) {
                            intent.getStringExtra("id")?.let {
                                lineId = it
                                vm.getLineDetial(lineId, direction)
                            }
                            last = cur
                        }

                    }

                }
            })
        }
    }

    /**
     * Set by reverBtn. The observer clears it on success, on an empty result or on error.
     */
    var isRever = false
    fun btnClick(v: View) {
        when (v) {
            viewBinder.reverBtn -> {
                isRever = true
                // Requests the opposite direction while `direction` keeps its value until the
                // result arrives.
                vm.getLineDetial(lineId, (direction == "0").yesOrNo("1", "0"))
            }
            viewBinder.reflush -> {
                vm.getLineDetial(lineId, direction)
            }
            viewBinder.mapReverBtn -> {
                // Only the visible view changes. The tapped indexes of both lists are kept.
                isVertcal = !isVertcal
                if (isVertcal) {
                    viewBinder.rv.visibility = View.VISIBLE
                    viewBinder.vbGroup.visibility = View.GONE
                } else {
                    viewBinder.rv.visibility = View.GONE
                    viewBinder.vbGroup.visibility = View.VISIBLE
                }
            }
            viewBinder.showMapBtn -> {
                // Without the location permission the map page is not opened. The permission is
                // requested, and the user has to tap again.
                hasPermission(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)).yes {
                    (Intent(this, ShowOnMapAct::class.java)).let {
                        it.putExtra("id", lineId)
                        it.putExtra("direction", direction)
                        startActivity(it)
                    }

                }.other {
                    needPermission(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION))
                }

            }
            viewBinder.collectBtn -> {
                // The button's checked state flips before any request, and the request follows the
                // new state: checked calls addCollect, unchecked calls unCollect.
                viewBinder.collectBtn.click()
                viewBinder.collectBtn.text = viewBinder.collectBtn.checked.yesOrNo("已收藏", "去收藏")
                station?.run {
                    // With no lineCode only the button changes, and no request is sent.
                    lineCode?.let {
                        viewBinder.collectBtn.checked.yes {
                            vm.addCollect(it)
                        }.other {
                            vm.unCollect(it)
                        }

                    }
                }

            }
        }


    }

    /**
     * A new dialog is built on each call and reuses the one mapAdapter. Its list is refilled from
     * supportMap each time.
     */
    fun showMapsDialog() {
        val dialog = BottomSheetDialog(this)
        val view = View.inflate(this, R.layout.list_dailog, null)
        view.findViewById<RecyclerView>(R.id.map_rv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = mapAdapter
        }
        mapAdapter.setList(supportMap)
        dialog.setContentView(view)
        dialog.show()
    }

    override fun onDestroy() {
        // The MQTT binding from initContent is released before the activity finishes tearing down.
        unBindMQ()
        super.onDestroy()
    }

    /**
     * Set by child-button clicks in the vertical list. It stays null until the first such click.
     */
    var itemClick :NStation? = null
    var itemClickB :NStation? = null
}
