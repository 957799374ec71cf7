package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun UserVM.getRefundNoti(res: VMRes?){
    try {
        res?.onLoading("")
        // The request runs on the IO dispatcher; the callbacks below run back on the caller's
        // context.
        val http = withContext(Dispatchers.IO){
            repo.getSysInfor("refundnotice")
        }
        // A null response reports nothing after loading.
        http?.run {
            // not ok: report the server message, ok: pass the data on
            other(isOk()) { res?.onError(msg) } yes { res?.onSuccess(data) }
        }
    } catch (e: Exception) {
        if (e is HttpException){
            res?.onError(e.message())
        }else if (e is JsonSyntaxException) {
            res?.onError("业务失败")
        } else {
            res?.onError(e.message ?: e.toString(), e)
        }
    }
}
