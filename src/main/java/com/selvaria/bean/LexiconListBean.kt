/*
 * Holds one page of word entries; the list itself may be null.
 */
package com.selvaria.bean

data class LexiconListBean(
    val list: List<LexiconBean>?
)
