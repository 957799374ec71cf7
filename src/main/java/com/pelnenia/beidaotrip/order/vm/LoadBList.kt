package com.pelnenia.beidaotrip.order.vm

import com.quatator.comm.extension.other
import com.quatator.comm.extension.yes
import com.quatator.comm.vm.VMRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OrderVM.loadBList(isLoadMore: Boolean, res: VMRes) {
    try {
        //获取loading状态
        if (isLoadMore) {
            res.loadMore()
        } else {
            res.onLoading("")
        }
        val it = withContext(Dispatchers.IO) {
            // Type "2" uses bInex. Unlike loadAList, nothing here resets it.
            repo.getOrderList(bInex, "2")
        }
        //对接口关系进行解析
        it.isOk().other { res.onError(it.msg) }.yes {
            res.onSuccess(it.data)
            // onNoMore fires only after onSuccess, and only for an empty, non-null list.
            it.data?.list?.isEmpty()?.yes {
                res.onNoMore()
            }
        }
    } catch (e: Exception) {
        res.onError(e.toString(), e)
    }
}
