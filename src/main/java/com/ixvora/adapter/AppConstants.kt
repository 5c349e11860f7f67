package com.ixvora.adapter

/**
 * Task status values; TaskPresenterImpl compares task_status with defaultState.
 */
val defaultState = 1//初始化状态
private val SECONDARY_STATE = 2//2：已提现，
