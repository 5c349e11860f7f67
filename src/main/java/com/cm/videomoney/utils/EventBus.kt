/*
 * Stores subscriptions in a map from an event-type string to a list of entries, each pairing that
 * type with a callback that takes Any. BusUnsubscriber links one entry to a LifecycleOwner: on
 * ON_DESTROY it removes itself as an observer and deletes that entry from its type's list. Entries
 * are compared by data-class equality, so removal drops the first entry with the same type and the
 * same callback reference. A list that becomes empty stays in the map.
 */
package com.cm.videomoney.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// ========== 核心订阅者存储容器 ==========
// 结构说明：Map<eventType, MutableList<订阅者实体>>
// - Key：事件类型（自定义字符串）
// - Value：该事件的订阅者列表（支持一个事件多个订阅者）
object EventBus {
    // 核心存储（若多线程订阅，建议用ConcurrentHashMap）
    private val subscribers = mutableMapOf<String, MutableList<BusEntry<*>>>()

    // ========== 辅助实体类 ==========
    // 泛型数据类：存储事件类型 + 事件回调
    // 泛型R：事件回调的返回类型
    private data class BusEntry<R>(
        val eventType: String, // 订阅的事件类型
        val block: (args: Any) -> R // 事件回调函数
    )

    /**
     * 生命周期感知工具类：跟随LifecycleOwner生命周期，自动取消总线订阅
     * 核心功能：监听订阅者生命周期，在ON_DESTROY事件时清理订阅，避免内存泄漏
     */
    private class BusUnsubscriber(
        private val owner: LifecycleOwner, // 订阅者的生命周期所有者（如Activity/Fragment）
        private val eventType: String, // 要取消订阅的事件类型
        private val entry: BusEntry<*> // 要移除的订阅实体
    ) : LifecycleEventObserver {

        /**
         * 生命周期状态变化监听方法（核心执行逻辑）
         * @param source 生命周期所有者（订阅者）
         * @param event 生命周期事件（ON_CREATE/ON_DESTROY等）
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                // 仅当订阅者销毁时执行清理（Activity.onDestroy/Fragment.onDestroy）
                Lifecycle.Event.ON_DESTROY -> {
                    // 1. 移除生命周期观察者（释放自身引用，确保自身能被GC回收）
                    owner.lifecycle.removeObserver(this)
                    // 2. 从订阅映射中移除该订阅实体（避免无效广播）
                    subscribers[eventType]?.remove(entry)
                }
                // 其他事件（ON_CREATE/ON_START等）不处理，仅监听销毁时机
                else -> Unit
            }
        }
    }
}
