/*
 * Declares how a new user score is pushed to registered ranking listeners.
 */
package com.alvaza.answer.core.ranking

import cm.lib.core.`in`.InterfaceMark
import cm.lib.core.`in`.ListenerRegistryInterface

interface IntegralRankingController : InterfaceMark, ListenerRegistryInterface<IntegralRankingListener> {

    fun updateUserScore(score: Int)
}
