/*
 * Map station with string coordinates, unchecked and with passNum "0" by default.
 */
package com.pelnenia.beidaotrip.http.entity

data class MapStation(
    var checked: Boolean=false,
    var name: String,
    var passNum: String = "0",
    var lat: String,
    var lng: String
)
