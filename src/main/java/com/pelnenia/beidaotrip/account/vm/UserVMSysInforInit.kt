package com.pelnenia.beidaotrip.account.vm

import com.quatator.comm.vm.VMRes
import com.quatator.sharelib.entity.SysInfor
import kotlin.jvm.functions.Function0

/**
 * Each call returns a new VMRes, so no holder is shared.
 */
internal object UserVMSysInforInit : Function0<VMRes<SysInfor>> {
    override fun invoke(): VMRes<SysInfor> {
        return VMRes()
    }
}
