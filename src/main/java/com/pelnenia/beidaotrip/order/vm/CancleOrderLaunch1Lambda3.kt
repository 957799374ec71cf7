package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

internal class CancleOrderLaunch1Lambda3(private val http: BaseHttp<*>, private val outer: CancleOrderLaunch1) : Function0<Unit> {
  /**
   * Sends the response data to onSuccess. Nothing happens when outer.res is null.
   */
  override fun invoke() {
    outer.res?.onSuccess(http.data)
  }
}
