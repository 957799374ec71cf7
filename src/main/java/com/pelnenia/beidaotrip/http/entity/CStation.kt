/*
 * Holds one stop on a line as read-only fields, with coordinates stored as strings and position
 * given by orderno.
 */
package com.pelnenia.beidaotrip.http.entity

data class CStation(
    val arrivaltime: String,
    val departuretime: String,
    val direction: Int,
    val flag: Int,
    val lampNo: Int,
    val lat: String,
    val lineCode: String,
    val lng: String,
    val orderno: Int,
    val statId: String,
    val statName: String,
    val stayTime: String,
    val stopareacode: String
)
