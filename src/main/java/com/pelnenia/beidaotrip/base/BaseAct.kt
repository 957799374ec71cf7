/*
 * Base activity that starts a one-shot location fix on creation and stores the coordinates in
 * App.context, and that lets subclasses bind to MqttService on demand. Binding is manual: a
 * subclass calls bindMQ, the binder arrives in onServiceConnected, which then calls the
 * overridable setServiceCallBack, and the subclass must call unBindMQ itself. It also opens
 * LogInAct when a tip carries a specific authorization-failure message.
 */
package com.pelnenia.beidaotrip.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.quatator.comm.ui.CommAct
import com.quatator.comm.util.L
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.R
import com.pelnenia.beidaotrip.account.ui.LogInAct
import com.pelnenia.beidaotrip.mm.MqttService

abstract class BaseAct : CommAct()
{

    /**
     * Kept so that onDestroy can release the client created in onStartLocat; null until then.
     */
    private var locationClient: AMapLocationClient? = null
    val serviceIntent: Intent by lazy {
        Intent(this, MqttService::class.java)
    }
    private val conn by lazy {
        object : ServiceConnection
        {
            override fun onServiceConnected(name: ComponentName, service: IBinder)
            {
                L._i("onServiceConnected $name")
                // setServiceCallBack is called only after serviceBinder is set, so overrides can
                // use the binder right away.
                serviceBinder = service as MqttService.IBinder
                setServiceCallBack()
            }
            override fun onServiceDisconnected(name: ComponentName)
            {
                L._i("onServiceDisconnected $name")
            }
        }
    }
    var serviceBinder: MqttService.IBinder? = null

    /**
     * 绑定MQ 这个方法自己调用就行了
     * */
    protected fun bindMQ()
    {
        // BIND_AUTO_CREATE starts the service if it is not running; the result is false when the
        // binding could not be made.
        val result = bindService(serviceIntent, conn, Context.BIND_AUTO_CREATE)
        L._i("bindMQ result:$result")
    }

    /**
     * 解绑MQ 这个方法自己调用就行了
     * */
    protected fun unBindMQ()
    {
        // unbindService throws IllegalArgumentException when conn is not bound, so this must
        // follow a successful bindMQ.
        unbindService(conn)
        // Uses the binder captured in onServiceConnected; if the connection never completed, no
        // topic is touched.
        serviceBinder?.apply {
            service?.apply {
                unSubTopic()
            }
        }
        L._i("unbindMQ")
    }

    /**
     * 设定收信通道
     * */
    open fun setServiceCallBack()
    {

    }

    override fun showTips(msg: String)
    {
        super.showTips(msg)
        // Only this exact text opens the login screen, and the tip is still shown first.
        if (msg == "服务授权失败")
        {
            startActivity(Intent(this, LogInAct::class.java))
        }
    }

    /**
     * 初始化页面颜色
     */
    fun initBlueTopBar()
    {
        window.statusBarColor = resources.getColor(R.color.main_blue)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        //自动定位
        onStartLocat()
    }


    /**
     * 开始定位
     * */
    protected open fun onStartLocat()
    {
        val option = AMapLocationClientOption()
        // Battery-saving mode with a single, latest fix, so each start yields one result.
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Battery_Saving
        option.isOnceLocation = true
        option.isOnceLocationLatest = true
        // Uses the application context so the client does not hold this activity. The listener
        // does, so the client is kept and destroyed with the activity.
        val client = AMapLocationClient(application)
        locationClient = client
        client.setLocationOption(option)
        client.setLocationListener(object : AMapLocationListener
        {
            override fun onLocationChanged(location: AMapLocation?)
            {
                // A fix without an address counts as a failure; its error code and info are logged
                // before onLocateFail runs.
                if (!TextUtils.isEmpty(location!!.address))
                {
                    onLocateResult(location)
                }
                else
                {
                    L._e("locate fial:${location.errorCode} ${location.errorInfo}")
                    onLocateFail()
                }
            }
        })
        client.startLocation()
    }

    /**
     * 定位结果回调函数
     * */
    protected open fun onLocateResult(it: AMapLocation)
    {
        L._i("定位结果：${it.address}")
        // Coordinates are stored as strings, e.g. latitude 39.9 becomes "39.9".
        App.context.lat = it.latitude.toString()
        App.context.lng = it.longitude.toString()
    }


    /**
     * 定位失败回调
     * */
    protected open fun onLocateFail()
    {
        
    }

    override fun onDestroy()
    {
        // Releases the location client before the activity's own teardown.
        locationClient?.onDestroy()
        super.onDestroy()
    }
  

}
