/*
 * Holds one station of a line: its order number, coordinates kept as strings, the buses there and
 * whether the user has checked it.
 */
package com.pelnenia.beidaotrip.http.entity

data class NStation(
    var checked: Boolean = false, //是否勾选了该站点
    var busList: List<CBus>?,
    var stationBusList: List<Any>?,
    var direction: Int,
    var flag: Int,
    var lampNo: Int,
    var lat: String,
    var lineCode: String,
    var lng: String,
    var orderno: Int,
    var statId: String,
    var statName: String,
    var stayTime: Int,
    var stopareacode: String,
    var vehiclenum: String?
) {
    /**
     * A null stationBusList counts as no bus, the same as an empty one, and busList is not
     * consulted.
     */
    fun hasBus(): Boolean = stationBusList?.isNotEmpty() ?: false
}
