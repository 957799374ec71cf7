/*
 * Declares the Retrofit interface through which the app talks to its backend, along with the base
 * address, MQTT broker address and payment window that other code reads. Each suspend method maps
 * to one HTTP endpoint: most send form-encoded fields, some post a RequestBody built by the caller
 * or multipart parts, and two use GET. Each result is parsed into BaseHttp, wrapping a single
 * entity, a plain list or a paged BaseListData. Many methods default userId to App.context.uid, so
 * the signed-in user's id must be set before those methods are called without an explicit id. The
 * methods keep no state of their own, and the order calls are linked only by the orderNo strings
 * the caller passes between them.
 */
package com.pelnenia.beidaotrip.http

import com.quatator.sharelib.entity.SysInfor
import com.pelnenia.beidaotrip.App
import com.pelnenia.beidaotrip.base.BaseHttp
import com.pelnenia.beidaotrip.base.BaseListData
import com.pelnenia.beidaotrip.http.entity.Area
import com.pelnenia.beidaotrip.http.entity.Banner
import com.pelnenia.beidaotrip.http.entity.BarginInfor
import com.pelnenia.beidaotrip.http.entity.CLineMsg
import com.pelnenia.beidaotrip.http.entity.CScheduling
import com.pelnenia.beidaotrip.http.entity.CStation
import com.pelnenia.beidaotrip.http.entity.CallBus
import com.pelnenia.beidaotrip.http.entity.CallBusOrder
import com.pelnenia.beidaotrip.http.entity.CallBusPh
import com.pelnenia.beidaotrip.http.entity.ComplaintMsg
import com.pelnenia.beidaotrip.http.entity.LCStation
import com.pelnenia.beidaotrip.http.entity.LinePoint
import com.pelnenia.beidaotrip.http.entity.LoginMsg
import com.pelnenia.beidaotrip.http.entity.MessageMsg
import com.pelnenia.beidaotrip.http.entity.NotifMsg
import com.pelnenia.beidaotrip.http.entity.OrderInfor
import com.pelnenia.beidaotrip.http.entity.OrderListItem
import com.pelnenia.beidaotrip.http.entity.OrderNotif
import com.pelnenia.beidaotrip.http.entity.OrderResult
import com.pelnenia.beidaotrip.http.entity.Passenger
import com.pelnenia.beidaotrip.http.entity.PayInfor
import com.pelnenia.beidaotrip.http.entity.ReBookResult
import com.pelnenia.beidaotrip.http.entity.Station
import com.pelnenia.beidaotrip.http.entity.TBCompanyItem
import com.pelnenia.beidaotrip.http.entity.UserMsg
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Same literal as HOST's fallback, so HOST equals ONLINE whenever beidaotrip.host is not set.
 */
const val ONLINE= "http://203.0.113.10:10003"
const val TEST="http://test.example"
// The backend and the MQTT broker come from the settings beidaotrip.host and beidaotrip.mqtt
val MQURI: String = System.getProperty("beidaotrip.mqtt", "tcp://203.0.113.20:1883")
// Time allowed to pay an order, in milliseconds (2 hours)
const val PAY_WAIT=2 * 3600 * 1000L
/**
 * Read once when this file's top-level properties are initialized, so changing the system property
 * later does not change HOST.
 */
val HOST: String = System.getProperty("beidaotrip.host", "http://203.0.113.10:10003")
/**
 * Retrofit builds the implementation at runtime from these annotations. Because every method is
 * suspend, calls must run inside a coroutine. With a plain BaseHttp return type, a non-2xx HTTP
 * status surfaces as an exception rather than as a value.
 */
interface ApiService {
    // Looks up one system parameter by key, and the result is a single SysInfor, not a list.
    @FormUrlEncoded
    @POST("/api/admin/sysparam/querySysParamInfo")
    suspend fun findParam(@Field("paramKey")paramKey:String):BaseHttp<SysInfor>

    // Has no @FormUrlEncoded and no parameters, so this POST carries an empty body.
    @POST("/api/admin/sysregion/queryProvince")
    suspend fun getAllProvince():BaseHttp<BaseListData<Area>>

    // The province argument is sent under the field name city.
    @FormUrlEncoded
    @POST("/api/admin/sysregion/queryArea")
    suspend fun findCitys(@Field("city") province: String):BaseHttp<BaseListData<Area>>


