/*
 * Immutable value type for one point on a line, with coordinates and distance held as strings.
 */
package com.pelnenia.beidaotrip.http.entity

/**
 * companyName is typed Any, so readers must check or cast it before use.
 */
data class LinePoint(
    val byStartDistance: String,
    val companyCode: String,
    val companyName: Any,
    val direction: Int,
    val flag: String,
    val gcjlat: String,
    val gcjlng: String,
    val lat: String,
    val lineId: String,
    val linestatId: String,
    val lng: String,
    val seq: Int,
    val sequence: Int,
    val stationId: String,
    val stationName: String
)
