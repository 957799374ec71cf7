package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Reads launch.res when invoked, so msg reaches whatever res holds then.
 */
class UserInfoError(private val http: BaseHttp, private val launch: UserInfoLaunch) : () -> Unit {
    override fun invoke() {
        launch.res?.onError(http.msg)
    }
}
