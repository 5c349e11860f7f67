/*
 * Removes every listener before cancelling, so the cancel fires no listener callbacks.
 */
package com.ixvora.utils

import android.animation.ValueAnimator

inline fun ValueAnimator.cancelAndClear() {
    removeAllUpdateListeners()
    removeAllListeners()
    cancel()
}
