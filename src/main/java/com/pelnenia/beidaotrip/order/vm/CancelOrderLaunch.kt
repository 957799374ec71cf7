package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class CancelOrderLaunch(val res: VMRes<Any>?,val vm:OrderVM,val orderNo:String) {


    suspend fun run() {
        try {

            res?.onLoading("")

            // The repository call runs on the IO dispatcher; the result is handled back on the
            // caller's context.
            withContext(Dispatchers.IO) {
                vm.repo.cancleTBOrder(orderNo)

            }?.let {
                // A null result reaches neither callback, so nothing is reported after onLoading.
                it.isOk().other(
                    CancelOrderFailure(it,this)
                ).yes(
                    CancelOrderSuccess(it,this)
                )
            }
        } catch (e: HttpException) {
            res?.onError(e.message())
        }catch (e:JsonSyntaxException){
            res?.onError("业务失败")
        } catch (e: Exception) {
            res?.onError(e.message ?: e.toString(), e)
        }


    }
}
