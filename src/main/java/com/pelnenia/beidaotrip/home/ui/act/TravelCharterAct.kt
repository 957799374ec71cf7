/*
 * Collects a charter trip and checks it field by field: the start and destination come from
 * MapAct, the outbound and return day and time from pickers, plus the passenger count, contact and
 * phone. The checked trip is then committed through OrderVM, and the three OrderVM results drive
 * the rest of the screen. A committed order stores its number and amount and loads the company
 * quotes, which open in a dialog. Picking a company asks for a contact number, which leads to the
 * dialer or to PayAct. orderNo and payAmount are the state these steps share.
 */
package com.pelnenia.beidaotrip.home.ui.act

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.vm.Res
import com.quatator.sharelib.isPhNum
import com.quatator.sharelib.praseNum
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityTravelCharterBinding
import com.pelnenia.beidaotrip.databinding.DialogTravelCopmlistBinding
import com.pelnenia.beidaotrip.http.entity.PostTBOrder
import com.pelnenia.beidaotrip.http.entity.TBCompanyItem
import com.pelnenia.beidaotrip.order.vm.OrderVM
import com.pelnenia.beidaotrip.pay.PayAct
import java.util.Calendar

/**
 * 旅游包车: the trip is committed, then the companies' quotes are listed; bargaining with one gives
 * its number to call, and the order goes on to payment.
 */
class TravelCharterAct : BaseAct() {
    internal val viewBinder by lazy { ActivityTravelCharterBinding.inflate(LayoutInflater.from(this)) }
    private val vm by lazy { ViewModelProvider(this).get(OrderVM::class.java) }
    /**
     * This is created once with the screen and only read for the pickers' starting values. The
     * pickers therefore open at the moment the screen was created, not at the moment they are
     * shown.
     */
    private val c = Calendar.getInstance()

    /** Place names and "lng,lat" of the start and the destination, picked on MapAct. */
    private val places = HashMap<String, Pair<String, String>>()
    /**
     * Empty until a commit succeeds; both the quote list and the company call send it.
     */
    private var orderNo = ""
    /**
     * First holds the amount from the commit, then the quote of the company that was tapped; this
     * is the price handed to PayAct.
     */
    private var payAmount = ""
    /**
     * The quote dialog shown last, kept so that tapping a company can close it.
     */
    private var compDialog: Dialog? = null

