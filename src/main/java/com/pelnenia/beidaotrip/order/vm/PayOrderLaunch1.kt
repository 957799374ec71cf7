package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayOrderLaunch1(
    private val res: VMRes?,
    private val vm: OrderVM,
    private val orderNo: String,
    private val payType: String
) {
    suspend fun run(){
        try {
            (res)?.onLoading("")
            // The payment request runs on the IO pool; results are reported back on the caller's
            // dispatcher.
            val http = withContext(Dispatchers.IO) {
                vm.repo.payCallBusOrder(orderNo,payType)
            }
            http?.isOk?.other {
                (res)?.onError(http.msg)
            }?.yes {
                (res)?.onSuccess(http.data)
            }
        } catch (e: Exception) {
            // HTTP error statuses report their status message, unparseable bodies report a fixed
            // text, and other failures also pass the exception along.
            when (e) {
                is retrofit2.HttpException ->
                    (res)?.onError(e.message())
                is JsonSyntaxException ->
                    (res)?.onError("业务失败")
                else ->//其他的
                    (res)?.onError(e.message ?: "$e",e)
            }
        }
    }
}
