package com.ixvora.core.bind

/**
 * The type argument in every callback matches the type value used in the request, such as
 * BindView.BIND_TYPE_WX.
 */
interface BindListener {
    /**
     * 绑定成功
     * @param type 绑定类型
     */
    fun onBindSuccess(type: Int)

    /**
     * 绑定失败
     * @param type 绑定类型
     */
    fun onBindFailure(type: Int)

    /**
     * 解绑成功
     * @param type 绑定类型
     */
    fun onUnbindSuccess(type: Int)
}
