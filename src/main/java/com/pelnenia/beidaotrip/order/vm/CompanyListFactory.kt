package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.TBCompanyItem

/**
 * Each call builds a new VMRes, so no two callers share one holder.
 */
internal object CompanyListFactory : () -> VMRes<List<TBCompanyItem>> {
    override fun invoke(): VMRes<List<TBCompanyItem>> {
        return VMRes()
    }
}
