package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Callback that passes http.data to onSuccess. A null res makes it a no-op.
 */
class GetBarginInforSuccess(
    private val http: BaseHttp<*>,
    private val res: VMRes?
) : () -> Unit {
    override fun invoke() {
        res?.onSuccess(http.data)
    }
}
