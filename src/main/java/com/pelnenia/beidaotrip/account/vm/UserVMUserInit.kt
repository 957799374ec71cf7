package com.pelnenia.beidaotrip.account.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.UserMsg
import kotlin.jvm.functions.Function0

/**
 * Each call returns a new VMRes, so no holder is shared.
 */
internal object UserVMUserInit : Function0<VMRes<UserMsg>> {
    override fun invoke(): VMRes<UserMsg> {
        return VMRes()
    }
}
