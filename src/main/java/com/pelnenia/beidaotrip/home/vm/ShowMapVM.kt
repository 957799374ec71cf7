/*
 * Loads a bus line for a map screen and keeps its bus positions fresh. getStaionList takes the
 * line id and direction from the launching Intent, fetches the line's path points once, then
 * requests line detail. A self-restarting CountDownTimer re-requests the detail about every ten
 * seconds until onCleared cancels it. Only the first detail response fills the station list and
 * the map centre, guarded by init; every response rebuilds the bus list and posts the detail.
 * Failures from both requests go to mLineDetialResult, so the screen watches one holder for load
 * and error state.
 */
package com.pelnenia.beidaotrip.home.vm

import android.app.Application
import android.content.Intent
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.amap.api.maps.model.LatLng
import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.base.BaseVM
import com.pelnenia.beidaotrip.http.entity.CBus
import com.pelnenia.beidaotrip.http.entity.LinePoint
import com.pelnenia.beidaotrip.http.entity.NStation
import com.pelnenia.beidaotrip.http.entity.Station
import com.pelnenia.beidaotrip.order.repo.OrderRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ShowMapVM (application: Application) : BaseVM(application) {

    /**
     * Assigned together with direction before the timer starts, because each tick reads both;
     * starting the timer earlier would throw an uninitialized-property error.
     */
    private lateinit var id: String
    private val repo: OrderRepo by lazy {
        OrderRepo()
    }


    val mList: VMRes<List<NStation>> by lazy {
        VMRes<List<NStation>>()
    }

    val mPList: VMRes<List<LinePoint>> by lazy {
        VMRes<List<LinePoint>>()
    }

    val mBusList: VMRes<List<CBus>> by lazy {
        VMRes<List<CBus>>()
    }

    val mClickResult: VMRes<NStation> by lazy {
        VMRes<NStation>()
    }

    val mLocate: VMRes<LatLng> by lazy {
        VMRes<LatLng>()
    }

    val mLineDetialResult: VMRes<Station> by lazy {
        VMRes<Station>()
    }

    /**
     * The 30-second countdown ticks every 10 seconds and calls start() again in onFinish, so it
     * keeps polling until onCleared cancels it.
     */
    private val timer by lazy{
        object : CountDownTimer(30000,10000){
            override fun onFinish() {
                start()
            }

            override fun onTick(millisUntilFinished: Long) {
                getLineDetial(id,direction)
            }

        }
    }

    private lateinit var direction:String

    fun getStaionList(intent: Intent) {
        val id=intent.getStringExtra("id")
        val direction=intent.getStringExtra("direction")
        // If either extra is missing, no loading state is set, the timer is not started and no
        // request is made.
        if (id!=null&&direction!=null) {
            this.id=id
            this.direction=direction
            mLineDetialResult.onLoading()
            timer.start()
            getLinePList(this.id,direction)
        }
    }

    private fun getLinePList(id: String, direction: String="0") {
        // no result holder is bound to this request; results go out through mPList and getLineDetial,
        // failures through mLineDetialResult, the screen's load state
        val res: VMRes<Any>? = null
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    val http = repo.findLineP(id)
                    // Posted before the isOk check, so a failed response still publishes its list,
                    // which may be null.
                    mPList.onSuccess(http.data?.list)
                    // Launches its own coroutine, so errors from the detail request are reported
                    // separately from this one.
                    getLineDetial(id,direction)
                    http
                }?.let {
                    it.isOk().other {
                        mLineDetialResult.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                // An HttpException reports its status message and a JSON parse failure reports a
                // fixed message. Anything else reports its message, or its string form when there
                // is none, together with the exception.
                when (e) {
                    is HttpException -> mLineDetialResult.onError(e.message())
                    is JsonSyntaxException -> mLineDetialResult.onError("业务失败")
                    else -> mLineDetialResult.onError(e.message ?: e.toString(), e)
                }
            }
        }
    }
    fun cliclMark(indexOf:Int) {
        // The index follows the order of mList. With no list loaded, null is posted; an index
        // outside the list throws.
        val station=mList.value?.data?.get(indexOf)
        mClickResult.onSuccess(station)
    }

    /**
     * The default coordinates are read from App.context on each call. The repo receives latitude
     * before longitude.
     */
    private fun getLineDetial(id:String, lineDirect: String="0", userLng:String=App.context.lng, userLat: String=App.context.lat) {
        // no result holder is bound to this request; results go out through the station and bus holders,
        // failures through mLineDetialResult
        val res: VMRes<Any>? = null
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    val http = repo.getLineDetial(id, lineDirect, userLat, userLng)
                    // Only the first processed response sets the map centre and the station list;
                    // later ticks refresh only the buses and the detail.
                    if (init) {
                        var slist=http.data?.stationList
                        http.data?.minstation?.let {
                            mLocate.onSuccess(LatLng(it.lat.toDouble(),it.lng.toDouble()))
                        }
                        slist?.let {
                            it.forEach { station ->
                                station.checked=(http.data?.minstation?.statId==station.statId)
                            }
                        }
                        mList.onSuccess(slist)
                        // Cleared only after the block completes, so if the first request throws,
                        // the next tick retries the initial load.
                        init=false
                    }
                    var tlist=ArrayList<CBus>()
                    // Buses from all stations are merged into one flat list for the map.
                    http.data?.stationList?.forEach { station->
                        station.busList?.let {
                            tlist.addAll(it)
                        }
                    }
                    (!tlist.isEmpty()).yes {
                        mBusList.onSuccess(tlist)
                    }
                    // Posted before isOk, so a failed response posts success and then an error.
                    mLineDetialResult.onSuccess(http.data)
                    http
                }?.let {
                    it.isOk().other {
                        mLineDetialResult.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is HttpException -> mLineDetialResult.onError(e.message())
                    is JsonSyntaxException -> mLineDetialResult.onError("业务失败")
                    else -> mLineDetialResult.onError(e.message ?: e.toString(), e)
                }
            }
        }
    }

    /**
     * Stays true until a detail response has filled the station list.
     */
    internal var init=true

    override fun onCleared() {
        super.onCleared()
        // Stops the polling loop; otherwise the timer would keep ticking after the ViewModel is
        // gone.
        timer.cancel()
    }


}
