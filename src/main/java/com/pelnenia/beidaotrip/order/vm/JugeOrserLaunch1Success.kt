package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Delivers the reply's data as success; a null res ignores it.
 */
class JugeOrserLaunch1Success(private val http : BaseHttp , private val res : VMRes<Any>?) : ()->Unit{
    override fun invoke() {
        res?.onSuccess(http.data)
    }
}
