package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Reports the server's msg rather than an exception text through the launch's res.
 */
class CommitCoustemBusOrderFailure(private val http:BaseHttp,private val launch: CommitCoustemBusOrderLaunch) :()->Unit {

    override fun invoke() {

        launch.res?.onError(http.msg)

    }

}
