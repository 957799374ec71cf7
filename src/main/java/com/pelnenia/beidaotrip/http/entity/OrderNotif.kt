/*
 * Immutable holder for one order notification: its text, ids, type and timestamps.
 */
package com.pelnenia.beidaotrip.http.entity

data class OrderNotif(
    val content: String,
    val create_time: String,
    val id: Int,
    val orderNo: String,
    val tenant_code: String,
    val title: String,
    val type: String,
    val update_time: String,
    val userId: String
)
