package com.pelnenia.beidaotrip.account.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.http.entity.UserMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Stores the user id on the IO thread before any callback runs. Null data throws at the non-null
 * assertion and is reported by the last catch branch.
 */
internal suspend fun UserVM.userInfoLaunch(res: VMRes<UserMsg>?) {
    try {
        res?.onLoading("")
        val http = withContext(Dispatchers.IO) {
            repo.getUserInfo().also { http ->
                //保存用户Id
                App.context.uid = (http.data!! as UserMsg).userId
            }
        }
        http?.let {
            it.isOk.other { res?.onError(it.msg) }
                .yes { res?.onSuccess(it.data) }
        }
    } catch (e: Exception) {
        // Transport errors report the HTTP status message. Unparsable bodies report a fixed
        // message instead.
        if (e is HttpException) {
            res?.onError(e.message())
        } else if (e is JsonSyntaxException) {
            res?.onError("业务失败")
        } else {
            res?.onError(e.message ?: e.toString(), e)
        }
    }
}
