package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 分页获取订单列表
 */
suspend fun OrderVM.LaunchGetCListForPages(isLoadMore:Boolean, res: VMRes) {
    try {
        // Load-more reports loadMore instead of onLoading, so a next page and a first load show
        // different states.
        if (isLoadMore) res.loadMore() else res.onLoading("")

        val http = withContext(Dispatchers.IO) {
            val inexIncrease = cInex
            repo.getOrderList(inexIncrease, "3")
        }
        http.isOk().other {
            res.onError(http.msg)
        }.yes {
            res.onSuccess(http.data)
            // 返回列表为空时表示没有更多数据
            http.data?.list?.let { list ->
                list.isEmpty().yes { res.onNoMore() }
            }
        }

    } catch (e:Exception) {
        res.onError(e.toString(), e)
    }
}
