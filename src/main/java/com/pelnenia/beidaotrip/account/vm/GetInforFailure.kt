package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp

class GetInforFailure(private val http: BaseHttp, private val launch: GetInforLaunch) : () -> Unit {
    /**
     * Reads res through the launch, so a null res reports nothing.
     */
    override fun invoke() {
        launch.res?.onError(http.msg)
    }
}
