/*
 * Presenter contract for the task screen: cached cashout progress, award claims, and TaskView
 * listener registration.
 */
package com.ixvora.core.task

import cm.lib.core.`in`.ListenerRegistryInterface
import cm.lib.core.`in`.InterfaceMark
import com.ixvora.bean.CashoutProgress

interface TaskPresenter : InterfaceMark, ListenerRegistryInterface<TaskView> {
    val cashoutProgress: CashoutProgress?

    fun receiveAward(id: Int)
}
