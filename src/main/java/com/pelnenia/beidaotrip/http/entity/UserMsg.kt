package com.pelnenia.beidaotrip.http.entity

/**
 * Every field is a mutable, non-null string, including password.
 */
data class UserMsg(
    // 用户ID
    var userId: String,
    // 用户名称
    var userName: String,
    // 用户头像地址
    var headPic: String,
    // 手机号码
    var phone: String,
    // 密码
    var password: String,
    // 租户ID
    var tenantCode: String
)
