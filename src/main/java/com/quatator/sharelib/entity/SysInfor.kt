/*
 * Holds one named system parameter as key, name, value and creation-time strings.
 */
package com.quatator.sharelib.entity

data class SysInfor(
    val createTime: String,
    val id: String,
    val paramKey: String,
    val paramName: String,
    val paramValue: String
)
