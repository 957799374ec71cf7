package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.OrderResult

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object CommitResultFactory : () -> VMRes<OrderResult> {
    override fun invoke(): VMRes<OrderResult> {
        return VMRes()
    }
}
