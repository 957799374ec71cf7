package com.pelnenia.beidaotrip.account.vm

import com.quatator.comm.vm.VMRes
import kotlin.jvm.functions.Function0

/**
 * Each call returns a new VMRes, so no holder is shared.
 */
internal object UserVMAuthResultInit : Function0<VMRes<Any>> {
    override fun invoke(): VMRes<Any> {
        return VMRes()
    }
}
