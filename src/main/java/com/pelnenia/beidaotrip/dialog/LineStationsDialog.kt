/*
 * Shows a line's stations in a full-screen dialog. The init block runs the steps in a set order:
 * it sets the inflated binding as the content, stretches the window, wires the list and close
 * button, and then fills the adapter once with the given LCStation's stationList. Each row shows
 * the name, arrival, departure and stay time.
 */
package com.pelnenia.beidaotrip.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.yesOrNo
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.databinding.DialogLineStationBinding
import com.pelnenia.beidaotrip.http.entity.CStation
import com.pelnenia.beidaotrip.http.entity.LCStation

class LineStationsDialog(ctx: Context, data: LCStation) : Dialog(ctx, R.style.infor_dialog) {
    private val viewBind by lazy {
        DialogLineStationBinding.inflate(LayoutInflater.from(context))
    }
    private val adapter by lazy {
        object : RvAdapter<CStation>(R.layout.item_line_station) {
            override fun convert(holder: BaseViewHolder, item: CStation) {
                // An empty field shows as "--" instead of a blank cell, and tv2 and tv3 follow the
                // same rule.
                holder.setText(R.id.tv1, yesOrNo(item.statName.isEmpty(), "--", item.statName))
                holder.setText(R.id.tv2, yesOrNo(item.arrivaltime.isEmpty(), "--", item.arrivaltime))
                holder.setText(R.id.tv3, yesOrNo(item.departuretime.isEmpty(), "--", item.departuretime))
                // The minute suffix is always added, so a stayTime of "5" shows as "5分钟" and an
                // empty one as "--分钟".
                holder.setText(
                    R.id.tv4,
                    yesOrNo(item.stayTime.isEmpty(), "--", item.stayTime) + "分钟"
                )
            }
        }
    }

    init {
        setContentView(viewBind.root)
        setCancelable(true)
        initView()
        adapter.setList(data.stationList)
    }

    /**
     * This runs after setContentView in init. The adapter it attaches here is the same lazy
     * instance that init fills next.
     */
    private fun initView() {
        val window = this.window
        if (null != window) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
        viewBind.rv.layoutManager = LinearLayoutManager(context)
        viewBind.rv.adapter = adapter
        viewBind.close.setOnClickListener { dismiss() }
    }
}
