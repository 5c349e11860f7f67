package com.ixvora.bean

/**
 * 提现方案返回实体
 */
data class WithdrawPlanData(val lists: List<WithdrawPlan>?, val notes: String?)
