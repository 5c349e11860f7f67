/*
 * Holds one snapshot of a player's game state, covering rounds, grade, stamina and its recovery
 * timestamp, progress, score and a list of GameInfoListBean entries.
 */
package com.alvaza.answer.bean

/**
 * All twenty fields are nullable, so readers must handle absence; only totalProgress is a var and
 * can change after construction.
 */
data class TotalGameInfoBean(
        val address: String?,
        val curRoundNum: Int?,
        val currentGrade: Int?,//当前等级
        val currentGradeName: String?,//当前等级名字
        val data: List<GameInfoListBean>?,
        val id: Int?,
        val nextStage:String?,//距离下一阶段或轮次
        val numTimes: Int?,
        val overUsers:String?,
        val physicalStrength:Int?,//当前体力
        val physicalStrengthTotal:Int?,//体力总量
        val physicalTimes:Int?,//触发次数
        val physical_time:Long?,//体力回复时间戳
        val roundNum: Int?,
        val roundProgress:Int?,//轮数进度
        val roundTime:Int?,//总轮数
        val time: Long?,
        var totalProgress:Int?,//总进度
        val user_id: Int?,//玩家id
        val user_score: Int?,//分数


        )
