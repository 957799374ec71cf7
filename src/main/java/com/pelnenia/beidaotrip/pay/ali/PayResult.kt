package com.pelnenia.beidaotrip.pay.ali

/**
 * The result map of PayTask.payV2; "9000" in resultStatus means paid.
 */
class PayResult(rawResult: Map<String, String>) {
    val resultStatus: String = rawResult["resultStatus"] ?: ""
}
