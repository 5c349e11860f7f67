/*
 * Contract for receiving the new TabType each time the main pager changes page.
 */
package com.cm.videomoney.core.fragment

import cm.lib.core.`in`.InterfaceMark
import com.model.base.tab.TabType

interface TabSwitchListener : InterfaceMark {
    fun setTab(type: TabType)
}
