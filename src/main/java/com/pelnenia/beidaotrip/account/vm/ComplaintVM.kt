/*
 * Sends complaints and suggestions through the user repository and pages through the user's
 * complaint list, publishing each outcome through VMRes holders. Each call launches a coroutine in
 * viewModelScope, marks the holder as loading, runs the repository call on the IO dispatcher, then
 * posts onSuccess when isOk() holds and onError otherwise or on an exception. Both submit methods
 * post to the same holder, while the list keeps its own page counter across getList calls.
 */
package com.pelnenia.beidaotrip.account.vm

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.account.repo.UserRepo
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.base.BaseVM
import com.pelnenia.beidaotrip.http.entity.ComplaintMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class ComplaintVM(application: Application) : BaseVM(application) {
    private val repo by lazy { UserRepo() }

    /**
     * Shared by commitComplaint and commitSuggestion, so one observer receives results from both.
     */
    val mCommitResult: VMRes<Any> by lazy { VMRes() }

    val mListResult: VMRes<BaseListData<ComplaintMsg>> by lazy { VMRes() }

    /**
     * Page of the complaint list last requested; it starts at 1 and only getList changes it.
     */
    private var page = 1

    /**
     * 提交投诉
     */
    fun commitComplaint(name: String, num: String, content: String) {
        val res = mCommitResult
        viewModelScope.launch {
            try {
                res.onLoading("")
                val http = withContext(Dispatchers.IO) { repo.commitComplaint(name, num, content) }
                // A null response skips both branches, so nothing is posted after onLoading.
                http?.run {
                    isOk() other {
                        res.onError(msg)
                    } yes {
                        res.onSuccess(data)
                    }
                }
            } catch (t: Exception) {
                // HttpException reports its HTTP status message, a JSON parse failure gets a fixed
                // text, and any other exception passes its message (or toString) along with the
                // throwable.
                when (t) {
                    is HttpException -> res.onError(t.message())
                    is JsonSyntaxException -> res.onError("业务失败")
                    else -> res.onError(t.message ?: t.toString(), t)
                }
            }
        }
    }

    /**
     * 提交建议
     */
    fun commitSuggestion(content: String, type: String) {
        val res = mCommitResult
        viewModelScope.launch {
            try {
                res.onLoading("")
                val http = withContext(Dispatchers.IO) { repo.addSuggestion(content, type) }
                http?.run {
                    isOk() other {
                        res.onError(msg)
                    } yes {
                        res.onSuccess(data)
                    }
                }
            } catch (t: Exception) {
                when (t) {
                    is HttpException -> res.onError(t.message())
                    is JsonSyntaxException -> res.onError("业务失败")
                    else -> res.onError(t.message ?: t.toString(), t)
                }
            }
        }
    }

    fun getList(isMore: Boolean) {
        // The page changes before the request: a load-more asks for the next page, and steps back
        // if that fails; a refresh starts again at 1.
        isMore yes { page++ } other { page = 1 }
        val res = mListResult
        viewModelScope.launch {
            try {
                if (isMore) {
                    res.loadMore()
                } else {
                    res.onLoading("")
                }
                // Example: after a refresh page is 1, a load-more requests page 2, and a failed
                // load-more sets it back to 1.
                val http = withContext(Dispatchers.IO) { repo.getComplaintList(page, App.context.uid) }
                http.run {
                    isOk() other {
                        isMore yes { page-- }
                        res.onError(msg)
                    } yes {
                        res.onSuccess(data)
                        // A successful page whose list is empty also signals onNoMore after
                        // onSuccess; a null data or list skips that signal.
                        data?.run {
                            list?.run {
                                isEmpty() yes {
                                    res.onNoMore()
                                }
                            }
                        }
                    }
                }
            } catch (t: Exception) {
                // Restores the page on a failed load-more, then reports the exception's toString
                // text.
                isMore yes { page-- }
                res.onError(t.toString(), t)
            }
        }
    }
}
