/*
 * Receives ChallengePresenter's outcomes, one success and one error callback per request; every
 * body is an empty default, so implementers override only what they need.
 */
package com.alvaza.answer.core.challenge

import com.alvaza.answer.bean.AnswerResultBean
import com.alvaza.answer.bean.DayAnswerListBean
import com.alvaza.answer.bean.TotalGameInfoBean

interface ChallengeView {
    fun onGameInfo(totalGameInfoBean: TotalGameInfoBean) {}
    fun onAnswerResult(answerResult: AnswerResultBean) {}
    fun onDayAnswers(mDayAnswerListBean: DayAnswerListBean) {}
    fun onGiveUp() {}

    fun onError(msg: String?) {}
    fun onAnswerError(msg: String?, code: Int) {}
    fun onChoiceError() {}
    fun onGiveUpError(msg: String?) {}
}
