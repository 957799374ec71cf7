package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

internal class RefundOrderErrorLambda constructor(
        private val http:BaseHttp,
        private val outer: RefundOrderLaunch
) : () -> Unit {
    /**
     * Reads res from outer when invoked; nothing happens if res is null.
     */
    override fun invoke() {
        outer.run {
            res?.onError(http.msg)
        }
    }
}
