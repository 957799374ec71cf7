package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun UserVM.getAboutLaunch(res: VMRes?) {
    try {
        res?.onLoading("")
        // A null response returns silently after onLoading; neither onSuccess nor onError is
        // called.
        val http = withContext(Dispatchers.IO) { repo.getSysInfor("aboutus") } ?: return
        http.isOk().other { res?.onError(http.msg) }
            .yes { res?.onSuccess(http.data) }

    } catch (e: Exception) {
        // HTTP errors report the status message; JSON parse errors report a fixed text.
        when (e) {
            is HttpException -> res?.onError(e.message())
            is JsonSyntaxException -> res?.onError("业务失败")
            else -> res?.onError(e.message ?: e.toString(),e)
        }
    }
}
