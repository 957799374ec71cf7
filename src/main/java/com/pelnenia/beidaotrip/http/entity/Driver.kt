package com.pelnenia.beidaotrip.http.entity

/**
 * score runs from 0 to 100.
 */
data class Driver(
    var driverId: String,
    var drivername: String?,
    var headpic: String?,
    var score: String
)
