/*
 * Exposes the backend calls for bus lines, stations, call-bus, custom-bus and travel-bus orders as
 * suspend functions that forward their arguments to ApiService. Each call gets a new service from
 * apiService(). Form-style requests are built as string maps and passed to makeReqBody. Order
 * submissions are instead serialized with Gson into a JSON request body. The repo holds no state
 * between calls, so callers only need a coroutine to invoke any of them.
 */
package com.pelnenia.beidaotrip.order.repo

import android.text.TextUtils

import com.google.gson.Gson
import com.quatator.comm.http.HttpService
import com.quatator.comm.repo.ICommRepo
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.http.ApiService
import com.pelnenia.beidaotrip.http.entity.PostCBusOrder
import com.pelnenia.beidaotrip.http.entity.PostTBOrder

import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OrderRepo:ICommRepo {
    /** Builds the API service; a non-empty base URL gets its own cached Retrofit. **/
    private fun apiService(): ApiService {
        val url: String? = null
        // Because url is fixed to null just above, TextUtils.isEmpty is true, so every call
        // currently returns a service created from HttpService.defRetrofit.
        if (TextUtils.isEmpty(url)) {
            return HttpService.defRetrofit.create(ApiService::class.java)
        }
        // A Retrofit already built for this base URL is looked up first, so repeated calls reuse
        // one instance instead of building a new client each time.
        var retrofit: Retrofit? = HttpService.retrofitCache[url]
        if (retrofit == null) {
            retrofit = HttpService.defRetrofit.newBuilder().baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpService.defualtClient()).build()
        }
        // Storing the instance under url lets the lookup above find it on the next call with the
        // same base URL.
        HttpService.retrofitCache[url!!] = retrofit!!
        return retrofit.create(ApiService::class.java)
    }

    /** Near Station  **/
    suspend fun getNearByStation(sName:String,direction:String,type:String,la:String,ln:String) = apiService().getNextNearStation(sName,direction,type,la,ln)

    suspend fun getLineDetial(id:String, d:String, la:String, ln:String) = apiService().getLineDetail(id, d,la,ln)

    suspend fun getCollectLineList(cpage:Int) = apiService().getLineList(cpage)

    /**
     * userId is read from App.context.uid when the call is made, so it reflects whichever user is
     * current at that moment rather than when the repo was created.
     */
    suspend fun collectLine(lineCode:String?) = apiService().addLine(makeReqBody(HashMap<String,String?>().apply {
        put("userId", App.context.uid)
        put("linecode", lineCode)
    }))

    suspend fun unCollectLine(id:String) = apiService().reduceLine(id)

    suspend fun findLineP(id:String) = apiService().getLineP(id)

    suspend fun getNearCallBus(la:String,ln:String) = apiService().getCallBusList(lat = la, lng = ln)

    /**
     * This uses the same map-then-makeReqBody pattern as collectLine, with the current user's id
     * sent next to the driver being called.
     */
    suspend fun makeCall(driverId:String?) = apiService().commitPhone(makeReqBody(HashMap<String,String?>().apply {
        put("driverId", driverId)
        put("userId", App.context.uid)
    }))

    suspend fun getCallBusOrderList(cpage:Int) = apiService().getCallBusOrserList(cpage)

    suspend fun getOrderList(cpage: Int,type:String) = apiService().getOrderListByType(cpage, type)

    suspend fun getOrderDetail(orderNo: String,type:String) = apiService().getOrderDetail(orderNo, type)

    suspend fun cancleCBOrder(orderNo: String) = apiService().deletCallBusOrder(orderNo)

    suspend fun cancleDZOrder(orderNo: String) = apiService().deletCusteBusOrder(orderNo)

    suspend fun cancleTBOrder(orderNo: String) = apiService().deletTravelBusOrder(orderNo)

    /**
     * The three integer scores are sent as strings, so a dscore of 5 becomes "5". Null orderNo,
     * driverId or orderType values still go into the map as null entries.
     */
    suspend fun orderComment(orderNo:String?,driverId:String?,dscore:Int,pscore:Int,sscore:Int,orderType:String?) = apiService().orderComment(makeReqBody(HashMap<String,String?>().apply{
        put("orderno", orderNo)
        put("driverId", driverId)
        put("dscore", dscore.toString())
        put("pscore", pscore.toString())
        put("sscore", sscore.toString())
        put("orderType", orderType)
    }))

    suspend fun getCSchulingList(date:String,origin:String,destination:String) = apiService().findCustomSch(date, origin, destination)

    suspend fun getLineStation(id:String) = apiService().getLineCustStation(id )

    suspend fun findStationList(name:String) = apiService().CustBStationList(name)

    /**
     * Gson serializes the whole PostCBusOrder into one JSON body. A null post becomes the JSON
     * literal null instead of throwing.
     */
    suspend fun commitCBusOrder(post: PostCBusOrder?) = apiService().commitCSOrder(Gson().toJson(post).toRequestBody("application/json;charset=UTF-8".toMediaType()))

    /**
     * This follows the same JSON path as commitCBusOrder, but for a PostTBOrder.
     */
    suspend fun commitTBOrder(post: PostTBOrder?) = apiService().commitTBOrder(Gson().toJson(post).toRequestBody("application/json;charset=UTF-8".toMediaType()))

    suspend fun getCompanyList(orderNo:String) = apiService().getTBCompanyList(orderNo )

    suspend fun callCompany(orderNo:String,code:String) = apiService().bargainTB(orderNo, code)

    suspend fun payCallBusOrder(orderNo:String,type:String) = apiService().payCBOrder(orderNo, type)

    suspend fun payCustBusOrder(orderNo:String,type:String) = apiService().payCustBOrder(orderNo, type)

    suspend fun payTBusOrder(orderNo:String,type:String) = apiService().payTBOrder(orderNo, type)

    suspend fun CBRefund(orderNo:String,reason:String) = apiService().CBRefund(orderNo,reason)

    suspend fun CustRefund(orderNo: String, reason: String,plist:List<String>?) = apiService().CustBRefund(orderNo, reason)

    suspend fun TBRefund(orderNo: String, reason: String) = apiService().TBRefund(orderNo, reason)

    /**
     * The new scheduling id and the existing order number travel together in one form body, so the
     * server can tie the change to the order being rebooked.
     */
    suspend fun reBook(newId:String?,orderNo:String?,reason:String?) = apiService().CustBChange(makeReqBody(HashMap<String,String?>().apply {
        put("schedulingId", newId)
        put("mardOrderNo",orderNo)
        put("themreason", reason)
    }))

    suspend fun getBarginInfo(id:String) = apiService().getBraginInfor(id)
}
