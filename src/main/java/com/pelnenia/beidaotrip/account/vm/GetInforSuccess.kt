package com.pelnenia.beidaotrip.account.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Deferred callback: when invoked, hands http.data to res; a null res does nothing.
 */
class GetInforSuccess(private val http:BaseHttp,private val res:VMRes?) : () -> Unit {
    override fun invoke() {
        res?.onSuccess(http.data)
    }
}
