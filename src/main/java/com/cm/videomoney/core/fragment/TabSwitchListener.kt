package com.cm.videomoney.core.fragment

import cm.lib.core.`in`.CoreInterface
import com.model.base.tab.TabType

/**
 * MainActivity calls this on every ViewPager page selection with the tab type at that position.
 */
interface TabSwitchListener : CoreInterface {
    fun setTab(type: TabType)
}
