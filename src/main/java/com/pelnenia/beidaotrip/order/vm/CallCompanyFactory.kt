package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.CallBusPh

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object CallCompanyFactory : () -> VMRes<CallBusPh> {
    override fun invoke(): VMRes<CallBusPh> {
        return VMRes()
    }
}
