/*
 * Contract for loading paged word lists and single word details, with results delivered to
 * registered LexiconView listeners.
 */
package com.selvaria.core.lexicon

import cm.lib.core.`in`.ListenerRegistryInterface
import cm.lib.core.`in`.InterfaceMark

interface LexiconPresenter : InterfaceMark, cm.lib.core.`in`.ListenerRegistryInterface<LexiconView> {
    companion object

    fun loadList(isLoadMore: Boolean, pageSize: Int = 20)
    fun loadDetail(id: Int)
}
