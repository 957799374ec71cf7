package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp

class GetPolicyFailure(private val http: BaseHttp, private val launch: GetPolicyLaunch) : () -> Unit {
    /**
     * Invoked as a plain function; reports the server's msg as an error.
     */
    override fun invoke() {
        launch.res?.onError(http.msg)
    }
}
