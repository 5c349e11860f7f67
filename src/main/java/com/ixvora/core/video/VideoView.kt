package com.ixvora.core.video

import com.ixvora.bean.AnswerRedPackInfo
import com.ixvora.bean.AnswerResultBean
import com.ixvora.bean.AwardDrawResultBean
import com.ixvora.bean.DailyCashoutAward
import com.ixvora.bean.MainConfigBean
import com.ixvora.bean.QuestionBean

interface VideoView {

    //视频开始播放
    fun onReset()

    //红包开始倒计时
    fun showRedPack(redPackInfo: AnswerRedPackInfo)


    /**
     * Called with the outcome of an answered question.
     */
    fun showAnswerResult(answerResult: AnswerResultBean)


    fun showAwardResult(awardResult: AwardDrawResultBean)
    fun showCashoutAward(awardResult: DailyCashoutAward)
    fun showMainConfig(mainConfig: MainConfigBean)
    /**
     * Shows the money a reward of the given type brought and the balance after it.
     */
    fun showFloatingText(type: String, money: Float, balanceMoney: Float)

    /**
     * Receives a mutable list, so the view may alter the caller's questions.
     */
    fun showQuestions(questions: MutableList<QuestionBean>)
}
