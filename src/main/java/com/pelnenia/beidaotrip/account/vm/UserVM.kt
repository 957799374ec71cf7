package com.pelnenia.beidaotrip.account.vm

import android.os.CountDownTimer
import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class UserVM
{

    // A null response reaches neither onSuccess nor onError, so the caller stays in its loading
    // state.
    suspend fun sendRegistCode(res: VMRes<Array<Any?>>?, ph: String)
    {
        try
        {
            res?.onLoading("")
            val http = withContext(Dispatchers.IO) {
                repo.sendCode(ph, "1")
            }
            http?.apply {
                yes(other(isOk) {
                    res?.onError(msg)
                })
                {
                    res?.onSuccess(data)
                }
            }
        }
        catch (e: Exception)
        {
            // HTTP errors report the Retrofit status message, malformed JSON gets a fixed text,
            // and anything else falls back to toString() when message is null.
            when (e)
            {
                //网络或者代码
                is HttpException -> res?.onError(e.message())
                is JsonSyntaxException -> res?.onError("业务失败")
                else -> res?.onError(e.message ?: e.toString(), e)
            }
        }
    }

    //定时器
    private var startTimer = false
    // Must be assigned before the timer first ticks, or the lateinit access throws.
    lateinit var mCounter: VMRes<Int>

    private val timer by lazy {
        // Counts down 60 s in 1 s ticks.
        object : CountDownTimer(60000, 1000)
        {
            override fun onTick(millisUntilFinished: Long)
            {
                startTimer = true
                // Integer division truncates, e.g. 59800 ms gives 59.
                val tips = (millisUntilFinished / 1000).toInt()
                mCounter.onSuccess(tips)
            }

            override fun onFinish()
            {
                // -1 marks the end; ticks only send values of 0 or more.
                mCounter.onSuccess(-1)
            }

        }

    }
}
