/*
 * Contract for supplying tabs by index: the tab count, each tab's type, its page fragment and its
 * tab view.
 */
package com.cm.videomoney.view

import android.content.Context
import androidx.fragment.app.Fragment
import com.model.base.tab.TabType

/**
 * 除了创建Fragment方法，本质上还应该提供TabView的属性提供器
 */
interface TabProvider {
    fun count(): Int
    fun getTabType(index:Int): TabType
    fun createFragment(index: Int): Fragment
    fun createTabView(context: Context, index: Int): MainTabView
}
