package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.ReBookResult

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object ReBookResultFactory : ()-> VMRes<ReBookResult>{
    override fun invoke(): VMRes<ReBookResult> {
        return VMRes()
    }
}
