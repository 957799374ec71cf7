/*
 * Payment screen for one order. initView reads the price, order number, order type and countdown
 * length from the launching intent, and lets the user choose between Alipay and the WeChat
 * activity. The pay button asks OrderVM to create the payment, and the mPayInfor result then
 * drives goPay. goPay either runs Alipay's PayTask on a worker thread, with the result returned
 * through mHandler, or launches WXPayEntryActivity through wxJump. Both success paths set result
 * 100, open the order detail and finish. payWithAli, orderNo and orderType are shared state that
 * is written before paying and read when paying.
 */
package com.pelnenia.beidaotrip.pay

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.alipay.sdk.app.PayTask
import com.quatator.comm.extension.yesOrNo
import com.quatator.comm.util.L
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityPayBinding
import com.pelnenia.beidaotrip.http.entity.PayInfor
import com.pelnenia.beidaotrip.order.ui.act.CBOrderDetailAct
import com.pelnenia.beidaotrip.order.vm.OrderVM
import com.pelnenia.beidaotrip.pay.ali.PayResult
import com.pelnenia.beidaotrip.wxapi.WXPayEntryActivity

class PayAct : BaseAct() {
    private val viewBinder: ActivityPayBinding by lazy {
        ActivityPayBinding.inflate(LayoutInflater.from(this))
    }

