/*
 * Shows one order's details and lets the rider act on it: cancel, pay, rate, request a refund,
 * rebook, view the bus on a map, or call the driver. initView reads the order number and type from
 * the launching intent, and onResume requests the detail through OrderVM each time the screen
 * returns. The mOrder observer passes each successful result to updateView, which caches the order
 * and the driver's phone and then rebuilds the status area. Cancelling triggers a fresh detail
 * request, and a successful call lookup opens a dialog that offers to dial the driver.
 */
package com.pelnenia.beidaotrip.order.ui.act

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.util.UImg
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.http.HOST
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityCBOrderDetailBinding
import com.pelnenia.beidaotrip.home.ui.act.ShowOnMapAct
import com.pelnenia.beidaotrip.http.entity.Comment
import com.pelnenia.beidaotrip.http.entity.OPassenger
import com.pelnenia.beidaotrip.http.entity.OrderInfor
import com.pelnenia.beidaotrip.order.vm.OrderVM
import com.pelnenia.beidaotrip.pay.PayAct
import com.yxing.ScanCodeConfig
import java.util.regex.Pattern

/**
 * Relies on BaseAct's hooks (initContent, initVM, initView) for setup order; vm and viewBinder are
 * lazy, so both are created on first use inside those hooks.
 */
class CBOrderDetailAct : BaseAct() {

    private val viewBinder by lazy { ActivityCBOrderDetailBinding.inflate(LayoutInflater.from(this)) }
    private val vm by lazy { ViewModelProvider(this).get(OrderVM::class.java) }
    /**
     * Passenger rows reuse a shared layout: the icon is removed and the divider hidden, and the
     * ID-number slot holds a label and a phone number instead.
     */
    private val pAdapter by lazy {
        object : RvAdapter<OPassenger>(R.layout.item_rv_parsenger_c) {
            override fun convert(holder: BaseViewHolder, item: OPassenger) {
                holder.setGone(R.id.iv, true)
                // setVisible(false) keeps the divider's space, unlike setGone above, which removes
                // the icon from the layout.
                holder.setVisible(R.id.divider, false)
                holder.setText(R.id.name, item.userName)
                holder.setText(R.id.sfz, "联系电话:")
                item.phone?.let {
                    if (it.length > 10)
                    // Numbers longer than 10 characters are masked, e.g. "13812345678" →
                    // "138****5678". Shorter or missing ones show "不详".
                    holder.setText(R.id.sfz_num, "${it.take(3)}****${it.takeLast(4)}")
                    else
                        holder.setText(R.id.sfz_num, "不详")
                } ?: holder.setText(R.id.sfz_num, "不详")
            }
        }
    }
    /**
     * Both come from intent extras in initView; the fetch in onResume is skipped unless both are
     * non-null.
     */
    private var orderNo: String? = null
    private var orderType: String? = null
    /**
     * Set only by updateView; null until the first successful load, so buttons that use it do
     * nothing before then.
     */
    private var order: OrderInfor? = null

