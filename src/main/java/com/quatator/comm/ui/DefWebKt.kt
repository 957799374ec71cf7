package com.quatator.comm.ui

/**
 * The agreement page on the portal host.
 */
const val PRI_URL_A="http://portal.example/agreement.html"
// The privacy page's host comes from the setting beidaotrip.web
val PRI_URL_B: String = System.getProperty("beidaotrip.web", "http://203.0.113.10:8899") + "/bdcx/js/zcxy.html"