    // Paged banner query where roletype defaults to "1", while the ad type and the publish flag
    // must always be supplied by the caller.
    @FormUrlEncoded
    @POST("/api/admin/touradpic/queryTourAdPic")
    suspend fun getBanner(
        @Field("currentPage") cpage: Int,
        @Field("pageSize") pageSize: Int,
        @Field("adType") type: String,
        @Field("isPublish") flag: String,
        @Field("roletype") rtype: String="1"
    ): BaseHttp<BaseListData<Banner>>

    // Each list element becomes one part of the multipart body, so the caller chooses the form
    // names and content types. The response payload is untyped (Any).
    @POST("/api/file/file/uploadFile")
    @Multipart
    suspend fun uploadCover(@Part part: List<MultipartBody.Part>): BaseHttp<Any>

    // Sends grant_type, client_id and client_secret, named as in an OAuth 2.0 token request,
    // together with a tenant code and a role type. The reply is parsed into LoginMsg.
    @FormUrlEncoded
    @POST("/api/uaa/oauth/token")
    suspend fun login(
        @Field("tenantCode") tc: String,
        @Field("username") ph: String,
        @Field("password") pwd: String,
        @Field("grant_type") type: String,
        @Field("client_id") id: String,
        @Field("client_secret") sc: String,
        @Field("roletype") roule: String
    ): BaseHttp<LoginMsg>

    // Kotlin evaluates the userId default at each call that omits it, so the value reflects
    // App.context.uid at that moment rather than when the service was created.
    @FormUrlEncoded
    @POST("/api/account/user/realNameAuth")
    suspend fun realAuth(
        @Field("realName") realName: String,
        @Field("telPhone") ph: String,
        @Field("cardno") cardno: String,
        @Field("smscode") code: String,
        @Field("userId") userId:String= App.context.uid
    ): BaseHttp<Any>

    // Takes the phone number, an SMS code such as one requested with sendSms, and the new
    // password.
    @FormUrlEncoded
    @POST("/api/account/user/forgetUser")
    suspend fun findPwd(
        @Field("phone") ph: String,
        @Field("smscode") code: String,
        @Field("pwd") pwd: String
    ): BaseHttp<Any>

    // Carries the same three values as findPwd, but posts them to a different path and in a
    // different parameter order.
    @FormUrlEncoded
    @POST("/api/account/user/editUserPwd")
    suspend fun edPwd(
        @Field("pwd") pwd: String,
        @Field("smscode") sms: String,
        @Field("phone") ph: String
    ): BaseHttp<Any>

    // The new number travels in the phone field, and the user is identified by userId.
    @FormUrlEncoded
    @POST("/api/account/user/editUserPhone")
    suspend fun editPhone(
        @Field("phone") newPh: String,
        @Field("smscode") code: String,
        @Field("userId") id:String= App.context.uid
    ): BaseHttp<Any>

    // Unlike the other account updates, userId here has no default and must be passed explicitly.
    @FormUrlEncoded
    @POST("/api/account/user/updateUser")
    suspend fun uploadUserInf(
        @Field("userId") uid: String,
        @Field("userName") name: String,
        @Field("phone") ph: String
    ): BaseHttp<Any>

    // The caller builds the registration data into the RequestBody, and the body's own content
    // type is sent with it.
    @POST("/api/account/user/addUser")
    suspend fun register(@Body body: RequestBody): BaseHttp<Any>

    @FormUrlEncoded
    @POST("/api/account/captcha/getSmsCaptcha")
    suspend fun sendSms(
        @Field("mobile") ph: String,
        @Field("template") type: String
    ): BaseHttp<Any>

    // This GET takes no arguments, so no method parameter identifies the user.
    @GET("/api/account/user/userInfo")
    suspend fun findUInfo(): BaseHttp<UserMsg>

    // Returns a plain list, not a paged BaseListData, of schedules for one date between an origin
    // and a destination.
    @FormUrlEncoded
    @POST("/api/admin/customscheduling/userCustomScheduling")
    suspend fun findCustomSch(
        @Field("dateTime") dateTime:String,
        @Field("origin") origin: String,
        @Field("destination")destination: String
    ): BaseHttp<List<CScheduling>>

