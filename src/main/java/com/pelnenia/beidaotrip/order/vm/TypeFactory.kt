package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object TypeFactory : () -> VMRes<Int> {
    override fun invoke(): VMRes<Int> {
        return VMRes()
    }
}
