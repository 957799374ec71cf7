package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp

class GetPolicySuccess(private val http: BaseHttp, private val launch: GetPolicyLaunch) : () -> Unit {
    /**
     * Invoked as a plain function; hands the reply's data to onSuccess.
     */
    override fun invoke() {
        launch.res?.onSuccess(http.data)
    }
}
