package com.ixvora.core.money

import cm.lib.core.`in`.InterfaceMark
import cm.lib.core.`in`.ListenerRegistryInterface
import com.ixvora.bean.WithdrawPlan

/**
 * Pages withdrawal records to registered WithdrawView listeners.
 */
interface WithdrawListPresenter : InterfaceMark, ListenerRegistryInterface<WithdrawView> {
    fun loadRecords(page: Int, isRefresh: Boolean)

    /** Loads the cash-out plans; views read plans and notes on refreshPlans. */
    fun fetchPlans()

    /** Submits a withdrawal of the plan; views hear onWithdrawResult. */
    fun submitWithdraw(plan: WithdrawPlan)
}
