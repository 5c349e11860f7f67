/*
 * Callback interface that receives the boolean outcome of an operation.
 */
package com.ixvora.core.user

interface ResultCallback {
    fun onResult(result: Boolean)
}
