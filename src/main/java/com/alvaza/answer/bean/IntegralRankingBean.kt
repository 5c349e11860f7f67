/*
 * One user's ranking entry with avatar, name, rank, reward, score, and timing start and end, all
 * nullable.
 */
package com.alvaza.answer.bean

data class IntegralRankingBean(
        val user_avatar: String?,
        val user_id: Int?,
        val user_name: String?,
        val user_ranking: String?,
        var user_reward: Int?,
        var user_score: Int?,
        var timing_start: String?,
        var timing_end: String?)
