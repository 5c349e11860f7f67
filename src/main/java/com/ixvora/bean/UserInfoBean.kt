package com.ixvora.bean

/**
 * 用户实体信息
 */
data class UserInfoBean(
        var avatar: String?,
        val nickname: String?,
        val uuid: String?,
        val balance_money: Float,
        val level: Int)
