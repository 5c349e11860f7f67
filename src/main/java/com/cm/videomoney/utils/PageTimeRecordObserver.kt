/*
 * Measures how long a lifecycle owner stays resumed: ON_RESUME stores the current time, and
 * ON_PAUSE stores the elapsed time in pageDuration.
 */
package com.cm.videomoney.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

class PageTimeRecordObserver : LifecycleObserver {
    private var pageEvent: PageEvent? = null // 页面事件
    private var resumeTimestamp = 0L // 记录页面恢复时的时间戳
    private var pageDuration = 0L

    // 页面进入（恢复时）记录当前时间
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(owner: LifecycleOwner) {
        resumeTimestamp = System.currentTimeMillis()
    }

    // 页面离开（暂停时）计算并记录时长
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        val pauseTimestamp = System.currentTimeMillis()
        // For example, resume at 1000 and pause at 4500 give 3500 ms; a pause with no earlier
        // resume subtracts 0 and yields the full epoch time.
        pageDuration = pauseTimestamp - resumeTimestamp
        if(pageEvent == PageEvent.Default){
//           不处理
        }
    }
}
