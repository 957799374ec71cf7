package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun UserVM.getRegisAgm(res: VMRes?) {
    try {
        res?.onLoading("")
        val http = withContext(Dispatchers.IO){
            repo.getSysInfor("useregagreement")
        }
        // A null response reports no outcome after onLoading.
        http?.run {
            // not ok: report the server message, ok: pass the data on
            other(isOk()) { res?.onError(msg) } yes { res?.onSuccess(data) }
        }
    } catch (e: Exception) {
        // HTTP errors report the status message and bad JSON a fixed message; only other failures
        // also pass the exception.
        if (e is HttpException){
            res?.onError(e.message())
        }else if (e is JsonSyntaxException) {
            res?.onError("业务失败")
        } else {
            res?.onError(e.message ?: e.toString(), e)
        }
    }
}
