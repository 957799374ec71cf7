package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class CancleOrderLaunch2(
        val res: VMRes?,
        val vm: OrderVM,
        val orderNo: String
) {
    suspend fun run() {
        try {
            res?.onLoading("")
            // Runs the cancel call on the IO dispatcher. The result is handled back on the
            // caller's context.
            withContext(Dispatchers.IO) {
                vm.repo.cancleDZOrder(orderNo)
            }.also {
                // A null result sends no callback after onLoading.
                it?.run {
                    (isOk() other {
                        res?.onError(msg)
                    }) yes {
                        res?.onSuccess(data)
                    }
                }
            }
        } catch (e: Exception) {
            // HTTP errors pass on Retrofit's status message, and JSON parse errors a fixed text.
            // Anything else passes its message or toString, plus the exception.
            when (e) {
                is HttpException -> res?.onError(e.message())
                is JsonSyntaxException -> res?.onError("业务失败")
                else -> res?.onError(e.message ?: "$e", e)
            }
        }
    }
}
