/*
 * Copies answer progress counters and the answer cashout goal from a MainConfigBean into the
 * presenter, then shows the config on every listening view; a null bean does nothing.
 */
package com.ixvora.core.video

import android.util.Log
import com.ixvora.bean.MainConfigBean

internal class MainConfigCallback(private val presenter: VideoPresenterImpl) :
    Function1<MainConfigBean?, Unit> {
    override fun invoke(bean: MainConfigBean?) {
        bean?.also { config ->
            presenter.correctAnswerNum = config.answer_progress?.correct_answer_num ?: 0
            presenter.continuityAnswerNum = config.answer_progress?.continuity_answer_num ?: 0
            presenter.answerGoalNum = config.answer_cashout_award?.goal_num ?: 0
            Log.i(
                "xxxx2",
                presenter.correctAnswerNum.toString() + "===" + presenter.answerGoalNum
            )
            presenter.dailyCorrectAnswerNum = config.answer_progress?.daily_correct_answer_num ?: 0
            presenter.setAnswerCashoutAward(config.answer_cashout_award)
            presenter.notifyListeners { view ->
                view.showMainConfig(config)
            }
        }


    }
}
