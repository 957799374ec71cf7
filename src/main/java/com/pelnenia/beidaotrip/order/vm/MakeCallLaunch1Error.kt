package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * outer.res is read when invoked, not when built; msg goes there as an error.
 */
class MakeCallLaunch1Error(private val http : BaseHttp , private val outer : MakeCallLaunch1)
    : ()-> Unit{
    override fun invoke() {
        outer.res?.onError(http.msg)
    }
}
