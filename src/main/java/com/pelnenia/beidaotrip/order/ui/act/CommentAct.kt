/*
 * After a trip, this screen loads an order by the "orderId" and "type" extras and fills in the
 * bus, driver and price views. It then submits three star ratings through OrderVM.jugeOrser.
 * mOrder drives the view filling, and mJugeResult ends the screen with result code 100 once the
 * submit succeeds. Taps on the rating bars recompute a summary line from the sum of the three
 * ratings.
 */
package com.pelnenia.beidaotrip.order.ui.act

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quatator.comm.util.UImg
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityCommentBinding
import com.pelnenia.beidaotrip.http.entity.OrderInfor
import com.pelnenia.beidaotrip.order.vm.OrderVM

//写评价页面
class CommentAct : BaseAct() ,View.OnClickListener{
    private val viewBinder: ActivityCommentBinding by lazy {
        ActivityCommentBinding.inflate(LayoutInflater.from(this))
    }
    private  val vm:OrderVM by lazy {
        ViewModelProvider(this)[OrderVM::class.java]
    }
    /**
     * Set only from the intent. The submit button asserts it non-null, so a missing extra makes
     * the submit throw.
     */
    private var type :String ? = null
    override fun initContent() {
        setContentView(viewBinder.root)
    }


    override fun initVM() {
        vm.mOrder.observe(this){
            if (it.stat ==Res.Stat.LOADING) showLoading("")
            if (it.stat==Res.Stat.ERROR){
                hideLoading()
                showTips(it.msg)
            }
            if (it.stat ==Res.Stat.SUCCESS){
                hideLoading()
                // A successful response with null data leaves the views untouched.
                it.data?.let { order -> updateView(order) }
            }
        }
        vm.mJugeResult.observe(this){
            if (it.stat ==Res.Stat.LOADING) showLoading("")
            if (it.stat==Res.Stat.ERROR){
                hideLoading()
                showTips("操作失败:${it.msg}")
            }
            if (it.stat ==Res.Stat.SUCCESS){
                hideLoading()
                // Code 100 tells the caller the rating was saved.
                setResult(100)
                showTips("操作成功")
                finish()
            }
        }
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).apply {
            text = "行程结束"
        }
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
        val oid = intent.getStringExtra("orderId")
        type = intent.getStringExtra("type")
        // The detail is fetched only when a type is present, and orderId is then asserted
        // non-null.
        type?.let { vm.getOrderDetail(oid!!,it) }
    }

    private fun updateView(it:OrderInfor){
        viewBinder.apply {
            carNum.text = it.bus.busbrandno
            dname.text = it.driver.drivername
            score.text= "${it.driver.score}分"
            orderNum.text = "${it.driver.ordernum}单"

            it.driver.headpic?.let { headpic ->
                UImg.cicrlImg(this@CommentAct,cover,headpic,R.drawable.placeholder_avatar)
            }


            price.text= "￥${it.order.payamount}"
            // The listener is bound only after the order loads, so the button does nothing before
            // that. The submit is sent only when orderNo is non-null, and each rating is truncated
            // to an Int, so 3.5 stars is sent as 3.
            btn.setOnClickListener { _ ->
                it.order.orderNo?.let { id ->
                    vm.jugeOrser(id,"${it.driver.driverId}",viewBinder.rs1.rating.toInt(),viewBinder.rs2.rating.toInt(),viewBinder.rs3.rating.toInt(),type!!)
                }

            }

            // Each tap on a rating bar reruns reflashJuge to refresh the summary text.
            rs1.setOnClickListener(this@CommentAct)
            rs2.setOnClickListener(this@CommentAct)
            rs3.setOnClickListener(this@CommentAct)

        }
    }

    override fun onClick(v: View) {
        reflashJuge()
    }

    /**
     * 各星级总分5、5、5
     */
    private fun reflashJuge(){
        // The branches are checked in order. A sum of exactly 15 is very satisfied, above 10 is
        // average (4+4+3=11, or 10.5), above 5 and below 11 needs improvement, and anything else,
        // including 5, is very poor.
        val jugeAll =viewBinder.rs1.rating+viewBinder.rs2.rating+viewBinder.rs3.rating
        if (jugeAll ==15f) viewBinder.jugeTv.text = "''体验感好 非常满意''"
        else if (jugeAll>10)viewBinder.jugeTv.text = "''体验一般''"
        else if (jugeAll >5 &&jugeAll<11)viewBinder.jugeTv.text = "''有待提升''"
        else viewBinder.jugeTv.text = "''非常差''"
    }
}
