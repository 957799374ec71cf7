/*
 * Holds one station's fields as mutable properties; latitude and longitude stay strings, and only
 * vehiclenum may be null.
 */
package com.pelnenia.beidaotrip.http.entity

data class StationX(
    var direction: Int,
    var flag: Int,
    var lampNo: Int,
    var lat: String,
    var lineCode: String,
    var lng: String,
    var orderno: Int,
    var statId: String,
    var statName: String,
    var stopareacode: String,
    var vehiclenum: String?
)
