package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun OrderVM.loadCompanyList(orderNo: String, res: VMRes?) {
    try {
        res?.onLoading("")
        // Only the repo call runs on the IO dispatcher; the callbacks run in the caller's context.
        val http = withContext(Dispatchers.IO) {
            repo.getCompanyList(orderNo)
        }
        // A null response ends the call after onLoading, with neither onSuccess nor onError.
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
                res?.onError(e.message ?: e.toString(), e)
            }
        }
    }
}
