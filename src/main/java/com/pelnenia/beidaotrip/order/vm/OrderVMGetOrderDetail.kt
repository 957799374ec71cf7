package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun OrderVM.loadOrderDetail(orderNo: String, type: String, res: VMRes?) {
    try {
        res?.onLoading("")
        val http = withContext(Dispatchers.IO) {
            repo.getOrderDetail(orderNo, type)
        }
        // When the repo returns null, nothing is reported after onLoading.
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
                res?.onError(e.message())
            }
            is JsonSyntaxException -> {
                res?.onError("业务失败")
            }
            else -> {
                // Falls back to toString when the message is null, and passes the exception along
                // with the text.
                res?.onError(e.message ?: e.toString(), e)
            }
        }
    }
}
