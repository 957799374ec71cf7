/*
 * Shows a paged list of the user's submitted complaints that can be pulled to refresh, and opens
 * the screen for filing a new one. The refresh and load-more listeners set isMore and then ask
 * ComplaintVM for a page. The mListResult observer reads that same flag to decide whether the page
 * replaces the adapter contents and closes the refresh, or is appended and closes the load-more.
 * Because onResume calls autoRefresh, which fires the refresh listener, the list reloads from the
 * first page each time the screen comes back, including after returning from AddComplaintAct.
 */
package com.pelnenia.beidaotrip.account.ui

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.extension.yesOrNo
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.vm.ComplaintVM
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityComplaintBinding
import com.pelnenia.beidaotrip.http.entity.ComplaintMsg
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader

class ComplaintAct : BaseAct() {

    private val viewBinder: ActivityComplaintBinding by lazy {
        ActivityComplaintBinding.inflate(LayoutInflater.from(this))
    }

    private val vm: ComplaintVM by lazy { ViewModelProvider(this).get(ComplaintVM::class.java) }

    /**
     * Set by the refresh and load-more listeners before each request and read by the result
     * observer, so the observer treats any result as belonging to whichever kind of request was
     * started last.
     */
    var isMore: Boolean = false

    val adapter : RvAdapter<ComplaintMsg> by lazy { object: RvAdapter<ComplaintMsg>(R.layout.item_rv_complaint){
        override fun convert(holder: BaseViewHolder, item: ComplaintMsg) {
            holder.setText(R.id.time,"提交时间:${item.createtime}")
            holder.setText(R.id.driver, "『${item.compLincense} ${item.compUserName}』")
            holder.setText(R.id.content,item.content)
            // A contentType of 1 marks the complaint as handled: the stat label is enabled, gets
            // the handled text and takes the first colour. Any other value disables it and gives
            // it a blank text and the second colour.
            val bl = item.contentType == 1
            holder.setEnabled(R.id.stat, bl)

            holder.setText(
                R.id.stat,
                bl.yesOrNo("已处理", " ")
            )

            holder.setTextColor(
                R.id.stat, bl.yesOrNo(
                    Color.parseColor("#00ACF4"),
                    Color.parseColor("#FFD200")
                )
            )
        }
    }}


    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {

        vm.mListResult.observe(this) {
            if (it.stat == Res.Stat.SUCCESS) {
                it.data?.list?.let {
                    // A load-more page is appended after the footer is finished, while a refresh
                    // page replaces the whole list so rows from earlier pages are dropped.
                    isMore.yes {
                        viewBinder.smart.finishLoadMore()
                        adapter.addData(it)
                    }.other {
                        viewBinder.smart.finishRefresh()
                        adapter.setList(it)
                    }

                    // Checked after the update, so an empty first page puts the placeholder layout
                    // back.
                    adapter.data.isEmpty().yes {
                        adapter.setEmptyView(R.layout.emty_layout)
                    }
                }
            }

            // On failure the spinner that started the request is closed with false, so the layout
            // shows a failed state, and the list keeps its current rows.
            if (it.stat == Res.Stat.ERROR) {
                showTips(it.msg)
                isMore.yes {
                    viewBinder.smart.finishLoadMore(false)
                }.other {
                    viewBinder.smart.finishRefresh(false)
                }
            }

            // Marks the footer as having no more data instead of finishing it normally.
            if (it.stat == Res.Stat.NOMORE) {
                viewBinder.smart.finishLoadMoreWithNoMoreData()
                showTips("到底了 哦!")
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Fires the refresh listener set in initView, which requests page one; this reloads the
        // list after a complaint is added.
        viewBinder.smart.autoRefresh()
    }


    override fun initView() {
        initBlueTopBar()
        findViewById<TextView>(R.id.title_tv).text = getString(R.string.complains_title)
        findViewById<View>(R.id.back_btn).setOnClickListener { finish() }
        viewBinder.rv.layoutManager = LinearLayoutManager(this)
        viewBinder.rv.adapter = adapter
        // Set before any data arrives, so the list area shows the placeholder rather than nothing.
        adapter.setEmptyView(R.layout.emty_layout)

        viewBinder.btn.setOnClickListener {
            showTips("go complaint")
            startActivity(Intent(this, AddComplaintAct::class.java))
        }

        adapter.setOnItemClickListener { adapter, view, position ->
        }

        viewBinder.smart.apply {

            // Pull-down clears isMore before requesting, so the observer replaces the list rather
            // than appending to it.
            setOnRefreshListener {
                isMore = false
                vm.getList(false)

            }
            setOnLoadMoreListener {
                isMore  = true
                vm.getList(true)
            }

            setRefreshHeader(ClassicsHeader(this@ComplaintAct))
            setRefreshFooter(ClassicsFooter(this@ComplaintAct))
        }

    }
}
