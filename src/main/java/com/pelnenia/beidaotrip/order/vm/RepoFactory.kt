package com.pelnenia.beidaotrip.order.vm

import com.pelnenia.beidaotrip.order.repo.OrderRepo

// Creates the repository used by OrderVM
internal val RepoFactory = ::OrderRepo