    /**
     * Starts non-empty, so takeCall passes its empty check before any load; updateView replaces it
     * with the driver's phone, or "" when that is null. The number actually dialled comes from the
     * call result, not from this field.
     */
    private var ph = "10086"

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // Each state is checked independently; a SUCCESS with null data only hides the spinner and
        // leaves the previous view in place.
        vm.mOrder.observe(this, Observer { res ->
            if (res.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (res.stat == Res.Stat.ERROR) {
                val msg = res.msg
                hideLoading()
                showTips(msg ?: "")
            }
            if (res.stat == Res.Stat.SUCCESS) {
                val data = res.data
                hideLoading()
                if (data != null) {
                    updateView(data)
                }
            }
        })
        vm.mCancelReuslt.observe(this, Observer { res ->
            if (res.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (res.stat == Res.Stat.ERROR) {
                val msg = res.msg
                hideLoading()
                showTips("操作失败:${msg ?: ""}")
            }
            if (res.stat == Res.Stat.SUCCESS) {
                hideLoading()
                showTips("操作成功")
                // Reloads the detail so the status area shows the cancelled state; the !! throw if
                // either order number or type is null.
                vm.getOrderDetail(orderNo!!, orderType!!)
            }
        })
        vm.mCallResult.observe(this, Observer { res ->
            if (res.stat == Res.Stat.LOADING) {
                showLoading()
            }
            if (res.stat == Res.Stat.ERROR) {
                val msg = res.msg
                hideLoading()
                showTips("操作失败:${msg ?: ""}")
            }
            if (res.stat == Res.Stat.SUCCESS) {
                val data = res.data
                hideLoading()
                data?.let {
                    // The negative button, labelled "确认", opens the dialer with relationNum
                    // prefilled (ACTION_DIAL does not place the call itself); the positive button,
                    // labelled "取消", only closes the dialog.
                    AlertDialog.Builder(this)
                        .setTitle("联系司机")
                        .setMessage(it.relationNum)
                        .setNegativeButton("确认", DialogInterface.OnClickListener { dialog, which ->
                            val intent = Intent(Intent.ACTION_DIAL)
                            val data = Uri.parse("tel:${it.relationNum}")
                            intent.data = data
                            startActivity(intent)
                            dialog.dismiss()
                        })
                        .setPositiveButton("取消", DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        })
                        .show()
                }
            }
        })
    }

    override fun initView() {
        initBlueTopBar()
        var titleTv = findViewById<TextView>(R.id.title_tv)
        titleTv.text = "订单详情"
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        viewBinder.takeCall.setOnClickListener {
            // ph is empty once a loaded order has no driver phone.
            if (ph.isEmpty())
                showTips("无法联系")
            else {
                // A loaded order with a driver is required; the labelled return skips the "数据错误"
                // tip after makeCall is requested.
                order?.driver?.let { it ->
                    vm.makeCall(it.driverId.toString())
                    return@setOnClickListener
                }
                showTips("数据错误")
            }
        }
        orderNo = intent.getStringExtra("orderId")
        orderType = intent.getStringExtra("type")
        // Unlisted type values keep the generic "订单详情" title.
        orderType?.let {
            when (it) {
                "1" -> titleTv.text = "呼叫班车订单"
                "2" -> titleTv.text = "定制出行订单"
                "3" -> titleTv.text = "旅游包车订单"
            }
        }
        viewBinder.pRv.layoutManager = LinearLayoutManager(this)
        viewBinder.pRv.adapter = pAdapter

    }

    /**
     * Runs on each return to the screen, for example after PayAct, CommentAct or RefundAct, so the
     * status shown reflects changes made there.
     */
    override fun onResume() {
        super.onResume()
        orderType?.let { type ->
            orderNo?.let {
                vm.getOrderDetail(it, type)
            }
        }
    }

