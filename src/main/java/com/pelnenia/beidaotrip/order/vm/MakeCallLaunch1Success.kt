package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * outer.res is read when invoked, not when built; data goes there as success.
 */
class MakeCallLaunch1Success(private val http : BaseHttp , private val outer : MakeCallLaunch1)
    : ()-> Unit{
    override fun invoke() {
        outer.res?.onSuccess(http.data)
    }
}