    private val vm: OrderVM by lazy {
        ViewModelProvider(this).get(OrderVM::class.java)
    }

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // Runs on each Res emission. LOADING shows the spinner, and ERROR hides it and shows the
        // message. SUCCESS hides it and starts payment only when data is non-null, so a success
        // with no data leaves the user on the page with no tip.
        vm.mPayInfor.observe(this, {
            if (it.stat == Res.Stat.LOADING) {
                showLoading("")
            }
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips("支付失败:${it.msg}")
            }
            if (it.stat == Res.Stat.SUCCESS) {
                val data = it.data
                hideLoading()
                if (data != null) goPay(data)
            }
        })
    }

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // aliPayV2 sends only what = 1, with the PayTask result map as obj.
            if (msg.what == 1) {
                @Suppress("UNCHECKED_CAST")
                val payResult = PayResult(msg.obj as MutableMap<String, String>)
                L._e("支付结果：" + payResult.resultStatus)
                val resultStatus: String = payResult.resultStatus
                // Only status "9000" is treated as success: it shows a tip, returns 100 to the
                // caller, opens the order detail and closes the page. Any other status keeps the
                // page open behind a dialog, so the user can pay again.
                if (TextUtils.equals("9000", resultStatus)) {
                    showTips("支付成功")
                    setResult(100)
                    goOrderDetail()
                    finish()

                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    AlertDialog.Builder(this@PayAct)
                        .setTitle(R.string.app_tip)
                        .setMessage("支付失败:${payResult.resultStatus}")
                        .show()
                }
            }
        }
    }

    /**
     * Registered as a property so it is in place before the activity starts. Only result code 101
     * opens the order detail and closes this page with result 100 (the order list refreshes); any
     * other result leaves the user here to retry.
     */
    private val wxJump = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 101) {
            setResult(100)
            goOrderDetail()
            finish()
        }
    }

    /**
     * Both start empty and are filled from the intent extras in initView. goOrderDetail needs both
     * to be non-empty.
     */
    private var orderNo: String = ""
    private var orderType: String = ""
    /**
     * Passes the values under the keys "type" and "orderId". If either is empty it only shows a
     * tip, and both callers still finish afterwards.
     */
    private fun goOrderDetail() {
        if (!orderNo.isNullOrEmpty() && !orderType.isNullOrEmpty()) {
            val intent = Intent(this, CBOrderDetailAct::class.java)
            intent.putExtra("type", orderType)
            intent.putExtra("orderId", orderNo)
            startActivity(intent)
        } else {
            showTips("数据丢失")
        }
    }

    private fun goPay(payInfo: PayInfor) {
        // payWithAli starts true, so Alipay is used unless the WeChat icon was tapped.
        if (payWithAli) aliPayV2(payInfo.paybody)
        else {
            // The outcome returns through wxJump, which treats only result 101 as paid.
            wxJump.launch(Intent(this, WXPayEntryActivity::class.java).apply {
                putExtra("appid", payInfo.appid)
                putExtra("partnerId", payInfo.partnerid)
                putExtra("prepayId", payInfo.prepayid)
                putExtra("packageValue", payInfo.`package`)
                putExtra("nonceStr", payInfo.noncestr)
                putExtra("timeStamp", payInfo.timestamp)
                putExtra("sign", payInfo.sign)
            })
        }

    }

    private fun aliPayV2(paybody: String) {
        // payV2 blocks until the payment flow returns, so it runs on a new thread. It posts its
        // result to mHandler instead of touching views from here.
        val payRunnable = Runnable {
            val alipay = PayTask(this)
            val result = alipay.payV2(paybody, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = 1
            msg.obj = result
            mHandler.sendMessage(msg)
        }

        val payThread = Thread(payRunnable)
        payThread.start()
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_tv).text = "支付订单"

        // The countdown length comes from the "time" extra in milliseconds and defaults to two
        // hours. It ticks every second, and when it ends the pay button is disabled.
        timer = object : CountDownTimer(intent.getLongExtra("time", 2 * 60 * 60 * 1000), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                showTime(millisUntilFinished)
            }

            override fun onFinish() {
                viewBinder.btn.isEnabled = false
            }
        }

        timer.start()
        viewBinder.payCount.text = intent.getStringExtra("price")
        orderNo = intent.getStringExtra("orderNo") ?: ""
        orderType = intent.getStringExtra("orderType") ?: ""
        viewBinder.wxIv.setOnClickListener {
            updatePayType(false)
        }
        viewBinder.aliIv.setOnClickListener {
            updatePayType(true)
        }
        viewBinder.btn.setOnClickListener {
            if (orderNo == null || orderType == null) {
                showTips("无效单号")
                return@setOnClickListener
            }
            // The third argument picks one of "2" and "1" from payWithAli through yesOrNo.
            vm.payOrder(orderNo, orderType, payWithAli.yesOrNo("2", "1"))
        }
    }

    /**
     * Splits the milliseconds into hours, minutes and seconds. For example, 3,725,000 ms gives
     * temp 3725, hour 1, diffSec 125, min 2 and sec 5, shown as "01:02:05". Minutes and seconds
     * below 10 get a zero pad, and the hour always gets a leading "0".
     */
    fun showTime(timeInMillis: Long) {
        var hour: Long
        var min: Long
        var sec: Long
        val temp = timeInMillis / 1000

        val flag = 60 * 60 //小时和秒的换算单位

        hour = temp / flag

        val diffSec = temp % flag //秒数除以3600的余数，用于计算分和秒

        min = diffSec / 60

        sec = diffSec % 60


        val minS = if (min > 9) min.toString() else "0$min"

        val secS = if (sec > 9) sec.toString() else "0$sec"

        viewBinder.time.text = "支付剩余时间: 0" + hour + ":" + minS + ":" + secS
    }

    private var payWithAli: Boolean = true
    /**
     * Stores the choice read by goPay and the pay button, then swaps the checked icon onto the
     * chosen method.
     */
    private fun updatePayType(aliPay: Boolean) {
        payWithAli = aliPay
        if (payWithAli) {
            viewBinder.wxIv.setImageResource(R.drawable.ic_item_uncheck)
            viewBinder.aliIv.setImageResource(R.drawable.ic_item_check)
        } else {
            viewBinder.aliIv.setImageResource(R.drawable.ic_item_uncheck)
            viewBinder.wxIv.setImageResource(R.drawable.ic_item_check)
        }
    }

    lateinit var timer: CountDownTimer
    /**
     * Cancels the countdown so onTick stops writing to views after the activity is gone.
     */
    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()

    }
}
