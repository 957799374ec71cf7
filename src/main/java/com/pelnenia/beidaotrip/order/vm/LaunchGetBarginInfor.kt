package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * 获取砍价信息
 */
suspend fun OrderVM.launchGetBarginInfor(res: VMRes?, id:String) {
    try {
        res?.onLoading("")

        // Only the request runs on the IO dispatcher. A null response skips every callback, so
        // nothing follows onLoading.
        withContext(Dispatchers.IO) {
            repo.getBarginInfo(id)
        }?.let { http ->
            // 失败时回调错误信息，成功时回调数据
            http.isOk().other {
                res?.onError(http.msg)
            }.yes {
                res?.onSuccess(http.data)
            }
        }

    } catch (e:Exception) {
        // Only the fallback branch passes the exception object itself to onError.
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
