/*
 * Immutable value holder for one award draw result, with generated equality and copy.
 */
package com.ixvora.bean

data class AwardDrawResultBean(
    val id :  Int,
    val type : Int,
    val money: Float,//奖励金额（分）
    val surplus_time: Long, //转盘剩余可抽时间（秒）
    val goal_num  : Int                  //累计答题达标个数
)
