/*
 * Callbacks from the power presenter; all have empty defaults, so implementers override only those
 * they need.
 */
package com.alvaza.answer.core.ranking

import com.alvaza.answer.bean.PhysicalBean
import com.alvaza.answer.bean.StrengthBean

interface PowerListener {
    fun onPowerEnoughChanged(enabled: Boolean) {}

    fun onPhysicalUpdated(physical: PhysicalBean) {}

    fun onStrengthUpdated(strength: StrengthBean) {}

}
