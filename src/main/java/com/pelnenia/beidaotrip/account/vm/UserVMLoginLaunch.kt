package com.pelnenia.beidaotrip.account.vm

import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.http.entity.LoginMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserVM.loginLaunch(
    res: VMRes<LoginMsg>?,
    ph: String,
    pwd: String
) {
    try {
        res?.onLoading("")
        val http = withContext(Dispatchers.IO) {
            repo.login(ph, pwd).apply {
                // Credentials and tokens are stored whenever data is present, even if isOk is
                // false.
                this?.data?.let { msg ->
                    App.context.ph = ph
                    App.context.pwd = pwd
                    // Type and token are joined by one space: "Bearer" and "abc" give "Bearer
                    // abc".
                    App.context.token = "${msg.token_type} ${msg.access_token}"
                    App.context.refreshToken = msg.refresh_token
                }
            }
        }
        http?.let {
            it.isOk.yes { res?.onSuccess(it.data) }
                .other { res?.onError(it.msg) }
        }
    } catch (e: Exception) {
        res?.onError(e.toString(), e)
    }
}
