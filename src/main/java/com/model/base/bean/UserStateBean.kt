package com.model.base.bean

/**
 * Data holder of integer counters, a version string and codes; only protocol is read-only.
 */
data class UserStateBean(
    val protocol: Int,
    var err: Int,
    var device_type: Int,
    var ver: String,
    var normal_times: Int,
    var duplicate_times: Int,
    var update_times: Int,
    var recall_times: Int
)
