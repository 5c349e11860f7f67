/*
 * Holds one nullable integer status, so a missing value can stay null.
 */
package com.ixvora.bean

data class BindBasePayBean(
    val status : Int?
)
