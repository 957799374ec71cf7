package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal suspend fun OrderVM.searchCoustBStationLaunch(res: VMRes? = null, kwd: String) {
    try {
        res?.onLoading("")
        // Only the request runs on the IO dispatcher; the callbacks run back on the caller's
        // context.
        when (val http = withContext(Dispatchers.IO) { repo.findStationList(kwd) }) {
            null -> {}
            else -> http.isOk.other { res?.onError(http.msg) }.yes { res?.onSuccess(http.data) }
        }
    } catch (e: Exception) {
        // HTTP errors report their message, unparseable bodies a fixed text, anything else its
        // message or toString.
        when (e) {
            is HttpException -> res?.onError(e.message())
            is JsonSyntaxException -> res?.onError("业务失败")
            else -> res?.onError(e.message ?: e.toString(), e)
        }
    }
}
