/*
 * Shows the user's orders under three tabs, each with its own RecyclerView and adapter, while one
 * shared SmartRefreshLayout drives refresh and paging for whichever list is visible. Picking a tab
 * calls OrderVM.setType, and the mType observer then swaps which list is shown. Refresh and
 * load-more call findList, and the per-list observers either replace or append rows depending on
 * the shared isMore flag. Row buttons lead to pay, refund, rebook, comment or cancel, and the
 * needFresh flag or the pay result code decides when the list reloads on return.
 */
package com.pelnenia.beidaotrip.order.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseFragment
import com.pelnenia.beidaotrip.databinding.FragmentOrderCenterBinding
import com.pelnenia.beidaotrip.http.entity.OrderListItem
import com.pelnenia.beidaotrip.order.ui.act.CBOrderDetailAct
import com.pelnenia.beidaotrip.order.ui.act.CommentAct
import com.pelnenia.beidaotrip.order.ui.act.ReBookAct
import com.pelnenia.beidaotrip.order.ui.act.RefundAct
import com.pelnenia.beidaotrip.order.vm.OrderVM
import com.pelnenia.beidaotrip.pay.PayAct
import com.pelnenia.beidaotrip.widget.TabListView
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class OrderFG : BaseFragment() {

    private  var viewBinder:FragmentOrderCenterBinding? = null


    /**
     * Scoped to this fragment through ViewModelProvider(this), so the three lists and the cancel
     * result live as long as the fragment does, not the activity.
     */
    private val vm:OrderVM by lazy {
        ViewModelProvider(this).get(OrderVM::class.java)
    }

    /**
     * Shared by all three list observers. Refresh sets it false and load-more sets it true, and
     * each SUCCESS or ERROR result reads it to choose between replacing and appending rows, and
     * between finishing the refresh and finishing the load-more.
     */
    var isMore = false

    /**
     * Tab order must match the index mapping in the mType observer: index 0 uses rva, 1 uses rvb,
     * and any other index uses rvc. Only the first item is built with true.
     */
    private  val tabData  by lazy {
        mutableListOf(TabListView.Item(true,"呼叫班车"),
            TabListView.Item(false,"定制出行"),
            TabListView.Item(false,"旅游包车")
             )
    }
    /**
     * Binds rows of the first tab. Every bind first hides all three buttons because holders are
     * recycled, so buttons shown for an earlier row would otherwise stay visible. Each status then
     * re-shows only the buttons it needs.
     */
    private val adapterA:RvAdapter<OrderListItem> by lazy {
        object : RvAdapter<OrderListItem>(R.layout.item_order_a_rv) {
            override fun convert(holder: BaseViewHolder, item: OrderListItem) {

                holder.setText(R.id.order_sn,"订单号:${item.orderNo}")
                holder.setText(R.id.task_type,praseStatus(item.orderstatus))
                holder.setText(R.id.tv1,"${item.origin} - ${item.destinaion}")
                holder.setText(R.id.tv2,"${item.starttime} 出发 ${item.speedtime}")

                holder.setText(R.id.cash_tv,"¥${item.payamount}")
                holder.setText(R.id.check_num,"人数:${item.passengernum}")

                holder.setGone(R.id.order_btn,true)
                holder.setGone(R.id.cancel_btn,true)
                holder.setGone(R.id.change_btn,true)
                // Status 1 shows cancel plus order_btn, status 2 shows order_btn only, and status
                // 10 shows order_btn only while iseval is 0. Any other status leaves all buttons
                // hidden.
                when(item.orderstatus){
                    1->{
                        ///1-待支付；    2-待出行；    3-出行中；
                        ///4-改签；    5-退款申请；    6-已退款；
                        ///7-拒绝退款    10-完成
                        holder.setGone(R.id.cancel_btn,false)
                        holder.setGone(R.id.order_btn,false)
                        holder.setText(R.id.order_btn,"去支付")

                    }
                    2->{
                        holder.setGone(R.id.order_btn,false)
                        holder.setText(R.id.order_btn,"去退款")
                    }
                    10->{
                        yes(item.iseval==0){
                            holder.setGone(R.id.order_btn,false)
                            holder.setText(R.id.order_btn,"去评价")
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds rows of the second tab. It uses the same status rules as adapterA, plus a change
     * button and an order-kind label that both depend on ordertype.
     */
    private val adapterB:RvAdapter<OrderListItem> by lazy {
        object : RvAdapter<OrderListItem>(R.layout.item_order_b_rv) {
            override fun convert(holder: BaseViewHolder, item: OrderListItem) {

                holder.setText(R.id.order_sn,"订单号:${item.orderNo}")
                holder.setText(R.id.task_type,praseStatus(item.orderstatus))
                holder.setText(R.id.tv1,"${item.origin} - ${item.destinaion}")
                holder.setText(R.id.tv2,"${item.starttime} 出发 ${item.speedtime}")

                holder.setText(R.id.cash_tv,"¥${item.payamount}")
                holder.setText(R.id.check_num,"人数:${item.passengernum}")

                holder.setGone(R.id.order_btn,true)
                holder.setGone(R.id.cancel_btn,true)
                holder.setGone(R.id.change_btn,true)

                when(item.orderstatus){
                    1->{
                        ///1-待支付；    2-待出行；    3-出行中；
                        ///4-改签；    5-退款申请；    6-已退款；
                        ///7-拒绝退款    10-完成
                        holder.setGone(R.id.cancel_btn,false)
                        holder.setGone(R.id.order_btn,false)
                        holder.setText(R.id.order_btn,"去支付")

                    }
                    2->{
                        holder.setGone(R.id.order_btn,false)
                        holder.setText(R.id.order_btn,"去退款")
                        // Only ordertype "1" at status 2 keeps order_btn and also gains
                        // change_btn. Other types hide order_btn again, so, for example, a type
                        // "3" order at status 2 shows no buttons.
                        if (item.ordertype=="1"){
                            holder.setGone(R.id.change_btn,false)
                        } else{
                            holder.setGone(R.id.order_btn,true)
                        }
                    }
                    10->{
                        yes(item.iseval==0){
                            holder.setGone(R.id.order_btn,false)
                            holder.setText(R.id.order_btn,"去评价")
                        }
                    }
                }

                // Resets the label color on every bind before the switch. Otherwise a recycled
                // holder that last showed the else branch would keep that branch's color.
                holder.setTextColor(R.id.tickte_type,Color.parseColor("#FF711C"))
                // The strings "2" and "3" get their own labels, and every other value, including
                // "1", null or an unknown code, falls to the else branch with a different color.
                when(item.ordertype){
                    "2"->{
                        holder.setText(R.id.tickte_type,"议价订单")
                    }
                    "3"->{
                        holder.setText(R.id.tickte_type,"改签订单")
                    }
                    else->{
                        holder.setText(R.id.tickte_type,"普通订单")
                        holder.setTextColor(R.id.tickte_type,Color.parseColor("#0084FF"))
                    }
                }
            }
        }
    }

    /**
     * Binds rows of the third tab. Its layout puts the route in tv2 and the start time in tv1, the
     * reverse of the other two adapters, and it has no change button.
     */
    private val adapterC:RvAdapter<OrderListItem> by lazy {
        object : RvAdapter<OrderListItem>(R.layout.item_order_c_rv) {
            override fun convert(holder: BaseViewHolder, item: OrderListItem) {
                holder.setText(R.id.order_sn,"订单号:${item.orderNo}")
                holder.setText(R.id.task_type,praseStatus(item.orderstatus))
                holder.setText(R.id.tv2,"${item.origin} - ${item.destinaion}")
                holder.setText(R.id.tv1,"用车时间：${item.starttime}")
                holder.setText(R.id.cash_tv,"¥${item.payamount}")
                holder.setText(R.id.check_num,"人数:${item.passengernum}")

                holder.setGone(R.id.order_btn,true)
                holder.setGone(R.id.cancel_btn,true)
                holder.setGone(R.id.change_btn,true)
                when(item.orderstatus){
                    1->{
                        ///1-待支付；    2-待出行；    3-出行中；
                        ///4-改签；    5-退款申请；    6-已退款；
                        ///7-拒绝退款    10-完成
                        holder.setGone(R.id.cancel_btn,false)
                        holder.setGone(R.id.order_btn,false)
                        holder.setText(R.id.order_btn,"去支付")

                    }
                    2->{
                        holder.setGone(R.id.order_btn,false)
                        holder.setText(R.id.order_btn,"去退款")
                    }
                    10->{
                        yes(item.iseval==0){
                            holder.setGone(R.id.order_btn,false)
                            holder.setText(R.id.order_btn,"去评价")
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinder = FragmentOrderCenterBinding.inflate(inflater)
        return  viewBinder?.root
    }

    /**
     * Starts true so the first onResume loads data. Navigations that can change an order set it
     * true again, so the list reloads exactly once when the user comes back.
     */
    private var needFresh = true
    override fun onResume() {
        super.onResume()
        // autoRefresh shows the header and fires the refresh listener, which calls
        // vm.findList(false). The flag is cleared so later resumes, such as returning from the pay
        // screen, do not reload.
        yes(needFresh){
            viewBinder?.smart?.autoRefresh()
            needFresh = false
        }
    }

    override fun initView(state: Bundle?, view: View) {

        view.findViewById<View>(R.id.back_btn).visibility =  View.GONE
        view.findViewById<TextView>(R.id.title_tv).text = "订单中心"
        viewBinder?.let {
            // The click callback only forwards the tab index. The actual list switch happens in
            // the mType observer once the view model publishes it.
            it.tab.setTabList(tabData) { i->
                showTips(tabData[i].content)
                vm.setType(i)
            }
            it.smart.setEnableLoadMore(true)
            it.smart.setEnableRefresh(true)
            // findList receives only the more flag. Which tab's data is fetched depends on the
            // type last passed to vm.setType.
            it.smart.setOnRefreshListener {
                vm.findList(false)
                isMore = false
            }
            it.smart.setOnLoadMoreListener {
                vm.findList(true)
                isMore = true
            }
            it.smart.setRefreshHeader(ClassicsHeader(requireContext()))
            it.smart.setRefreshFooter(ClassicsFooter(requireContext()))
            it.rva.layoutManager = LinearLayoutManager(requireContext())
            it.rvb.layoutManager = LinearLayoutManager(requireContext())
            it.rvc.layoutManager = LinearLayoutManager(requireContext())
            // Each list keeps its own adapter for the fragment's lifetime. Switching tabs only
            // changes visibility, so the rows already loaded for a tab stay in place.
            it.rva.adapter = adapterA
            it.rvb.adapter = adapterB
            it.rvc.adapter = adapterC
            adapterA.setEmptyView(R.layout.emty_layout)
            adapterB.setEmptyView(R.layout.emty_layout)
            adapterC.setEmptyView(R.layout.emty_layout)

            // The type strings "1", "2" and "3" passed to the detail screen follow tab order,
            // matching the order type each tab sends to cancel and pay.
            adapterA.setOnItemClickListener { _, _, pos ->
                showTips("adapterA ${pos}")
                goOrderDetail(adapterA.data[pos], "1")
            }
            adapterB.setOnItemClickListener { _, _, pos ->
                goOrderDetail(adapterB.data[pos], "2")
            }
            adapterC.setOnItemClickListener { _, _, pos ->
                goOrderDetail(adapterC.data[pos], "3")
            }

            // Child clicks reach setOnItemChildClickListener only for ids registered here. The
            // first tab does not register change_btn, so a tap on it in that tab does nothing.
            adapterA.addChildClickViewIds(R.id.cancel_btn, R.id.order_btn)
            adapterA.setOnItemChildClickListener { adapter, view, position ->
                val item = adapterA.getItem(position)
                when (view.id) {
                    R.id.cancel_btn -> {

                        showTips("cancel $position")
                        // The result is shown through mCancelReuslt, which displays loading,
                        // reports the outcome and refreshes the list on success.
                        vm.cancleOrder(item.orderNo, "1")
                    }

                    R.id.order_btn -> {
                        // The branches repeat the status rules from adapterA.convert, so the
                        // action matches the label the button was given. Status 1 pays, status 2
                        // refunds and status 10 comments.
                        when(item.orderstatus){
                            1->{
                                goPay(item.payamount,item.orderNo,"1")
                            }
                            2->{
                                showTips("退款 $position")
                                goReFund(item, "1")
                            }
                            10->{
                                val intent = Intent(requireContext(), CommentAct::class.java)
                                // The first tab passes the row's own ordertype as the comment
                                // type, while the second and third tabs pass the fixed values "2"
                                // and "3".
                                intent.putExtra("type",item.ordertype)
                                intent.putExtra("orderId",item.orderNo)
                                startActivity(intent)
                                needFresh = true
                            }
                        }
                    }
                }
            }

            // Only the second tab registers change_btn, which adapterB shows for ordertype "1" at
            // status 2.
            adapterB.addChildClickViewIds(R.id.cancel_btn, R.id.order_btn,R.id.change_btn)
            adapterB.setOnItemChildClickListener { adapter, view, position ->
                val item = adapterB.getItem(position)
                when (view.id) {
                    R.id.cancel_btn -> {
                        showTips("cancel $position")
                        vm.cancleOrder(item.orderNo, "2")
                    }
                    R.id.order_btn -> {
                        when(item.orderstatus){
                            1->{
                                goPay(item.payamount,item.orderNo,"2")
                            }
                            2->{
                                showTips("退款 $position")
                                goReFund(item, "2")
                            }
                            10->{
                                val intent = Intent(requireContext(), CommentAct::class.java)
                                intent.putExtra("type","2")
                                intent.putExtra("orderId",item.orderNo)
                                startActivity(intent)
                                needFresh = true
                            }
                        }
                    }
                    R.id.change_btn->{
                        // Rebooking does not set needFresh, so returning from it does not reload
                        // the list by itself.
                        ReBookAct.startReBookAct(requireActivity(),item.orderNo,"2")
                    }
                }
            }
        }

        // Registered outside the viewBinder block, but it depends only on the adapter, so it is
        // attached even when the binding is null.
        adapterC.addChildClickViewIds(R.id.cancel_btn, R.id.order_btn)
        adapterC.setOnItemChildClickListener { adapter, view, position ->
            val item = adapterC.getItem(position)
            when (view.id) {
                R.id.cancel_btn -> {
                    showTips("cancel $position")
                    vm.cancleOrder(item.orderNo, "3")
                }
                R.id.order_btn -> {
                    when(item.orderstatus){
                        1->{
                            goPay(item.payamount,item.orderNo,"3")
                        }
                        2->{
                            showTips("退款 $position")
                            goReFund(item, "3")
                        }
                        10->{
                            val intent = Intent(requireContext(), CommentAct::class.java)
                            intent.putExtra("type","3")
                            intent.putExtra("orderId",item.orderNo)
                            startActivity(intent)
                            needFresh = true
                        }
                    }
                }
            }
        }

        // Observers are attached last, after the adapters and refresh listeners exist, because
        // their callbacks touch both.
        initVM()
    }

    /**
     * The default time is 60*60*1000*2 = 7,200,000 milliseconds, which is two hours. It goes to
     * PayAct as a Long extra because the default's type is Long. The launch goes through payJump,
     * not startActivity, so the pay screen's result code can trigger a reload.
     */
    private fun goPay(price: String, orderNo: String,type:String,time:Long=60*60*1000*2) {
        val intent = Intent(requireContext(), PayAct::class.java)
        intent.putExtra("time",time)
        intent.putExtra("price",price)
        intent.putExtra("orderNo",orderNo)
        intent.putExtra("orderType",type)
        payJump.launch(intent)
    }

    /**
     *  返回码为 100 时刷新列表
     */
    private val payJump = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == 100) {
            viewBinder?.smart?.autoRefresh()
        }
    }
    private  fun initVM(){
        // Hides all three lists and shows only the one for the new type. When that list has no
        // child views yet, it triggers a refresh so that a tab opened for the first time loads its
        // data.
        vm.mType.observe(this){
            if (it.stat==Res.Stat.SUCCESS){
                val data = it.data
                viewBinder?.let {
                    it.rva.visibility = View.GONE
                    it.rvb.visibility = View.GONE
                    it.rvc.visibility = View.GONE

                    it.apply {
                        // data!! throws if the view model publishes a SUCCESS with null data. Any
                        // value outside 0 and 1 falls back to rvc.
                        val view = when(data!!){
                            0-> rva
                            1-> rvb
                            else->{rvc}
                        }
                        yes(view.childCount==0){
                            smart.autoRefresh()
                        }
                        view.visibility = View.VISIBLE
                    }
                }
            }
        }

        // On SUCCESS with isMore true, the page is appended with addData, and data and list must
        // be non-null. Without isMore, setList replaces the rows, and a null list clears them. On
        // ERROR, the yes/other pair ends the load-more when isMore is true and ends the refresh
        // otherwise, both marked failed, and then shows the message. NOMORE only shows a tip.
        vm.mAList.observe(this){
            if (it.stat==Res.Stat.SUCCESS){
                val data = it.data
                if (isMore) {
                    adapterA.addData(data!!.list!!)
                    viewBinder?.smart?.finishLoadMore(true)
                } else {
                    adapterA.setList(data?.list)
                    viewBinder?.smart?.finishRefresh(true)
                }
            }
            if (it.stat==Res.Stat.ERROR){
                val msg = it.msg
                other(yes(isMore,{
                    viewBinder?.smart?.finishLoadMore(false)
                }),{
                    viewBinder?.smart?.finishRefresh(false)
                })
                showTips(msg)
            }

            if (it.stat==Res.Stat.NOMORE){
                showTips("到底了")
            }
        }

        // Same handling as mAList, applied to adapterB.
        vm.mBList.observe(this){
            if (it.stat==Res.Stat.SUCCESS){
                val data = it.data
                if (isMore) {
                    adapterB.addData(data!!.list!!)
                    viewBinder?.smart?.finishLoadMore(true)
                } else {
                    adapterB.setList(data?.list)
                    viewBinder?.smart?.finishRefresh(true)
                }
            }
            if (it.stat==Res.Stat.ERROR){
                val msg = it.msg
                other(yes(isMore,{
                    viewBinder?.smart?.finishLoadMore(false)
                }),{
                    viewBinder?.smart?.finishRefresh(false)
                })
                showTips(msg)
            }

            if (it.stat==Res.Stat.NOMORE){
                showTips("到底了")
            }
        }

        // Same handling as mAList, applied to adapterC.
        vm.mCList.observe(this){
            if (it.stat==Res.Stat.SUCCESS){
                val data = it.data
                if (isMore) {
                    adapterC.addData(data!!.list!!)
                    viewBinder?.smart?.finishLoadMore(true)
                } else {
                    adapterC.setList(data?.list)
                    viewBinder?.smart?.finishRefresh(true)
                }
            }
            if (it.stat==Res.Stat.ERROR){
                val msg = it.msg
                other(yes(isMore,{
                    viewBinder?.smart?.finishLoadMore(false)
                }),{
                    viewBinder?.smart?.finishRefresh(false)
                })
                showTips(msg)
            }
            if (it.stat==Res.Stat.NOMORE){
                showTips("到底了")
            }
        }
        // Drives the loading dialog for cancel requests. Both ERROR and SUCCESS call hideLoading,
        // which also stops any pending refresh or load-more animation. Only SUCCESS reloads the
        // list.
        vm.mCancelReuslt.observe(this){
            if (it.stat==Res.Stat.LOADING){
                showLoading("")
            }
            if (it.stat==Res.Stat.ERROR){
                val msg = it.msg
                hideLoading()
               showTips("操作失败:$msg")
            }
            if (it.stat==Res.Stat.SUCCESS){
                hideLoading()
                showTips("操作成功")
                viewBinder?.smart?.autoRefresh()
            }
        }
    }

    /**
     * Sets needFresh before leaving, so onResume reloads the list after the detail screen closes.
     */
    private fun goOrderDetail(item: OrderListItem, type: String) {
        needFresh = true
        val intent = Intent(requireContext(), CBOrderDetailAct::class.java)
        intent.putExtra("type",type)
        intent.putExtra("orderId",item.orderNo)
        startActivity(intent)
    }

    /**
     * Sets needFresh the same way, so a refund started from the list is reflected on return.
     */
    private fun goReFund(item: OrderListItem, type: String) {
        needFresh =true
        RefundAct.startRefundAct(requireActivity(),item.orderNo,type)
    }

    override fun releaseViewBind() {
        // Every later use goes through viewBinder?., so results or clicks that arrive after the
        // view is gone do nothing instead of touching a dead binding.
        viewBinder = null
    }

    /**
     * Extends the base behavior so that hiding the loading dialog also ends both the refresh and
     * load-more states of the shared layout.
     */
    override fun hideLoading() {
        super.hideLoading()
        viewBinder?.apply {
            smart.finishRefresh()
            smart.finishLoadMore()
        }
    }

    ///1-待支付；    2-待出行；    3-出行中；
    ///4-改签；    5-退款申请；    6-已退款；
    ///7-拒绝退款    10-完成
    fun praseStatus(orderstatus: Int): String {
       // Maps the codes listed above to labels. Any other value, such as 0, 8 or 11, returns the
       // last label, so for example praseStatus(8) gives 已取消.
       return when(orderstatus){
        1->{
            "待支付"
        }2->{
            "待出行"
        }3->{
            "出行中"
        }4->{
            "改签"
        }5->{
            "退款申请"
        }6->{
            "已退款"
        }7->{
            "拒绝退款"
        }10->{
            "完成"
        }else->{
            "已取消"
        }
    }
    }
}
