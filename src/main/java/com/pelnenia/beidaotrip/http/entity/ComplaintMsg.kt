package com.pelnenia.beidaotrip.http.entity

/**
 * contentType 1 means handled.
 */
data class ComplaintMsg(
    var createtime: String,
    var compLincense: String,
    var compUserName: String,
    var content: String,
    var contentType: Int
)
