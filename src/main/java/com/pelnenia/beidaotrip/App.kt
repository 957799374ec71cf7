/*
 * Application subclass that stores itself in a static reference, exposes user, session and
 * location fields through SharedPref delegates, and on start sets up the shared HTTP client and
 * crash reporting. Every request passes a body-logging interceptor, then a second interceptor that
 * adds "areacode" and "Authorization" headers. The header values come from areaId and token at the
 * moment each request runs, so changing them later takes effect without rebuilding the client.
 */
package com.pelnenia.beidaotrip

import android.content.pm.ApplicationInfo
import com.pelnenia.beidaotrip.http.HOST
import com.quatator.comm.http.HttpService
import com.quatator.comm.util.SharedPref
import com.tencent.bugly.Bugly

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class App : LYXApplication() {
    companion object {
        /**
         * Assigned in onCreate. Because it is lateinit, reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: App
    }

    var uid by SharedPref("uid", "")
    var ph by SharedPref("ph", "")
    var pwd by SharedPref("pwd", "")
    var token by SharedPref("token", "")
    var refreshToken by SharedPref("ref_token", "")
    var area by SharedPref("area", "重庆主城")
    var areaId by SharedPref("area_id", "500100")
    var lat by SharedPref("lat", "")
    /**
     * The stored key is "lngt", not "lng". Renaming the key would orphan values already saved.
     */
    var lng by SharedPref("lngt", "")

    override fun onCreate() {
        super.onCreate()
        context = this
        init()
    }

    private fun init() {
        HttpService.init(
            HOST,
            OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(
                    // Request and response bodies carry passwords and tokens: logged in debuggable builds only.
                    HttpLoggingInterceptor().setLevel(
                        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY
                        else HttpLoggingInterceptor.Level.NONE
                    )
                )
                .addInterceptor {
                    // This lambda reads areaId and token on each call, not when the client is
                    // built.
                    it.proceed(
                        it.request().newBuilder()
                            .addHeader("areacode", areaId)
                            .addHeader("Authorization", token)
                            .build()
                    )
                }
                .build()
        )
        // This runs after the client is built. That order is fine, since the header lambda touches
        // the delegated fields only when a request runs.
        SharedPref.init(this)
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }
}
