package com.ixvora.core.bind

import cm.lib.core.`in`.ListenerRegistryInterface
import cm.lib.core.`in`.InterfaceMark

interface BindView : InterfaceMark, ListenerRegistryInterface<BindListener> {

    /**
     * 2 is the only bind type defined here. It is also the default for runCallback.
     */
    companion object {
        /**
         * 绑定类型-微信
         */
        const val BIND_TYPE_WX = 2
    }

    /**
     * 运行回调
     * @param type 绑定类型
     */
    fun runCallback(type: Int = BIND_TYPE_WX)

    /**
     * 绑定请求
     * @param type 绑定类型
     */
    fun requestBind(type: Int)
}
