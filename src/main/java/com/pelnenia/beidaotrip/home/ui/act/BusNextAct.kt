/*
 * Shows transit lines near the device or matching a typed query, lets the user star or unstar each
 * row, and opens a detail screen for a tapped row. A location fix, pull-to-refresh and a search
 * submit all call vm.findNNStations, and its LiveData result fills StationAdapter. A star tap
 * stores the row position and the tapped CheckText in colectIndex and collectView, then sends
 * addCollect or unCollect. The collect observers later read those two fields, so they always act
 * on whichever star was tapped last.
 */
package com.pelnenia.beidaotrip.home.ui.act

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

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
import com.pelnenia.beidaotrip.databinding.ActivityBusNextBinding
import com.pelnenia.beidaotrip.home.vm.BusVM
import com.scwang.smart.refresh.header.ClassicsHeader

class BusNextAct:BaseAct() {
    private val viewBinder by lazy { ActivityBusNextBinding.inflate(LayoutInflater.from(this)) }
    private val vm by lazy { ViewModelProvider(this).get(BusVM::class.java) }
    private val adapterA by lazy { StationAdapter(R.layout.item_nextbus_rv) }
    /**
     * Stays -1 until the first star tap; getOrNull turns that, or a position past the current
     * list, into no update.
     */
    private var colectIndex = -1
    private var collectView:CheckText? = null

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        vm.mNextNearStationResult.observe(this,{res->
            if(res.stat == Res.Stat.LOADING)showLoading("加载附近站点...")
            if(res.stat == Res.Stat.SUCCESS){
                hideLoading()
                viewBinder.smart.finishRefresh()
                adapterA.setList(res.data?.list)
                // Checked after setList, so it tests the list the adapter now holds, not the raw
                // response.
                adapterA.data.isNullOrEmpty().yes {
                    adapterA.setEmptyView(R.layout.emty_layout)
                    showTips("附近无站点")
                }
            }
            if(res.stat == Res.Stat.ERROR){
                hideLoading()
                viewBinder.smart.finishRefresh()
                showTips(res.msg)
            }
        })

        vm.mCollectResult.observe(this, {
            if (it.stat == Res.Stat.LOADING) showLoading("收藏...")
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                // The star saved at tap time is changed in place instead of rebinding its row.
                collectView?.apply {
                    this.click()
                    this.text = "已收藏"
                }
                // The row keeps the new state, so a rebound star shows it and its next tap removes it.
                adapterA.data.getOrNull(colectIndex)?.iscollection = "1"
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("收藏失败:${it.msg}")
            }
        })

        vm.mUnCollectResult.observe(this, {
            if (it.stat == Res.Stat.LOADING) showLoading("取消收藏...")
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                collectView?.apply {
                    this.click()
                    this.text = "去收藏"
                }
                // Mirrors the collect branch, so a rebound star shows as unchecked and its next
                // tap collects again.
                adapterA.data.getOrNull(colectIndex)?.iscollection = "0"
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("取消失败:${it.msg}")
            }
        })
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "公交实时查询"
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        viewBinder.search.setOnQueryTextListener(object :SearchView.OnQueryTextListener{
            // Returning true marks the submit as handled; onQueryTextChange returns false, so
            // typing alone sends no request.
            override fun onQueryTextSubmit(query: String): Boolean {
                showTips(query)
                vm.findNNStations(query)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }

        })
        viewBinder.nearbyRv.layoutManager = LinearLayoutManager(this)
        viewBinder.nearbyRv.adapter = adapterA
        adapterA.addChildClickViewIds(R.id.collect_btn)
        // The star's current checked state picks the request: checked sends unCollect, unchecked
        // sends addCollect, both keyed by the row's lineCode.
        adapterA.setOnItemChildClickListener { _, view, position ->
            colectIndex = position
            // Any other child view still sets colectIndex but sends no request.
            if(view is CheckText){
                collectView = view
                val station = adapterA.data[position]
                if(view.checked){
                    vm.unCollect(station.lineCode)
                }else{
                    vm.addCollect(station.lineCode)
                }
            }
        }
        // Opening details needs location permission; without it the user is asked and no screen
        // opens.
        adapterA.setOnItemClickListener { _, _, position ->
           val station = adapterA.data[position]
            hasPermission(permissions).yes {
                val it =  Intent(this,BusNextDetailAct::class.java)
                it.putExtra("title","${station.lineCode} 详情")
                it.putExtra("id",station.lineId.toString())
                it.putExtra("code",station.lineCode)
                // The direction comes from the row's minstation, the same stop shown in the list.
                it.putExtra("direction",station.minstation.direction)
                startActivity(it)
            }.other {
                showTips("请开启定位权限")
                needPermission(permissions)
            }
        }

        viewBinder.smart.setRefreshHeader(ClassicsHeader(this))
        viewBinder.smart.setEnableRefresh(true)//启用刷新
        viewBinder.smart.setEnableLoadMore(false)//禁用加载更多
        // Calls findNNStations with no argument, unlike the search submit, which passes the typed
        // query.
        viewBinder.smart.setOnRefreshListener {
            vm.findNNStations()
        }

    }

    override fun onStartLocat() {
        super.onStartLocat()
        // The dialog shown here is hidden by onLocateResult on success or by onLocateFail on
        // failure.
        showLoading("定位中...")
    }
    override fun onLocateResult(it: AMapLocation) {
        super.onLocateResult(it)
        hideLoading()
        val address = it.address
        showTips(address)
        // Only a successful fix starts the lookup; a failed one just closes the dialog and leaves
        // the list as it was.
        vm.findNNStations()
    }

    override fun onLocateFail() {
        hideLoading()
    }

    /**
     * Used both to check before opening details and to request permission when it is missing.
     */
    val permissions = arrayOf(
        "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION"
    )

}
