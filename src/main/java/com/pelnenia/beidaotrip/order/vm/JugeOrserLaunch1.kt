package com.pelnenia.beidaotrip.order.vm

import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Submits a rating for orderNo; with a null res the request is still sent, but nothing is
 * reported.
 */
suspend fun JugeOrserLaunch1(
    res : VMRes<Any>? ,
    orderVM : OrderVM ,
    orderNo : String ,
    driver : String ,
    dscore : Int ,
    pscore : Int ,
    sscore : Int ,
    type : String) {
    try {
        res?.onLoading("")
        // The request runs on the IO dispatcher, after onLoading has already fired on the caller's
        // context.
        val ret = withContext(Dispatchers.IO){
            orderVM.repo.orderComment(orderNo , driver , dscore , pscore  , sscore , type)
        }
        // A null reply gives res no outcome after onLoading.
        ret?.let {
            // not ok -> report the message, ok -> deliver the data
            it.isOk.other(JugeOrserLaunch1Error(it , res)).yes(JugeOrserLaunch1Success(it , res))
        }
    }catch (e : Exception) {
        when(e) {
            is HttpException -> {
                res?.onError(e.message())
            }
            is JsonSyntaxException -> {
                res?.onError("业务失败")
            }
            else -> {
                res?.onError(e.message ?: e.toString() , e)
            }
        }
    }
}
