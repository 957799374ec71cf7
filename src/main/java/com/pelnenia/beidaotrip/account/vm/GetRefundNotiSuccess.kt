package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp

class GetRefundNotiSuccess(private val http: BaseHttp, private val launch: GetRefundNotiLaunch) : () -> Unit{
    /**
     * Forwards the reply's data; res is read from the launch at call time.
     */
    override fun invoke() {
        launch.res?.onSuccess(http.data)
    }
}
