package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SendAuthLauncher(
    private val res: VMRes?,
    private val vm: UserVM,
    private val ph: String
) {
    suspend fun run() {
        try {
            res?.onLoading("")
            val http = withContext(Dispatchers.IO) {
                vm.repo.sendCode(ph, "3")
            }
            // A null response skips both callbacks, so nothing follows onLoading.
            http?.run {
                isOk().other {
                    res?.onError(msg)
                }.yes {
                    res?.onSuccess(data)
                }
            }
        } catch (e: Exception) {
            // HTTP errors report the status message, parse failures a fixed text; other exceptions
            // also pass the exception itself.
            if (e is HttpException) res?.onError(e.message())
            else if (e is JsonSyntaxException) res?.onError("业务失败")
            else res?.onError(e.message ?: e.toString(), e)
        }
    }
}
