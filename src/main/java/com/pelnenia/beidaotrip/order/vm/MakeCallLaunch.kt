package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MakeCallLaunch(
    private val res: VMRes?,
    private val vm: OrderVM,
    private val driverId: String
) {
    suspend fun run(){
        try {
            (res)?.onLoading("")
            // Runs the network call on the IO pool, so the callbacks below run back on the
            // caller's dispatcher.
            val http = withContext(Dispatchers.IO) {
                vm.repo.makeCall(driverId)
            }
            // A null response skips both callbacks, because the safe calls stop the chain there.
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
