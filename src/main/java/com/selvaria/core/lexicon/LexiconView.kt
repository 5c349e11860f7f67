/*
 * Callbacks for list and detail results, with empty defaults so implementers override only what
 * they need.
 */
package com.selvaria.core.lexicon

import com.selvaria.bean.LexiconBeanDetail
import com.selvaria.bean.LexiconListBean

interface LexiconView {
    fun onListLoaded(isSuccess: Boolean, isLoadMore: Boolean, hasMore: Boolean, bean: LexiconListBean?) {}
    fun onDetailLoaded(detail: LexiconBeanDetail) {}
}
