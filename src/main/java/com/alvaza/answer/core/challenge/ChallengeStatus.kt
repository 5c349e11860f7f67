/*
 * Challenge lifecycle states; isFinish holds only for FINISH.
 */
package com.alvaza.answer.core.challenge

/**
 * 挑战状态：初始 / 挑战中 / 结束
 */
enum class ChallengeStatus {
    INIT,
    CHALLENGING,
    FINISH;

    val isFinish: Boolean get() = this == FINISH
}
