package com.ixvora.bean

/**
 * 任务详情实体
 */
data class WithdrawPlanDetail(val answer_count: Int, val curr_answer_count: Int, val curr_daily_answer_count: Int, val curr_login_count: Int, val daily_answer_count: Int, val level: Int, val login_count: Int)
