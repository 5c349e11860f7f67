/*
 * View callbacks; only showRecords must be implemented, and the other two default to doing
 * nothing.
 */
package com.ixvora.core.money

import com.ixvora.bean.WithdrawRecordBean

interface WithdrawView {
    fun refreshPlans() {}
    fun onWithdrawResult(money: String, success: Boolean) {}
    fun showRecords(records: List<WithdrawRecordBean>, isRefresh: Boolean)
}
