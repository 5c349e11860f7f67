/*
 * Ordinary play versus task scene; isPlay holds only for NORMAL_PLAY.
 */
package com.alvaza.answer.core.challenge

/**
 * 挑战场景：普通游玩 vs 任务
 */
enum class ChallengeScene {
    NORMAL_PLAY,
    DO_TASK;

    val isPlay: Boolean get() = this == NORMAL_PLAY
}
