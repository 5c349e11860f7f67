package com.ixvora.core.task

import com.ixvora.bean.TaskListBean

/**
 * Task and award result callbacks with empty defaults; override as needed.
 */
interface TaskView {
    fun onTasksLoaded(mData: List<TaskListBean>) {}
    fun onRewardReceived(reward: Float) {}
}
