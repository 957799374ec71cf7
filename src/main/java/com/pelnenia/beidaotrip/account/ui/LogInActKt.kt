package com.pelnenia.beidaotrip.account.ui

/**
 * Top-level, so other screens can share this key string without referencing a class.
 */
const val KEY_FINISH = "with_finish";
