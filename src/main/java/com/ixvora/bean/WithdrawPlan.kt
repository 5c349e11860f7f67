package com.ixvora.bean

/**
 * 提现方案数据实体
 */
data class WithdrawPlan(
        val cashout_config_id: Int,
        var cashout_valid_time: Long,
        val detail: WithdrawPlanDetail?,
        val money: Float,
        val status: Int,
        val tag: String?,
        val type: Int,
        val small_amount: Int)
