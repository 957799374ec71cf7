package com.pelnenia.beidaotrip.http.entity

/**
 *<pre>
 * 叫车返回详情实体
 *</pre>
 */
data class BarginInfor(val   bargainingId: String,
                       val   driverId: String,
                       val   passengernum: Int,
                       val   scheduling: CScheduling,
                       val   schedulingId: String,
                       val   sumprice: String)
