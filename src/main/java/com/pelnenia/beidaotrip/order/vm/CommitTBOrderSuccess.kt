package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Hands the response's data, not the whole response, to onSuccess.
 */
class CommitTBOrderSuccess(private val http:BaseHttp, private val launch: CommitTBOrderLaunch):()->Unit {


    override fun invoke() {
        launch.res?.onSuccess(http.data)

    }
}
