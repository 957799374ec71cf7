package com.quatator.comm.ui

/**
 * 权限申请码
 */
const val PERMISSION_REQ = 120
