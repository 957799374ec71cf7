package com.pelnenia.beidaotrip.http.entity

/**
 * 公告信息
 */
data class NotifMsg(
    var title: String,
    var content: String,
    var compCode: String,
    var status: Int,
    var announcementId: String,
    var createtime: String
)
