/*
 * Message record with user id, numeric type, title, content and creation time.
 */
package com.pelnenia.beidaotrip.http.entity

data class MessageMsg(
    var userId: String,
    var messagetype: Int,
    var messageTitle: String,
    var messageContent: String,
    var createtime: String
)
