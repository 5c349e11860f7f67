/*
 * Presenter contract exposing the daily goal and correct-answer counts, with VideoView listener
 * registration.
 */
package com.ixvora.core.video

import cm.lib.core.`in`.InterfaceMark
import cm.lib.core.`in`.ListenerRegistryInterface

interface VideoPresenter : InterfaceMark, ListenerRegistryInterface<VideoView> {
    var dailyGoalNum: Int
    var dailyCorrectAnswerNum: Int
}
