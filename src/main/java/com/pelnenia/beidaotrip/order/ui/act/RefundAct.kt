/*
 * Runs the screen for asking a refund on an order. It is started with an order number and type,
 * asks OrderVM for the order detail, and on success fills the passenger list and the totals.
 * Preset reasons, shown in a two-column grid, copy their text into an editable reason field. The
 * submit button stays disabled until checkTv reports a true state. btnClick then gathers the
 * passengers' ID numbers and calls refundOrder, and the screen closes when that result succeeds.
 */
package com.pelnenia.beidaotrip.order.ui.act

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.formate
import com.quatator.comm.vm.Res
import com.quatator.sharelib.widget.StatChange
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.ui.DocInfoAct
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityRefundBinding
import com.pelnenia.beidaotrip.http.entity.OPassenger
import com.pelnenia.beidaotrip.http.entity.OrderInfor
import com.pelnenia.beidaotrip.order.vm.OrderVM

class RefundAct: BaseAct() {

    companion object {
        /**
         * The extra keys "type" and "orderId" must match the ones initVM reads back.
         */
        fun startRefundAct(act: Activity, orderNo: String, orderType:String) {
            act.startActivity(Intent(act, RefundAct::class.java).apply {
                putExtra("type", orderType)
                putExtra("orderId", orderNo)
            })
        }
    }

    /**
     * Stays null until an order detail loads successfully; adapterA reads it for per-person prices
     * and btnClick refuses to submit while it is null.
     */
    var order: OrderInfor?=null

    private val adapterA by lazy {
        object : RvAdapter<OPassenger>(R.layout.item_rv_parsenger_b) {
            override fun convert(holder: BaseViewHolder, item: OPassenger) {
                val num = item.idcardno
                holder.setText(R.id.name, item.userName)
                // mask the middle part of the ID number
                if (num != null && num.length > 10) {
                    // Only numbers longer than 10 characters are rewritten. For an 18-character
                    // number this shows characters 0–3, ten asterisks, then characters 14–17.
                    holder.setText(R.id.num, "身份证" + num.subSequence(0, 4) + "**********" + num.subSequence(num.length - 4, num.length))
                }
                order?.let {
                    // The per-person price is the total paid divided by the passenger count, e.g.
                    // payamount "300" with passengernum 3 passes 100.0 to formate.
                    holder.setText(R.id.check, "¥" + (formate(it.order.payamount!!.toFloat() / it.order.passengernum).toString()))
                }

                holder.setVisible(R.id.divider, false)
            }
        }
    }

    private val adapterB  by lazy {
        object : RvAdapter<String>(R.layout.item_rv_reason) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.setText(R.id.tv, item)
                // Default colours are set on every bind, so rebinding an item through
                // notifyItemChanged clears its highlight.
                holder.setTextColor(R.id.tv, Color.parseColor("#a6a6a6"))
                holder.setBackgroundColor(R.id.tv, Color.parseColor("#f5f5f5"))
            }
        }
    }
    private val viewBinder by lazy { ActivityRefundBinding.inflate(LayoutInflater.from(this)) }

    private val vm by lazy {
        ViewModelProvider(this).get(OrderVM::class.java)
    }

    private var orderType = ""

    private var orderId = ""
    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // The detail request is made only when both extras give non-empty text.
        orderId = intent.getStringExtra("orderId").toString()
        orderType = intent.getStringExtra("type").toString()
        if(orderId.length > 0&&orderType.length>0){
            vm.getOrderDetail(orderId,orderType)
        }
        // LOADING shows the spinner, ERROR hides it and shows the message, and SUCCESS stores the
        // order and fills the list, passenger count and total.
        vm.mOrder.observe(this) {
            if (it.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("获取订单失败:" + it.msg)
            }
            if (it.stat == Res.Stat.SUCCESS) {
                val order = it.data
                hideLoading()
                order?.let {
                    // Assigned before setList so that convert already sees the order when it binds
                    // the price rows.
                    this.order = it
                    adapterA.setList(it.passengerList)
                    viewBinder.pNum.text = "共" + it.order.passengernum + "人"
                    viewBinder.payCount.text = "¥" + it.order.payamount
                }
            }
        }

        // A successful refund closes the screen; an error keeps it open so the user can retry.
        vm.mRefundResult.observe(this) {
            if (it.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("操作失败:" + it.msg)
            }
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                finish()
            }
        }
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "申请退票"
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
        viewBinder.checkTv.setStatListener(object : StatChange {
            override fun onStatChange(b: Boolean) {
                viewBinder.btn.isEnabled = b
            }
        })
        viewBinder.rvB.let {
            it.layoutManager = GridLayoutManager(this, 2)
            it.adapter = adapterB
        }
        adapterB.setList(arrayListOf("改变行程了", "换其他交通工具", "填错上车点", "填错下车点", "联系不上司机", "司机迟到"))
        adapterB.setOnItemClickListener { adapter, view, position ->
            if (checkIndex > -1 && checkIndex != position) {
                adapter.notifyItemChanged(checkIndex)
            }
            // The new row is then highlighted by setting colours directly on its view.
            checkIndex = position
            val tv = view.findViewById<TextView>(R.id.tv)
            tv.setTextColor(Color.WHITE)
            tv.setBackgroundColor(Color.parseColor("#0084FF"))
            viewBinder.exp.let {
                val str = adapterB.data[position]
                // The reason text is copied into the editable field with the cursor at its end,
                // and that field's text is what gets submitted, so the user may edit it.
                it.setText(str)
                it.setSelection(str.length)
            }
        }
        viewBinder.rvA.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapterA
        }

        viewBinder.btn.isEnabled = false

    }

    /**
     * -1 means no preset reason has been chosen yet.
     */
    private var checkIndex = -1
    /**
     * Works out which view was clicked and acts on it: the notice link opens the refund notice,
     * the submit button sends the refund, and checkTv is clicked.
     */
    fun btnClick(v: View) {
        if (v == viewBinder.checkContent) {
            showTips("退款须知")
            DocInfoAct.goProlci(this,"退款须知","refundnotice")
        } else if (v == viewBinder.btn) {
            val exp = viewBinder.exp.text.toString().trim()
            val idNum = arrayListOf<String>()
            if(orderId.isEmpty()||order == null){
                showTips("无效订单")
                return
            }

            // Passengers with no idcardno are skipped, so idNum can hold fewer entries than the
            // passenger list.
            order!!.passengerList.forEach {
                it.idcardno?.let {
                    idNum.add(it)
                }
            }

            // The reason is the trimmed field text, so a reason of only spaces counts as empty.
            if (exp.isEmpty()) {
                showTips("请选择退票原因")
            } else {
                vm.refundOrder(orderId, orderType,exp, idNum)
            }
        } else if (v == viewBinder.checkTv) {
            viewBinder.checkTv.click()
        }
    }
}
