/*
 * Shows the bus lines that serve a station named in the launching intent, lets the user star or
 * unstar each line, and opens a line's detail screen. When a location fix arrives, the station
 * name drives vm.findNNStations, and the mNextNearStationResult observer fills the adapter. A star
 * tap stores the tapped view and row index, then calls addCollect or unCollect. The matching
 * result observer updates that stored view and that row. Tapping a row opens BusNextDetailAct only
 * when location permission is held; otherwise it asks for permission.
 */
package com.pelnenia.beidaotrip.home.ui.act

import android.Manifest
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.extension.yesOrNo
import com.quatator.comm.vm.Res
import com.quatator.sharelib.widget.CheckText
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityBusNextBinding
import com.pelnenia.beidaotrip.home.vm.BusVM
import com.pelnenia.beidaotrip.http.entity.Station

class SameBusNextAct : BaseAct() {

    private val viewBinder : ActivityBusNextBinding by lazy {
        ActivityBusNextBinding.inflate(LayoutInflater.from(this))
    }

    private val vm : BusVM by lazy { ViewModelProvider(this).get(BusVM::class.java) }

    /**
     * The start and end labels come from the first and last entries of stationList. The star's
     * text is chosen from the checked value set a few lines down, so the setText call must come
     * after it.
     */
    private val adapterA by lazy {
        object : RvAdapter<Station>(R.layout.item_nextbus_rv){
            override fun convert(holder: BaseViewHolder, item: Station) {
                val collectOkBtn = holder.getView<CheckText>(R.id.collect_btn)
                collectOkBtn.checked = item.isCollect
                collectOkBtn.setCheckRes(R.drawable.ic_star_emty, R.drawable.ic_star)
                collectOkBtn.setText(collectOkBtn.checked.yesOrNo("已收藏","去收藏"))

                holder.setText(R.id.station,item.minstation.statName)
                holder.setText(R.id.line_num,item.lineCode)
                holder.setText(R.id.line_start,item.stationList[0].statName)
                holder.setText(R.id.line_end,item.stationList.last().statName)

                holder.setText(R.id.tick,"票价：￥${item.tickePrice}")
            }
        }
    }

    /**
     * Holds the star view from the most recent tap, so the collect and uncollect observers update
     * that button and not some other row.
     */
    private var collectView : CheckText ?= null

    /**
     * Holds the row of the last star tap. It stays -1 until a tap happens, and getOrNull(-1)
     * returns null, so the observers then skip the data write.
     */
    private var colectIndex = -1

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // Each Res passes through one state branch. LOADING shows the spinner, SUCCESS replaces
        // the whole list, and ERROR shows the message.
        vm.mNextNearStationResult.observe(this, Observer {
            if(it.stat == Res.Stat.LOADING){
                showLoading("加载附近站点...")
            }
            if(it.stat == Res.Stat.SUCCESS){
                val list = it.data
                hideLoading()
                adapterA.setList(list?.list)
                // The check runs on the adapter's data after setList, so a null list and an empty
                // list both show the empty layout and the tip.
                yes(adapterA.data.isNullOrEmpty()){
                    adapterA.setEmptyView(R.layout.emty_layout)
                    showTips("附件无站点")
                }
            }
            if(it.stat == Res.Stat.ERROR){
                val msg = it.msg
                val e = it.e

                hideLoading()
                showTips(msg)
            }
        })

        vm.mCollectResult.observe(this, Observer {
            if(it.stat == Res.Stat.LOADING){
                showLoading("收藏...")
            }
            if(it.stat == Res.Stat.SUCCESS){
                val list = it.data

                hideLoading()
                collectView?.apply {
                    click()
                    setText("已收藏")
                }
                // The row keeps the new state, so a rebound star shows it and its next tap removes it.
                adapterA.data.getOrNull(colectIndex)?.iscollection = "1"
            }
            if(it.stat == Res.Stat.ERROR){
                val msg = it.msg
                val e = it.e

                hideLoading()

                showTips("收藏失败:${msg}")
            }
        })

        vm.mUnCollectResult.observe(this, Observer {
            if(it.stat == Res.Stat.LOADING){
                showLoading("取消收藏...")
            }
            if(it.stat == Res.Stat.SUCCESS){
                val list = it.data

                hideLoading()
                collectView?.also{view ->
                    view.click()
                    view.setText("去收藏")
                }
                // Mirrors the collect path with "0", so the next bind draws an empty star and the
                // next tap adds the line again.
                adapterA.data.getOrNull(colectIndex)?.iscollection = "0"
            }
            if(it.stat == Res.Stat.ERROR){
                val msg = it.msg
                val e = it.e

                hideLoading()

                showTips("取消失败:${msg}")
            }
        })
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "同站线路"
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }

        // The search box is hidden. A submitted query would run the same findNNStations lookup as
        // the location path.
        viewBinder.search.visibility = View.GONE
        viewBinder.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String): Boolean {
                showTips(query)
                vm.findNNStations(query)
                return true
            }

            override fun onQueryTextChange(newText: String) = false

        })

        viewBinder.nearbyRv.layoutManager = LinearLayoutManager(this)
        viewBinder.nearbyRv.adapter = adapterA

        // Registering collect_btn sends star taps to the child listener below instead of the row
        // listener.
        adapterA.addChildClickViewIds(R.id.collect_btn)
        adapterA.setOnItemChildClickListener  { adapter, view, position ->
            colectIndex = position
            (view as? CheckText)?.also {
                collectView = it
                val station = adapterA.data[position]
                // The star's checked state at tap time picks the request. Checked means already
                // collected, so unCollect runs with lineId; unchecked runs addCollect with
                // lineCode.
                if(it.checked){//点击了取消
                    vm.unCollect(station.lineId)
                }else{//点击收藏
                    vm.addCollect(station.lineCode)
                }
            }
        }

        adapterA.setOnItemClickListener { adapter, view, position ->
            val item = adapterA.data[position]
            // The detail screen is reached only with location permission. The id is sent as a
            // string, and the title is the line code plus " 详情".
            yes(hasPermission(permissions)) {
                Intent(this,BusNextDetailAct::class.java).apply {
                    putExtra("title",item.lineCode + " 详情")
                    putExtra("id",item.lineId.toString())
                    putExtra("code",item.lineCode)
                    // Detail opens in the direction of the listed line.
                    putExtra("direction",item.minstation.direction)
                    startActivity(this)
                }
            }.other {
                showTips("请开启定位权限")
                needPermission(permissions)
            }
        }

        // Pull-to-refresh and load-more are both off, so the list changes only through the station
        // lookup.
        viewBinder.smart.setEnableLoadMore(false)
        viewBinder.smart.setEnableRefresh(false)
    }

    override fun onStartLocat() {
        super.onStartLocat()
        showLoading("定位中...")
    }

    /**
     * Hides the spinner that onStartLocat showed. If the intent has no station_name, the title
     * stays "同站线路" and no lookup runs.
     */
    override fun onLocateResult(it: AMapLocation) {
        super.onLocateResult(it)
        hideLoading()
        val address = it.address
        showTips(address)

        val station_name = intent.getStringExtra("station_name")
        station_name?.also {
            findViewById<TextView>(R.id.title_tv).text = "同站线路($it)"
            vm.findNNStations(it)
        }
    }

    /**
     * A failed fix only hides the spinner, so no lookup runs and the list stays empty.
     */
    override fun onLocateFail() {
        hideLoading()
    }

    /**
     * Checked and requested by the row-click listener before the detail screen opens.
     */
    val permissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
        ,Manifest.permission.ACCESS_COARSE_LOCATION
    )
}
