package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Reports the response's msg as an error. A null res makes invoke do nothing.
 */
class GetCompanyListLaunchError(private val http: BaseHttp<*>, private val res: VMRes?) {
    operator fun invoke() {
        res?.onError(http.msg)
    }
}
