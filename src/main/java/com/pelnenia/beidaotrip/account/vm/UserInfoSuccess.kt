package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp

/**
 * Passes http.data on success; does nothing while launch.res is null.
 */
class UserInfoSuccess(private val http: BaseHttp, private val launch: UserInfoLaunch) : () -> Unit {
    override fun invoke() {
        launch.res?.onSuccess(http.data)
    }
}
