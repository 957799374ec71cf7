/*
 * Screen for submitting a custom bus order. It opens in one of two modes: with a schedule, put
 * under "data" by startView, or with a bargain id, put under "bargin_id" by goBargin. In bargain
 * mode the schedule is fetched through OrderVM and taken from the bargain result. Passengers are
 * loaded by PassengerVM, picked in AddParsengerDF and shown in the adapter, and their count times
 * the schedule price gives the displayed total. btnClick routes taps: the agreement checkbox gates
 * the submit button, submit builds a PostCBusOrder shaped by the mode, and a successful commit
 * opens CBOrderDetailAct and closes this screen.
 */
package com.pelnenia.beidaotrip.order.ui.act

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.ui.DocInfoAct
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityCBMakOrderBinding
import com.pelnenia.beidaotrip.dialog.LineStationsDialog
import com.pelnenia.beidaotrip.home.ui.dialog.AddParsengerDF
import com.pelnenia.beidaotrip.http.entity.BarginInfor
import com.pelnenia.beidaotrip.http.entity.CScheduling
import com.pelnenia.beidaotrip.http.entity.Passenger
import com.pelnenia.beidaotrip.http.entity.PostCBusOrder
import com.pelnenia.beidaotrip.order.vm.OrderVM
import com.pelnenia.beidaotrip.order.vm.PassengerVM

/**
 * 定制巴士订单提交页(普通班次或议价单)
 */
class CBMakOrderAct:BaseAct() {

    internal val viewBinder by lazy { ActivityCBMakOrderBinding.inflate(LayoutInflater.from(this)) }
    private val vm by lazy { ViewModelProvider(this).get(OrderVM::class.java) }
    private val passengerVM by lazy { ViewModelProvider(this).get(PassengerVM::class.java) }

    /**
     * Filled only when the bargain request succeeds; submit in bargain mode reads it for the
     * bargain, driver and scheduling ids and for the required passenger count.
     */
    private var mBargin:BarginInfor? = null
    /**
     * Set when the screen is opened with a bargain id; btnClick uses it to choose the order form.
     */
    var isBargin=false
    /**
     * Must be assigned before anything reads it: directly from the intent in normal mode, or from
     * the bargain result in bargain mode. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mData: CScheduling

    internal val adapter:RvAdapter<Passenger> by lazy {
        object :RvAdapter<Passenger>(R.layout.item_rv_parsenger_c) {
            override fun convert(holder: BaseViewHolder, item: Passenger) {
                holder.setText(R.id.name,item.realName)
                // Keeps the first and last four characters of the card number around eight
                // asterisks, e.g. "ABCD5678WXYZ" becomes "ABCD********WXYZ"; with fewer than eight
                // characters the two ends overlap.
                val sfz ="${item.cardno.take(4)}********"+"${item.cardno.takeLast(4)}"
                holder.setText(R.id.sfz_num,sfz)
            }
        }
    }

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {

        // A schedule in the intent means normal mode; only without it is the bargain id read, and
        // if neither extra is present nothing is loaded.
        intent.getParcelableExtra<CScheduling>("data")?.also {
            mData = it
            updateUI()
        }?:run {
            //待议价进入
            intent.getStringExtra("bargin_id")?.also {

                isBargin = true
                vm.getBarginInfor(it)
            }
        }

        //议价信息

        vm.mBarginInfor.observe(this) {
            // A failed bargain lookup closes the screen, since no schedule is available to show or
            // order without it.
            if (it.stat == Res.Stat.LOADING) showLoading("获取议价信息...")
            if (it.stat == Res.Stat.ERROR){
                hideLoading()
                showTips(it.msg)
                finish()
            }

            if (it.stat == Res.Stat.SUCCESS) {
                it.data?.also {v->
                    hideLoading()
                    // The bargain carries its own schedule, which becomes mData for pricing,
                    // stations and the labels set below.
                    mData = v.scheduling
                    mBargin = v

                    viewBinder.startTime.text ="${mData.datetime} ${mData.starttime} 发车"
                    viewBinder.targetTv.text = "${mData.origin} - ${mData.destinaion}"
                }
            }

        }

        /// 乘车人
        passengerVM.mList.observe(this) {
            if (it.stat == Res.Stat.LOADING) showLoading("")
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                // The dialog receives the loaded list and hands back the chosen passengers, which
                // replace the adapter contents, reveal the passenger group and hide the add
                // button.
                AddParsengerDF(it.data?.list){
                    other(it.isEmpty()){
                        showTips(it[0].realName)
                        adapter.setList(it)

                        viewBinder.parsengerGroup.visibility = View.VISIBLE
                        viewBinder.addBtn.visibility = View.GONE
                        // The total is the passenger count times the price as a float, e.g. three
                        // passengers at "25.5" give "¥76.5".
                        viewBinder.orderCash.text = "¥${it.size*mData.price.toFloat()}"
                    }
                }.show(supportFragmentManager,"add_parsenger_df")

            }

            if (it.stat == Res.Stat.ERROR){
                hideLoading()
                showTips("获取乘车人失败:${it.msg}")
            }
        }

        /// 提交订单
        vm.mCommitRsult.observe(this) {
            if (it.stat == Res.Stat.LOADING) showLoading("提交订单")
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                it.data?.also { v ->
                    //跳转详情
                    startActivity(Intent(this,CBOrderDetailAct::class.java).apply {
                        putExtra("type","2")
                        putExtra("orderId",v.orderNo)
                    })
                    finish()
                }
            }

            if (it.stat == Res.Stat.ERROR){
                hideLoading()
                showTips("操作失败:${it.msg}")
            }
        }

        //stations

        vm.mCSListStation.observe(this) {
            if (it.stat == Res.Stat.LOADING) showLoading("")
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                it.data?.also { v ->

                    LineStationsDialog(this,v).show()

                }
            }

            if (it.stat == Res.Stat.ERROR){
                hideLoading()
                showTips("操作失败:${it.msg}")
            }
        }
    }

    /**
     * Shows date, start time and route for normal mode; the bargain observer sets the same labels
     * inline.
     */
    private fun updateUI() {
        viewBinder.startTime.text ="${mData.datetime} ${mData.starttime} 发车"
        viewBinder.targetTv.text = "${mData.origin} - ${mData.destinaion}"
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "提交订单"
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }

