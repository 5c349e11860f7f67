/*
 * Sends addition events straight to LogUtils.log under the "addition" category, with no data.
 */
package com.ixvora.track

import cm.lib.utils.LogUtils

object AdditionTrack : TrackBase() {
    fun reportAnswerClick() {
        LogUtils.log("addition", "answer_click", null)
    }

    fun reportClose() {
        LogUtils.log("addition", "close", null)
    }
}
