/*
 * Callback that receives the current ranking bean whenever it changes.
 */
package com.alvaza.answer.core.ranking

import com.alvaza.answer.bean.IntegralRankingBean

interface IntegralRankingListener {
    fun onIntegralRankingChanged(bean: IntegralRankingBean)
}
