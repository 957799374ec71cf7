/*
 * Shows the announcement list in a pull-to-refresh list that can also load more rows. A refresh or
 * load-more gesture asks the view model for a page, and the shared isMore flag records which kind
 * of request is pending. The result observer uses that flag to either replace or append rows and
 * to close the matching indicator. Tapping a row opens the detail screen with that row's title,
 * time and content.
 */
package com.pelnenia.beidaotrip.account.ui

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
import com.quatator.sharelib.act.Announcement
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityCommNotifListBinding
import com.pelnenia.beidaotrip.home.vm.HomeVM
import com.pelnenia.beidaotrip.http.entity.NotifMsg
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class CommNotifListAct : BaseAct() {
    private val viewBinder by lazy { ActivityCommNotifListBinding.inflate(LayoutInflater.from(this)) }
    private val vm by lazy { ViewModelProvider(this)[HomeVM::class.java] }

    /**
     * Each row shows the title, creation time and content of one NotifMsg in item_rv_notif_list.
     */
    private val adapter by lazy {
        object : RvAdapter<NotifMsg>(R.layout.item_rv_notif_list) {
            override fun convert(holder: BaseViewHolder, item: NotifMsg) {
                holder.setText(R.id.tv, item.title)
                holder.setText(R.id.day, item.createtime)
                holder.setText(R.id.content, item.content)
            }
        }
    }

    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // On SUCCESS the observer fills the list; on ERROR it closes the pending indicator as
        // failed and shows the message; on NOMORE it stops further load-more and shows a hint.
        vm.mNotifResult.observe(this, Observer {
            if (it.stat == Res.Stat.SUCCESS) {
                val data = it.data
                // A load-more appends to the existing rows, while a refresh replaces them, and a
                // null list clears them.
                if (isMore) {
                    adapter.addData(data!!.list!!)
                    viewBinder.smart.finishLoadMore(true)
                } else {
                    adapter.setList(data?.list)
                    viewBinder.smart.finishRefresh(true)
                }
                // This check runs after both branches, so an empty result from either one shows
                // the empty layout.
                yes(adapter.data.isEmpty()) {
                    adapter.setEmptyView(R.layout.emty_layout)
                }
            }
            if (it.stat == Res.Stat.ERROR) {
                val msg = it.msg
                yes(isMore){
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
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = "公告"
        findViewById<View>(R.id.back_btn).setOnClickListener {
            finish()
        }
        viewBinder.smart.setEnableLoadMore(true)
        viewBinder.smart.setEnableRefresh(true)
        // Refresh passes false and load-more passes true, and isMore repeats the same choice for
        // the observer.
        viewBinder.smart.setOnRefreshListener {
            vm.findNotiList(false)
            isMore = false
        }
        viewBinder.smart.setOnLoadMoreListener {
            vm.findNotiList(true)
            isMore = true
        }
        viewBinder.smart.setRefreshHeader(ClassicsHeader(this))
        viewBinder.smart.setRefreshFooter(ClassicsFooter(this))
        viewBinder.rv.layoutManager = LinearLayoutManager(this)
        viewBinder.rv.adapter = adapter
        // The first load goes through the refresh listener above.
        viewBinder.smart.autoRefresh()

        // Position i indexes adapter.data, which is the same list the observer fills.
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.data[i]
            Announcement.viewAnnouDetail(this,item.title,item.createtime,item.content)
        }
    }

    // true while the pending request is a load-more, false for a refresh
    var isMore = false
}
