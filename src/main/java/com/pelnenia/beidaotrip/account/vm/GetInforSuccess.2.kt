package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp

class GetInforSuccess(private val http: BaseHttp, private val launch: GetInforLaunch) : () -> Unit {
    /**
     * Passes the reply's data straight on; a null res drops it.
     */
    override fun invoke() {
        launch.res?.onSuccess(http.data)
    }
}
