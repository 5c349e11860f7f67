/*
 * Lists three tab kinds by constant name: lexicon, answer, my.
 */
package com.model.base.tab

enum class TabType {
    lexicon,
    answer,
    my
}
