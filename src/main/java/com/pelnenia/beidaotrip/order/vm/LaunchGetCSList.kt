package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * 获取班次列表
 */
suspend fun OrderVM.launchGetCSList(res: VMRes?, date:String, origin:String, destination:String) {
    try {
        res?.onLoading("")

        // If the repository returns null, no callback follows onLoading. Only a non-null response
        // reaches onError or onSuccess.
        withContext(Dispatchers.IO) {
            repo.getCSchulingList(date, origin, destination)
        }?.let { http ->
            http.isOk().other {
                res?.onError(http.msg)
            }.yes {
                res?.onSuccess(http.data)
            }
        }

    } catch (e:Exception) {
        // An HttpException reports its status message and malformed JSON reports a fixed text.
        // Only other exceptions also pass the exception object.
        when(e) {
            is HttpException -> {
                res?.onError(e.message())
            }
            is JsonSyntaxException -> {
                res?.onError("业务失败")
            }
            else -> {
                res?.onError(e.message?: e.toString(), e)
            }
        }
    }
}
