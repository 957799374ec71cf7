package com.pelnenia.beidaotrip.mm

import org.json.JSONException

abstract class MQTTListener {
    /**
     * MQ消息回调
     *
     * @param topic
     * @param data
     */
    @Throws(JSONException::class)
    abstract fun onReciveMsg(topic: String, data: ByteArray)

    /**
     * 初始化连接状态
     *
     * @param result
     */
    open fun iniConnectResult(result: Boolean) {}

}
