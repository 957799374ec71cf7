/*
 * Shows a searchable list of stations loaded through OrderVM and hands the chosen name back to the
 * caller. initVM observes mStationList and starts a first load with no query. Submitting a search
 * reloads the list with that query. The "type" and "data" extras set the title and prefill the
 * search. Tapping a row or the back button calls returnResult before finishing.
 */
package com.pelnenia.beidaotrip.order.ui.act

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.Res
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.base.BaseAct
import com.pelnenia.beidaotrip.databinding.ActivityPickTargetBinding
import com.pelnenia.beidaotrip.http.entity.CStation
import com.pelnenia.beidaotrip.order.vm.OrderVM

class PickTargetAct : BaseAct() {
    private var type: String? = null
    private val viewBinder: ActivityPickTargetBinding by lazy {
        ActivityPickTargetBinding.inflate(LayoutInflater.from(this))
    }

    private val vm by lazy {
        ViewModelProvider(this).get(OrderVM::class.java)
    }

    private val adapter by lazy {
        object : RvAdapter<CStation>(R.layout.item_rv_search_result) {
            override fun convert(holder: BaseViewHolder, item: CStation) {
                holder.setText(R.id.tv, item.statName)
            }
        }
    }

    /**
     * Starts as the incoming "data" extra, so leaving with the back button returns the original
     * value unchanged; a tapped row replaces it.
     */
    private var station: String = ""
    override fun initContent() {
        setContentView(viewBinder.root)
    }

    override fun initVM() {
        // LOADING shows the spinner; ERROR and SUCCESS both hide it, ERROR showing the message and
        // SUCCESS replacing the list with it.data.
        vm.mStationList.observe(this) {
            if (it.stat == Res.Stat.LOADING)
                showLoading()
            if (it.stat == Res.Stat.ERROR) {
                hideLoading()
                showTips(it.msg)
            }
            if (it.stat == Res.Stat.SUCCESS) {
                hideLoading()
                adapter.setList(it.data)
            }
        }
        // First load, with no query.
        vm.searchCoustBStation()
    }

    override fun initView() {
        initBlueTopBar()
        findViewById<View>(R.id.back_btn).setOnClickListener {
            returnResult()
            finish()
        }
        findViewById<TextView>(R.id.title_tv).apply {
            // Without a "type" extra, type stays null and returnResult sets no result, so the
            // caller sees a cancel.
            intent.getStringExtra("type")?.also {
                type = it
                val isLeft = it == LEFT
                isLeft.yes {
                    this.text = "选择出发地"
                }.other {
                    this.text = "选择目的地"
                }
            }
        }
        intent.getStringExtra("data")?.also {
            station = it
            // Prefills the search box with the station passed in.
            viewBinder.search.setQuery(it, true)
        }
        viewBinder.rv.layoutManager = LinearLayoutManager(this)
        viewBinder.rv.adapter = adapter
        adapter.setEmptyView(R.layout.emty_layout)
        // The tapped row's name becomes the result, and the screen closes right away.
        adapter.setOnItemClickListener { _, _, i ->
            station = adapter.data[i].statName
            returnResult()
            finish()
        }
        viewBinder.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                vm.searchCoustBStation(query)
                return true
            }

            // Returning false leaves typing to the default handling, so a search only runs when
            // the query is submitted.
            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
    }

    private fun returnResult() {
        type?.also {
            Intent().apply {
                putExtra("type", it)
                // Sends the current station even when it is unchanged from the value that came in.
                putExtra("data", station)
                setResult(RESULT_OK, this)
            }
        }
    }
}