    private val pickPlace = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r ->
        r.data?.takeIf { r.resultCode == RESULT_OK }?.let { data ->
            for (key in listOf("address_start", "address_end")) data.getStringExtra(key)?.let {
                // Both extra names are checked, so one result may fill either place. Missing
                // coordinates default to 0.0, which stores "0.0,0.0"; commit reads the same two
                // keys back.
                places[key] = it to "${data.getDoubleExtra("lo", 0.0)},${data.getDoubleExtra("la", 0.0)}"
                (if (key == "address_start") viewBinder.travelLocate else viewBinder.targInput).text = it
            }
        }
    }

    /**
     * Two-line rows from the platform layout: the company name above, then the quote and phone.
     * For example, quote 300 and phone 123 show as "报价 ¥300  123".
     */
    private val compAdapter by lazy {
        object : RvAdapter<TBCompanyItem>(android.R.layout.simple_list_item_2) {
            override fun convert(holder: BaseViewHolder, item: TBCompanyItem) {
                holder.setText(android.R.id.text1, item.shortname)
                holder.setText(android.R.id.text2, "报价 ¥${item.quote}  ${item.phone}")
            }
        }
    }

    override fun initContent() = setContentView(viewBinder.root)

    override fun initView() {
        initBlueTopBar()
        viewBinder.topbar.titleTv.text = "旅游包车"
        viewBinder.topbar.backBtn.setOnClickListener { finish() }
        // The type extra is the same string that the result handler looks for as an extra name.
        viewBinder.rl1.setOnClickListener { pickPlace("address_start") }
        viewBinder.rl2.setOnClickListener { pickPlace("address_end") }
        viewBinder.rl3.setOnClickListener { pickDay(viewBinder.startDay) }
        viewBinder.rl4.setOnClickListener { pickDay(viewBinder.endDay) }
        viewBinder.rl5.setOnClickListener { pickTime(viewBinder.travelTime) }
        viewBinder.rl6.setOnClickListener { pickTime(viewBinder.retureTime) }
        viewBinder.btn.setOnClickListener { commit() }
        // Reopens the quote list after its dialog was closed. Before a commit there is no order to
        // ask about, so the tap does nothing.
        viewBinder.compGroup.setOnClickListener { if (orderNo.isNotEmpty()) vm.getCompanyList(orderNo) }
        compAdapter.setOnItemClickListener { _, _, pos ->
            compDialog?.dismiss()
            // From here on, the price to pay is the chosen company's quote instead of the amount
            // from the commit.
            payAmount = compAdapter.data[pos].quote
            vm.callCompany(orderNo, compAdapter.data[pos].deptcode)
        }
    }

    private fun pickPlace(type: String) =
        pickPlace.launch(Intent(this, MapAct::class.java).putExtra("type", type))

    /**
     * DatePickerDialog months are 0-based, so m + 1 is written; a March pick arrives as 2.
     */
    private fun pickDay(tv: TextView) = DatePickerDialog(this, { _, y, m, d ->
        tv.text = "$y-${(m + 1).praseNum()}-${d.praseNum()}"
    }, c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]).show()

    /**
     * The true flag selects the 24-hour picker, so h runs from 0 to 23.
     */
    private fun pickTime(tv: TextView) = TimePickerDialog(this, { _, h, m ->
        tv.text = "${h.praseNum()}:${m.praseNum()}"
    }, c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], true).show()

    private fun commit() {
        val start = places["address_start"]
        val end = places["address_end"]
        val num = viewBinder.numInput.text.toString()
        val contact = viewBinder.contactInput.text.toString()
        val ph = viewBinder.phInput.text.toString()
        // The checks run in this order and only the first failing one is shown, so a user missing
        // both places sees only the start prompt. A passenger count that is empty, not a number or
        // not positive fails: "abc" and "0" both fail, while "3" passes.
        val tip = when {
            start == null -> "请选择出发地点"
            end == null -> "请选择目的地"
            viewBinder.startDay.text.isEmpty() || viewBinder.travelTime.text.isEmpty() -> "请选择出发日期和时间"
            viewBinder.endDay.text.isEmpty() || viewBinder.retureTime.text.isEmpty() -> "请选择返程日期和时间"
            (num.toIntOrNull() ?: 0) <= 0 -> "请填写乘车人数"
            contact.isEmpty() -> "请填写联系人"
            !ph.isPhNum() -> "请填写正确的联系电话"
            else -> null
        }
        // While a tip exists, nothing is sent.
        if (tip != null) return showTips(tip)
        // The !! cannot fail because the checks above return on a null start or end. Each time
        // sent is the picked day and time joined by a space.
        vm.commitTBOrder(PostTBOrder(contact, ph, end!!.first, end.second, viewBinder.expinput.text.toString(),
            "${viewBinder.endDay.text} ${viewBinder.retureTime.text}", start!!.first, start.second, num,
            "${viewBinder.startDay.text} ${viewBinder.travelTime.text}", App.context.uid))
    }

    override fun initVM() {
        // All three observers handle LOADING and ERROR alike; only their SUCCESS branches differ.
        vm.mCommitRsult.observe(this) {
            when (it.stat) {
                Res.Stat.LOADING -> showLoading("")
                Res.Stat.ERROR -> { hideLoading(); showTips(it.msg) }
                Res.Stat.SUCCESS -> {
                    hideLoading()
                    orderNo = it.data?.orderNo ?: ""
                    payAmount = it.data?.payAmount ?: ""
                    // Disabling the button keeps the same trip from being committed a second time;
                    // the quote list then loads for the new order number.
                    viewBinder.btn.isEnabled = false
                    vm.getCompanyList(orderNo)
                }
                else -> {}
            }
        }
        vm.mCompanyList.observe(this) {
            when (it.stat) {
                Res.Stat.LOADING -> showLoading("")
                Res.Stat.ERROR -> { hideLoading(); showTips(it.msg) }
                Res.Stat.SUCCESS -> {
                    hideLoading()
                    compAdapter.setList(it.data)
                    // Each successful load builds a new dialog around the same adapter, and
                    // compDialog then points at the newest one.
                    val dialogBinder = DialogTravelCopmlistBinding.inflate(LayoutInflater.from(this))
                    dialogBinder.rv.layoutManager = LinearLayoutManager(this)
                    dialogBinder.rv.adapter = compAdapter
                    compDialog = AlertDialog.Builder(this).setTitle("包车公司报价").setView(dialogBinder.root).show()
                }
                else -> {}
            }
        }
        vm.mCallCompany.observe(this) {
            when (it.stat) {
                Res.Stat.LOADING -> showLoading("")
                Res.Stat.ERROR -> { hideLoading(); showTips(it.msg) }
                Res.Stat.SUCCESS -> {
                    hideLoading()
                    // With no data the number is an empty string, and both the dialog text and the
                    // dial intent use it as it is.
                    val num = it.data?.relationNum ?: ""
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed. 去支付 passes payAmount, orderNo and order type "3" to
                    // PayAct.
                    AlertDialog.Builder(this).setTitle("联系包车公司").setMessage(num)
                        .setNegativeButton("拨打") { _, _ ->
                            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$num")))
                        }
                        .setPositiveButton("去支付") { _, _ ->
                            startActivity(Intent(this, PayAct::class.java)
                                .putExtra("price", payAmount).putExtra("orderNo", orderNo).putExtra("orderType", "3"))
                        }.show()
                }
                else -> {}
            }
        }
    }
}
