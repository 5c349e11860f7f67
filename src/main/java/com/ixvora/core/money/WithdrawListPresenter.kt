package com.ixvora.core.money

import cm.lib.core.`in`.InterfaceMark
import cm.lib.core.`in`.ListenerRegistryInterface

/**
 * Pages withdrawal records to registered WithdrawView listeners.
 */
interface WithdrawListPresenter : InterfaceMark, ListenerRegistryInterface<WithdrawView> {
    fun loadRecords(page: Int, isRefresh: Boolean)
}
