/*
 * Implements TabProvider over a fixed TabType list and delegates to TabFactory's top-level
 * functions; an index outside the list throws.
 */
package com.cm.videomoney.view

import android.content.Context
import androidx.fragment.app.Fragment
import com.model.base.tab.TabType
import cm.lib.activity.BaseFragment

/**
 * 提供每个页面的Fragment创建，本质上是Fragment的工厂
 */
class ListTabProvider(private val list: List<TabType>) : TabProvider{
    override fun count(): Int {
        return list.size
    }

    override fun getTabType(index:Int): TabType {
        return list[index]
    }

    override fun createFragment(index: Int): Fragment {
        // When the factory returns null for a type, an empty BaseFragment is used instead.
        return createFragment(list[index])?: BaseFragment()
    }

    override fun createTabView(context: Context, index: Int): MainTabView {
        return createTabView(context,list[index])
    }

}
