package com.ixvora.adapter

/**
 * Not read by the code shown here.
 */
val defaultState = 1//初始化状态
private val SECONDARY_STATE = 2//2：已提现，