    // Lists companies for an existing charter order, identified by its orderNo.
    @FormUrlEncoded
    @POST("/api/order/tourcharterorder/companyList")
    suspend fun getTBCompanyList(@Field("orderNo")orderNo:String):BaseHttp<List<TBCompanyItem>>

    @POST("/api/order/tourcharterorder/addTourcharterOrder")
    suspend fun commitTBOrder(@Body body: RequestBody):BaseHttp<OrderResult>

    // Posts a phone booking and parses the reply as CallBusPh, the same type that bargainTB
    // returns.
    @POST("/api/order/makephone/addMakePhone")
    suspend fun commitPhone(@Body body: RequestBody):BaseHttp<CallBusPh>

    @FormUrlEncoded
    @POST("/api/order/tourcharterorder/bargainingTourcharterOrder")
    suspend fun bargainTB(
        @Field("orderNo")orderNo: String,
        @Field("compCode") compCode: String
    ):BaseHttp<CallBusPh>

    // Fetches a bargaining record by its bargainingId rather than by order number.
    @FormUrlEncoded
    @POST("/api/order/custombargaining/CustomBargainingInfo")
    suspend fun getBraginInfor(
        @Field("bargainingId") bargainingId: String
    ):BaseHttp<BarginInfor>

    @FormUrlEncoded
    @POST("api/order/tourcharterorder/cancelTourcharterOrder")
    suspend fun deletTravelBusOrder(@Field("orderNo") orderNo:String):BaseHttp<Any>

    // terminal defaults to "1", and payType is passed through as given. The three pay methods
    // (payTBOrder, payCBOrder and payCustBOrder) share this field shape and all return PayInfor.
    @FormUrlEncoded
    @POST("/api/order/tourcharterorder/payTourcharterOrder")
    suspend fun payTBOrder(
        @Field("orderNo")orderNo: String,
        @Field("payType")payType: String,
        @Field("terminal") terminal: String="1"
    ):BaseHttp<PayInfor>

    // Unlike getCallBusOrderDetail, this method needs a type alongside the orderNo and returns
    // OrderInfor.
    @FormUrlEncoded
    @POST("/api/order/order/OrderInfo")
    suspend fun getOrderDetail(
        @Field("orderNo")orderNo: String,
        @Field("type")type: String
    ):BaseHttp<OrderInfor>

    // pageSize defaults to 20 and orderstatus to an empty string, and both fields are still sent.
    // For example, getCallBusOrserList(2) posts currentPage=2 and pageSize=20 for the current uid.
    @FormUrlEncoded
    @POST("/api/order/callbusorder/queryCallBusOrder")
    suspend fun getCallBusOrserList(
        @Field("currentPage")cpage:Int,
        @Field("pageSize")pageSize: Int=20,
        @Field("orderstatus") status:String="",
        @Field("userId")id:String= App.context.uid
    ):BaseHttp<BaseListData<CallBusOrder>>

    // Uses the same paging defaults as getCallBusOrserList, but type is required and comes before
    // pageSize, so positional callers must pass it second.
    @FormUrlEncoded
    @POST("/api/order/order/queryOrder")
    suspend fun getOrderListByType(
        @Field("currentPage")cpage:Int,
        @Field("type")type:String,
        @Field("pageSize")pageSize: Int=20,
        @Field("orderstatus")status:String="",
        @Field("userId")id:String=App.context.uid
    ):BaseHttp<BaseListData<OrderListItem>>

    // Deletes a passenger by passagerId, the same id that getPassengerDetail takes.
    @FormUrlEncoded
    @POST("api/account/userpassager/deleteUserPassager")
    suspend fun deletPassenger(@Field("passagerId")pId:String):BaseHttp<Any>

    // The update takes a whole body built by the caller rather than form fields, so any passenger
    // id has to travel inside that body.
    @POST("/api/account/userpassager/updateUserPassager")
    suspend fun updatePassenger(@Body body: RequestBody):BaseHttp<Any>

    // Returns CallBusOrder, the same element type used in the pages of getCallBusOrserList.
    @FormUrlEncoded
    @POST("/api/order/callbusorder/CallBusOrderInfo")
    suspend fun getCallBusOrderDetail(@Field("orderNo")orderNo:String):BaseHttp<CallBusOrder>

