package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Reports the response's msg as the error; nothing is sent when the launch's res is null.
 */
class CommitTBOrderFailure(private val http:BaseHttp,private val launch: CommitTBOrderLaunch) :()->Unit {

    override fun invoke() {

        launch.res?.onError(http.msg)

    }

}
