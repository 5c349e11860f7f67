package com.selvaria.utils

/**
 * Lists three outcomes for showing an ad: success, failure, loading.
 */
enum class ShowAdState {
    SUCCESS, FAILED, LOADING
}
