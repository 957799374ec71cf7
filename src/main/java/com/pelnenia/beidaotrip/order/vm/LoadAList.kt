package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OrderVM.loadAList(isLoadMore: Boolean, res: VMRes) {
    try {
        //获取loading状态
        if (isLoadMore) {
            res.loadMore()
        } else {
            res.onLoading("")
        }
        // The reset runs before isOk is checked, so an error response whose pagination has hasMore
        // false still resets aInex. A null data or pagination leaves it unchanged.
        val it = withContext(Dispatchers.IO) {
            val http = repo.getOrderList(aInex, "1")
            val ext = http.data
            // reset the page index once the server reports no more pages
            ext?.pagination?.hasMore()?.other { aInex = 1 }
            http
        }
        //对接口关系进行解析
        it.isOk().other { res.onError(it.msg) }.yes {
            res.onSuccess(it.data)
            // An empty list follows onSuccess with onNoMore. A null data or list sends neither.
            it.data?.list?.isEmpty()?.yes {
                res.onNoMore()
            }
        }
    } catch (e: Exception) {
        res.onError(e.toString(), e)
    }
}
