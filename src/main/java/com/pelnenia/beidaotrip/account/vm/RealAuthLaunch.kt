package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal suspend fun  realAuthLaunch(res :VMRes?, vm: UserVM,    name: String,ph:String, cardNo: String,sms:String) {
    try {
        res?.onLoading("")
        val http = withContext(Dispatchers.IO) {
            vm.repo.verifiUser(name,ph, cardNo,sms)
        }
        http?.apply {
            other(http.isOk()) { res?.onError(msg) }
                .yes {
                    res?.onSuccess(data)
                }
        }
    } catch (e: Exception) {
        if (e is HttpException) {
            res?.onError(e.message())
        } else if (e is JsonSyntaxException) {
            res?.onError("业务失败")
        } else {
            res?.onError(e.message ?: "$e", e)
        }
    }
}
