package com.pelnenia.beidaotrip.mm

const val MQ_DELAY = 5000
