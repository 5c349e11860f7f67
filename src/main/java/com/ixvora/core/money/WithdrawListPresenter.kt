package com.ixvora.core.money

import cm.lib.core.`in`.BaseView
import cm.lib.core.`in`.ListenerRegistryInterface

/**
 * Pages withdrawal records to registered WithdrawView listeners.
 */
interface WithdrawListPresenter : BaseView, ListenerRegistryInterface<WithdrawView> {
    fun loadRecords(page: Int, isRefresh: Boolean)
}
