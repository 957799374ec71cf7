/*
 * Runs four account-edit calls through UserRepo and publishes each outcome on its own VMRes
 * channel, plus a 60-second countdown on mCounter. Every call posts a loading state, runs the
 * repository on Dispatchers.IO, then posts error or success from the returned isOk and msg, and
 * maps exceptions to error messages. The countdown is started from outside through timer, and
 * onCleared cancels it only if a tick has happened.
 */
package com.pelnenia.beidaotrip.account.vm

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.account.repo.UserRepo
import com.pelnenia.beidaotrip.base.BaseHttp
import com.pelnenia.beidaotrip.base.BaseVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class EditVM(application: Application) : BaseVM(application) {
    /**
     * Set on the first tick so onCleared can tell whether the lazy timer was ever started.
     */
    private var startTimer = false
    private val repo by lazy { UserRepo() }
    val mSendReuslt by lazy { VMRes<Any>() }
    val mImgResult by lazy { VMRes<Any>() }
    val mCommitResult by lazy { VMRes<Any>() }
    val mEdPhResult by lazy { VMRes<Any>() }
    val mCounter by lazy { VMRes<Int>() }
    /**
     * Counts 60 seconds in 1-second ticks and posts the whole seconds left to mCounter, then -1
     * when done; for example a tick at 59500 ms posts 59 because of integer division.
     */
    val timer: CountDownTimer by lazy {
        object : CountDownTimer(60 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                startTimer = true
                mCounter.onSuccess((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                mCounter.onSuccess(-1)
            }

        }
    }

    fun uploadImg(path: String) {
        val res = mImgResult
        viewModelScope.launch {
            try {
                res.onLoading("")
                val data = withContext(Dispatchers.IO) {
                    repo.changeCover(path, App.context.uid)
                }
                // A null result posts nothing further, so the channel stays in its loading state;
                // otherwise isOk chooses between onError with msg and onSuccess with the payload.
                data?.apply {
                    isOk.other { res.onError(msg) }.yes { res.onSuccess(this.data) }
                }
            } catch (e: Exception) {
                // HTTP failures report the status message, JSON parse failures a fixed text, and
                // anything else its message or toString together with the exception.
                when (e) {
                    is HttpException -> res.onError(e.message())
                    is JsonSyntaxException -> res.onError("业务失败")
                    else -> res.onError(e.message ?: e.toString(), e)
                }

            }
        }
    }

    fun commitInf(name: String) {
        val res = mCommitResult
        viewModelScope.launch {
            try {
                res.onLoading("")
                val data = withContext(Dispatchers.IO) {
                    repo.edInfo(name)
                }
                data?.apply {
                    isOk.other { res.onError(msg) }.yes { res.onSuccess(this.data) }
                }
            } catch (e: Exception) {
                when (e) {
                    is HttpException -> res.onError(e.message())
                    is JsonSyntaxException -> res.onError("业务失败")
                    else -> res.onError(e.message ?: e.toString(), e)
                }

            }
        }
    }

    /**
     * The result arrives on mSendReuslt; nothing here starts timer, so callers must start the
     * countdown themselves.
     */
    fun sendEdPhCode(ph: String) {
        val res = mSendReuslt
        viewModelScope.launch {
            try {
                res.onLoading("")
                val data = withContext(Dispatchers.IO) {
                    repo.sendCode(ph, "4")
                }
                data?.apply {
                    isOk.other { res.onError(msg) }.yes { res.onSuccess(this.data) }
                }
            } catch (e: Exception) {
                when (e) {
                    is HttpException -> res.onError(e.message())
                    is JsonSyntaxException -> res.onError("业务失败")
                    else -> res.onError(e.message ?: e.toString(), e)
                }

            }
        }
    }

    fun editPh(newPh: String, code: String) {
        val res = mEdPhResult
        viewModelScope.launch {
            try {
                res.onLoading("")
                val data = withContext(Dispatchers.IO) {
                    val data = repo.editPhone(newPh, code)
                    // The stored phone changes only on success and before the result is posted, so
                    // observers of success already see the new number.
                    data.isOk.yes { App.context.ph = newPh }
                    data
                }
                data?.apply {
                    isOk.other { res.onError(msg) }.yes { res.onSuccess(this.data) }
                }
            } catch (e: Exception) {
                when (e) {
                    is HttpException -> res.onError(e.message())
                    is JsonSyntaxException -> res.onError("业务失败")
                    else -> res.onError(e.message ?: e.toString(), e)
                }

            }
        }
    }

    /**
     * Checking startTimer first avoids creating the lazy timer just to cancel it.
     */
    override fun onCleared() {
        super.onCleared()
        startTimer.yes {
            timer.cancel()
        }
    }
}