    /**
     * Called for every successful load, so it must fully reset what earlier calls turned on.
     */
    private fun updateView(data: OrderInfor) {
        order = data
        data.driver.phone.let {
            ph = it ?: ""
        }
        // Hides every status group and action button first; the status switch below then shows
        // only what the current status needs.
        viewBinder.apply {
            statAGroup.visibility = View.GONE
            statBGroup.visibility = View.GONE
            statCGroup.visibility = View.GONE
            takeCall.visibility = View.GONE
            changeBtn.visibility = View.GONE
            orderBtn.visibility = View.GONE
            // A non-empty server image path is loaded from HOST plus the path; an empty or null
            // path falls back to a QR code generated locally from "orderNo/orderType", e.g.
            // "A100/2".
            order?.order?.orcodebycar?.let {
                if (it.isEmpty())
                    codeIv.setImageBitmap(ScanCodeConfig.createQRCode("$orderNo/$orderType"))
                else
                    UImg.loadImg(this@CBOrderDetailAct, codeIv, HOST + it)
            } ?: codeIv.setImageBitmap(ScanCodeConfig.createQRCode("$orderNo/$orderType"))

            // Status 2 shows group A with the call button for type "1", and the change button for
            // type "2" when the order's own ordertype is "1". Status 7 shows refund refusal, and 1
            // shows group C with the call button. Every other status uses group B.
            when (data.order.orderstatus) {
                2 -> {
                    statAGroup.visibility = View.VISIBLE
                    if ("1" == orderType) {
                        takeCall.visibility = View.VISIBLE
                    }
                    if ("2" == orderType && "1" == data.order.ordertype) {
                        changeBtn.visibility = View.VISIBLE
                    }

                }
                7 -> {
                    statAGroup.visibility = View.VISIBLE
                    tv2.text = "拒绝退款"
                    iv.setImageResource(R.drawable.ic_order_stat_c)
                    refundGroup.visibility = View.VISIBLE
                    refundGroup.text = "拒绝理由 ${data.order.refusedreason ?: ""}"
                }
                1 -> {
                    statCGroup.visibility = View.VISIBLE
                    takeCall.visibility = View.VISIBLE
                }
                else -> {
                    statBGroup.visibility = View.VISIBLE
                    when (data.order!!.orderstatus) {
                        0 -> {
                            tv2.text = "已取消"
                            iv.setImageResource(R.drawable.ic_order_stat_c)
                        }
                        10 -> {
                            tv2.text = "已完成"
                            iv.setImageResource(R.drawable.ic_order_stat_b)
                            // iseval 0 offers the rating button; any other value expects a comment
                            // with all three scores present, and the !! throw otherwise.
                            if (data.order!!.iseval == 0) {
                                orderBtn.apply {
                                    visibility = View.VISIBLE
                                    text = "立即评价"
                                }
                            } else {
                                val comment = data.comment!!
                                jugeGroup.visibility = View.VISIBLE
                                rs1.setRating(comment.dscore!!.toFloat())
                                rs2.setRating(comment.sscore!!.toFloat())
                                rs3.setRating(comment.pscore!!.toFloat())
                                reflashJuge(comment)
                            }
                        }

                        else -> {
                            // Statuses matching none of 3, 4, 5 or 6 leave tv2 and iv as they
                            // were.
                            when (data.order!!.orderstatus) {
                                3 -> {
                                    tv2.text = "出行中"
                                    iv.setImageResource(R.drawable.ic_order_stat_a)
                                }
                                4 -> {
                                    tv2.text = "改签"
                                    iv.setImageResource(R.drawable.ic_order_stat_a)
                                    changeBtn.visibility = View.GONE
                                }
                            }
                            when (data.order!!.orderstatus) {
                                5 -> {
                                    tv2.text = "退款申请"
                                    iv.setImageResource(R.drawable.ic_order_stat_d)
                                    refundGroup.visibility = View.VISIBLE
                                    refundGroup.text = "退款理由 ${data.order.refundreason ?: ""}"
                                }
                                6 -> {
                                    tv2.text = "已退款"
                                    iv.setImageResource(R.drawable.ic_order_stat_a)
                                    refundGroup.visibility = View.VISIBLE
                                    refundGroup.text = "退款理由 ${data.order.refundreason ?: ""}"
                                }
                            }
                        }
                    }
                }
            }
            // Plain field binding; the strings are concatenated as-is, so a null value shows as
            // the text "null".
            pAdapter.setList(data.passengerList)
            priceTv.text = "¥" + data.order.payamount
            beginStation.text = data.order.origin
            endStation.text = data.order.destinaion
            this.carNum.text = data.bus.busbrandno
            takeTime.text = data.order.speedtime
            this.takeCount.text = "人数：" + data.order.passengernum
            orderSn.text = "订单号   " + data.order.orderNo
            orderTime.text = "下单时间  " + data.order.create_time
            takeCarTime.text = "上车时间：" + data.order.starttime
            data.order.starttime?.let {
                // Keeps only the first "HH:MM" run, allowing spaces around the colon: "发车 08 : 30"
                // gives "08 : 30", and text without one gives "----". A null start time leaves the
                // previous text.
                startTime.text = Pattern.compile("\\d{2}\\s*\\:\\s*\\d{2}").matcher(it).run {
                    if (find())
                        group()
                    else
                        "----"
                }
            }
            data.order.endtime?.let {
                endTime.text = Pattern.compile("\\d{2}\\s*\\:\\s*\\d{2}").matcher(it).run {
                    if (find())
                        group()
                    else
                        "----"
                }

            }

        }
        // The ticket-type badge appears only for type "2" orders: ordertype "2" and "3" get their
        // own labels, and any other value shows the ordinary label in blue.
        if ("2" == orderType) {
            viewBinder.tickteType.apply {
                when (data.order.ordertype) {
                    "2" -> {
                        text = "议价订单"
                    }
                    "3" -> {
                        text = "改签订单"
                    }
                    else -> {
                        text = "普通订单"
                        setTextColor(Color.parseColor("#0084FF"))
                    }
                }
                visibility = View.VISIBLE
            }
        }

    }

