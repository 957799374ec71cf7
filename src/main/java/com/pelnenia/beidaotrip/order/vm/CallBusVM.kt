/*
 * Gets one fresh device location from AMap as soon as it is created, saves it as the app's shared
 * coordinates, and then loads the call buses near that point. It can also place a call to a
 * driver. Each operation reports through its own VMRes holder as loading, then success or error.
 * Network work runs on the IO dispatcher inside viewModelScope, and location updates are stopped
 * when the ViewModel is cleared.
 */
package com.pelnenia.beidaotrip.order.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.util.L
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.base.BaseVM
import com.pelnenia.beidaotrip.http.entity.CallBus
import com.pelnenia.beidaotrip.http.entity.CallBusPh
import com.pelnenia.beidaotrip.order.repo.OrderRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class CallBusVM(application: Application) : BaseVM(application) {
    
    val mCBusListResult by lazy {
        VMRes<List<CallBus>>()
    }
    
    val mCallResult by lazy {
        VMRes<CallBusPh>()
    }
    private val locatClient by lazy {
        AMapLocationClient(getApplication())
    }
    val mLocateResult by lazy {
        VMRes<AMapLocation>()
    }
    
    /**
     * Locating starts at construction, so the bus list is driven by the first location fix rather
     * than by a caller.
     */
    init {
        initLocate()
    }
    
    private val repo by lazy {
        OrderRepo()
    }
    
    /**
     * Posts loading, calls the repo off the main thread, then uses isOk to choose onError(msg) or
     * onSuccess(data). A null response leaves the holder in loading. An HttpException reports its
     * message and a JsonSyntaxException reports fixed text. Any other exception reports its
     * message, or toString if that is null, together with the exception.
     */
    fun findDataList(la: String, ln: String) {
        val res = mCBusListResult
        viewModelScope.launch {
            try {
                res?.onLoading(
                    ""
                )
                val resp = withContext(Dispatchers.IO) {
                    repo.getNearCallBus(la, ln)
                }
                resp?.run {
                    isOk().other {
                        res.onError(msg)
                    }.yes {
                        res.onSuccess(data)
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is HttpException -> res?.onError(e.message())
                    is JsonSyntaxException -> res?.onError("业务失败")
                    else -> res?.onError(e.message ?: e.toString(), e)
                }
            }
        }
    }
    
    
    /**
     * Same flow as findDataList, writing to mCallResult; driverId is passed through even when
     * null.
     */
    fun makeCall(driverId: String?) {
        val res = mCallResult
        viewModelScope.launch {
            try {
                res?.onLoading(
                    ""
                )
                val resp = withContext(Dispatchers.IO) {
                    repo.makeCall(driverId)
                }
                resp?.run {
                    isOk().other {
                        res.onError(msg)
                    }.yes {
                        res.onSuccess(data)
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is HttpException -> res?.onError(e.message())
                    is JsonSyntaxException -> res?.onError("业务失败")
                    else -> res?.onError(e.message ?: e.toString(), e)
                }
            }
        }
    }
    
    
    private fun initLocate() {
            // Each fix is published, logged, stored in App.context as strings, and used straight
            // away to fetch nearby buses.
            locatClient.setLocationListener {
                mLocateResult.onSuccess(it)
                L._i(it.toString())
                App.context.lat = it.latitude.toString()
                App.context.lng = it.longitude.toString()
                findDataList(it.latitude.toString(), it.longitude.toString())
            }
            // Locate once, with address, bypassing the location cache
            locatClient.setLocationOption(AMapLocationClientOption().apply {
                isOnceLocation = true
                isNeedAddress = true
                isLocationCacheEnable = false
            })
            locatClient.startLocation()
            // Marks the bus list as loading while the location is still pending; findDataList
            // posts loading again once the fix arrives.
            mCBusListResult.onLoading("")
    }
    
    override fun onCleared() {
        locatClient.stopLocation()
        super.onCleared()
    }
    
}
