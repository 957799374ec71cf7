package com.pelnenia.beidaotrip.http.entity

/**
 * The number to dial for a call to a driver.
 */
data class CallBusPh(var relationNum: String)
