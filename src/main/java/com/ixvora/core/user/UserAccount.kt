package com.ixvora.core.user

import cm.lib.core.`in`.g
import cm.lib.core.`in`.i
import com.ixvora.bean.UserInfoBean

interface UserAccount : g, i<ResultCallback> {
    /**
     * Returns the data of the last stored response, or null when nothing has been stored yet.
     */
    fun getUserInfo(): UserInfoBean?
    fun logout(result: (Boolean) -> Unit)
}
