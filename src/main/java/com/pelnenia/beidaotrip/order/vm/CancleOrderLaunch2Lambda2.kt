package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.base.BaseHttp

internal class CancleOrderLaunch2Lambda2(private val http: BaseHttp<*>, private val outer: CancleOrderLaunch2) : Function0<Unit> {
  /**
   * Sends the response message to onError. Nothing happens when outer.res is null.
   */
  override fun invoke() {
    outer.res?.onError(http.msg)
  }
}
