/*
 * Pairs an order number with its payment amount, both kept as strings.
 */
package com.pelnenia.beidaotrip.http.entity

data class OrderResult(
    var orderNo: String,
    var payAmount: String
)
