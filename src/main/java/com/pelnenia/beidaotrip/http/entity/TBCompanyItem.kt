/*
 * Immutable record of a company's codes, phone, short name and quote, all non-null strings.
 */
package com.pelnenia.beidaotrip.http.entity

data class TBCompanyItem(
    val deptcode: String,
    val enterdepartId: String,
    val phone: String,
    val shortname: String,
    val quote: String
)
