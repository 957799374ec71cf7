/*
 * Runs account requests (verification codes, registration, login, password changes, profile,
 * real-name verification) and system-information lookups, and publishes each outcome through a
 * VMRes holder that the screen observes. Every request method follows one pattern: it marks its
 * holder as loading, calls UserRepo on Dispatchers.IO inside viewModelScope, and then lets isOk()
 * on the returned result choose between reporting its msg as an error and publishing its data.
 * Exceptions are caught and turned into error messages in the same holder. Login and profile calls
 * also write credentials, the token and the user id into App.context, and a 60-second countdown
 * feeds mCounter.
 */
package com.pelnenia.beidaotrip.account.vm

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonSyntaxException
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import com.quatator.sharelib.entity.SysInfor
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.account.repo.UserRepo
import com.pelnenia.beidaotrip.base.BaseVM
import com.pelnenia.beidaotrip.http.entity.LoginMsg
import com.pelnenia.beidaotrip.http.entity.UserMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class UserVM(application: Application) : BaseVM(application) {

    /**
     * Created on first use and shared by every request method below.
     */
    private val repo: UserRepo by lazy {
        UserRepo()
    }
    /**
     * Receives values from timer: whole seconds left while it runs, then -1 once the 60 seconds
     * end.
     */
    val mCounter: VMRes<Int> by lazy {
        VMRes<Int>()
    }
    /**
     * Shared by all five code senders (registration, password recovery, real-name, password
     * change, add passenger), so an observer sees a single stream and cannot tell which sender
     * produced a result unless it tracks what it last called.
     */
    val mSendReuslt: VMRes<Any> by lazy {
        VMRes<Any>()
    }
    /**
     * Fed only by regist.
     */
    val mRegiResult: VMRes<Any> by lazy {
        VMRes<Any>()
    }
    /**
     * Fed only by findPwd.
     */
    val mFindPwdResult: VMRes<Any> by lazy {
        VMRes<Any>()
    }
    /**
     * Carries the LoginMsg from login; when data is present, its token fields are already copied
     * into App.context by the time success arrives here.
     */
    val mLoginResult: VMRes<LoginMsg> by lazy {
        VMRes<LoginMsg>()
    }
    /**
     * Fed by getUserInfo, which stores the user id before publishing here.
     */
    val mUser: VMRes<UserMsg> by lazy {
        VMRes<UserMsg>()
    }
    /**
     * Set to true on the first tick and never reset; onCleared reads it so it only cancels a timer
     * that has actually run.
     */
    private var startTimer: Boolean = false
    /**
     * Lazy and public, so callers start it themselves and this class only cancels it; calling
     * start() again begins a new 60-second run.
     */
    val timer: CountDownTimer by lazy {
        // 倒计时，每秒把剩余秒数发给 mCounter
        object : CountDownTimer(60_000L, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                startTimer = true
                // Integer division drops the fraction, e.g. 59_990 ms left publishes 59 and 1_500
                // ms publishes 1.
                mCounter?.onSuccess((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                // -1 lies outside the range the ticks can produce, so observers can use it to tell
                // that the countdown has ended.
                mCounter.onSuccess(-1)
            }
        }
    }
    val mEdResult: VMRes<Any> by lazy {
        VMRes<Any>()
    }
    val mSysInfor: VMRes<SysInfor> by lazy {
        VMRes<SysInfor>()
    }
    val mAuthResult: VMRes<Any> by lazy {
        VMRes<Any>()
    }

    /**
     *发送注册验证码
     */
    fun sendRegistCode(ph: String) {
        // Reading the lazy property here creates the holder on first use; the coroutine and both
        // outcome branches then use this local.
        val res = mSendReuslt
        viewModelScope.launch {
            try {
                // Loading is published before the request so the UI can react at once; an empty
                // message is passed.
                res?.onLoading("")
                // The network call runs on the IO dispatcher and the coroutine resumes on
                // viewModelScope's main dispatcher, so the holder is updated on the main thread.
                withContext(Dispatchers.IO) {
                    repo.sendCode(ph, "1")
                }?.let {
                    // The server's own verdict decides the outcome even when the HTTP call
                    // succeeded: a result failing isOk() is reported with its msg, otherwise its
                    // data is published.
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                // An HTTP error status from Retrofit reports its status message, malformed JSON
                // reports a fixed text, and anything else reports its message, falling back to
                // toString() when the message is null, as with a bare NullPointerException.
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 发送找回密码验证码
     */
    fun sendFindPwdCode(ph: String) {
        val res = mSendReuslt
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    // Same flow as sendRegistCode; only the type string given to sendCode differs,
                    // and the result lands in the same mSendReuslt holder.
                    repo.sendCode(ph, "2")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 发送实名认证验证码
     */
    fun sendAuth(ph: String) {
        val res = mSendReuslt
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    // When calls from different senders overlap, their results reach the shared
                    // holder in whatever order the requests finish.
                    repo.sendCode(ph, "3")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 发送修改密码验证码
     */
    fun sendMdPwd(ph: String) {
        // The five senders differ only in the type string, so any change to their error handling
        // must be repeated in each.
        val res = mSendReuslt
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    repo.sendCode(ph, "5")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 发送添加乘客验证码
     */
    fun sendAddPassenger(ph: String) {
        val res = mSendReuslt
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    repo.sendCode(ph, "6")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 注册
     */
    fun regist(pwd: String, ph: String, sms: String) {
        // The arguments are passed to the repository in the order password, phone, code; this
        // method does not check them.
        val res = mRegiResult
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    repo.register(pwd, ph, sms)
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 登录
     */
    fun login(ph: String, pwd: String) {
        val res = mLoginResult
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    // apply runs on the IO thread and returns the same response, so the ?.let
                    // below still sees it.
                    repo.login(ph, pwd).apply {
                        // Credentials are stored whenever the response carries data, before isOk()
                        // is checked and before this holder gets success.
                        this?.data?.let { msg ->
                            App.context.ph = ph
                            App.context.pwd = pwd
                            // Joins type and token with a space, e.g. token_type "Bearer" and
                            // access_token "abc" give "Bearer abc".
                            App.context.token = "${msg.token_type} ${msg.access_token}"
                            App.context.refreshToken = msg.refresh_token
                        }
                    }
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 找回密码
     */
    fun findPwd(ph: String, pwd: String, code: String) {
        val res = mFindPwdResult
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    // The argument order here is phone, new password, code, while edPwd takes
                    // phone, code, password; mixing them up still compiles because all are
                    // strings.
                    repo.findPwd(ph, pwd, code)
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 修改密码
     */
    fun edPwd(ph: String, code: String, pwd: String) {
        // Publishes into mEdResult, which is separate from findPwd's holder even though both
        // change the password.
        val res = mEdResult
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    repo.editPwd(ph, code, pwd)
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }

    }

    /**
     * 获取个人信息
     */
    fun getUserInfo() {
        val res = mUser
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    // also hands back the response unchanged after saving the id; if data is null,
                    // the !! throws inside the try and the generic branch reports it, so mUser
                    // gets an error even when isOk() would have passed.
                    repo.getUserInfo().also { http ->
                        //保存用户Id
                        App.context.uid = http.data!!.userId
                    }
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 获取客服电话
     */
    fun getServiceCall() {
        val res = mSysInfor
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    // The key is passed verbatim; getInfor accepts any key, and the named getters
                    // below are fixed-key shortcuts that all publish into mSysInfor.
                    repo.getSysInfor("callohone")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 获取管理信息
     */
    fun getInfor(type: String) {
        // Several of these lookups running together share mSysInfor, so a screen that issues more
        // than one must tell the results apart by content.
        val res = mSysInfor
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    repo.getSysInfor(type)
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * Coroutines in viewModelScope are cancelled by the framework when the view model is cleared,
     * so only the timer needs explicit cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        // Checking the flag first avoids reading the lazy timer, which would construct one only to
        // cancel it.
        startTimer.yes {
            timer.cancel()
        }
    }

    /**
     * 获取用户协议
     */
    fun getRegisAgm() {
        val res = mSysInfor
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    // Same flow as getServiceCall; among these getters only the key differs.
                    repo.getSysInfor("useregagreement")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 获取关于我们
     */
    fun getAbout() {
        val res = mSysInfor
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    repo.getSysInfor("aboutus")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 获取隐私政策
     */
    fun getPolicy() {
        val res = mSysInfor
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    // Fixed-key lookup like the others; its result replaces whatever mSysInfor
                    // last published.
                    repo.getSysInfor("policy")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 获取实名协议
     */
    fun getRealAgm() {
        val res = mSysInfor
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    repo.getSysInfor("realnamecert")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 获取订票协议
     */
    fun getBookTicktProtocol() {
        val res = mSysInfor
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    repo.getSysInfor("ticketreservationprotocol")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 获取退票公告
     */
    fun getRefundNoti() {
        val res = mSysInfor
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    // The last fixed-key getter; the same shared holder and the same error mapping
                    // apply.
                    repo.getSysInfor("refundnotice")
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }

    /**
     * 实名认证
     */
    fun realAuth(name: String, ph: String,cardNo: String,sms: String) {
        // Publishes into mAuthResult, separate from mSendReuslt, so the code request and the
        // verification itself are observed independently.
        val res = mAuthResult
        viewModelScope.launch {
            try {
                res?.onLoading("")
                withContext(Dispatchers.IO) {
                    // Name, phone, card number and code are passed through in that order without
                    // local checks.
                    repo.verifiUser(name, ph, cardNo, sms)
                }?.let {
                    it.isOk().other {
                        res?.onError(it.msg)
                    }.yes {
                        res?.onSuccess(it.data)
                    }
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    res?.onError(e.message())
                } else if (e is JsonSyntaxException) {
                    res?.onError("业务失败")
                } else {
                    res?.onError(e.message ?: "$e", e)
                }
            }
        }
    }
}
