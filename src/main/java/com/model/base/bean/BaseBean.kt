/*
 * Generic holder for a code, a payload and a nullable message.
 */
package com.model.base.bean

data class BaseBean<T>(val code: Int, val data: T, val msg: String?)
