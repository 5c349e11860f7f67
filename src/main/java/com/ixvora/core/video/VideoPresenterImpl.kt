/*
 * Holds the answer counters and award state that the response callbacks write, and through
 * ListenerBroadcaster carries each update to the registered VideoView listeners.
 */
package com.ixvora.core.video

import cm.lib.core.impl.ListenerBroadcaster
import com.ixvora.bean.AnswerCashoutAward
import com.ixvora.bean.DailyCashoutAward

internal class VideoPresenterImpl : ListenerBroadcaster<VideoView>(), VideoPresenter {
    /**
     * Written by MainConfigCallback from the config's answer_progress, 0 when absent.
     */
    var correctAnswerNum = 0
    var continuityAnswerNum = 0
    var answerGoalNum = 0
    /**
     * Set by DailyAwardCallback from the daily award's goal_num, defaulting to 100.
     */
    override var dailyGoalNum = 0
    override var dailyCorrectAnswerNum = 0
    /**
     * Only storeDailyCashoutAward writes this, so callers outside can read the daily award but not
     * replace it.
     */
    var dailyCashoutAward: DailyCashoutAward? = null
        private set
    private var answerCashoutAward: AnswerCashoutAward? = null
    fun storeDailyCashoutAward(dailyCashoutAward: DailyCashoutAward?) {
        this.dailyCashoutAward = dailyCashoutAward
    }

    fun setAnswerCashoutAward(answerCashoutAward: AnswerCashoutAward?) {
        this.answerCashoutAward = answerCashoutAward
    }

}
