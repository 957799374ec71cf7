package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.PostCBusOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class CommitCoustemBusOrderLaunch(val res: VMRes<Any>?,val vm:OrderVM,val postCBusOrder:PostCBusOrder) {


    suspend fun run() {
        try {

            // Loading is signalled before the request; every report is skipped when res is null.
            res?.onLoading("")

            withContext(Dispatchers.IO) {
                vm.repo.commitCBusOrder(postCBusOrder)

            }?.let {
                it.isOk().other(
                    CommitCoustemBusOrderFailure(it,this)
                ).yes(
                    CommitCoustemBusOrderSuccess(it,this)
                )
            }
        } catch (e: HttpException) {
            // HttpException and JsonSyntaxException are caught before Exception; reordering would
            // send them to the generic handler.
            res?.onError(e.message())
        }catch (e:JsonSyntaxException){
            res?.onError("业务失败")
        } catch (e: Exception) {
            res?.onError(e.message ?: e.toString(), e)
        }


    }
}
