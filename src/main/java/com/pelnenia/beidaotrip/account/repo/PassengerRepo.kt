/*
 * Passenger records are added, edited, fetched, deleted and listed here by calling the matching
 * ApiService endpoint and returning its BaseHttp wrapper. Every public method obtains its service
 * from createApi with no URL, so they all go through the default Retrofit. The add and edit calls
 * put their fields into a string map that makeReqBody turns into the request body.
 */
package com.pelnenia.beidaotrip.account.repo

import android.text.TextUtils
import com.quatator.comm.http.HttpService
import com.quatator.comm.repo.ICommRepo
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.base.BaseHttp
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.http.ApiService
import com.pelnenia.beidaotrip.http.entity.Passenger
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.HashMap

class PassengerRepo : ICommRepo {

    /**
     * Creates the API service: the default Retrofit when no base URL is given,
     * otherwise a cached (or newly built and cached) Retrofit for that URL.
     */
    private fun createApi(url: String? = null): ApiService {
        val service = HttpService
        if (TextUtils.isEmpty(url)) {
            return service.defRetrofit.create(ApiService::class.java)
        }
        // The cache is keyed by base URL, so each distinct URL builds its Retrofit only once.
        var retrofit: Retrofit? = service.retrofitCache[url]
        if (retrofit == null) {
            // The builder starts from the default Retrofit's settings but replaces the base URL,
            // and uses the Gson converter and the client from defualtClient.
            retrofit = service.defRetrofit.newBuilder().baseUrl(url!!)
                .addConverterFactory(GsonConverterFactory.create())
                .client(service.defualtClient()).build()
        }
        // This runs on a cache hit as well, storing the same instance again.
        service.retrofitCache[url!!] = retrofit!!
        return retrofit.create(ApiService::class.java)
    }


    suspend fun addPassenger(
        name: String,
        ph: String,
        sfz: String,
        code: String,
    ): BaseHttp<Any> {

        val api = createApi()


        val map = HashMap<String, String>()

        // The user id is read from the app context, not passed in by the caller.
        map["userId"] = App.context.uid
        map["realName"] = name
        map["telPhone"] = ph
        map["cardno"] = sfz
        map["smscode"] = code
        return api.addPassenger(makeReqBody(map))

    }


    suspend fun updatePassenger(
        name: String,
        ph: String,
        sfz: String,
        code: String,
        pId: String,
    ): BaseHttp<Any> {

        val api = createApi()


        val map = HashMap<String, String>()

        map["userId"] = App.context.uid
        map["realName"] = name
        map["telPhone"] = ph
        map["cardno"] = sfz
        // The passagerId key is the only field that edit sends and add does not.
        map["passagerId"] = pId
        map["smscode"] = code
        return api.updatePassenger(makeReqBody(map))

    }

    suspend fun getPassengerDetail(pId: String): BaseHttp<Passenger> {
        val api = createApi()
        return api.getPassengerDetail(pId)

    }

    suspend fun deletPassenger(pId: String): BaseHttp<Any> {
        val api = createApi()
        return api.deletPassenger(pId)

    }


    suspend fun getPassengerList(cpage: Int): BaseHttp<BaseListData<Passenger>> {
        val api = createApi()

        // The page number cpage is passed to the endpoint unchanged.
        return api.getPassangerList(cpage)

    }


}
