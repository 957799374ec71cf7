package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.CStation

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object StationListFactory : () -> VMRes<List<CStation>> {
    override fun invoke(): VMRes<List<CStation>> {
        return VMRes()
    }
}
