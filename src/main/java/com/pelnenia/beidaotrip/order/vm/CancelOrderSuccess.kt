package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Forwards the response's data to the launch's res; a null res drops it.
 */
class CancelOrderSuccess(private val http:BaseHttp,private val launch: CancelOrderLaunch):()->Unit {

    override fun invoke() {
        launch.res?.onSuccess(http.data)
    }
}
