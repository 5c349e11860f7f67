package com.alvaza.answer.core.ranking

import cm.lib.core.`in`.g
import cm.lib.core.`in`.i

interface IntegralRankingController : g, i<IntegralRankingListener> {

    /**
     * Only updates a ranking bean that is already cached; with none, listeners are not called.
     */
    fun updateUserScore(score: Int)
}
