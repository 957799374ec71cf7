package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SendMdPwdLauncher(
    private val res: VMRes?,
    private val vm: UserVM,
    private val ph: String
) {
    suspend fun run() {
        try {
            res?.onLoading("")
            val http = withContext(Dispatchers.IO) {
                // Apart from the code type "5", this flow matches the other send launchers.
                vm.repo.sendCode(ph, "5")
            }
            // A null response leaves the caller with only the onLoading call.
            http?.run {
                isOk().other {
                    res?.onError(msg)
                }.yes {
                    res?.onSuccess(data)
                }
            }
        } catch (e: Exception) {
            // HttpException uses its status message; JSON parse errors map to one fixed message.
            if (e is HttpException) res?.onError(e.message())
            else if (e is JsonSyntaxException) res?.onError("业务失败")
            else res?.onError(e.message ?: e.toString(), e)
        }
    }
}
