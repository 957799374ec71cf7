package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.OrderInfor

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object OrderFactory : () -> VMRes<OrderInfor>{
    override fun invoke(): VMRes<OrderInfor> {
        return VMRes()
    }
}
