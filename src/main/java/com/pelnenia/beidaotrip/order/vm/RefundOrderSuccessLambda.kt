package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

internal class RefundOrderSuccessLambda constructor(
        private val http:BaseHttp,
        private val outer: RefundOrderLaunch
) : () -> Unit {
    /**
     * Passes http.data to outer's res when invoked; skipped if res is null.
     */
    override fun invoke() {
        outer.run {
            res?.onSuccess(http.data)
        }
    }
}
