/*
 * Lists bus schedules for an origin, destination and date taken from the launching intent,
 * fetching them through OrderVM.getCSList and showing the mCSList results in a RecyclerView.
 * Choosing a date in the picker dialog stores it and fetches again. Tapping a row opens
 * CBMakOrderAct with that schedule. When the "rebook" extra is true, a tap instead returns the
 * date and schedule id to the caller with result code 100, as long as seats remain.
 */
package com.pelnenia.beidaotrip.order.ui.act

import android.app.DatePickerDialog
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.Res
import com.quatator.sharelib.praseNum
import com.quatator.sharelib.toSString
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityBusLineInfoBinding
import com.pelnenia.beidaotrip.http.entity.CScheduling
import com.pelnenia.beidaotrip.order.vm.OrderVM
import java.util.Calendar

//班次信息：定制班车页面
class BusLineInfo : BaseAct() {
    /**
     * Read from the intent in initView; it decides whether a row tap books a new trip or hands a
     * rebooked schedule back to the caller.
     */
    private var rebook = false
    private val viewBinder: ActivityBusLineInfoBinding by lazy {
        ActivityBusLineInfoBinding.inflate(
            LayoutInflater.from(this)
        )
    }
    private  val vm:OrderVM by lazy {
        ViewModelProvider(this)[OrderVM::class.java]
    }
    private val adapter: RvAdapter<CScheduling> by lazy {
        object :RvAdapter<CScheduling>(R.layout.item_rv_custem_bus_infor){
            override fun convert(holder: BaseViewHolder, item: CScheduling) {
                holder.apply {
                    setText(R.id.time,item.starttime)
                    setText(R.id.station_a,item.origin)
                    setText(R.id.station_b,item.destinaion)
                    // Seats left is seatnum minus passengernum, so 40 and 35 give "剩余座位 5". A null
                    // seatnum counts as 10 here, but the rebook check counts it as 0, so such a
                    // row shows free seats yet is refused as full.
                    setText(R.id.set_count,"剩余座位 ${(item.seatnum?:10)-(item.passengernum?:0)}")
                    setText(R.id.cash,"¥${item.price}")
                    setText(R.id.about_time,"预计${item.duration}分钟")
                }
            }
        }
    }
    private var origin = ""
    private var dest = ""
    private var date = ""
    /**
     * Captured once at creation, so the picker always opens on the current date, not on the date
     * chosen last.
     */
    private val calendar: Calendar = Calendar.getInstance()
    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // LOADING shows the spinner, ERROR hides it and shows the message, and SUCCESS replaces
        // the whole list.
        vm.mCSList.observe(this){
            if (it.stat ==Res.Stat.LOADING) showLoading("")
            if (it.stat==Res.Stat.ERROR){
                hideLoading()
                showTips(it.msg)
            }
            if (it.stat ==Res.Stat.SUCCESS){
                hideLoading()
                adapter.setList(it.data)
                // Checked after setList, so an empty or null result shows the empty layout instead
                // of a blank list.
                adapter.data.isNullOrEmpty().yes { adapter.setEmptyView(R.layout.emty_layout) }
            }
        }
    }

    override fun initView() {
        initBlueTopBar()
        //返回按钮点击 finish
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
        //标题赋值
        findViewById<TextView>(R.id.title_tv).apply {
            text = "班次信息"
        }
        //初始化rv
        viewBinder.rv.layoutManager = LinearLayoutManager(this)
        //日期选择按钮
        viewBinder.pickBtn.setOnClickListener {
            showDatePicker(viewBinder.pickDate)
        }
        //adapter
        viewBinder.rv.adapter = adapter
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as CScheduling
            showTips("item $position")
            /**
             * 非改签跳到定制班车
             * 改签则返回成功后的班次id
             */
            if (rebook){
                // A schedule can be picked only while seatnum is greater than passengernum, with
                // nulls as 0. For example, 40 and 40 shows the full-bus tip.
                if ((item.seatnum?:0)>(item.passengernum?:0)){
                    Intent().apply {
                        putExtra("date",date)
                        putExtra("id",item.schedulingId)
                        // The caller reads the "date" and "id" extras under result code 100.
                        // Finishing here closes the list right after the choice.
                        setResult(100,this)
                        finish()
                    }
                }else{
                    showTips("满客了,换一班吧")
                }
            }else{
                CBMakOrderAct.startView(item,this)
            }
        }
        //获取传过来的 起 终点 日期
        origin = getIntent().getStringExtra("origin").toSString()
        date = getIntent().getStringExtra("date").toSString()
        dest = getIntent().getStringExtra("dest").toSString()
        //是否是改签操作
        rebook =getIntent().getBooleanExtra("rebook",false)
        //给日期选择栏赋值
        (!TextUtils.isEmpty(date)).yes {
            viewBinder.pickDate.apply {
                text = "日期选择："+date
                //拿数据
                if (origin.isNotEmpty() && dest.isNotEmpty()){
                    vm.getCSList(date,origin,dest)
                }
            }
        }
    }

    /**
     * DatePickerDialog的包装
     */
    private fun showDatePicker(tv: TextView) {
        val datePickerDialog = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                date = "$year-${(month+1).praseNum()}-${dayOfMonth.praseNum()}"
                tv.text = "日期选择："+date
                //拿数据
                vm.getCSList(date,origin,dest)
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.show()
    }


}
