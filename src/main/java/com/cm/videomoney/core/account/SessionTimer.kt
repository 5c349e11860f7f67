/*
 * Listener broadcaster for AccountApi with a 10000 ms timeout and a start time of -1.
 */
package com.cm.videomoney.core.account

class SessionTimer : cm.lib.core.impl.ListenerBroadcaster<Any>(), AccountApi {

    private val timeoutMs: Long = (2000 * 5).toLong()
    private var startTimeMs: Long = -1


}
