/*
 * Singleton holding the current tab order. buildTabTypes rebuilds the fixed lexicon, answer, my
 * list and stores it, so indexOfTab returns -1 for every type until createProvider or
 * buildTabTypes has run.
 */
package com.cm.videomoney.view

import com.model.base.tab.TabType

object TabManager {

    var tabTypes: List<TabType> = mutableListOf()
        private set

    fun createProvider(): TabProvider {
        return ListTabProvider(buildTabTypes())
    }

    fun buildTabTypes(): List<TabType> {
        val newTabTypes = mutableListOf<TabType>()
        newTabTypes.add(TabType.lexicon)
        newTabTypes.add(TabType.answer)
        newTabTypes.add(TabType.my)
        tabTypes = newTabTypes
        return tabTypes
    }

    fun indexOfTab(tabType: TabType): Int {
        return tabTypes.indexOfFirst { it == tabType }
    }

}
