/*
 * An empty class whose empty companion object declares no state or behavior.
 */
package com.cm.videomoney.utils

class UtilsHolder {
    companion object
}
