package com.ixvora.core.task

import cm.lib.core.`in`.ListenerRegistryInterface
import cm.lib.core.`in`.ManagerInterface
import com.ixvora.bean.CashoutProgress

interface TaskPresenter : ManagerInterface, ListenerRegistryInterface<TaskView> {
    /**
     * Null until the first task list response arrives.
     */
    val cashoutProgress: CashoutProgress?

    fun receiveAward(id: Int)
}
