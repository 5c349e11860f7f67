/*
 * Routes string-keyed events to registered callbacks within the process: register appends a
 * callback to the list for its event type, and post invokes each callback on that list in
 * registration order. Passing a lifecycle owner ties the entry to it, so the entry is removed on
 * ON_DESTROY; with a null owner the entry stays registered.
 */
package cm.lib.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object EventBus {
    private val eventMap = mutableMapOf<String, MutableList<BusEntry<*>?>>()

    fun <R : Any?> register(
        owner: LifecycleOwner?,
        eventType: String,
        block: (Any) -> R
    ) {
        val busEntries = eventMap[eventType] ?: mutableListOf<BusEntry<*>?>().apply {
            eventMap[eventType] = this
        }
        val entry = BusEntry(eventType, block)
        busEntries.add(entry)
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        owner.lifecycle.removeObserver(this)
                        eventMap[eventType]?.remove(entry)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * With no params given, callbacks receive a fresh Any; a type with no registrations does
     * nothing.
     */
    fun post(eventType: String, params: Any = Any()) {
        eventMap[eventType]?.forEach {
            it?.block?.invoke(params)
        }
    }

    private data class BusEntry<R>(private val eventType: String, val block: (Any) -> R)
}
