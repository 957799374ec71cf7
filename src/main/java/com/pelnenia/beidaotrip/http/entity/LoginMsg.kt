/*
 * Holds a login reply's token, type, refresh token, expiry and optional scope, or its error and
 * description.
 */
package com.pelnenia.beidaotrip.http.entity

data class LoginMsg(
    var access_token: String,
    var token_type: String,
    var refresh_token: String,
    var expires_in: String,
    var scope: MutableList<String>?=null,
    var error:String,
    var error_description:String
)
