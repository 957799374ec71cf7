/*
 * Holds one bus record, with its driver nested as a Driver object, in fields that can be
 * reassigned after construction.
 */
package com.pelnenia.beidaotrip.http.entity

/**
 * Every property is var, unlike CStation, and lng and lat are strings rather than numbers.
 */
data class CallBus(
    var busId: String,
    var busbrandno: String,
    var buscode: String,
    var buscuscode: String,
    var busscope: String,
    var bustype: Int,
    var deptcode: String,
    var distance: String,
    var driver: Driver,
    var duration: Int,
    var feature: Int,
    var flowcode: String,
    var limitednum: Int,
    var linecode: String,
    var seatnum: Int,
    var state: Int,
    var tenantCode: String,
    var userdate: String,
    var lng:String,
    var lat: String
)
