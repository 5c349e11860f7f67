/*
 * Lists three ad display states: success, failure and loading.
 */
package com.ixvora.utils

enum class ShowAdState {
    SUCCESS,
    FAILED,
    LOADING
}
