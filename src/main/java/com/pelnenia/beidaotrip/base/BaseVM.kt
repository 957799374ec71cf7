/*
 * Runs network requests for view models and reports their progress to a VMRes. Each launcher
 * starts a coroutine in viewModelScope, so the work stops when the view model is cleared. It
 * signals loading, runs the suspend request on Dispatchers.IO, then routes the BaseHttp result by
 * its isOk flag to the success or error callback. Thrown exceptions become error callbacks, and
 * the list variants also decide when to signal that no more pages exist.
 */
package com.pelnenia.beidaotrip.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.LoginMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

open class BaseVM(application: Application) : AndroidViewModel(application) {

    /**
     * res may be null; the request still runs, but nothing is reported. Exceptions are mapped by
     * type: HTTP errors give the response status text, JSON parse errors a fixed message, and
     * anything else its message (or toString when that is null) plus the exception.
     */
    protected fun <T> launch(res: VMRes<T>? = null, request: (suspend () -> BaseHttp<T>)) {
        viewModelScope.launch {
            try {
                res?.onLoading("")
                // Only the request runs on the IO dispatcher; the callbacks after it run back on
                // the scope's main dispatcher.
                val http = withContext(Dispatchers.IO) { request() }
                http?.run {
                    isOk.other {
                        res?.onError(msg)
                    }.yes {
                        res?.onSuccess(data)
                    }
                }
            } catch (e: Exception) {
                when (e) {
                    is HttpException -> {
                        res?.onError(e.message())
                    }
                    is JsonSyntaxException -> {
                        res?.onError("业务失败")
                    }
                    else -> {
                        res?.onError(e.message ?: e.toString(), e)
                    }
                }
            }
        }
    }

    protected fun <T> launchForList(
        res: VMRes<BaseListData<T>>? = null,
        request: (suspend () -> BaseHttp<BaseListData<T>>)
    ) {
        viewModelScope.launch {
            try {
                res?.onLoading("")
                val http = withContext(Dispatchers.IO) { request() }
                http?.run {
                    isOk.other {
                        res?.onError(msg)
                    }.yes {
                        res?.onSuccess(data)
                    }
                    // This page check runs after either callback, whatever isOk was. For example,
                    // current 5 with pageSize 5 calls onNoMore, while current 4 does not. A null
                    // data or pagination skips the check.
                    data?.pagination?.run {
                        (current >= pageSize).yes {
                            res?.onNoMore()
                        }
                    }
                }
            } catch (e: Exception) {
                res?.onError(e.toString(), e)
            }
        }
    }

    protected fun <T> launchForPages(
        res: VMRes<BaseListData<T>>,
        isLoadMore: Boolean,
        request: (suspend () -> BaseHttp<BaseListData<T>>)
    ) {
        viewModelScope.launch {
            try {
                // A load-more call signals loadMore instead of onLoading, so the caller can show
                // the matching indicator.
                if (isLoadMore) res.loadMore() else res.onLoading("")
                val http = withContext(Dispatchers.IO) { request() }
                http.isOk.other {
                    res.onError(http.msg)
                }.yes {
                    res.onSuccess(http.data)
                    // Only an empty list after success ends paging; a null list does not call
                    // onNoMore.
                    http.data?.list?.also { list ->
                        list.isEmpty().yes {
                            res.onNoMore()
                        }
                    }
                }
            } catch (e: Exception) {
                res.onError(e.toString(), e)
            }
        }
    }

    /**
     * Uses the same mapping as launch's catch block, except that an HTTP 401 found in the
     * exception text gets a fixed authentication message.
     */
    protected fun handleException(
        e: Exception,
        res: VMRes<out Any>?
    ) {
        when (e) {
            is HttpException -> {
                when {
                    // The status is matched in the exception's text. Any status but 401 (5xx,
                    // 403, 404, ...) reports its status text.
                    e.toString().contains("HTTP 401") -> {
                        res?.onError(msg = "认证失败")
                    }
                    else -> {
                        res?.onError(msg = e.message())
                    }
                }

            }
            is JsonSyntaxException -> {
                res?.onError(msg = "业务失败")
            }
            else -> {
                res?.onError(e.message ?: e.toString(), e)
            }
        }
    }

    /**
     * Unlike launch, every exception here reports its toString together with the exception, with
     * no mapping by type.
     */
    protected fun launchForLogin(
        res: VMRes<LoginMsg>? = null,
        request: (suspend () -> BaseHttp<LoginMsg>)
    ) {
        viewModelScope.launch {
            try {
                res?.onLoading("")
                val http = withContext(Dispatchers.IO) { request() }
                http?.run {
                    isOk.yes {
                        res?.onSuccess(data)
                    }.other {
                        res?.onError(msg)
                    }
                }
            } catch (e: Exception) {
                res?.onError(e.toString(), e)
            }
        }
    }
}
