/*
 * Base for Android view models that run a suspend request off the main thread and report its
 * stages to a VMRes, plus a network check. launch starts a coroutine in viewModelScope, reports
 * loading, runs the request on the IO dispatcher, then reports success or error to the same VMRes.
 */
package com.quatator.comm.vm

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CommViewModel(application: Application):AndroidViewModel(application) {


    /**
     * With no res given, the request still runs but nothing is reported.
     */
    protected fun <T> launch(res:VMRes<T>?=null,request:suspend ()->T?){
            viewModelScope.launch {
                try {
                    res?.onLoading("")
                    val data = withContext(Dispatchers.IO){
                       request()
                    }
                    // A null result reports nothing, so observers stay on the loading state.
                    data?.let {
                        res?.onSuccess(it)
                    }
                }catch (e:Exception){
                    // Falls back to toString() when the exception has no message.
                    res?.onError(e.message?:e.toString(),e)
                }

            }
    }

   fun isInternetAvailable(context: Context): Boolean {
        // A missing connectivity service counts as offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false

        // From API 23 the active network's capabilities are read; older versions use the
        // NetworkInfo type, where Ethernet is not counted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            val netInfo = manager.activeNetworkInfo ?: return false
            netInfo.type == ConnectivityManager.TYPE_WIFI || netInfo.type == ConnectivityManager.TYPE_MOBILE
        }
    }



}
