package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp

class GetRealAgmFailure(private val http: BaseHttp, private val launch: GetRealAgmLaunch) : () -> Unit {
    /**
     * Error path: forwards the reply's msg, skipped when res is null.
     */
    override fun invoke() {
        launch.res?.onError(http.msg)
    }
}
