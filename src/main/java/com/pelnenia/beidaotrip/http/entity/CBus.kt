/*
 * CBus holds bus data as non-null strings plus an integer orderno, unlike the nullable fields of
 * Bus.
 */
package com.pelnenia.beidaotrip.http.entity

data class CBus(var busbrandno: String,
                var buscode: String,
                var lat: String,
                var lng: String,
                var distance: String,
                var minutes: String,
                var stopnum: String,
                var orderno: Int)
