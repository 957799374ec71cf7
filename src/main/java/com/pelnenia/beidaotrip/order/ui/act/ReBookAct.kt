/*
 * Shows a bus order's trip details and passengers and lets the user rebook it onto another line.
 * The caller passes an order number and type as extras, and initVM uses them to request the order
 * detail from OrderVM. The user must tick the agreement box before opening BusLineInfo to pick a
 * new line. The picker's result fills the line id used by the submit button. A successful rebook
 * opens the new order's detail screen and closes this one.
 */
package com.pelnenia.beidaotrip.order.ui.act

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.toDateString
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.ui.DocInfoAct
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityReBookBinding
import com.pelnenia.beidaotrip.http.entity.OPassenger
import com.pelnenia.beidaotrip.http.entity.OrderInfor
import com.pelnenia.beidaotrip.order.vm.OrderVM

class ReBookAct : BaseAct() {

    companion object {
        /**
         * Writes the extras under the keys "type" and "orderId", the same keys initVM reads back.
         */
        fun startReBookAct(act: Activity, orderNo: String, orderType: String) {
            val intent = Intent(act, ReBookAct::class.java)
            intent.putExtra("type", orderType)
            intent.putExtra("orderId", orderNo)
                act.startActivity(intent)
        }
    }
    /**
     * Inflated on first access. initContent makes its root the content view, and the observers and
     * click handler write to its views.
     */
    private val viewBinder by lazy {
        ActivityReBookBinding.inflate(LayoutInflater.from(this))
    }

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    private val vm by lazy {
        ViewModelProvider(this).get(OrderVM::class.java)
    }

    /**
     * Requests the order detail only when both extras are non-empty. Each observer shows a loading
     * state, turns an error into a tip, and handles the data only on success with a non-null
     * payload.
     */
    override fun initVM() {
        orderId = intent.getStringExtra("orderId").toString()
        orderType = intent.getStringExtra("type").toString()
        if (orderId.isNotEmpty() && orderType.isNotEmpty()) {
            vm.getOrderDetail(orderId, orderType)
        }

        vm.mOrder.observe(
            this
        ) {
            if (it.stat == Res.Stat.LOADING) {
               showLoading("")
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("获取订单失败:" + it.msg)
            }
            if (it.stat == Res.Stat.SUCCESS) {
                val orderInfo = it.data
                hideLoading()
                if (orderInfo != null) {
                    // Keeps the order so btnClick can pass its origin and destination to the line
                    // picker. Until it arrives, tapping the time button does nothing.
                    order = orderInfo
                    adapterA.setList(
                        orderInfo.passengerList
                    )
                    viewBinder.run {
                        beginStation.text = orderInfo.order.origin
                        endStation.text = orderInfo.order.destinaion
                        carNum.text = orderInfo.bus.busbrandno
                        takeTime.text = orderInfo.order.speedtime
                        takeCarTime.text = "上车时间：" + orderInfo.order.starttime
                        // Keeps the last five characters of starttime, so a value ending in
                        // "08:30" shows "08:30".
                        startTime.text = orderInfo.order.starttime?.takeLast(5)
                    }
                }
            }
        }

        vm.mReBookResult.observe(this) {
            if (it.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("操作失败:" + it.msg)
            }
            if (it.stat == Res.Stat.SUCCESS) {
                val rebookResult = it.data
                hideLoading()
                if (rebookResult != null) {
                    // The rebook result carries the new order number, which becomes the detail
                    // screen's orderId.
                    ordrtToDetail(rebookResult.orderNo)
                }
            }
        }
    }

    /**
     * Starts the detail screen with type "2", then finishes, so Back does not return to this
     * rebook form.
     */
    private fun ordrtToDetail(orderNo: String?) {
        val intent = Intent(this, CBOrderDetailAct::class.java)
        intent.putExtra("type", "2")
        intent.putExtra("orderId", orderNo)
        startActivity(intent)
        finish()
    }

    private var order: OrderInfor? = null
    private var orderType = ""
    private var orderId = ""
    /**
     * Holds the line id picked in BusLineInfo. It stays empty until a result with code 100
     * arrives, and submit refuses to run while it is empty.
     */
    private var id = ""

    // The bus line picker returns result code 100 with the chosen line id and date
    private val jumpLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val intent = it.data
            if (intent != null && it.resultCode == 100) {
                id = intent.getStringExtra("id").toString()
                val date = intent.getStringExtra("date")
                // Only the date is shown. The id stored just above is what reBook sends.
                viewBinder.btnTime.text = ("改签时间        ${date}")
            }
        }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "改签"
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
        viewBinder.rv.layoutManager = LinearLayoutManager(this)
        viewBinder.rv.adapter = adapterA
    }

    /**
     * Lazy, so initView and the order observer use the same adapter instance.
     */
    private val adapterA by lazy {
        object : RvAdapter<OPassenger>(R.layout.item_rv_parsenger_b) {
            override fun convert(holder: BaseViewHolder, item: OPassenger) {
                val phone = item.phone
                holder.setText(R.id.name, item.userName)
                // Numbers longer than 10 characters are masked: the first four stay, ten asterisks
                // follow, then the last four. For "13812345678" this shows
                // "1381**********5678". Null or shorter numbers are not written to the field.
                if (phone != null && phone.length > 10) {
                    holder.setText(
                        R.id.num, "联系电话:" + phone.subSequence(
                            0,
                            4
                        ) + "**********"
                                + phone.subSequence(
                            phone.length - 4,
                            phone.length
                        )
                    )
                }
                // Hides the check mark and divider in every passenger row.
                holder.setVisible(R.id.check, false)
                holder.setVisible(R.id.divider, false)
            }
        }
    }

    /**
     * Branches on which view was clicked. Only the checkTv branch returns early. The others are
     * separate checks, each matching its own view.
     */
    fun btnClick(v: View) {
        if (v == viewBinder.checkTv) {
            viewBinder.checkTv.click()
            return
        }
        if (v == viewBinder.checkContent) {
            DocInfoAct.goProlci(
                this, "改签规则", "endorsentice"
            )
        }

        // Needs the agreement box ticked first. It then launches the picker through jumpLaunch
        // with today's date as yyyy-MM-dd, plus the order's origin, destination and a rebook flag.
        if (v == viewBinder.btnTime) {
            if (!viewBinder.checkTv.checked) {
                showTips("请确认改签协议")
                return
            }
            order?.let {
                val intent = Intent(this, BusLineInfo::class.java)
                intent.putExtra("date", System.currentTimeMillis().toDateString("yyyy-MM-dd"))
                intent.putExtra("origin", it.order.origin)
                intent.putExtra("dest", it.order.destinaion)
                intent.putExtra("rebook", true)
                jumpLaunch.launch(intent)
            }
        }

        // Checks the trimmed reason before the chosen line, so a blank reason is reported even
        // when no line is picked. The outcome comes back through mReBookResult.
        if (v == viewBinder.btn) {
            val reson = viewBinder.input.text.toString().trim()
            if (reson.isEmpty()) {
                showTips("请填写改签原因")
                return
            }
            if (id.isEmpty()) {
                showTips("请选择班线时间")
                return
            }
            vm.reBook(orderId, id, reson)
        }
    }
}
