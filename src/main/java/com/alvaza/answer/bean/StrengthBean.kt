/*
 * Holds current strength, default zero, and a nullable countdown value.
 */
package com.alvaza.answer.bean

data class StrengthBean(val cur_strength: Int = 0, val countdown:Int?)//真气
