package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.BarginInfor

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object BarginInforFactory : ()-> VMRes<BarginInfor>{
    override fun invoke(): VMRes<BarginInfor> {
        return VMRes()
    }
}
