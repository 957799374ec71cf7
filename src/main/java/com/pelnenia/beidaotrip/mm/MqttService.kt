/*
 * Runs one MQTT client inside an Android Service: it connects when the service is created, and
 * bound components reach the service through IBinder to register MQTTListener callbacks and
 * subscribe to topics. Each incoming message passes from the client callback to the registered
 * listeners in the order they were added. The service is itself the action listener for connect
 * and subscribe calls, so onSuccess and onFailure set the shared isOk flag that onBind and
 * subTopic check. The currentTopic and callbacks lists are trimmed from the end in onUnbind, and
 * onDestroy unsubscribes every topic still in currentTopic.
 */
package com.pelnenia.beidaotrip.mm

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import com.pelnenia.beidaotrip.http.MQURI
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.util.L
import com.quatator.comm.util.SharedPref
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage

const val MQ_DELAY = 5000

class MqttService : Service(), IMqttActionListener {
    /**
     * Written only by onSuccess and onFailure, which also run for subscribe results, not just for
     * connects.
     */
    private var isOk: Boolean = false
    private var devId by SharedPref("dev_id", "")
    internal val currentTopic by lazy {
        mutableListOf<String>()
    }

    /**
     * If devId is empty, builds an id from Build.ID, HARDWARE, BOARD and a fixed suffix and stores
     * it through the SharedPref delegate, so later calls return that same value.
     */
    internal fun getClientId(): String {
        if (devId.isEmpty()) {
            devId = Build.ID + Build.HARDWARE + Build.BOARD + "1023"
        }
        L._i("devId=$devId")
        return devId
    }

    /**
     * Created lazily on first use in onCreate, so the client id is fixed at that moment.
     */
    private val client by lazy {
        MqttAndroidClient(this, MQURI, getClientId()).apply {
            setCallback(object : MqttCallback {
                override fun connectionLost(cause: Throwable?) {
                    L._e("mq 掉线了：${cause ?: "null"}")
                }

                override fun messageArrived(topic: String, message: MqttMessage) {
                    val data = message.payload
                    L._e("收到 $topic 的消息：${data.toString(Charsets.UTF_8)}")
                    // If any listener throws, the listeners after it miss that message; the
                    // exception is logged and does not reach the client.
                    try {
                        //回调分发
                        callbacks.forEach {
                            it.onReciveMsg(topic, data)
                        }
                    } catch (e: Exception) {
                        L._e("MQTT 消息出错啦")
                    }
                }

                override fun deliveryComplete(token: IMqttDeliveryToken?) {

                }

            })
        }
    }

    private val option by lazy {
        MqttConnectOptions()
            .apply {
                // Paho reads both values in seconds: a 60-second connect timeout and a 20-second
                // keep-alive ping.
                connectionTimeout = 60
                keepAliveInterval = 20
                userName = "admin"
                password = "<mqtt_password>".toCharArray()
                // With a persistent session and automatic reconnect, the broker can keep
                // subscriptions across dropped connections.
                isCleanSession = false
                isAutomaticReconnect = true
            }
    }
    private val mBinder by lazy { IBinder() }
    internal val callbacks by lazy {
        mutableListOf<MQTTListener>()
    }

    override fun onCreate() {
        L._i("MqttService onCreate")
        super.onCreate()
        client.connect(option, null, this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        L._i("MqttService onStartCommand")
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder {
        L._i("MqttService onBind")
        other(isOk) {
            client.connect(option, null, this@MqttService)
        }
        return mBinder
    }

    fun addListener(listener: MQTTListener) {
        callbacks.add(listener)
    }

    fun subTopic(topic: String) {
        L._i("订阅 $topic $isOk")
        yes(isOk) {
            currentTopic.add(topic)
            // QoS 2 requests exactly-once delivery, and the result arrives in onSuccess or
            // onFailure.
            client.subscribe(topic, 2, null, this@MqttService)
        }
    }

    fun unSubTopic() {
        yes(currentTopic.isNotEmpty()) {
            val topic = currentTopic.last()
            L._i("取消订阅 $topic")
            topic?.let { t ->
                client.unsubscribe(t)
            }
        }
    }

    fun listUnSub(list: Array<String>) {
        client.unsubscribe(list)
    }


    /**
     * Treats the most recent topic and listener as belonging to the unbinding component: after
     * subscribing A and then B, an unbind drops B. The listener is removed only when there is a
     * topic.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        yes(currentTopic.isNotEmpty()) {
            L._i("MqttService onUnbind")
            val topic = currentTopic.last()
            L._i("取消订阅 $topic")
            client.unsubscribe(topic)
            currentTopic.remove(topic)
            yes(callbacks.isNotEmpty()) {
                callbacks.removeLast()
            }
        }
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        L._i("MqttService onDestroy")
        currentTopic.forEach {
            client.unsubscribe(it)
        }
        client.unregisterResources()
        client.disconnect()
        super.onDestroy()
    }

    inner class IBinder : Binder() {
        val service: MqttService get() = this@MqttService
    }

    /**
     * Makes listeners receive iniConnectResult(true) only once. Reconnects and subscribe successes
     * do not report again, while failures keep being reported until the first success.
     */
    private var init: Boolean = false

    override fun onSuccess(asyncActionToken: IMqttToken) {
        L._i("mq 连接成功 ")
        isOk = true
        if (!init) {
            //回调
            callbacks.forEach { it.iniConnectResult(true) }
            init = true
        }
    }

    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
        L._e("mq 连接失败：${exception ?: " "}")
        isOk = false
        if (!init) {
            callbacks.forEach {
                it.iniConnectResult(false)
            }
        }
    }

}