    // Cancels a call-bus order, and success carries no typed payload.
    @FormUrlEncoded
    @POST("/api/order/callbusorder/cancelCallBusOrder")
    suspend fun deletCallBusOrder(@Field("orderNo")orderNo:String):BaseHttp<Any>

    @FormUrlEncoded
    @POST("/api/order/callbusorder/payCallBusOrder")
    suspend fun payCBOrder(
        @Field("orderNo")orderNo: String,
        @Field("payType")payType: String,
        @Field("terminal") terminal: String="1"
    ):BaseHttp<PayInfor>

    @POST("/api/order/customorder/addCustomOrder")
    suspend fun commitCSOrder(@Body body: RequestBody):BaseHttp<OrderResult>

    // Rebooking a custom order posts a body built by the caller and returns ReBookResult rather
    // than OrderResult.
    @POST("/api/order/customorder/endorseCustomOrder")
    suspend fun CustBChange(@Body body: RequestBody):BaseHttp<ReBookResult>

    @FormUrlEncoded
    @POST("/api/order/customorder/cancelCustomOrder")
    suspend fun deletCusteBusOrder(@Field("orderNo")orderNo:String):BaseHttp<Any>

    @FormUrlEncoded
    @POST("/api/order/customorder/payCustomOrder")
    suspend fun payCustBOrder(
        @Field("orderNo")orderNo: String,
        @Field("payType")payType: String,
        @Field("terminal") terminal: String="1"
    ):BaseHttp<PayInfor>

    // Searches stations by name and returns an unpaged list.
    @FormUrlEncoded
    @POST("/api/admin/line/stationList")
    suspend fun CustBStationList(@Field("statName") statName:String):BaseHttp<List<CStation>>

    // Adds a line to the user's collection, and reduceLine removes one again by its
    // usercollectLineId.
    @POST("/api/admin/usercollectionline/addUserCollectionLine")
    suspend fun addLine(@Body body: RequestBody):BaseHttp<Any>

    // lat and lng are strings, so the caller decides how the coordinates are formatted.
    @FormUrlEncoded
    @POST("/api/admin/line/LineStation")
    suspend fun getLineDetail(
        @Field("lineId")id:String,@Field("direction") d:String,
        @Field("lat")lat:String,@Field("lng")lng:String):BaseHttp<Station>

    @FormUrlEncoded
    @POST("/api/admin/linestationzsgj/queryLineStationZsgj")
    suspend fun getLineP(
        @Field("lineId") lineId: String,
        @Field("currentPage") currentPage: String="1",
        @Field("pageSize") pageSize: String="1000",
        @Field("direction") direction: String = "0"
    ): BaseHttp<BaseListData<LinePoint>>

    @FormUrlEncoded
    @POST("/api/admin/usercollectionline/queryUserCollectionLine")
    suspend fun getLineList(
        @Field("currentPage") cpage: Int,
        @Field("pageSize") pageSize: Int = 20,
        @Field("userId") userId: String= App.context.uid
    ): BaseHttp<BaseListData<CLineMsg>>

    @FormUrlEncoded
    @POST("/api/admin/usermessage/userMessageTree")
    suspend fun getMsgList(
        @Field("currentPage")currentPage:Int,
        @Field("messagetype")type:String,
        @Field("pageSize") pageSize: Int = 20,
        @Field("userId") userId: String= App.context.uid
    ):BaseHttp<BaseListData<MessageMsg>>

    // bustype is the first parameter but has a default, so callers must name the others, as in
    // getCallBusList(lat = a, lng = b). A positional call would fill bustype first.
    @FormUrlEncoded
    @POST("/api/admin/bus/queryNearBus")
    suspend fun getCallBusList(
        @Field("bustype") code: String="8",
        @Field("lat")lat:String,
        @Field("lng")lng:String
    ): BaseHttp<List<CallBus>>

    // Announcements default to roletype "1" and 20 per page, so only the page number is required.
    @FormUrlEncoded
    @POST("/api/admin/announcement/queryAnnouncement")
    suspend fun getNotif(
        @Field("currentPage")cpage:Int,
        @Field("pageSize") pageSize: Int = 20,
        @Field("roletype") type: String = "1"
    ):BaseHttp<BaseListData<NotifMsg>>

