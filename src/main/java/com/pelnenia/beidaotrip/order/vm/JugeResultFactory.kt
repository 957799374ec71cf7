package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object JugeResultFactory : () -> VMRes<Any> {
    override fun invoke(): VMRes<Any> {
        return VMRes()
    }
}
