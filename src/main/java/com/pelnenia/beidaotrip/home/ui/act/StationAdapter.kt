/*
 * Binds one Station row: its star button, nearest stop, line name, first and last stops and fare.
 */
package com.pelnenia.beidaotrip.home.ui.act

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.yesOrNo
import com.quatator.sharelib.widget.CheckText
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.http.entity.Station

class StationAdapter(layoutResId: Int) : RvAdapter<Station>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: Station) {
        val collectBtn = holder.getView<CheckText>(R.id.collect_btn)
        // The checked state is set before the text, because the label is chosen from it: true
        // gives 已收藏 and false gives 去收藏.
        collectBtn.checked = item.isCollect
        collectBtn.setCheckRes(R.drawable.ic_star_emty,R.drawable.ic_star)
        collectBtn.text = (collectBtn.checked).yesOrNo(
            "已收藏","去收藏"
        )
        holder.setText(R.id.station,item.minstation.statName)
        holder.setText(R.id.line_num,item.lineName)
        // Reads the first and last entries of stationList, so each Station needs at least one
        // stop.
        holder.setText(R.id.line_start,item.stationList[0].statName)
        holder.setText(R.id.line_end,item.stationList.last().statName)
        holder.setText(R.id.tick,"票价：￥"+item.tickePrice)
    }
}
