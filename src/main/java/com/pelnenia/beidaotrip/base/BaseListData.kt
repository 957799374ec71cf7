/*
 * Holds one page of results: the item list and its pagination.
 */
package com.pelnenia.beidaotrip.base

class BaseListData<T>
{
    var list: List<T>? = null
    var pagination: Page? = null
}
