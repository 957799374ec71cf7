package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.http.entity.OrderListItem

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object AListFactory : () -> VMRes<BaseListData<OrderListItem>> {
    override fun invoke(): VMRes<BaseListData<OrderListItem>> {
        return VMRes()
    }
}
