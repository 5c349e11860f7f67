/*
 * A user's ranking and reward as strings; only user_reward can be reassigned.
 */
package com.alvaza.answer.bean

data class AwardBean(
    val user_ranking: String,   // "1",用户名次
    var user_reward: String     // "100",用户奖励，无效则为0
)