    // Returns a paged wrapper even though no paging fields are sent.
    @FormUrlEncoded
    @POST("/api/admin/station/queryNearStation")
    suspend fun getNextNearStation(
        @Field("statName")sname:String, @Field("direction") direction:String,
        @Field("lineType")lineType:String,@Field("lat")lat:String,
        @Field("lng")lng:String
    ): BaseHttp<BaseListData<Station>>

    // Posts to the same path as addComplaints, so given the same body the two methods send the
    // same request.
    @POST("/api/admin/complaints/addComplaints")
    suspend fun addSuggess(@Body body: RequestBody):BaseHttp<Any>

    // Has no defaults: pageSize and userId must both be passed, unlike getLineList or getMsgList.
    @FormUrlEncoded
    @POST("/api/admin/complaints/queryComplaints")
    suspend fun getComplaintsList(
        @Field("complaintsType")type:Int,@Field("currentPage")cpage:Int,
        @Field("pageSize")pageSize: Int,@Field("userId")uid:String
    ): BaseHttp<BaseListData<ComplaintMsg>>

    // Because this is a GET, the id travels as a URL query parameter.
    @GET("/api/admin/complaints/ComplaintsInfo")
    suspend fun getComplaintDetail(
        @Query("complaintsId") id: String
    ):BaseHttp<ComplaintMsg>

    @POST("/api/admin/complaints/addComplaints")
    suspend fun addComplaints(@Body body: RequestBody):BaseHttp<Any>
    // Removes a collected line by the usercollectLineId field, not by lineId.
    @FormUrlEncoded
    @POST("/api/admin/usercollectionline/deleteUserCollectionLine")
    suspend fun reduceLine(@Field("usercollectLineId")lineId:String):BaseHttp<Any>

    // The three refund methods (CBRefund, TBRefund and CustBRefund) send the same orderNo and
    // refundreason fields and differ only in path.
    @FormUrlEncoded
    @POST("/api/order/callbusorder/applyRufundCallBusOrder")
    suspend fun CBRefund(
        @Field("orderNo") orderNo: String,
        @Field("refundreason") refundreason: String
    ): BaseHttp<Any>

    @FormUrlEncoded
    @POST("/api/order/tourcharterorder/applyRufundTourcharterOrder")
    suspend fun TBRefund(
        @Field("orderNo") orderNo: String,
        @Field("refundreason") refundreason: String
    ):BaseHttp<Any>

    @FormUrlEncoded
    @POST("/api/order/customorder/applyRufundCustomOrder")
    suspend fun CustBRefund(
        @Field("orderNo") orderNo: String,
        @Field("refundreason") refundreason: String
    ):BaseHttp<Any>
    // Looks stations up by scheduling id rather than by line id.
    @FormUrlEncoded
    @POST("/api/admin/line/LineCustStation")
    suspend fun getLineCustStation(@Field("schedulingId") schedulingId:String):BaseHttp<LCStation>

    // Returns order notifications 20 per page by default, for the current uid unless another
    // userId is given.
    @FormUrlEncoded
    @POST("/api/notification/ordernotification/queryOrderNotification")
    suspend fun getOrderNotif(
        @Field("currentPage")cpage:Int,
        @Field("pageSize") pageSize: Int = 20,
        @Field("userId") userId: String=App.context.uid
    ): BaseHttp<BaseListData<OrderNotif>>

    @POST("/api/admin/usercomment/addUserComment")
    suspend fun orderComment(@Body body: RequestBody):BaseHttp<Any>

    // Returns the passengers of App.context.uid, 20 per page by default.
    @FormUrlEncoded
    @POST("/api/account/userpassager/queryUserPassager")
    suspend fun getPassangerList(
        @Field("currentPage")cpage:Int,
        @Field("pageSize") pageSize: Int = 20,
        @Field("userId") id: String = App.context.uid
    ): BaseHttp<BaseListData<Passenger>>

    @FormUrlEncoded
    @POST("/api/account/userpassager/UserPassagerInfo")
    suspend fun getPassengerDetail(@Field("passagerId") pId:String):BaseHttp<Passenger>
    // Adds a passenger from a body built by the caller, while deletion and detail lookups use the
    // form-encoded passagerId.
    @POST("api/account/userpassager/addUserPassager")
    suspend fun addPassenger(@Body body: RequestBody):BaseHttp<Any>
}
