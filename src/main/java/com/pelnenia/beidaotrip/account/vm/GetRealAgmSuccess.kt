package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp

class GetRealAgmSuccess(private val http: BaseHttp, private val launch: GetRealAgmLaunch) : () -> Unit {
    /**
     * Success path: forwards the reply's data, skipped when res is null.
     */
    override fun invoke() {
        launch.res?.onSuccess(http.data)
    }
}
