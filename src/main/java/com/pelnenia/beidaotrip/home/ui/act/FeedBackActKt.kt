package com.pelnenia.beidaotrip.home.ui.act

/**
 * 选择图片的请求
 */
const val REQUEST_LIST_CODE = 110
