package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun OrderVM.payOrderLaunch(res: VMRes<Any>?, orderNo: String, payType: String) {
    try {
        res?.onLoading("")
        val resp = withContext(Dispatchers.IO) { repo.payTBusOrder(orderNo, payType) }
        // A null response stops here, so onLoading gets no success or error callback after it.
        resp?.apply {
            isOk().other {
                res?.onError(msg)
            }.yes {
                res?.onSuccess(data)
            }
        }


    } catch (e: HttpException) {
        res?.onError(e.message())
    } catch (e: JsonSyntaxException) {
        // Malformed JSON reports a fixed message instead of the parser's text.
        res?.onError("业务失败")
    } catch (e: Exception) {
        res?.onError((e.message ?: e.toString()), e)
    }
}
