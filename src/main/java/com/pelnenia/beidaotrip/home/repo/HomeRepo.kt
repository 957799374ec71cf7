/*
 * Fetches home-screen data (banners, notification pages, order notifications) through ApiService
 * as suspend calls, so callers must run them in a coroutine. Each method builds its own ApiService
 * from the shared HttpService. Because baseUrl is null, TextUtils.isEmpty is true and the default
 * Retrofit is used. The responses come back wrapped in BaseHttp around a BaseListData page, and
 * the repository keeps no state of its own.
 */
package com.pelnenia.beidaotrip.home.repo

import android.text.TextUtils

import com.quatator.comm.http.HttpService
import com.quatator.comm.repo.ICommRepo
import com.pelnenia.beidaotrip.base.BaseHttp
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.http.ApiService
import com.pelnenia.beidaotrip.http.entity.Banner
import com.pelnenia.beidaotrip.http.entity.NotifMsg
import com.pelnenia.beidaotrip.http.entity.OrderNotif

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HomeRepo : ICommRepo {

    /**
     * Only type varies per call; the other arguments are fixed at 1, 20 and "1".
     */
    suspend fun getBanner(type: String): BaseHttp<BaseListData<Banner>> {
        val service = HttpService
        // no base URL given: the default Retrofit is used
        val baseUrl: String? = null
        // With baseUrl null, isEmpty returns true, so the service comes from defRetrofit.
        val apiService = if (TextUtils.isEmpty(baseUrl)) {
            service.defRetrofit.create(ApiService::class.java)
        } else {
            var retrofit: Retrofit? = service.retrofitCache[baseUrl]
            if (retrofit == null) {
                retrofit = service.defRetrofit.newBuilder().baseUrl(baseUrl!!)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(service.defualtClient()).build()
            }
            service.retrofitCache[baseUrl!!] = retrofit!!
            retrofit.create(ApiService::class.java)
        }
        // Any network or parsing exception from the suspend call propagates to the caller
        // uncaught.
        return apiService.getBanner(1, 20, type, "1")
    }

    /**
     * Paging is driven by the caller through cpage and pageSize, which are passed through
     * unchanged.
     */
    suspend fun getNotfList(cpage: Int, pageSize: Int): BaseHttp<BaseListData<NotifMsg>> {
        val service = HttpService
        // no base URL given: the default Retrofit is used
        val baseUrl: String? = null
        val apiService = if (TextUtils.isEmpty(baseUrl)) {
            service.defRetrofit.create(ApiService::class.java)
        } else {
            var retrofit: Retrofit? = service.retrofitCache[baseUrl]
            if (retrofit == null) {
                retrofit = service.defRetrofit.newBuilder().baseUrl(baseUrl!!)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(service.defualtClient()).build()
            }
            service.retrofitCache[baseUrl!!] = retrofit!!
            retrofit.create(ApiService::class.java)
        }
        return apiService.getNotif(cpage, pageSize)
    }

    /**
     * Only the page number is sent; any page size is decided by ApiService's getOrderNotif.
     */
    suspend fun getOrderNotif(cpage: Int): BaseHttp<BaseListData<OrderNotif>> {
        val service = HttpService
        // no base URL given: the default Retrofit is used
        val baseUrl: String? = null
        val apiService = if (TextUtils.isEmpty(baseUrl)) {
            service.defRetrofit.create(ApiService::class.java)
        } else {
            var retrofit: Retrofit? = service.retrofitCache[baseUrl]
            if (retrofit == null) {
                retrofit = service.defRetrofit.newBuilder().baseUrl(baseUrl!!)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(service.defualtClient()).build()
            }
            service.retrofitCache[baseUrl!!] = retrofit!!
            retrofit.create(ApiService::class.java)
        }
        // Returns the wrapped result as-is, and callers check its content themselves.
        return apiService.getOrderNotif(cpage)
    }

}
