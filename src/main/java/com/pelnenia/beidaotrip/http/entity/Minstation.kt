/*
 * Station record on a line, with direction, order, string coordinates, lamp number and station
 * area code.
 */
package com.pelnenia.beidaotrip.http.entity

data class Minstation(
    var direction: Int,
    var flag: Int,
    var lampNo: Int,
    var lat: String,
    var lineCode: String,
    var lng: String,
    var orderno: Int, //数据顺序
    var statId: String,
    var statName: String,
    var stopareacode: String,  //车站站区
)
