/*
 * Request body for placing an order on a scheduled trip, carrying several passenger IDs at once.
 */
package com.pelnenia.beidaotrip.http.entity

/**
 * Because passagerIds is a MutableList, callers can still add riders after construction.
 */
data class PostCBusOrder(
        val bargainingId: String,
        val driverId: String,
        val mardOrderNo: String,
        val orderType: String,
        val passagerIds: MutableList<String>,
        val phone: String,
        val schedulingId: String,
        val themreason: String,
        val userId: String
)
