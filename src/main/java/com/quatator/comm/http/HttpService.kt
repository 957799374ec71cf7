/*
 * Holds one shared Retrofit setup and hands out API interfaces built from it. init must run first.
 * It records the host, builds the default Retrofit with the given OkHttp client or a default one
 * plus a Gson converter, and resets the cache so it holds only that instance. api then returns
 * interfaces from the default instance, or from a per-host instance that is created on first use
 * and kept in retrofitCache.
 */
package com.quatator.comm.http

import android.text.TextUtils

import com.quatator.comm.util.L

import java.util.concurrent.TimeUnit

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpService {
    lateinit var host: String
    /**
     * Maps a base URL to its Retrofit instance; every call to init clears it.
     */
    val retrofitCache: HashMap<String, Retrofit> = HashMap<String, Retrofit>()
    lateinit var defRetrofit: Retrofit


    fun init(host: String, okHttpClient: OkHttpClient?) {
        this.host = host
        retrofitCache.clear()
        val builder = Retrofit.Builder().baseUrl(host)
        // A null client falls back to defualtClient, which uses 30-second timeouts, body-level
        // logging and the cookie jar that only logs.
        okHttpClient?.run { builder.client(okHttpClient) } ?: run {
            builder.client(defualtClient())
        }
        builder.addConverterFactory(GsonConverterFactory.create())
        defRetrofit = builder.build()
        retrofitCache.put(host, defRetrofit)
    }

    fun defualtClient(): OkHttpClient {
        return OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .cookieJar(defualtCokkie())
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .build()
    }

    private fun defualtCokkie(): CookieJar {
        // Logs the cookies received; nothing is stored in the list
        return object : CookieJar {
            val cookies: MutableList<Cookie> = mutableListOf<Cookie>()

            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                return cookies
            }

            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                L._i("loadForRequest cokkies:${cookies.size}")
                cookies.forEach {
                    L._i("name:${it.name}== ${it.value}")
                }
            }
        }
    }

    inline fun <reified T> api(newHost: String? = null): T {
        if (TextUtils.isEmpty(newHost)) {
            return defRetrofit.create(T::class.java)
        } else {
            // A host seen before reuses its cached instance. Otherwise the default builder is
            // copied, given the new base URL and a fresh default client, even when init received a
            // custom client.
            var retrofit = retrofitCache.get(newHost!!)
            if (retrofit == null) {
                retrofit = defRetrofit.newBuilder().baseUrl(newHost)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(defualtClient()).build()
            }
            retrofitCache.put(newHost, retrofit)
            return retrofit.create(T::class.java)
        }
    }
}
