package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Callback that reports http.msg as an error. A null res makes it a no-op.
 */
class GetBarginInforError(
    private val http: BaseHttp<*>,
    private val res: VMRes?
) : () -> Unit {
    override fun invoke() {
        res?.onError(http.msg)
    }
}