    /**
     * Dispatches by comparing v with the bound views themselves, so only those exact view
     * instances act.
     */
    fun btnClick(v: View) {
        when (v) {
            viewBinder.cancelBtn -> {
                if (orderType.isNullOrEmpty()) {
                    showTips("错误订单")
                    return
                }
                // Uses the order number from the latest mOrder result, not the intent's orderNo;
                // nothing happens until a result with an order exists.
                vm.mOrder.value?.data?.order?.let {
                    vm.cancleOrder(it.orderNo!!, orderType!!)
                }
            }
            viewBinder.payBtn -> {
                vm.mOrder.value?.data?.order?.let {
                    val intent2Pay = Intent(this, PayAct::class.java)
                        .apply {
                            // Passes two hours in milliseconds: 2 × 60 × 60 × 1000 = 7,200,000.
                            putExtra("time", 2L * 60 * 60 * 1000)
                            putExtra("price", it.payamount)
                            putExtra("orderNo", it.orderNo)
                            putExtra("orderType", orderType)
                        }
                    startActivity(intent2Pay)
                }
            }
            viewBinder.orderBtn -> {
                order?.let {
                    val intent = Intent(this, CommentAct::class.java)
                        .apply {
                            putExtra("type", orderType)
                            putExtra("orderId", it.order.orderNo)
                        }
                    startActivity(intent)
                }

            }
            viewBinder.refund -> {
                showTips("申请退票")
                order?.order?.orderNo?.let {
                    // orderType!! throws if the intent carried no type.
                    RefundAct.startRefundAct(this, it, orderType!!)
                }

            }
            viewBinder.changeBtn -> {
                order?.order?.orderNo?.let {
                    // Rebooking always passes type "2", whatever this screen's orderType is.
                    ReBookAct.startReBookAct(this, it, "2")
                }
            }
            viewBinder.mapBtn -> {
                order?.let {
                    // Needs a loaded order for the bus code; the order id sent is the intent's
                    // orderNo.
                    Intent(this, ShowOnMapAct::class.java).also {
                        it.putExtra("type", orderType)
                        it.putExtra("buscode", order!!.bus.buscode)
                        it.putExtra("orderId", orderNo)
                    }.also {
                        startActivity(it)
                    }
                }
            }
        }
    }

    /**
     * Sums the three scores to pick a phrase. 5+5+5 = 15 gives the top phrase, 4+4+3 = 11 is above
     * 10 and gives "体验一般", 3+3+3 = 9 gives "有待提升", and any sum of 5 or less gives "非常差". Each !!
     * throws if that score is null.
     */
    private fun reflashJuge(comm: Comment) {
        val score = comm.dscore!!.toFloat() + comm.sscore!!.toFloat() + comm.pscore!!.toFloat()
        if (score == 15f)
            viewBinder.jugeTv.text = "''体验感好 非常满意''"
        else if (score > 10f) {
            viewBinder.jugeTv.text = "''体验一般''"
        } else if (score > 5f && score < 11) {
            viewBinder.jugeTv.text = "''有待提升''"
        } else
            viewBinder.jugeTv.text = "''非常差''"

    }
}
