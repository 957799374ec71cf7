/*
 * Manages passenger records by adding, updating, fetching one, deleting and listing them, with
 * each call going to PassengerRepo on the IO dispatcher inside viewModelScope. Every operation
 * takes the same path: it calls onLoading on its own VMRes holder and awaits the repo response. It
 * then posts the response data or its msg depending on isOk(), or an error built from any thrown
 * exception. update reads its passenger from mData, so findPassenger must succeed before update
 * sends anything.
 */
package com.pelnenia.beidaotrip.order.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.account.repo.PassengerRepo
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.base.BaseVM
import com.pelnenia.beidaotrip.http.entity.Passenger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class PassengerVM(application: Application) : BaseVM(application){
    /**
     * Built on first use and then reused by every request from this ViewModel.
     */
    private val repo by lazy { PassengerRepo() }

    /**
     * Each operation posts to its own holder, so one operation's result never lands in another's
     * observer.
     */
    val mList by lazy { VMRes<BaseListData<Passenger>>() }
    val mAddResult by lazy { VMRes<Any>() }
    val mUpdateResult by lazy { VMRes<Any>() }

    val mDeletResult by lazy { VMRes<Any>() }

    val mData by lazy { VMRes<Passenger>() }


    fun add(name:String,ph:String,sfz:String,code:String) {
        viewModelScope.launch {
            val res = mAddResult
            try {
                res.onLoading("")
                // The repo call runs off the main thread, and the coroutine resumes on
                // viewModelScope's dispatcher to post the result.
                val http = withContext(Dispatchers.IO){
                    repo.addPassenger(name, ph, sfz, code)
                }

                // A null response posts nothing after onLoading.
                if (http != null) {
                    (http.isOk().other {
                        res.onError(http.msg)
                    }).yes {
                        res.onSuccess(http.data)
                    }
                }
            } catch (e:Exception){
                // An HttpException reports its HTTP status message, and a JsonSyntaxException (an
                // unparsable body) reports a fixed text. Anything else passes its message, or
                // toString when the message is null, together with the exception itself.
                when(e){
                    is HttpException-> res.onError(e.message())
                    is JsonSyntaxException-> res.onError("业务失败")
                    else-> res.onError(e.message?:e.toString(),e)
                }
            }
        }

    }

    // Updates the passenger currently loaded into mData; does nothing if none is loaded.
    fun update(name:String,ph:String,sfz:String,code:String){
        // The passenger is read once, before launching, so its passagerId stays fixed even if
        // mData changes while the request runs.
        val passenger = mData.value?.data?: return
       viewModelScope.launch {
           val res = mUpdateResult
           try {
               res.onLoading("")
               val http = withContext(Dispatchers.IO){
                   repo.updatePassenger(name, ph, sfz, code, passenger.passagerId)
               }

               if (http != null) {
                   (http.isOk().other {
                       res.onError(http.msg)
                   }).yes {
                       res.onSuccess(http.data)
                   }
               }
           } catch (e:Exception){
               when(e){
                   is HttpException-> res.onError(e.message())
                   is JsonSyntaxException-> res.onError("业务失败")
                   else-> res.onError(e.message?:e.toString(),e)
               }
           }
       }

    }

    /**
     * The loaded passenger lands in mData, which is also where update reads its id from.
     */
    fun findPassenger(pId:String) {
        viewModelScope.launch {
            val res = mData
            try {
                res.onLoading("")

                val http =withContext(Dispatchers.IO){
                    repo.getPassengerDetail(pId)
                }
                if (http != null) {
                    (http.isOk().other {
                        res.onError(http.msg)
                    }).yes {
                        res.onSuccess(http.data)
                    }
                }
            } catch (e:Exception){
                when(e){
                    is HttpException-> res.onError(e.message())
                    is JsonSyntaxException-> res.onError("业务失败")
                    else-> res.onError(e.message?:e.toString(),e)
                }
            }
        }
    }

    /**
     * Success posts only to mDeletResult, and mList is not refreshed here, so a caller that wants
     * the new list calls getList.
     */
    fun delet(pId:String) {
        viewModelScope.launch {
            val res = mDeletResult
            try {
                res.onLoading("")
                val http =withContext(Dispatchers.IO){
                    repo.deletPassenger(pId)
                }
                if (http != null) {
                    (http.isOk().other {
                        res.onError(http.msg)
                    }).yes {
                        res.onSuccess(http.data)
                    }
                }
            } catch (e:Exception){
                when(e){
                    is HttpException-> res.onError(e.message())
                    is JsonSyntaxException-> res.onError("业务失败")
                    else-> res.onError(e.message?:e.toString(),e)
                }
            }
        }
    }

    fun getList() {
        viewModelScope.launch {
            val res = mList
            try {
                res.onLoading("")
                val http =withContext(Dispatchers.IO){
                    // Only page 1 is ever requested by this ViewModel.
                    repo.getPassengerList(1)
                }
                if (http != null) {
                    (http.isOk().other {
                        res.onError(http.msg)
                    }).yes {
                        res.onSuccess(http.data)
                    }
                }
            } catch (e:Exception){
                when(e){
                    is HttpException-> res.onError(e.message())
                    is JsonSyntaxException-> res.onError("业务失败")
                    else-> res.onError(e.message?:e.toString(),e)
                }
            }
        }
    }
}
