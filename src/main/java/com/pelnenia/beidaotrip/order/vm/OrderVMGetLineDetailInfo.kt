package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun OrderVM.loadLineDetailInfo(id: String, res: VMRes?) {
    try {
        res?.onLoading("")
        val http = withContext(Dispatchers.IO) {
            repo.getLineStation(id)
        }
        // If the repo returns null, no success or error callback follows onLoading.
        http?.let {
            if (it.isOk()) {
                res?.onSuccess(it.data)
            } else {
                res?.onError(it.msg)
            }
        }
    } catch (e: Exception) {
        when (e) {
            is HttpException -> {
                // Passes Retrofit's HTTP status message. Malformed JSON gets a fixed message
                // instead.
                res?.onError(e.message())
            }
            is JsonSyntaxException -> {
                res?.onError("业务失败")
            }
            else -> {
                res?.onError(e.message ?: e.toString(), e)
            }
        }
    }
}
