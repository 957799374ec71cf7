/*
 * Shows the user's followed bus lines as a paged list with pull-to-refresh and load-more, loaded
 * through BusVM.getCollList and delivered on mCollList. The refresh and load-more listeners set
 * isMore, and the observer reads it to decide whether to append a page and end load-more, or
 * replace the list and end refresh. Tapping a row opens ShowOnMapAct for that line with direction
 * "0". initView calls autoRefresh, which fires the refresh listener, so the first page loads as a
 * refresh.
 */
package com.pelnenia.beidaotrip.account.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityAttentBinding
import com.pelnenia.beidaotrip.home.ui.act.ShowOnMapAct
import com.pelnenia.beidaotrip.home.vm.BusVM
import com.pelnenia.beidaotrip.http.entity.CLineMsg
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class AttentAct : BaseAct() {

    private val viewBinder by lazy {
        ActivityAttentBinding.inflate(LayoutInflater.from(this))
    }
    private val vm by lazy {
        ViewModelProvider(this).get(BusVM::class.java)
    }

    /**
     * Set by the listeners right after they request a page. It chooses append or replace on
     * success, and which finish call runs on error.
     */
    var isMore = false
    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        vm.mCollList.observe(this, Observer {
            if (it.stat == Res.Stat.SUCCESS)
                // The load-more branch asserts that both data and its list are non-null. The
                // refresh branch asserts data non-null and passes list to setList as it is.
                it.data.let {
                    isMore.yes {
                        viewBinder.smart.finishLoadMore()
                        adapter.addData(it!!.list!!)
                    }.other {
                        viewBinder.smart.finishRefresh()
                        adapter.setList(it!!.list)
                    }
                }
            if (it.stat == Res.Stat.ERROR) {
                // An error ends whichever gesture is running with a failed state and shows the
                // message from the result.
                isMore.yes { viewBinder.smart.finishLoadMore(false) }.other { viewBinder.smart.finishRefresh(false) }
                showTips(it.msg)
            }
            if (it.stat == Res.Stat.NOMORE) {
                // This puts the footer into its no-more-data state, so further load-more gestures
                // stop until a refresh resets it.
                viewBinder.smart.finishLoadMoreWithNoMoreData()
                showTips("到底了")
            }
        })
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).setText(R.string.follows_title)
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }

        with(viewBinder) {
            rv.layoutManager = LinearLayoutManager(this@AttentAct)
            // adapter is a lazy property declared further down, and this first access creates it.
            rv.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                val msg = adapter.data[position]
                startActivity(Intent(this@AttentAct, ShowOnMapAct::class.java).apply {
                    putExtra("id", msg.lineId)
                    // The direction extra is sent as the string "0", not as a number.
                    putExtra("direction", "0")
                })
            }
            smart.setOnRefreshListener {
                vm.getCollList(false)
                isMore = false
            }
            smart.setOnLoadMoreListener {
                vm.getCollList(true)
                isMore = true
            }
            smart.setRefreshHeader(ClassicsHeader(this@AttentAct))
            smart.setRefreshFooter(ClassicsFooter(this@AttentAct))
            smart.autoRefresh()
        }
    }

    private val adapter by lazy {
        object : RvAdapter<CLineMsg>(R.layout.item_rv_flows){
            override fun convert(holder: BaseViewHolder, item: CLineMsg) {
                with(holder) {
                    // The title joins the two endpoints with a dash; revpoint "A" and endpoint "B"
                    // give "A - B".
                    setText(R.id.line_title, "${item.revpoint} - ${item.endpoint}")
                    setText(R.id.line_detail, item.lineName)
                }
            }
        }
    }

    /**
     * Any caller of hideLoading also stops the refresh and load-more indicators, so a hidden
     * spinner never leaves the list stuck mid-gesture.
     */
    override fun hideLoading() {
        super.hideLoading()
        viewBinder.smart.finishRefresh()
        viewBinder.smart.finishLoadMore()
    }

}
