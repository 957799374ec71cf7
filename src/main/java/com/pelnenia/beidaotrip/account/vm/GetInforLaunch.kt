package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GetInforLaunch(val res: VMRes?, val vm: UserVM, val type: String) {
    suspend fun load() {
        try {
            res?.onLoading("")
            // The request runs on the IO dispatcher; the callbacks below run back on the caller's
            // context.
            val http = withContext(Dispatchers.IO) { vm.repo.getSysInfor(type) }
            if (http != null) {
                http.isOk().other(GetInforFailure(http, this)).yes(GetInforSuccess(http, this))
            }
        } catch (ex: Exception) {
            // HTTP errors report the status message; malformed JSON reports a fixed text.
            when (ex) {
                is HttpException -> res?.onError(ex.message())
                is JsonSyntaxException -> res?.onError("业务失败")
                else -> res?.onError(ex.message ?: ex.toString(), ex)
            }
        }
    }
}
