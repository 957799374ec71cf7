package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

internal suspend fun OrderVM.refundOrderLaunch(res: VMRes? = null, orderType: String, orderNo: String, reason: String,plist:List<Any>?) {
    try {
        res?.onLoading("")
        when (val http = withContext(Dispatchers.IO) {
            // Types "1" and "3" each pick their own refund call; any other type, unknown ones
            // included, goes to the custom refund, the only one given plist.
            when (orderType) {
                "1" -> repo.CBRefund(orderNo, reason)
                "3" -> repo.TBRefund(orderNo, reason)
                else -> repo.CustRefund(orderNo, reason,plist)
            }
        }) {
            // A null response calls neither onSuccess nor onError.
            null -> {}
            // A failed request reports the server message, a successful one passes on the data
            else -> http.isOk
                .other { res?.onError(http.msg) }
                .yes { res?.onSuccess(http.data) }
        }
    } catch (e: Exception) {
        when (e) {
            is HttpException -> res?.onError(e.message())
            is JsonSyntaxException -> res?.onError("业务失败")
            else -> res?.onError(e.message ?: e.toString(), e)
        }
    }
}
