/*
 * Shows a paged list of messages of one type, fetched through MsgVM and drawn in a RecyclerView
 * inside a pull-to-refresh layout. A refresh or load-more gesture requests a page and sets isMore,
 * and the mResult observer reads that flag to choose whether to end the refresh or the load-more
 * and whether to replace or append items. initView looks up title bar views with findViewById, so
 * the layout from initContent must already be set.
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
import com.pelnenia.beidaotrip.account.vm.MsgVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityMsgListBinding
import com.pelnenia.beidaotrip.http.entity.MessageMsg
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class MsgListAct : BaseAct() {

    companion object {

        /**
         * The type travels as the "type" extra, which initView reads back and falls back to "一般信息"
         * when it is absent.
         */
        fun gotMsgListAct(act: BaseAct, type: String) {
            act.startActivity(Intent(act, MsgListAct::class.java).putExtra("type", type))
        }
    }

    // true while the next page is loading, false while the list is refreshed
    private var isMore = false

    private val viewBinder: ActivityMsgListBinding by lazy { ActivityMsgListBinding.inflate(LayoutInflater.from(this)) }
    private val vm by lazy { ViewModelProvider(this).get(MsgVM::class.java) }
    private val adapter by lazy {
        object : RvAdapter<MessageMsg>(R.layout.item_msg) {
            override fun convert(holder: BaseViewHolder, item: MessageMsg) {
                holder.setText(R.id.n_title, item.messageTitle)
                holder.setText(R.id.n_content, item.messageContent)
            }
        }
    }

    /**
     * Passed with every page request, and replaced in initView by the launching intent's extra.
     */
    var type = "一般信息"


    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {

        // On SUCCESS, data must be non-null, and on append so must its list, or the !! throws.
        // ERROR ends the active gesture as failed and shows msg. NOMORE disables further load-more
        // and shows a bottom-reached tip.
        vm.mResult.observe(this, Observer {
            if (it.stat == Res.Stat.SUCCESS) {
                val data = it.data
                isMore.yes {
                    viewBinder.smart.finishLoadMore()
                    adapter.addData(data!!.list!!)
                }.other {
                    viewBinder.smart.finishRefresh()
                    adapter.setList(data!!.list)
                }
                (adapter.data.isEmpty()).yes {
                    adapter.setEmptyView(R.layout.emty_layout)
                }
            }

            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                isMore.yes {
                    viewBinder.smart.finishLoadMore(false)
                }.other {
                    viewBinder.smart.finishRefresh(false)
                }
                showTips(msg)
            }
            if (it.stat == Res.Stat.NOMORE) {
                viewBinder.smart.finishLoadMoreWithNoMoreData()
                showTips("到底了")
            }
        })

    }

    override fun initView() {
        type = intent.getStringExtra("type") ?: "一般信息"

        initBlueTopBar()

        findViewById<TextView>(R.id.title_tv).text = "消息中心"
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }

        viewBinder.smart.apply {
            // Refresh passes false and clears isMore so its result replaces the list, while
            // load-more passes true and sets isMore so its result is appended.
            setOnRefreshListener {
                vm.getMsgList(false, type)
                isMore = false
            }
            setOnLoadMoreListener {
                vm.getMsgList(true, type)
                isMore = true
            }
            setRefreshHeader(ClassicsHeader(this@MsgListAct))
            setRefreshFooter(ClassicsFooter(this@MsgListAct))
            // Fires the refresh listener, so the first page loads as the screen opens.
            autoRefresh()
        }
        adapter.setEmptyView(R.layout.emty_layout)
        viewBinder.rv.apply {
            layoutManager = LinearLayoutManager(this@MsgListAct)
            adapter = this@MsgListAct.adapter
        }

    }

    /**
     * Also ends any pending refresh or load-more animation when loading is hidden.
     */
    override fun hideLoading() {
        super.hideLoading()
        viewBinder.smart.finishLoadMore()
        viewBinder.smart.finishRefresh()
    }

}
