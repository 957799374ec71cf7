package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Reports the reply's msg as an error; a null res ignores it.
 */
class JugeOrserLaunch1Error(private val http : BaseHttp , private val res : VMRes<Any>?) : ()->Unit {
    override fun invoke() {
        res?.onError(http.msg)
    }

}
