package com.pelnenia.beidaotrip.account.vm

import com.quatator.comm.vm.VMRes
import com.pelnenia.beidaotrip.http.entity.LoginMsg
import kotlin.jvm.functions.Function0

/**
 * Each call returns a new VMRes, so no holder is shared.
 */
internal object UserVMLoginResultInit : Function0<VMRes<LoginMsg>> {
    override fun invoke(): VMRes<LoginMsg> {
        return VMRes()
    }
}
