/*
 * Wraps the account, complaint, suggestion, message and profile HTTP calls as suspend functions
 * that return the server's BaseHttp envelope unchanged. Each method gets an ApiService from
 * newHttp, and every method here calls it without a url, so the default Retrofit is always used.
 * Form-style calls collect fields into a HashMap and turn it into a body with makeReqBody, while
 * the avatar upload builds multipart parts instead. Several calls read uid or ph from App.context
 * when they run, so those values must be set before these calls are made.
 */
package com.pelnenia.beidaotrip.account.repo

import android.text.TextUtils

import com.quatator.comm.http.HttpService
import com.quatator.comm.repo.ICommRepo
import com.quatator.sharelib.entity.SysInfor
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.base.BaseHttp
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.http.ApiService
import com.pelnenia.beidaotrip.http.entity.Area
import com.pelnenia.beidaotrip.http.entity.ComplaintMsg
import com.pelnenia.beidaotrip.http.entity.LoginMsg
import com.pelnenia.beidaotrip.http.entity.MessageMsg
import com.pelnenia.beidaotrip.http.entity.UserMsg

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class UserRepo : ICommRepo {
    /**
     * Passes straight to the ICommRepo default; register, commitComplaint and addSuggestion send
     * their field maps through it.
     */
    override fun makeReqBody(map: Map<String, String?>): RequestBody {
        return super.makeReqBody(map)
    }

    /**
     * 创建接口服务，url 为空时使用默认 Retrofit，否则按 url 缓存 Retrofit
     */
    private fun newHttp(url: String? = null): ApiService {
        val service = HttpService
        // TextUtils.isEmpty is true for both null and "", so either one selects the shared default
        // Retrofit.
        return if (TextUtils.isEmpty(url)) {
            service.defRetrofit.create(ApiService::class.java)
        } else {
            // Looks up a Retrofit already built for this exact url string, so repeated calls with
            // the same url reuse one instance.
            var retrofit: Retrofit? = service.retrofitCache[url]
            if (retrofit == null) {
                // The new Retrofit starts from defRetrofit's settings and swaps in the given base
                // url, a Gson converter and the client from defualtClient; url!! holds because
                // isEmpty was false.
                retrofit = service.defRetrofit.newBuilder().baseUrl(url!!)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(service.defualtClient()).build()
            }
            // The entry is written even when it came from the cache, which puts the same instance
            // back.
            service.retrofitCache[url!!] = retrofit!!
            retrofit.create(ApiService::class.java)
        }
    }

    /**
     * 获取城市列表
     */
    suspend fun getArea(code: String): BaseHttp<BaseListData<Area>> =
        newHttp().findCitys(code)

    /**
     * 发送验证码
     */
    suspend fun sendCode(ph: String, type: String): BaseHttp<Any> =
        newHttp().sendSms(ph, type)

    /**
     * 注册
     */
    suspend fun register(pwd: String, ph: String, code: String): BaseHttp<Any> =
        newHttp().let { repo ->
            HashMap<String, String>().apply {
                // The server gets these three fields; makeReqBody decides how they are encoded.
                this["password"] = pwd
                this["phone"] = ph
                this["smscode"] = code
            }.let { map ->
                val reqBody = makeReqBody(map)
                repo.register(reqBody)
            }
        }

    /**
     * 登录
     */
    suspend fun login(ph: String, pwd: String): BaseHttp<LoginMsg> =
        newHttp()
            .login("10001", ph, pwd, "password", "wap", "123456", "user")


    /**
     * 忘记密码
     */
    suspend fun findPwd(ph: String, pwd: String, code: String): BaseHttp<Any> =
        newHttp().findPwd(ph, code, pwd)


    /**
     * 获取用户信息
     */
    suspend fun getUserInfo(): BaseHttp<UserMsg> =
        newHttp().findUInfo()


    /**
     * 更换手机号
     */
    suspend fun editPhone(newPh: String, code: String): BaseHttp<Any> =
        newHttp().editPhone(newPh, code)

    /**
     * 添加投诉
     */
    suspend fun commitComplaint(cname: String, cnum: String, content: String): BaseHttp<Any> =
        newHttp().let { repo ->
            HashMap<String, String>().apply {
                // A complaint sends complaintsType "1" and compUserType "1", while addSuggestion
                // sends "2" and "0" for the same keys.
                this["complaintsType"] = "1"
                this["compUserType"] = "1"
                // The uid is read from App.context at call time, so it reflects whoever is logged
                // in when the call runs.
                this["userId"] = App.context.uid
                this["compUserName"] = cname
                this["compLincense"] = cnum
                this["content"] = content
            }.let { map ->
                val reqBody = makeReqBody(map)
                repo.addComplaints(reqBody)
            }
        }

    /**
     * 我的投诉
     */
    suspend fun getComplaintList(page: Int, uid: String): BaseHttp<BaseListData<ComplaintMsg>> =
        newHttp().getComplaintsList(1, page, 20, uid)


    /**
     * 更换头像
     */
    suspend fun changeCover(imgPath: String, uid: String): BaseHttp<Any> =
        imgPath.split("/").last().let { imgName ->
            //文件的封装
            val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
            //根据路径创建文件
            val file = File(imgPath)
            //对传进来的文件进行封装
            val mimeType = "multipart/form-data".toMediaTypeOrNull()
            // The body only refers to the file; OkHttp reads the file's bytes when the request is
            // written, so a missing file fails at send time.
            val body = file.asRequestBody(mimeType)
            //body 将内容 就封装到了requestBody
            requestBody.addFormDataPart("id", uid)
            requestBody.addFormDataPart("uploadType", "userAvatar")
            // The part's file name is the last path segment, so "/sdcard/pic/a.jpg" is sent as
            // "a.jpg".
            requestBody.addFormDataPart("file", imgName, body)
            // Only the parts list is passed on, so the boundary of this built body is not used.
            val parts = requestBody.build().parts
            newHttp().uploadCover(parts)
        }


    /**
     * 修改名字
     */
    suspend fun edInfo(name: String): BaseHttp<Any> =
        newHttp().uploadUserInf(App.context.uid, name, App.context.ph)

    /**
     * 消息
     */
    suspend fun getMsgList(cPage: Int, type: String): BaseHttp<BaseListData<MessageMsg>> =
        newHttp().getMsgList(cPage, type)

    /**
     * 建议
     */
    suspend fun addSuggestion(content: String, cType: String): BaseHttp<Any> =
        newHttp().let { repo ->
            HashMap<String, String>().apply {
                this["compUserType"] = "0"
                this["content"] = content
                this["complaintsType"] = "2"
                this["userId"] = App.context.uid
                // A suggestion also sends contentType "2", a key that commitComplaint does not
                // send.
                this["contentType"] = "2"
            }.let { map ->
                val reqBody = makeReqBody(map)
                repo.addSuggess(reqBody)
            }
        }

    /**
     * 获取系统参数
     */
    suspend fun getSysInfor(key: String): BaseHttp<SysInfor> =
        newHttp().findParam(key)

    /**
     * 编辑密码
     */
    suspend fun editPwd(ph: String, code: String, pwd: String): BaseHttp<Any> =
        newHttp().edPwd(pwd, code, ph)

    /**
     * 实名认证
     */
    suspend fun verifiUser(name: String, ph: String, cardNo: String, sms: String): BaseHttp<Any> =
        newHttp().realAuth(name, ph, cardNo, sms)
}
