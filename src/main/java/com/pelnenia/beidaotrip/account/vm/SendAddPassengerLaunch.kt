package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

//发送添加乘客的验证码（类型 6）
internal suspend fun  sendAddPassengerLaunch(res :VMRes?, vm: UserVM, ph:String) {
    try {
        res?.onLoading("")
        val http = withContext(Dispatchers.IO) {
            vm.repo.sendCode(ph,"6")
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
