/*
 * Base for list adapters whose rows can be dragged, joining BaseQuickAdapter row binding with the
 * library's DraggableModule.
 */
package com.quatator.comm.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class DragAdapter<T>(layoutResId: Int, data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data), DraggableModule
