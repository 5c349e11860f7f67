package com.model.base.utils

/**
 * Outcome of showOrRequestAd; LOADING covers both an in-flight load and a newly started one.
 */
enum class AdStatus {
    SHOW_SUCCESS,//展示成功
    SHOW_FAIL,//展示失败
    LOADING,//加载中
    FAIL_REQUEST, //请求失败
}
