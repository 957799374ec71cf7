package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GetRealAgmLaunch(val res: VMRes?, val vm: UserVM) {
    suspend fun load() {
        try {
            res?.onLoading("")
            // Fixed type "realnamecert"; the call runs on the IO dispatcher, callbacks on the
            // caller's context.
            val http = withContext(Dispatchers.IO) { vm.repo.getSysInfor("realnamecert") }
            if (http != null) {
                // Both callbacks are built before isOk() is read; the yes/other extensions choose
                // between them.
                http.isOk().other(GetRealAgmFailure(http, this)).yes(GetRealAgmSuccess(http, this))
            }
        } catch (ex: Exception) {
            when (ex) {
                is HttpException -> res?.onError(ex.message())
                is JsonSyntaxException -> res?.onError("业务失败")
                else -> res?.onError(ex.message ?: ex.toString(), ex)
            }
        }
    }
}
