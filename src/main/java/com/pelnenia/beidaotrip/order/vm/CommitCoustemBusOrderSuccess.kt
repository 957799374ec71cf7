package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Passes the response's data unchanged to the launch's res, if set.
 */
class CommitCoustemBusOrderSuccess(private val http:BaseHttp, private val launch: CommitCoustemBusOrderLaunch):()->Unit {


    override fun invoke() {
        launch.res?.onSuccess(http.data)

    }
}
