/*
 * A sealed event hierarchy whose only case is the singleton Default.
 */
package com.cm.videomoney.utils

sealed class PageEvent {
    object Default : PageEvent()
}
