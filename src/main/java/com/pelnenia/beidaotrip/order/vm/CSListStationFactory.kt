package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.LCStation

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object CSListStationFactory : () -> VMRes<LCStation> {
    override fun invoke(): VMRes<LCStation> {
        return VMRes()
    }
}
