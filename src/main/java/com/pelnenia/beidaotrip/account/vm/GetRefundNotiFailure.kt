package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp

class GetRefundNotiFailure(private val http: BaseHttp, private val launch: GetRefundNotiLaunch) : () -> Unit {
    /**
     * Forwards the reply's msg; res is read from the launch at call time.
     */
    override fun invoke() {
        launch.res?.onError(http.msg)
    }
}
