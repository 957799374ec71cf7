/*
 * Carries payment parameters as mutable strings; `package` needs backticks because it is a Kotlin
 * keyword.
 */
package com.pelnenia.beidaotrip.http.entity

data class PayInfor(
    var appid:String,
    var partnerid:String,
    var timestamp:String,
    var noncestr:String,
    var `package`:String,
    var sign:String,
    var prepayid:String,
    var paybody: String
)
