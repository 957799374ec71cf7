/*
 * Immutable value type that bundles one line's scheduling, terminal and pricing fields with its
 * stations as a list of CStation.
 */
package com.pelnenia.beidaotrip.http.entity

/**
 * Every property is non-null, and the data-class equals, hashCode and copy cover all twenty-one of
 * them, including stationList.
 */
data class LCStation(
    val busnum: Int,
    val fistTerminalCode: String,
    val fisttime: String,
    val isMainLine: Int,
    val lastTerminalCode: String,
    val lasttime: String,
    val lineCode: String,
    val lineId: Int,
    val lineName: String,
    val lineType: String,
    val mainLineCode: String,
    val orderno: Int,
    val planClasstime: Int,
    val runtype: String,
    val startDate: String,
    val stationList: List<CStation>,
    val subfistTerminalCode: String,
    val subfisttime: String,
    val sublastTerminalCode: String,
    val sublasttime: String,
    val tickePrice: String
)
