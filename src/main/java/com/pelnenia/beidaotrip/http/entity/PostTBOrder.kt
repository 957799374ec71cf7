/*
 * Holds one order request as eleven read-only strings, dates, coordinates and passenger count
 * included.
 */
package com.pelnenia.beidaotrip.http.entity

data class PostTBOrder(
    val contact: String,
    val contactphone: String,
    val destinaion: String,
    val destinaionlogat: String,
    val detaildesc: String,
    val end_date: String,
    val origin: String,
    val originloglat: String,
    val passengernum: String,
    val start_date: String,
    val userId: String
)
