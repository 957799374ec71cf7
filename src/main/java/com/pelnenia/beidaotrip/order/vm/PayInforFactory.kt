package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.PayInfor

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object PayInforFactory : ()-> VMRes<PayInfor>{
    override fun invoke(): VMRes<PayInfor> {
        return VMRes()
    }
}
