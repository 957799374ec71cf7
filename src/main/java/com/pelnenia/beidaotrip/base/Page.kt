package com.pelnenia.beidaotrip.base

/**
 * The pagination of a list answer; current starts at 1.
 */
class Page(var current: Int = 1, var pageSize: Int = 10, var total: Int = 0) {
    fun hasMore(): Boolean = current * pageSize < total
}
