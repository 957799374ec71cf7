/*
 * Serializes a map of string keys and nullable string values to JSON with Gson and wraps it as a
 * UTF-8 JSON request body.
 */
package com.quatator.comm.repo

import com.google.gson.Gson
import java.util.HashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

interface ICommRepo {
    // body 实现方式
    fun makeReqBody(map:Map<String, String?>): RequestBody {
        val jPrams =  Gson().toJson(map) //声明一个GSon,用于转字符串
        return jPrams.toRequestBody("application/json;charset=UTF-8".toMediaType())
    }

}
