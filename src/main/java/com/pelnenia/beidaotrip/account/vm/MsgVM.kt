/*
 * Loads a paged message list and an area list through UserRepo on background threads, and
 * publishes each outcome to its own VMRes holder for observers. getMsgList keeps the page counter
 * between calls, so a load-more request relies on an earlier refresh having set the page.
 * findAreaList keeps no paging state.
 */
package com.pelnenia.beidaotrip.account.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.account.repo.UserRepo
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.base.BaseVM
import com.pelnenia.beidaotrip.http.entity.Area
import com.pelnenia.beidaotrip.http.entity.MessageMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class MsgVM(application: Application) :BaseVM(application){
    private val repo:UserRepo by lazy {
        UserRepo()
    }

     /**
      * Receives the loading, load-more, success, error and no-more states for the message list,
      * and is created on first access.
      */
     val mResult:VMRes<BaseListData<MessageMsg>> by lazy {
         VMRes<BaseListData<MessageMsg>>()
     }

     val mAreaList:VMRes<BaseListData<Area>> by lazy {
         VMRes<BaseListData<Area>>()
     }

    // current page of the message list
    private var index = 1

    fun getMsgList(isMore: Boolean,type : String) {
        // Page numbers start at 1. Loading more advances the page before the request is sent, and
        // steps it back if that fails; a refresh resets it to 1.
        isMore.yes{index++}.other { index = 1 }
        val result = mResult
        viewModelScope.launch {

            try {
                if (isMore) {
                    result.loadMore()
                } else {
                    result.onLoading("")
                }
                // The repository call runs on the IO dispatcher, and its result is handled back in
                // the viewModelScope context.
                val http = withContext(Dispatchers.IO) {
                    repo.getMsgList(index, "1")
                }
                http.isOk.other {
                    isMore.yes { index-- }
                    result.onError(http.msg)
                }.yes{

                    result.onSuccess(http.data)
                    // An empty page is reported as a success followed by no-more, while null data
                    // or a null list sends only the success.
                    http.data?.list?.let {
                        it.isEmpty().yes {
                            result.onNoMore()
                        }
                    }

                }
            } catch (e: Exception) {
                // Thrown exceptions get the same page rollback as a not-ok response, so a retry
                // requests the same page again.
                isMore.yes { index-- }
                result.onError(e.toString(), e)
            }
        }
    }


    fun findAreaList() {
        val result = mAreaList
        viewModelScope.launch {

            try {
                    result.onLoading("")
                val http = withContext(Dispatchers.IO){
                    repo.getArea("500100")
                }
                // A null response sends nothing, so the holder stays in its loading state.
                if (http != null) {
                    http.isOk.other {
                        result.onError(http.msg)
                    }.yes {
                        result.onSuccess(http.data)
                    }
                }
            } catch (e: Exception) {
                // HTTP failures report the status message and malformed JSON reports a fixed
                // message. Anything else reports the exception message, or its string form if that
                // message is null.
                when (e) {
                    is HttpException -> {
                        result.onError(e.message())
                    }
                    is JsonSyntaxException -> {
                        result.onError("业务失败")
                    }
                    else -> {
                        result.onError(e.message?:e.toString(),e)
                    }
                }
            }
        }
    }
}
