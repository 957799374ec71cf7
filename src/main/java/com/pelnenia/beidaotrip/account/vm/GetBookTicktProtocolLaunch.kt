package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun UserVM.getBookTicktProtocolLaunch(res: VMRes?) {
    try {
        res?.onLoading("")
        // Same flow as getAboutLaunch with a different sys-info key; a null response skips every
        // callback after onLoading.
        val http = withContext(Dispatchers.IO) { repo.getSysInfor("ticketreservationprotocol") } ?: return
        http.isOk().other { res?.onError(http.msg) }
            .yes { res?.onSuccess(http.data) }

    } catch (e: Exception) {
        when (e) {
            is HttpException -> res?.onError(e.message())
            is JsonSyntaxException -> res?.onError("业务失败")
            else -> res?.onError(e.message ?: e.toString(),e)
        }
    }
}
