package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.PostTBOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class CommitTBOrderLaunch(val res: VMRes<Any>?,val vm:OrderVM,val postTBOrder:PostTBOrder) {


    suspend fun run() {
        try {

            res?.onLoading("")

            withContext(Dispatchers.IO) {
                vm.repo.commitTBOrder(postTBOrder)

            }?.let {
                it.isOk().other(
                    CommitTBOrderFailure(it,this)
                ).yes(
                    CommitTBOrderSuccess(it,this)
                )
            }
        } catch (e: HttpException) {
            res?.onError(e.message())
        }catch (e:JsonSyntaxException){
            // Malformed JSON is reported with a fixed message instead of the parser's text.
            res?.onError("业务失败")
        } catch (e: Exception) {
            // Falls back to toString() when the exception has no message, so onError always gets
            // text.
            res?.onError(e.message ?: e.toString(), e)
        }


    }
}
