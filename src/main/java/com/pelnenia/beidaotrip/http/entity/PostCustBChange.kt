/*
 * Request body for changing an existing order, naming the order, trip and reason.
 */
package com.pelnenia.beidaotrip.http.entity

data class PostCustBChange(
    /**
     * 订单号
     */
    val mardOrderNo: String,
    /**
     * 行程号
     */
    val schedulingId: String,
    /**
     * 变更原因
     */
    val themreason: String
)
