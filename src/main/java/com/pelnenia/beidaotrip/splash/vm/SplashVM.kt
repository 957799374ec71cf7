/*
 * Logs in again in the background with the phone and password kept on App.context, and reports the
 * result to SplashAct through mLoginResult. If either value is empty it only logs and posts
 * nothing. Otherwise it posts loading, calls UserRepo.login on the IO dispatcher, and stores the
 * new tokens. It then posts success or error back on the view model's scope.
 */
package com.pelnenia.beidaotrip.splash.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.util.L
import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.account.repo.UserRepo
import com.pelnenia.beidaotrip.base.BaseVM
import com.pelnenia.beidaotrip.http.entity.LoginMsg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashVM(application: Application) : BaseVM(application) {

    private val uRepo by lazy { UserRepo() }
    val mLoginResult by lazy {
        VMRes<LoginMsg?>()
    }

     fun autoLogin() {
        with(App.context) {
            val phone = ph
            val password = pwd
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
                L._i("auto login: $phone")
                viewModelScope.launch {
                    try {
                        mLoginResult?.onLoading("")
                        withContext(Dispatchers.IO) {
                            // If login returns null, withContext yields null and neither success
                            // nor error is posted. The credentials are saved whenever the response
                            // has data, before isOk is checked.
                            uRepo.login(phone, password)?.also { res ->
                                res.data?.also {
                                    App.context.ph = phone
                                    // The token is stored as the type and the token joined by a
                                    // space, so type "Bearer" and token "abc" give "Bearer abc".
                                    App.context.token = "${it.token_type} ${it.access_token}"
                                    App.context.refreshToken = it.refresh_token
                                };
                            }
                        }?.also { res ->
                            res.isOk().yes {
                                mLoginResult?.onSuccess(res.data)
                            }.other {
                                mLoginResult?.onError(res.msg)
                            }
                        }


                    } catch (e: Exception) {
                        // Thrown exceptions become an error with e.toString() as the message.
                        // SplashAct then starts the countdown instead of opening login.
                        mLoginResult?.onError(e.toString(), e)
                    }
                }
            }else{
                L._i("游客模式")
            }
        }
    }
}
