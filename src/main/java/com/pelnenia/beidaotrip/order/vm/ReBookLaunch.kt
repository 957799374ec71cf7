package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

suspend fun OrderVM.reBookLaunch(res: VMRes<Any>?, newId: String, orderNo: String, reason: String) {
    try {
        res?.onLoading("")
        val resp = withContext(Dispatchers.IO) { repo.reBook(newId, orderNo, reason) }

        // When resp is null, only onLoading has been sent; neither onSuccess nor onError follows.
        resp?.apply {
            isOk().other {
                res?.onError(msg)
            }.yes {
                res?.onSuccess(data)
            }
        }

    } catch (e: HttpException) {
        // This comes before the Exception catch so HTTP failures report their status message.
        res?.onError(e.message())
    } catch (e: JsonSyntaxException) {
        res?.onError("业务失败")
    } catch (e: Exception) {
        res?.onError((e.message ?: e.toString()), e)
    }
}
