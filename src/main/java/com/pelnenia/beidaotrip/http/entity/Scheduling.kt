/*
 * Describes one scheduled run as read-only values: place names with coordinate strings, driving
 * date and start time, Int counts and flags, and creation and update fields.
 */
package com.pelnenia.beidaotrip.http.entity

data class Scheduling(
    val buscode: String,      //车型代码
    val comp_code: String,      //联运公司代码
    val create_time: String,
    val create_user: String,
    val datetime: String,       //行车日期
    val destinaion: String,       //目的地名称
    val destinaionlogat: String, //目的地经纬度
    val direction: Int,    //方向
    val driverId: String,   //车牌号
    val isdisable: Int,     //是否屏蔽
    val limitednum: Int,    //载客量
    val lincode: String,    //班次编码
    val origin: String,      //出发地名称
    val originloglat: String,   //出发地经纬度
    val passengernum: Int,
    val price: String,
    val schedulingId: Int,
    val seatnum: Int,
    val starttime: String,
    val tenant_code: String,
    val updata_time: String,
    val update_user: String
)
