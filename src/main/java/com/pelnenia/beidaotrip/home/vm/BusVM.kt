/*
 * Runs this ViewModel's server requests. Each public method launches a coroutine in
 * viewModelScope, marks its VMRes as loading, calls OrderRepo on the IO dispatcher, and posts the
 * outcome into the VMRes that observers read. A failed business response is reported with its
 * getMsg() text, and a thrown exception is reported with its own text. Both station searches write
 * into one shared holder. getCollList keeps a page counter in index that carries over between
 * calls, and unCollect must look up the follow's id before it can remove a line.
 */
package com.pelnenia.beidaotrip.home.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.base.BaseVM
import com.pelnenia.beidaotrip.http.entity.CLineMsg
import com.pelnenia.beidaotrip.http.entity.Station
import com.pelnenia.beidaotrip.order.repo.OrderRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class BusVM(application: Application) :BaseVM(application){

    /**
     * Built on first use and shared by every request method in this class.
     */
    internal val  repo : OrderRepo by lazy { OrderRepo() }
    /**
     * Shared by findNNStations and findVNStations. It receives their loading, success, error and
     * no-more events.
     */
    val  mNextNearStationResult : VMRes<BaseListData<Station>> by lazy { VMRes<BaseListData<Station>>() }
    val  mCollectResult : VMRes<Any> by lazy { VMRes<Any>() }
    val  mUnCollectResult : VMRes<Any> by lazy { VMRes<Any>() }
    val  mLineDetialResult : VMRes<Station> by lazy { VMRes<Station>() }
    val  mCollList : VMRes<BaseListData<CLineMsg>> by lazy { VMRes<BaseListData<CLineMsg>>() }
    /**
     * Last collection page requested. It starts at 1, and getCollList is the only code in this
     * class that changes it.
     */
    internal var index : Int = 1

    /**
     * 获取附近线路
     */
    fun findNNStations(sName : String = "",direction : String = "0", ln : String  = "106.482581", la : String = "29.530293"){

        val res = mNextNearStationResult
        viewModelScope.launch {
            try{
                res?.onLoading("")
                val http = withContext(Dispatchers.IO){
                    // The position comes from App.context's lat and lng at call time. This request
                    // differs from findVNStations' only in its fixed third argument.
                    repo.getNearByStation(sName,direction,"11",App.context.lat,App.context.lng)
                }
                // A null response leaves the holder in its loading state, since neither callback
                // fires.
                http?.let {
                    // isOk() picks between reporting getMsg() through onError and passing data to
                    // onSuccess.
                    it.isOk().other {
                        res.onError(it.getMsg())
                    }.yes {
                        res.onSuccess(it.data)
                    }
                    // no further pages once the current page reaches the page size
                    it.data?.pagination?.let { p -> (p.current>=p.pageSize).yes {
                        res.onNoMore()
                    } }

                }
            }catch (e : Exception){
                res.onError(e.toString(),e)
            }
        }

    }

    /**
     * 获取附近线路
     */
    fun  findVNStations(sName : String = "",direction : String = "0", ln : String  = "107.755856", la : String = "29.324102"){
        val res = mNextNearStationResult
        viewModelScope.launch {
            try{
                res?.onLoading("")
                val http = withContext(Dispatchers.IO){
                    // Same flow as findNNStations and the same holder, so whichever search
                    // finishes later replaces the other's result.
                    repo.getNearByStation(sName,direction,"12",App.context.lat,App.context.lng)
                }
                http?.let {
                    it.isOk().other {
                        res.onError(it.getMsg())
                    }.yes {
                        res.onSuccess(it.data)
                    }
                    // no further pages once the current page reaches the page size
                    it.data?.pagination?.let { p -> (p.current>=p.pageSize).yes {
                        res.onNoMore()
                    } }

                }
            }catch (e : Exception){
                res.onError(e.toString(),e)
            }
        }

    }

    /**
     * 添加收藏
     */
    fun addCollect(code : String) {
        // Result goes to mCollectResult, separate from mUnCollectResult, so follow and unfollow
        // outcomes are observed apart.
        val res = mCollectResult
        viewModelScope.launch {
            try{
                res?.onLoading("")
                val http = withContext(Dispatchers.IO){
                    repo.collectLine(code)
                }
                http?.let {
                    it.isOk().other {
                        res.onError(it.getMsg())
                    }.yes {
                        res.onSuccess(it.data)
                    }

                }
            }catch (e : Exception){
                // Exceptions are sorted by type. An HTTP error reports Retrofit's status message
                // and a JSON parse failure a fixed message. Anything else reports its message, or
                // its toString() when the message is null.
                when(e){
                    is HttpException ->{
                        res?.onError(e.message())
                    }
                    is JsonSyntaxException ->{
                        res?.onError("业务失败")
                    }else ->{
                    res?.onError(e.message?:e.toString(),e)
                }
                }

            }

        }
    }

    /**
     * 取消收藏
     */
    fun unCollect(lineId : String) {
        val res = mUnCollectResult
        viewModelScope.launch {
            try{
                res?.onLoading("")
                val http = withContext(Dispatchers.IO){
                    // The API takes the follow's own id, found among the user's followed lines by
                    // the line's code or id.
                    val follow = repo.getCollectLineList(1).data?.list?.find { it.linecode == lineId || it.lineId == lineId }
                    // Only page 1 of the followed lines is searched. With no match, unCollectLine
                    // is still called, with an empty string as the id.
                    repo.unCollectLine(follow?.usercollectLineId?.toString() ?: "")
                }
                http?.let {
                    it.isOk().other {
                        res.onError(it.getMsg())
                    }.yes {
                        res.onSuccess(it.data)
                    }

                }
            }catch (e : Exception){
                when(e){
                    is HttpException ->{
                        res?.onError(e.message())
                    }
                    is JsonSyntaxException ->{
                        res?.onError("业务失败")
                    }else ->{
                    res?.onError(e.message?:e.toString(),e)
                }
                }

            }

        }
    }

    /**
     * 查询线路详情
     */
    fun getLineDetial(lineId : String,d: String = "0", ln : String  = "107.755856", la : String = "29.324102"){
        // Fetches one line's detail in direction d, again using App.context's position. It uses
        // the same exception sorting as addCollect.
        val res = mLineDetialResult
        viewModelScope.launch {
            try{
                res?.onLoading("")
                val http = withContext(Dispatchers.IO){
                    repo.getLineDetial(lineId,d,App.context.lat,App.context.lng)
                }
                http?.let {
                    it.isOk().other {
                        res.onError(it.getMsg())
                    }.yes {
                        res.onSuccess(it.data)
                    }
                }
            }catch (e : Exception){
                when(e){
                    is HttpException ->{
                        res?.onError(e.message())
                    }
                    is JsonSyntaxException ->{
                        res?.onError("业务失败")
                    }else ->{
                    res?.onError(e.message?:e.toString(),e)
                }
                }

            }

        }
    }

    /**
     * 查询收藏
     */
    fun getCollList(isMore : Boolean){
        val res = mCollList

        viewModelScope.launch {
            try{

                // A load-more reports through loadMore() and a first load through onLoading(),
                // giving observers different states for appending and replacing.
                if(isMore){
                    res?.loadMore()
                }else{
                    res?.onLoading("")
                }

                val http = withContext(Dispatchers.IO){
                    // Page counter for the collection list: a fresh load resets it to 1 and each
                    // load-more advances it by one before the request, and steps it back if that
                    // fails, so a first load then two load-mores fetch pages 1, 2 and 3.
                    isMore.yes {index+=1 }.other {index = 1}
                    repo.getCollectLineList(index)
                }
                http?.let {
                    it.isOk().other {
                        // Stepping back leaves index on the last page that loaded, so the next
                        // load-more asks for the failed page again. A failed first load leaves
                        // index at 1.
                        isMore.yes { index -= 1 }
                        res.onError(it.getMsg())
                    }.yes {
                        res.onSuccess(it.data)
                        // An empty page ends paging. For example, after pages 1 and 2 have loaded,
                        // a load-more that returns no lines calls onNoMore, and index stays at 3.
                        it.data?.let {list -> list.list?.let { lines -> (lines.isEmpty()).yes {
                            res?.onNoMore()
                        } } }
                    }
                }
            }catch (e : Exception){
                // Any failure, including one on a load-more, is reported through the same error
                // state as a first load, and a load-more's page is asked for again next time.
                isMore.yes { index -= 1 }
                // The error text here is e.toString(), which includes the exception's class name,
                // unlike the type-sorted handling in the other collection methods.
                res.onError(e.toString(),e)
            }

        }
    }

}