        viewBinder.parsengerRv.layoutManager = LinearLayoutManager(this)
        viewBinder.parsengerRv.adapter = adapter
        // Only taps on the R.id.iv child of a row trigger removal.
        adapter.addChildClickViewIds(R.id.iv)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            showTips("reduce index:$position")
            // The row is removed from the adapter's data and the total is recomputed from the
            // remaining count, e.g. two rows at "25.5" drop to "¥25.5".
            adapter.data.removeAt(position)
            adapter.notifyDataSetChanged()

            viewBinder.orderCash.text = "¥${adapter.data.size*mData.price.toFloat()}"
        }
    }

    fun btnClick(v:View) {
        if (v==viewBinder.addBtn || v == viewBinder.addP) {
            //添加乘车人
            passengerVM.getList()

        } else if (v == viewBinder.checkTv) {

            // After each toggle the submit button's enabled state mirrors the checkbox, so an
            // order can be sent only while the agreement is checked.
            viewBinder.checkTv.click()
            viewBinder.btn.isEnabled = viewBinder.checkTv.checked

        } else if (v == viewBinder.content) {

            DocInfoAct.goProlci(this,"车票预订协议","ticketreservationprotocol")

        } else if (v == viewBinder.btn) {

            // A non-empty contact phone is the only field checked before every submit.
            val phone = viewBinder.phInput.text.toString()
            if (phone.isEmpty()){
                showTips("请填写联系电话")
                return
            }
            val passengerIds:MutableList<String> = mutableListOf()
            // Passenger ids follow the adapter order; in normal mode an empty list is still sent.
            adapter.data.forEach {
                passengerIds.add(it.passagerId)
            }
            if (isBargin) {
                //是否传入了议价信息
                mBargin?.also {
                    // A bargain fixes the passenger count, so the order is sent only when the
                    // selected count matches it exactly. mBargin stays null until the bargain
                    // request succeeds, which leads to the parameter error below.
                    if (it.passengernum == passengerIds.size) {
                        vm.commitCoustemBusOrder(PostCBusOrder(it.bargainingId,it.driverId,"","2",passengerIds,phone,it.schedulingId,"",App.context.uid))
                    }else {
                        showTips("乘客数错误，请设置${it.passengernum}人")
                    }
                } ?:run {
                    showTips("参数错误")
                }

            } else {
                //非议价进入
                vm.commitCoustemBusOrder(PostCBusOrder("",mData.driverId?:"","","1",passengerIds,phone,mData.schedulingId?:"","",App.context.uid))
            }
            //非议价的bargainId 为空字符串

        } else if (v == viewBinder.stationsBtn) {

            // The result arrives through mCSListStation, whose observer opens the stations dialog.
            vm.getLineDetailInfo(mData.schedulingId?:"")
        }
    }

    companion object {
        /**
         * The "data" extra here and "bargin_id" in goBargin select the two modes that initVM
         * reads.
         */
        fun startView(data: CScheduling, act: BaseAct) {
            val intent = Intent(act, CBMakOrderAct::class.java).apply {
                putExtra("data",data)
            }
            act.startActivity(intent)
        }

        fun goBargin(id: String, ctx:Context) {
            val intent = Intent(ctx, CBMakOrderAct::class.java).apply {
                putExtra("bargin_id",id)
            }
            ctx.startActivity(intent)
        }
    }
}
