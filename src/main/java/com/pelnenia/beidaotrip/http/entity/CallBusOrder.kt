/*
 * Holds one bus-call order as a flat record of vehicle, driver, user, route, timestamp, payment
 * and refund values, with no behavior beyond what a Kotlin data class generates.
 */
package com.pelnenia.beidaotrip.http.entity

/**
 * Every property is a mutable var with no default, so all 30 must be given at construction, and
 * the generated equals, hashCode, copy and toString cover all of them. Times and payamount are
 * Strings while refundamount is Int, and user_nike is Any, which takes any non-null value.
 */
data class CallBusOrder(
    var buscode: String,                    //车辆编号
    var checkintime: String,                //到站时间
    var comp_code: String,
    var create_time: String,                //创建时间
    var create_user: String,
    var destinaion: String,                    //目的地详细地址
    var destinaionlogat: String,            //目的地经纬度
    var driverId: String,                    //司机ID
    var end_time: String,                    //订单完成时间
    var idcardno: String,                    //用户证件号
    var orcodebycar: String,                //车辆表吗
    var orderNo: String,                    //订单编号
    var orderstatus: Int,                    //订单状态
    var origin: String,                    //出发地详细地址
    var originloglat: String,                //出发地经纬度
    var passengernum: Int,                    //乘车人数
    var payamount: String,                    //计费金额
    var payno: String,                        //交易订单号
    var paytype: Int,                        //支付类型
    var phone: String,                        //用户手机号
    var refundamount: Int,                    //退款金额
    var refundreason: String,                //退款原因
    var refusedreason: String,                //拒绝原因
    var start_time: String,                    //开始时间
    var tenant_code: String,                //团体标示
    var updata_time: String,                //修改时间
    var update_user: String,                //修改人
    var userId: String,                    //用户ID
    var user_name: String,                    //用户名称
    var user_nike: Any ,                  //用户昵称
)
