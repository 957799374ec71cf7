package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

class PayOrderLaunch3Error(
    private val http: BaseHttp,
    private val outer: PayOrderLaunch3
) : ()->Unit {
    /**
     * Forwards http.msg to outer's res, and does nothing when res is null.
     */
    override fun invoke() {
        (outer.res)?.onError(http.msg)
    }
}
