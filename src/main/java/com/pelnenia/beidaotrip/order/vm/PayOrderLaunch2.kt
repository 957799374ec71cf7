package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PayOrderLaunch2(
    private val res: VMRes?,
    private val vm: OrderVM,
    private val orderNo: String,
    private val payType: String
) {
    suspend fun run(){
        try {
            (res)?.onLoading("")
            val http = withContext(Dispatchers.IO) {
                // Same flow as PayOrderLaunch1, but calls payCustBusOrder with orderNo and payType
                // unchanged.
                vm.repo.payCustBusOrder(orderNo,payType)
            }
            // A null response or a null isOk reports neither an error nor a success.
            http?.isOk?.other {
                (res)?.onError(http.msg)
            }?.yes {
                (res)?.onSuccess(http.data)
            }
        } catch (e: Exception) {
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
