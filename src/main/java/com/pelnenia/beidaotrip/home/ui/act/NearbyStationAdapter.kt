/*
 * Binds each Station in the nearby list to a row: a star toggle and label set from the item's
 * collect flag, plus the station name, line name, first and last stops and fare.
 */
package com.pelnenia.beidaotrip.home.ui.act

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quatator.comm.adapter.RvAdapter
import com.quatator.comm.extension.yesOrNo
import com.quatator.sharelib.widget.CheckText
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.http.entity.Station

internal class NearbyStationAdapter(layoutRes: Int) :
    RvAdapter<Station>(layoutRes) {
    override fun convert(holder: BaseViewHolder, item: Station) {
        val btn = holder.getView<CheckText>(R.id.collect_btn)
        btn.checked = item.isCollect
        btn.setCheckRes(R.drawable.ic_star_emty,R.drawable.ic_star)
        btn.text = btn.checked.yesOrNo("已收藏", "去收藏")
        //配置信息
        holder.setText(R.id.station, item.minstation.statName)
        holder.setText(R.id.line_num, item.lineName)
        // The first and last entries of stationList give the line's two terminals, so every item
        // needs at least one stop in that list.
        holder.setText(R.id.line_start, item.stationList[0].statName)
        holder.setText(R.id.line_end, item.stationList.last().statName)
        holder.setText(R.id.tick, "票价：￥${item.tickePrice}")
    }
}
