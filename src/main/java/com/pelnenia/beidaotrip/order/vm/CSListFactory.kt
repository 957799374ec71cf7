package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.CScheduling

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object CSListFactory : () -> VMRes<List<CScheduling>> {
    override fun invoke(): VMRes<List<CScheduling>> {
        return VMRes()
    }
}
