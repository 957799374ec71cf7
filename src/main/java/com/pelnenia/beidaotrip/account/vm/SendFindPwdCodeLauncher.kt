package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SendFindPwdCodeLauncher(
    private val res: VMRes?,
    private val vm: UserVM,
    private val ph: String
) {
    suspend fun run() {
        try {
            res?.onLoading("")
            val http = withContext(Dispatchers.IO) {
                // Apart from the code type "2", this flow matches the other send launchers.
                vm.repo.sendCode(ph, "2")
            }
            // With a null response neither onError nor onSuccess runs after onLoading.
            http?.run {
                isOk().other {
                    res?.onError(msg)
                }.yes {
                    res?.onSuccess(data)
                }
            }
        } catch (e: Exception) {
            // Only the fallback branch hands the exception object to onError.
            if (e is HttpException) res?.onError(e.message())
            else if (e is JsonSyntaxException) res?.onError("业务失败")
            else res?.onError(e.message ?: e.toString(), e)
        }
    }
}
