/*
 * Loads the home screen's data into one VMRes holder per list: a top banner list, a second banner
 * list, a notification list and an order-message list. Each request runs in a viewModelScope
 * coroutine, calls HomeRepo on the IO dispatcher, and reports loading, success, error or no-more
 * to its holder. The two paged lists keep their page numbers in the mutable counters index and
 * oIndex. Each call changes its counter before the request and steps it back when the request
 * fails.
 */
package com.pelnenia.beidaotrip.home.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.base.BaseVM
import com.pelnenia.beidaotrip.home.repo.HomeRepo
import com.pelnenia.beidaotrip.http.entity.Banner
import com.pelnenia.beidaotrip.http.entity.NotifMsg
import com.pelnenia.beidaotrip.http.entity.OrderNotif
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeVM(application: Application) : BaseVM(application) {

    /**
     * Created on first use and shared by all four kinds of request.
     */
    internal val repo by lazy { HomeRepo() }

    val mTopBanner by lazy { VMRes<BaseListData<Banner>>() }
    val mMyBanner by lazy { VMRes<BaseListData<Banner>>() }

    val mNotifResult by lazy { VMRes<BaseListData<NotifMsg>>() }
    /**
     * Page last requested by findNotiList, starting at 1; getNotiList neither reads nor changes
     * it.
     */
    var index = 1
    val mOrderMsgResult by lazy { VMRes<BaseListData<OrderNotif>>() }
    /**
     * Page last requested by findOrderMsg, starting at 1.
     */
    var oIndex = 1

    /**
     * Loads banner type "1" into mTopBanner, then calls getMyBanner, which launches its own
     * coroutine, so the second banner request does not wait for this one to finish.
     */
    fun getTopBanner() {
        val res = mTopBanner
        viewModelScope.launch {
            try {
                res?.onLoading("")
                val http = withContext(Dispatchers.IO) {
                    repo.getBanner("1")
                }
                // A null response ends the coroutine after onLoading without any onSuccess or
                // onError call.
                if (http != null) {
                    http.isOk().other {
                        res?.onError(http.msg)
                    }.yes {
                        res?.onSuccess(http.data)
                    }
                    // The pagination check runs after both success and error responses; for
                    // example, current 1 with pageSize 1 signals no more.
                    http.data?.pagination?.also {
                        (it.current >= it.pageSize).yes {
                            res?.onNoMore()
                        }
                    }
                }

            } catch (e: Exception) {
                // Failures thrown by the repository call or by the holder callbacks are reported
                // together with the exception.
                res?.onError(e.toString(), e)
            }
        }
        getMyBanner()
    }

    /**
     * Same flow as getTopBanner, but for banner type "2" into mMyBanner; it is only started from
     * getTopBanner.
     */
    private fun getMyBanner() {
        val res = mMyBanner
        viewModelScope.launch {
            try {
                res?.onLoading("")
                val http = withContext(Dispatchers.IO) {
                    repo.getBanner("2")
                }
                if (http != null) {
                    http.isOk().other {
                        res?.onError(http.msg)
                    }.yes {
                        res?.onSuccess(http.data)
                    }
                    http.data?.pagination?.also {
                        (it.current >= it.pageSize).yes {
                            res?.onNoMore()
                        }
                    }
                }

            } catch (e: Exception) {
                res?.onError(e.toString(), e)
            }
        }
    }

    /**
     * Fetches page 1 with 3 items into mNotifResult, the same holder that findNotiList fills, so
     * both results reach the same observers.
     */
    fun getNotiList() {
        val res = mNotifResult
        viewModelScope.launch {
            try {
                res?.onLoading("")
                val http = withContext(Dispatchers.IO) {
                    repo.getNotfList(1, 3)
                }
                if (http != null) {
                    http.isOk().other {
                        res?.onError(http.msg)
                    }.yes {
                        res?.onSuccess(http.data)
                    }
                    http.data?.pagination?.also {
                        (it.current >= it.pageSize).yes {
                            res?.onNoMore()
                        }
                    }
                }

            } catch (e: Exception) {
                res?.onError(e.toString(), e)
            }
        }
    }

    fun findNotiList(isMore: Boolean) {
        // isMore advances the shared page counter before the request, and a failure steps it back;
        // a refresh resets it to 1. For example, a refresh followed by three load-more calls
        // requests page 4.
        isMore.yes {
            index++
        }.other {
            index = 1
        }
        val res = mNotifResult
        viewModelScope.launch {
            try {
                // A load-more reports through loadMore instead of onLoading.
                if (isMore) {
                    res.loadMore()
                } else {
                    res.onLoading("")
                }
                val http = withContext(Dispatchers.IO) {
                    repo.getNotfList(index, 30)
                }

                // Here the response is not null-checked, and the end of the list is detected by an
                // empty page rather than by pagination. For example, if page 4 comes back empty,
                // onSuccess and then onNoMore are called, and index stays 4.
                http.isOk().other {
                    isMore.yes { index-- }
                    res.onError(http.msg)
                }.yes {
                    res.onSuccess(http.data)
                    http.data?.list?.also {
                        it.isEmpty().yes {
                            res.onNoMore()
                        }
                    }
                }


            } catch (e: Exception) {
                // Only a load-more steps the counter back; a failed refresh leaves index at 1.
                isMore.yes { index-- }
                res.onError(e.toString(), e)
            }
        }
    }

    /**
     * Pages order messages the same way findNotiList pages notifications, but getOrderNotif is
     * given only the page number, with no page size.
     */
    fun findOrderMsg(isMore: Boolean) {
        isMore.yes {
            // oIndex follows the same rules as index: it is incremented before the request,
            // decremented if that fails, and reset to 1 on refresh.
            oIndex++
        }.other {
            oIndex = 1
        }

        val res = mOrderMsgResult
        viewModelScope.launch {
            try {
                if (isMore) {
                    res.loadMore()
                } else {
                    res.onLoading("")
                }
                val http = withContext(Dispatchers.IO) {
                    repo.getOrderNotif(oIndex)
                }

                http.isOk().other {
                    isMore.yes { oIndex-- }
                    res.onError(http.msg)
                }.yes {
                    res.onSuccess(http.data)
                    http.data?.list?.also {
                        it.isEmpty().yes {
                            res.onNoMore()
                        }
                    }
                }

            } catch (e: Exception) {
                // Rolls the page back when the request throws, just as a non-OK response does.
                isMore.yes { oIndex-- }
                res.onError(e.toString(), e)
            }
        }
    }

}
