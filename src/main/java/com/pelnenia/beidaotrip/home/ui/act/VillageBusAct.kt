/*
 * Shows rural bus stations near the user and lets them search, refresh, star or unstar a line, and
 * open its next-bus detail. The base activity's location callbacks start the first station load
 * whether locating succeeds or fails. Pull-to-refresh and search submits reload the list through
 * the view model. Three LiveData results drive the loading dialog, the list and the star buttons.
 * A tapped star is remembered in colectIndex and collectView, and the collect and uncollect
 * observers update it once the request succeeds, so only the latest tap is tracked.
 */
package com.pelnenia.beidaotrip.home.ui.act

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.amap.api.location.AMapLocation
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.Res
import com.quatator.sharelib.widget.CheckText
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityVillageBusBinding
import com.pelnenia.beidaotrip.home.vm.BusVM
import com.scwang.smart.refresh.header.ClassicsHeader

class VillageBusAct : BaseAct() {
    //绑定ViewBinding
    internal val viewBinder: ActivityVillageBusBinding by lazy {
        return@lazy ActivityVillageBusBinding.inflate(LayoutInflater.from(this))
    }
    //获得ViewModel
    private val vm: BusVM by lazy { return@lazy ViewModelProvider(this).get(BusVM::class.java) }
    //Adapter
    internal val adapterA: NearbyStationAdapter by lazy {
        return@lazy NearbyStationAdapter(R.layout.item_nextbus_rv)
    }
    /**
     * This is the position of the last tapped star row. It stays -1 until a tap, and getOrNull
     * then makes the observers' row update do nothing.
     */
    private var colectIndex = -1
    /**
     * This is the star view of that row. The result observers click it, so the star is updated
     * only after the server answers.
     */
    private var collectView: CheckText? = null

    //权限
    internal val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * 初始化contentview等
     */
    override fun initContent() {
        setContentView(viewBinder.root)
    }

    /**
     * 初始化ViewModel观察者等
     */
    override fun initVM() {
        //附近站点
        vm.mNextNearStationResult.observe(this) {
            if (it.stat == Res.Stat.LOADING) {
                val msg = it.msg
                showLoading("加载附近站点...")
            }
            if (it.stat == Res.Stat.SUCCESS) {
                val data = it.data
                hideLoading()
                viewBinder.smart.finishRefresh()
                adapterA.setList(data?.list)
                //空数据
                if (adapterA.data?.isEmpty() != false) {
                    adapterA.setEmptyView(R.layout.emty_layout)
                    showTips("附近无站点")
                }
            }
            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                val e = it.e
                hideLoading()
                viewBinder.smart.finishRefresh()
                showTips(msg)
            }
        }
        //收藏站点
        vm.mCollectResult.observe(this) {
            if (it.stat == Res.Stat.LOADING) {
                val msg = it.msg
                showLoading("收藏...")
            }
            if (it.stat == Res.Stat.SUCCESS) {
                val data = it.data
                hideLoading()
                collectView?.let {
                    // The star is changed here, on success, rather than in the tap listener, which
                    // only sends the request.
                    it.click()
                    it.text = "已收藏"
                }
                // The row keeps the new state, so a rebound star shows it and its next tap removes it.
                adapterA.data.getOrNull(colectIndex)?.iscollection = "1"
            }
            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                val e = it.e
                hideLoading()
                showTips("收藏失败:$msg")
            }
        }
        //取消收藏站点
        vm.mUnCollectResult.observe(this) {
            if (it.stat == Res.Stat.LOADING) {
                val msg = it.msg
                showLoading("取消收藏...")
            }
            if (it.stat == Res.Stat.SUCCESS) {
                val data = it.data
                hideLoading()
                collectView?.let {
                    it.click()
                    it.text = "去收藏"
                }
                // This marks the row as uncollected, the same way the collect case marks it as
                // collected.
                adapterA.data.getOrNull(colectIndex)?.iscollection = "0"
            }
            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                val e = it.e
                hideLoading()
                showTips("取消失败:$msg")
            }
        }
    }

    /**
     * 初始化View
     */
    override fun initView() {
        initBlueTopBar()
        //标题
        viewBinder.titleTv.text = "农村客运查询"
        //返回按钮
        viewBinder.backBtn.setOnClickListener { finish() }
        //查询
        viewBinder.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting reloads the list for the query text. Returning true marks the submit as
            // handled.
            override fun onQueryTextSubmit(query: String): Boolean {
                showTips(query)
                vm.findVNStations(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Typing alone sends no request. Returning false leaves the change to SearchView's
                // default handling.
                return false;
            }
        })
        //附近站点
        viewBinder.nearbyRv.layoutManager = LinearLayoutManager(this)
        viewBinder.nearbyRv.adapter=adapterA
        //收藏/取消收藏
        adapterA.addChildClickViewIds(R.id.collect_btn)
        adapterA.setOnItemChildClickListener{adapter, view, position ->
            colectIndex = position
            when (view) {
                is CheckText -> {
                    collectView = view
                    val data = adapterA.data[position]
                    // A checked star means the line is already collected. Removing sends lineId,
                    // while adding sends lineCode.
                    if (view.checked) vm.unCollect(data.lineId)
                    else vm.addCollect(data.lineCode)
                }
            }
        }
        //点击查询下次车辆
        adapterA.setOnItemClickListener { adapter, view, position ->
            val data = adapterA.data[position]
            // Location permission is required before opening the detail screen. Without it, the
            // user is asked for permission and nothing opens.
            hasPermission(permissions)
                .yes {
                    val intent = Intent(this, BusNextDetailAct::class.java)
                    intent.putExtra("title", data.lineCode + " 详情")
                    intent.putExtra("id", data.lineId.toString())
                    intent.putExtra("code", data.lineCode)
                    // Detail opens in the direction of the listed line.
                    intent.putExtra("direction", data.minstation.direction)
                    startActivity(intent)
                }
                .other {
                    showTips("请开启定位权限")
                    needPermission(permissions)
                }
        }
        //smartRefresh
        viewBinder.smart.setRefreshHeader(ClassicsHeader(this))
        viewBinder.smart.setEnableRefresh(true)
        // Load-more is off, so the list reloads only through pull-down refresh or a search.
        viewBinder.smart.setEnableLoadMore(false)
        viewBinder.smart.setOnRefreshListener {
            // Refresh calls findVNStations without a query, the same call the location callbacks
            // make.
            vm.findVNStations()
        }
    }

    override fun onStartLocat() {
        super.onStartLocat()
        showLoading("定位中...")
    }

    override fun onLocateResult(it: AMapLocation) {
        super.onLocateResult(it)
        hideLoading()
        showTips(it.address)
        // Once a position is found, its address is shown as a tip and the nearby list is loaded.
        vm.findVNStations()
    }

    override fun onLocateFail() {
        hideLoading()
        // The list is requested even when locating fails.
        vm.findVNStations()
    }


}
