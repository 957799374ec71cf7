/*
 * Carries a returned order number; its single field is a var, so it can be reassigned.
 */
package com.pelnenia.beidaotrip.http.entity

data class ReBookResult(
    var orderNo: String
)
