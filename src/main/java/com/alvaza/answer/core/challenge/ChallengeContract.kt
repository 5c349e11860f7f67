/*
 * Challenge actions a presenter offers; results arrive through callbacks on registered
 * ChallengeView listeners, not as return values.
 */
package com.alvaza.answer.core.challenge

import cm.lib.core.`in`.ListenerRegistryInterface
import cm.lib.core.`in`.InterfaceMark
import com.alvaza.answer.bean.AnswerBean

interface ChallengeContract: InterfaceMark, ListenerRegistryInterface<ChallengeView> {
    fun loadProverb()
    fun loadChoiceQuestions()
    fun submitAnswers(answers: List<AnswerBean>, isTask: Int)
    fun giveUp(isTask: Int)
}
