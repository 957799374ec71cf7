/*
 * Holds one bus line's data in mutable fields: identifiers, first and last times for main and sub
 * terminals, fare, its stops as a list of NStation, and a favourite flag exposed as a derived
 * boolean.
 */
package com.pelnenia.beidaotrip.http.entity

data class Station(
    var busnum: String,
    var fistTerminalCode: String,
    var fisttime: String,
    var isMainLine: Int,
    var lastTerminalCode: String,
    var lasttime: String,
    var lineCode: String,
    var lineId: String,
    var lineName: String,
    var lineType: String,
    var mainLineCode: String,
    var minstation: NStation,
    var orderno: String,
    var planClasstime: Double,
    var runtype: String,
    var startDate: String,
    var stationList: MutableList<NStation>,
    var subfistTerminalCode: String,
    var subfisttime: String,
    var sublastTerminalCode: String,
    var sublasttime: String,
    var iscollection:String,//是否收藏 ("1" 为已收藏)
    var tickePrice:String ){
    /**
     * Any value other than exactly "1", including an empty string, reads as false. The getter
     * recomputes on each access, so it tracks later writes to iscollection. As a body property it
     * is left out of equals, hashCode, copy and toString.
     */
    val isCollect: Boolean
        get() = iscollection == "1"
}
