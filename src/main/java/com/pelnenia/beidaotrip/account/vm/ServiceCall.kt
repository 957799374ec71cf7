package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Same flow as getRefundNoti and getRegisAgm; only the getSysInfor key differs.
 */
suspend fun UserVM.getServiceCall(res: VMRes?) {
    try {
        res?.onLoading("")
        val http = withContext(Dispatchers.IO){
            repo.getSysInfor("callohone")
        }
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
            // Falls back to toString() when the exception has no message, so the error text is
            // never null.
            res?.onError(e.message ?: e.toString(), e)
        }
    }
}
