/*
 * Holds one passenger record with card number, real name, phone and owning user.
 */
package com.pelnenia.beidaotrip.http.entity

data class Passenger(
    val cardno: String,
    val createtime: String,
    val isOneself: Int,
    val passagerId: String,
    val realName: String,
    val telPhone: String,
    val userId: String
)
