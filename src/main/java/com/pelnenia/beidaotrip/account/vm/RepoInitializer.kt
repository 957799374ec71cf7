package com.pelnenia.beidaotrip.account.vm

import com.pelnenia.beidaotrip.account.repo.UserRepo

//实例化UserRepo的方法
internal object RepoInitializer : () -> UserRepo {
    override fun invoke(): UserRepo = UserRepo()
}
