/*
 * Holds the current ranking bean and broadcasts it to registered listeners after updateUserScore
 * writes a new score into it.
 */
package com.alvaza.answer.core.ranking

import cm.lib.core.impl.ListenerBroadcaster
import com.alvaza.answer.bean.AwardBean
import com.alvaza.answer.bean.IntegralRankingBean

class IntegralRankingPresenter : ListenerBroadcaster<IntegralRankingListener>(),
    IntegralRankingController {

    private var ranking: IntegralRankingBean? = null
    private val awards: MutableList<AwardBean> = ArrayList()
    private var rankings: MutableList<IntegralRankingBean> = ArrayList()

    override fun updateUserScore(score: Int) {
        ranking?.user_score = score
        notifyRankingChanged()
    }

    private fun notifyRankingChanged() {
        notifyListeners {
            // With no ranking held, each listener is skipped, so updateUserScore then delivers
            // nothing.
            val bean = ranking ?: return@notifyListeners
            it.onIntegralRankingChanged(bean)
        }
    }
}
