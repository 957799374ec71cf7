package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun UserVM.findPwdLaunch(res: VMRes?, ph:String,pwd:String,code:String) {
    try {
        res?.onLoading("")
        // A null response returns here, leaving res after onLoading with no success or error call.
        val http = withContext(Dispatchers.IO) { repo.findPwd(ph,pwd,code) } ?: return
        http.isOk().other { res?.onError(http.msg) }
            .yes { res?.onSuccess(http.data) }

    } catch (e: Exception) {
        // Parse failures get a fixed message; only other exceptions also pass e along.
        when (e) {
            is HttpException -> res?.onError(e.message())
            is JsonSyntaxException -> res?.onError("业务失败")
            else -> res?.onError(e.message ?: e.toString(),e)
        }
    }
}
