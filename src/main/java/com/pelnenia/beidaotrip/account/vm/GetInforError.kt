package com.pelnenia.beidaotrip.account.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Deferred callback: when invoked, reports http.msg to res; a null res does nothing.
 */
class GetInforError(private val http:BaseHttp,private val res:VMRes?) : () -> Unit {
    override fun invoke() {
        res?.onError(http.msg)
    }
}
