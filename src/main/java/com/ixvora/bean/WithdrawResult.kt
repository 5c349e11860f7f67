/*
 * Pairs a withdrawal status code with its serial number, without parcel support.
 */
package com.ixvora.bean

data class WithdrawResult(
    val status: Int,
    val serial_number: String?
)
