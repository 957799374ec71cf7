package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GetPolicyLaunch(val res: VMRes?, val vm: UserVM) {
    suspend fun load() {
        try {
            res?.onLoading("")
            // Same lookup as GetInforLaunch with the type fixed to "policy", run off the caller's
            // thread.
            val http = withContext(Dispatchers.IO) { vm.repo.getSysInfor("policy") }
            // A null reply reports nothing, not even an error.
            if (http != null) {
                http.isOk().other(GetPolicyFailure(http, this)).yes(GetPolicySuccess(http, this))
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
