package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.base.BaseHttp
import kotlin.jvm.functions.Function0

internal class UserVMRealAuthSuccess(
    private val http: BaseHttp<*>,
    private val launch: UserVMRealAuthLaunch
) : Function0<Unit> {
    /**
     * Forwards the response data as success; does nothing when res is null.
     */
    override fun invoke() {
        launch.res?.onSuccess(http.data)
    }
}
