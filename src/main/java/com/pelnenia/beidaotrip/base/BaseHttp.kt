/*
 * Response wrapper covering two server JSON shapes; isOk() looks only at status and error, and the
 * text comes from message.
 */
package com.pelnenia.beidaotrip.base

import android.text.TextUtils
import com.quatator.comm.http.IHttpResult

/**
 * 默认的返回类型，如果有特殊需求自行扩展
 */
class BaseHttp<T> : IHttpResult<T>
{
    //这两个为 {"isSuccess":false,"message":"Mac不存在"} 关联字段
    var data: T? = null
    private var success = true
    private var message: String? = null
    //这两个为 {"status":404,"message":null,"error":"Not Found","error_description":"0 my.Sys_Token not exists"} 关联字段
    private var status = 100
    var error = ""
    var error_description=""



    override fun isOk(): Boolean
    {
        //status为200且没有error时为成功
        return status == 200 && TextUtils.isEmpty(error)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getResultData(): T
    {
        return data as T
    }

    override fun getMsg(): String
    {
        return message?:""
    }

    /**
     * JvmName keeps these getters from clashing with isOk() and getMsg() on the JVM.
     */
    val isOk: Boolean @JvmName("isOkValue") get() = isOk()

    val msg: String @JvmName("msgValue") get() = getMsg()
}
