/*
 * Holds a strength count, default zero, and an optional countdown.
 */
package com.alvaza.answer.bean

data class PhysicalBean(val physicalStrength: Int = 0,//体力
                        val physical_time: Int?)//体力倒计时
