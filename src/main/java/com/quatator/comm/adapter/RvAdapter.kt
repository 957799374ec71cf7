/*
 * Base list adapter that adds the library's load-more support and an optional empty-state layout
 * to BaseQuickAdapter.
 */
package com.quatator.comm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 基础adapter
 */
abstract class RvAdapter<T>(layoutResId: Int, data: MutableList<T>? = null, noDataLayout: Int? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    init {
        // When noDataLayout is null, no empty view is installed.
        noDataLayout?.let {
            this.setEmptyView(it)
        }
    }

    /**
     * Passes the library's load-more trigger on to onLoadMore.
     */
    fun registLoadMoreAction(onLoadMore: () -> Unit) {
        loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
    }

}
