/*
 * Account contract covering the current user info, a logout that reports a boolean result, and
 * ResultCallback listener registration.
 */
package com.ixvora.core.user

import cm.lib.core.`in`.InterfaceMark
import cm.lib.core.`in`.ListenerRegistryInterface
import com.ixvora.bean.UserInfoBean

interface UserAccount : InterfaceMark, ListenerRegistryInterface<ResultCallback> {
    fun getUserInfo(): UserInfoBean?
    fun logout(result: (Boolean) -> Unit)
}
