/*
 * Mutable holder for one order summary row: route, times, status, passenger count and payment
 * amount.
 */
package com.pelnenia.beidaotrip.http.entity

data class OrderListItem(
    var destinaion: String, var endtime: String,
    var orderNo: String, var orderstatus: Int, var ordertype: String,
    var origin: String, var passengernum: Int, var payamount: String,
    var speedtime: String, var starttime: String, var iseval:Int
)
